package ran7.bt7.ehstxckxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.abtest.AbTestManager;
import app.web.bridge.WebBridge;
import backend.BackendRule;

import ran7.bt7.ehstxckxy.splash.QfqPrivacyActivity;
import ran7.bt7.ehstxckxy.splash.QfqSplashActivity;
import ran7.bt7.ehstxckxy.view.QfqBottomTabView;
import vip.qqf.common_library.reward.QfqRewardV2Dialog;

/**
 * The program's start, from the launcher icon, against the server stand-in: the jobs of the
 * splash, the privacy consent and the main screen with its tabs. Run alone, firstLaunch is the
 * README's start command: it prints each screen and saves it under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = "ran7.bt7.ehstxckxy.splash")
public class StartTest {

    private static final long WAIT = 60_000;

    @Rule
    public BackendRule backend = new BackendRule();

    /** First launch: splash, privacy agree, SDK start and login, splash ad, main screen, tabs. */
    @Test
    public void firstLaunch() {
        AppHost host = new AppHost("firstLaunch");
        MainActivity main = start(host);

        QfqBottomTabView tabs = main.pager.tabView;
        int before = main.pager.getCurPageIndex();
        int other = before == 0 ? 1 : 0;
        host.tap(tabs.getChildAt(other).findViewById(R.id.content));
        assertEquals(other, main.pager.getCurPageIndex());
        assertEquals(main.pager.getModule(other), main.getCurModule());
        host.screenshot("MainActivity-tab" + other);

        // The web page switches tabs through its DRQFQ bridge; an unknown tab leaves the current.
        WebBridge bridge = new WebBridge(main);
        bridge.switchTab("{\"name\":\"QFQ_NONE\"}");
        host.run(100);
        assertEquals(other, main.pager.getCurPageIndex());
        bridge.switchTab("{\"name\":\"" + main.pager.getModule(before).getConfig().getName() + "\"}");
        host.run(100);
        assertEquals(before, main.pager.getCurPageIndex());
        assertEquals(java.util.Arrays.asList("MainActivity", "QfqSplashActivity", "QfqPrivacyActivity",
                "QfqSplashActivity", "MainActivity"), host.screens.subList(0, 5));
    }

    /** Privacy refused twice: the app closes, and the next launch asks again. */
    @Test
    public void privacyRefusedTwice() {
        AppHost host = new AppHost("privacyRefused");
        host.launch();
        host.waitFor(QfqPrivacyActivity.class, WAIT);
        host.tapText("不同意");
        host.tapText("不同意，退出APP");
        assertTrue(host.runUntil(() -> !host.isRunning(), WAIT));
        assertFalse(QfqPrivacyActivity.hasShow(org.robolectric.RuntimeEnvironment.getApplication()));

        host.launch();
        host.waitFor(QfqPrivacyActivity.class, WAIT);
        // agreed this time: the first main screen, gone, gets nothing of this splash's end
        host.tapText("同意并继续");
        reachMain(host);
    }

    /** Second launch: consent is kept, so the splash goes straight to its ad and the main screen. */
    @Test
    public void secondLaunch() {
        AppHost host = new AppHost("secondLaunch");
        start(host);
        host.run(1_000);
        host.closeTask();

        int seen = host.screens.size();
        host.launch();
        reachMain(host);
        assertFalse(host.screens.subList(seen, host.screens.size()).contains("QfqPrivacyActivity"));
        assertTrue(host.screens.subList(seen, host.screens.size()).contains("QfqSplashActivity"));
    }

    /** Back from the background after more than 30 s: the hot-start splash, each time; after less: none. */
    @Test
    public void hotStartAfterThirtySeconds() {
        AppHost host = new AppHost("hotStart");
        start(host);
        // the start-up dialogs have opened, each bringing the app to the front (the newcomer gift
        // plays its video by itself, then its reward with an ad), and the A/B config applies
        assertTrue(host.runUntil(() -> host.top() instanceof QfqRewardV2Dialog && AbTestManager.getConfig() != null, WAIT));
        host.run(6_000);

        host.pressHome();
        host.run(10_000);
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        int seen = host.screens.size();
        host.returnToApp();
        host.run(2_000);
        assertFalse(host.screens.subList(seen, host.screens.size()).contains("QfqSplashActivity"));

        host.pressHome();
        host.run(31_000);
        host.returnToApp();
        QfqSplashActivity splash = host.waitFor(QfqSplashActivity.class, WAIT);
        assertEquals("splash2", splash.mSplashCode);
        reachMain(host);

        // and again on the next return after 30 s, under the code it alternates with
        host.pressHome();
        host.run(31_500);
        host.returnToApp();
        assertEquals("splash2_backup", host.waitFor(QfqSplashActivity.class, WAIT).mSplashCode);
        reachMain(host);
    }

    /** A first launch: the privacy terms agreed, to the main screen. */
    static MainActivity start(AppHost host) {
        host.launch();
        host.waitFor(QfqPrivacyActivity.class, WAIT);
        host.tapText("同意并继续");
        return reachMain(host);
    }

    /** The main screen with its tabs, the splash ended; the dialogs it opens may lie over it. */
    static MainActivity reachMain(AppHost host) {
        assertTrue(host.runUntil(() -> host.screen(MainActivity.class) != null
            && host.screen(MainActivity.class).pager.getPageSize() > 1 && !(host.top() instanceof QfqSplashActivity), WAIT));
        MainActivity main = host.screen(MainActivity.class);
        ViewGroup tabs = main.pager.tabView;
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertNotEquals(0, tabs.getChildCount());
        host.screenshot("MainActivity-tabs");
        return main;
    }
}
