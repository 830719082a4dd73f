/*
 * Adapts a mediation SDK native (feed) ad to the app's FeedAd interface, waiting for the SDK's
 * remote configuration before any loading or listener work starts. registerListener and
 * setAdListener hand this adapter to a shared AdCache as its delegate. That delegate role covers
 * loadAsync (fetch one native ad), reportError (log and forward failures) and show (attach event
 * listeners). Each of these entry points first checks GMMediationAdSdk.configLoadSuccess(). If the
 * config is not ready, it registers a one-shot config callback and runs the same step once the
 * config arrives.
 */
package ad.adapter;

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

import adsdk.core.ad.api.AdEventListener;
import adsdk.core.ad.api.FeedAd;
import app.callback.LoadListener;
import app.ads.core.AdSdkManager;
import ads.video.rewarded.DensityUtil;
import ads.video.rewarded.DeviceInfo;
import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;

/**
 * Implements AdCache.AdDelegate typed on GMNativeAd and FeedAdListener, so the cache can call back
 * into loadAsync, reportError and show with this SDK's ad objects.
 */
public class GromoreFeedAdapter extends BaseAdController implements FeedAd, AdEventListener, AdCache.AdDelegate<GMNativeAd, FeedAd.FeedAdListener>{
    /**
     * Cache built once per adapter in the constructor and shared by registerListener and
     * setAdListener.
     */
    public AdCache loader;

    public GromoreFeedAdapter(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);

        // Reporter type 0 is used for feed events; the splash adapter creates its reporter with
        // type 1 instead.
        reporter = QfqEventReporter.create(slot, 0, getAdInfo());

        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        // A null ad id becomes an empty string, so AdCache always receives a non-null id.
        if(adId==null)
            adId = "";
        loader = new AdCache<>(channel,0,adId);
    }

    @Override
    public void setLoadCallback(FeedLoadCallback callback) {
        // A null callback returns early, so no config callback is registered for nobody.
        if(callback==null)
            return;

        //等待sdk配置
        if (GMMediationAdSdk.configLoadSuccess()) {
            callback.onConfigReady();
        } else {
            // The callback unregisters itself before notifying, so this one-shot listener is not
            // kept by the SDK after the first config load.
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    callback.onConfigReady();
                }
            });
        }

    }

    @Override
    public void loadAsync(AdCache.LoadCallback<GMNativeAd> loadCallback) {
        // A new native loader is created per call, keyed by the ad id from getAdInfo().
        GMUnifiedNativeAd mTTAdNative = new GMUnifiedNativeAd(getActivity(),getAdInfo().getAdId());

        // The slot size is converted from the slot's pixel width and height to dp. The download
        // type is 0 only when the app config's pop-confirm value is 0 and 1 for any other value.
        // Exactly one ad is requested.
        GMAdSlotNative adSlotNative = new GMAdSlotNative.Builder()
                .setAdStyleType(2)
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())//百度优化参数
                .setImageAdSize(DensityUtil.pxToDp(getActivity(), slot.getAdWidth()), DensityUtil.pxToDp(getActivity(), slot.getAdHeight()))
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1)
                .setAdCount(1)
                .build();
        mTTAdNative.loadAd(adSlotNative,new GMNativeAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> list) {
                // Only the first ad of the list is delivered, tagged with the ad id. An empty or
                // null list is reported as failure 11000.
                if (list != null && list.size() > 0) {
                    if (loadCallback != null)
                        loadCallback.onLoaded(getAdInfo().getAdId(), list.get(0));
                } else {
                    if (loadCallback != null)
                        loadCallback.onFailed(11000, "没广告返回");
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                // For example, SDK error code 3 with message "x" becomes "onAdLoadedFail,3,x". It
                // is sent with the same code 11000 as the empty-list case.
                String error = String.format("onAdLoadedFail,%d,%s", adError.code, adError.message);
                if (loadCallback != null)
                    loadCallback.onFailed(11000, error);
            }
        });

    }

    @Override
    public void reportError(int code, String msg, FeedAdListener adListener) {
        // The event is logged before the listener is called, so it is recorded even when
        // adListener is null.
        reportEvent("QFQFeedAd", "onError", msg);
        if(adListener!=null) {
            adListener.onError(code, msg);
        }
    }

    @Override
    public void setAdListener(FeedAdListener listener) {
        //等待sdk配置
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // Like setLoadCallback, the listener is added to the cache only after the SDK config
            // has loaded; the callback removes itself first so the add runs once.
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.addListener(GromoreFeedAdapter.this,listener);
                }
            });
        } else {
            loader.addListener(GromoreFeedAdapter.this,listener);
        }

    }

    /**
     * Installs click and show handlers on the ad, then calls onRender right away, before any show
     * event, so the caller can attach the ad's view.
     */
    public final void setNativeListener(GMNativeAd ad, FeedAdListener listener) {
        ad.setNativeAdListener(new GMNativeAdListener() {
                        @Override
                        public void onAdClick() {
                            reportEvent("QFQFeedAd", "onAdClicked", "");
                            if(listener!=null)
                                listener.onAdClicked();
                        }

                        @Override
                        public void onAdShow() {
                            String requestId = null;
                            // Platform name, code id and eCPM are filled into the reporter only
                            // when the ad reports a positive network platform id; otherwise the
                            // show is reported with a null request id.
                            if(ad.getAdNetworkPlatformId() > 0 ){
                                String platformName = DeviceInfo.getAdPlatformName(ad.getAdNetworkPlatformId());
                                // The platform, code id and extValue are set only for a non-empty
                                // platform name, but the eCPM below is set in either case.
                                if(!DeviceInfo.isEmptyString(platformName)) {
                                    reporter.platform(platformName)
                                            .codeId(ad.getAdNetworkRitId())
                                            .extValue("csj_un");
                                }
                                // The show-time eCPM info supplies both the request id and the
                                // eCPM. Without it, the ad's own pre-eCPM is used and the request
                                // id stays null.
                                GMAdEcpmInfo showEcpm = ad.getShowEcpm();
                                if(showEcpm!=null) {
                                    requestId = showEcpm.getRequestId();
                                    reporter.ecpm(showEcpm.getPreEcpm());
                                } else {
                                    reporter.ecpm(ad.getPreEcpm());
                                }
                            }
                            //自动填充requestId信息
                            reportEventWithRequest( "QFQFeedAd", "onAdShow", "",requestId);
                        }
                    });

                    if(listener!=null)
                        listener.onRender(ad);
    }

    @Override
    public void registerListener(@NonNull LoadListener callback) {
        // Ad requests go through the cache with this adapter as delegate, deferred until the SDK
        // config has loaded.
        if(!GMMediationAdSdk.configLoadSuccess()){
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.requestAd(GromoreFeedAdapter.this,callback);
                }
            });
        } else {
            loader.requestAd(GromoreFeedAdapter.this,callback);
        }
    }

    /**
     * Showing only wires listeners; the rendering itself is left to the listener's onRender.
     */
    @Override
    public void show(GMNativeAd nativeAd, FeedAdListener adLister) {
        setNativeListener(nativeAd,adLister);
    }

}
