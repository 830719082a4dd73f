/*
 * Drives the notification-permission flow end to end under Robolectric. With notifications
 * switched off on the shadow NotificationManager and the day's ask key cleared from MMKV, a first
 * show() starts the dialog screen, and a second one the same day starts nothing. The dialog is
 * built from the intent it was started with. It must report one "umengpushpermission" event to the
 * backend held by PlatformRule before its go button sends the user to the notification settings
 * and finishes it. The main looper is then advanced by hand, first so the guide screen gets
 * started, then so the guide's five-second timer closes it.
 */
package vip.qqf.common_library.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.tencent.mmkv.MMKV;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.tracking.PlatformRule;
import backend.BackendRule;
import ran7.bt7.ehstxckxy.MainApplication;
import vip.qqf.common_library.R;

/**
 * While notifications are off, a reward dialog asks once a day to turn them on: "去开启" opens the
 * app's notification settings with a guide over them that closes itself after 5 s.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class NotificationPermissionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public PlatformRule platform = new PlatformRule();

    /**
     * Counts the events the backend has received under the given eventName, skipping entries with
     * no eventName field; the pass over the list runs while holding the server object's lock.
     */
    private long events(String name) {
        synchronized (platform.server) {
            return platform.server.events.stream().filter(e -> e.has("eventName") && name.equals(e.get("eventName").getAsString())).count();
        }
    }

    @Test
    public void askedOnceADayAndGuidedToTheSettings() throws Exception {
        // Starts the platform with the backend's data left as it is; other tests pass a lambda
        // here that edits the config first.
        platform.start(null);
        // The app's config names its Umeng id; notifications off, not yet asked today.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // Removing the key lets the first show() below count as the day's first ask, whatever an
        // earlier test left in the store.
        MMKV.defaultMMKV().removeValueForKey("TIME_ASK_PERMISSION");
        Activity caller = Robolectric.setupActivity(Activity.class);

        NotificationPermissionDialog.show(caller);
        Intent asked = shadowOf(caller).getNextStartedActivity();
        assertEquals(NotificationPermissionDialog.class.getName(), asked.getComponent().getClassName());
        // Same day: a second show() must start no screen at all.
        NotificationPermissionDialog.show(caller);
        assertNull("once a day", shadowOf(caller).getNextStartedActivity());

        // Built from the very intent show() produced, so the dialog gets the same extras it would
        // get in the app.
        Activity dialog = Robolectric.buildActivity(NotificationPermissionDialog.class, asked).setup().get();
        // The event is expected from the dialog's setup alone, before any click; the wait ends
        // only when the count is exactly 1.
        BackendRule.await(() -> events("umengpushpermission") == 1);
        dialog.findViewById(R.id.tv_go).performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(dialog).getNextStartedActivity().getAction());
        assertTrue(dialog.isFinishing());

        // The guide screen is looked for only after 800 ms of main-looper time have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        Intent guideIntent = shadowOf(dialog).getNextStartedActivity();
        assertEquals(NotificationGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(NotificationGuideActivity.class, guideIntent).setup().get();
        // Five seconds of looper time let the guide's timer run, after which the guide must be
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(guide.isFinishing());
    }
}
