package adsdk.core.ad.api;

import android.view.ViewGroup;

/**
 * Feed (information flow) ad rendered into a container.
 */
public interface FeedAdLoader {
    void loadFeedAd(ViewGroup container, FeedAdListener listener);

    /**
     * @param showDislike whether the ad shows its close (dislike) control
     */
    void showInto(ViewGroup container, FeedAdListener listener, boolean showDislike);

    void destroy();

    interface FeedAdListener {
        void onAdShow();

        void onAdClicked();

        void onError(int code, String message);
    }
}
