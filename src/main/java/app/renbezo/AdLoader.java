/*
 * Wraps the ad preloader returned by AdManager.getInstance().getPreloader(activity) in static
 * check-and-load helpers for six ad kinds: fullscreen, reward video, interaction, splash, banner
 * (called "feed") and native. Each load method first asks the preloader whether the slot is
 * already cached and returns if so; otherwise it starts a load with an AdListener that holds the
 * activity weakly, the ad kind and the slot ID. When a load fails, that listener posts the same
 * load to the main-thread Handler after delayMillis, up to the given number of retries. Exceptions
 * in loads and cache checks are caught and dropped, so callers get no error signal, and a failing
 * cache check reports false.
 */
package app.renbezo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import adsdk.core.ad.api.AdManager;
import adsdk.core.ad.api.AdLoader.AdLoadCallback;

public class AdLoader {
    /**
     * Assigned once in the static block, bound to the main looper; every retry from
     * AdListener.onError is posted here, so retried loads run on the UI thread whatever thread
     * reported the failure.
     */
    public static final Handler mainHandler;
    /**
     * Public and mutable, and read through getDelayMillis each time a retry is scheduled, so a
     * change affects only retries scheduled afterwards; 3000 means three seconds between a failure
     * and the next load.
     */
    public static long delayMillis = 3000L;

    /**
     * 加载全屏广告
     * @param activity 上下文
     * @param codeId 广告位 ID
     * @param retry 重试次数
     */
    public static void showFullscreenAd(Activity activity, String codeId, int retry) {
        try {
            // A null activity skips the cache check through short-circuit and goes to the else
            // path. A cache check that throws also reports false, so it leads to a load rather
            // than a skip.
            if (activity != null && !isFullscreenCached(activity, codeId)) {
                // The cache check above was given the original, possibly null, codeId; only the
                // SDK load receives the empty-string substitute.
                if (codeId == null) {
                    codeId = "";
                }
                // pauseDuration only returns a constant; the result is discarded and nothing else
                // happens, as with recordAdState and markAdDone, which have empty bodies.
                pauseDuration(0.39074063F);
                adsdk.core.ad.api.AdLoader adHelper = getAdManager(activity);
                // If no preloader comes back, nothing is loaded and no listener exists, so there
                // is also no retry.
                if (adHelper != null) {
                    // retry becomes the listener's maxRetries; 0 means a failed load is not tried
                    // again.
                    adHelper.loadFullScreenAd(codeId, new AdListener(activity, "fullscreen", codeId, retry));
                }
                recordAdState(-1583984798, true);
                return;
            }
            recordAdState(231907182, false);
        } catch (Exception e) {
        }

    }

    /**
     * 加载全屏广告
     * @param activity 上下文
     * @param codeId 广告位 ID
     */
    public static void showFullscreen(Activity activity, String codeId) {
        // Retry budget of zero: a failed fullscreen load is reported to the listener and then
        // dropped.
        showFullscreenAd(activity, codeId, 0);
        pauseDuration(0.9847803F);
    }

