/*
 * Loads a com.qq.e UnifiedInterstitialAD in full-screen mode and shows it as soon as it is
 * received. loadAd rejects a blank ad id, starts the timeout, creates a reporter with type 5 and
 * builds the interstitial with its ad listener. It then configures video, starts the load and
 * attaches a media listener. Callbacks report each event and forward show, click, close and errors
 * to the FullVideoAdListener. The show, close and error callbacks also cancel adLoader when it is
 * set. Closing destroys the interstitial.
 */
package ad.adapter;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;
import adsdk.core.ad.api.AdCallbacks;
import ads.video.rewarded.DeviceInfo;

public class FullScreenVideoAd extends BaseAdController implements AdCallbacks {
    /**
     * Created in loadAd. configureVideo and the callbacks read it, and the close handler destroys
     * it through getAd.
     */
    public UnifiedInterstitialAD interstitialAd;

    public FullScreenVideoAd(QfqAdSlot slot, QfqAdInfo adInfo, Activity context) {
        super(slot, adInfo, context, true);
    }

    /**
     * Needs interstitialAd to exist and must run before loadFullScreenAD. The first build is
     * discarded, and the option actually applied has muted autoplay turned off. The allowed video
     * duration is bounded to 20 through 50.
     */
    public final void configureVideo() {
        // 在调用加载方法前设置
        VideoOption.Builder builder = new VideoOption.Builder();
        VideoOption videoOption = builder.build();
        stubLong(false, 0.47521037F, 0.42030728F);
        videoOption = builder.setAutoPlayMuted(false).build();
        interstitialAd.setVideoOption(videoOption);

        interstitialAd.setMinVideoDuration(20);//最小视频广告时长
        interstitialAd.setMaxVideoDuration(50);//最大视频广告时长
        stubLong(false, 0.66454107F, 0.035366118F);

    }

    @Override
    public void loadAd(FullVideoAdListener listener) {
        // A blank ad id fails at once with 5300. No timeout is scheduled and no reporter is
        // created.
        if (DeviceInfo.isEmptyString(getAdInfo().getAdId())) {
            listener.onError(5300, "全屏广告异常");
            stubLong(false, 0.6104788F, 0.27359015F);
            return;
        }
        stubLong(false, 0.26037925F, 0.7214816F);
        // The timeout starts before the SDK request. Later callbacks cancel adLoader once the ad
        // shows, closes or fails.
        scheduleTimeout();
        reporter = QfqEventReporter.create(slot, 5, getAdInfo());
        stubLong(false, 0.13291687F, 0.5490676F);
        interstitialAd = new UnifiedInterstitialAD(getActivity(), getAdInfo().getAdId(), new UnifiedInterstitialADListener() {
            // The ad is shown as soon as it arrives, so a successful load leads straight to
            // display.
            @Override
            public void onADReceive() {
                if (interstitialAd != null) {
                    stubReceive(-737521922);
                    interstitialAd.showFullScreenAD(getActivity());
                }
            }

            @Override
            public void onVideoCached() {

            }

            // No fill cancels the pending adLoader and reports the SDK message. The listener
            // receives the fixed code 5300 and message rather than the SDK's error.
            @Override
            public void onNoAD(AdError adError) {
                if (adLoader != null) {
                    adLoader.cancel();
                }
                stubEvent(0.7211170795420858);
                reportEvent("QFQFullScreenVideoAd", "onError", adError.getErrorMsg());
                listener.onError(5300, "全屏广告异常");
            }

            @Override
            public void onADOpened() {

            }

            // Exposure is the point at which the show is forwarded, and it also cancels adLoader.
            @Override
            public void onADExposure() {
                if (adLoader != null) {
                    stubEvent(0.9802238880616465);
                    adLoader.cancel();
                }
                reportEvent("QFQFullScreenVideoAd", "onAdShow", "");
                stubEvent(0.043522225540287285);
                listener.onAdShow();
            }

            @Override
            public void onADClicked() {
                reportEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                stubEvent(0.40580471398233164);
                listener.onAdVideoBarClick();
            }

            @Override
            public void onADLeftApplication() {

            }

            // The listener gets onAdClose with null, and then the interstitial is destroyed. The
            // destroy comes after the listener call, so the listener runs before cleanup.
            @Override
            public void onADClosed() {
                if (adLoader != null) {
                    stubCloseCount(1186636094);
                    adLoader.cancel();
                }
                reportEvent("QFQFullScreenVideoAd", "onAdClose", "");
                stubClose();
                listener.onAdClose(null);
                if (getAd(FullScreenVideoAd.this) != null) {
                    getAd(FullScreenVideoAd.this).destroy();
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }

            public static float stubReceive(int i) {
                return 0.653501F;
            }

            public static float stubClose() {
                return 0.049340546F;
            }

            public static double stubCloseCount(int i) {
                return 0.4322730846292695;
            }

            public static float stubEvent(double d) {
                return 0.10906881F;
            }
        });
        stubLong(false, 0.48865527F, 0.50530124F);
        if (interstitialAd != null) {
            configureVideo();
            interstitialAd.loadFullScreenAD();
            // The media listener is attached after loadFullScreenAD has been called. Of the media
            // callbacks, only completion and error do anything.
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
                    reportEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
                }

                // A playback error after a successful fill is reported with its own event text.
                // The listener still gets the same 5300 as a load failure.
                @Override
                public void onVideoError(AdError adError) {
                    if (adLoader != null) {
                        stubVideoError(false);
                        adLoader.cancel();
                    }
                    reportEvent("QFQFullScreenVideoAd", "onError", "填充成功，展示失败");
                    listener.onError(5300, "全屏广告异常");
                    stubVideoErrorTag("Eriqgchx", "Eipfkoca");
                }

                @Override
                public void onVideoPageOpen() {

                }

                @Override
                public void onVideoPageClose() {

                }

                public static float stubVideoError(boolean z) {
                    return 0.50083095F;
                }

                public static int stubVideoErrorTag(String s, String s1) {
                    return -732218752;
                }
            });
        }
        stubLong(false, 0.6104788F, 0.27359015F);
    }


    /**
     * Static accessor the close callback uses to destroy the interstitial.
     */
    public static UnifiedInterstitialAD getAd(FullScreenVideoAd ad) {
        return ad.interstitialAd;
    }

    public static long stubLong(boolean z, float f, float f1) {
        return -8755623550905103747L;
    }
}
