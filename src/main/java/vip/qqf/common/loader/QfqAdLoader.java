/*
 * Declares the ad calls that a module makes without depending on an ad SDK. A module can cache a
 * slot and check that cache, fill a container with a feed or native feed, and load splash,
 * interaction and video ads. Results come back through the small callback interfaces declared at
 * the end.
 */
package vip.qqf.common.loader;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Ad API that the host hands to modules and plugins inside QfqSdkInfo. adType selects the kind of
 * ad; adId is the ad code of the slot.
 */
public interface QfqAdLoader {

    void cacheAd(Activity activity, int adType, String adId);

    boolean isAdCached(Activity activity, int adType, String adId);

    void loadFeed(Activity activity, ViewGroup viewGroup, String adId);

    /**
     * The overloads below add a result callback and then an explicit ad type to the three-argument
     * form.
     */
    void loadFeed(Activity activity, ViewGroup viewGroup, String adId, QfqFeedCallback callback);

    void loadFeed(Activity activity, ViewGroup viewGroup, int adType, String adId, QfqFeedCallback callback);

    void loadSplash(Activity activity, ViewGroup container, String adId, QfqSplashGoCallback callback);

    void loadNativeFeed(Activity activity, int adType, ViewGroup viewGroup, String adId, QfqFeedCallback callback);

    /**
     * Same as the overload above, with an explicit width and height for the ad view.
     */
    void loadNativeFeed(Activity activity, int adType, ViewGroup viewGroup, int width, int height, String adId, QfqFeedCallback callback);

    void loadInteraction(Activity activity, int adType, String adId, QfqInteractionCallback callback);

    void loadMobadCpuAd(Activity activity, ViewGroup viewGroup, String adId, QfqCpuAdCallback callback);

    void loadVideo(Activity activity, int adType, String adId, QfqVideoCallback callback);

    /**
     * Same call as above, but with QfqVideoCallback2, which also reports when the ad is shown.
     */
    void loadVideo(Activity activity, int adType, String adId, QfqVideoCallback2 callback);

    void loadVideoWithDialog(Activity activity, int adType, String adId, String title, int index, String confirmText, QfqVideoCallback callback);

    void loadVideoWithDialog(Activity activity, int adType, String adId, String title, String confirmText, QfqVideoCallback callback);

    interface QfqFeedCallback {
        void onAdShow();

        void onAdError(int code, String msg);
    }

    interface QfqVideoCallback {
        void onFinish(boolean finish);
    }

    interface QfqVideoCallback2 {
        void onAdShow();

        void onFinish(boolean finish);
    }

    interface QfqInteractionCallback {
        void onAdShow();

        void onFinish();
    }

    interface QfqCpuAdCallback {
        void onAdShow();

        void onAdError(int code, String msg);
    }

    interface QfqSplashGoCallback {
        void onClick();

        void onClose();

        void onError();
    }
}
