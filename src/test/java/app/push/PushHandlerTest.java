/*
 * Exercises the Umeng push handlers under Robolectric: PushMessageHandler for a delivered message
 * and PushClickHandler for a tapped one. Each test builds a UMessage, hands it to a handler, then
 * inspects the posted notification or the launched activity. setUp points QfqStatistics at a
 * lambda that records every report into events, so a test checks its reports as one string.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.View;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common_library.R;

/**
 * The push handlers that CommonApplication hands to Umeng: a delivered message is reported and
 * shown in the app's own notification layout; a tapped one opens the app and is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class PushHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Re-initialised before each test so reports land in this test's fresh list. The list's
        // toString gives the "[key params]" form that the assertions compare.
        QfqStatistics.init((key, params) -> events.add(key + " " + params));
    }

    private static UMessage message(int builderId) {
        UMessage msg = new UMessage();
        msg.title = "签到提醒";
        msg.text = "今天的金币还没领";
        // builder_id selects the layout. With 1 the handler builds the custom content view; with 0
        // the notification has no contentView, as the second test checks.
        msg.builder_id = builderId;
        return msg;
    }

    @Test
    public void deliveredMessageShowsTheCustomNotificationAndIsReported() {
        new PushMessageHandler().dealWithNotificationMessage(app, message(1));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Only the first posted notification is read; if the handler posted none, this line fails
        // with an index error rather than an assertion.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("common_umeng", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("common_umeng"));
        assertEquals(R.layout.notification_umeng_view, notification.contentView.getLayoutId());
        // The RemoteViews are inflated into a throwaway parent, because that is how the test reads
        // the texts the handler put into the title and text views.
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("签到提醒", ((TextView) shown.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("今天的金币还没领", ((TextView) shown.findViewById(R.id.notification_text)).getText().toString());
        assertEquals("[umengpush {\"pushstatus\":\"送达\",\"pushname\":\"签到提醒\"}]", events.toString());
    }

    @Test
    public void builderIdZeroKeepsUmengsOwnNotification() {
        new PushMessageHandler().dealWithNotificationMessage(app, message(0));

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(null, notification.contentView);
    }

    @Test
    public void tappedMessageOpensTheAppAndIsReported() {
        new PushClickHandler().handleMessage(app, message(1));

        Intent started = shadowOf(app).getNextStartedActivity();
        // Only the components are compared, so the test matches the package's launch activity but
        // does not check extras or flags.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), started.getComponent());
        assertEquals("[umengpush {\"pushstatus\":\"点击\",\"pushname\":\"签到提醒\"}]", events.toString());
    }
}
