package adsdk.core.ad.api;

/**
 * Preloads ads into the ad cache by ad code, and tells whether an ad code has a valid cached ad.
 */
public interface AdLoader {
    AdLoader loadFullScreenAd(String adCode, AdLoadCallback callback);

    AdLoader loadNativeAd(String adCode, AdLoadCallback callback);

    AdLoader loadSplashAd(String adCode, AdLoadCallback callback);

    AdLoader loadBannerAd(String adCode, AdLoadCallback callback);

    AdLoader loadInteractionAd(String adCode, AdLoadCallback callback);

    AdLoader loadRewardVideo(String adCode, AdLoadCallback callback);

    boolean hasCachedSplash(String adCode);

    boolean hasCachedIntro(String adCode);

    boolean hasCachedBanner(String adCode);

    boolean hasCachedInteraction(String adCode);

    boolean hasCachedNative(String adCode);

    boolean hasCachedRewardVideo(String adCode);

    interface AdLoadCallback {
        void onSuccess();

        void onError(int code, String message);
    }
}
