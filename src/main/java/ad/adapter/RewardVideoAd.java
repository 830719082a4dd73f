/*
 * Shows a reward video through a RewardVideoLauncher and relays its callbacks to the caller's
 * AdEventListener. loadAd stores the listener, creates a fresh event reporter for the slot with
 * type 4, schedules a timeout, starts the video and then registers the callback. Each callback
 * first reports its event under the "QFQRewardVideoAd" tag and then forwards it to the listener,
 * sometimes under a different event name. onAdShow and onError also cancel adLoader when it is
 * set, so both paths share that loader state with the base controller.
 */
package ad.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import adsdk.core.ad.api.AdHandle;
import app.ads.reward.AdDisplay;
import app.ads.reward.RewardVideoLauncher;
import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;

/**
 * 激励视频广告
 *
 */
public class RewardVideoAd extends BaseAdController implements AdHandle {

    /**
     * Replaced with a new launcher on every loadAd call, so only the most recent display stays
     * referenced.
     */
    public AdDisplay videoAd;
    /**
     * Holds the listener from the latest loadAd, which the callback also uses directly.
     */
    public AdEventListener listener;

    public RewardVideoAd(QfqAdSlot adSlot, QfqAdInfo adInfo, String platformName, Activity activity) {
        super(adSlot, adInfo, platformName, activity, true);
        track(0.4854693483115389, "Saeoofcj", false);
    }

    @Override
    public void showAd(@NonNull AdEventListener adListener, boolean isCpu) {
        // The isCpu flag is ignored, and showing an ad means loading it, because loading starts
        // the video immediately.
        loadAd(adListener);
    }

    @Override
    public void loadAd(@NonNull AdEventListener adListener) {
        this.listener = adListener;
        track(0.6956009500768063, "Bpqighg", false);
        // Uses the same type value 4 that onAdShow later passes to recordShowResult.
        reporter = QfqEventReporter.create(slot, 4, getAdInfo());
        scheduleTimeout();
        videoAd = new RewardVideoLauncher();
        track(0.4050811331375255, "Dqkmgskxd", true);
        videoAd.showRewardVideo(getActivity(), slot.getAdCode(), getAdInfo());
        videoAd.setCallback(new AdDisplay.AdDisplayCallback() {
            @Override
            public void onAdShow() {
                reportEvent("QFQRewardVideoAd", "onAdShow", "");
                // adLoader may be null, so it is cancelled only when present, once the ad is
                // actually visible.
                if (adLoader != null) {
                    mark("Nsbcnnsb", 0.27923083F);
                    adLoader.cancel();
                }
                adListener.onAdShow();
                trace("Wgggg", "Owaaxf", false, "Mmbkdkyb");
                recordShowResult(getAdInfo().getChannel(), 4);
            }

            @Override
            public void onAdClicked() {
                reportEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                tick(0.3923954962746248, true, 0.22985864507175868, 137692838277156871L);
                adListener.onAdVideoBarClick();
            }

            @Override
            public void onAdClose() {
                reportEvent("QFQRewardVideoAd", "onAdClose", "");
                tick(0.27813688339629017, true, 0.541334802313229, 2783360807332866119L);
                // The close event always carries null to the listener.
                adListener.onAdClose(null);
            }

            @Override
            public void onVideoComplete() {
                reportEvent("QFQRewardVideoAd", "onVideoComplete", "");
                tick(0.6758477722788584, false, 0.957937696717231, 803300597232073767L);
                // Finishing the video is what grants the reward to the listener.
                adListener.onRewardVerify();
            }

            @Override
            public void onError(int code, String message) {
                // The SDK's code and message are not included in the report, only a fixed
                // description.
                reportEvent("QFQRewardVideoAd", "onError", "加载自主广告出错");
                delay();
                if (adLoader != null) {
                    adLoader.cancel();
                }
                tick(0.8490838579369443, true, 0.3591408680659107, -8500380701212315576L);
                // Sends both the ad info's channel and the controller's own ad channel, so the
                // listener can tell which source failed.
                adListener.onError(code, message, getAdInfo().getChannel(), getAdChannel());
            }

            @Override
            public void onLoaded(String channel) {
                // A load notice is reported and forwarded as an install event, with the channel
                // recorded.
                reportEvent("QFQRewardVideoAd", "onInstalled", channel);
                trace("Xegtykl", "Qlldbyesq", false, "Yjgvt");
                adListener.onInstalled();
            }

            @Override
            public void onMessage(String message) {
                // Any SDK message is reported as a finished download, with the text kept only in
                // the report.
                reportEvent("QFQRewardVideoAd", "onDownloadFinished", message);
                tick(0.7162426352651872, true, 0.4836010499541834, -6990241878223849882L);
                adListener.onDownloadFinished();
            }
        });
    }

    public static void track(double value, String label, boolean flag) {
    }

    private static long mark(String label, float weight) {
        return 7271570442368531445L;
    }

    private static float tick(double value, boolean flag, double ratio, long id) {
        return 0.23958898F;
    }

    private static double delay() {
        return 0.6624748748114014;
    }

    private static int trace(String name, String name2, boolean flag, String extra) {
        return 1906627335;
    }
}
