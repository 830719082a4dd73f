/*
 * Wraps an AnyThink interstitial ad behind the FullScreenVideoAd interface, with loading and
 * showing routed through an AdCacheTrigger. startLoad hands this adapter to the trigger as its
 * delegate, and loadAd, the delegate's load step, builds an ATInterstitial and reports loaded or
 * failed through the AdLoadListener. To display, a caller goes through onReady or prepareAd, which
 * register the callback with the trigger. showAd, the delegate's display step, then attaches a
 * show-time listener that reports shows, clicks, closes and video errors to the callback and the
 * event reporter. notifyError and the load-failure path both release the base class's
 * lifecycleHelper.
 */
package ad.cache;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import sdk.core.common.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;

import ad.AdEventListener;
import ad.AdLoader;
import ad.FullScreenVideoAd;
import app.device.util.AdSelector;
import app.device.util.DeviceInfoUtil;
import app.device.util.LogUtils;

public class InterstitialAdAdapter extends BaseAdController implements FullScreenVideoAd, AdEventListener, AdCacheTrigger.AdDelegate<ATInterstitial, FullScreenVideoAd.FullScreenCallbackListener> {

    /**
     * Built once per adapter from the channel, the type number 5 and the ad id; every load request
     * and listener registration goes through it.
     */
    public AdCacheTrigger loader;
    /**
     * Holds the instance from the latest loadAd call; the load listener reads this field rather
     * than a local, so a later loadAd replaces what an earlier listener checks.
     */
    public ATInterstitial interstitial;

    public InterstitialAdAdapter(QfqAdSlot slot, QfqAdInfo adInfo, String requestId, Activity context) {
        super(slot, adInfo, requestId, context, true);
        // The same number 5 is given to the reporter, the trigger and
        // AdSelector.incrementVideoCount, so reporting, caching and counting agree on the ad type.
        this.reporter = QfqEventReporter.create(slot, 5, getAdInfo());
        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        // A null ad id becomes an empty string, so the trigger always gets a non-null id.
        this.loader = new AdCacheTrigger<>(channel, 5, adId == null ? "" : adId);
    }


    @Override
    public void notifyError(int code, String msg, FullScreenCallbackListener callback) {
        reportSimpleEvent("QFQFullScreenVideoAd", "onError", msg);
        // Lifecycle tracking is released before the callback runs.
        releaseAd();
        if (callback != null) {
            // The code argument is not forwarded; the callback always receives 12500.
            callback.onError(12500, msg);
        }
    }

    /**
     * 开始加载广告
     */
    @Override
    public void startLoad(@NonNull AdLoader.AdLoaderCallback callBack) {
        loader.requestAd(this, callBack);
    }

    @Override
    public void onReady(FullScreenCallbackListener callback) {
        // Passing true keeps any pending trigger work, because prepareAd cancels only when
        // addListener is false.
        prepareAd(callback, true);
    }

    public final void releaseAd() {
        // lifecycleHelper may be null, in which case release is skipped.
        if (lifecycleHelper != null) {
            lifecycleHelper.release();
        }
    }

    @Override
    public void showAd(ATInterstitial object, FullScreenCallbackListener callback) {
        // Released on every show attempt, whether or not the ad turns out to be ready.
        releaseAd();
        if (object != null && object.isAdReady()) {
            // The show-time listener is set before show so that show, click, close and video-error
            // events reach this callback.
            object.setAdListener(createListener(callback));
            object.show(getActivity());
        } else {
            // A null or not-ready ad is turned into an error, which notifyError reports as onError
            // and passes on as 12500.
            notifyError(12500, "ATInterstitial is not isReady", callback);
        }

    }

    public void prepareAd(FullScreenCallbackListener callback, boolean addListener) {
        resetState();
        if (!addListener) {
            // With addListener false, pending work in the trigger is cancelled before the callback
            // is registered.
            loader.cancel();
        }
        loader.addListener(this, callback);
    }

    public final ATInterstitialExListener createListener(FullScreenCallbackListener callback) {
        return new ATInterstitialExListener() {

            @Override
            public void onInterstitialAdLoaded() {
                LogUtils.debug("InteractionAd_TAG", "onInterstitialAdLoaded");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {

            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                reportSimpleEvent("QFQFullScreenVideoAd", "onAdClicked", "");
                if (callback != null) {
                    callback.onAdVideoBarClick();
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                LogUtils.debug("QfqAdInfo", "fullscreen:" + entity);
                LogUtils.debug("QfqAdInfo", "fullscreen adcode:" + slot.getAdCode() + " code:" + getAdInfo().getAdId());
                // Platform, placement id and eCPM are attached only when the network firm id maps
                // to a non-empty platform name, so the onAdShow event below carries them.
                if (entity != null) {
                    String platform = DeviceInfoUtil.getPlatformNameByCode(entity.getNetworkFirmId());
                    if (!DeviceInfoUtil.isNullOrEmpty(platform)) {
                        reporter.platform(platform).codeId(entity.getNetworkPlacementId()).extValue("top_un");
                        reporter.ecpm(String.valueOf(entity.getEcpm()));
                    }
                }
                reportSimpleEvent("QFQFullScreenVideoAd", "onAdShow", "");
                AdSelector.incrementVideoCount(5);

                if (callback != null) {
                    callback.onAdShow();
                }
            }


            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                if (callback != null) {
                    // The close callback gets the configured ad id, not anything from entity.
                    callback.onAdClose(getAdInfo().getAdId());
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // For code 4001 and info x this yields "errCode:4001,errMsg:x", which notifyError
                // then reports.
                String format = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                LogUtils.debug("QfqAdInfo", "msg:" + format);
                notifyError(12500, format, callback);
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
    public void loadAd(AdCacheTrigger.AdLoadListener<ATInterstitial> callback) {
        // A fresh ATInterstitial is built for every load, using the configured ad id as placement.
        interstitial = new ATInterstitial(getActivity(), getAdInfo().getAdId());
        interstitial.setAdListener(new ATInterstitialExListener() {

            @Override
            public void onInterstitialAdLoaded() {
                // A loaded event alone is not enough: isAdReady must also be true, otherwise the
                // trigger receives error 12300.
                if (interstitial != null && interstitial.isAdReady()) {
                    if (callback != null) {
                        callback.onAdLoaded(getAdInfo().getAdId(), interstitial);
                    }
                } else {
                    if (callback != null) {
                        callback.onAdError(12300, "QFQInteractionAd Not Ready Error");
                    }
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // A failed load releases lifecycle tracking before reporting 12300 with the
                // formatted SDK error.
                releaseInstance(InterstitialAdAdapter.this);
                if (callback != null) {
                    String format = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    callback.onAdError(12300, format);
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo entity) {

            }
        });
        // The listener is attached before load so no load event can arrive without it.
        interstitial.load();
    }

    /**
     * Static form of releaseAd, used by the anonymous load listener to release through the outer
     * adapter.
     */
    public static void releaseInstance(final InterstitialAdAdapter instance) {
        instance.releaseAd();
    }


}
