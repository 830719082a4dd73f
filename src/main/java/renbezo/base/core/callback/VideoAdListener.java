package renbezo.base.core.callback;

import adsdk.core.ad.api.AdHandle;

/**
 * Reward video events for the app's code: the close of a played video is its completion, and a
 * failure on one channel comes with the channel to try instead.
 */
public abstract class VideoAdListener implements AdHandle.AdEventListener {
    /** The video was closed after it played; reason is the network's id, may be null. */
    public void onVideoComplete(String reason) {
    }

    /**
     * The video failed on errChannel.
     *
     * @param backupChannel the channel to try instead, or empty when there is none
     */
    public void onVerifyError(int code, String message, String errChannel, String backupChannel) {
    }

    @Override
    public void onAdClose(String response) {
        onVideoComplete(response);
    }

    @Override
    public void onError(int code, String message, String errChannel, String backupChannel) {
        onVerifyError(code, message, errChannel, backupChannel);
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onRewardVerify() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onInstalled() {
    }

    @Override
    public void onDownloadFinished() {
    }

    @Override
    public void onError(int code, String message) {
    }
}
