/*
 * Wraps an ATInterstitial in the AdListeners interstitial contract, with loading and showing
 * routed through an AdCache that takes this object as its delegate. registerListener and showAd
 * pass this object and the caller's listener to the cache. The cache-facing loadAsync creates and
 * loads an interstitial and reports it through the LoadCallback, and show attaches a display
 * listener before displaying a ready ad. Display events are reported through the shared reporter
 * and forwarded to the AdInteractionListener, and every error sent to that listener carries code
 * 12300.
 */
package ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

import adsdk.core.ad.api.AdEventListener;
import adsdk.core.ad.api.AdListeners;
import app.callback.LoadListener;
import ads.video.rewarded.LogUtils;
import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;
import ads.video.rewarded.DeviceInfo;

/**
 * 插屏
 */
public class InteractionAd extends BaseAdController implements AdListeners, AdEventListener, AdCache.AdDelegate<ATInterstitial, AdListeners.AdInteractionListener> {
    /**
     * Keyed by channel, type 3 and ad code, with an empty code when the ad id is null; this is the
     * same key CacheAdLoader.hasCachedInteraction checks.
     */
    public AdCache loader;
    /**
     * Overwritten on each loadAsync call; the load listener reads this field, not a local, when it
     * checks readiness.
     */
    public ATInterstitial interstitial;

    public InteractionAd(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
        // Event type 3 here matches the cache type given to AdCache below.
        reporter = QfqEventReporter.create(adSlot, 3, getAdInfo());
        String sdkTag = getAdInfo().getChannel();
        String codeId = getAdInfo().getAdId();
        codeId = codeId == null ? "" : codeId;
        loader = new AdCache<>(sdkTag, 3, codeId);
    }

    @Override
    public void registerListener(@NonNull LoadListener listener) {
        loader.requestAd(this, listener);
    }

    @Override
    public void showAd(ViewGroup container, @NonNull AdInteractionListener listener) {
        loader.addListener(this, listener);
    }

    /**
     * Builds a fresh interstitial for the configured ad id, and only its loaded and failed
     * callbacks do anything. Both failure cases go to the callback with code 12300; the SDK
     * failure message adds the SDK's own code and full error text.
     */
    @Override
    public void loadAsync(AdCache.LoadCallback<ATInterstitial> callback) {
        interstitial = new ATInterstitial(getActivity(), getAdInfo().getAdId());
        interstitial.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                LogUtils.logVerbose("InteractionAd_TAG", "onInterstitialAdLoaded");
                // A loaded event alone is not enough: the ad must also report isAdReady before it
                // is handed on with its ad id.
                if (interstitial != null && interstitial.isAdReady()) {
                    if (callback != null) {
                        callback.onLoaded(getAdInfo().getAdId(), interstitial);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(12300, "QFQInteractionAd Not Ready Error");
                    }
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                if (callback != null) {
                    String errMsg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    callback.onFailed(12300, errMsg);
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        });
        // Loading starts only after the listener is set, so the listener is already in place when
        // load results arrive.
        interstitial.load();
    }

    /**
     * Swaps the load-time listener for one built from the caller's listener before showing, so
     * display events reach that listener. An ad that is not ready is reported as an error instead
     * of shown. The parameter hides the field of the same name.
     */
    @Override
    public void show(ATInterstitial interstitial, AdListeners.AdInteractionListener listener) {
        if (interstitial != null && interstitial.isAdReady()) {
            interstitial.setAdListener(createAdListener(listener));
            interstitial.show(getActivity());
        } else {
            reportError(12300, "ATInterstitial is not isReady", listener);
        }
    }

    public final ATInterstitialExListener createAdListener(final AdListeners.AdInteractionListener listener) {
        return new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                reportEvent("QFQInteractionAd", "onAdClicked", "");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            // When the SDK supplies ad info with a non-empty source name, the reporter is filled
            // with platform, network placement id, ext value and eCPM before the show event is
            // reported, so that event carries them.
            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                if (null != atAdInfo) {
                    String platform = DeviceInfo.getAdSourceName(atAdInfo.getNetworkFirmId());
                    if (!DeviceInfo.isEmptyString(platform)) {
                        reporter.platform(platform)
                                .codeId(atAdInfo.getNetworkPlacementId())
                                .extValue("top_un");
                        reporter.ecpm(String.valueOf(atAdInfo.getEcpm()));
                    }
                }
                reportEvent("QFQInteractionAd", "onAdShow", "");
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            // Close only notifies dismissal; no event is reported.
            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            }

            // Video playback errors are reported and forwarded in the same way as a show attempt
            // on an ad that is not ready.
            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                String errMsg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                reportError(12300, errMsg, listener);
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }
        };
    }

    /**
     * Reports the message under onError, then forwards it to the listener with code 12300,
     * whatever code was passed in.
     */
    @Override
    public void reportError(int code, String msg, AdListeners.AdInteractionListener listener) {
        reportEvent("QFQInteractionAd", "onError", msg);
        if (listener != null) {
            listener.onError(12300, msg);
        }
    }
}
