package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kwad.sdk.api.KsAdSDK;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import adsdk.core.ad.api.AdConfig;
import adsdk.core.ad.api.SdkInitListener;
import app.ad.core.SdkInitializer;
import app.ad.core.ServiceLocator;
import app.ads.core.AdSdkManager;
import app.tracking.PlatformRule;
import backend.BackendRule;

/**
 * The ad SDK's start as the host starts it (AdManager.init → SdkInitializer): the ad config from
 * v1/Jbhuowa, the networks' start by the channels it names, the init report, and the config's
 * refresh every 30 minutes.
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
        resetSdk();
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

    @After
    public void tearDown() {
        resetSdk();
    }

    /** Drops the SDK manager (a process singleton), so that the next test starts its own. */
    static void resetSdk() {
        try {
            PlatformRule.forgetPlatform();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void configIsFetchedAndRefreshedEvery30Minutes() {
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

    @Test
    public void initIsReportedWithTheConfigsTurn() {
        assertEquals("ok", start());
        BackendRule.await(() -> init() != null);
        assertEquals(1, init().get("turn").getAsInt());
    }

    /** The init report the backend received, or null. */
    JsonObject init() {
        synchronized (backend.server) {
            return backend.server.events.stream().filter(e -> e.has("path") && "init".equals(e.get("path").getAsString())).findFirst().orElse(null);
        }
    }

    @Test
    public void networksStartAsTheConfigNamesThem() {
        // a config without Kuaishou; the stand-ins' managers are made anew by each init
        synchronized (backend.server) {
            JsonArray platforms = backend.server.data.getAsJsonObject("adConfig").getAsJsonArray("platform");
            for (Iterator<JsonElement> i = platforms.iterator(); i.hasNext(); ) {
                if ("ks".equals(i.next().getAsJsonObject().get("channel").getAsString())) {
                    i.remove();
                }
            }
        }
        Object csj = TTAdSdk.getAdManager(), ks = KsAdSDK.getLoadManager();
        assertEquals("ok", start());
        assertNotNull(TTAdSdk.getAdManager());
        assertNotSame(csj, TTAdSdk.getAdManager());
        assertSame(ks, KsAdSDK.getLoadManager());
    }

    /** The device check answers 0 (no check) once the server's limit of checks (riskCheckTime 1) is used up. */
    @Test
    public void deviceCheckAtTheServersLimitAnswersNoCheck() {
        assertEquals("ok", start());
        MMKV.defaultMMKV().encode("checkTime", 1);
        AtomicInteger answer = new AtomicInteger(-1);
        ServiceLocator.getTertiaryService().loadAd(RuntimeEnvironment.getApplication(), "1001", answer::set);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        BackendRule.await(() -> answer.get() != -1);
        assertEquals(0, answer.get());
    }
}
