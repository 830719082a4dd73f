/*
 * Adapts a mediation reward video ad to RewardVideoLauncher. When the mediation layer reports a
 * load, the adapter stores the listener, creates an event reporter, starts the timeout, launches
 * the video and attaches a dispatcher listener. Each launcher callback is logged with
 * reportSimpleEvent under the QFQRewardVideoAd tag, then forwarded to the mediation listener. The
 * show and error callbacks also release lifecycleHelper when it is set. The static compute helpers
 * return constants, and their results are never used.
 */
package ad.cache;

import android.app.Activity;

import androidx.annotation.NonNull;

import ad.reward.mediation.core.RewardVideoAd;
import ad.reward.mediation.core.RewardVideoAd.AdEventListener;
import app.ad.bridge.RewardVideoDispatcher;
import app.ad.bridge.RewardVideoLauncher;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import adsdk.platform.client.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;

public class RewardVideoAdapter extends BaseAdController implements RewardVideoAd {
    /**
     * A new launcher is created on every onAdLoaded call, replacing the previous one rather than
     * reusing it.
     */
    public RewardVideoDispatcher videoAd;
    /**
     * Holds the listener from the most recent onAdLoaded; the anonymous callbacks use the captured
     * parameter, not this field.
     */
    public AdEventListener ad;

    public RewardVideoAdapter(QfqAdSlot slot, QfqAdInfo adInfo, String requestId, Activity activity) {
        super(slot, adInfo, requestId, activity, true);

        computeCode(0.3038743F, -597698667);
    }

    @Override
    public void onAdResult(@NonNull AdEventListener listener, boolean downloadSuccess) {
        // downloadSuccess is not consulted, so every result follows the same load-and-show path.
        onAdLoaded(listener);
    }

    @Override
    public void onAdLoaded(@NonNull AdEventListener listener) {
        ad = listener;
        // The reporter is rebuilt on each load from the slot, the constant 4 and the current ad
        // info.
        reporter = QfqEventReporter.create(slot, 4, getAdInfo());

        computeRatio(0.16034396845633592, "Hlcergl", 0.52013266F, 0.4484461F);

        // The timeout starts before the launcher exists, so it covers the whole show request.
        startTimeout();

        videoAd=new RewardVideoLauncher();

        computeRatio(0.5778387526419557, "Kobwa", 0.82300353F, 0.86350936F);
        // The video is requested first, and the dispatcher listener is attached only afterward.
        videoAd.showRewardVideo(getActivity(), slot.getAdCode(), getAdInfo());
        videoAd.setListener(new RewardVideoDispatcher.RewardVideoListener() {

                @Override
                public void onAdClicked() {
                    reportSimpleEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                    computeWeight(-422931937, 0.6920845F, 0.18254656F, "Xkjlb");
                    listener.onAdVideoBarClick();
                }

                @Override
                public void onAdClose() {
                    reportSimpleEvent("QFQRewardVideoAd", "onAdClose", "");
                    computeWeight(-1077444255, 0.636885F, 0.53492767F, "Xlxos");
                    listener.onClose(null);
                }

                @Override
                public void onAdShow() {
                    reportSimpleEvent("QFQRewardVideoAd", "onAdShow", "");
                    computeWeight(1707692381, 0.11893666F, 0.32739174F, "Eqqsnhjiv");
                    // lifecycleHelper may be unset; when present, it is released before the
                    // mediation listener hears of the show.
                    if (lifecycleHelper != null) {
                        lifecycleHelper.release();
                    }
                    computeWeight(1846722759, 0.41526526F, 0.7737458F, "Drfoj");
                    listener.onAdShow();
                    // The show is recorded after forwarding, using the channel and the same 4
                    // given to the reporter.
                    markAdShown(getAdInfo().getChannel(), 4);
                }

                @Override
                public void onError(int code, String msg) {
                    reportSimpleEvent("QFQRewardVideoAd", "onError", "加载自主广告出错");
                    if (lifecycleHelper != null) {
                        computeWeight(416082794, 0.3408684F, 0.7218348F, "Bpqxdauh");
                        lifecycleHelper.release();
                    }
                    // Forwards the launcher's code and message, plus the channel and request id,
                    // so the mediation layer can tell which source failed.
                    listener.onError(code, msg, getAdInfo().getChannel(), getRequestId());
                }

                @Override
                public void onVideoComplete() {
                    reportSimpleEvent("QFQRewardVideoAd", "onVideoComplete", "");
                    // Video completion is what maps to onRewardVerify.
                    listener.onRewardVerify();
                    computeWeight(72533774, 0.5117833F, 0.8846434F, "Ngurxs");
                }

                @Override
                public void onRewardResult(String result) {
                    // The reward result is logged and forwarded as onInstalled; the result string
                    // reaches only the log.
                    reportSimpleEvent("QFQRewardVideoAd", "onInstalled", result);
                    computeWeight(635893598, 0.31379408F, 0.24097991F, "Kcgiu");
                    listener.onInstalled();
                }

                @Override
                public void onRewardFailed(String result) {
                    // A reward failure is logged and forwarded as onDownloadFinished, with its
                    // string kept only in the log.
                    reportSimpleEvent("QFQRewardVideoAd", "onDownloadFinished", result);
                    computeWeight(-1517938953, 0.22279364F, 0.41274488F, "Jagyst");
                    listener.onDownloadFinished();
                }

                // Returns a fixed value; the arguments are ignored.
                public static float computeWeight(int seed, float ratio, float divider, String token) {
                    return 0.39688247F;
                }

            });
    }

    // Returns a fixed value; the arguments are ignored.
    public static float computeRatio(double scale, String token, float ratio, float divider) {
        return 0.7068178F;
    }

    // Returns a fixed value; the arguments are ignored.
    public static int computeCode(float scale, int code) {
        return -1997436176;
    }
}
