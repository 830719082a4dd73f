/*
 * Wraps one mediated native express feed ad around a shared AdCacheTrigger. loadAd and showAd each
 * pass this object to the trigger as its delegate, and the delegate methods here do the work:
 * loadNativeAd fetches one ad, onNativeAdLoaded binds and renders a delivered ad, and onError
 * reports and forwards failures. Both entry points wait for the mediation SDK config to finish
 * loading before touching the trigger. A rendered ad view is placed in the container that showAd
 * stores, so showAd must run before a render can succeed.
 */
package ad.cache;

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

import ad.sdk.core.base.AdEventListener;
import ad.sdk.core.base.AdLoader3;
import sdk.callback.ResultCallback;
import ad.manager.AdManager;
import app.device.util.DeviceInfoUtil;
import app.device.util.DisplayUtils;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import com.adsdk.common.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;

public class FeedNativeAd extends BaseAdController implements AdLoader3, AdEventListener, AdCacheTrigger.AdDelegate<GMNativeAd, AdLoader3.AdLoadListener> {

    /**
     * The cache is keyed by the ad's channel, type 0 and the ad id, with a null id replaced by an
     * empty string.
     */
    public AdCacheTrigger nativeLoader;
    /**
     * Set by showAd. It receives the rendered express view, and it is emptied when the user picks
     * a dislike reason.
     */
    public ViewGroup container;

    public FeedNativeAd(QfqAdSlot slot, QfqAdInfo ad, Activity activity) {
        super(slot, ad, activity, false);
        // The reporter is built once here with ad type 0 and is updated later in onAdShow with
        // platform and ecpm data.
        reporter = QfqEventReporter.create(slot, 0, getAdInfo());
        String adId = getAdInfo().getAdId();
        nativeLoader = new AdCacheTrigger(getAdInfo().getChannel(), 0, adId == null ? "" : adId);
    }

    @Override
    public void onError(int code, String message, AdLoader3.AdLoadListener listener) {
        reportSimpleEvent("QFQFeedAd", "onError", message);
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    @Override
    public void loadAd(@NonNull ResultCallback callback) {
        // Before the config is ready, a one-shot callback is registered. It unregisters itself and
        // then makes the request, and the early return stops a second request. FeedNativeAd.this
        // is used because inside the anonymous class "this" is the callback.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    nativeLoader.requestAd(FeedNativeAd.this, callback);
                }
            });
            return;
        }
        nativeLoader.requestAd(this, callback);
    }

    @Override
    public void onNativeAdLoaded(GMNativeAd ad, AdLoadListener listener) {
        // Listeners are attached before render() so that the render success and failure callbacks
        // reach this object.
        bindNativeAd(ad, listener);
        ad.render();
    }

    public final void bindNativeAd(GMNativeAd nativeAd, AdLoader3.AdLoadListener listener) {
        nativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onAdClick() {
                reportSimpleEvent("QFQFeedAd", "onAdClicked", "");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                String requestId = null;
                // A platform id of 0 or less skips all enrichment. The show event is then reported
                // with no platform, ecpm or request id.
                if (nativeAd.getAdNetworkPlatformId() > 0) {
                    String csjCode = DeviceInfoUtil.getPlatformNameByType(nativeAd.getAdNetworkPlatformId());
                    if (!DeviceInfoUtil.isNullOrEmpty(csjCode)) {
                        reporter.platform(csjCode).codeId(nativeAd.getAdNetworkRitId()).extValue("csj_un");
                    }
                    // The show-time ecpm info is preferred because it also supplies the request
                    // id. Without it, the ad's own pre-ecpm is used and the request id stays null.
                    GMAdEcpmInfo info = nativeAd.getShowEcpm();
                    if (info != null) {
                        requestId = info.getRequestId();
                        reporter.ecpm(info.getPreEcpm());
                    } else {
                        reporter.ecpm(nativeAd.getPreEcpm());
                    }
                }
                reportEvent("QFQFeedAd", "onAdShow", "", requestId);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                // For example, code 40 with message "timeout" becomes "onRenderFail,40,timeout",
                // which is forwarded under the fixed code 11000.
                String errorMsg = String.format("onRenderFail,%d,%s", code, message);
                FeedNativeAd.this.onError(11000, errorMsg, listener);
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                if (nativeAd != null && nativeAd.getExpressView() != null) {
                    // Any previous content of the container is cleared first, so it holds only
                    // this ad's view.
                    container.removeAllViews();
                    container.addView(nativeAd.getExpressView());
                }
            }
        });

        // The dislike callback is wired only when the ad supports it. Choosing a reason empties
        // the container, and the other dislike events do nothing.
        if (nativeAd.hasDislike()) {
            nativeAd.setDislikeCallback(getActivity(), new TTDislikeCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value) {
                    if (container != null) {
                        container.removeAllViews();
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onRefuse() {
                }
            });
        }
    }

    @Override
    public void loadNativeAd(AdCacheTrigger.LoadCallback<GMNativeAd> listener) {
        //声明AdNative对象
        GMUnifiedNativeAd mTTAdNative = new GMUnifiedNativeAd(getActivity(), getAdInfo().getAdId());

        // Builds a request for one ad of style type 1. The slot's pixel width is converted to dp,
        // and a height of 0 is passed. The download type is 0 when the pop-confirm config is 0 and
        // 1 for any other value.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
            .setAdStyleType(1)
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            //期望模板广告view的size,单位dp
            .setImageAdSize(DisplayUtils.pxToDip(getActivity(), slot.getAdWidth()), 0)
            .setDownloadType(AdManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
            .setAdCount(1)
            .build();
        //加载广告
        mTTAdNative.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> ads) {
                // A null or empty list is reported as error 11000. Otherwise only the first ad is
                // passed on, keyed by the ad id.
                if (ads == null || ads.size() <= 0) {
                    if (listener != null) {
                        listener.onAdError(11000, "没广告返回");
                    }
                    return;
                }
                if (listener != null) {
                    listener.onAdLoaded(getAdInfo().getAdId(), ads.get(0));
                }
            }


            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                // For example, error 20001 with message "no fill" becomes "onAdLoadedFail,20001,no
                // fill", which is forwarded as code 11000.
                String errorMsg = String.format("onAdLoadedFail,%d,%s", adError.code, adError.message);
                if (listener != null) {
                    listener.onAdError(11000, errorMsg);
                }
            }
        });
    }

    @Override
    public void showAd(ViewGroup container, @NonNull AdLoader3.AdLoadListener listener, boolean remoteAdOnCallback) {
        // The container is stored before the config check, so the deferred path still has a target
        // for the view.
        this.container = container;
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    nativeLoader.addListener(FeedNativeAd.this, listener);
                }
            });
            return;
        }
        // The trigger is cancelled only when remoteAdOnCallback is false and the config was
        // already loaded; the deferred path above never cancels.
        if (!remoteAdOnCallback) {
            nativeLoader.cancel();
        }
        nativeLoader.addListener(this, listener);
    }

    @Override
    public void showAdDefault(ViewGroup viewGroup, @NonNull AdLoadListener listener) {
        // This passes true for remoteAdOnCallback, so the default show never cancels the trigger.
        showAd(viewGroup, listener, true);
    }

    @Override
    public void onDestroy() {

    }
}
