/*
 * Loads ads into a cache by ad code and reports whether a cached ad is ready. Each load method
 * builds a QfqAdSlot from the ad code, plus a size or interaction type. It then gets a loader from
 * AdFactory or the EventSender singleton. If that loader also implements AdEventListener, the
 * loader's ResultCallback outcome is passed on to the caller's AdLoadCallback. Otherwise the
 * caller gets error 500. The readiness checks resolve the ad code to a channel and ad id through
 * AdSelector and ask AdCacheTrigger whether a fresh entry exists for that key.
 */
package ad.cache;

import android.app.Activity;

import ad.AdEventListener;
import ad.AdListenerHolder;
import ad.AdLoader2;
import ad.DrawAd;
import ad.EventSender;
import ad.FeedAdApi;
import ad.FullScreenVideoAd;
import ad.SplashAdLoader;
import ad.VideoAd;
import sdk.callback.ResultCallback;
import app.analytics.core.AdFactory;
import app.device.util.AdSelector;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import sdk.ads.core.tool.model.QfqAdSlot;

/**
 * 缓存池加载适配器：按广告位加载各类广告，并查询广告缓存是否可用。
 */
public class CacheAdLoader implements AdLoader2 {

    /**
     * Supplies display metrics for the width rule and is handed to every factory call, so each
     * loader created here is tied to this one activity.
     */
    public final Activity activity;

    public CacheAdLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds a slot with interaction type 1 and no size, and loads it through the loader returned
     * by AdFactory.createBannerAd.
     */
    @Override
    public AdLoader2 loadInteraction(String adCode, AdLoadCallback callback) {
        QfqAdSlot.Builder builder = new QfqAdSlot.Builder();
        QfqAdSlot.Builder adBuilder = builder.adCode(adCode);
        QfqAdSlot adSlot = adBuilder.interactionType(1).build();
        AdListenerHolder adLoader = AdFactory.createBannerAd(adSlot, activity);
        // Only a loader that also implements AdEventListener can be started; any other result,
        // null included, fails at once with error 500. With a null callback, success and failure
        // are both dropped silently.
        if (adLoader instanceof AdEventListener) {
            ((AdEventListener) adLoader).load(new ResultCallback() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(500, "未实现缓存加载");
            }
        }
        // Returns before the asynchronous load reports, so the result arrives only through the
        // callback; returning this allows chained calls.
        return this;
    }

