/*
 * Loads and shows a splash ad through the GM mediation SDK, with requests and loaded ads passing
 * through an AdCache built from the channel and ad id. Callers either preload with
 * registerListener or ask for display with show(container, listener, ignoreTransCache). When
 * forced waterfall is on and the mediation config has not loaded yet, both wait for the config
 * callback before handing this controller to the cache. loadAsync and show(GMSplashAd, listener)
 * are the AdCache.AdDelegate side: the first fetches an ad and reports the result to a
 * LoadCallback, the second wires SDK display callbacks to the SplashAdListener and renders into
 * the stored container.
 */
package ad.adapter;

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

import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;

import adsdk.core.ad.api.AdEventListener;
import adsdk.core.ad.api.AdSlotHandler;
import adsdk.core.ad.api.AdSlotHandler.SplashAdListener;
import app.callback.LoadListener;
import app.ads.core.AdSdkManager;
import ads.video.rewarded.AdSelector;
import ads.video.rewarded.DensityUtil;
import ads.video.rewarded.DeviceInfo;

/**
 * 开屏广告的控制
 */
public class GmSplashAd extends BaseAdController implements AdSlotHandler, AdEventListener,AdCache.AdDelegate<GMSplashAd, SplashAdListener> {
    //是否已经展示过广告
    public boolean adShown;

    /**
     * Cache that every request goes through; registerListener calls requestAd on it, and show adds
     * the listener to it.
     */
    public AdCache<GMSplashAd, SplashAdListener> loader;
    /**
     * Holds the container from the last show(container, listener, ignoreTransCache) call. show() renders into it, and load failures
     * are posted through it.
     */
    public ViewGroup container;

    public GmSplashAd(QfqAdSlot adSlot, QfqAdInfo adInfo, String subPlatform, Activity activity) {
        super(adSlot, adInfo, subPlatform, activity, false);
        adShown = false;
        // The inherited reporter is built from the slot and ad info here, and onAdShow later fills
        // in platform, code id and eCPM on it before reporting.
        reporter = QfqEventReporter.create(adSlot, 1, getAdInfo());

        String adId = getAdInfo().getAdId();
        // A null ad id becomes an empty string, so the cache is never given a null id.
        if (adId == null) {
            adId = "";
        }
        loader = new AdCache<>(getAdInfo().getChannel(), 1, adId);
    }

    @Override
    public void show(ViewGroup container, @NonNull SplashAdListener listener) {
        // Passes ignoreTransCache as true, so this form never calls loader.stop() before adding
        // the listener.
        show(container, listener, true);
    }

