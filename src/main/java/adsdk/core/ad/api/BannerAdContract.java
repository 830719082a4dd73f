/*
 * Callers show a banner in a container, hear its show, click, dislike and error events, and
 * release it with destroy.
 */
package adsdk.core.ad.api;

import android.view.ViewGroup;

/**
 * Banner ad shown in a container.
 */
public interface BannerAdContract {
    void showBanner(ViewGroup container, BannerAdListener listener);

    void destroy();

    interface BannerAdListener {
        void onAdShow();

        void onAdClicked();

        void onDislike();

        void onError(int code, String message);
    }
}
