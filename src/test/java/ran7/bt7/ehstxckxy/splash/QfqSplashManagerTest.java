/*
 * Drives QfqSplashManager.loadSplashNoBackup against the PlatformRule backend. The served config's
 * splash position is rewritten so one channel is tried first, and the two ad networks are steered
 * through their static StandIn flags. setUp resets those flags, builds an activity with a
 * container and registers a listener that records each show and finish as a string. Each test then
 * loads the splash, advances or idles the main looper so posted callbacks run, and compares the
 * recorded list. tearDown resets the flags again so their values do not carry into the next test.
 */
package ran7.bt7.ehstxckxy.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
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
import ran9.qehd7.wadgunho.tool.own.QfqSelfSplashAd;

/**
 * The splash ad as the splash screen loads it (QfqSplashManager.loadSplashNoBackup), on a backend
 * whose splash position goes to one channel first: on GDT, the backup channel when GDT has no ad,
 * the 15 s limit when no network answers, and the load, show, click and close reports that reach
 * the backend; the app's own splash (channel official) from Ads/List.
 */
@RunWith(RobolectricTestRunner.class)
public class QfqSplashManagerTest {
    @Rule
    public PlatformRule platform = new PlatformRule();

    /**
     * Ordered record such as "show:splash" then "finished:0". Assertions compare the whole list,
     * so an extra or reordered callback fails the test.
     */
    final List<String> events = new ArrayList<>();
    AppCompatActivity activity;
    FrameLayout container;

    @Before
    public void setUp() {
        // The StandIn flags are static, so they are reset before the activity exists; the first
        // load then sees networks that fill and answer unless a test changes them.
        resetNetworks();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // Only onAdShow and onAdFinished are recorded. The finish status is the number the tests
        // compare: 0 after a skip on the backup channel, 1 after close or time over, and 4 after
        // the 15 s limit.
        QfqSplashManager.getInstance().addAdListener(new AdListener() {
            public void onAdShow(String code) { events.add("show:" + code); }
            public void onAdFinished(int status) { events.add("finished:" + status); }
        });
    }

    /** The backend and the ad platform, with the splash position on this channel first. */
    void start(String channel) throws Exception {
        // Edits the served config before the platform starts. Each position whose code is splash
        // gets a priority2020 object holding only the given channel with value 1, e.g. {"gdt":1},
        // replacing any order it had.
        platform.start(data -> {
            for (JsonElement position : data.getAsJsonObject("adConfig").getAsJsonArray("position")) {
                if (position.getAsJsonObject().get("code").getAsString().equals("splash")) {
                    JsonObject first = new JsonObject();
                    first.addProperty(channel, 1);
                    position.getAsJsonObject().add("priority2020", first);
                }
            }
        });
    }

    @After
    public void tearDown() {
        resetNetworks();
    }

    static void resetNetworks() {
        // As the tests use them, fill=false makes the network report no ad and answer=false makes
        // it never answer. shown becomes non-null once an ad is displayed, so null means nothing
        // has been shown yet.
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
    public void splashWithNoAdOnItsNetworkShowsOnTheBackupChannel() throws Exception {
        start("gdt");
        // GDT returns no ad, so the manager falls to the other network; the wait is on that
        // network's shown field rather than GDT's.
        com.qq.e.comm.StandIn.fill = false;
        loadSplash();
        BackendRule.await(() -> com.bytedance.sdk.openadsdk.StandIn.shown != null);
        assertEquals(List.of("show:splash"), events);
        // skip() ends the backup ad; its finish callback is posted, so the looper must idle before
        // "finished:0" appears.
        com.bytedance.sdk.openadsdk.StandIn.skip();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("show:splash", "finished:0"), events);
    }

    @Test
    public void splashThatNoNetworkAnswersEndsAfter15Seconds() throws Exception {
        start("gdt");
        com.qq.e.comm.StandIn.answer = false;
        loadSplash();
        // The looper clock advances in two steps: after 14 s nothing is reported, and only the
        // 15th second fires the timeout with status 4, pinning the limit between 14 and 15 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals(List.of(), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("finished:4"), events);
    }

    /** The backend's eventreport calls for the splash, by method name. */
    List<String> splashReports() {
        // The stream is collected while holding the server object's monitor, so the list is read
        // in one pass as long as writers lock the same object.
        synchronized (platform.server) {
            return platform.server.events.stream()
                    .filter(e -> e.has("className") && "QFQSplashAd".equals(e.get("className").getAsString()))
                    .map(e -> e.get("methodName").getAsString()).collect(Collectors.toList());
        }
    }

    @Test
    public void splashReportsItsLoadShowClickAndClose() throws Exception {
        start("gdt");
        loadSplash();
        // click and close are invoked on GDT's StandIn only after its ad is shown; the close
        // yields finish status 1.
        BackendRule.await(() -> com.qq.e.comm.StandIn.shown != null);
        com.qq.e.comm.StandIn.click();
        com.qq.e.comm.StandIn.close();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("show:splash", "finished:1"), events);
        // Waits for at least four reports, then checks both the set and the exact count, so a
        // duplicate such as a second onAdShow fails even though the set would still match.
        BackendRule.await(() -> splashReports().size() >= 4);
        // the requests go out in parallel: their order at the backend is not fixed
        assertEquals(Set.of("OnAdRequest", "onAdShow", "onAdClicked", "onAdTimeOver"), new HashSet<>(splashReports()));
        assertEquals(4, splashReports().size());
    }

    @Test
    public void ownSplashFromTheBackendShowsUntilItsTimeIsOver() throws Exception {
        start("official");
        loadSplash();
        // The wait also ends on any callback, so an early error stops it; the cast below then
        // fails if the first child is not a QfqSelfSplashAd.
        BackendRule.await(() -> container.getChildCount() > 0 || !events.isEmpty());
        WebView page = (WebView) ((QfqSelfSplashAd) container.getChildAt(0)).webView.getView();
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("每日签到领金币"));

        // the page's script tells of its show, then that its time is over
        Object qfqAd = shadowOf(page).getJavascriptInterface("QFQAd");
        // The interface is invoked reflectively because its class is not referenced here. Its
        // effects are posted to the main looper, hence the idle before each check.
        qfqAd.getClass().getMethod("onAdShow").invoke(qfqAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("show:splash"), events);
        qfqAd.getClass().getMethod("onAdTimeOver").invoke(qfqAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("show:splash", "finished:1"), events);
    }
}
