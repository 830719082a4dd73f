package vip.qqf.common.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Click helpers that drop repeated taps: an action runs only when the interval has passed since
 * its last run.
 */
public class QfqFunctionUtil {
    public static final long CLICK_INTERVAL = 500L;

    /** When throttle last ran an action for each view. */
    private static final Map<View, Long> lastRun = new WeakHashMap<>();

    public static void setClickEvent(View view, Runnable action) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick = -1L;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (lastClick >= 0 && now - lastClick < CLICK_INTERVAL) {
                    return;
                }
                lastClick = now;
                action.run();
            }
        });
    }

    /**
     * Runs the action now, unless throttle ran one for this view less than interval ms ago (a tap
     * and a timed auto-open of the same button count as one).
     */
    public static void throttle(View view, Runnable action, long interval) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastRun.get(view);
        if (last != null && now - last < interval) {
            return;
        }
        lastRun.put(view, now);
        action.run();
    }
}
