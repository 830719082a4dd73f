/*
 * Implements AdLoader by building a QfqAdSlot for each ad kind and creating the matching ad object
 * through AdFactory or AdManager. When that object is an AdEventListener, a LoadListener is
 * registered on it that relays success or error to the caller's AdLoadCallback. Each load method
 * returns this loader so calls can be chained, and a null callback is skipped. The hasCached
 * methods map each kind to a numeric ad type and ask AdCache whether a valid entry exists for the
 * channel and code that AdSelector resolves. The Activity given at construction is shared by every
 * load.
 */
package ad.adapter;

import android.app.Activity;

import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;

import adsdk.core.ad.api.AdEventListener;
import adsdk.core.ad.api.AdListeners;
import adsdk.core.ad.api.AdLoader;
import adsdk.core.ad.api.AdManager;
import adsdk.core.ad.api.AdSlotHandler;
import adsdk.core.ad.api.BannerAdContract;
import adsdk.core.ad.api.AdCallbacks;
import adsdk.core.ad.api.AdHandle;
import adsdk.core.ad.api.FeedAd;
import app.callback.LoadListener;
import app.ad.core.AdFactory;
import ads.video.rewarded.AdSelector;

/**
 * 缓存加载器
 */
public class CacheAdLoader implements AdLoader {

    /**
     * Serves as the context for every ad object created here and as the source of display metrics
     * for the width-based slots.
     */
    public final Activity activity;

