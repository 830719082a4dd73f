/*
 * Reports an app-process visit at most once per 30 minutes, and keeps itself firing through a
 * broadcast it sends to itself plus an exact alarm. register adds one shared receiver instance for
 * the action on the application context, then sends the action at once. Each receipt checks the
 * next-allowed time stored in MMKV and reports if that time has passed. It then replaces any
 * earlier alarm with one aimed at the stored time. The static instance and alarmIntent are shared
 * across all calls.
 */
package ran9.qehd7.wadgunho.tool.receive;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

import com.tencent.mmkv.MMKV;

import java.util.Random;

import app.tracking.SensorsTracker;

public class QfqActiveStateReceiver extends BroadcastReceiver {

    /**
     * Key for the MMKV long that holds the earliest wall-clock time, in ms, of the next report.
     * decodeLong returns 0 when the key is unset, so the first receipt always reports.
     */
    public static final String lastUploadTimeKey = QfqActiveStateReceiver.class.getName() + "last_upload_time";

    public static void sendActiveBroadcast(Context context) {
        if (context != null) {
            Intent intent = new Intent("QFQ_ACTIVE_STATE_RECEIVER");
            context.getApplicationContext().sendBroadcast(intent);
        }
    }

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("QFQ_ACTIVE_STATE_RECEIVER");
        // Repeated register calls hand the same receiver to registerReceiver, and any exception
        // from registering is swallowed.
        if (instance == null) {
            instance = new QfqActiveStateReceiver();
        }
        try {
            // The app sends this action to itself (directly and through its alarm): not exported.
            if (Build.VERSION.SDK_INT >= 33) {
                context.getApplicationContext().registerReceiver(instance, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(instance, filter);
            }
        } catch (Exception e) {
        }
        // This immediate broadcast runs the first report check and schedules the first alarm.
        sendActiveBroadcast(context);
    }

    public static QfqActiveStateReceiver instance;
    public static PendingIntent alarmIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        long uploadTime = MMKV.defaultMMKV().decodeLong(lastUploadTimeKey);
        long now = System.currentTimeMillis();
        if (now >= uploadTime) {
            SensorsTracker.trackAppProcessVisit();
            // 30分钟后再次上报
            uploadTime = System.currentTimeMillis() + 1800000L;
            MMKV.defaultMMKV().encode(lastUploadTimeKey, uploadTime);
        }
        if (context == null) return;
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        if (alarmManager == null) {
            return;
        }
        // Cancelling the old alarm first leaves only one pending. The random request code below
        // makes each new PendingIntent distinct.
        if (alarmIntent != null) {
            alarmManager.cancel(alarmIntent);
            alarmIntent.cancel();
            alarmIntent = null;
        }

        // If a report was just made, the delay is about 1800000 ms (30 minutes). If the stored
        // time is still 10 minutes away, the delay is about 600000 ms. A non-positive delay falls
        // back to 30 minutes.
        long delay = uploadTime - System.currentTimeMillis();
        if (delay <= 0) {
            delay = 1800000L;
        }
        Intent alarmReceive = new Intent("QFQ_ACTIVE_STATE_RECEIVER");
        alarmIntent = PendingIntent.getBroadcast(context, new Random().nextInt(), alarmReceive, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delay, alarmIntent);
    }
}
