/*
 * Loads one native feed ad through the ATNative SDK and shows it inside a caller-supplied
 * container. requestAd and showInContainer pass this adapter to adLoader, which as an
 * AdLoaderListener it serves through loadAd, showAd and notifyError. loadAd keeps the loaded
 * NativeAd in nativeAd. showAd renders an ad into the single reusable adView, attaches event
 * listeners and reports impressions and clicks through reporter. The container field is shared
 * state: showInContainer sets it, showAd adds the view to it, and the close button empties it.
 */
package ad.cache;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import java.util.HashMap;
import java.util.Map;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import ads.platform.sdk.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;
import adsdk.mediation.core.api.AdEventListener;
import adsdk.mediation.core.api.AdLoader3;
import sdk.callback.ResultCallback;
import app.device.util.DeviceInfoUtil;
import app.device.util.DisplayUtils;

public class FeedAdapter extends BaseAdController implements AdLoader3, AdEventListener, AdLoader.AdLoaderListener<NativeAd, AdLoader3.AdLoadListener> {
    public AdLoader adLoader;
    public ATNative nativeLoader = null;
    public NativeAd nativeAd;
    public ATNativeAdView adView;
    public ViewGroup container;
    public NativeExpressAdRenderer viewBinder;

    public FeedAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
        nativeAd = null;
        reporter = QfqEventReporter.create(adSlot, 0, getAdInfo());
        viewBinder = new NativeExpressAdRenderer(getActivity());
        adView = new ATNativeAdView(getActivity());
        // A null ad id is replaced by an empty string, so the loader is always built with a
        // non-null id.
        adLoader = new AdLoader<>(getAdInfo().getChannel(), 0, getAdInfo().getAdId() == null ? "" : getAdInfo().getAdId());
    }

    @Override
    public void loadAd(final AdLoader.AdLoadCallback<NativeAd> loadCallback) {
        nativeLoader = new ATNative(getActivity(), getAdInfo().getAdId(), new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // nativeLoader is assigned before makeAdRequest runs, so this branch passes the
                // loaded ad on. The else branch reports error 12000 with a fixed message.
                if (nativeLoader != null) {
                    // The ad is kept in the field as well as handed to the callback, so later code
                    // can reach the last loaded ad.
                    nativeAd = nativeLoader.getNativeAd();
                    if (loadCallback != null) {
                        loadCallback.onAdLoaded(getAdInfo().getAdId(), nativeAd);
                    }
                } else {
                    if (loadCallback != null) {
                        loadCallback.onAdError(12000, "没广告返回");
                    }
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // The SDK's code and full error text are packed into one message, but the callback
                // always gets code 12000.
                String errorMsg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                if (loadCallback != null) {
                    loadCallback.onAdError(12000, errorMsg);
                }
            }
        });
        // Width is the screen width minus a 76dp margin. With a 1080px screen at density 3, 76dp
        // is 228px, which gives 852px.
        int realWidth = DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dipToPx(getActivity(), 76.0F);
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", realWidth);             //view的宽
        // Height is 80% of the width, truncated: 852 * 0.8 = 681.6, which becomes 681.
        localMap.put("key_height", (int) (realWidth * 0.8));           //view的高
        localMap.put("tt_image_height", 0);           //图片的高
        localMap.put("gdtad_height", -2);              //优量汇图片高
        // The size hints must be set on the loader before makeAdRequest, or the request goes out
        // without them.
        nativeLoader.setLocalExtra(localMap);
        nativeLoader.makeAdRequest();
    }

    @Override
    public void showAd(NativeAd ad, AdLoader3.AdLoadListener adListener) {
        if (adView != null) {
            adView.removeAllViews();
            // The view is added only once per container: one still held by an earlier container is
            // moved into the current one. Later shows into the same container keep its first
            // layout size. showInContainer must have set the container before the first show.
            if (adView.getParent() != null && adView.getParent() != container) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // Uses the same width and height formula as loadAd, so the view matches the size the
            // ad was requested at.
            if (adView.getParent() == null) {
                int screenWidth = DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dipToPx(getActivity(), 76.0F);
                int screenHeight = (int) (screenWidth * 0.8);
                container.addView(adView, new ViewGroup.LayoutParams(screenWidth, screenHeight));
            }
        }
        // Listeners are bound before render and prepare, so an impression fired while preparing
        // still reaches adListener.
        bindEventListener(ad, adListener);
        // A render failure is swallowed. The view is still made visible and prepared, and may show
        // nothing.
        try {
            ad.renderAdView(adView, viewBinder);
        } catch (Exception ignored) {

        }
        adView.setVisibility(View.VISIBLE);
        ad.prepare(adView, null, null);
    }

    @Override
    public void notifyError(int errCode, String errMsg, AdLoader3.AdLoadListener adListener) {
        reportSimpleEvent("QFQFeedAd", "onError", errMsg);
        if (adListener != null) {
            adListener.onError(errCode, errMsg);
        }
    }

    /**
     * On impression, platform name, placement id and eCPM are added to reporter only when the
     * network id maps to a non-empty platform name. The close button empties the container, which
     * also detaches adView, so the next showAd adds it again.
     */
    public final void bindEventListener(final NativeAd nativeAd, final AdLoader3.AdLoadListener adListener) {

        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onAdImpressed(ATNativeAdView atView, ATAdInfo entity) {
                if (entity != null) {
                    String platform = DeviceInfoUtil.getPlatformNameByCode(entity.getNetworkFirmId());
                    if (!DeviceInfoUtil.isNullOrEmpty(platform)) {
                        reporter.platform(platform).codeId(entity.getNetworkPlacementId()).extValue("top_un");
                        reporter.ecpm(String.valueOf(entity.getEcpm()));
                    }
                }
                reportSimpleEvent("QFQFeedAd", "onAdShow", "");
                if (adListener != null) {
                    adListener.onAdShow();
                }
            }

            @Override
            public void onAdClicked(ATNativeAdView atView, ATAdInfo entity) {
                reportSimpleEvent("QFQFeedAd", "onAdClicked", "");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdVideoStart(ATNativeAdView atView) {

            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atView) {

            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atView, int i) {

            }

            @Override
            public void onDeeplinkCallback(ATNativeAdView atView, ATAdInfo entity, boolean isSuccess) {

            }

        });

        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                if (container != null) {
                    // Clears every child of the container, not only adView. After this, adView has
                    // no parent.
                    container.removeAllViews();
                }
            }
        });
    }

    @Override
    public void show(ViewGroup container, @NonNull AdLoader3.AdLoadListener listener) {
        // Passes isFilterAd as true, so a pending load on adLoader is not cancelled.
        showInContainer(container, listener, true);
    }

    @Override
    public void requestAd(@NonNull ResultCallback callback) {
        adLoader.requestAd(this, callback);
    }

    @Override
    public void showInContainer(ViewGroup container, @NonNull AdLoadListener listener, boolean isFilterAd) {
        // Must be stored before adLoader can call showAd, which adds the view to this container.
        this.container = container;
        // When filtering is off, any earlier request on adLoader is cancelled before the new
        // listener is registered.
        if (!isFilterAd) {
            adLoader.cancel();
        }
        adLoader.addListener(this, listener);
    }

    @Override
    public void release() {

    }
}
