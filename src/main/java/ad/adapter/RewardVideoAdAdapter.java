/*
 * Wraps a TopOn rewarded-video ad behind the app's AdHandle interface, and passes itself to an
 * AdCache as the delegate whose loadAsync and show supply loading and display. showAd and loadAd
 * add a caller listener to the cache, and registerListener asks the cache to request an ad. A
 * loaded ad first carries a listener that only reports load success or failure. show swaps it for
 * one from createListener, which forwards playback events to the caller and logs them through the
 * shared reporter. Failures reach callers with code 12400, and destroyAd cancels the base-class
 * adLoader from several callbacks.
 */
package ad.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;

import java.util.HashMap;
import java.util.Map;

import ads.video.rewarded.AdSelector;
import ads.video.rewarded.DeviceInfo;
import ads.video.rewarded.LogUtils;
import app.ads.core.AdSdkManager;
import app.callback.LoadListener;
import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;
import adsdk.core.ad.api.AdHandle;
import adsdk.core.ad.api.AdHandle.AdEventListener;

/**
 * Topon激励视频
 *
 */
public class RewardVideoAdAdapter extends BaseAdController implements AdHandle, adsdk.core.ad.api.AdEventListener, AdCache.AdDelegate<ATRewardVideoAd, AdEventListener> {
    public static final String TAG = "\u1636";

    /**
     * Cache keyed by the ad info channel, type 4 and the ad id; every load and show request goes
     * through it.
     */
    public AdCache<ATRewardVideoAd, AdEventListener> rewardWrapper;

    public RewardVideoAdAdapter(QfqAdSlot adSlot, QfqAdInfo QfqAdInfo, String adChannel, Activity activity) {
        super(adSlot, QfqAdInfo, adChannel, activity, true);
        // Type 4 matches the cache type and the video count incremented in
        // onRewardedVideoAdPlayStart.
        reporter = QfqEventReporter.create(adSlot, 4, getAdInfo());
        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        // A null ad id is replaced by an empty string so the cache is never built with a null id.
        adId = adId == null ? "" : adId;
        rewardWrapper = new AdCache<>(channel, 4, adId);
    }

    @Override
    public void showAd(@NonNull AdEventListener listener, boolean preLoadOnly) {
        // The base-class timeout starts on every call, whether showing or only preloading.
        scheduleTimeout();
        // stop runs only for a real show; loadAd passes true and skips it, so preloading leaves
        // the cache running.
        if (!preLoadOnly) {
            rewardWrapper.stop();
        }
        rewardWrapper.addListener(this, listener);
    }

    @Override
    public void registerListener(@NonNull LoadListener listener) {
        // This adapter is passed as the delegate along with the caller's LoadListener.
        rewardWrapper.requestAd(this, listener);
    }

    @Override
    public void loadAd(@NonNull AdEventListener listener) {
        // Loading is showAd with preLoadOnly set to true.
        showAd(listener, true);
    }

    @Override
    public void loadAsync(final AdCache.LoadCallback<ATRewardVideoAd> callback) {
        // Each load builds a new ad object bound to the current activity and the configured ad id.
        final ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(getActivity(), getAdInfo().getAdId());
        // This listener only handles load success and failure; play events are ignored because
        // show installs a different listener.
        rewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                if (callback != null) {
                    callback.onLoaded(getAdInfo().getAdId(), rewardVideoAd);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // Any pending adLoader is cancelled before the callback learns of the failure.
                destroyAd();
                if (callback != null) {
                    String errMsg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    // The SDK code and detail stay in the message, e.g. code 3001 with info "x"
                    // gives "errCode:3001,errMsg:x", while the callback always gets 12400.
                    callback.onFailed(12400, errMsg);
                    LogUtils.logVerbose("QfqAdInfo", "onRewardedVideoAdFailed:" + errMsg);
                    LogUtils.logVerbose(TAG, "onRewardedVideoAdFailed callback is not null");
                } else {
                    LogUtils.logVerbose(TAG, "onRewardedVideoAdFailed callback is null");
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

            }

            @Override
            public void onReward(ATAdInfo entity) {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {
            }
        });

        Map<String, Object> settings = new HashMap<>();
        // The device id goes in as user_id before load so it travels with the ad request.
        settings.put("user_id", AdSdkManager.getInstance().getDeviceId());
        rewardVideoAd.setLocalExtra(settings);
        rewardVideoAd.load();
    }

