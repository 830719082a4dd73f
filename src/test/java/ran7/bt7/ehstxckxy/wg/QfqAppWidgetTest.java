/*
 * Checks that QfqAppWidget, on an update broadcast, writes its static counter into the widget text
 * and arms an alarm 10 s later whose PendingIntent is another update broadcast. The test creates
 * one widget with Robolectric's widget shadow, resets updateCount, sends the broadcast and idles
 * the main looper. It then fires the alarm's operation by hand and expects the counter to rise by
 * one. Exactly one widget alarm must remain, so the rescheduled alarm replaces the fired one
 * rather than adding another.
 */
package ran7.bt7.ehstxckxy.wg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.client.component.R;

/** The home-screen widget shows a counter that its own alarm advances every 10 s. */
@RunWith(RobolectricTestRunner.class)
public class QfqAppWidgetTest {

    @Test
    public void updateShowsTheCounterAndTheAlarmAdvancesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(QfqAppWidget.class, R.layout.qfq_app_widget);
        // updateCount is static, so it is reset to make the first shown value 0 regardless of
        // earlier tests.
        QfqAppWidget.updateCount = 0;

        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, QfqAppWidget.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", text(widgets, id));

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertEquals(1, own(alarms).size());
        ShadowAlarmManager.ScheduledAlarm alarm = own(alarms).get(0);
        // Robolectric's clock stands still unless advanced, so the alarm set during the broadcast
        // is exactly 10 000 ms ahead of the current elapsedRealtime.
        assertEquals(SystemClock.elapsedRealtime() + 10_000, alarm.getTriggerAtMs());

        // send() delivers the saved update intent: the text goes from "0" to "1", and the widget
        // alarm count stays at 1.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(widgets, id));
        assertEquals(1, own(alarms).size());
    }

    /** The widget's alarms; the app's start arms others (TimedBroadcast). */
    private static List<ShadowAlarmManager.ScheduledAlarm> own(ShadowAlarmManager alarms) {
        // Alarms are told apart by their saved intent's action; alarms the app arms with other
        // actions are dropped.
        return alarms.getScheduledAlarms().stream()
                .filter(a -> AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(shadowOf(a.operation).getSavedIntent().getAction()))
                .collect(Collectors.toList());
    }

    private static String text(ShadowAppWidgetManager widgets, int id) {
        // Reads the view Robolectric built from the widget's last RemoteViews; appwidget_text
        // holds the counter.
        return ((TextView) widgets.getViewFor(id).findViewById(R.id.appwidget_text)).getText().toString();
    }
}
