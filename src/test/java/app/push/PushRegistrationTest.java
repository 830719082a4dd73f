package app.push;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.push2.PushHelper;
import app.tracking.PlatformRule;
import backend.BackendRule;
import platform.base.core.sdk.QfqSdkConfig;
import ran7.bt7.ehstxckxy.MainApplication;
import ran7.bt7.ehstxckxy.sdk.QfqManager;

/**
 * Once the SDK has started, QfqManager starts Umeng push (PushHelper.init) with the app's
 * handlers; the device token Umeng gives goes to the backend (Home/UmengDeviceToken) and is kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PushRegistrationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public PlatformRule platform = new PlatformRule();

    private String uploaded() {
        synchronized (platform.server) {
            return platform.server.events.stream().filter(e -> e.has("path") && "home/umengdevicetoken".equals(e.get("path").getAsString()))
                    .map(e -> e.get("deviceToken").getAsString()).findFirst().orElse(null);
        }
    }

    @Test
    public void deviceTokenReachesTheBackendAndIsKept() throws Exception {
        platform.start(null);
        MMKV.defaultMMKV().removeValueForKey("UMENG_TOKEN");
        // An app whose config carries its Umeng message secret.
        QfqSdkConfig config = QfqManager.getInstance().getAppConfig();
        config.setVersionAndContent(config.getVersion(), "umeng-secret");

        PushHelper.init(app, config, new PushMessageHandler(), new PushClickHandler());
        BackendRule.await(() -> uploaded() != null);
        String token = uploaded();
        BackendRule.await(() -> token.equals(MMKV.defaultMMKV().decodeString("UMENG_TOKEN")));
    }
}
