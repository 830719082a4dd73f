/*
 * Tests that an APK a page asks for ends up with the installer. The test serves a fixed payload
 * from a local JDK HTTP server and starts the download service with a model pointing at it. While
 * the download runs, it collects every progress broadcast. It then polls the main looper until an
 * activity start appears and checks that start's intent. Finally it builds the manifest's provider
 * and queries the intent's uri, to prove the uri maps back onto a file with the payload's name and
 * size.
 */
package ran9.qehd7.wadgunho.tool.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.core.content.FileProvider;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ran7.bt7.ehstxckxy.util.QfqFileProvider;
import ran9.qehd7.wadgunho.tool.service.QfqDownloadApkService;
import sdk.ads.client.tool.model.deliver.QfqDownloadModel;

/**
 * An APK that a page asks for is downloaded by QfqDownloadApkService, which reports its progress
 * and hands the file to BroastInstallReceive; the installer gets it through QfqFileProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkInstallTest {
    /**
     * Filled in setUp with i cast to byte, so the pattern wraps every 256 bytes; for example,
     * index 300 holds 44. Its length of 20,000 is later compared with the provider's SIZE column.
     */
    private static final byte[] APK = new byte[20_000];

    /**
     * Recreated for each test in setUp and stopped in tearDown, so no test reuses another's port.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < APK.length; i++) {
            APK[i] = (byte) i;
        }
        // Port 0 makes the OS choose a free port, which the test reads back through getAddress to
        // build the URL; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            // A positive length makes the JDK server send a fixed Content-Length equal to the
            // payload size instead of chunked data.
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        server.start();
    }

    /** FileProvider keeps each authority's roots for the process; each test has its own storage. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reaches a private static field by name, so if the library renames it, getDeclaredField
        // throws NoSuchFieldException and every test fails in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() {
        // A delay of 0 closes the server at once without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void downloadedApkGoesToTheInstallerThroughTheFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> progress = new ArrayList<>();
        // Registered before the service starts, so no early broadcast is missed; each broadcast's
        // progress is appended in arrival order.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                QfqDownloadModel model = intent.getParcelableExtra("download_apk_info");
                progress.add(model.progress);
            }
        }, new IntentFilter("qufenqian.sdk.ad:action_download_broad_cast"));

        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
        // The last argument is the starting progress, 0; the model reaches the service under the
        // EXT_MODEL extra.
        QfqDownloadModel model = new QfqDownloadModel(url, "game", "onProgress", "{}", 0);
        Robolectric.buildService(QfqDownloadApkService.class,
                new Intent(app, QfqDownloadApkService.class).putExtra("EXT_MODEL", model)).create().startCommand(0, 1);

        Intent installer = null;
        // Tries up to 500 times with a 10 ms sleep each time, about 5 s. The sleeps let work on
        // other threads advance, and idling the main looper delivers what they posted, including
        // the activity start.
        for (int i = 0; i < 500 && installer == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            installer = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        Uri uri = installer.getData();
        assertEquals("ran7.bt7.ehstxckxy.QfqSdkProvider", uri.getAuthority());
        // The final broadcast must report 100; if no broadcast arrived at all, get(-1) throws
        // instead.
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));

        // Android creates the manifest's provider with the manifest's settings; it maps the uri
        // back onto the downloaded file.
        QfqFileProvider provider = Robolectric.buildContentProvider(QfqFileProvider.class)
                .create(app.getPackageManager().resolveContentProvider(uri.getAuthority(), 0)).get();
        // The row must show the name game.apk and a size of exactly 20,000 bytes, so a truncated
        // or missing file fails here.
        try (Cursor file = provider.query(uri, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("game.apk", file.getString(file.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(APK.length, file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }
}
