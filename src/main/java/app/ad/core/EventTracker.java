package app.ad.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import ran9.qehd7.wadgunho.tool.receive.QfqActiveStateReceiver;

/**
 * Follows the app's activities; when the app comes back to the foreground it asks the active
 * state receiver to check whether the app visit is due to be reported again.
 */
public class EventTracker implements Application.ActivityLifecycleCallbacks {
    private int startedCount;
    private Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext();
        ((Application) this.context).registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            QfqActiveStateReceiver.sendActiveBroadcast(context);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
