/*
 * Wraps an AnyThink ATSplashAd for slot type 1 and acts as the delegate of an AdCache. show with a
 * container stores it, rejects it when it is not visible, and registers this adapter and the
 * SplashAdListener with the cache. loadAsync needs that container already stored, because it reads
 * its layout params. It builds the splash ad with a 10000 timeout and reports load success or
 * failure (code 12100) to the cache's LoadCallback. The delegate show swaps the SDK's listener by
 * reflection for one from createSplashListener and displays the ad in the container at most once,
 * tracked by adShown.
 */
package ad.adapter;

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

import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;

import adsdk.core.ad.api.AdEventListener;
import adsdk.core.ad.api.AdSlotHandler;
import adsdk.core.ad.api.AdSlotHandler.SplashAdListener;
import app.callback.LoadListener;
import ads.video.rewarded.DeviceInfo;
import ads.video.rewarded.LogUtils;

public class SplashAdapter extends BaseAdController
        implements AdSlotHandler, AdEventListener, AdCache.AdDelegate<ATSplashAd, SplashAdListener> {

    /**
     * Built from the channel, type 1 and the ad id, with an empty string when the id is null.
     */
    public AdCache<ATSplashAd, SplashAdListener> requestHelper;
    public ATSplashAd splashAd;
    /**
     * Set by show(ViewGroup, ...). loadAsync dereferences it without a null check, and the
     * load-failure callbacks post to it when it is present.
     */
    public ViewGroup container;

    /**
     * Once true, later show calls do nothing. createSplashListener forwards onAdShow to the caller
     * only while it is true.
     */
    public boolean adShown = false;

    public SplashAdapter(QfqAdSlot qfqAdSlot, QfqAdInfo adConfig, String floorPriceStr, Activity activity) {
        super(qfqAdSlot, adConfig, activity, false);
        // Type 1 matches the AdCache type below.
        reporter = QfqEventReporter.create(qfqAdSlot, 1, getAdInfo());
        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        requestHelper = new AdCache<>(
                channel,
                1,
                adId == null ? "" : adId
        );
    }

    @Override
    public void loadAsync(AdCache.LoadCallback<ATSplashAd> listener) {
        LogUtils.logVerbose("Splash_TopOn", "loadAdAsync");
        // The 10000 argument is the SDK load timeout. The show-time callbacks in this listener are
        // empty because show replaces the listener.
        splashAd = new ATSplashAd(getActivity(), getAdInfo().getAdId(), null, new ATSplashExListener() {
            @Override
            public void onAdShow(ATAdInfo adInfo) {
            }

            @Override
            public void onAdClick(ATAdInfo adInfo) {
            }

            @Override
            public void onAdDismiss(ATAdInfo adInfo, IATSplashEyeAd iatSplashEyeAd) {
            }

            @Override
            public void onAdLoaded(boolean b) {
                // Unlike the interstitial path, no readiness check is made, and the loaded splash
                // ad goes to the cache directly.
                if (listener != null) {
                    listener.onLoaded(getAdInfo().getAdId(), splashAd);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                if (listener != null) {
                    String errorMsg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    // With a container, the failure is posted to its message queue, so onFailed
                    // runs on the UI thread after the current work. Without one, onFailed is
                    // called directly.
                    if (container != null) {
                        container.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onFailed(12100, errorMsg);
                                }
                            }
                        });
                    } else {
                        if (listener != null) {
                            listener.onFailed(12100, errorMsg);
                        }
                    }
                }
            }

            @Override
            public void onAdLoadTimeout() {
                // A timeout is reported the same way as a load error, with code 12100.
                if (container != null) {
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFailed(12100, "topon 超时");
                            }
                        }
                    });
                } else {
                    if (listener != null) {
                        listener.onFailed(12100, "topon 超时");
                    }
                }

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean b) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
            }
        }, 10000);
        // Throws NullPointerException if container has not been set. The layout params are resized
        // to the full display size in pixels, for example 1080 by 2340, and the same numbers go to
        // the SDK as key_width and key_height.
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.width = getActivity().getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getActivity().getResources().getDisplayMetrics().heightPixels;
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", layoutParams.width);
        localExtra.put("key_height", layoutParams.height);
        localExtra.put("ad_click_confirm_status", true);
        splashAd.setLocalExtra(localExtra);
        splashAd.loadAd();

    }

    @Override
    public void show(ViewGroup container, @NonNull SplashAdListener listener) {
        // Defaults stopFetch to true, so the cache fetch is not stopped.
        show(container, listener, true);
    }

    @Override
    public void show(ATSplashAd splashad, SplashAdListener listener) {
        // Only the first call shows the ad, and adShown blocks repeats.
        if (!adShown) {
            try {
                // Replace the SDK's private listener so the show callbacks reach this listener
                String fieldName = "mListener";
                Class<?> cls = splashad.getClass();
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(splashad, createSplashListener(listener));
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // If the field cannot be replaced, the ad is still shown but the load listener
                // from loadAsync stays in place. Its show, click and dismiss callbacks are empty,
                // so the caller hears none of them.
                e.printStackTrace();
            }
            LogUtils.logVerbose("Splash_TopOn", "showAd in");
            splashad.show(getActivity(), container);
            // Set only after show returns, so an onAdShow delivered during splashad.show is
            // reported but not forwarded to the listener.
            adShown = true;
        }
    }

    public final ATSplashExListener createSplashListener(SplashAdListener listener) {
        return new ATSplashExListener() {
            @Override
            public void onAdShow(ATAdInfo adInfo) {
                LogUtils.logVerbose("QfqAdInfo", "AdId:"+getAdInfo().getAdId()+" splash:" + adInfo);
                LogUtils.logVerbose("Splash_TopOn", "onAdShow");
                // Reporter fields are filled only for ad info with a non-empty source name, and
                // this happens before the onAdShow event is sent.
                if (adInfo != null) {
                    String platform = DeviceInfo.getAdSourceName(adInfo.getNetworkFirmId());
                    if (!DeviceInfo.isEmptyString(platform)) {
                        reporter.platform(platform).codeId(adInfo.getNetworkPlacementId()).extValue("top_un");
                        reporter.ecpm(String.valueOf(adInfo.getEcpm()));
                    }
                }
                reportEvent("QFQSplashAd", "onAdShow", "");
                if (listener != null && adShown) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClick(ATAdInfo adInfo) {
                reportEvent("QFQSplashAd", "onAdClicked", "");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdDismiss(ATAdInfo adInfo, IATSplashEyeAd iatSplashEyeAd) {
                LogUtils.logVerbose("Splash_TopOn", "onAdDismiss");
                // Dismissal is reported as onAdTimeOver and reaches the caller as onTimeout.
                reportEvent("QFQSplashAd", "onAdTimeOver", "");
                if (listener != null) {
                    listener.onTimeout();
                }
            }

            @Override
            public void onAdLoaded(boolean b) {
            }

            @Override
            public void onAdLoadTimeout() {
            }

            @Override
            public void onNoAdError(AdError adError) {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean b) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
            }
        };
    }

    @Override
    public void reportError(int code, String msg, SplashAdListener listener) {
        reportEvent("QFQSplashAd", "onError", msg);
        if (listener != null) {
            // Splash errors carry code 12100 and the channel from getAdChannel.
            listener.onError(12100, msg, getAdChannel());
        }
    }


    @Override
    public void registerListener(@NonNull LoadListener listener) {
        requestHelper.requestAd(this, listener);
    }

    @Override
    public void show(ViewGroup container, @NonNull SplashAdListener listener, boolean stopFetch) {
        reportEvent("QFQSplashAd", "OnAdRequest", "");
        // Stored before the visibility check, so loadAsync and the failure posts can use it.
        this.container = container;
        // An invisible container fails at once with 12100 through listener.onError directly. No
        // onError event is reported, and nothing is registered with the cache.
        if (container.getVisibility() != View.VISIBLE) {
            listener.onError(12100, "启动图容器必须可见", getAdChannel());
            return;
        }

        // The cache fetch is stopped only when stopFetch is false, and the two-argument show
        // passes true.
        if (!stopFetch) {
            requestHelper.stop();
        }
        requestHelper.addListener(this, listener);
    }
}
