/*
 * Loads and shows an interstitial express ad through the ad SDK's native API. loadAd creates the
 * TTAdNative once, builds a reporter with ad type 3, and continues only for render type 1; any
 * other render type fails with 2301. loadInteractionAd requests one ad sized by buildAdSlot, keeps
 * the first result in expressAd, attaches listeners, then renders it. A successful render shows
 * the ad over the activity. Load and render failures reach the Callback as 2300.
 */
package ad.cache;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.sdk.core.base.AdListenerHolder;
import ad.manager.AdManager;
import app.device.util.DisplayUtils;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import com.adsdk.common.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;

public class InteractionExpressAd extends BaseAdController implements AdListenerHolder {

    /**
     * Created on the first loadAd and reused by later loads.
     */
    public TTAdNative adNative;
    /**
     * Holds the most recently loaded ad; each successful load overwrites it.
     */
    public TTNativeExpressAd expressAd;

    public InteractionExpressAd(QfqAdSlot slot, QfqAdInfo ad, Activity activity) {
        super(slot, ad, activity, false);
    }

    @Override
    public void loadAd(ViewGroup container, @NonNull final Callback listener) {
        if (adNative == null) {
            adNative = AdManager.getInstance().getAdManager().createAdNative(getActivity());
        }
        reporter = QfqEventReporter.create(slot, 3, getAdInfo());
        // Render types other than 1 fail at once, and no request is made.
        if (getAdInfo().getRenderType() == 1) {
            loadInteractionAd(listener);
        } else {
            listener.onError(2301, "渲染方式异常");
        }
    }

    /**
     * 创建广告slot
     *
     * @return AdSlot
     */
    public final AdSlot buildAdSlot(QfqAdSlot slot, String adId) {
        // Requests one ad with a fixed 640x320 image size and deep-link support. The download type
        // is 0 only when the pop-confirm config is 0.
        AdSlot.Builder builder = new AdSlot.Builder()
            .setCodeId(adId)
            .setAdCount(1)
            .setImageAcceptedSize(640, 320)
            .setDownloadType(AdManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
            .setSupportDeepLink(true);
        // The express width is the screen width minus 20dp of margin on each side. For example, a
        // 1080px screen at density 3 gives 1080 - 60*2 = 960px, which is 320dp.
        int screenWidth = DisplayUtils.getScreenWidth(getActivity());
        int expressWidthPx = screenWidth - DisplayUtils.dipToPx(getActivity(), 20.0F) * 2;
        int expressWidthDp = DisplayUtils.pxToDip(getActivity(), expressWidthPx);
        // Type 1 is square (320x320 in the example). Type 2 is 2:3 (320x480) and type 3 is 3:2
        // (320x212). Any other type leaves the express size unset.
        if (slot.getInteractionType() == 1) {
            builder.setExpressViewAcceptedSize(expressWidthDp, expressWidthDp);
        } else if (slot.getInteractionType() == 2) {
            int defWidth = 2;
            int defHeight = 3;
            // The division runs before the multiplication, so the remainder is dropped. With 320dp
            // and type 3, 320/3*2 gives 212, not 213.
            int height = expressWidthDp / defWidth * defHeight;
            builder.setExpressViewAcceptedSize(expressWidthDp, height);
        } else if (slot.getInteractionType() == 3) {
            int defWidth = 3;
            int defHeight = 2;
            int height = expressWidthDp / defWidth * defHeight;
            builder.setExpressViewAcceptedSize(expressWidthDp, height);
        }
        return builder.build();
    }

    public final void loadInteractionAd(final Callback listener) {

        adNative.loadInteractionExpressAd(buildAdSlot(slot, getAdInfo().getAdId()), new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                reportSimpleEvent("QFQInteractionAd", "onError", message);
                listener.onError(2300, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result is reported as 2300. expressAd then keeps whatever ad it
                // held before.
                if (list == null || list.size() == 0) {
                    listener.onError(2300, "插屏广告异常");
                    return;
                }
                expressAd = list.get(0);
                // Listeners are bound before render() so that render success, which triggers the
                // show, is not missed.
                bindExpressAd(expressAd, listener);
                expressAd.render();// 调用render开始渲染广告
            }
        });
    }

    public final void bindExpressAd(final TTNativeExpressAd ad, final Callback listener) {
        //设置广告交互监听回调
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                // This ad is destroyed before dismissal is passed on.
                if (ad != null) {
                    ad.destroy();
                }
                listener.onDismiss();
            }

            @Override
            public void onAdShow(View view, int type) {
                reportSimpleEvent("QFQInteractionAd", "onAdShow", "");
                listener.onAdShow();
            }

            @Override
            public void onAdClicked(View view, int type) {
                reportSimpleEvent("QFQInteractionAd", "onAdClicked", "");
                listener.onAdClicked();
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                reportSimpleEvent("QFQInteractionAd", "onRenderFail", message);
                // The SDK's own message goes only to the report. The listener always gets the same
                // fixed text.
                listener.onError(2300, "填充成功，展示失败");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The ad is shown only after it renders, over the controller's activity.
                ad.showInteractionExpressAd(getActivity());
            }
        });
        //可选，下载监听设置
        if (ad.getInteractionType() == 4) {
            // The download listener is attached only for interaction type 4. Only failure, finish
            // and install are reported, each as "fileName,appName".
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long l, long l1, String fileName, String appName) {
                }

                @Override
                public void onDownloadPaused(long l, long l1, String fileName, String appName) {
                }

                @Override
                public void onDownloadFailed(long l, long l1, String fileName, String appName) {
                    reportSimpleEvent("QFQInteractionAd", "onDownloadFailed", String.format("%s,%s", fileName, appName));
                }

                @Override
                public void onDownloadFinished(long l, String fileName, String appName) {
                    reportSimpleEvent("QFQInteractionAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    reportSimpleEvent("QFQInteractionAd", "onInstalled", String.format("%s,%s", fileName, appName));
                }
            });
        }
    }
}
