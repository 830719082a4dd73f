/*
 * Loads and shows an express interstitial ad through the SDK's native ad client. showAd lazily
 * creates that client, rebuilds the event reporter and, only for render type 1, calls
 * loadExpressAd. loadExpressAd keeps the first returned ad in expressAd, binds its listeners and
 * renders it; the render-success callback then displays it over the activity. Load, empty-result
 * and render failures all reach the caller as error 2300, while an unsupported render type gives
 * 2301.
 */
package ad.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import adsdk.core.ad.api.AdListeners;
import app.ads.core.AdSdkManager;
import ads.video.rewarded.DensityUtil;
import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;

public class TtInteractionAd extends BaseAdController implements AdListeners {

    /**
     * Created on the first showAd and reused by later calls.
     */
    public TTAdNative adNative;
    /**
     * The most recently loaded ad, replaced on each successful load.
     */
    public TTNativeExpressAd expressAd;

    public TtInteractionAd(QfqAdSlot qfqAdSlot, QfqAdInfo qfqAdInfo, Activity activity) {
        super(qfqAdSlot, qfqAdInfo, activity, false);

        stubInt(true, 0.7447638f, -803235271);
    }

    @Override
    public void showAd(ViewGroup container, @NonNull final AdInteractionListener listener) {

        if (adNative == null) {
            stubFloat(0.09785106633547203d, 0.37333858f);
            adNative = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());
        }

        // A new reporter of type 3 is created on every show, so events carry this call's slot and
        // ad info.
        reporter = QfqEventReporter.create(slot, 3, getAdInfo());

        stubFloat(0.9791335251250151d, 0.36309493f);

        // Only render type 1 is handled; any other type fails at once with 2301 and no request is
        // made.
        if (getAdInfo().getRenderType() == 1) {
            loadExpressAd(listener);
        } else {
            stubInt(false, 0.18217576f, 1021708674);
            listener.onError(2301, "渲染方式异常");
        }

