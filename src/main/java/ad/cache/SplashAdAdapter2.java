/*
 * Wraps an AnyThink splash ad behind SplashAdLoader, loading through an AdCacheTrigger created for
 * type number 1. startLoad hands this adapter to the trigger; loadAd builds an ATSplashAd, sizes
 * the stored container to the screen and reports loaded, no-ad or timeout back through the
 * AdLoadListener. loadSplashAd and requestSplashAd store the container and register the callback
 * with the trigger; loadAd reads that container's layout params, so it must be set before loading.
 * showAd swaps the ad's listener by reflection for one that reports show, click and dismiss, and
 * shows at most once per adapter, guarded by adShown.
 */
package ad.cache;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashExListener;
import com.anythink.splashad.api.IATSplashEyeAd;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import sdk.core.common.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;

import ad.AdEventListener;
import ad.AdLoader;
import ad.SplashAdLoader;
import app.device.util.DeviceInfoUtil;
import app.device.util.LogUtils;

public class SplashAdAdapter2 extends BaseAdController implements SplashAdLoader, AdEventListener, AdCacheTrigger.AdDelegate<ATSplashAd, SplashAdLoader.SplashAdCallback> {

    /**
     * Set by loadAd and handed to the trigger on load; the load listener reads this field rather
     * than a local.
     */
    public ATSplashAd splashAd;

    public AdCacheTrigger loader;

    /**
     * Stored by requestSplashAd; loadAd resizes it and posts errors through it, and showAd shows
     * the ad inside it.
     */
    public ViewGroup container;

    /**
     * Becomes true after the first show call, blocks any later show and gates onAdShow forwarding;
     * nothing in this class resets it.
     */
    public boolean adShown = false;

    public SplashAdAdapter2(QfqAdSlot slot, QfqAdInfo adInfo, String requestId, Activity context) {
        super(slot, adInfo, context, false);
        this.reporter = QfqEventReporter.create(slot, 1, getAdInfo());
        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        // A null ad id becomes an empty string, so the trigger always gets a non-null id.
        this.loader = new AdCacheTrigger<>(channel, 1, adId == null ? "" : adId);
    }

    /**
     * Static accessor through which the anonymous show listener reads adShown.
     */
    public static boolean isAdShown(SplashAdAdapter2 adapter) {
        return adapter.adShown;
    }

    /**
     * 开始加载广告
     */
    @Override
    public void startLoad(@NonNull AdLoader.AdLoaderCallback callBack) {
        loader.requestAd(this, callBack);
    }

    @Override
    public void notifyError(int code, String message, SplashAdCallback callback) {
        reportSimpleEvent("QFQSplashAd", "onError", message);
        if (callback != null) {
            // The code argument is not forwarded; the callback always receives 12100 along with
            // the request id.
            callback.onError(12100, message, getRequestId());
        }
    }

    @Override
    public void loadSplashAd(ViewGroup container, @NonNull SplashAdCallback callback) {
        // Passing true keeps pending trigger work, because requestSplashAd cancels only when
        // addListener is false.
        requestSplashAd(container, callback, true);
    }


    @Override
    public void requestSplashAd(ViewGroup container, @NonNull SplashAdCallback callback, boolean addListener) {
        reportSimpleEvent("QFQSplashAd", "OnAdRequest", "");
        this.container = container;
        // Any visibility other than VISIBLE fails at once with 12100, before any trigger work,
        // though the container has already been stored.
        if (container.getVisibility() != View.VISIBLE) {
            callback.onError(12100, "启动图容器必须可见", getRequestId());
            return;
        }
        if (!addListener) {
            // With addListener false, pending work in the trigger is cancelled before the callback
            // is registered.
            loader.cancel();
        }
        loader.addListener(this, callback);
    }

    @Override
    public void showAd(ATSplashAd object, SplashAdCallback callback) {
        // Only the first call shows anything; later calls return silently, even with a different
        // ad object.
        if (!adShown) {
            try {
                // Swap the SDK's internal listener so show events reach this callback
                Field field = object.getClass().getDeclaredField("mListener");
                field.setAccessible(true);
                field.set(object, createListener(callback));
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // A reflection failure is only printed, and showing continues with whatever
                // listener the ad already had.
                e.printStackTrace();
            }
            LogUtils.debug("Splash_TopOn", "showAd in");
            object.show(getActivity(), container);
            // Set only after show returns, so an onAdShow the SDK delivered during show itself
            // would find it still false and would not be forwarded.
            adShown = true;
        }
    }

