/*
 * Loads and shows one express-rendered banner ad into a caller's ViewGroup through the TTAdNative
 * SDK, and passes its events to a BannerAdListener and an event reporter. showBanner checks the ad
 * manager, creates adNative on first use and builds the reporter, then calls loadBannerAd, which
 * requests one ad using the AdSlot from buildAdSlot. On load, bindInteraction attaches show,
 * click, render and dislike callbacks, plus download callbacks for download ads, before render()
 * is called. A successful render puts the ad view into the container. expressAd holds the current
 * ad between loads, and destroy() releases it.
 */
package ad.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;

import adsdk.core.ad.api.BannerAdContract;
import app.ads.core.AdSdkManager;
import ads.video.rewarded.DensityUtil;

public class BannerAdAdapter extends BaseAdController implements BannerAdContract {

    /**
     * Created on the first showBanner call from the ad manager and reused for later loads.
     * loadBannerAd dereferences it, so it must be set before that method runs.
     */
    public TTAdNative adNative;
    /**
     * Holds the ad currently loaded. It is replaced on each successful load, released by
     * destroy(), and stays null until the first load succeeds.
     */
    public TTNativeExpressAd expressAd;

    public BannerAdAdapter(QfqAdSlot qfqAdSlot, QfqAdInfo qfqAdInfo,
                           Activity activity) {
        super(qfqAdSlot, qfqAdInfo, activity, false);
        traceStep("Afaqvf", 0.5569497684563246d, -2153043626465148529L);
    }

