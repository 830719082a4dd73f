/*
 * Tests WallpaperLauncher's picker flow. listen starts the platform and registers a
 * WallpaperListener that records "show" and "close" into calls. openWallpaperPicker is expected to
 * start the system live-wallpaper picker for a result, naming QfqLiveWallpaperService, and to
 * report show. The first test then builds the service with a preview engine and a non-preview
 * engine, and only creating the non-preview one broadcasts WALLPAPER_OPEN_SUCCESS locally. The
 * second test makes unresolvable activity starts fail, so the picker cannot open and the listener
 * is told to close.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.tracking.PlatformRule;
import sdk.ads.core.tool.wallpaper.QfqLiveWallpaperService;

/**
 * A page's openWallpaperSetting opens the system picker on the app's live wallpaper; once the user
 * sets it, the wallpaper tells open pages (WALLPAPER_OPEN_SUCCESS).
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperLauncherTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    @Rule
    public PlatformRule platform = new PlatformRule();

    private void listen() throws Exception {
        // null leaves the backend's data file unedited. The listener is set only after the
        // platform has started.
        platform.start(null);
        WallpaperLauncher.getInstance().setListener(new WallpaperListener() {
            @Override
            public void onShow() {
                calls.add("show");
            }

            @Override
            public boolean onDraw(boolean visible, Canvas canvas) {
                return false;
            }

            @Override
            public void onClose() {
                calls.add("close");
            }
        });
    }

    @Test
    public void pickerOpensOnTheAppsWallpaperAndSettingItTellsThePages() throws Exception {
        listen();
        Activity page = Robolectric.setupActivity(Activity.class);
        WallpaperLauncher.getInstance().openWallpaperPicker(page, 1);

        // The picker is started for a result, so it is read from the for-result queue;
        // getNextStartedActivity would not return it.
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.getAction());
        assertEquals(new ComponentName(page, QfqLiveWallpaperService.class),
                picker.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        assertEquals("[show]", calls.toString());

        List<String> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter("WALLPAPER_OPEN_SUCCESS"));
        // The system attaches each engine and says whether it serves the picker's preview.
        QfqLiveWallpaperService service = Robolectric.buildService(QfqLiveWallpaperService.class).create().get();
        // A preview engine is the picker's preview, so creating it must not announce success, and
        // nothing is heard after idling.
        engine(service, true).onCreate(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", heard.toString());
        // A non-preview engine means the wallpaper is really in use. Its creation sends
        // WALLPAPER_OPEN_SUCCESS through LocalBroadcastManager, which is delivered once the looper
        // is idled.
        engine(service, false).onCreate(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[WALLPAPER_OPEN_SUCCESS]", heard.toString());
    }

    private static QfqLiveWallpaperService.QfqWallpaperEngine engine(QfqLiveWallpaperService service, boolean preview) {
        // An anonymous subclass of the inner engine class fixes what isPreview answers, so each
        // case can be built without a system wallpaper host.
        return service.new QfqWallpaperEngine() {
            @Override
            public boolean isPreview() {
                return preview;
            }
        };
    }

    @Test
    public void withoutAnyPickerTheListenerIsClosed() throws Exception {
        listen();
        // checkActivities(true) makes a start throw when no activity resolves the intent, as on a
        // device without a picker. The launcher then reports close and no start is recorded.
        shadowOf(app).checkActivities(true);
        Activity page = Robolectric.setupActivity(Activity.class);
        WallpaperLauncher.getInstance().openWallpaperPicker(page, 1);

        assertEquals("[show, close]", calls.toString());
        assertTrue(shadowOf(page).getNextStartedActivityForResult() == null);
    }
}
