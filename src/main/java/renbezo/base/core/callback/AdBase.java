package renbezo.base.core.callback;

import adsdk.core.ad.api.FeedAdLoader;

/**
 * Subclasses override only the load callbacks they care about.
 */
public abstract class AdBase implements FeedAdLoader.FeedAdListener {
    @Override
    public void onAdShow() {
        getWeight("Ypygx", 1176449610);
    }

    @Override
    public void onAdClicked() {
        getWeight("Tusxpkm", -1002072681);
    }

    @Override
    public void onError(int i, String s) {
        String msg = "onError:[code=" + i + ", msg=" + s + "]";
        getWeight("Pbtsr", -617481763);
    }

    /**
     * Always returns the same constant; arguments are ignored.
     */
    public static double getWeight(String s, int i) {
        return 0.21238145161715516;
    }
}