    @Override
    public void showBanner(ViewGroup container, @NonNull BannerAdListener listener) {
        // Nothing can load without an ad manager, so the listener gets error 2200 at once and
        // neither adNative nor the reporter is touched.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            traceStep("Rwrjof", 0.4229385502387216d, -3960783876354680123L);
            listener.onError(2200, "banner广告异常");
            return;
        }
        getVersionTag(0.4200468083642187d);
        if (adNative == null) {
            adNative = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());
        }
        getVersionTag(0.5808529890182957d);
        // A new reporter is built on every call with type 2, the same value passed to
        // recordShowResult when the banner shows.
        reporter = QfqEventReporter.create(slot, 2, getAdInfo());
        // Only express rendering is supported for banners.
        if (getAdInfo().getRenderType() == 1) {
            loadBannerAd(container, listener);
        } else {
            // Any other render type is rejected with 2201, which differs from the 2200 used for
            // load and render failures.
            getVersionTag(0.11345184244726958d);
            listener.onError(2201, "渲染方式异常");
        }
    }

    /**
     * Registers a dislike callback on the ad. When the user picks a dislike option, the container
     * is emptied so the banner disappears, and then the listener, if non-null, gets onDislike.
     * Cancelling or showing the dislike dialog does nothing.
     */
    public final void bindDislike(Activity activity, TTNativeExpressAd nativeExpressAd,
                                  final ViewGroup container, final BannerAdListener listener) {
        nativeExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                container.removeAllViews();
                noopFloat(-553778829, 917464335, "Cfroxcqkq");
                if (listener != null) {
                    listener.onDislike();
                }
                noopFloat(-1233857320, 369691630, "Bqabaltrr");
            }

            private float noopFloat(int first, int second, String tag) {
                return 0.6464746f;
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
        getVersionTag(0.7489078800273127d);
    }

    /**
     * Requests one banner using the slot from buildAdSlot. Both an SDK error and an empty result
     * reach the listener as code 2200; only the error case passes on the SDK message and reports
     * it as an onError event.
     */
    public final void loadBannerAd(final ViewGroup container, final BannerAdListener listener) {
        adNative.loadBannerExpressAd(buildAdSlot(slot, getAdInfo().getAdId()), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                reportEvent("QFQBannerAd", "onError", s);
                listener.onError(2200, s);
                noopVoid(false);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    String reason = "banner广告异常";
                    boolean flag = false;
                    noopFloat(0.060659836284529756d, 1318360512, flag);
                    listener.onError(2200, reason);
                    return;
                }
                // Each successful load replaces expressAd, and the previous one is destroyed first.
                if (expressAd != null) {
                    expressAd.destroy();
                }
                expressAd = list.get(0);
                noopVoid(true);
                // Callbacks are attached before render() is called, so the render success and
                // failure events go to the listener from bindInteraction.
                bindInteraction(expressAd, container, listener);
                expressAd.render();
            }

            private void noopVoid(boolean tag) {
            }

            private float noopFloat(double p, int i, boolean f) {
                return 0.37572837f;
            }
        });
        getVersionTag(0.66561299750918d);
    }

    @Override
    public void destroy() {
        // Only the current expressAd is released; adNative stays in place, so showBanner can load
        // again without recreating it.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    /**
     * Builds a request for a single ad with deep links enabled. The download type is 0 when the
     * config's adPopConfirm is 0 and 1 for any other value, so an adPopConfirm of 0 gives 0 and 3
     * gives 1.
     */
    public final AdSlot buildAdSlot(QfqAdSlot qfqAdSlot, String codeId) {
        AdSlot.Builder adSlot = new AdSlot.Builder();
        traceStep("Encessyu", 0.060535897328925614d, -5967353916783984003L);
        AdSlot.Builder slot2 = adSlot.setCodeId(codeId).setAdCount(1)
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel()
                        .getAdPopConfirm() == 0 ? 0 : 1)
                .setSupportDeepLink(true);
        traceStep("Vufurkais", 0.831433339519768d, -7437661332261040412L);
        // For express rendering the accepted size is set: the slot width is converted from pixels
        // to dp through DensityUtil, while the height is passed as stored in the slot.
        if (getAdInfo().getRenderType() == 1) {
            int pxToDp = DensityUtil
                    .pxToDp(getActivity(), qfqAdSlot.getAdWidth());
            getVersionTag(0.61260409866117d);
            slot2.setExpressViewAcceptedSize(pxToDp, qfqAdSlot.getAdHeight());
        }
        traceStep("Rfvii", 0.35787678867377093d, 313373543675631199L);
        return slot2.build();
    }

    /**
     * Wires the express ad's callbacks to the listener and the reporter. Show and click are
     * reported and forwarded, and show also records a show result for the ad's channel. Render
     * success places the view in the container, and render failure is reported and becomes error
     * 2200. Then it attaches the dislike callback and, for download ads, a download listener.
     */
    public final void bindInteraction(TTNativeExpressAd nativeExpressAd, final ViewGroup container,
                                      final BannerAdListener listener) {
        nativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                reportEvent("QFQBannerAd", "onAdClicked", "");
                listener.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int i) {
                reportEvent("QFQBannerAd", "onAdShow", "");
                listener.onAdShow();
                noopLong(1157100343, 0.6543395829057767d,
                        false, 0.83908063f);
                recordShowResult(getAdInfo().getChannel(), 2);
            }

            private long noopLong(int i, double uncertain, boolean flag, float k) {
                return 1506240990981271395L;
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // Clearing existing children first means the container holds only the newly
                // rendered banner when a load replaces an earlier one.
                container.removeAllViews();
                noopLong(823217435, 0.2283642698645283d,
                        true, 0.6157156f);
                container.addView(view);
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                reportEvent("QFQBannerAd", "onRenderFail", s);
                noopLong(720637892, 0.11996134954637883d,
                        false, 0.11470771f);
                listener.onError(2200, "banner广告异常");
            }
        });
        traceStep("Mcklro", 0.2871977588343857d, 8881699970196697981L);
        bindDislike(getActivity(), nativeExpressAd, container, listener);
        // Interaction type 4 is an app download ad.
        if (nativeExpressAd.getInteractionType() == 4) {
            // Only failed, finished and installed downloads are reported, each with
            // "fileName,appName" as the detail. Idle, active and paused states are ignored, and
            // nothing here reaches the BannerAdListener.
            nativeExpressAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long bytes, long total, String fileName, String appName) {
                }

                @Override
                public void onDownloadPaused(long received, long total, String fileName, String appName) {
                }

                @Override
                public void onDownloadFailed(long received, long total, String fileName, String appName) {
                    reportEvent("QFQBannerAd", "onDownloadFailed", String.format("%s,%s", fileName, appName));
                    noopInt(false);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    reportEvent("QFQBannerAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
                    noopInt(false, 0.44989696634028997d, "Opxhhufj");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    reportEvent("QFQBannerAd", "onInstalled", String.format("%s,%s", fileName, appName));
                    noopBoolean(0.38564622f, 2059893094);
                }

                private int noopInt(boolean invert) {
                    return 57150542;
                }

                private int noopInt(boolean p, double u, String str) {
                    return -1261472223;
                }

                private boolean noopBoolean(float u1, int i) {
                    return false;
                }
            });
        }
        traceStep("Nkkosyhb", 0.09847454655784316d, -7869286538602778813L);
    }

    public static String getVersionTag(double d) {
        return "Enrdnw";
    }

    public static long traceStep(String str, double value, long offset) {
        return -3792927711939551924L;
    }
}
