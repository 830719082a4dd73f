package adsdk.core.ad.api;

/**
 * GroMore unified native feed: loaded first, then handed to the caller to render itself.
 */
public interface FeedAd {
    void setLoadCallback(FeedLoadCallback callback);

    void setAdListener(FeedAdListener listener);

    interface FeedLoadCallback {
        /** The mediation config is in: the ad can be asked for. */
        void onConfigReady();
    }

    interface FeedAdListener {
        void onAdClicked();

        void onError(int code, String message);

        /** Hands over the loaded native ad object for the caller to bind into its views. */
        <T> void onRender(T ad);
    }
}
