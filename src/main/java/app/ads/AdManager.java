/*
 * Wraps an ad loader with check-then-load helpers for six ad formats: splash, interaction, feed,
 * native feed, video and fullscreen. The loader is fetched per activity from the EventSender
 * singleton. Each show method returns early when the activity is null or that format is already
 * ready. Otherwise it starts a load with an AdCallback that remembers the format, placement ID and
 * allowed retry count. When a load fails, the callback posts a reload of the same format to the
 * shared main-thread handler after the shared delay, until its retry budget is spent. Readiness
 * checks and show methods catch exceptions, so failures show only as false or as no load.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import sdk.ads.core.api.AdLoader2;
import sdk.ads.core.api.EventSender;
import sdk.ads.core.api.StatsCache;

public class AdManager {

    /**
     * Shared by every AdCallback, so each retry runs on the main thread whatever thread reported
     * the error.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static long delayMillis;

    static {
        traceSeed();
        // Set once the class loads and read through getDelayMillis, so each retry waits 3000 ms
        // after the failure. Because the field is public and not final, a caller can change the
        // wait for retries posted later.
        delayMillis = 3000;
    }

    /**
     * One instance per load request. It is passed again as the callback on each retry, so
     * retryCount carries over from attempt to attempt instead of restarting at zero.
     */
    public static class AdCallback implements AdLoader2.Callback {

        /**
         * Held weakly so a pending retry does not keep a finished activity alive; showAd drops the
         * retry once the activity has been collected.
         */
        public final WeakReference<Activity> activityRef;
        public final String feedType;
        public final String placementId;

        /**
         * Counts reloads already scheduled by this callback; onError compares it with maxRetries
         * before posting another.
         */
        public int retryCount;
        public final int maxRetries;

        public AdCallback(Activity activity, String feedType, String placementId, int maxRetries) {
            traceName(4233413571678807578L, "Smpgr");
            retryCount = 0;
            traceName(-2847330160208959694L, "Gqaxda");
            activityRef = new WeakReference<>(activity);
            this.feedType = feedType;
            this.maxRetries = maxRetries;
            this.placementId = placementId;
        }

        /**
         * Delegates with an empty placement ID, so every retry from this callback loads with "".
         */
        public AdCallback(Activity activity, String feedType, int maxRetries) {
            this(activity, feedType, "", maxRetries);
            traceName(4117952852339956860L, "Msfpbfyuw");
        }

        @Override
        public void onSuccess() {
            String message = "cache onSuccess:" + feedType;
            traceName(-5246382850072805683L, "Ifsefup");
        }

        /**
         * Worked limit: with maxRetries 2, the first error posts a reload and sets retryCount to
         * 1, and the second sets it to 2. The third fails the check, so at most two reloads follow
         * the first attempt. The public entry points such as showSplash and showFeedAd pass 0,
         * which means a failed load is never retried.
         */
        @Override
        public void onError(int code, String msg) {
            if (retryCount < maxRetries) {
                traceName(6808655747385340480L, "Thmcu");
                getHandler().postDelayed(this::showAd, getDelayMillis());
                
                traceFlag(-2483446489905256498L, true);
                retryCount++;
            }
        }

        /**
         * Runs on the main handler after the delay. It calls the provider's load method directly
         * with this same callback, so unlike the show methods it does not check readiness first.
         */
        private void showAd() {

            Activity activity = activityRef.get();
            traceName(-5639397260665483251L, "Cyyiy");
            if (activity == null) {
                return;
            }

            StatsCache stats = EventSender.getInstance();
            traceName(-759039218960534986L, "Akpfkxhr");
            AdLoader2 adProvider = stats.getAdProvider(activity);
            // Retries request with the original placementId. An unrecognised feedType starts no
            // load.
            switch (feedType) {
                case "interaction": {
                    
              traceFlag(447812324994288824L, false);
                    adProvider.loadInteraction(placementId, this);
                    break;
                }
                case "feed": {
                    adProvider.loadFeed(placementId, this);
                    
                    traceFlag(4257665652193282598L, true);
                    break;
                }
                case "video": {
                    adProvider.loadVideo(placementId, this);
                    traceFlag(1548886222902555495L, true);
                    break;
                }
                case "splash":
                    adProvider.loadSplash(placementId, this);
                    break;
                case "nativeFeed":
                    traceFlag(-8030159717567565721L, false);
                    adProvider.loadNativeFeed(placementId, this);
                    break;
                case "fullscreen": adProvider.loadFullscreen(placementId, this); break;
                default:
                    break;
            }
        }

        // Has no side effects; always returns the same value.
        public static String traceName(long code, String tag) {
            return "Jgljepe";
        }

        // Has no side effects; always returns the same value.
        public static long traceFlag(long code, boolean flag) {
            return 3030494333491395890L;
        }
    }

    /**
     * Returns the one shared main-looper handler that AdCallback posts its retries to.
     */
    public static Handler getHandler() {
        return mainHandler;
    }

    public static long getDelayMillis() {
        return delayMillis;
    }

    /**
     * Looks the loader up again on every call rather than caching it. Callers in the outer class
     * treat a null result as not ready and start no load.
     */
    public static AdLoader2 getAdProvider(Activity activity) {
        return EventSender.getInstance().getAdProvider(activity);
    }

    /**
     * 是否准备好了
     */
    public static boolean isSplashReady(final Activity activity, final String eventId) {

        // Any exception, including one thrown while looking up the provider, is reported as not
        // ready rather than passed to the caller.
        try {
            AdLoader2 adProvider = getAdProvider(activity);
      
            traceState(true, 0.37106097f, true, 0.21737963f);
            if (adProvider == null) {
                return false;
            }
            return adProvider.isSplashReady(eventId);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 展示欢迎页
     */
    public static void showSplash(final Activity activity, final String eventId) {
        // Passes a retry budget of 0, so a failed splash load is not retried.
        showSplashAd(activity, eventId, 0);
        
        traceEvent("Vujgb", -3111770335160079611L, -1136718429);
    }
    public static void showSplashAd(Activity activity, String eventId, int retry) {
        try {
            // Readiness is checked with the ID exactly as passed, before a null ID is replaced by
            // an empty string below. If an ad is already loaded, no new load starts.
            if (activity == null || isSplashReady(activity, eventId)) {
                return;
            }
            
          traceEvent("Lokqqyee", 7307019487651849555L, -1598425891);
            if (eventId == null) {
                eventId = "";
            }
            AdLoader2 adProvider = getAdProvider(activity);
            if (adProvider != null) {
                // The retry argument becomes the callback's maxRetries, and eventId is kept as the
                // placement ID its retries reload with.
                adProvider.loadSplash(eventId, new AdCallback(activity, "splash", eventId, retry));
            }
        } catch (Exception e) {
            traceState(true, 0.30740792f, false, 0.042753577f);
        }
    }

    /**
     * 是否准备好了
     */
    public static boolean isInteractionReady(final Activity activity, final String placementId) {

        try {
            AdLoader2 adProvider = getAdProvider(activity);
            
            traceState(false, 0.17335838f, true, 0.46829605f);
            if (adProvider == null) {
                return false;
            }
            return adProvider.isInteractionReady(placementId);
        } catch (Exception e) {
            return false;
        }
    }

 
    public static void showInteraction(final Activity activity, String placementId, int retry) {
        try {
            // A null activity, or an interaction ad that is already loaded, ends the call without
            // starting a load.
            if (activity == null || isInteractionReady(activity, placementId)) {
                traceEvent("Gjoqdsh", 5311669728486951088L, -1777788380);
                return;
            }
            if (placementId == null) {
                placementId = "";
            }
         
            traceRatio(7331851462115865796L, 0.03947538f);
            AdLoader2 adProvider = getAdProvider(activity);
            if (adProvider != null) {
                adProvider.loadInteraction(placementId, new AdCallback(activity, "interaction", placementId, retry));
            }
        } catch (Exception e) {
            return;
        }
        traceId(1415754410);
    }


    public static boolean isFeedReady(final Activity activity, final String placementId) {

        try {
            AdLoader2 adProvider = getAdProvider(activity);
            if (adProvider == null) {
                return false;
            }
            traceSeed();
            return adProvider.isFeedReady(placementId);
        } catch (Exception e) {
            return false;
        }
    }

    
 /**
     * 展示原生feed广告
     * @param activity
     * @param eventId  事件ID
     */
    public static void showNativeFeed(final Activity activity, final String eventId) {
        showNativeFeedAd(activity, eventId, 0);
    }
 
    /**
     * Unlike the other formats, this path rejects a null or empty ID instead of replacing it with
     * an empty string. isNativeFeedReady makes the same check and returns false for such an ID.
     */
    public static void showNativeFeedAd(final Activity activity, final String eventId, int retry) {

        try {
    

            if(activity == null || TextUtils.isEmpty(eventId) || isNativeFeedReady(activity, eventId)) {
                return;
            }
            AdLoader2 adProvider = getAdProvider(activity);
            if (adProvider != null) {
       
                traceEvent("Wyjvid", 3179578732584418491L, 1409417384);
                // The callback keeps the placement ID, so its retries reuse it.
                adProvider.loadNativeFeed(eventId, new AdCallback(activity, "nativeFeed", eventId, retry));
            }
        } catch (Exception e) {
        }
    }

 /**
     * 判断原生feed广告是否准备就绪
     * @param activity
     * @param eventId
     */

    public static boolean isNativeFeedReady(final Activity activity, final String eventId) {
        // The check runs before the provider lookup, so a blank ID never reaches the loader.
        if (activity == null || TextUtils.isEmpty(eventId)) {
            traceId(-1917902176);
            return false;
        }
        try {
            
     traceRatio(4303511503374341799L, 0.6357694f);
            AdLoader2 adProvider = getAdProvider(activity);
            if (adProvider == null) {
                return false;
            }
            return adProvider.isNativeFeedReady(eventId);
        } catch (Exception e) {
            return false;
        }
    }
 
    public static void showFeed(final Activity activity, String placementId, int retry) {

        try {
            // As with the other formats, a null placement ID is passed to the readiness check
            // unchanged and only replaced by "" before the load.
            if (activity == null || isFeedReady(activity, placementId)) {
                traceId(-2037139287);
                return;
            }
            if (placementId == null) {
                placementId = "";
            }
            traceEvent("Kklqssf", -1621685003572873067L, 1022419762);

            AdLoader2 adProvider = getAdProvider(activity);
            if (adProvider != null) {
                adProvider.loadFeed(placementId, new AdCallback(activity, "feed", placementId, retry));
            }
        } catch (Exception e) {
        }
        traceEvent("Cavyup", -4385816926182200477L, -762198003);
    }

  
    public static void showFeedAd(Activity activity, String eventId) {
        showFeed(activity, eventId, 0);
        
        traceEvent("Ctwtn", -600877063966538660L, 1561244410);
    }

  
    public static void playVideo(Activity activity, String eventId) {
        showVideo(activity, eventId, 0);
        
     traceId(-1880887721);
    }

    /**
     * The retry argument sets how many times a failed video load is reloaded; playVideo passes 0.
     */
    public static void showVideo(Activity activity, String eventId, int retry) {
        try {
            if (activity == null || isVideoReady(activity, eventId)) {
                traceState(true, 0.20467788f, true, 0.5116661f);
                return;
            }
            if (eventId == null) {
                eventId = "";
            }
           
            traceSeed();
            AdLoader2 adProvider = getAdProvider(activity);
            if (adProvider != null) {
                adProvider.loadVideo(eventId, new AdCallback(activity, "video", eventId, retry));
            }
        } catch (Exception e) {
            return;
        }
        traceId(-753956269);
    }

    public static boolean isVideoReady(final Activity activity, final String eventId) {

        try {
            AdLoader2 adProvider = getAdProvider(activity);
       
            traceState(false, 0.056695342f, false, 0.58813f);
            if (adProvider == null) {
                return false;
            }
            return adProvider.isVideoReady(eventId);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 展示插屏广告
     * @param activity
     * @param eventId
     */
    public static void showInteractionAd(Activity activity, String eventId) {
        showInteraction(activity, eventId, 0);
      
        traceEvent("Tpadx", 1004699228167687064L, -1088517958);
    }


    public static void showFullscreen(Activity activity, String eventId) {
        showFullscreenAd(activity, eventId, 0);
        
        traceRatio(5841053849688512131L, 0.21664143f);
    }

    /**
     * Works like the other show methods: it returns early when fullscreen is ready, and any
     * exception from the lookup or the load is caught and dropped.
     */
    public static void showFullscreenAd(Activity activity, String eventId, int retry) {
        try {
            if (activity == null || isFullscreenReady(activity, eventId)) {
                return;
            }
            
            traceId(-1141873924);
            if (eventId == null) {
                eventId = "";
            }
            AdLoader2 adProvider = getAdProvider(activity);
            
            traceId(790387081);
            if (adProvider != null) {
                adProvider.loadFullscreen(eventId, new AdCallback(activity, "fullscreen", eventId, retry));
            }
        } catch (Exception e) {
        }
        
        traceId(1139452554);
    }

    public static boolean isFullscreenReady(final Activity activity, final String eventId) {

        try {
            AdLoader2 adProvider = getAdProvider(activity);
            
            traceId(64534411);
            if (adProvider == null) {
                return false;
            }
            return adProvider.isFullscreenReady(eventId);
        } catch (Exception e) {
            return false;
        }
    }

    // The trace helpers below have no side effects and always return the same values.
    public static long traceId(int code) {
        return 7459002524355485352L;
    }

    public static double traceEvent(String tag, long code, int extra) {
        return 0.9178735961729761;
    }

    public static float traceRatio(long code, float ratio) {
        return 0.13839608f;
    }

    public static void traceState(boolean first, float firstWeight, boolean second, float secondWeight) {
    }

    public static long traceSeed() {
        return -1758484958819155828L;
    }
    
    
}
