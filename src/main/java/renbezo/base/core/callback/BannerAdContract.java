package renbezo.base.core.callback;

import adsdk.core.ad.api.FeedAdLoader;

/**
 * Passes a feed ad's events on to the caller's callback, which may be null.
 */
public class BannerAdContract implements FeedAdLoader.FeedAdListener {
    private final AdBase callback;

    public BannerAdContract(AdBase callback) {
        this.callback = callback;
    }

    @Override
    public void onAdShow() {
        if (callback != null) {
            callback.onAdShow();
        }
    }

    @Override
    public void onAdClicked() {
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public void onError(int code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }
}
