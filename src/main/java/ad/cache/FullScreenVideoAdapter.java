/*
 * Shows a full-screen video ad, taking a preloaded one from the VideoAdLoader cache when there is
 * one and otherwise requesting one under a timeout. loadAd stores the ad in the public
 * fullScreenAd field. showAd then wires the ad's interaction callbacks to the
 * FullScreenCallbackListener and plays it on the UI thread. The inherited lifecycleHelper, if set,
 * is cancelled when the request fails or when the ad shows, is skipped or closes. Closing the ad
 * requests another one into the cache for the next call.
 */
package ad.cache;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.FullScreenVideoAd;
import sdk.callback.FullScreenVideoCallback;
import ad.manager.AdManager;
import app.device.util.VideoAdLoader;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import app.ads.sdk.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;

/**
 * 全屏视频
 */
public class FullScreenVideoAdapter extends BaseAdController implements FullScreenVideoAd {

    /**
     * Set by loadAd before showAd runs; showAd dereferences it without a check, so it must be
     * non-null by then.
     */
    public TTFullScreenVideoAd fullScreenAd;

    public FullScreenVideoAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        // Passes true where the feed adapters pass false.
        super(adSlot, adInfo, activity, true);
    }

    @Override
    public void loadAd(@NonNull final FullScreenCallbackListener listener) {

        // No event is reported on this path, because the reporter is only created after this
        // check.
        if (AdManager.getInstance().getAdManager() == null) {
            listener.onError(5200, "全屏广告异常");
            return;
        }

        // Slot type 5 is reused for requestAd, for the preload on close and for markAdShown, so
        // the events, the cache and the shown mark all refer to the same kind.
        reporter = QfqEventReporter.create(slot, 5, getAdInfo());

        //弹出缓存
        fullScreenAd = VideoAdLoader.getInstance().popFullScreenVideoAd(getAdInfo());
        // A cache hit skips the timeout and shows the ad at once.
        if (fullScreenAd != null) {
            showAd(listener);
        } else {
            // The timeout runs only on the network path and stays active until the error callback,
            // onAdShow, onSkippedVideo or onAdClose cancels it.
            startTimeout();
            //没有缓存，正常加载
            VideoAdLoader.getInstance().requestAd(slot, getAdInfo(), 5, new FullScreenVideoCallback() {

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // The ad is stored in the shared field first, because showAd reads the field
                    // rather than taking the ad as a parameter.
                    fullScreenAd = ad;
                    showAd(listener);
                }

                @Override
                public void onFullScreenVideoError(int errCode, String errMsg) {
                    if (lifecycleHelper != null) {
                        lifecycleHelper.cancel();
                    }
                    reportSimpleEvent("QFQFullScreenVideoAd", "onError", errMsg);
                    // The loader's own message is passed through here, under the fixed code 5200.
                    listener.onError(5200, errMsg);
                }
            });
        }

    }

    public final void showAd(@NonNull final FullScreenCallbackListener listener) {
        // Callbacks are registered before showing, so events from the start of playback are
        // delivered.
        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClose() {
                if (lifecycleHelper != null) {
                    lifecycleHelper.cancel();
                }
                reportSimpleEvent("QFQFullScreenVideoAd", "onAdClose", "");
                listener.onClose(null);
                //播放器关闭，预加载下一个
                VideoAdLoader.getInstance().requestAd(slot, getAdInfo(), 5, null);
            }

            @Override
            public void onAdShow() {
                reportSimpleEvent("QFQFullScreenVideoAd", "onAdShow", "");
                listener.onAdShow();
                // The timeout is cancelled after the listener has heard onAdShow.
                if (lifecycleHelper != null) {
                    lifecycleHelper.cancel();
                }
                markAdShown(getAdInfo().getChannel(), 5);
            }

            @Override
            public void onAdVideoBarClick() {
                reportSimpleEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                listener.onAdVideoBarClick();
            }

            @Override
            public void onSkippedVideo() {
                if (lifecycleHelper != null) {
                    lifecycleHelper.cancel();
                }
                reportSimpleEvent("QFQFullScreenVideoAd", "onSkippedVideo", "");
                listener.onSkippedVideo();
            }

            @Override
            public void onVideoComplete() {
                //广告视频播放完成
                reportSimpleEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
            }

        });
        // The show call is posted to the activity's UI thread, so showAd can be called from a
        // loader callback that runs off that thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // fullScreenAd is read when the Runnable runs, not when it is posted.
                fullScreenAd.showFullScreenVideoAd(getActivity());
            }
        });
    }

}
