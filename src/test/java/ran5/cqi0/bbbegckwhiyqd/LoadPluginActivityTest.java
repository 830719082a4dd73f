package ran5.cqi0.bbbegckwhiyqd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pluginkit.lib.core.loader.RePluginInitializer;

/**
 * LoadPluginActivity.open shows the loading screen, which loads the named plugin and starts the
 * plugin's screen, or ends with the failure toast when the plugin can't be had.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadPluginActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Intent pluginScreen = new Intent().setComponent(new ComponentName("game", "game.MainActivity"));

    /** Plays Android's part: the screen that open asked for, in an app whose plugin host is up. */
    private Activity opened(String pluginName) {
        RePluginInitializer.getInstance().initialize(app);
        Activity caller = Robolectric.setupActivity(Activity.class);
        assertTrue(LoadPluginActivity.open(caller, pluginName, pluginScreen));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(LoadPluginActivity.class, intent).setup().get();
    }

    @Test
    public void anInstalledPluginsScreenIsStarted() throws Exception {
        File plugins = new File(app.getFilesDir(), "plugins");
        plugins.mkdirs();
        Files.write(new File(plugins, "game.apk").toPath(), new byte[]{1, 2, 3});

        Activity loading = opened("game");
        assertEquals(pluginScreen.getComponent(), shadowOf(loading).getNextStartedActivity().getComponent());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void aPluginThatCantBeHadEndsInTheFailureToast() {
        Activity loading = opened("missing");
        assertEquals("加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(loading.isFinishing());
    }
}