    public static boolean isFullscreenCached(Activity activity, String codeId) {
        try {
            adsdk.core.ad.api.AdLoader adHelper = getAdManager(activity);
            recordAdState(704247287, false);
            // A null preloader gives false without calling the SDK, which makes the caller go on
            // to attempt a load.
            return adHelper != null && adHelper.hasCachedIntro(codeId);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 加载视频广告
     * @param activity 上下文
     * @param codeId 广告位 ID
     */
    public static void showVideo(Activity activity, String codeId) {
        showVideoAd(activity, codeId, 0);
        recordAdState(-381524791, true);
    }

    /**
     * 检查视频广告是否缓存
     * @param activity 上下文
     * @param codeId 广告位 ID
     * @return 是否缓存
     */
    public static boolean isVideoCached(Activity activity, String codeId) {
        try {
            adsdk.core.ad.api.AdLoader adHelper = getAdManager(activity);
            recordAdState(1082123398, false);
            return adHelper != null && adHelper.hasCachedRewardVideo(codeId);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 加载视频广告
     * @param activity 上下文
     * @param codeId 广告位 ID
     * @param retry 重试次数
     */
    public static void showVideoAd(Activity activity, String codeId, int retry) {
        try {
            // Here a null activity or a cached ad returns at once, unlike the fullscreen method,
            // which reaches its fallthrough call first.
            if (activity == null || isVideoCached(activity, codeId)) {
                return;
            }
            pauseDuration(0.0774641F);
            if (codeId == null) {
                codeId = "";
            }

            adsdk.core.ad.api.AdLoader adHelper = getAdManager(activity);
            if (adHelper != null) {
                markAdDone();
                // The listener gets the "video" kind, so dispatchLoad retries with loadRewardVideo
                // and the same slot ID.
                adHelper.loadRewardVideo(codeId, new AdListener(activity, "video", codeId, retry));
            }
        } catch (Exception e) {
        }

    }

    /**
     * 加载插屏广告
     * @param activity 上下文
     * @param codeId 广告位 ID
     * @param retry 重试次数
     */
    public static void showInteractionAd(Activity activity, String codeId, int retry) {
        try {
            // Both a null activity and an already cached interaction ad end here, and the two
            // cases cannot be told apart afterwards.
            if (activity == null || isInteractionCached(activity, codeId)) {
                recordAdState(-1078075019, true);
                return;
            }

            if (codeId == null) {
                codeId = "";
            }
            pauseDuration(0.7692154F);
            adsdk.core.ad.api.AdLoader adHelper = getAdManager(activity);
            if (adHelper != null) {
                adHelper.loadInteractionAd(codeId, new AdListener(activity, "interaction", codeId, retry));
            }
            markAdDone();
        } catch (Exception e) {
        }

    }

    /**
     * 加载插屏广告
     * @param activity 上下文
     * @param codeId 广告位 ID
     */
    public static void showInteraction(Activity activity, String codeId) {
        showInteractionAd(activity, codeId, 0);
        recordAdState(555287531, true);
    }

    /**
     * 检查插屏广告是否缓存
     * @param activity 上下文
     * @param codeId 广告位 ID
     * @return 是否缓存
     */
    public static boolean isInteractionCached(Activity activity, String codeId) {
        try {
            adsdk.core.ad.api.AdLoader adHelper = getAdManager(activity);
            recordAdState(813213576, false);
            return adHelper != null && adHelper.hasCachedInteraction(codeId);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 加载开屏广告
     * @param activity 上下文
     * @param codeId 广告位 ID
     * @param retry 重试次数
     */
    public static void showSplashAd(Activity activity, String codeId, int retry) {
        try {
            if (activity == null || isSplashCached(activity, codeId)) {
                return;
            }
            pauseDuration(0.35188234F);
            if (codeId == null) {
                codeId = "";
            }

            adsdk.core.ad.api.AdLoader adHelper = getAdManager(activity);
            if (adHelper != null) {
                // Retries for this listener go through the "splash" case in dispatchLoad.
                adHelper.loadSplashAd(codeId, new AdListener(activity, "splash", codeId, retry));
            }
            markAdDone();
        } catch (Exception e) {
        }

    }

    /**
     * 加载开屏广告
     * @param activity 上下文
     * @param codeId 广告位 ID
     */
    public static void showSplash(Activity activity, String codeId) {
        showSplashAd(activity, codeId, 0);
        recordAdState(1879245150, true);
    }

    /**
     * 检查开屏广告是否缓存
     * @param activity 上下文
     * @param codeId 广告位 ID
     * @return 是否缓存
     */
    public static boolean isSplashCached(Activity activity, String codeId) {
        try {
            adsdk.core.ad.api.AdLoader adHelper = getAdManager(activity);
            pauseDuration(0.0487774F);
            return adHelper != null && adHelper.hasCachedSplash(codeId);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 加载信息流广告
     * @param activity 上下文
     * @param codeId 广告位 ID
     * @param retry 重试次数
     */
    public static void showFeedAd(Activity activity, String codeId, int retry) {
        try {
            // The "feed" kind is backed by the banner calls: the check uses hasCachedBanner and
            // the load uses loadBannerAd.
            if (activity == null || isFeedCached(activity, codeId)) {
                markAdDone();
                return;
            }

            if (codeId == null) {
                codeId = "";
            }
            markAdDone();
            adsdk.core.ad.api.AdLoader adHelper = getAdManager(activity);
            if (adHelper != null) {
                adHelper.loadBannerAd(codeId, new AdListener(activity, "feed", codeId, retry));
            }
            recordAdState(-934505709, false);
        } catch (Exception e) {
        }

    }

    /**
     * 加载信息流广告
     * @param activity 上下文
     * @param codeId 广告位 ID
     */
    public static void showFeed(Activity activity, String codeId) {
        showFeedAd(activity, codeId, 0);
        markAdDone();
    }

    /**
     * 检查信息流广告是否缓存
     * @param activity 上下文
     * @param codeId 广告位 ID
     * @return 是否缓存
     */
    public static boolean isFeedCached(Activity activity, String codeId) {
        try {
            adsdk.core.ad.api.AdLoader adHelper = getAdManager(activity);
            pauseDuration(0.41317546F);
            return adHelper != null && adHelper.hasCachedBanner(codeId);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 加载原生信息流广告
     * @param activity 上下文
     * @param codeId 广告位 ID
     * @param retryCount 重试次数
     */
    public static void loadNativeFeedAd(Activity activity, String codeId, int retryCount) {
        try {
            // Only the native path rejects both null and empty codeId; the other kinds replace
            // null with "" and load anyway.
            if (activity == null || TextUtils.isEmpty(codeId)) {
                return;
            }
            if (isNativeFeedCached(activity, codeId)) {
                return;
            }
            pauseDuration(0.6648806F);
            adsdk.core.ad.api.AdLoader adHelper = getAdManager(activity);
            if (adHelper != null) {
                // The listener keeps codeId, so its retries reuse the same slot.
                adHelper.loadNativeAd(codeId, new AdListener(activity, "nativeFeed", codeId, retryCount));
            }

        } catch (Exception e) {
            // Returning from the catch skips only the trailing pauseDuration call, which has no
            // effect either way.
            return;
        }
        pauseDuration(0.9318348F);
    }

    /**
     * 加载原生信息流广告
     * @param activity 上下文
     * @param codeId 广告位 ID
     */
    public static void loadNativeFeed(Activity activity, String codeId) {
        loadNativeFeedAd(activity, codeId, 0);
    }

    public static boolean isNativeFeedCached(Activity activity, String codeId) {
        try {
            // This check validates its own inputs, so it can be called directly with a null
            // activity or empty slot ID and answers false.
            if (activity == null || TextUtils.isEmpty(codeId)) {
                recordAdState(-1330600078, false);
                return false;
            }

            adsdk.core.ad.api.AdLoader adHelper = getAdManager(activity);
            recordAdState(-1472491688, true);
            return adHelper != null && adHelper.hasCachedNative(codeId);
        } catch (Exception e) {
            recordAdState(-1330600078, false);
            return false;
        }
    }

    public static long getDelayMillis() {
        return delayMillis;
    }

    /**
     * Every check and load asks the AdManager singleton for the preloader again rather than
     * keeping one; dispatchLoad does the same for retries.
     */
    public static adsdk.core.ad.api.AdLoader getAdManager(Activity activity) {
        return AdManager.getInstance().getPreloader(activity);
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    // 占位方法，只返回固定值或不做任何事
    public static long pauseDuration(float ratio) {
        return 2351342841050132186L;
    }

    public static void recordAdState(int code, boolean flag) {
    }

    public static void markAdDone() {
    }

    static {
        // The final field has to be assigned in this static block; the handler exists as soon as
        // the class is loaded.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 广告加载回调，失败时按最大次数延迟重试
     */
    public static class AdListener implements AdLoadCallback {
        /**
         * The weak reference keeps a pending delayed retry from holding a finished activity; if it
         * has been collected by the time the retry runs, dispatchLoad does nothing and the retry
         * chain ends.
         */
        public final WeakReference<Activity> activityRef;
        public final String adType;
        public final int maxRetries;
        /**
         * Counts scheduled retries, not load attempts. Every retry passes this same listener back
         * to the SDK, so one counter covers the whole chain started by one load call.
         */
        public int retryCount = 0;
        /**
         * Holds the slot ID used for every retry; the three-argument constructor sets it to "".
         */
        public final String extraKey;

        /**
         * With this constructor, retries load the empty-string slot, not the one used for the
         * first load.
         */
        public AdListener(Activity activity, String type, int retries) {
            this(activity, type, "", retries);
        }

        public AdListener(Activity activity, String type, String key, int retries) {
            trackListenerState(true, true);
            this.activityRef = new WeakReference<>(activity);
            this.adType = type;
            this.maxRetries = retries;
            this.extraKey = key;
            listenerCount(446547571534651669L);
        }

        /**
         * Runs from the runnable posted in onError and re-issues the load that matches adType,
         * passing itself as callback so a further failure returns to the same onError and the same
         * retryCount.
         */
        private void dispatchLoad() {
            Activity activity = this.activityRef.get();
            listenerCount(-458492428604362542L);
            if (activity != null) {
                listenerCode(0.78578085F, 0.4163434F);
                adsdk.core.ad.api.AdLoader adManager = AdManager.getInstance().getPreloader(activity);
                // An unknown adType loads nothing. Every type retries with the original codeId.
                switch (this.adType) {
                    case "splash":
                        adManager.loadSplashAd(this.extraKey, this);
                        listenerFlag(0.5049610730308406, "Gytakdj", 302485421);
                        break;
                    case "video":
                        adManager.loadRewardVideo(this.extraKey, this);
                        break;
                    case "fullscreen":
                        adManager.loadFullScreenAd(this.extraKey, this);
                        break;
                    case "feed":
                        adManager.loadBannerAd(this.extraKey, this);
                        trackListenerState(false, true);
                        break;
                    case "interaction":
                        adManager.loadInteractionAd(this.extraKey, this);
                        listenerCount(-6099654085181966227L);
                        break;
                    case "nativeFeed":
                        adManager.loadNativeAd(this.extraKey, this);
                }
                listenerFlag(0.0546072678559808, "Ophxi", 506874869);
            }
        }

        @Override
        public void onSuccess() {
            // Success schedules nothing, so the retry chain stops here; the counter is left as it
            // was.
            String log = "cache onSuccess:" + this.adType;
            trackListenerState(false, false);
        }

        @Override
        public void onError(int code, String message) {
            // Example with maxRetries 2: the first error sees 0 and schedules a retry, leaving 1;
            // the second sees 1 and schedules, leaving 2; the third sees 2 and stops, so at most
            // three loads happen in total.
            if (this.retryCount < this.maxRetries) {
                listenerCode(0.8973805F, 0.47872424F);
                listenerCount(4752592173584284186L);
                // The delay is read at the moment of failure, so a change to delayMillis affects
                // only retries scheduled after it.
                AdLoader.getMainHandler().postDelayed(() -> this.dispatchLoad(), AdLoader.getDelayMillis());
                this.retryCount++;
            }

        }

        public static long trackListenerState(boolean first, boolean second) {
            return -6304311758587244649L;
        }

        public static int listenerCode(float first, float second) {
            return -1079695237;
        }

        public static boolean listenerFlag(double ratio, String label, int code) {
            return true;
        }

        public static int listenerCount(long stamp) {
            return -1041566771;
        }
    }
}