    @Override
    public AdLoader2 loadFeed(String adCode, AdLoadCallback callback) {
        // Any throwable from resource lookup, slot building or loading is reported to the
        // callback as error 500.
        try {
            // Screen width and density come from the activity's current resources, so the slot
            // width follows the device and orientation at call time.
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            float density = activity.getResources().getDisplayMetrics().density;
            // Subtracts 76 dp, rounded to pixels, from the screen width. Example: width 1080 at
            // density 3 gives 76 * 3 + 0.5 = 228.5, cast to 228, so adWidth is 852.
            int adWidth = screenWidth - (int) (76 * density + 0.5f);
            QfqAdSlot.Builder builder = new QfqAdSlot.Builder();
            QfqAdSlot.Builder adBuilder = builder.adCode(adCode);
            // A height of 0 is passed with the computed width, so only the width is fixed here.
            QfqAdSlot adSlot = adBuilder.adViewAcceptedSize(adWidth, 0).build();
            FeedAdApi adLoader = AdFactory.loadFeedAd(adSlot, activity);
            if (adLoader instanceof AdEventListener) {
                ((AdEventListener) adLoader).load(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.onError(errorCode, errorMsg);
                        }
                    }
                });
            } else {
                if (callback != null) {
                    callback.onError(500, "未实现缓存加载");
                }
            }
        } catch (Throwable e) {
            // getMessage() may be null, and String.valueOf then passes the text "null" rather than
            // a null reference.
            if (callback != null) {
                callback.onError(500, String.valueOf(e.getMessage()));
            }
            // Returning inside the catch ends the method without reaching the normal return below;
            // both paths return this.
            return this;
        }
        return this;
    }

    @Override
    public AdLoader2 loadFullScreen(String adCode, AdLoadCallback callback) {
        QfqAdSlot.Builder builder = new QfqAdSlot.Builder();
        QfqAdSlot.Builder adBuilder = builder.adCode(adCode);
        // Uses a fixed 1080 x 1920 size whatever the real screen is; loadVideo and loadRewardVideo
        // use the same size.
        QfqAdSlot adSlot = adBuilder.adViewAcceptedSize(1080, 1920).build();
        FullScreenVideoAd adLoader = AdFactory.loadInterstitialAd(adSlot, activity);
        if (adLoader instanceof AdEventListener) {
            ((AdEventListener) adLoader).load(new ResultCallback() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(500, "未实现缓存加载");
            }
        }
        return this;
    }

    @Override
    public AdLoader2 loadVideo(String adCode, AdLoadCallback callback) {
        QfqAdSlot.Builder builder = new QfqAdSlot.Builder();
        QfqAdSlot.Builder adBuilder = builder.adCode(adCode);
        QfqAdSlot adSlot = adBuilder.adViewAcceptedSize(1080, 1920).build();
        VideoAd adLoader = AdFactory.loadVideoAd(adSlot, activity);
        if (adLoader instanceof AdEventListener) {
            ((AdEventListener) adLoader).load(new ResultCallback() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(500, "未实现缓存加载");
            }
        }
        return this;
    }

    @Override
    public AdLoader2 loadRewardVideo(String adCode, AdLoadCallback callback) {
        QfqAdSlot.Builder builder = new QfqAdSlot.Builder();
        QfqAdSlot.Builder adBuilder = builder.adCode(adCode);
        QfqAdSlot adSlot = adBuilder.adViewAcceptedSize(1080, 1920).build();
        // Unlike the other load methods, the loader comes from the EventSender singleton rather
        // than from AdFactory.
        SplashAdLoader loader = EventSender.getInstance().createSplashLoader(adSlot, activity);
        if (loader instanceof AdEventListener) {
            ((AdEventListener) loader).load(new ResultCallback() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(500, "未实现缓存加载");
            }
        }
        return this;
    }

    @Override
    public AdLoader2 loadCache(String adCode, AdLoadCallback callback) {
        // Uses the same width rule and the same throwable handling as loadFeed, but the slot is
        // loaded as a DrawAd.
        try {
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            float density = activity.getResources().getDisplayMetrics().density;
            int adWidth = screenWidth - (int) (76 * density + 0.5f);
            QfqAdSlot.Builder builder = new QfqAdSlot.Builder();
            QfqAdSlot.Builder adBuilder = builder.adCode(adCode);
            QfqAdSlot adSlot = adBuilder.adViewAcceptedSize(adWidth, 0).build();
            // Same slot as loadFeed, but handed to AdFactory.loadDrawAd.
            DrawAd adLoader = AdFactory.loadDrawAd(adSlot, activity);
            if (adLoader instanceof AdEventListener) {
                ((AdEventListener) adLoader).load(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.onError(errorCode, errorMsg);
                        }
                    }
                });
            } else if (callback != null) {
                callback.onError(500, "未实现缓存加载");
            }
        } catch (Throwable e) {
            if (callback != null) {
                callback.onError(500, String.valueOf(e.getMessage()));
            }
            return this;
        }
        return this;
    }

    @Override
    public boolean isSplashReady(String adCode) {
        // Each readiness check passes a fixed type code to checkAdCache; the same code also goes
        // into the cache key, so a different code looks up a different cache entry.
        return checkAdCache(adCode, 5);
    }

    @Override
    public boolean isInterstitialReady(String adCode) {
        return checkAdCache(adCode, 1);
    }

    @Override
    public boolean isRewardReady(String adCode) {
        return checkAdCache(adCode, 3);
    }

    @Override
    public boolean isNativeReady(String adCode) {
        return checkAdCache(adCode, 4);
    }

    @Override
    public boolean isBannerReady(String adCode) {
        // Banner and feed both use code 0, so for the same ad code they always give the same
        // answer.
        return checkAdCache(adCode, 0);
    }

    @Override
    public boolean isFeedReady(String adCode) {
        return checkAdCache(adCode, 0);
    }

    /**
     * Resolves the ad code and type to an ad info through AdSelector, then asks AdCacheTrigger
     * about the cache keyed by channel, type and ad id. It starts no load; it only reports
     * freshness.
     */
    public final boolean checkAdCache(String adCode, int adType) {
        QfqAdInfo info = AdSelector.loadAd(adCode, adType);
        String channel = info.getChannel();
        String adId = info.getAdId();
        // A null ad id becomes the empty key, so it maps to the same cache entry as an empty id.
        String key = adId != null ? adId : "";
        return AdCacheTrigger.hasFreshCache(channel, adType, key);
    }

}
