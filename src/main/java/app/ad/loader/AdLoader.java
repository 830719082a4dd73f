/*
 * Describes an ad loader that is prepared with an id, loads ads, and reports failures as integer
 * codes.
 */
package app.ad.loader;

import android.content.Context;

public interface AdLoader {
    void prepare(Context context, String id);

    void loadAd(Context context, String adSessionId, AdLoader.ErrorCallback callback);

    public interface ErrorCallback {
        void onFailed(int errorCode);
    }
}
