/*
 * Lazily builds one shared SdkManager whose init creates a ForegroundTracker and registers its
 * callbacks on the given context; a null context leaves the delegate unset.
 */
package app.analytics.core;

import android.content.Context;

public class SdkManager {

    public static SdkManager instance;
    public ForegroundTracker delegate;

    public SdkManager() {
    }

    public static SdkManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two racing callers from each creating an
            // instance.
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        if (context == null) {
            return;
        }

        delegate = new ForegroundTracker();
        delegate.registerCallbacks(context);
    }
}
