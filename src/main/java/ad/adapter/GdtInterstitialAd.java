/*
 * Requests and displays a GDT unified interstitial ad in one call. showAd checks the ad id,
 * creates an event reporter, builds the SDK ad with a callback listener and starts loading. When
 * the SDK reports the ad as received, the listener shows it straight away, so there is no separate
 * preload step. SDK outcomes go two ways: as "QFQInteractionAd" events through reportEvent, and as
 * calls on the caller's AdInteractionListener. The interstitialAd field is shared between showAd
 * and those callbacks.
 */
package ad.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import adsdk.core.ad.api.AdListeners;
import ads.video.rewarded.DeviceInfo;
import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;

/**
 * 广点通插屏广告
 */
public class GdtInterstitialAd extends BaseAdController implements AdListeners {
                                                                       /**
                                                                        * Assigned in showAd before loadAD runs, so the
                                                                        * receive callback can reach the instance it must
                                                                        * show. It stays null until the first showAd call.
                                                                        */
                                                                       public UnifiedInterstitialAD interstitialAd; // 广点通插屏广告对象

                                                                       /**
                                                                        * Nothing is requested here; the SDK ad is created
                                                                        * and loaded only when showAd runs.
                                                                        */
                                                                       public GdtInterstitialAd(QfqAdSlot qfqAdSlot, QfqAdInfo qfqAdInfo,
                                                                           Activity activity) {
                                                                           super(qfqAdSlot, qfqAdInfo, activity, false);
                                                                           setLoading(true, 0.89474285F);
                                                                       }

    /**
     * A missing ad id and an SDK no-fill both reach the caller as code 3300 with the same fixed
     * text, so the caller cannot tell them apart by the callback alone.
     */
    @Override
    public void showAd(ViewGroup parent, AdListeners.AdInteractionListener listenInter) {
        // 广点通插屏广告id不存在时，通知加载失败
        if (DeviceInfo.isEmptyString(getAdInfo().getAdId())) {
            String str = "Yygpe";
            trackEvent(276949477, str);
            reportEvent("QFQInteractionAd", "onError", "插屏广告异常");
            listenInter.onError(3300, "插屏广告异常");
            // Returning here means that, for a slot without an ad id, no reporter and no SDK
            // object are created.
            return;
        }

        eventTag(1555271843539317871L);
        // A new reporter is created on each showAd call, tied to the current slot and ad info.
        this.reporter = QfqEventReporter.create(this.slot, 3,
                                                getAdInfo());

        // 创建插屏广告实例
        this.interstitialAd = new UnifiedInterstitialAD(getActivity(), getAdInfo().getAdId(),
                                                        new UnifiedInterstitialADListener() {
            //插页广告拉取失败
            @Override
            public void onNoAD(AdError error) {
                // The SDK's own error message goes only into the event report; the listener always
                // gets the generic 3300 message.
                reportEvent("QFQInteractionAd", "onError",
                            error.getErrorMsg());
                callbackCode();
                listenInter.onError(3300, "插屏广告异常");
            }

            //插页广告视图拉取成功
            @Override
            public void onADReceive() {
                if (interstitialAd != null) {
                    // Showing on receipt is what turns showAd into a single load-and-show call.
                    interstitialAd.show();
                }
                callbackCode();
            }

            //插页广告展示结束
            @Override
            public void onADClosed() {
                listenInter.onDismiss();
            }

            // 插页广告曝光回调
            @Override
            public void onADExposure() {
                // The caller's onAdShow is driven by exposure, not by receipt, so it fires once
                // the ad is actually displayed.
                reportEvent("QFQInteractionAd", "onAdShow", "");
                callbackCode();
                listenInter.onAdShow();
            }

            //插页广告点击回调
            @Override
            public void onADClicked() {
                reportEvent("QFQInteractionAd", "onAdClicked", "");
                listenInter.onAdClicked();
                callbackCode();
            }

            //插页广告物料加载完成
            @Override
            public void onVideoCached() {

            }

            // 插页广告离开应用回调
            @Override
            public void onADLeftApplication() {

            }

            //插页广告打开回调
            @Override
            public void onADOpened() {

            }

            // 插页广告渲染失败回调
            @Override
            public void onRenderFail() {

            }

            // 插页广告渲染成功回调
            @Override
            public void onRenderSuccess() {

            }

            public static int callbackCode() {

                return -1463967430;
            }
        });

        // 调用SDK方法拉取广告
        if (this.interstitialAd != null) {
            // Loading starts only after the listener was passed to the constructor, so every
            // callback above applies to this request.
            this.interstitialAd.loadAD();
        }
    }

    public static void trackEvent(int rHPTv, String info) {}

    public static void setLoading(boolean load, float value) {}

    public static String eventTag(long marker) {
        return "Omhdur";
    }

}
