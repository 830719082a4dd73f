/*
 * Loads a full-screen interstitial video with UnifiedInterstitialAD and shows it as soon as it
 * arrives, so loading and showing are one step. SDK callbacks are forwarded to the caller's
 * listener and reported through reporter. doneListener is notified on no-fill, exposure, close and
 * video error. An empty ad id fails at once with code 5300, without starting the timeout or
 * creating a reporter.
 */
package ad.cache;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import ads.platform.sdk.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;
import adsdk.mediation.core.api.FullScreenVideoAd;
import app.device.util.DeviceInfoUtil;

public class FullScreenVideoAdapter2 extends BaseAdController implements FullScreenVideoAd {

    public UnifiedInterstitialAD interstitialAd;

    public FullScreenVideoAdapter2(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, true);
    }

    @Override
    public void loadAd(final FullScreenCallbackListener listener) {
        if (!DeviceInfoUtil.isNullOrEmpty(getAdInfo().getAdId())) {

            // The timeout starts before the reporter and the ad object are created, so it also
            // covers SDK setup.
            startTimeout();

            reporter = QfqEventReporter.create(slot, 5, getAdInfo());

            interstitialAd = new UnifiedInterstitialAD(getActivity(), getAdInfo().getAdId(), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    if (interstitialAd != null) {
                        // Shows right after receipt, using the adapter's activity. No separate
                        // show call exists.
                        interstitialAd.showFullScreenAD(getActivity());
                    }
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onNoAD(AdError adError) {
                    if (doneListener != null) {
                        doneListener.notifyDone();
                    }
                    // The SDK's error message goes only to the report. The listener always gets
                    // code 5300 with a fixed text.
                    reportSimpleEvent("QFQFullScreenVideoAd", "onError", adError.getErrorMsg());
                    listener.onError(5300, "全屏广告异常");
                }

                @Override
                public void onADExposure() {
                    if (doneListener != null) {
                        doneListener.notifyDone();
                    }
                    reportSimpleEvent("QFQFullScreenVideoAd", "onAdShow", "");
                    listener.onAdShow();
                }

                @Override
                public void onADClicked() {
                    reportSimpleEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                    listener.onAdVideoBarClick();
                }

                @Override
                public void onADClosed() {
                    if (doneListener != null) {
                        doneListener.notifyDone();
                    }
                    reportSimpleEvent("QFQFullScreenVideoAd", "onAdClose", "");
                    // The close callback gets null, and only then is the ad destroyed. The field
                    // keeps the destroyed object, so a new show needs a new loadAd.
                    listener.onAdClose(null);
                    if (interstitialAd != null) {
                        interstitialAd.destroy();
                    }
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADOpened() {
                }

                @Override
                public void onRenderSuccess() {
                }

                @Override
                public void onRenderFail() {
                }
            });

            if (interstitialAd != null) {
                // Video options are applied before loadFullScreenAD, so the request carries them.
                configureVideoOption();

                interstitialAd.loadFullScreenAD();

                // The media listener only reports video completion and turns a video error into
                // the same 5300 error path as a no-fill.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                    }

                    @Override
                    public void onVideoLoading() {
                    }

                    @Override
                    public void onVideoReady(long l) {
                    }

                    @Override
                    public void onVideoStart() {
                    }

                    @Override
                    public void onVideoPause() {
                    }

                    @Override
                    public void onVideoComplete() {
                        reportSimpleEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        if (doneListener != null) {
                            doneListener.notifyDone();
                        }
                        // A fixed message is reported instead of the SDK error, which tells this
                        // case (ad filled, display failed) apart from onNoAD.
                        reportSimpleEvent("QFQFullScreenVideoAd", "onError", "填充成功，展示失败");
                        listener.onError(5300, "全屏广告异常");
                    }

                    @Override
                    public void onVideoPageOpen() {
                    }

                    @Override
                    public void onVideoPageClose() {
                    }
                });
            }
        } else {
            listener.onError(5300, "全屏广告异常");
        }
    }

    /**
     * Builds options with sound on and limits video length to the bounds 20 and 50. It must run
     * after interstitialAd is assigned, because it dereferences it.
     */
    public final void configureVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();

        VideoOption videoOption = builder.build();

        videoOption = builder.setAutoPlayMuted(false).build();
        interstitialAd.setVideoOption(videoOption);
        interstitialAd.setMinVideoDuration(20);
        interstitialAd.setMaxVideoDuration(50);
    }
}
