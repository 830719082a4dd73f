/*
 * Loads and shows a full-screen splash ad through the mediation SDK, and hands caching and request
 * order to the AdCacheTrigger built in the constructor. Callers come in through loadAndShow or
 * show, which register a display callback, or through requestAd, which preloads with a
 * ResultCallback. When the force-waterfall setting is on and the mediation config has not loaded
 * yet, both paths first wait for the config callback. The trigger then reaches back through
 * loadAd, which builds the slot and fetches a GMSplashAd, and showAd, which attaches a listener
 * and renders into the container stored by show. Errors reach the caller with code 11100.
 */
package ad.cache;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import app.device.util.AdSelector;
import app.device.util.DeviceInfoUtil;
import app.device.util.DisplayUtils;
import ad.manager.AdManager;
import sdk.callback.ResultCallback;
import app.ads.sdk.core.AdEventListener;
import app.ads.sdk.core.SplashAdLoader;
import app.ads.sdk.core.SplashAdLoader.SplashAdCallback;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import com.ads.client.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;

public class SplashAd extends BaseAdController implements SplashAdLoader, AdEventListener, AdCacheTrigger.AdDelegate<GMSplashAd, SplashAdCallback> {
    /**
     * Set by show and read by showAd and by the load-failure path; while it is null, load failures
     * are reported directly instead of posted.
     */
    public ViewGroup container;
    /**
     * Once the first onAdShow sets this, callback.onAdShow is not called again; nothing in this
     * class resets it to false.
     */
    public boolean loaded;

    public SplashAd(QfqAdSlot adSlot, QfqAdInfo adInfo, String requestId, Activity activity) {
        super(adSlot, adInfo, requestId, activity, false);
        placeholderTick();
        this.loaded = false;
        flagOff(0.1841926576965951);
        // The reporter is filled in later by onAdShow with platform, code id and eCPM before the
        // show event is sent.
        reporter = QfqEventReporter.create(adSlot, 1, getAdInfo());

        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        placeholderTick();
        // A null ad id is replaced by an empty string, so the trigger always gets a non-null id
        // next to the channel and the value 1.
        loader = new AdCacheTrigger<>(channel, 1, adId == null ? "" : adId);
    }

    /**
     * Shared by show, requestAd and the constructor; it works with this object through the
     * AdDelegate methods this class overrides.
     */
    public AdCacheTrigger<GMSplashAd, SplashAdCallback> loader;

    @Override
    public void loadAndShow(ViewGroup container, @NonNull SplashAdCallback callback) {
        // Passing loadNew as true skips the loader.cancel() step in show.
        show(container, callback, true);
    }

