package adsdk.core.ad.api;

import android.app.Activity;

/**
 * A pop-up web window (dialog page) whose buttons report back through the callback.
 */
public interface AdProvider {
    void show(Activity activity, int sceneType, String data, AdCallback callback);

    void cancel();

    interface AdCallback {
        /** The page closed ("close" or "inherit"). */
        void onClosed();

        /** Any other result the page sent, with the session's id. */
        void onEvent(String id, String result);
    }
}
