package renbezo.base.core.callback;

import android.util.Log;

import java.util.Locale;

import adsdk.core.ad.api.AdHandle;

/**
 * Qfq广告事件回调，方便实现广告事件监听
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
    public void onError(int code, String message) {
    }

    /**
     * Returns a fixed value. Most default callbacks below call it and discard the result, so a
     * subclass that overrides nothing gets no-op handlers.
     */
    public static int fallbackCode() {
        return -1682028454;
    }

    @Override
    public void onAdShow() {
        fallbackCode();
    }

    @Override
    public void onRewardVerify() {
        fallbackCode();
    }

    @Override
    public void onAdVideoBarClick() {
        fallbackCode();
    }

    @Override
    public void onInstalled() {
        fallbackCode();
    }

    @Override
    public void onSkippedVideo() {
        fallbackCode();
    }

    public void onEventMessage(String message) {
        fallbackCode();
    }

    @Override
    public void onDownloadFinished() {

    }

    public void onDownloadFailed(int code, String msg) {
        Log.e("QfqAdListener", "onDownloadFailed:[code=" + code + ",msg=" + msg + "]");
        fallbackCode();
    }

    @Override
    public void onError(int code, String msg, String channel, String backupChannel) {
        // Formats with the device's default locale, so the digits of %d follow that locale.
        Log.e("QfqAdListener", String.format(Locale.getDefault(), "onError:[code=%d,msg=%s,errChannel=%s,backupChannel=%s]", code, msg, channel, backupChannel));
        onVerifyError(code, msg, channel, backupChannel);
        fallbackCode();
    }
}
