package adsdk.core.ad.api;

/**
 * Full-screen video ad: loads and plays itself.
 */
public interface AdCallbacks {
    void loadAd(FullVideoAdListener listener);

    interface FullVideoAdListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onSkippedVideo();

        /** @param response the network's placement or ad id, may be null */
        void onAdClose(String response);

        void onError(int code, String message);
    }
}