    public CacheAdLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Requests a full portrait slot of 1080x1920 and passes the created object's load result to
     * the callback; if the object cannot take a LoadListener, the callback gets error 500 at once
     * and nothing is loaded through it.
     */
    @Override
    public AdLoader loadFullScreenAd(String placementId, AdLoadCallback listener) {
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(placementId)
                .adViewAcceptedSize(1080, 1920)
                .build();
        AdCallbacks loader = AdFactory.createFeedAdByChannel(adSlot, activity);
        if (loader instanceof AdEventListener) {
            ((AdEventListener) loader).registerListener(new LoadListener() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }
            });
        } else if (listener != null) {
            listener.onError(500, "未实现缓存加载");
        }
        return this;
    }

    /**
     * Sizes the slot to the screen width less a 76dp margin, with height 0. Any throwable from
     * reading metrics or creating the ad becomes error 500 with its message, which String.valueOf
     * turns into the text "null" when the throwable has none.
     */
    @Override
    public AdLoader loadNativeAd(String placementId, AdLoadCallback listener) {
        int dip76 = 76;
        try {
            int screenW = activity.getResources().getDisplayMetrics().widthPixels;
            float density = activity.getResources().getDisplayMetrics().density;
            // Converts 76dp to pixels with rounding: at widthPixels 1080 and density 3.0, 76*3+0.5
            // truncates to 228, leaving a width of 852.
            screenW = screenW - (int) (dip76 * density + 0.5f);
            // 加载广告
            QfqAdSlot adSlot = new QfqAdSlot.Builder()
                    .adCode(placementId)
                    .adViewAcceptedSize(screenW, 0)
                    .build();
            FeedAd loader = AdFactory.createFeedAd(adSlot, activity);

            if (loader instanceof AdEventListener) {
                ((AdEventListener) loader).registerListener(new LoadListener() {
                    @Override
                    public void onSuccess() {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                });
            } else {
                if (listener != null) {
                    listener.onError(500, "未实现缓存加载");
                }
            }
        } catch (Throwable ignore) {
            if (listener != null) {
                listener.onError(500, String.valueOf(ignore.getMessage()));
            }
        }
        return this;
    }

    /**
     * Builds the same 1080x1920 slot as the full-screen path but creates the object through
     * createIncentiveAd; unlike the native and banner paths, no try surrounds this, so a throw
     * from slot building or creation reaches the caller.
     */
    @Override
    public AdLoader loadSplashAd(String placementId, AdLoadCallback listener) {
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(placementId)
                .adViewAcceptedSize(1080, 1920)
                .build();
        AdSlotHandler loader = AdFactory.createIncentiveAd(adSlot, activity);
        if (loader instanceof AdEventListener) {
            ((AdEventListener) loader).registerListener(new LoadListener() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onError(500, "未实现缓存加载");
            }
        }
        return this;
    }

    /**
     * Uses the same width rule as loadNativeAd, written as density * 76.0f; both give the same
     * pixel margin for a given density.
     */
    @Override
    public AdLoader loadBannerAd(String placementId, AdLoadCallback listener) {
        try {
            int screenW = activity.getResources().getDisplayMetrics().widthPixels;
            float density = activity.getResources().getDisplayMetrics().density;
            screenW = screenW - (int) (density * 76.0f + 0.5f);
            QfqAdSlot adSlot = new QfqAdSlot.Builder()
                    .adCode(placementId)
                    .adViewAcceptedSize(screenW, 0)
                    .build();
            BannerAdContract loader = AdFactory.createBannerAd(adSlot, activity);
            if (loader instanceof AdEventListener) {
                ((AdEventListener) loader).registerListener(new LoadListener() {
                    @Override
                    public void onSuccess() {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                });
            } else {
                if (listener != null) {
                    listener.onError(500, "未实现缓存加载");
                }
            }
        } catch (Throwable ignore) {
            if (listener != null) {
                listener.onError(500, String.valueOf(ignore.getMessage()));
            }
        }
        return this;
    }

    /**
     * Sets no view size on the slot, only interaction type 1, before creating the object through
     * createNativeAd.
     */
    @Override
    public AdLoader loadInteractionAd(String placementId, AdLoadCallback listener) {
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(placementId)
                .interactionType(1)
                .build();
        AdListeners loader = AdFactory.createNativeAd(adSlot, activity);
        if (loader instanceof AdEventListener) {
            ((AdEventListener) loader).registerListener(new LoadListener() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }
            });
        } else if (listener != null) {
            listener.onError(500, "未实现缓存加载");
        }
        return this;
    }

    /**
     * Creates the object through the AdManager singleton rather than AdFactory; the relay to the
     * callback and the error-500 fallback match the other load methods.
     */
    @Override
    public AdLoader loadRewardVideo(String placementId, AdLoadCallback listener) {
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(placementId)
                .adViewAcceptedSize(1080, 1920)
                .build();
        AdHandle loader = AdManager.getInstance().createHandle(adSlot, activity);
        if (loader instanceof AdEventListener) {
            ((AdEventListener) loader).registerListener(new LoadListener() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onError(500, "未实现缓存加载");
            }
        }
        return this;
    }

    /**
     * Checks cache type 1, the same type hasCachedBanner uses.
     */
    @Override
    public boolean hasCachedSplash(String adId) {
        return isAdCached(adId, 1);
    }

    /**
     * The full-screen video (type 5), as loadFullScreenAd caches it.
     */
    @Override
    public boolean hasCachedIntro(String adId) {
        return isAdCached(adId, 5);
    }

    @Override
    public boolean hasCachedBanner(String adId) {
        return isAdCached(adId, 1);
    }

    @Override
    public boolean hasCachedInteraction(String adId) {
        // Type 3 is the type InteractionAd gives its AdCache, so this looks up entries stored
        // under that class's key.
        return isAdCached(adId, 3);
    }

    @Override
    public boolean hasCachedNative(String adId) {
        return isAdCached(adId, 0);
    }

    @Override
    public boolean hasCachedRewardVideo(String adId) {
        return isAdCached(adId, 4);
    }

    /**
     * Resolves the placement to its channel and network code for the given type, then asks AdCache
     * for a valid entry under that channel, type and code. A null code becomes an empty string, so
     * the key matches the one InteractionAd builds the same way.
     */
    public final boolean isAdCached(String adId, int adType) {
        QfqAdInfo adInfo = AdSelector.getAdInfo(adId, adType);
        String sdkTag = adInfo.getChannel();
        String codeId = adInfo.getAdId();
        if (codeId == null) codeId = "";
        return AdCache.hasValidCache(sdkTag, adType, codeId);
    }
}
