package app.tracking;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import adsdk.core.ad.api.AdConfig;
import adsdk.core.ad.api.SdkInitListener;
import app.ads.core.AdSdkManager;
import backend.AppServer;
import backend.BackendRule;
import sdk.core.core.model.ApiConfig;

/**
 * The backend stand-in (its data file, changed as a test asks) and the ad platform started on it,
 * as the splash starts it once the user agreed (AdSdkManager.init with permission).
 */
public class PlatformRule extends ExternalResource {
    public AppServer server;

    /** Starts the backend with the data file, after edit has changed it, and the platform. */
    public void start(Consumer<JsonObject> edit) throws Exception {
        JsonObject data = JsonParser.parseString(new String(
                Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        if (edit != null) {
            edit.accept(data);
        }
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        server = new AppServer(0, file);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        // The analytics SDK is one per process too; its events go to this test's backend.
        SensorsDataAPI.sharedInstance().setServerUrl(ApiConfig.resolve("https://sensorscollect.example/sa?project=default"));

        // The platform is one per process: once started (here or by an earlier test) it keeps its
        // config. Each test's app start begins it again without permission, and the user's consent
        // gives it back (as the splash does through AdManager.setPermission).
        if (AdSdkManager.getInstance().getAdConfigModel() != null) {
            AdSdkManager.getInstance().setPermissionGranted(true, null);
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

    @Override
    protected void after() {
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        if (server != null) {
            server.stop();
        }
    }
}
