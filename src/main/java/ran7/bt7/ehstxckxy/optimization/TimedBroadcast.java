/*
 * register attaches the static RECEIVER to ACTION on the application context, and schedule posts a
 * send of ACTION, limited to this package, on the main looper after INTERVAL. Because each
 * delivery calls schedule again, register must run first for the chain to keep going, and every
 * extra schedule call starts another chain running beside the first.
 */
package ran7.bt7.ehstxckxy.optimization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * A broadcast that the app sends itself every 30 minutes while its process lives (AppStarter.init);
 * each one schedules the next.
 */
public class TimedBroadcast {
    public static final String ACTION = "ran7.bt7.ehstxckxy.TIMED_BROADCAST";
    /**
     * 30 min in milliseconds: 30 × 60 × 1000 = 1,800,000.
     */
    private static final long INTERVAL = 30 * 60 * 1000L;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static final BroadcastReceiver RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            schedule(context);
        }
    };

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter(ACTION);
        Context app = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 a flag is required; RECEIVER_NOT_EXPORTED keeps broadcasts from other
            // apps out.
            app.registerReceiver(RECEIVER, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(RECEIVER, filter);
        }
    }

    public static void schedule(Context context) {
        Context app = context.getApplicationContext();
        HANDLER.postDelayed(() -> app.sendBroadcast(new Intent(ACTION).setPackage(app.getPackageName())), INTERVAL);
    }
}
