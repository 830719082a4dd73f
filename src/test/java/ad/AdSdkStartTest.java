package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

import adsdk.core.ad.api.AdConfig;
import adsdk.core.ad.api.SdkInitListener;
import app.ad.core.SdkInitializer;
import app.ads.core.AdSdkManager;
import backend.BackendRule;

/**
 * The ad SDK's start as the host starts it (AdManager.init → SdkInitializer): the ad config from
 * v1/Jbhuowa, the init report, and the config's refresh every 30 minutes.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkStartTest {
    @Rule
    public BackendRule backend = new BackendRule();

    static int starts;

    static AdConfig config() {
        // a new app id for each start in this JVM: the analytics SDK reports a new distinct id
        return new AdConfig.Builder().setAppId("1001-" + (++starts)).setAppName("奇趣").setAppChannel("store")
                .setVersion("4.2.6").setPackageName("ran7.bt7.ehstxckxy").setAppTitle("key")
                .setTags(new HashSet<>()).build();
    }

    /**
     * Starts the SDK with the user's permission, as at the app's first start, and waits for its
     * result. The SDK manager is a process singleton, so it is made anew for each test.
     */
    static String start() {
        try {
            Field instance = AdSdkManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AtomicReference<String> result = new AtomicReference<>();
        SdkInitializer.initWhenMainProcess((Application) RuntimeEnvironment.getApplication(), config(), true, new SdkInitListener() {
            @Override
            public void onSuccess() {
                result.set("ok");
            }

            @Override
            public void onError(String message) {
                result.set("error:" + message);
            }
        });
        BackendRule.await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void configIsFetchedReportedAndRefreshedEvery30Minutes() {
        assertEquals("ok", start());
        assertNotNull(AdSdkManager.getInstance().getAdConfigModel());
        assertEquals("store", AdSdkManager.getInstance().getChannel());
        assertEquals(1, AdSdkManager.getInstance().getAdConfigModel().getAdTurn());

        // the stored copy is written again by the refresh, 30 minutes on
        MMKV.defaultMMKV().removeValueForKey("QFQ_AD_INFO_367");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertNull(MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        BackendRule.await(() -> MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367") != null);
    }
}
