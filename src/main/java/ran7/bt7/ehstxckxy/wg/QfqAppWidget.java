/*
 * Runs a home-screen widget that shows a counter, raises it on every broadcast received while at
 * least one widget exists, and sets an exact alarm so another update broadcast comes ten seconds
 * later. updateCount and pendingUpdateIntent are static, so they are shared by every call in the
 * process and start again from 0 and null in a new process. scheduleNextUpdate cancels any earlier
 * alarm before setting a new one, so at most one is pending. onDisabled cancels it when the last
 * widget is removed, which ends the cycle.
 */
package ran7.bt7.ehstxckxy.wg;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.RemoteViews;

import java.util.Random;

import app.client.component.R;

import app.tracking.SensorsTracker;

/**
 * Implementation of App Widget functionality.
 */
public class QfqAppWidget extends AppWidgetProvider {
    public static int updateCount = 0;
    /**
     * The only pending alarm; it is cleared to null whenever it is cancelled so later calls do not
     * cancel it twice.
     */
    public static PendingIntent pendingUpdateIntent;

    public static void scheduleNextUpdate(Context context) {
        // With no context or no AlarmManager, no alarm is set and the update chain stops until
        // another broadcast arrives.
        if (context == null) {
            traceStep(238709374);
            return;
        }
        AlarmManager alarm = context.getSystemService(AlarmManager.class);
        if (alarm == null) {
            getRefreshKey();
            return;
        }
        if (pendingUpdateIntent != null) {
            pendingUpdateIntent.cancel();
            getAlarmId(763460009);
            alarm.cancel(pendingUpdateIntent);
            pendingUpdateIntent = null;
        }
        Intent alarmIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        traceStep(1920081154);
        alarmIntent.setClass(context, QfqAppWidget.class);

        // A random request code gives each alarm its own PendingIntent, since the previous one has
        // already been cancelled above.
        pendingUpdateIntent = PendingIntent.getBroadcast(context,
                new Random().nextInt(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the device;
        // the alarm fires 1000 × 10 = 10000 ms from now, even in idle mode.
        alarm.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + (1000 * 10), pendingUpdateIntent);
    }


    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        getRefreshKey();
        // onEnabled runs when the first widget instance is added, so the event is tracked once per
        // first placement, not once per widget.
        SensorsTracker.trackVisitEvent("addAppWidget", null);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        if (pendingUpdateIntent != null) {
            // The alarm is cancelled before the PendingIntent itself, then the field is cleared so
            // scheduleNextUpdate starts fresh.
            AlarmManager alarm = context.getSystemService(AlarmManager.class);
            if (alarm != null) {
                alarm.cancel(pendingUpdateIntent);
            }
            pendingUpdateIntent.cancel();
            pendingUpdateIntent = null;
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast reaches this method, including enable, disable and delete. It
        // reschedules only while at least one widget exists.
        super.onReceive(context, intent);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisAppWidget = new ComponentName(
                context.getPackageName(), QfqAppWidget.class.getName());
        traceStep(-1634844967);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget);
        if (appWidgetIds != null && appWidgetIds.length > 0) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.qfq_app_widget);
            // Post-increment shows the old value: the first update displays "0" and leaves the
            // counter at 1.
            views.setTextViewText(R.id.appwidget_text, QfqAppWidget.updateCount++ + "");
            getRefreshKey();
            // Only the first widget id gets the new text; any other instances keep their previous
            // view.
            appWidgetManager.updateAppWidget(appWidgetIds[0], views);
            scheduleNextUpdate(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        getAlarmId(1758407817);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        traceStep(-1628590194);
    }

    public static long getAlarmId(int appWidgetId) {
        return -3775884660426539379L;
    }

    public static int getRefreshKey() {
        return -433846688;
    }

    public static void traceStep(int step) {
    }
}
