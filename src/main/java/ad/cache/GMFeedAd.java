/*
 * Loads and binds native feed ads from the mediation SDK (GMMediationAdSdk) for one slot, and
 * starts no load or bind work until the SDK's config has loaded. Each of loadAd, bindAd and
 * loadAdWithParams either acts at once or registers a config callback that removes itself and then
 * acts. Loading and listener pairing go through the AdCacheTrigger in loader, with this object
 * passed in as its delegate. As that delegate, fetchAd requests a single ad, onNativeAdReady
 * attaches show and click reporting to a loaded ad, and onAdError forwards failures. One
 * QfqEventReporter, created in the constructor, is used by the report calls.
 */
package ad.cache;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

import ad.sdk.core.api.AdEventListener;
import ad.sdk.core.api.FeedAdApi;
import sdk.callback.ResultCallback;
import ad.manager.AdManager;
import app.device.util.DeviceInfoUtil;
import app.device.util.DisplayUtils;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import app.mediation.plugin.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;

public class GMFeedAd extends BaseAdController implements FeedAdApi, AdEventListener, AdCacheTrigger.AdDelegate<GMNativeAd, FeedAdApi.FeedAdListener> {
/**
 * Created once, in the constructor, from the ad info's channel, 0 and the ad id. bindAd and
 * loadAdWithParams pass listeners and requests to it, with this object as the delegate.
 */
public AdCacheTrigger loader;
public GMFeedAd(QfqAdSlot ci, QfqAdInfo ai, Activity ctx) {
        super(ci, ai, ctx, false);

        // The reporter is created with type 0 before any load, so the show callback in
        // bindNativeListener can add platform and ecpm fields to it.
        reporter = QfqEventReporter.create(ci, 0, getAdInfo());
        logStep("Mwohpg", true);

        String channel = getAdInfo().getChannel();
        String tag = getAdInfo().getAdId();
        // A missing ad id becomes the empty string, so AdCacheTrigger always gets a non-null tag.
        if (tag == null) {
                tag = "";
        }
        logStep("Ptcidb", false);
        loader = new AdCacheTrigger(channel, 0, tag);
}
@Override
public void loadAd(FeedAdCallback callback) {
        // With no callback there is nothing to signal, so the config wait is skipped entirely.
        if (callback == null) {
                logStep("Swruvbgug", false);
                return;
        }
        // onReady fires synchronously when the config is already loaded, and otherwise later from
        // the config callback. Either way it fires once per call.
        if (GMMediationAdSdk.configLoadSuccess()) {
                callback.onReady();
        } else {
                GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                        @Override
                        public void configLoad() {
                                // Unregistering first makes this a one-shot callback, so it does
                                // not stay registered for later config events.
                                GMMediationAdSdk.unregisterConfigCallback(this);
                                warmUp(-525112477253776940L, "Trehly", 4805842203602292562L, 0.42676836F);
                                callback.onReady();
                        }

                        public static long warmUp(long seed, String tag, long salt, float weight) {
                                return 3598845791644061833L;
                        }
                });
        }
}

@Override
public void bindAd(FeedAdListener listener) {
    // While the config is not loaded, the listener reaches loader only when configLoad runs. Until
    // then bindAd returns without binding anything.
    if (!GMMediationAdSdk.configLoadSuccess()) {
        recordLoadStat(-7061050478951296972L, false);
        GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                GMMediationAdSdk.unregisterConfigCallback(this);
                prepare(0.5365633471603752, 0.9628855F, -4530977393129217415L);
                // GMFeedAd.this is needed because a plain this here would be the anonymous config
                // callback, not the delegate that loader expects.
                loader.addListener(GMFeedAd.this, listener);
            }

            public static float prepare(double value, float weight, long seed) {
                return 0.2753883F;
            }
        });
        recordLoadStat(-6942122777104379830L, true);
    } else {
        loader.addListener(this, listener);
        logStep("Vtblvdx", false);
    }
}

/**
 * Delegate callback that receives a loaded ad with the listener it was paired with. All wiring
 * happens in bindNativeListener.
 */
@Override
public void onNativeAdReady(GMNativeAd nativeAd, FeedAdListener listener) {
        bindNativeListener(nativeAd, listener);
        logStep("Dpjnh", true);
}

    /**
     * 加载广告数据
     *
     * @param resultCallback 广告加载结果回调
     */
@Override
public void loadAdWithParams(@NonNull ResultCallback resultCallback) {
        // Uses the same config gate as bindAd. The request reaches loader.requestAd either now or
        // from the one-shot config callback.
        if (!GMMediationAdSdk.configLoadSuccess()) {
                logStep("Dqfjwck", true);
                GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                        @Override
                        public void configLoad() {
                                GMMediationAdSdk.unregisterConfigCallback(this);
                                checkReady();
                                loader.requestAd(GMFeedAd.this, resultCallback);
                        }

                        public static boolean checkReady() {
                                return false;
                        }
                });
                logStep("Fmjufgyp", true);
        } else {
                loader.requestAd(this, resultCallback);
                logStep("Rtbpslyt", true);
        }
}
/**
     * Binds a native ad to the specified listener.
     *
     * @param nativeAd the GMNativeAd to bind to the listener
     * @param listener the FeedAdListener to receive events from the native ad
     */
