package ran9.qehd7.wadgunho.tool.receive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.stream.Collectors;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.tracking.PlatformRule;
import backend.BackendRule;

/**
 * Once the ad platform has its config it registers the active-state receiver, which pings the
 * backend (appProcessVisitor) at most every 30 minutes and re-arms its alarm for the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class QfqActiveStateReceiverTest {
    @Rule
    public PlatformRule platform = new PlatformRule();

    private long pings() {
        synchronized (platform.server) {
            return platform.server.events.stream()
                    .map(e -> e.get("eventName"))
                    .filter(n -> n != null && "appProcessVisitor".equals(n.getAsString())).count();
        }
    }

    @Test
    public void pingsAtMostEveryThirtyMinutes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh install: no ping sent yet. The platform registers the receiver on its config.
        MMKV.initialize(app);
        MMKV.defaultMMKV().removeValueForKey(QfqActiveStateReceiver.lastUploadTimeKey);
        platform.start(null);
        BackendRule.await(() -> pings() == 1);

        // Within the 30 minutes no ping goes out; the alarm is armed for their end.
        QfqActiveStateReceiver.sendActiveBroadcast(app);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertEquals(1, own(alarms).size());
        ShadowAlarmManager.ScheduledAlarm next = own(alarms).get(0);
        assertEquals(30, Math.round((next.getTriggerAtMs() - SystemClock.elapsedRealtime()) / 60000.0));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pings());

        // The 30 minutes have passed (the stored time of the next ping has come): the alarm pings.
        MMKV.defaultMMKV().encode(QfqActiveStateReceiver.lastUploadTimeKey, System.currentTimeMillis());
        next.operation.send();
        BackendRule.await(() -> pings() == 2);
        assertEquals(1, own(alarms).size());
    }

    /** The receiver's alarms; the app's start arms others (TimedBroadcast). */
    private static List<ShadowAlarmManager.ScheduledAlarm> own(ShadowAlarmManager alarms) {
        return alarms.getScheduledAlarms().stream()
                .filter(a -> "QFQ_ACTIVE_STATE_RECEIVER".equals(shadowOf(a.operation).getSavedIntent().getAction()))
                .collect(Collectors.toList());
    }
}
