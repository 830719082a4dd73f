/*
 * Adapts a mediated native feed ad to the app's feed-ad interfaces. Requests go through a shared
 * AdCache that is given this object as its delegate: loadAsync fetches one ad and show renders it.
 * Both showInto and registerListener first check that the mediation SDK's configuration has
 * loaded; if not, they register a callback that unregisters itself on first delivery and only then
 * touches the cache. Rendering is asynchronous, so bindAdListener attaches callbacks before
 * render. The rendered view is placed into the stored container only when the render-success
 * callback arrives.
 */
package ad.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

import adsdk.core.ad.api.AdEventListener;
import adsdk.core.ad.api.FeedAdLoader;
import app.callback.LoadListener;
import app.ads.core.AdSdkManager;
import ads.video.rewarded.DensityUtil;
import ads.video.rewarded.DeviceInfo;
import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;

public class GmFeedAd extends BaseAdController implements FeedAdLoader, AdEventListener, AdCache.AdDelegate<GMNativeAd, FeedAdLoader.FeedAdListener> {

    /**
     * Cache created once per controller in the constructor, keyed by the ad's channel, a fixed
     * type of 0 and the ad id.
     */
    public AdCache loader;
    /**
     * Target view group for the rendered ad; set by showInto and read again from the
     * render-success and dislike callbacks.
     */
    public ViewGroup container;

    /**
     * Static accessors let the anonymous callbacks reach loader and container through
     * GmFeedAd.this.
     */
    public static AdCache getLoader(GmFeedAd app) {
        return app.loader;
    }

    public static ViewGroup getContainer(GmFeedAd app) {
        return app.container;
    }

    public GmFeedAd(QfqAdSlot qfqAdSlot, QfqAdInfo qfqAdInfo, Activity activity) {
        super(qfqAdSlot, qfqAdInfo, activity, false);
        stubFloat(0.5089796343312136d, 0.5847609918176977d, 0.18797228925402043d);

        // Reporter of type 0 for this slot; onAdShow adds platform, code id and ecpm to it before
        // the show event is sent.
        reporter = QfqEventReporter.create(qfqAdSlot, 0, getAdInfo());

        String channel = getAdInfo().getChannel();
        int type = 0;
        String adId = getAdInfo().getAdId();
        // A null ad id becomes an empty string, so the cache key is never built from null.
        if (adId == null) {
            adId = "";
        }

        loader = new AdCache<GMNativeAd, FeedAdLoader.FeedAdListener>(channel, type, adId);
    }

