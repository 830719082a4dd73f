package ran7.bt7.ehstxckxy.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import app.callback.AdListener;
import app.tracking.PlatformRule;
import backend.BackendRule;

/**
 * The splash ad as the splash screen loads it (QfqSplashManager.loadSplashNoBackup), on a backend
 * whose splash goes to GDT first: the backup channel when GDT has no ad, the 15 s limit when no
 * network answers, and the load, show, click and close reports that reach the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class QfqSplashManagerTest {
    @Rule
    public PlatformRule platform = new PlatformRule();

    final List<String> events = new ArrayList<>();
    AppCompatActivity activity;
    FrameLayout container;

    @Before
    public void setUp() throws Exception {
        resetNetworks();
        platform.start(data -> {
            for (JsonElement priority : data.getAsJsonObject("adConfig").getAsJsonArray("priority")) {
                JsonObject entry = priority.getAsJsonObject();
                if (entry.get("type").getAsInt() == 1) {
                    entry.remove("csj");
                    entry.remove("ks");
                    entry.remove("official");
                }
            }
        });
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        QfqSplashManager.getInstance().addAdListener(new AdListener() {
            public void onAdShow(String code) { events.add("show:" + code); }
            public void onAdFinished(int status) { events.add("finished:" + status); }
        });
    }

    @After
    public void tearDown() {
        resetNetworks();
    }

    static void resetNetworks() {
        com.qq.e.comm.StandIn.fill = true;
        com.qq.e.comm.StandIn.answer = true;
        com.qq.e.comm.StandIn.shown = null;
        com.bytedance.sdk.openadsdk.StandIn.fill = true;
        com.bytedance.sdk.openadsdk.StandIn.answer = true;
        com.bytedance.sdk.openadsdk.StandIn.shown = null;
    }

    void loadSplash() {
        QfqSplashManager.getInstance().loadSplashNoBackup(activity, container, "splash", false);
    }

    @Test
    public void splashWithNoAdOnItsNetworkShowsOnTheBackupChannel() {
        com.qq.e.comm.StandIn.fill = false;
        loadSplash();
        BackendRule.await(() -> com.bytedance.sdk.openadsdk.StandIn.shown != null);
        assertEquals(List.of("show:splash"), events);
        com.bytedance.sdk.openadsdk.StandIn.skip();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("show:splash", "finished:0"), events);
    }

    @Test
    public void splashThatNoNetworkAnswersEndsAfter15Seconds() {
        com.qq.e.comm.StandIn.answer = false;
        loadSplash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals(List.of(), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("finished:4"), events);
    }

    /** The backend's eventreport calls for the splash, by method name. */
    List<String> splashReports() {
        synchronized (platform.server) {
            return platform.server.events.stream()
                    .filter(e -> e.has("className") && "QFQSplashAd".equals(e.get("className").getAsString()))
                    .map(e -> e.get("methodName").getAsString()).collect(Collectors.toList());
        }
    }

    @Test
    public void splashReportsItsLoadShowClickAndClose() {
        loadSplash();
        BackendRule.await(() -> com.qq.e.comm.StandIn.shown != null);
        com.qq.e.comm.StandIn.click();
        com.qq.e.comm.StandIn.close();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("show:splash", "finished:1"), events);
        BackendRule.await(() -> splashReports().size() >= 4);
        // the requests go out in parallel: their order at the backend is not fixed
        assertEquals(Set.of("OnAdRequest", "onAdShow", "onAdClicked", "onAdTimeOver"), new HashSet<>(splashReports()));
        assertEquals(4, splashReports().size());
    }
}
