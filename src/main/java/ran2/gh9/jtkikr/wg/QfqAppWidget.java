/*
 * Drives a home-screen widget that shows a counter, which goes up by one on each broadcast
 * received. onReceive rewrites the first placed widget's text and calls scheduleWidgetRefresh.
 * That method sets an exact alarm which sends ACTION_APPWIDGET_UPDATE back to this receiver 10
 * seconds later, so the refresh repeats. The static alarmIntent holds the pending alarm so that
 * rescheduling and onDisabled can cancel it. The refresh stops once no widget is placed or the
 * alarm is cancelled.
 */
package ran2.gh9.jtkikr.wg;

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

import demo.host.app.R;

import app.report.SensorsReporter;

/**
 * Implementation of App Widget functionality.
 */
public class QfqAppWidget extends AppWidgetProvider {

    //每一次来刷新数字
    public static int updateCount;
    /**
     * Shared by onDisabled and scheduleWidgetRefresh, and null when no alarm is pending.
     */
    public static PendingIntent alarmIntent;

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        logWidgetEvent(-830741378, 0.59006697F, false);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        //桌面新增插件
        describeWidgetState(2979612198855884398L, 0.2007277F, 0.57948864F);
        SensorsReporter.track("addAppWidget", null);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        //删除桌面插件
        describeWidgetState(959280823410999489L, 0.5965758F, 0.7827514F);
        // The alarm is cancelled in AlarmManager, then the PendingIntent itself is cancelled, and
        // the field is cleared so a later scheduling starts fresh.
        if (alarmIntent != null) {
            AlarmManager am = context.getSystemService(AlarmManager.class);
            if (am != null) {
                am.cancel(alarmIntent);
            }
            alarmIntent.cancel();
            alarmIntent = null;
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        describeWidgetState(-9143965843151249505L, 0.7129734F, 0.03282559F);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast, including the alarm's own update, schedules the next refresh while at
        // least one widget is placed.
        super.onReceive(context, intent);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, QfqAppWidget.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        logWidgetEvent(-454352592, 0.067202926F, true);
        if (appWidgetIds != null && appWidgetIds.length > 0) {
            //获取插件ui
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.qfq_app_widget);
            // The post-increment shows the old value. With updateCount at 0, the text becomes "0"
            // and the field becomes 1. Only the first widget id is updated.
            views.setTextViewText(R.id.appwidget_text, "" + updateCount++);
            //更新插件
            appWidgetManager.updateAppWidget(appWidgetIds[0], views);
            //每隔多久去刷新一次
            scheduleWidgetRefresh(context);
        }

        describeWidgetState(-8106347431827732632L, 0.119261146F, 0.3636102F);
    }


    public static void scheduleWidgetRefresh(Context context) {
        // A null context or a missing AlarmManager skips scheduling without error, so no alarm is
        // set and the refresh repeats no further.
        if (context == null) {
            logWidgetEvent(-1333975470, 0.18117309F, false);
            return;
        }

        AlarmManager am = context.getSystemService(AlarmManager.class);
        if (am == null) {
            widgetTag();
            return;
        }
        // Any earlier alarm is cancelled before a new one is set, so back-to-back broadcasts
        // replace the pending alarm instead of adding to it.
        if (alarmIntent != null) {
            alarmIntent.cancel();
            logWidgetEvent(-2058038998, 0.17297697F, false);

            am.cancel(alarmIntent);
            alarmIntent = null;
        }
        Intent alarmIntent1 = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        alarmIntent1.setClass(context, QfqAppWidget.class);

        // A random request code gives each scheduling its own PendingIntent, and FLAG_IMMUTABLE
        // supplies the mutability flag newer Android requires. The alarm uses elapsed real time
        // with wakeup and may fire while the device is idle.
        int pendingIntentId = new Random().nextInt();
        alarmIntent = PendingIntent.getBroadcast(context, pendingIntentId, alarmIntent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        //10秒后再次触发
        am.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 10 * 1000, alarmIntent);

        describeWidgetState(-6462701667790659827L, 0.051124096F, 0.9427889F);
    }

    public static void logWidgetEvent(int code, float scale, boolean useLog) {
    }
    public static String widgetTag() {
        return "Sqxncm";
    }

    public static String describeWidgetState(long marker, float scale, float alpha) {
        return "Iljceyxao";
    }
}
