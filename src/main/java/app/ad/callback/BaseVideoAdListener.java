package app.ad.callback;

import adsdk.core.ads.api.FullScreenVideoAd;

/**
 * Empty defaults let subclasses override only the full-screen video callbacks they need.
 */
public abstract class BaseVideoAdListener implements FullScreenVideoAd.FullScreenCallbackListener {
    @Override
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
