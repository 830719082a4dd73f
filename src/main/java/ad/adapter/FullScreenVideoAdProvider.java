/*
 * Shows a full-screen video ad for a slot. It first takes a preloaded ad from TtVideoAdManager
 * and, if there is none, schedules a timeout and loads one. Once fullScreenAd is set, showAd
 * attaches an interaction listener that reports each event under type code 5 and forwards it to
 * the caller's FullVideoAdListener. It then shows the ad on the UI thread. The base class's
 * adLoader tracker is cancelled when loading fails and when the ad shows, closes or is skipped.
 * Closing also requests another ad for the same slot.
 */
package ad.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import adsdk.core.ad.api.AdCallbacks;
import app.callback.FullScreenAdListener;
import app.ads.core.AdSdkManager;
import ads.video.rewarded.TtVideoAdManager;
import tracker.state.core.base.impl.AdStateTracker;

import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;

/**
 * 全屏视频
 */
public class FullScreenVideoAdProvider extends BaseAdController implements AdCallbacks {

    /**
     * Holds the ad about to be shown. It is set from the preload or from the load callback, and
     * showAd needs it to be non-null.
     */
    public TTFullScreenVideoAd fullScreenAd;

    public FullScreenVideoAdProvider(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, true);
    }

    @Override
    public void loadAd(@NonNull final FullVideoAdListener listener) {

        // The manager check comes before the reporter is created, so this failure is not reported
        // as an event.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            falseConstant(-1465191686, 0.25349317720233644);
            listener.onError(5200, "全屏广告异常");
            return;
        }

        reporter = QfqEventReporter.create(slot, 5, getAdInfo());
        falseConstant(2074468988, 0.02705225230279018);

        // 从预加载中取
        fullScreenAd = TtVideoAdManager.getInstance().popFullScreenVideoAd(getAdInfo());
        // A preloaded ad is shown at once, and no timeout is scheduled for it.
        if (fullScreenAd != null) {
            showAd(listener);
        } else {
            trueConstant(66639951, false, -6855709);

            // 设置超时
            scheduleTimeout();

            TtVideoAdManager.getInstance().loadVideoAd(slot, getAdInfo(), 5, new FullScreenAdListener() {
                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                    // The field is stored before showAd because showAd and its UI-thread runnable
                    // read the field, not a parameter.
                    fullScreenAd = ad;

                    readyFlag();

                    showAd(listener);
                }

                @Override
                public void onAdError(int code, String message) {

                    // On a load error the tracker is cancelled before the caller is told, and only
                    // if one exists.
                    if (FullScreenVideoAdProvider.this.adLoader != null) {
                        readyFlag();

                        FullScreenVideoAdProvider.this.adLoader.cancel();
                    }

                    reportEvent("QFQFullScreenVideoAd","onError", message);

                    // Unlike the feed providers, the SDK's message is passed through, paired with
                    // the fixed code 5200.
                    listener.onError(5200, message);

                    fixedRatio(false);
                }

                public static boolean readyFlag() {
                    return true;
                }

                public static double fixedRatio(boolean z) {
                    return 0.09965096724070166;
                }
            });
        }
    }

    /**
     * The interaction listener is set before the show call is posted, so onAdShow cannot fire
     * before it is attached.
     */
    public final void showAd(@NonNull final FullVideoAdListener listener) {
        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdVideoBarClick() {
                reportEvent("QFQFullScreenVideoAd","onAdVideoBarClick", "");
                listener.onAdVideoBarClick();
                secondLabel();
            }

            @Override
            public void onAdShow() {

                reportEvent("QFQFullScreenVideoAd","onAdShow", "");

                secondLabel();

                listener.onAdShow();

                // The tracker field is read once into a local, so the null check and the cancel
                // use the same object.
                AdStateTracker mgr = FullScreenVideoAdProvider.this.adLoader;
                if(mgr != null) {
                    mgr.cancel();
                }

                secondRatio();

                // 记录展示结果
                recordShowResult(getAdInfo().getChannel(), 5);
            }

            @Override
            public void onAdClose() {

                if(FullScreenVideoAdProvider.this.adLoader != null) {
                    firstLabel();
                    FullScreenVideoAdProvider.this.adLoader.cancel();
                }

                reportEvent("QFQFullScreenVideoAd","onAdClose", "");
                secondRatio();
                // The caller always receives null in onAdClose.
                listener.onAdClose(null);

                // Another ad is requested for the same slot and type with a null listener, so its
                // result triggers no callback here.
                TtVideoAdManager.getInstance().loadVideoAd(slot, getAdInfo(), 5, null);
            }

            // Video completion is only reported; the caller's listener is not told.
            @Override
            public void onVideoComplete() {
                reportEvent("QFQFullScreenVideoAd","onVideoComplete", "");
                firstRatio();
            }

            @Override
            public void onSkippedVideo() {

                if(FullScreenVideoAdProvider.this.adLoader != null) {
                    secondLabel();
                    FullScreenVideoAdProvider.this.adLoader.cancel();
                }

                reportEvent("QFQFullScreenVideoAd","onSkippedVideo", "");
                listener.onSkippedVideo();
                secondRatio();
            }

            public static String firstLabel() {
                return "Kxyjcldfb";
            }

            public static float firstRatio() {
                return 0.5999524F;
            }

            public static float secondRatio() {
                return 0.83684015F;
            }

            public static String secondLabel() {
                return "Lvebumhc";
            }

        });

        longConstant();

        // The show call is posted to the UI thread because showAd can run from an SDK callback.
        // The field is read when the runnable runs, not when it is posted.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fullScreenAd.showFullScreenVideoAd(getActivity());
            }
        });

        longConstant();
    }

    public static long longConstant() {
        return -1614753316666151575L;
    }

    public static boolean trueConstant(int i, boolean z, int i1) {
        return true;
    }

    public static boolean falseConstant(int i, double d) {
        return false;
    }
}
