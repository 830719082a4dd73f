package ran7.bt7.ehstxckxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import ads.video.rewarded.PrefsStore;
import app.abtest.AbTestManager;
import app.tracking.PlatformRule;
import sdk.core.core.model.UserCenterViewModel;
import vip.qqf.common_library.reward.SignedIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays Android's part for the app under Robolectric: installs the manifest's providers, launches
 * the launcher activity, starts each activity the app asks for (with its launch mode and its
 * result to the caller), answers permission requests as the user would, moves the app to the
 * background and back, and lets time pass. Each screen it reaches is printed and saved as a PNG.
 * The app's own code does every step of its flow.
 */
public class AppHost {

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen caller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Screen caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final Application app;
    private final List<Screen> stack = new ArrayList<>();
    private final List<Object> answeredPermissionRequests = new ArrayList<>();
    private final File shotDir;
    private Activity lastReported;
    private boolean inBackground;
    private int shots;
    private Object lastToast;

    /** The screens reached, in order (activity simple names). */
    public final List<String> screens = new ArrayList<>();

    /** How the user answers a runtime permission dialog. */
    public boolean grantPermissions = true;

    /**
     * Starts the app's process: the test class must ask for a lazy application
     * (@LazyApplication(ON)), so that the process-wide lifecycle starts anew before the
     * Application's onCreate, and the providers are created as the process starts.
     */
    public AppHost(String runName) {
        shotDir = new File("target/screens/" + runName);
        shotDir.mkdirs();
        // Frames come as time passes, as on a device: a dialog's endless animation would otherwise
        // keep the main looper from ever going idle (Robolectric resets this after each test).
        ShadowChoreographer.setPaused(true);
        newProcessLifecycle();
        app = RuntimeEnvironment.getApplication();
        installProviders();
        try {
            for (String network : AD_NETWORKS) {
                adsSeen.put(network, Class.forName(network).getField("shown").get(null));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric keeps one ProcessLifecycleOwner for all the tests of a run; a new process has a
     * fresh one, with no started activity and no observer of an earlier run's app. So is the app's
     * process state: the ad platform, with the config it reads from MMKV and preferences (held in
     * statics, of an earlier run's app until initialised anew), the A/B config, the ad SDK's pool
     * of loaded videos, and the user centre's last newcomer gift.
     */
    private static void newProcessLifecycle() {
        try {
            PlatformRule.forgetPlatform();
            PrefsStore.prefs = null;
            setStatic(MMKV.class, "rootDir", null);
            setStatic(MMKV.class, "defaultInstance", null);
            AbTestManager.bagConfig = null;
            AbTestManager.isRequesting = false;
            AbTestManager.callbacks.clear();
            SignedIn.clearVideoPool();
            set(UserCenterViewModel.getInstance(), "lastRewardTime", 0L);
            Object owner = ProcessLifecycleOwner.get();
            set(owner, "mStartedCounter", 0);
            set(owner, "mResumedCounter", 0);
            set(owner, "mPauseSent", true);
            set(owner, "mStopSent", true);
            set(owner, "mRegistry", new LifecycleRegistry((LifecycleOwner) owner));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Android creates the manifest's content providers when the process starts. */
    private void installProviders() {
        try {
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers == null) {
                return;
            }
            for (ProviderInfo info : providers) {
                @SuppressWarnings("unchecked")
                Class<? extends ContentProvider> cls = (Class<? extends ContentProvider>) Class.forName(info.name);
                Robolectric.buildContentProvider(cls).create(info);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user taps the app's icon. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        inBackground = false;
        start(intent, null, -1);
        step();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    /** The screen of this class that is open, on top or under others; null if none. */
    public <T extends Activity> T screen(Class<T> cls) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (cls.isInstance(stack.get(i).activity())) {
                return cls.cast(stack.get(i).activity());
            }
        }
        return null;
    }

    public boolean isRunning() {
        return !stack.isEmpty();
    }

    /** Lets time pass (fake time, with the app's worker threads given real time) until cond holds. */
    public boolean runUntil(BooleanSupplier cond, long maxMillis) {
        long waited = 0;
        while (waited <= maxMillis) {
            if (cond.getAsBoolean()) {
                return true;
            }
            step();
            waited += STEP_MS;
        }
        return cond.getAsBoolean();
    }

    public void run(long millis) {
        runUntil(() -> false, millis);
    }

    public <T extends Activity> T waitFor(Class<T> cls, long maxMillis) {
        runUntil(() -> cls.isInstance(top()), maxMillis);
        Activity top = top();
        if (!cls.isInstance(top)) {
            throw new AssertionError("expected " + cls.getSimpleName() + " on top but was "
                    + (top == null ? "none" : top.getClass().getSimpleName()) + "; screens " + screens);
        }
        return cls.cast(top);
    }

    /** The user taps the visible view of the top screen that shows this text. */
    public void tapText(String text) {
        View view = findText(top().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + top().getClass().getSimpleName());
        }
        tap(view);
    }

    public void tap(View view) {
        System.out.println("tap: " + describe(view));
        view.performClick();
        step();
    }

    /** The user presses Home: the top screen is paused and stopped. */
    public void pressHome() {
        System.out.println("home");
        Screen top = stack.get(stack.size() - 1);
        top.controller.pause().stop();
        inBackground = true;
        step();
    }

    /** The user swipes the app away from recents: each of its screens is finished. */
    public void closeTask() {
        System.out.println("closed from recents");
        while (!stack.isEmpty()) {
            Screen screen = stack.remove(stack.size() - 1);
            screen.activity().finish();
            destroy(screen);
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the closing screens asked to open goes with the task
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user opens the app from recents: the top screen comes back (unless a screen the app started brought it back). */
    public void returnToApp() {
        System.out.println("back to the app");
        if (inBackground) {
            stack.get(stack.size() - 1).controller.restart().resume();
        }
        inBackground = false;
        step();
    }

    /** Saves the top screen as a PNG under target/screens. */
    public File screenshot(String label) {
        Activity activity = top();
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            // a new screen shows once its window's first frame has laid it out
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        }
        int width = decor.getWidth();
        int height = decor.getHeight();
        if (width == 0 || height == 0) {
            width = app.getResources().getDisplayMetrics().widthPixels;
            height = app.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(shotDir, String.format("%02d-%s.png", ++shots, label));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    private static final long STEP_MS = 50;

    /** The ad networks' stand-ins; each holds the ad it shows last, with the user's side of it. */
    private static final String[] AD_NETWORKS = {
            "com.bytedance.sdk.openadsdk.StandIn", "com.bytedance.msdk.api.StandIn", "com.qq.e.comm.StandIn",
            "com.kwad.sdk.api.StandIn", "com.anythink.core.api.StandIn", "com.baidu.mobads.sdk.api.StandIn"};

    /** How long an ad stays on screen before its countdown ends (the networks' stand-ins keep no time). */
    public long adCountdownMillis = 5_000;

    private final java.util.Map<String, Object> adsSeen = new java.util.HashMap<>();
    /** The ads on screen, each with how long it has been shown. */
    private final java.util.Map<Object, Long> adsOnScreen = new java.util.LinkedHashMap<>();

    /** Each network's ad that comes on screen is closed when its own countdown ends. */
    private void playAdCountdown() {
        try {
            for (String network : AD_NETWORKS) {
                Class<?> standIn = Class.forName(network);
                Object shown = standIn.getField("shown").get(null);
                if (shown != null && shown != adsSeen.get(network)) {
                    adsSeen.put(network, shown);
                    adsOnScreen.put(shown, 0L);
                    System.out.println("ad on screen: " + network.replace(".StandIn", ""));
                }
            }
            for (Object ad : new ArrayList<>(adsOnScreen.keySet())) {
                long shownFor = adsOnScreen.get(ad) + STEP_MS;
                adsOnScreen.put(ad, shownFor);
                if (shownFor >= adCountdownMillis) {
                    adsOnScreen.remove(ad);
                    System.out.println("ad countdown ends");
                    ad.getClass().getMethod("close").invoke(ad);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void step() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        playAdCountdown();
        for (int round = 0; round < 20; round++) {
            boolean changed = startRequestedActivities();
            changed |= closeFinishedActivities();
            changed |= answerPermissionRequests();
            if (!changed) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        report();
    }

    private boolean startRequestedActivities() {
        if (stack.isEmpty()) {
            return false;
        }
        ShadowActivity shadow = shadowOf(top());
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while ((next = shadow.getNextStartedActivityForResult()) != null) {
            started.add(next);
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            // The same starts, already taken above with their request codes.
        }
        Collections.reverse(started);
        Screen top = stack.get(stack.size() - 1);
        for (ShadowActivity.IntentForResult request : started) {
            start(request.intent, request.requestCode >= 0 ? callerForResult(top) : top, request.requestCode);
        }
        return !started.isEmpty();
    }

    /**
     * The screen that started an activity for a result, which gets the result as Android gives it
     * to its caller: Activity.startActivityForResult marks it (mStartedActivity), whichever screen
     * is on top; the mark is taken here.
     */
    private Screen callerForResult(Screen top) {
        try {
            java.lang.reflect.Field mark = Activity.class.getDeclaredField("mStartedActivity");
            mark.setAccessible(true);
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (mark.getBoolean(stack.get(i).activity())) {
                    mark.setBoolean(stack.get(i).activity(), false);
                    return stack.get(i);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return top;
    }

    private void start(Intent intent, Screen caller, int requestCode) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            // The system's permission dialog: answered in answerPermissionRequests.
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(app.getPackageManager());
        }
        if (component == null) {
            System.out.println("no screen for " + intent);
            return;
        }
        ActivityInfo info;
        try {
            info = app.getPackageManager().getActivityInfo(component, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError("not in the manifest: " + component.getClassName());
        }
        boolean single = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (screen.activity().getClass().getName().equals(component.getClassName())
                    && (single || (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && i == stack.size() - 1))) {
                while (stack.size() > i + 1) {
                    Screen above = stack.remove(stack.size() - 1);
                    above.activity().finish();
                    destroy(above);
                }
                // As Android brings it to the front: paused for its new intent if resumed, else
                // restarted first; then resumed.
                if (screen.activity().isResumed()) {
                    screen.controller.pause();
                } else {
                    screen.controller.restart();
                }
                inBackground = false;
                screen.controller.newIntent(intent);
                screen.controller.resume();
                return;
            }
        }
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !inBackground) {
            below.controller.pause();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
            Intent launch = new Intent(intent).setComponent(component);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch);
            Screen screen = new Screen(controller, caller, requestCode);
            stack.add(screen);
            inBackground = false;
            controller.setup();
            report();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (below != null && !below.activity().isFinishing() && state(below).isAtLeast(Lifecycle.State.STARTED)) {
            below.controller.stop();
        }
    }

    private boolean closeFinishedActivities() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (!screen.activity().isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            changed = true;
            if (screen.caller != null && screen.requestCode >= 0 && stack.contains(screen.caller)) {
                ShadowActivity shadow = shadowOf(screen.activity());
                shadowOf(screen.caller.activity())
                        .callOnActivityResult(screen.requestCode, shadow.getResultCode(), shadow.getResultIntent());
            }
            destroy(screen);
            if (wasTop && !stack.isEmpty() && !inBackground) {
                Screen top = stack.get(stack.size() - 1);
                if (!top.activity().isFinishing()) {
                    top.controller.restart().resume();
                }
            }
        }
        return changed;
    }

    private void destroy(Screen screen) {
        ActivityController<? extends Activity> controller = screen.controller;
        // a stopped screen is not paused again: that would start its lifecycle observers anew
        Lifecycle.State state = state(screen);
        try {
            if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                controller.pause();
            }
        } catch (RuntimeException ignored) {
            // already paused
        }
        try {
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                controller.stop();
            }
        } catch (RuntimeException ignored) {
            // already stopped
        }
        controller.destroy();
    }

    /** Where the screen is in its lifecycle; resumed for a screen that reports none. */
    private static Lifecycle.State state(Screen screen) {
        return screen.activity() instanceof LifecycleOwner
                ? ((LifecycleOwner) screen.activity()).getLifecycle().getCurrentState() : Lifecycle.State.RESUMED;
    }

    private boolean answerPermissionRequests() {
        if (stack.isEmpty()) {
            return false;
        }
        Activity activity = top();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || answeredPermissionRequests.contains(request)) {
            return false;
        }
        answeredPermissionRequests.add(request);
        int[] results = new int[request.requestedPermissions.length];
        if (grantPermissions) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(app).denyPermissions(request.requestedPermissions);
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        System.out.println("permission dialog: " + String.join(", ", request.requestedPermissions)
                + (grantPermissions ? " -> allow" : " -> deny"));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    private void report() {
        Object toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (inBackground) {
            return;
        }
        Activity top = top();
        if (top == null || top == lastReported || top.isFinishing()) {
            return;
        }
        lastReported = top;
        String name = top.getClass().getSimpleName();
        screens.add(name);
        File file = screenshot(name);
        System.out.println("screen: " + name + " (" + file.getPath() + ")");
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first text shown in the view, else its class. */
    private static String describe(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return "\"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = describe(group.getChildAt(i));
                if (text.startsWith("\"")) {
                    return text;
                }
            }
        }
        return view.getClass().getSimpleName();
    }
}
