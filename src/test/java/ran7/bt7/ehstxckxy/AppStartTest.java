package ran7.bt7.ehstxckxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import backend.BackendRule;
import ran7.bt7.ehstxckxy.splash.QfqPrivacyActivity;

/**
 * The program from its start, as Android runs it from the manifest: the launcher's main screen
 * opens the splash, the splash asks for consent, and once the user agrees (and allows storage)
 * the SDK starts on the backend stand-in, the user logs in, the splash ad shows, and skipping it
 * leaves the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void launchAgreeSkipTheSplashAdAndReachTheMainScreen() {
        // The config serves the splash on several networks and the app picks one at random.
        com.bytedance.sdk.openadsdk.StandIn.shown = null;
        com.qq.e.comm.StandIn.shown = null;
        com.bytedance.msdk.api.StandIn.shown = null;
        com.kwad.sdk.api.StandIn.shown = null;
        com.anythink.core.api.StandIn.shown = null;
        AppHost host = new AppHost("start");
        host.launch();
        host.waitFor(QfqPrivacyActivity.class, 5000);
        host.tapText("同意并继续");
        assertTrue("no splash ad", host.runUntil(() -> skipShownAd(), 20000));
        host.waitFor(MainActivity.class, 5000);
        assertEquals(Arrays.asList("QfqPrivacyActivity", "QfqSplashActivity", "MainActivity"), host.screens);
    }

    /** The user skips the ad on screen, whichever network shows it; false while none does. */
    private static boolean skipShownAd() {
        if (com.bytedance.sdk.openadsdk.StandIn.shown != null) {
            com.bytedance.sdk.openadsdk.StandIn.skip();
        } else if (com.qq.e.comm.StandIn.shown != null) {
            com.qq.e.comm.StandIn.skip();
        } else if (com.bytedance.msdk.api.StandIn.shown != null) {
            com.bytedance.msdk.api.StandIn.skip();
        } else if (com.kwad.sdk.api.StandIn.shown != null) {
            com.kwad.sdk.api.StandIn.skip();
        } else if (com.anythink.core.api.StandIn.shown != null) {
            com.anythink.core.api.StandIn.skip();
        } else {
            return false;
        }
        return true;
    }
}
