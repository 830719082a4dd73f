/*
 * Wraps a TopOn ATInterstitial so it can be cached and shown through an AdCacheTrigger. load and
 * show do not touch the SDK directly; they pass this object and the caller's callback or listener
 * to the trigger. loadAd, showAd and notifyError are the delegate methods this object supplies.
 * loadAd creates and loads an ATInterstitial and reports the loaded instance or an error to the
 * trigger's listener. showAd checks readiness, sets a show-phase listener and displays the ad, and
 * createListener turns SDK events into reports and AdListener calls.
 */
package ad.cache;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

import ad.AdEventListener;
import ad.AdListenerHolder;
import sdk.callback.ResultCallback;
import app.device.util.DeviceInfoUtil;
import app.device.util.LogUtils;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import sdk.ads.core.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;

public class InterstitialAdImpl extends BaseAdController implements AdListenerHolder, AdEventListener, AdCacheTrigger.AdDelegate<ATInterstitial, AdListenerHolder.AdListener> {
    /**
     * Holds the instance made by the latest loadAd call; each call replaces it.
     */
    public ATInterstitial interstitial;
    /**
     * Cache trigger keyed by channel, type 3 and ad id; load and show both go through it.
     */
    public AdCacheTrigger loader;

    public InterstitialAdImpl(QfqAdSlot adSlot2, QfqAdInfo adInfo, Activity activityContext) {
        super(adSlot2, adInfo, activityContext, false);
        // The reporter is created with code 3, the same type used for the cache key below.
        super.reporter = QfqEventReporter.create(adSlot2, 3, getAdInfo());
        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        int type = 3;
        // A null ad id becomes the empty key, matching how CacheAdLoader.checkAdCache builds its
        // key.
        String adKey = adId == null ? "" : adId;
        loader = new AdCacheTrigger<ATInterstitial, AdListenerHolder.AdListener>(channel, type, adKey);
    }

    @Override
    public void show(ViewGroup container, @NonNull AdListener adListener) {
        // Showing goes through the trigger, which is given this object and the listener, rather
        // than calling showAd directly.
        loader.addListener(this, adListener);
    }

    @Override
    public void load(@NonNull ResultCallback callback) {
        loader.requestAd(this, callback);
    }

    /**
     * Builds the listener used while showing. It reports clicks, shows and video errors, forwards
     * dismissal, and leaves load-phase callbacks empty.
     */
    public final ATInterstitialExListener createListener(AdListener callback) {
        return new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdClicked(ATAdInfo adInfo) {
                reportSimpleEvent("QFQInteractionAd", "onAdClicked", "");
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo adInfo) {
                if (adInfo != null) {
                    String platformName = DeviceInfoUtil.getPlatformNameByCode(adInfo.getNetworkFirmId());
                    if (!DeviceInfoUtil.isNullOrEmpty(platformName)) {
                        // The platform, placement id, "top_un" and eCPM are set on the reporter
                        // before the show event is reported below.
                        reporter.platform(platformName).codeId(adInfo.getNetworkPlacementId()).extValue("top_un");
                        reporter.ecpm(String.valueOf(adInfo.getEcpm()));
                    }
                }
                reportSimpleEvent("QFQInteractionAd", "onAdShow", "");
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo adInfo) {
                if (callback != null) {
                    callback.onDismiss();
                }
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
            }

            @Override
            public void onInterstitialAdLoaded() {
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // The SDK code and full error text are merged into one message string; the
                // listener still gets the fixed code 12300.
                String msg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                notifyError(12300, msg, callback);
            }

        };
    }

    @Override
    public void notifyError(int code, String msg, AdListener callback) {
        // The code parameter is ignored: the report carries only the message, and the listener
        // always receives 12300.
        reportSimpleEvent("QFQInteractionAd", "onError", msg);
        if (callback != null) {
            callback.onError(12300, msg);
        }
    }

    @Override
    public void showAd(ATInterstitial interstitial, AdListener callback) {
        // Requires both a non-null instance and isAdReady(); otherwise the listener gets error
        // 12300 and nothing is shown.
        if (interstitial != null && interstitial.isAdReady()) {
            // Sets the show-phase listener before show(), so display events go to createListener's
            // handlers instead of the load-phase listener.
            interstitial.setAdListener(createListener(callback));
            interstitial.show(getActivity());
        } else {
            this.notifyError(12300, "ATInterstitial is not isReady", callback);
        }
    }

    @Override
    public void loadAd(AdCacheTrigger.AdLoadListener<ATInterstitial> loadListener) {
        // A new instance is created on every call, using the ad id from the ad info.
        interstitial = new ATInterstitial(getActivity(), getAdInfo().getAdId());
        interstitial.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                LogUtils.debug("InteractionAd_TAG", "onInterstitialAdLoaded");
                // Readiness is checked again after the loaded event, so a loaded but not-ready ad
                // is reported as error 12300 instead of being handed to the cache.
                if (interstitial != null && interstitial.isAdReady()) {
                    if (loadListener != null) {
                        loadListener.onAdLoaded(getAdInfo().getAdId(), interstitial);
                    }
                } else {
                    if (loadListener != null) {
                        loadListener.onAdError(12300, "QFQInteractionAd Not Ready Error");
                    }
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                if (loadListener != null) {
                    String msg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    loadListener.onAdError(12300, msg);
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo adInfo) {
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo adInfo) {
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo adInfo) {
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
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }
        });
        // load() is called only after the listener is attached, so the loaded and load-fail events
        // reach the code above.
        interstitial.load();
    }

}
