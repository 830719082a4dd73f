/*
 * Plays a Kuaishou full-screen video (ad type 5) and maps KsFullScreenAdManager's events onto a
 * FullVideoAdListener, reporting each one under the name QFQFullScreenVideoAd. loadAd creates the
 * reporter and arms the load watchdog before the request. Play start, a request error or a play
 * error each cancel the watchdog through cancelTimeout.
 */
package ad.adapter;

import android.app.Activity;

import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;

import adsdk.core.ad.api.AdCallbacks;
import ads.video.rewarded.KsFullScreenAdManager;
import app.callback.AdEventListener;

/**
 * Kuaishou full-screen video: played through KsFullScreenAdManager, which keeps the loaded video
 * per ad id.
 */
public class KsFullScreenVideoAd extends BaseAdController implements AdCallbacks {

    public KsFullScreenVideoAd(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        // No backup channel is given, so getAdChannel returns null. true enables the watchdog.
        super(slot, adInfo, activity, true);
    }

    @Override
    public void loadAd(final FullVideoAdListener listener) {
        // Type 5 also makes a watchdog timeout report under QFQFullScreenVideoAd rather than
        // QFQRewardVideoAd.
        reporter = QfqEventReporter.create(slot, 5, getAdInfo());
        scheduleTimeout();
        KsFullScreenAdManager.getInstance().requestAd(getActivity(), slot, new AdEventListener() {
            @Override
            public void onError(int code, String message) {
                cancelTimeout();
                reportEvent("QFQFullScreenVideoAd", "onError", message);
                // Request errors and play errors both reach the listener as code 5800.
                listener.onError(5800, message);
            }

            @Override
            public void onAdClicked() {
                // Clicks are reported and forwarded under the bar-click name that the reward video
                // adapter also uses.
                reportEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                listener.onAdVideoBarClick();
            }

            @Override
            public void onVideoPlayStart() {
                // Play start counts as the show: the watchdog stops first, and then the show is
                // counted on the ad's channel under type 5.
                cancelTimeout();
                reportEvent("QFQFullScreenVideoAd", "onAdShow", "");
                listener.onAdShow();
                recordShowResult(getAdInfo().getChannel(), 5);
            }

            @Override
            public void onVideoPlayEnd() {
                reportEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                cancelTimeout();
                // The raw play error codes go only into the report. The listener gets a fixed
                // message.
                reportEvent("QFQFullScreenVideoAd", "onError", "onVideoPlayError:" + code + "," + extra);
                listener.onError(5800, "全屏广告异常");
            }

            @Override
            public void onPageDismiss() {
                reportEvent("QFQFullScreenVideoAd", "onAdClose", "");
                // Closing passes the ad id from the ad info to the listener.
                listener.onAdClose(getAdInfo().getAdId());
            }

            @Override
            public void onSkippedVideo() {
                reportEvent("QFQFullScreenVideoAd", "onSkippedVideo", "");
                listener.onSkippedVideo();
            }
        });
    }

    private void cancelTimeout() {
        if (adLoader != null) {
            adLoader.cancel();
        }
    }
}