    @Override
    public void show(ATRewardVideoAd rewardVideoAd, AdEventListener listener) {
        // A null ad or one whose status is not ready is never shown and is reported as an error
        // instead.
        if (rewardVideoAd != null && rewardVideoAd.checkAdStatus().isReady()) {
            destroyAd();
            // The load-time listener is replaced before show so playback callbacks reach the
            // caller's listener.
            rewardVideoAd.setAdListener(createListener(listener));
            rewardVideoAd.show(getActivity());
        } else {
            reportError(12400, "TopOnRewardAd is not isReady", listener);
        }
    }

    @Override
    public void reportError(int errCode, String errorMsg, AdEventListener listener) {
        // The event is reported and the loader cancelled before the caller is notified, and the
        // listener always receives 12400 with the message and both channels.
        reportEvent("QFQRewardVideoAd", "onError", errorMsg);
        destroyAd();
        if (listener != null) {
            listener.onError(12400, errorMsg, getAdInfo().getChannel(), getAdChannel());
        }
    }

    /**
     * Builds the display-time listener; the callbacks that use the caller listener check it for
     * null and log which case occurred.
     */
    public final ATRewardVideoExListener createListener(final AdEventListener listener) {
        return new ATRewardVideoExListener() {

            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                LogUtils.logVerbose("QfqAdInfo", "reward:" + entity);
                if (entity != null) {
                    // Platform, placement id, the "top_un" tag and eCPM are attached only when the
                    // network firm id resolves to a non-empty source name, so the show event
                    // carries them.
                    String platform = DeviceInfo.getAdSourceName(entity.getNetworkFirmId());
                    if (!DeviceInfo.isEmptyString(platform)) {
                        reporter.platform(platform)
                                .codeId(entity.getNetworkPlacementId())
                                .extValue("top_un");

                        reporter.ecpm(String.valueOf(entity.getEcpm()));
                    }
                }

                reportEvent("QFQRewardVideoAd", "onAdShow", "");
                // The show counts toward type 4 before the caller hears onAdShow.
                AdSelector.incrementVideoCount(4);
                if (listener != null) {
                    listener.onAdShow();
                    LogUtils.logVerbose(TAG, "onRewardedVideoAdPlayStart listener is not null");
                } else {
                    LogUtils.logVerbose(TAG, "onRewardedVideoAdPlayStart listener is null");
                }
                // The loader is cancelled once playback has started.
                destroyAd();
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                LogUtils.logVerbose(TAG, "onRewardedVideoAdPlayEnd");

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                // Play failures take the same path as other errors, so the caller gets onError
                // with 12400.
                String errMsg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                reportError(12400, errMsg, listener);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                // On close the loader is cancelled and the close reported before the caller
                // receives the placement id.
                destroyAd();
                reportEvent("QFQRewardVideoAd", "onAdClose", "");
                if (listener != null) {
                    listener.onAdClose(entity.getNetworkPlacementId());
                    LogUtils.logVerbose(TAG, "onRewardedVideoAdClosed listener is not null");
                } else {
                    LogUtils.logVerbose(TAG, "onRewardedVideoAdClosed listener is null");
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                reportEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                if (listener != null) {
                    listener.onAdVideoBarClick();
                    LogUtils.logVerbose(TAG, "onRewardedVideoAdPlayClicked listener is not null");
                } else {
                    LogUtils.logVerbose(TAG, "onRewardedVideoAdPlayClicked listener is null");
                }
            }

            @Override
            public void onReward(ATAdInfo entity) {
                // The reward is logged as onRewardVerify and then forwarded under the same name.
                reportEvent("QFQRewardVideoAd", "onRewardVerify", "");
                if (listener != null) {
                    listener.onRewardVerify();
                }
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {

            }
        };
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * The null check lets callbacks call this before any loader exists.
     */
    public final void destroyAd() {
        if (adLoader != null) {
            adLoader.cancel();
        }
    }
}