    public final ATSplashExListener createListener(SplashAdCallback callback) {
        return new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {

            }

            @Override
            public void onNoAdError(AdError adError) {
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                LogUtils.debug("QfqAdInfo", "AdId:" + getAdInfo().getAdId() + " splash:" + entity);
                LogUtils.debug("Splash_TopOn", "onAdShow");
                if (entity != null) {
                    String platform = DeviceInfoUtil.getPlatformNameByCode(entity.getNetworkFirmId());
                    if (!DeviceInfoUtil.isNullOrEmpty(platform)) {
                        reporter.platform(platform).codeId(entity.getNetworkPlacementId()).extValue("top_un");
                        reporter.ecpm(String.valueOf(entity.getEcpm()));
                    }
                }
                reportSimpleEvent("QFQSplashAd", "onAdShow", "");
                // Reporting happens on every show event, but the callback hears about it only once
                // adShown is true.
                if (callback != null && isAdShown(SplashAdAdapter2.this)) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                reportSimpleEvent("QFQSplashAd", "onAdClicked", "");
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, IATSplashEyeAd atSplashEyeAd) {
                LogUtils.debug("Splash_TopOn", "onAdDismiss");
                // Dismissal is reported as onAdTimeOver and reaches the callback as onTimeout.
                reportSimpleEvent("QFQSplashAd", "onAdTimeOver", "");
                if (callback != null) {
                    callback.onTimeout();
                }
            }

            @Override
            public void onAdLoadTimeout() {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo entity) {

            }
        };
    }

    @Override
    public void loadAd(AdCacheTrigger.AdLoadListener<ATSplashAd> callback) {
        LogUtils.debug("Splash_TopOn", "loadAdAsync");
        // The null request info and the 10000 value go to the constructor together with the load
        // listener, whose timeout case is handled in onAdLoadTimeout.
        splashAd = new ATSplashAd(getActivity(), getAdInfo().getAdId(), null, new ATSplashExListener() {

            @Override
            public void onAdLoaded(boolean isTimeout) {
                if (callback != null) {
                    // isTimeout is ignored; every loaded event hands the ad to the trigger.
                    callback.onAdLoaded(getAdInfo().getAdId(), splashAd);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                if (callback != null) {
                    String format = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    if (container != null) {
                        // With a container present, the error is posted to the view's message
                        // queue so it runs on the view's thread rather than inside the SDK
                        // callback.
                        container.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onAdError(12100, format);
                                }
                            }
                        });
                    } else {
                        if (callback != null) {
                            callback.onAdError(12100, format);
                        }
                    }
                }
            }

            @Override
            public void onAdShow(ATAdInfo entity) {

            }

            @Override
            public void onAdClick(ATAdInfo entity) {

            }

            @Override
            public void onAdDismiss(ATAdInfo entity, IATSplashEyeAd atSplashEyeAd) {

            }

            @Override
            public void onAdLoadTimeout() {
                // Same posting rule as onNoAdError: through the container when present, otherwise
                // reported directly.
                if (container != null) {
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onAdError(12100, "topon 超时");
                            }
                        }
                    });
                } else {
                    if (callback != null) {
                        callback.onAdError(12100, "topon 超时");
                    }
                }
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo entity) {

            }
        }, 10000);
        // container must be non-null here; its layout params take the full display width and
        // height in pixels, for example 1080 and 2340.
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.width = this.getActivity().getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = this.getActivity().getResources().getDisplayMetrics().heightPixels;
        Map<String, Object> map = new HashMap<>();
        // The same pixel sizes are passed to the SDK as key_width and key_height, so the ad is
        // requested at full-screen size.
        map.put("key_width", layoutParams.width);
        map.put("key_height", layoutParams.height);
        map.put("ad_click_confirm_status", true);
        splashAd.setLocalExtra(map);
        // Loading starts only after the local extras are set, so the request carries the size and
        // confirm settings.
        splashAd.loadAd();
    }
}
