package renbezo.base.core.callback;

import adsdk.core.ad.api.FeedAdLoader;

/**
 * Feed ad events for the app's code, with empty defaults so a caller overrides only what it needs.
 */
public abstract class AdBase implements FeedAdLoader.FeedAdListener {
    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onError(int code, String message) {
    }
}
