package vip.qqf.common_library.reward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.StandIn;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tencent.mmkv.MMKV;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.concurrent.atomic.AtomicReference;

import ads.video.rewarded.PrefsStore;
import ads.video.rewarded.TtVideoAdManager;
import app.abtest.AbTestManager;
import app.reward.sdk.tool.activity.base.QfqBasePopAdWindowActivity;
import app.ads.core.AdSdkManager;
import backend.AppServer;
import platform.base.core.sdk.QfqSdkConfig;
import ran7.bt7.ehstxckxy.sdk.QfqManager;
import ran7.bt7.ehstxckxy.util.QfqHttpUtil;
import sdk.core.core.model.ApiConfig;
import vip.qqf.common.utils.QfqPreferencesUtil;

/**
 * The app as it stands once a user has agreed to the privacy terms on an earlier start: the
 * backend stand-in on this machine, the SDK started with permission (QfqManager.init and
 * initAdSdk, as the splash does) and the user logged in (binduser), for the length of a test.
 */
public class SignedIn extends ExternalResource {
    public AppServer server;
    public final Application app = RuntimeEnvironment.getApplication();

    @Override
    protected void before() throws Throwable {
        // Frames come only as time passes (see await): the dialogs' endless animations (pulsing
        // buttons) would otherwise never let the main looper go idle.
        ShadowChoreographer.setPaused(true);
        // The backend with its data file, but ads on CSJ alone: the one network whose reward and
        // full-screen videos the ad layer can show, so that each video of a flow plays.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(
                new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String list : new String[] {"position", "priority"}) {
            for (JsonElement entry : data.getAsJsonObject("adConfig").getAsJsonArray(list)) {
                entry.getAsJsonObject().remove("gdt");
                entry.getAsJsonObject().remove("ks");
            }
        }
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        server = new AppServer(0, file);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        StandIn.fill = true;
        StandIn.answer = true;
        StandIn.shown = null;
        MMKV.initialize(app);
        QfqPreferencesUtil.putBoolean(app, "HAS_SHOW_PRIVACY", true);
        QfqPreferencesUtil.putBoolean(app, "hasRequestPermission", true);
        clearVideoPool();
        // the A/B switches are kept per process (and in MMKV): this test's are asked for anew
        AbTestManager.bagConfig = null;
        AbTestManager.isRequesting = false;
        AbTestManager.callbacks.clear();
        QfqSdkConfig config = new QfqSdkConfig();
        // an app with its Umeng push set up (the notification prompt asks only then)
        config.setUmId("um-app");
        QfqManager.getInstance().init(app, config);
        if (AdSdkManager.getInstance().getAdConfigModel() == null) {
            // The SDK's start, as the splash starts it. The analytics SDK is one per process and
            // goes on only for a user it has not seen, so this is a new install: a new device id
            // (kept in Downloads and in preferences that the SDK holds in a static).
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "system.dat").delete();
            PrefsStore.prefs = null;
            QfqManager.getInstance().initAdSdk(app);
        } else {
            // The SDK is one per process and stays started, with the grant of the user who agreed
            // (this test's application may have started it again before the terms were agreed
            // to): what its start does next, the login (binduser), here against this test's backend.
            Field granted = AdSdkManager.class.getDeclaredField("permissionGranted");
            granted.setAccessible(true);
            granted.set(AdSdkManager.getInstance(), true);
            QfqManager.getInstance().loginWithOpenId(app, null);
            await(() -> QfqManager.getInstance().isAvailable());
            // and the ad config of this test's backend
            MMKV.defaultMMKV().removeValueForKey("QFQ_AD_INFO_367");
            Field held = AdSdkManager.class.getDeclaredField("adConfigModel");
            held.setAccessible(true);
            held.set(AdSdkManager.getInstance(), null);
            AdSdkManager.getInstance().fetchAdConfig(null);
            await(() -> MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367") != null);
        }
        await(() -> QfqManager.getInstance().isAvailable());
    }

    @Override
    protected void after() {
        // the videos this test's screens loaded ahead stay with them
        clearVideoPool();
        StandIn.shown = null;
        ShadowChoreographer.setPaused(false);
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        server.stop();
    }

    /** The SDK's pool of loaded videos is one per process: each test starts with an empty one. */
    public static void clearVideoPool() {
        try {
            for (String pool : new String[] {"rewardAds", "fullScreenAds"}) {
                Field ads = TtVideoAdManager.class.getDeclaredField(pool);
                ads.setAccessible(true);
                ((Map<?, ?>) ads.get(TtVideoAdManager.getInstance())).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Sends a request for the signed-in user as the app sends it and waits for the answer: "ok",
     * or "error:" and the server's message.
     */
    public String request(boolean get, String url, String path, Object... params) {
        QfqHttpUtil http = get ? QfqHttpUtil.get(url, path) : QfqHttpUtil.post(url, path);
        for (int i = 0; i < params.length; i += 2) {
            http.addParam((String) params[i], params[i + 1]);
        }
        AtomicReference<String> result = new AtomicReference<>();
        http.execute(new QfqHttpUtil.HttpCallback<Object>(Object.class) {
            @Override
            public void onFailure(String message) {
                result.set("error:" + message);
            }

            @Override
            public void onSuccess(Object model) {
                result.set("ok");
            }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    /** The user watches the reward or full-screen video that the app asked for to its end. */
    public static void watchVideo() {
        await(() -> StandIn.shown instanceof TTRewardVideoAd || StandIn.shown instanceof TTFullScreenVideoAd);
        StandIn.User ad = StandIn.shown;
        StandIn.shown = null;
        ad.close();
    }

    /**
     * Lets the app run, a frame at a time on the main looper, with its worker threads given real
     * time, until the condition holds (30 s at most, for a slow machine).
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets this much of the app's time pass, a frame at a time. */
    public static void pass(long millis) {
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Opens the screen that the intent names, which must be the one expected. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen that the app started next (in any of its screens). */
    public static Intent started(Activity from) {
        AtomicReference<Intent> next = new AtomicReference<>();
        await(() -> {
            next.set(shadowOf(from).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    /** The ad SDK's pop-up window that the screen opened next, where the user presses buttons. */
    public static QfqBasePopAdWindowActivity popUp(Activity from) {
        Intent intent = started(from);
        try {
            Class<? extends Activity> window = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return (QfqBasePopAdWindowActivity) Robolectric.buildActivity(window, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
