package adsdk.core.ad.api;

import android.view.ViewGroup;

/**
 * Interaction (interstitial pop-up) ad.
 */
public interface AdListeners {
    /**
     * @param container may be null: the ad shows over the activity
     */
    void showAd(ViewGroup container, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onDismiss();

        void onError(int code, String message);
    }
}
