/*
 * A framework Fragment that passes its start, stop and destroy callbacks on to a LifecycleTracker,
 * so holders of the tracker can follow the host's lifecycle. The no-argument constructor creates
 * its own tracker, while the other takes one from the caller. Each event is forwarded after the
 * matching super call.
 */
package ran9.qehd7.wadgunho.tool.lifecycle;

import android.annotation.SuppressLint;
import android.app.Fragment;

import sdk.support.core.internal.lifecycle.LifecycleTracker;

public class QfqLifecycleManagerFragment extends Fragment {

    /**
     * Final and set once in the constructor; this same tracker receives every forwarded event.
     */
    public final LifecycleTracker lifecycleTracker;

    /**
     * The system uses this public no-argument constructor when it recreates the fragment, so a
     * fresh tracker replaces any injected one.
     */
    public QfqLifecycleManagerFragment() {
        this(new LifecycleTracker());
        initCheck();
    }

    /**
     * Silences the lint rule that fragments should have only a default constructor.
     */
    @SuppressLint("ValidFragment")
    public QfqLifecycleManagerFragment(LifecycleTracker lifecycleTracker) {
        initCheck();
        this.lifecycleTracker = lifecycleTracker;
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs before the tracker is told.
        super.onDestroy();
        destroyHook(4283219289072245956L, 0.26879802325578916, -663496759);
        lifecycleTracker.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        startWeight(-635725276, -586182557, 8081151010382066992L, 0.542235F);
        this.lifecycleTracker.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleTracker.onStop();
    }

    /**
     * Ignores every argument and returns a constant; onStart discards the result.
     */
    public static double startWeight(int first, int second, long stamp, float factor) {
        return 0.7262140336618687;
    }

    public static void destroyHook(long stamp, double factor, int code) {}

    public static boolean initCheck() {
        return true;
    }

}
