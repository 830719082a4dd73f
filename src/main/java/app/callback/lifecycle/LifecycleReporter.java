/*
 * Injects a QfqReportFragment into each Activity created after register, through one set of
 * lifecycle callbacks added to the Application.
 */
package app.callback.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.VisibleForTesting;

import java.util.concurrent.atomic.AtomicBoolean;

import ran2.gh9.jtkikr.splash.lifecycle.QfqReportFragment;

/**
 * 将宿主 Activity 的创建事件转交给 {@link QfqReportFragment}。
 */
public class LifecycleReporter {

    /**
     * getAndSet checks and sets the flag in one atomic step, so only the first register call adds
     * callbacks.
     */
    public static AtomicBoolean registered = new AtomicBoolean(false);

    @VisibleForTesting
    public static class ReportingCallbacks extends ActivityLifecycleAdapter {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Activities created before registration never receive the fragment.
            QfqReportFragment.inject(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }

    /**
     * 注册回调，重复调用时只注册一次。
     */
    public static void register(Context context) {
        if (registered.getAndSet(true)) {
            return;
        }
        // Uses the application context, so registration works whether an Activity or other context
        // is passed.
        Context app = context.getApplicationContext();
        ((Application) app).registerActivityLifecycleCallbacks(new ReportingCallbacks());
    }

}
