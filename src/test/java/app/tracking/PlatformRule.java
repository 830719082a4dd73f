package app.tracking;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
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
    private static int starts;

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

        // The platform is a process singleton: it is made anew for each test, under an app id of
        // its own (the analytics SDK, also one per process, identifies each new id).
        forgetPlatform();
        AtomicBoolean started = new AtomicBoolean();
        Application app = RuntimeEnvironment.getApplication();
        AdSdkManager.getInstance().init(app, new AdConfig.Builder().setAppId("1001-p" + (++starts)).setAppName("app")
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

    /**
     * No platform, and no config kept from one: later tests start as a fresh install. The
     * analytics SDK, one per process, drops the identify listener of each platform dropped (each
     * would fetch its config again at every later identify, and those fetches start others).
     */
    public static void forgetPlatform() throws ReflectiveOperationException {
        Field instance = AdSdkManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field listeners = SensorsDataAPI.class.getSuperclass().getDeclaredField("mEventListenerList");
        listeners.setAccessible(true);
        List<?> added = (List<?>) listeners.get(SensorsDataAPI.sharedInstance());
        if (added != null) {
            added.clear();
        }
    }

    @Override
    protected void after() {
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        if (server != null) {
            server.stop();
            MMKV.defaultMMKV().removeValueForKey("QFQ_AD_INFO_367");
            try {
                forgetPlatform();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }
}
