package backend;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import com.client.app.tool.model.QfqUserInfo;
import adsdk.core.ad.api.UserApi;
import app.ad.core.ServiceLocator;

import sdk.core.core.model.ApiConfig;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in on a free localhost port and points the app's base URLs at it
 * (ApiConfig's setting) for the length of a test.
 */
public class BackendRule extends ExternalResource {

    public AppServer server;

    @Override
    protected void before() throws Throwable {
        server = AppServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
    }

    @Override
    protected void after() {
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        server.stop();
    }

    /** Runs the main looper, where answers are delivered, until the condition holds (30 s at most, for a slow machine). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer from the backend stand-in");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Binds this device's user as the SDK does (v1/binduser); its token signs what follows. */
    public static QfqUserInfo bind() {
        AtomicReference<Object> result = new AtomicReference<>();
        ServiceLocator.getSecondaryService().bindUser(new UserApi.UserCallback() {
            @Override
            public void onSuccess(QfqUserInfo userInfo, String response) {
                result.set(userInfo);
            }

            @Override
            public void onError(String message) {
                result.set(message);
            }
        });
        BackendRule.await(() -> result.get() != null);
        return (QfqUserInfo) result.get();
    }
}