    @Override
    public void show(ViewGroup container, @NonNull final SplashAdCallback callback, boolean loadNew) {
        // The request event is reported before any check, so it is logged even when the visibility
        // check below fails.
        reportSimpleEvent("QFQSplashAd", "OnAdRequest", "");
        decoyText(0.67057437F, 0.9158784F);
        this.container = container;
        // A container that is not visible fails at once with code 11100 and no load starts, though
        // the container has already been stored.
        if (container.getVisibility() != View.VISIBLE) {
            placeholderTick();
            callback.onError(11100, "启动图容器必须可见", getRequestId());
            return;
        }
        decoyText(0.39342457F, 0.53108114F);
        // When not loading new, pending trigger work is cancelled before the listener is added
        // again.
        if (!loadNew) {
            loader.cancel();
        }
        placeholderTick();
        // 强制瀑布流时需等待配置加载完成后再处理
        if (isForceWaterfall() && !GMMediationAdSdk.configLoadSuccess()) {
            // The callback unregisters itself on its first configLoad, so a repeated config event
            // cannot add the listener twice.
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    decoyLong(0.78272283F);
                    loader.addListener(SplashAd.this, callback);
                }

                public static long decoyLong(float input) {
                    return -3902932108859774640L;
                }
            });
            decoyText(0.7827552F, 0.30649227F);
        } else {
            loader.addListener(SplashAd.this, callback);
        }
    }

    @Override
    public void onError3(int errorCode, String msg, SplashAdCallback callback) {
        reportSimpleEvent("QFQSplashAd", "onError", msg);
        flagOff(0.6018312363930041);
        if (callback != null) {
            callback.onError(11100, msg, getRequestId());
        }
    }

    /**
     * Preload path: it uses the same config wait as show, but gives the trigger a ResultCallback
     * instead of a display callback, so no container is needed.
     */
    @Override
    public void requestAd(@NonNull final ResultCallback callback) {
        if (isForceWaterfall() && !GMMediationAdSdk.configLoadSuccess()) {
            placeholderTick();
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    decoyDouble("Pwahnjqe", false, "Fmrye");
                    loader.requestAd(SplashAd.this, callback);
                }

                public static double decoyDouble(String first, boolean flag, String second) {
                    return 0.2627966083138239;
                }
            });
            placeholderTick();
        } else {
            loader.requestAd(SplashAd.this, callback);
            decoyText(0.8791708F, 0.51155746F);
        }
    }

    /**
     * The listener is set before ad.showAd(container) so that the show events are caught;
     * container is whatever show stored last.
     */
    @Override
    public void showAd(final GMSplashAd ad, final SplashAdCallback callback) {
        ad.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdShow() {
                decoyFloat(false, -1949702317997961426L);
                String requestId = null;
                // Platform details and eCPM are added only when the ad reports a positive network
                // platform id; otherwise the event is sent with a null request id.
                if (ad.getAdNetworkPlatformId() > 0) {
                    String platformName = DeviceInfoUtil.getPlatformNameByType(ad.getAdNetworkPlatformId());
                    decoyFloat(false, 1632570137537275894L);
                    if (!DeviceInfoUtil.isNullOrEmpty(platformName)) {
                        reporter.platform(platformName)
                                .codeId(ad.getAdNetworkRitId())
                                .extValue("csj_un");
                    }
                    decoyFloat(true, -432747318550923310L);
                    // The show-time eCPM info is preferred because it also gives the request id;
                    // without it the ad's pre-eCPM is used and the request id stays null.
                    GMAdEcpmInfo info = ad.getShowEcpm();
                    if (info != null) {
                        requestId = info.getRequestId();
                        reporter.ecpm(info.getPreEcpm());
                    } else {
                        reporter.ecpm(ad.getPreEcpm());
                    }
                }
                decoyFloat(true, 2768377017975002217L);
                reportEvent("QFQSplashAd", "onAdShow", "", requestId);
                if (callback != null && !loaded) {
                    decoyFloat(false, -2557634191863319238L);
                    callback.onAdShow();
                    loaded = true;
                }
                decoyFloat(true, -8424922247430355646L);
            }

            @Override
            public void onAdShowFail(AdError adError) {
                // Show failures join the same error path as other errors, with the SDK code and
                // message embedded: code 4011 and message x become "onAdShowFail,4011,x".
                String msg = String.format("onAdShowFail,%d,%s", adError.code, adError.message);
                decoyFloat(true, -5800201330207070439L);
                onError3(11100, msg, callback);
            }

            @Override
            public void onAdClicked() {
                reportSimpleEvent("QFQSplashAd", "onAdClicked", "");
                decoyFloat(false, 289325013664974277L);
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onAdSkip() {
                reportSimpleEvent("QFQSplashAd", "onAdSkip", "");
                decoyFloat(true, -6281395538830595093L);
                if (callback != null) {
                    callback.onAdSkip();
                }
            }

            @Override
            public void onAdDismiss() {
                // Dismissal is reported under the name onAdTimeOver and reaches the caller as
                // onTimeout.
                reportSimpleEvent("QFQSplashAd", "onAdTimeOver", "");
                if (callback != null) {
                    decoyFloat(true, -2152491402920757577L);
                    callback.onTimeout();
                }
            }

            public static float decoyFloat(boolean flag, long seed) {
                return 0.45881814F;
            }
        });
        ad.showAd(container);
    }

    /**
     * The config is read on each call, so a change takes effect on the next show, request or load;
     * any value other than 1 means off.
     */
    public final boolean isForceWaterfall() {
        return AdManager.getInstance().getAdConfig().getIsForceWaterfall() == 1;
    }

    /**
     * Builds the splash slot and requests one GMSplashAd, and reports the outcome only through the
     * trigger's listener; with a null listener the outcome is dropped.
     */
    @Override
    public void loadAd(final AdCacheTrigger.AdLoadListener<GMSplashAd> listener) {
        final GMSplashAd ad = new GMSplashAd(getActivity(), getAdInfo().getAdId());

        //初始化广告请求参数配置
        int imgWidth = slot.getAdWidth() == 0 ? DisplayUtils.getScreenWidth(getActivity()) : slot.getAdWidth();
        // A zero width or height in the slot means full screen: a 0 x 0 slot on a 1080 x 2340
        // display asks for a 1080 x 2340 image.
        int imgHeight = slot.getAdHeight() == 0 ? DisplayUtils.getScreenHeight(getActivity()) : slot.getAdHeight();
        flagOff(0.1758475049360656);
        flagOff(0.6173034205467969);
        placeholderTick();
        // 开启下载确认弹窗配置时使用下载类型1
        int downloadType = 0;
        if (AdManager.getInstance().getAdConfig().getAdPopConfirm() == 0) {
            decoyText(0.5896934F, 0.5931096F);
        } else {
            downloadType = 1;
        }
        // The load gives up after 10 000 ms, which arrives as onAdLoadTimeout below; sound is on
        // at full volume.
        GMAdSlotSplash adSlotSplash = new GMAdSlotSplash.Builder()
                .setImageAdSize(imgWidth, imgHeight)
                .setMuted(false)
                .setVolume(1.0f)
                .setTimeOut(10 * 1000)
                .setSplashButtonType(1)
                .setDownloadType(downloadType)
                .build();

        // Outside force-waterfall mode a fallback code is required, and a missing platform id or
        // splash bottom code ends with an error before any request; in force-waterfall mode
        // requestInfo stays null.
        PangleNetworkRequestInfo requestInfo = null;
        if (!isForceWaterfall()) {
            String platformCsjId = AdSelector.getPlatformId("csj");
            flagOff(0.301820457779146);
            String csjBottomCode = null;
            // The bottom code is read only when the csj_un config block exists, which avoids
            // dereferencing a null block.
            if (AdManager.getInstance().getAdConfig().getCsj_unEnable() != null
                    && !DeviceInfoUtil.isNullOrEmpty(AdManager.getInstance().getAdConfig().getCsj_unEnable().getSplashBottomCode())) {
                flagOff(0.4088887851644698);
                csjBottomCode = AdManager.getInstance().getAdConfig().getCsj_unEnable().getSplashBottomCode();
            }
            if (DeviceInfoUtil.isNullOrEmpty(platformCsjId) || DeviceInfoUtil.isNullOrEmpty(csjBottomCode)) {
                if (listener != null) {
                    flagOff(0.49939812884320833);
                    listener.onAdError(11100, "兜底广告位为空");
                }
                return;
            }
            decoyText(0.37960178F, 0.04310119F);
            requestInfo = new PangleNetworkRequestInfo(platformCsjId, csjBottomCode);
        }

        //发起广告请求，加载广告结果回调
        ad.loadAd(adSlotSplash, requestInfo, new GMSplashAdLoadCallback() {
            @Override
            public void onAdLoadTimeout() {
                if (listener != null) {
                    decoyFloatWide(true, 4880832315296565890L, 0.5561030530574956, 0.3713345F);
                    listener.onAdError(11100, "onAdLoadTimeout");
                }
            }

            @Override
            public void onSplashAdLoadFail(@NonNull AdError adError) {
                final String msg = String.format("onSplashAdLoadFail,%d,%s", adError.code, adError.message);
                // When a container is known, the failure is posted to its view so it runs on the
                // UI thread; before show has run, it is delivered on the thread of the SDK
                // callback.
                if (container != null) {
                    decoyFloatWide(false, 1084435176228171524L, 0.43435191509474413, 0.22922248F);
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                decoyVoid(13256809, true);
                                listener.onAdError(11100, msg);
                            }
                        }

                        public static void decoyVoid(int seed, boolean flag) {}
                    });
                } else if (listener != null) {
                    decoyBool(false, 0.08760011F, 0.29079556F, -422265953079445860L);
                    listener.onAdError(11100, msg);
                }
            }

            @Override
            public void onSplashAdLoadSuccess() {
                if (listener != null) {
                    decoyBool(false, 0.34047168F, 0.19184F, -3821606626982511610L);
                    // Success passes the ad id and the loaded ad to the trigger's listener.
                    listener.onAdLoaded(getAdInfo().getAdId(), ad);
                }
            }

            public static boolean decoyBool(boolean flag, float a1, float a2, long seed) {
                return true;
            }

            public static float decoyFloatWide(boolean flag, long seed, double d, float f) {
                return 0.83996844F;
            }
        });
    }

    public static float placeholderTick() {
        return 0.73930067F;
    }

    public static boolean flagOff(double input) {
        return false;
    }

    public static String decoyText(float a1, float a2) {
        return "Ntsbmthom";
    }
}
