package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import androidx.core.content.FileProvider;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import adsdk.core.ad.api.AdConfig;
import adsdk.core.ad.api.SdkInitListener;
import app.ads.core.AdSdkManager;
import app.shell.main.R;
import app.update.checker.UpdateCheckerHolder;
import app.update.ui.UpdateDialog;
import backend.AppServer;
import backend.BackendRule;
import ran7.bt7.ehstxckxy.service.QfqUpdateService;
import sdk.core.core.model.ApiConfig;

/**
 * The version menu's check asks the backend (appupdate) through AppUpdateChecker; an offered
 * version opens UpdateDialog, whose button starts QfqUpdateService, which downloads the APK and
 * hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private AppServer backend;
    private HttpServer files;

    /** The backend stand-in with its data file, offering the given update. */
    private void startBackend(JsonObject update) throws Exception {
        JsonObject data = JsonParser.parseString(new String(
                Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        data.add("update", update);
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        backend = new AppServer(0, file);
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());

        // The ad SDK is one per process: once started (here or by an earlier test) it stays so.
        if (AdSdkManager.getInstance().isPermissionGranted() && AdSdkManager.getInstance().getAdConfigModel() != null) {
            return;
        }
        AtomicBoolean started = new AtomicBoolean();
        Application app = RuntimeEnvironment.getApplication();
        AdSdkManager.getInstance().init(app, new AdConfig.Builder().setAppId("1001").setAppName("app")
                .setAppChannel("official").setVersion("4.2.6").setPackageName(app.getPackageName()).build(), true,
                new SdkInitListener() {
                    @Override
                    public void onSuccess() {
                        started.set(true);
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
        BackendRule.await(started::get);
    }

    private String serveApk(byte[] apk) throws Exception {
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
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        if (backend != null) {
            backend.stop();
        }
        if (files != null) {
            files.stop(0);
        }
    }

    private static JsonObject update(String version, int must, String apk) {
        JsonObject update = new JsonObject();
        update.addProperty("version", version);
        update.addProperty("must", must);
        update.addProperty("ignore", 0);
        update.addProperty("content", "修复已知问题");
        update.addProperty("apk", apk);
        return update;
    }

    @Test
    public void forcedUpdateDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startBackend(update("9.9.9", 1, serveApk(new byte[4096])));
        Activity activity = Robolectric.setupActivity(Activity.class);

        UpdateCheckerHolder.getInstance().checkUpdate(activity, true);
        BackendRule.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.negativeButton).getVisibility());

        Button upgrade = dialog.findViewById(R.id.positiveButton);
        upgrade.performClick();
        assertTrue(dialog.isShowing());
        assertEquals("正在下载更新...", upgrade.getText().toString());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(QfqUpdateService.class.getName(), service.getComponent().getClassName());

        Robolectric.buildService(QfqUpdateService.class, service).create().startCommand(0, 1);
        BackendRule.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("ran7.bt7.ehstxckxy.QfqSdkProvider", installer.getData().getAuthority());
    }

    @Test
    public void anOfferWithoutApkIsNoUpdate() throws Exception {
        startBackend(update("9.9.9", 0, ""));
        Activity activity = Robolectric.setupActivity(Activity.class);

        UpdateCheckerHolder.getInstance().checkUpdate(activity, true);
        BackendRule.await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("当前已是最新版本"));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