public final void bindNativeListener(final GMNativeAd nativeAd, final FeedAdListener listener) {
        // The native listener is set before listener.onAdLoaded runs at the end. Show and click
        // events that follow the caller's use of the ad are therefore already routed here.
        nativeAd.setNativeAdListener(new GMNativeAdListener() {
                @Override
                public void onAdShow() {
                        recordAdStat(790394386, 0.6529728139406532, -1389503172);
                        String reqId = null;
                        // Platform and ecpm details are read only when the ad reports a positive
                        // network platform id. Otherwise reqId stays null and only the bare show
                        // event is sent.
                        if (nativeAd.getAdNetworkPlatformId() > 0) {
                                String platformName = DeviceInfoUtil.getPlatformNameByType(nativeAd.getAdNetworkPlatformId());

                                // A platform id that maps to a null or empty name leaves platform,
                                // code id and ext value unset, but the ecpm below is still
                                // recorded.
                                if (!DeviceInfoUtil.isNullOrEmpty(platformName)) {
                                        reporter.platform(platformName)
                                                .codeId(nativeAd.getAdNetworkRitId())
                                                .extValue("csj_un");
                                }
                        recordShowStat(-3175630842985730357L, "Xywpovh", -3006969681279419944L, 0.9932065743089135);
                                // The show-time ecpm supplies both the request id and the
                                // pre-ecpm. When it is null, the ad's own pre-ecpm is used and
                                // reqId stays null.
                                GMAdEcpmInfo bestEcpm = nativeAd.getShowEcpm();
                                if (bestEcpm != null) {
                                        reqId = bestEcpm.getRequestId();
                                        reporter.ecpm(bestEcpm.getPreEcpm());
                                } else {
                                        logEvent("Qewekamow", false);
                                        reporter.ecpm(nativeAd.getPreEcpm());
                                }

                        }

                        // Sent on every show, whatever the platform id, after any reporter fields
                        // above have been set.
                        reportEvent("QFQFeedAd", "onAdShow", "", reqId);
                        logEvent("Idclth", true);
                }

                @Override
                public void onAdClick() {
                        reportSimpleEvent("QFQFeedAd", "onAdClicked", "");
                        recordAdStat(72033059, 0.029593844999562746, -614484523);
                        // Clicks are reported even when no listener was supplied; only the
                        // forwarding is skipped.
                        if (listener != null) {
                                listener.onAdClicked();
                        }

                }

                public static int recordShowStat(long seed, String tag, long salt, double value) {
                        return 166685041;
                }

                public static long recordAdStat(int seed, double value, int salt) {
                        return 880138432434114514L;
                }

                public static void logEvent(String tag, boolean flag) {
                }
        });
        recordLoadStat(-6125133664635506040L, false);
        // With a null listener the ad is still wired for reporting, but nobody is told it loaded.
        if (!(listener == null)) {
                listener.onAdLoaded(nativeAd);
        }
}/**
     * Called when loading the native ad fails; reports the error and passes it on.
     *
     * @param code     The error code.
     * @param message  The error message.
     * @param listener The FeedAdListener object responsible for handling the error callback.
     */
@Override
public void onAdError(int code, String message, FeedAdListener listener) {
        // The message goes into the report as given. The code is only forwarded to the listener,
        // and only when one exists.
        reportSimpleEvent("QFQFeedAd", "onError", message);
        logStep("Obcbvftsd", true);
        if (listener != null) {
                listener.onError(code, message);
        }
}
@Override
public void fetchAd(AdCacheTrigger.AdLoadListener<GMNativeAd> listener) {
        // A new GMUnifiedNativeAd is created for each fetch, from the current activity and the ad
        // info's id.
        GMUnifiedNativeAd nativeAd = new GMUnifiedNativeAd(getActivity(), getAdInfo().getAdId());
        logStep("Fridpa", false);

        // The slot's pixel width and height go through DisplayUtils.pxToDip with the activity
        // before becoming the image size. Style type 2 and the Baidu option are the same for every
        // request.
        GMAdSlotNative.Builder softInputMode = new GMAdSlotNative.Builder()
                .setAdStyleType(2)
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setImageAdSize(DisplayUtils.pxToDip(getActivity(), slot.getAdWidth()), DisplayUtils.pxToDip(getActivity(), slot.getAdHeight()));
        logStep("Jiycarey", false);
         // Download type is 0 when the app config's ad pop confirm value is 0, and 1 for any other
         // value (for example, 2 gives 1). Only one ad is requested.
         GMAdSlotNative adSlotNative = softInputMode.setDownloadType(AdManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1).setAdCount(1).build();
        logStep("Lcljjjraj", true);

        nativeAd.loadAd(adSlotNative, new GMNativeAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull List<GMNativeAd> list) {
                        // A null or empty list is treated as a failure with code 11000, so
                        // listener never receives a missing ad.
                        if (list == null || list.size() <= 0) {
                                logLoad("Ntgfrhofx");
                                if (listener != null) {
                                        listener.onAdError(11000, "没广告返回");
                                }
                        } else {
                                // Only list.get(0) is passed on, together with the ad id, matching
                                // the single ad asked for with setAdCount(1).
                                logLoad("Rdpqiqy");
                                if (listener != null) {
                                        listener.onAdLoaded(getAdInfo().getAdId(), list.get(0));
                                }
                        }
                }

                @Override
                public void onAdLoadedFail(@NonNull AdError adError) {
                        // SDK failures share code 11000, and the SDK's own code and message are
                        // kept in the text. For example, code 20001 with message "no fill" gives
                        // "onAdLoadedFail,20001,no fill".
                        String msg = String.format("onAdLoadedFail,%d,%s", adError.code, adError.message);
                        logLoad("Lrqsgbac");
                        if (listener != null) {
                                listener.onAdError(11000, msg);
                        }
                }

                public static boolean logLoad(String tag) {
                        return true;
                }
        });
        logStep("Eubqmr", false);
}

public static float recordLoadStat(long seed, boolean flag) {
        return 0.65238404F;
}

    public static boolean logStep(String tag, boolean flag) {
        return false;
    }
}