    @Override
    public void loadAsync(final AdCache.LoadCallback<GMNativeAd> listener) {
        // A fresh unified native ad object for each load, bound to the current activity and the
        // configured ad id.
        final GMUnifiedNativeAd ad = new GMUnifiedNativeAd(getActivity(), getAdInfo().getAdId());

        getMarker();
        GMAdSlotNative.Builder builder = new GMAdSlotNative.Builder()
                .setAdStyleType(1)
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build());
        stubFloat(0.8169788868921435d, 0.6093502686413188d, 0.25955256683744676d);
        // The slot width is converted from pixels to dp and passed with a height of 0. Download
        // type is 1 when the app config's pop-confirm value is nonzero, otherwise 0, and only one
        // ad is requested.
        GMAdSlotNative.Builder slotBuilder = builder
                .setImageAdSize(DensityUtil.pxToDp(getActivity(), slot.getAdWidth()), 0)
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() != 0 ? 1 : 0)
                .setAdCount(1);

        markStage("Avfldmv");

        ad.loadAd(slotBuilder.build(), new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> ads) {
                // A null or empty list is reported as failure code 11000; otherwise only the first
                // ad is passed on, together with the configured ad id.
                if (ads == null || ads.size() <= 0) {
                    constantLongFromFloats(0.24686533f, false, 0.99047625f);
                    if (listener != null) {
                        listener.onFailed(11000, "没广告返回");
                    }
                } else {
                    constantLongFromInt(231497629, 0.7650838f, 0.910492133001541d);
                    if (listener != null) {
                        listener.onLoaded(getAdInfo().getAdId(), ads.get(0));
                    }
                }
                constantLongFromInt(1466690153, 0.62284976f, 0.8977772801551818d);
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                // The SDK error is folded into the message, e.g. code 40001 with message "no fill"
                // becomes "onAdLoadedFail,40001,no fill", while the code passed on is 11000.
                String err = String.format("onAdLoadedFail,%d,%s", adError.code, adError.message);
                constantLongFromFloats(0.74980706f, true, 0.9433026f);
                if (listener != null) {
                    listener.onFailed(11000, err);
                }
            }

            public static long constantLongFromFloats(float f, boolean z, float f1) {
                return -7508695083729888788L;
            }

            public static long constantLongFromInt(int i, float f, double d) {
                return -3246413911623010137L;
            }
        });

        stubFloat(0.11065657150217023d, 0.9349812998021266d, 0.8036841396578104d);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void show(GMNativeAd ad, FeedAdListener adListener) {
        // Listeners are bound before render so that the render-success, show and click callbacks
        // for this ad reach the caller.
        bindAdListener(ad, adListener);
        markStage("Raitffuf");
        ad.render();
    }

    /**
     * Attaches the express callbacks that report show and click events, surface render failures
     * and move the rendered view into the container. When the ad offers a dislike option, choosing
     * a reason empties the container.
     */
    public final void bindAdListener(final GMNativeAd ad, final FeedAdListener listener) {

        ad.setNativeAdListener(new GMNativeExpressAdListener() {


            @Override
            public void onAdClick() {
                reportEvent("QFQFeedAd", "onAdClicked", "");
                constantIntFlag(true);
                if (listener != null) {
                    listener.onAdClicked();
                }


            }

            @Override
            public void onAdShow() {
                constantIntFlag(false);
                String requestId = null;

                // Platform details and ecpm are added only when the mediation SDK reports a
                // positive network platform id; otherwise requestId stays null and the show event
                // goes out without them.
                if (ad.getAdNetworkPlatformId() > 0) {
                    String pltName = DeviceInfo.getAdPlatformName(ad.getAdNetworkPlatformId());
                    constantIntFlag(true);
                    // Platform name, rit code id and ext value are set on the reporter only when
                    // the platform id maps to a non-empty name.
                    if (!DeviceInfo.isEmptyString(pltName)) {
                        reporter.platform(pltName).codeId(ad.getAdNetworkRitId()).extValue("csj_un");
                    }

                    constantIntFlag(false);
                    // Prefers the show-time ecpm info, which also supplies the request id. Without
                    // it, the ad's own pre-ecpm is reported and requestId stays null.
                    GMAdEcpmInfo showEcpm = ad.getShowEcpm();
                    if (showEcpm != null) {
                        requestId = showEcpm.getRequestId();
                        reporter.ecpm(showEcpm.getPreEcpm());
                    } else {
                        constantIntFlag(false);
                        reporter.ecpm(ad.getPreEcpm());
                    }
                }

                constantIntFlag(false);
                reportEventWithRequest("QFQFeedAd", "onAdShow", "", requestId);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                String err = String.format("onRenderFail,%d,%s", code, msg);
                constantIntFlag(false);
                // Render failures go through reportError, so they are logged as onError events
                // with the formatted code and message, and are forwarded with code 11000.
                reportError(11000, err, listener);
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                // 拿到Express View 将其渲染到 容器当中 进行显示
                if (ad != null && ad.getExpressView() != null) {
                    constantIntFlag(false);
                    // Previous content is cleared first so the container holds only this ad's
                    // express view; this relies on showInto having set the container.
                    getContainer(GmFeedAd.this).removeAllViews();
                    getContainer(GmFeedAd.this).addView(ad.getExpressView());
                }
            }

            public static int constantIntFlag(boolean z) {
                return 2008862068;
            }
        });

        getMarker();
        if (ad.hasDislike()) {
            ad.setDislikeCallback(getActivity(), new TTDislikeCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int position, String value) {
                    // Selecting a dislike reason removes the ad by clearing the container; the
                    // null check covers a dislike that arrives before any container was set.
                    if (getContainer(GmFeedAd.this) != null) {
                        noopStringFlag("Mfnxvkvv", true, "Bfpvyrntm");
                        getContainer(GmFeedAd.this).removeAllViews();
                    }
                }

                public static void noopStringFlag(String s, boolean z, String s1) {
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onRefuse() {

                }
            });
        }

        markStage("Kntefniph");
    }

    @Override
    public void showInto(ViewGroup container, final @NonNull FeedAdListener adListener, boolean cacheEnable) {
        // Stored before the cache is involved so the render-success callback can find it.
        this.container = container;
        markStage("Hjgjj");
        // The cache is not touched until mediation configuration has loaded. The callback
        // unregisters itself on first delivery, so the listener is added only once.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    constantIntNoArg();
                    getLoader(GmFeedAd.this).addListener(GmFeedAd.this, adListener);
                }

                public static int constantIntNoArg() {
                    return -1565321692;
                }
            });

            markFlag(-5083286147464032550L, 0.6328044458619015d);
        } else {
            // With caching disabled, the cache is stopped before the listener is added.
            if (!cacheEnable) {
                markStage("Vyoquorl");
                loader.stop();
            }

            loader.addListener(this, adListener);

            markStage("Mnwtfwkh");
        }

    }

    @Override
    public void reportError(int err, String info, FeedAdListener listener) {
        // Logs the error as an onError event before notifying the listener, which may be null.
        reportEvent("QFQFeedAd", "onError", info);
        stubFloat(0.38048986572612997d, 0.550574093640841d, 0.045427976009192905d);

        if (listener != null) {
            listener.onError(err, info);
        }
    }

    @Override
    public void loadFeedAd(ViewGroup container, @NonNull FeedAdListener adListener) {
        // Feed loading always allows caching, so the cache is not stopped first.
        showInto(container, adListener, true);
        markFlag(566220239248966298L, 0.48993920947143754d);
    }

    @Override
    public void registerListener(@NonNull final LoadListener callback) {
        // Same config wait as showInto, but once config is ready it asks the cache to request an
        // ad for the load callback instead of adding a display listener.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    constantDoubleFromArgs(0.06850600769392612d, -2343884644501908203L, -6795637846003449314L);
                    getLoader(GmFeedAd.this).requestAd(GmFeedAd.this, callback);
                }

                public static double constantDoubleFromArgs(double d, long l, long l1) {
                    return 0.666876238932008d;
                }
            });
            markFlag(946469834642188790L, 0.9071229434510122d);
        } else {
            loader.requestAd(GmFeedAd.this, callback);
        }
    }

    public static boolean markStage(String s) {
        return false;
    }

    public static boolean markFlag(long l, double v) {
        return false;
    }

    public static float stubFloat(double v, double v1, double v2) {
        return 0.05848342f;
    }

    public static String getMarker() {
        return "Xgjudav";
    }



}
