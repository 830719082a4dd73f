package adsdk.core.ad.api;

/**
 * Reward video ad: loads and plays itself, and reports the reward.
 */
public interface AdHandle {
    void loadAd(AdEventListener listener);

    /**
     * @param useCache whether the ad cache goes on refilling after this show
     */
    void showAd(AdEventListener listener, boolean useCache);

    interface AdEventListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onRewardVerify();

        void onSkippedVideo();

        void onInstalled();

        void onDownloadFinished();

        /** @param response the network's placement or ad id, may be null */
        void onAdClose(String response);

        void onError(int code, String message);

        /**
         * Load or show failed on one channel.
         *
         * @param errChannel    the channel that failed
         * @param backupChannel the channel to retry on, or empty when there is none
         */
        void onError(int code, String message, String errChannel, String backupChannel);
    }
}
