package vip.qqf.common.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Click helpers that drop repeated taps: a click runs the action only when the interval has passed
 * since the last click that ran it.
 */
public class QfqFunctionUtil {
    public static final long CLICK_INTERVAL = 500L;

    public static void setClickEvent(View view, Runnable action) {
        throttle(view, action, CLICK_INTERVAL);
    }

    public static void throttle(View view, Runnable action, long interval) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick = -1L;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (lastClick >= 0 && now - lastClick < interval) {
                    return;
                }
                lastClick = now;
                action.run();
            }
        });
    }
}
