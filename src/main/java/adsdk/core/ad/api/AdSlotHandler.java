package adsdk.core.ad.api;

import android.view.ViewGroup;

/**
 * Splash ad: loads and shows itself in the container.
 */
public interface AdSlotHandler {
    void show(ViewGroup container, SplashAdListener listener);

    /**
     * @param useCache whether the ad cache goes on refilling after this show
     */
    void show(ViewGroup container, SplashAdListener listener, boolean useCache);

    interface SplashAdListener {
        void onAdShow();

        void onAdClicked();

        void onSkip();

        void onTimeout();

        /**
         * @param backupChannel the channel to load from instead, or empty when there is none
         */
        void onError(int code, String message, String backupChannel);
    }
}