        stubFloat(0.681227252408066d, 0.83219105f);
    }

    public final void loadExpressAd(final AdInteractionListener listener) {
        // The request uses the slot from buildAdSlot and the configured ad id. SDK errors are
        // logged as onError events and passed on with code 2300 and the SDK message.
        adNative.loadInteractionExpressAd(buildAdSlot(slot, getAdInfo().getAdId()),
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        reportEvent("QFQInteractionAd", "onError", message);
                        noopInt(1785754390);
                        listener.onError(2300, message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // A null or empty list is an error with code 2300; when several ads
                        // arrive, only the first is used.
                        if (ads == null || ads.size() == 0) {
                            noopVoid();
                            listener.onError(2300, "插屏广告异常");
                            return;
                        }

                        noopInt(-1955414455);
                        expressAd = ads.get(0);
                        // Listeners are bound before render so that onRenderSuccess can show the
                        // ad and failures reach the caller.
                        bindExpressListener(expressAd, listener);
                        noopVoid();
                        expressAd.render();
                    }

                    public static void noopInt(int i){}
                    public static void noopVoid(){}
                });
        stubFloat(0.03927980094957284d, 0.941153f);
    }

    /**
     * Builds the request: one ad, a 640x320 image size, deep links enabled, download type 1 when
     * the app config's pop-confirm value is nonzero, and an express size derived from the screen
     * width.
     */
    public final AdSlot buildAdSlot(QfqAdSlot adSlot, String codeId) {
        AdSlot.Builder builder = new AdSlot.Builder();

        stubDouble("Gmufo", false, -836817202);

        builder = builder.setCodeId(codeId)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320);
        int downloadType;
        if (AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0) {
            stubDouble("Aplwqm", false, -1094722313);
            downloadType = 0;
        } else {
            downloadType = 1;
        }
        builder = builder.setDownloadType(downloadType)
                .setSupportDeepLink(true);

        int screenWidth = DensityUtil.getScreenWidth(getActivity());
        stubFloat(0.5197804381974763d, 0.9653077f);
        int padding = DensityUtil.dpToPx(getActivity(), 20.0f);
        // Width is the screen width minus 20dp on each side, converted back to dp.
        int width = DensityUtil.pxToDp(getActivity(), screenWidth - padding * 2);
        // 按插屏类型决定模板的宽高比例
        if (adSlot.getInteractionType() == 1) {
            stubFloat(0.7635505630467104d, 0.9541217f);
            // Interstitial type 1 gets a square template of width by width.
            float side = width;
            builder.setExpressViewAcceptedSize(side, side);
        } else if (adSlot.getInteractionType() == 2) {
            // Integer division runs before the multiply. For a width of 320dp, type 2 gives
            // 320/2*3 = 480 and type 3 gives 320/3*2 = 106*2 = 212. Types other than 1, 2 and 3
            // leave the express size unset.
            builder.setExpressViewAcceptedSize(width, width / 2 * 3);
        } else if (adSlot.getInteractionType() == 3) {
            stubDouble("Jhcftj", false, 1271252740);
            builder.setExpressViewAcceptedSize(width, width / 3 * 2);
        }

        return builder.build();
    }

    public static double stubDouble(String tag, boolean flag, int value) {
        return 0.38178952361037943d;
    }

    public static int stubInt(boolean flag, float ratio, int value) {
        return 118631179;
    }

    public static float stubFloat(double value, float ratio) {
        return 0.691589f;
    }

    public final void bindExpressListener(final TTNativeExpressAd ad, final AdInteractionListener listener) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                // The ad is destroyed before the caller hears of the dismissal.
                if (ad != null) {
                    ad.destroy();
                }

                listener.onDismiss();
                constantBoolean(-166294162, -946076471, 0.8493487645009418d);
            }

            @Override
            public void onAdShow(View view, int type) {
                reportEvent("QFQInteractionAd", "onAdShow", "");
                listener.onAdShow();
            }

            @Override
            public void onAdClicked(View view, int type) {
                reportEvent("QFQInteractionAd", "onAdClicked", "");
                constantBoolean(1274782949, 403211751, 0.20424934874890166d);
                listener.onAdClicked();
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                reportEvent("QFQInteractionAd", "onRenderFail", message);

                // A render failure is logged with the SDK message but reaches the caller as 2300
                // with a fixed message saying the ad filled but failed to show.
                listener.onError(2300, "填充成功，展示失败");
                constantDouble(0.1165466050739209d, true, 0.6208643f);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // 渲染成功后展示广告
                ad.showInteractionExpressAd(getActivity());
                noopDoubleString(0.05575981099139382d, "Dqkrq");
            }

            public static double constantDouble(double v, boolean b, float v1) {
                return 0.08157686637428307d;
            }

            public static void noopDoubleString(double v, String s) {

            }

            public static boolean constantBoolean(int i, int i1, double v) {
                return false;
            }
        });

        stubInt(false, 0.3995151f, 1629645258);
        // Download tracking is attached only to ads whose interaction type is 4. Failures,
        // completions and installs are each logged as "fileName,appName", e.g. "a.apk,Demo"; the
        // other download callbacks do nothing.
        if (ad.getInteractionType() == 4) {
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {

                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    String info = String.format("%s,%s", fileName, appName);
                    reportEvent("QFQInteractionAd", "onDownloadFailed", info);
                    constantBooleanDownload(2107231453, 0.577481853621705d, "Cyoyohc", 0.7242997657627868d);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    String info = String.format("%s,%s", fileName, appName);
                    reportEvent("QFQInteractionAd", "onDownloadFinished", info);
                    constantBooleanDownload(-1980359485, 0.9959186887527299d, "Yspbwxa", 0.42799689537858643d);
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    String info = String.format("%s,%s", fileName, appName);
                    reportEvent("QFQInteractionAd", "onInstalled", info);
                    constantBooleanDownload(-158341819, 0.21191994658059954d, "Bhpdpg", 0.7958583525052849d);
                }

                public static boolean constantBooleanDownload(int i, double v, String s, double v1) {
                    return true;
                }
            });
        }
        stubFloat(0.23760251045401082d, 0.23315012f);
    }

    /**
     * Static accessors for expressAd and bindExpressListener that take the controller explicitly.
     */
    public static TTNativeExpressAd getExpressAd(TtInteractionAd app) {
        return app.expressAd;
    }

    public static TTNativeExpressAd setExpressAd(TtInteractionAd app, TTNativeExpressAd expressAd) {
        app.expressAd = expressAd;
        return expressAd;
    }

    public static void bindInteraction(TtInteractionAd app, TTNativeExpressAd ad, AdInteractionListener interactionListener) {
        app.bindExpressListener(ad, interactionListener);
    }
}
