/*
 * Wraps an AnyThink ATInterstitial as a full-screen ad for slot type 5 and acts as the delegate of
 * an AdCache. loadAsync creates a fresh ATInterstitial and starts its load. It tells the cache's
 * LoadCallback whether the ad loaded, using code 12300 for failures. doShow schedules a timeout
 * and registers this adapter and the caller's FullVideoAdListener with the cache. show, the
 * delegate method that receives a loaded ad, swaps in a listener from createVideoListener so that
 * show-time events reach the caller and the event reporter.
 */
package ad.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;

import adsdk.core.ad.api.AdCallbacks;
import adsdk.core.ad.api.AdCallbacks.FullVideoAdListener;
import adsdk.core.ad.api.AdEventListener;
import app.callback.LoadListener;
import ads.video.rewarded.AdSelector;
import ads.video.rewarded.DeviceInfo;
import ads.video.rewarded.LogUtils;

public class InterstitialAdapter extends BaseAdController
        implements AdCallbacks, AdEventListener,
        AdCache.AdDelegate<ATInterstitial, FullVideoAdListener> {

    /**
     * Built from the channel, type 5 and the ad id, with an empty string when the id is null.
     * registerListener asks it to request an ad, and doShow registers a show listener with it.
     */
    public AdCache<ATInterstitial, FullVideoAdListener> requestHelper;
    /**
     * Holds the latest ad created by loadAsync, and each call replaces it. The load callback reads
     * this field rather than a captured copy, so it always checks the newest ad.
     */
    public ATInterstitial interstitialAd;

    public InterstitialAdapter(QfqAdSlot qfqAdSlot, QfqAdInfo adConfig,
                               String floorPriceStr, Activity activity) {
        super(qfqAdSlot, adConfig, floorPriceStr, activity, true);
        // Type 5 here matches the AdCache type below and the video count incremented in
        // onInterstitialAdShow.
        reporter = QfqEventReporter.create(qfqAdSlot, 5, getAdInfo());
        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        requestHelper = new AdCache<>(
                channel,
                5,
                adId == null ? "" : adId
        );
    }

    @Override
    public void loadAsync(AdCache.LoadCallback<ATInterstitial> listener) {
        interstitialAd = new ATInterstitial(getActivity(), getAdInfo().getAdId());
        interstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // A load callback alone is not enough: the ad must also report isAdReady.
                // Otherwise the cache is told the load failed, with code 12300.
                if (interstitialAd != null && interstitialAd.isAdReady()) {
                    if (listener != null) {
                        listener.onLoaded(getAdInfo().getAdId(), interstitialAd);
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed(12300, "QFQInteractionAd Not Ready Error");
                    }
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // Cancels the inherited adLoader before reporting the failure.
                releaseHelper();
                if (listener != null) {
                    String errorMsg = String.format("errCode:%s,errMsg:%s",
                            adError.getCode(),
                            adError.getFullErrorInfo());
                    listener.onFailed(12300, errorMsg);
                }
            }

            // Show-time events are ignored here, because show installs the listener from
            // createVideoListener to handle them.
            @Override
            public void onInterstitialAdClicked(ATAdInfo adInfo) {}

            @Override
            public void onInterstitialAdShow(ATAdInfo adInfo) {}

            @Override
            public void onInterstitialAdClose(ATAdInfo adInfo) {}

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {}

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {}

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo adInfo) {}

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {}

            @Override
            public void onInterstitialAdVideoError(AdError adError) {}
        });

        interstitialAd.load();
    }

    /**
     * Builds the listener that is installed at show time. Each forward to the caller is
     * null-checked, so reporting still happens when the listener is null.
     */
    public final ATInterstitialExListener createVideoListener(FullVideoAdListener listener) {
        return new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdClicked(ATAdInfo adInfo) {
                reportEvent("QFQFullScreenVideoAd", "onAdClicked", "");
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo adInfo) {
                LogUtils.logVerbose("QfqAdInfo", "fullscreen:" + adInfo);
                LogUtils.logVerbose("QfqAdInfo", "fullscreen adcode:"+String.valueOf(slot.getAdCode())+" code:"+getAdInfo().getAdId());
                // Platform, placement id, the top_un marker and eCPM are set on the reporter only
                // when ad info arrives with a non-empty source name. Otherwise the onAdShow event
                // below goes out with whatever the reporter already held.
                if (adInfo != null) {
                    String platform = DeviceInfo.getAdSourceName(adInfo.getNetworkFirmId());
                    if (!DeviceInfo.isEmptyString(platform)) {
                        reporter.platform(platform).codeId(adInfo.getNetworkPlacementId()).extValue("top_un");
                        reporter.ecpm(String.valueOf(adInfo.getEcpm()));
                    }
                }
                reportEvent("QFQFullScreenVideoAd", "onAdShow", "");
                // Counts a shown ad for type 5 before the caller is told.
                AdSelector.incrementVideoCount(5);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo adInfo) {
                if (listener != null) {
                    // Close passes the configured ad id, not the network placement id from adInfo.
                    listener.onAdClose(getAdInfo().getAdId());
                }
            }

            @Override
            public void onInterstitialAdLoaded() {
                LogUtils.logVerbose("InteractionAd_TAG", "onInterstitialAdLoaded");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {}

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {}

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {}

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo adInfo) {}

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {}

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                String errorMsg = String.format("errCode:%s,errMsg:%s",
                        adError.getCode(),
                        adError.getFullErrorInfo());
                LogUtils.logVerbose("QfqAdInfo", "msg:"+errorMsg);
                // A video error during playback ends the show path as an error, which also cancels
                // adLoader.
                reportError(12500, errorMsg, listener);
            }
        };
    }

    /**
     * Schedules the inherited timeout first. It then stops the cache's fetch only when stopFetch
     * is false, and finally registers this adapter and the listener with the cache. loadAd passes
     * true, so it never stops the fetch.
     */
    public void doShow(FullVideoAdListener listener, boolean stopFetch) {
        scheduleTimeout();
        if (!stopFetch) {
            requestHelper.stop();
        }
        requestHelper.addListener(this, listener);
    }

    @Override
    public void reportError(int code, String msg, FullVideoAdListener listener) {
        // Reports the onError event, cancels adLoader, and passes 12500 to the listener.
        reportEvent("QFQFullScreenVideoAd", "onError", msg);
        releaseHelper();
        if (listener != null) {
            listener.onError(12500, msg);
        }
    }

    @Override
    public void loadAd(FullVideoAdListener listener) {
        doShow(listener, true);
    }

    /**
     * Does nothing when adLoader is null.
     */
    public final void releaseHelper() {
        if (adLoader != null) {
            adLoader.cancel();
        }
    }

    @Override
    public void registerListener(@NonNull LoadListener listener) {
        requestHelper.requestAd(this, listener);
    }

    @Override
    public void show(
            ATInterstitial ad, FullVideoAdListener listener) {
        // adLoader is cancelled before any show attempt, whether or not the ad turns out to be
        // ready.
        releaseHelper();
        if (ad != null && ad.isAdReady()) {
            // Replacing the listener moves event handling from the load listener in loadAsync to
            // the show listener. An ad that is null or not ready is reported as an error instead.
            ad.setAdListener(createVideoListener(listener));
            ad.show(getActivity());
        } else {
            reportError(12500, "ATInterstitial is not isReady", listener);
        }
    }
}
