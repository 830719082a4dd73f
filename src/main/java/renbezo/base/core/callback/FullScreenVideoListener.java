package renbezo.base.core.callback;

import adsdk.core.ad.api.AdCallbacks.FullVideoAdListener;

/**
 * Full-screen video events for the app's code: the close of a played video is its completion.
 */
public abstract class FullScreenVideoListener implements FullVideoAdListener {
    /** The video was closed after it played; reason is the network's id, may be null. */
    public void onVideoComplete(String reason) {
    }

    @Override
    public void onAdClose(String response) {
        onVideoComplete(response);
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onError(int code, String message) {
    }
}
