package ran7.bt7.ehstxckxy.optimization;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

/**
 * A broadcast that the app sends itself every 30 minutes through AlarmManager while its process
 * lives (AppStarter.init); each one schedules the next.
 */
public class TimedBroadcast {
    public static final String ACTION = "ran7.bt7.ehstxckxy.TIMED_BROADCAST";
    private static final long INTERVAL = 30 * 60 * 1000L;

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
            app.registerReceiver(RECEIVER, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(RECEIVER, filter);
        }
    }

    public static void schedule(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + INTERVAL, pendingIntent);
    }
}
