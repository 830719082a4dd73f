package tracker.state.core.base.impl;

import android.os.Handler;
import android.os.Looper;

/**
 * Watchdog for a video ad load: runs its task once after the delay unless cancelled first by the
 * ad's show, close, skip or error.
 */
public class AdStateTracker {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;

    public AdStateTracker(Runnable onTimeout, long delayMs) {
        task = onTimeout;
        handler.postDelayed(task, delayMs);
    }

    public void cancel() {
        handler.removeCallbacks(task);
    }
}
