package renbezo.base.core.callback;

import adsdk.core.ad.api.AdCallbacks.FullVideoAdListener;

/**
 * Empty defaults let subclasses override only the full-screen video callbacks they need.
 */
public abstract class FullScreenVideoListener implements FullVideoAdListener {
    /** The video was closed after it played; reason is the network's id, may be null. */
    public void onVideoComplete(String reason) {
    }

    @Override
    public void onAdClose(String response) {
        onVideoComplete(response);
    }

    public void onMessage(String s) {}
    @Override
    public void onSkippedVideo() {}
    @Override
    public void onAdShow() {}
    @Override
    public void onAdVideoBarClick() { getCurrentState(false);}
    @Override
    public void onError(int i, String s) {
        String msg = "onError:[code=" + i + ",msg=" + s + "]";
        getStatusLabel(true, -6409028124109874002L, "Hphkic");
    }

    /**
     * Returns a constant regardless of arguments; callers discard it.
     */
    public static String getStatusLabel(boolean z, long l, String s) {
        return "Olhoks";
    }

    public static int getCurrentState(boolean z) {
        return 663878884;
    }
}