    @Override
    public void show(GMSplashAd ad, SplashAdListener listener) {
        // The SDK listener is attached before showAd(container) runs, so callbacks from that
        // display reach this wrapper.
        ad.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdShow() {
                String networkRequestId = null;
                // Platform, code id and eCPM are filled in only when the ad reports a positive
                // network platform id; otherwise the show event goes out with a null request id.
                if (ad.getAdNetworkPlatformId() > 0) {
                    String platform = DeviceInfo.getAdPlatformName(ad.getAdNetworkPlatformId());
                    if (!DeviceInfo.isEmptyString(platform)) {
                        reporter.platform(platform).codeId(ad.getAdNetworkRitId()).extValue("csj_un");
                    }
                    // The eCPM from getShowEcpm is preferred, and its request id goes into the
                    // show report; without it the ad's pre-eCPM is used and the request id stays
                    // null.
                    GMAdEcpmInfo ecpmInfo = ad.getShowEcpm();
                    if (ecpmInfo != null) {
                        networkRequestId = ecpmInfo.getRequestId();
                        reporter.ecpm(ecpmInfo.getPreEcpm());
                    } else {
                        reporter.ecpm(ad.getPreEcpm());
                    }
                }
                reportEventWithRequest("QFQSplashAd", "onAdShow", "",networkRequestId);
                // adShown lets onAdShow reach the listener at most once per controller, even
                // across repeated SDK callbacks; nothing in this class resets it.
                if (listener != null && !adShown) {
                    listener.onAdShow();
                    adShown = true;
                }
            }

            @Override
            public void onAdShowFail(AdError adError) {
                // For example, code 20005 with message "x" gives "onAdShowFail,20005,x", which
                // becomes the onError message.
                String errMsg = String.format("onAdShowFail,%d,%s", adError.code, adError.message);
                reportError(11100, errMsg, listener);
            }

            @Override
            public void onAdClicked() {
                reportEvent("QFQSplashAd", "onAdClicked", "");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdDismiss() {
                // Dismissal is reported under the event name onAdTimeOver and forwarded to the
                // listener as onTimeout.
                reportEvent("QFQSplashAd", "onAdTimeOver", "");
                if (listener != null) {
                    listener.onTimeout();
                }
            }

            @Override
            public void onAdSkip() {
                reportEvent("QFQSplashAd", "onAdSkip", "");
                if (listener != null) {
                    listener.onSkip();
                }
            }
        });
        ad.showAd(container);
    }

    @Override
    public void reportError(int errorCode, String errMessage, SplashAdListener listener) {
        reportEvent("QFQSplashAd", "onError", errMessage);
        if (listener != null) {
            listener.onError(11100, errMessage, getAdChannel());
        }
    }

    @Override
    public void registerListener(@NonNull LoadListener listener) {
        // The config callback unregisters itself before requesting, so one config load triggers
        // only one requestAd from this registration.
        if (isForceWaterfall() && !GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.requestAd(GmSplashAd.this, listener);
                }
            });
        }else{
            loader.requestAd(this, listener);
        }
    }

    /**
     * 发起广告请求
     *
     * @param container        控件容器
     * @param listener         监听器
     * @param ignoreTransCache 为false时先停止loader
     */
    @Override
    public void show(final ViewGroup container, @NonNull final SplashAdListener listener, boolean ignoreTransCache) {
        // The request event is logged before the visibility check, so rejected calls are reported
        // too.
        reportEvent("QFQSplashAd", "OnAdRequest", "");
        // The container is stored before the check, so even a rejected container becomes the
        // target used by later load-failure callbacks.
        this.container = container;
        // Only VISIBLE passes; INVISIBLE and GONE both end with onError and no request.
        if (container.getVisibility() != View.VISIBLE) {
            listener.onError(11100, "启动图容器必须可见", getAdChannel());
            return;
        }

        // With ignoreTransCache false, loader.stop() runs before the new listener is added.
        if (!ignoreTransCache) {
            loader.stop();
        }

        //强制瀑布流并且GM配置没有准备好，所以要走异步的情况
        if (isForceWaterfall() && !GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.addListener(GmSplashAd.this, listener);
                }
            });
        } else {     //这里同步发起广告请求
            loader.addListener(GmSplashAd.this, listener);
        }
    }

    /**
     * Forced waterfall holds only when the config value is exactly 1; any other value takes the
     * path with fallback ids.
     */
    public final boolean isForceWaterfall() {
        return AdSdkManager.getInstance().getAdConfigModel().getIsForceWaterfall() == 1;
    }

    @Override
    public void loadAsync(final AdCache.LoadCallback<GMSplashAd> callback) {
        final GMSplashAd splashAd = new GMSplashAd(getActivity(), getAdInfo().getAdId());
        //创建开屏广告请求参数
        final int width = this.slot.getAdWidth() == 0 ? DensityUtil.getScreenWidth(getActivity()) : slot.getAdWidth();
        final int height = this.slot.getAdHeight() == 0 ? DensityUtil.getScreenHeight(getActivity()) : slot.getAdHeight();
        // Load timeout is 10000 ms; download type is 0 when the pop-confirm config is 0 and 1 for
        // any other value.
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(width, height)    //开屏广告的宽高
                .setMuted(false)  //设置是否静音，true为静音
                .setTimeOut(10000).setVolume(1f)  //10s超时时间，超时会走onAdLoadTimeout回调
                .setSplashButtonType(1)  //设置开屏按钮样式
                .setDownloadType(  // 设置下载类型，按配置决定是否弹窗确认
                        AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ?
                                0 : 1) .build();
        // Outside forced waterfall, both the csj platform id and the splash bottom code are
        // required; if either is empty, the callback fails with 11100 before any SDK load starts.
        if (!isForceWaterfall()) {
            String trickPid = AdSelector.getPlatformId("csj");
            String bottomPid = null;
            if (AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable() != null &&
                !DeviceInfo.isEmptyString(
                    AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable().getSplashBottomCode())) {
                bottomPid = AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable().getSplashBottomCode();
            }
            if(DeviceInfo.isEmptyString(trickPid) || DeviceInfo.isEmptyString(bottomPid)){
                if (callback != null) {
                    callback.onFailed(11100, "兜底广告位为空");
                }
                return;
            }
            // Both ids go to the SDK as Pangle network request info alongside the slot.
            PangleNetworkRequestInfo pangleNetworkRequestInfo = new PangleNetworkRequestInfo(trickPid, bottomPid);
            splashAd.loadAd(adSlot, pangleNetworkRequestInfo, new GMSplashAdLoadCallback() {
                @Override
                public void onSplashAdLoadSuccess() {
                    if (callback != null) {
                    // On success the cache receives the ad id together with the loaded GMSplashAd,
                    // which it can later pass to show(ad, listener).
                    callback.onLoaded(getAdInfo().getAdId(),splashAd);
                }
                }

                @Override
                public void onSplashAdLoadFail(@NonNull AdError adError) {
                    String errMsg = String.format("onSplashAdLoadFail,%d,%s", adError.code, adError.message);
                    // View.post delivers the failure later on the view's UI thread; with no stored
                    // container the callback runs directly on the SDK's calling thread.
                    if (GmSplashAd.this.container != null) {
                        GmSplashAd.this.container.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onFailed(11100, errMsg);
                                }
                            }
                        });
                    } else {
                        if (callback != null) {
                            callback.onFailed(11100, errMsg);
                        }
                    }
                }

                @Override
                public void onAdLoadTimeout() {
                    if (callback != null) {
                        callback.onFailed(11100, "onAdLoadTimeout");
                    }
                }
            });
        }else{
            // In forced-waterfall mode no network request info is passed, so the SDK relies on the
            // mediation config; the callbacks behave the same as in the other branch.
            splashAd.loadAd(adSlot, null, new GMSplashAdLoadCallback() {
                @Override
                public void onSplashAdLoadSuccess() {
                    if (callback != null) {
                        callback.onLoaded(getAdInfo().getAdId(),splashAd);
                    }
                }

                @Override
                public void onSplashAdLoadFail(@NonNull AdError adError) {
                    String errMsg = String.format("onSplashAdLoadFail,%d,%s", adError.code, adError.message);
                    if (GmSplashAd.this.container != null) {
                        GmSplashAd.this.container.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onFailed(11100, errMsg);
                                }
                            }
                        });
                    } else {
                        if (callback != null) {
                            callback.onFailed(11100, errMsg);
                        }
                    }
                }

                @Override
                public void onAdLoadTimeout() {
                    if (callback != null) {
                        callback.onFailed(11100, "onAdLoadTimeout");
                    }
                }


            });
        }
    }

}
