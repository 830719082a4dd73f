/*
 * Keeps a single process-wide manager, created lazily under a class lock with a double check. Its
 * init method builds a fresh EventTracker and hands it the context; a null context leaves the
 * tracker unset.
 */
package app.ad.core;

import android.content.Context;

public class AnalyticsManager {

    public EventTracker tracker;

    public static AnalyticsManager instance;

    public AnalyticsManager() {

    }

    public static AnalyticsManager getInstance() {
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    instance = new AnalyticsManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        if (context == null) return;
        tracker = new EventTracker();
        tracker.init(context);
    }

}
