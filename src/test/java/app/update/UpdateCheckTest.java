/*
 * Drives the app-update flow. PlatformRule starts the backend with an "update" entry,
 * UpdateCheckerHolder checks for an update, and the tests follow the resulting UpdateDialog, toast
 * or started service. serveApk runs a local HttpServer so that QfqUpdateService downloads real
 * bytes, and tearDown stops it. Backend replies arrive asynchronously, so the tests wait with
 * BackendRule.await. FileProvider's static root cache is emptied before each test because each
 * test has new storage directories.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.google.gson.JsonObject;
import androidx.core.content.FileProvider;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.util.Map;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.shell.main.R;
import app.tracking.PlatformRule;
import app.update.checker.UpdateCheckerHolder;
import app.update.ui.UpdateDialog;
import backend.BackendRule;
import ran7.bt7.ehstxckxy.MainActivity;
import ran7.bt7.ehstxckxy.MainApplication;
import ran7.bt7.ehstxckxy.service.QfqUpdateService;

/**
 * The version menu's check asks the backend (appupdate) through AppUpdateChecker; an offered
 * version opens UpdateDialog, whose button starts QfqUpdateService, which downloads the APK and
 * hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class UpdateCheckTest {
    private HttpServer files;

    @Rule
    public PlatformRule platform = new PlatformRule();

    /** The backend stand-in offering the given update, and the platform started on it. */
    private void startBackend(JsonObject update) throws Exception {
        // The given object replaces the data file's "update" entry before the backend reads the
        // edited copy.
        platform.start(data -> data.add("update", update));
    }

    private String serveApk(byte[] apk) throws Exception {
        // Port 0 lets the system pick a free port; the returned URL reads the bound port back from
        // the server's address.
        files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        files.start();
        return "http://127.0.0.1:" + files.getAddress().getPort() + "/app.apk";
    }

    /** FileProvider keeps each authority's roots for the process; each test has its own storage. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() {
        if (files != null) {
            files.stop(0);
        }
    }

    private static JsonObject update(String version, int must, String apk) {
        JsonObject update = new JsonObject();
        update.addProperty("version", version);
        update.addProperty("must", must);
        // ignore is always 0 here. must is 1 for a forced update, whose dialog hides its cancel
        // button, and 0 otherwise.
        update.addProperty("ignore", 0);
        update.addProperty("content", "修复已知问题");
        update.addProperty("apk", apk);
        return update;
    }

    @Test
    public void forcedUpdateDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The APK body is 4096 zero bytes, since the test checks only the download and the
        // hand-off to the installer, not the contents.
        startBackend(update("9.9.9", 1, serveApk(new byte[4096])));
        Activity activity = Robolectric.setupActivity(Activity.class);

        UpdateCheckerHolder.getInstance().checkUpdate(activity, true);
        BackendRule.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.negativeButton).getVisibility());

        Button upgrade = dialog.findViewById(R.id.positiveButton);
        upgrade.performClick();
        // Pressing upgrade keeps the dialog open and turns the button into a download label; it
        // does not dismiss the dialog.
        assertTrue(dialog.isShowing());
        assertEquals("正在下载更新...", upgrade.getText().toString());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(QfqUpdateService.class.getName(), service.getComponent().getClassName());

        // Robolectric records started services without running them, so the recorded intent is run
        // by hand. The installer launch arrives later, hence the wait for a started activity.
        Robolectric.buildService(QfqUpdateService.class, service).create().startCommand(0, 1);
        BackendRule.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        // The installer receives a content URI under the app's FileProvider authority, not a raw
        // file path.
        assertEquals("ran7.bt7.ehstxckxy.QfqSdkProvider", installer.getData().getAuthority());
    }

    @Test
    public void refusingAForcedUpdateClosesTheApp() throws Exception {
        // Nothing listens on localhost port 1, but this test never presses upgrade, so that URL is
        // never fetched.
        startBackend(update("9.9.9", 1, "http://127.0.0.1:1/app.apk"));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        UpdateCheckerHolder.getInstance().checkUpdate(main, true);
        BackendRule.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertFalse(main.isFinishing());
        // The forced update's cancel (its button hidden) sends EXIT_APP, which the main screen obeys.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        // The exit signal is handled through the main looper, so the looper is drained before the
        // test checks that the main screen is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void anOfferWithoutApkIsNoUpdate() throws Exception {
        // An offer with must 0 and an empty apk is treated as no update: only the up-to-date toast
        // appears, with no dialog.
        startBackend(update("9.9.9", 0, ""));
        Activity activity = Robolectric.setupActivity(Activity.class);

        UpdateCheckerHolder.getInstance().checkUpdate(activity, true);
        BackendRule.await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("当前已是最新版本"));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
