/*
 * Runs the splash-ad flow as a process-wide singleton. init loads the config and watches process
 * lifecycle events: ON_STOP records a nanoTime stamp, and ON_START restarts the splash with an
 * alternating background code once the time away exceeds maxTimeout. startSplash applies the
 * whitelist and gate checks, then opens the splash activity or fires the launch intent.
 * loadSplashAd builds an ad slot, arms a main-thread timeout message (what=46) for primary loads,
 * and maps loader callbacks to dispatchAdShow or finishSplash. finishSplash tells every registered
 * listener the result code and then removes it, so listeners must be added again before each
 * splash.
 */
package ran2.gh9.jtkikr.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import ran2.gh9.jtkikr.sdk.QfqManager;
import client.ads.core.splash.lifecycle.QfqProcessLifecycleOwner;

import lib.ads.common.tool.model.QfqAdSlot;

import app.report.AdUtils;
import adlib.sdk.core.splash.SplashAdLoader;
import adlib.sdk.core.splash.EventSender;

import app.ads.AppUtils;
import app.ads.ActivityUtils;
import app.callback.AdGate;
import app.callback.AdListener;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.module.IQfqModule;
import vip.qqf.common.utils.QfqDensityUtil;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qqf.common.utils.QfqStringUtil;

public class QfqSplashManager {

    public static final String logTag = QfqSplashManager.class.getSimpleName();

    /**
     * Eagerly created singleton; getInstance returns this same object.
     */
    public static final QfqSplashManager instance = new QfqSplashManager();

    public QfqSplashConfig config;
    /**
     * Listeners get onAdShow on each show, but finishSplash removes them all after notifying them.
     */
    public final List<AdListener> listeners = new ArrayList<>();
    public AdGate intercept;

    /**
     * A value of 0 means the app has not been in the background since the last foreground;
     * isTimedOut treats that as not timed out.
     */
    public long backgroundTime; // 记录进入后台时的时间，单位：ns
    public boolean loading = false; // 是否正在加载开屏；加载中时回到前台不会再启动开屏
    public String lastLoadCode; // 上次展示的后台开屏code

    /**
     * Runs on the main looper, so the load-timeout result 4 is delivered on the UI thread.
     */
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 46) {
                finishSplash(4);
            }
        }
    };


    public QfqSplashManager() {}

    public static QfqSplashManager getInstance() {
        return instance;
    }

    public void init(Application application, QfqSplashConfig config) {
        // In any other process nothing is registered and config stays null, so isTimedOut and the
        // config checks in loadSplashAd fall back to their defaults.
        if (!AppUtils.isMainProcess(application)) {
            return;
        }

        loadConfig(application, config);
        QfqProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                // 当调用QfqManager进行初始化之前，进入前台时，忽略
                boolean shouldShow = QfqManager.getInstance().isInitSuccess()
                    && isTimedOut()
                    && !loading;

                // Requires QfqManager to be initialised, the background stay to be longer than
                // maxTimeout, and no load already in progress.
                if (shouldShow) {
                    String lastLoadCode = getBackgroundSplashCode();
                    startSplash(application, lastLoadCode);
                }
                // Cleared on every foreground so that a later ON_START with no ON_STOP in between
                // never counts as a timeout.
                backgroundTime = 0;
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                backgroundTime = System.nanoTime();
            }
        });
    }

    public static void startSplashDefault(Context context) {
        startSplash(context, null);
    }

    /**
     * Static entry point that reads the manager through getInstance, so it does not depend on the
     * caller holding the instance.
     */
    public static void startSplash(Context context, String code) {
        String message = "startSplash:" + code;
        // The whitelist check applies only to the two background codes that
        // getBackgroundSplashCode returns.
        if ("splash2".equals(code) || "splash2_backup".equals(code)) {
            ComponentName baseComponentName = ActivityUtils.getRootComponent(context);
            if (baseComponentName != null) {
                String componentName = baseComponentName.getClassName();
                String logMessage = "baseComponentName:" + componentName;
                // This return does not call finishSplash, so listeners get no result for a
                // whitelisted root activity.
                if (getSplashWhiteList().contains(componentName)) {
                    return;
                }
            }
        }

        AdGate gate = getInstance().getIntercept();
        // A gate refusal ends the splash with result 3, which notifies and clears the listeners.
        if (gate != null && !gate.isAllowed(code)) {
            getInstance().finishSplash(3);
            return;
        }

        // With a running task the configured splash activity is started directly, without
        // animation; otherwise the app's launch intent is fired through a PendingIntent.
        if (AppUtils.hasRunningTask(context)) {
            Bundle args = new Bundle();
            args.putString("code", code);
            Intent intent = new Intent(context, getInstance().getConfig().getSplashActivity());
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtras(args);
            ActivityUtils.startActivity(context, intent);
        } else {
            sendSplashIntent(context, code);
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Zero animations here stop the calling activity from showing a transition when it
            // hands over to the splash.
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * 读取缓存的开屏配置；没有缓存时使用传入的配置，都为空时使用默认配置
     * @param context Context
     * @param config QfqSplashConfig
     */
    public final void loadConfig(Context context, QfqSplashConfig config) {
        // A cached JSON config takes priority over the argument; the argument is used only when
        // nothing parses, and a fresh default config is used when both are null.
        String configJson = QfqPreferencesUtil.getString(context, "qfq_splash_config");
        QfqSplashConfig cachedSplashConfig = QfqStringUtil.fromJson(configJson, QfqSplashConfig.class);
        if (cachedSplashConfig != null) {
            config = cachedSplashConfig;
        }
        if (config == null) {
            config = new QfqSplashConfig();
        }
        this.config = config;
    }

    public QfqSplashConfig getConfig() {
        return config;
    }

    public void setIntercept(AdGate intercept) {
        this.intercept = intercept;
    }

    public AdGate getIntercept() {
        return intercept;
    }

    /**
     * Null and duplicate listeners are ignored, so each listener is notified once per event.
     */
    public void addListener(AdListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * 进入后台的时长是否超过了maxTimeout；未进入过后台时不算超时
     * @return true:超时
     */
    public boolean isTimedOut() {
        if (config != null && config.isSupportTimeoutStarted()) {
            if (backgroundTime == 0) {
                return false;
            }
            // Divides nanoseconds by 1e6 to get ms: for example, 45,000,000,000 ns away gives
            // 45000 ms, which is more than the default 30000, so the result is true.
            long splashTimeout = (System.nanoTime() - backgroundTime) / 1000 / 1000;
            return splashTimeout > config.getMaxTimeout();
        }
        return false;
    }

    /**
     * 通过{@code PendingIntent#send()}发送应用的launch Intent，并携带广告code
     * @param context Context
     * @param code 广告code
     */
    public static void sendSplashIntent(Context context, String code) {
        String logMessage = "sendSplashIntent:" + "[code=" + code + "]";
        // Returns without sending anything when the package has no launcher activity.
        Intent launchIntent = context.getPackageManager()
            .getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            Log.w(logTag, "获取launchIntent失败");
            return;
        }
        launchIntent.putExtra("code", code);
        // A random request code stops PendingIntent.getActivity from matching an earlier pending
        // intent with the same code and Intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random(System.nanoTime()).nextInt(),
                launchIntent, PendingIntent.FLAG_IMMUTABLE);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
            Log.w(logTag, "PendingIntent发送失败:" + e.getMessage());
        }
    }

    /**
     * Always loads through the primary path, with no backup channel, so the timeout guard and
     * timer apply.
     */
    public void loadSplash(AppCompatActivity activity, ViewGroup container, String splashAdCode,
        boolean allowShowActivityTips) {
        loadSplashAd(activity, container, splashAdCode, null, allowShowActivityTips);
    }

    @SuppressLint("AllowAllHostnameVerifier")
    public final void loadSplashAd(AppCompatActivity activity, final ViewGroup container, final String code,
        final String backupChannel, final boolean isOtherSplash) {
        Context context = activity.getApplicationContext();
        int statusBarHeight = AdUtils.getWindowFlags(activity);
        // The screen height minus the container's bottom padding plus the value from
        // AdUtils.getWindowFlags gives the height the ad slot accepts.
        int height = QfqDensityUtil.getScreenHeight(context)
            - container.getPaddingBottom()
            + statusBarHeight;

        int width = QfqDensityUtil.getScreenWidth(context);

        String logMessage = String.format("loadSplash:[code=%s, backupChannel=%s, height=%d]", code, backupChannel,
            height);

        QfqAdSlot adSlot = new QfqAdSlot.Builder()
            .adCode(code)
            .adViewAcceptedSize(width, height)
            .isOtherSplash(isOtherSplash)
            .build();
        SplashAdLoader adLoader;
        // Only primary loads use the guard and the timer; a backup load reuses the timeout message
        // still pending from its primary load.
        if (TextUtils.isEmpty(backupChannel)) {
            // 非备用渠道加载时计时；若上次加载的超时消息仍在，则忽略本次开屏加载
            if (timeoutHandler.hasMessages(46)) {
                Log.w(logTag, "u can't load splash, because the splash is loading");
                return;
            }

            // Defaults to 15000 ms unless the config gives a positive loadSplashTimeout.
            long timeout = 15 * 1000;
            if (config != null && config.getLoadSplashTimeout() > 0) {
                timeout = config.getLoadSplashTimeout();
            }
            timeoutHandler.sendEmptyMessageDelayed(46, timeout);

            adLoader = EventSender.getInstance()
                .createLoader(adSlot, activity);
        } else {
            adLoader = EventSender.getInstance()
                .createLoader(adSlot, backupChannel, activity);
        }

        if (adLoader == null) {
            Log.w(logTag, "loadSplash:无法获取QfqSplashAdLoader");
            // A missing loader counts as an error (result 2).
            finishSplash(2);
            return;
        }

        QfqStatistics.create("appSenseVisitor")
            .send();
        boolean shouldCache = config != null ? config.isShouldCache() : true;
        // Stays true until finishSplash runs, and blocks the ON_START relaunch in the meantime.
        loading = true;
        SplashAdLoader.SplashAdCallback loaderCallback = new SplashAdLoader.SplashAdCallback() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShow() {
                // Records only background codes, so that getBackgroundSplashCode can alternate
                // between them on the next return to the foreground.
                if (code.equals("splash2") || code.equals("splash2_backup")) {
                    lastLoadCode = code;
                }

                dispatchAdShow(code);
            }

            @Override
            public void onTimeout() {
                finishSplash(1);
            }

            @Override
            public void onAdSkip() {
                finishSplash(0);
            }

            @Override
            public void onError(int errorCode, String message, String nextBackupChannel) {
                Log.e(logTag, "onError:" + "[code=" + errorCode + ", message=" + message + ", message2="
                    + nextBackupChannel + "]");
                // A failed primary load falls through to one backup channel when the loader names
                // one; a failed backup load, or one with no next channel, finishes with error 2.
                if (TextUtils.isEmpty(backupChannel)
                    && !TextUtils.isEmpty(nextBackupChannel)) {
                    loadBackupSplash(QfqSplashManager.this, activity, container, code, nextBackupChannel,
                        isOtherSplash);
                } else {
                    finishSplash(2);
                }
            }
        };
        // shouldCache defaults to true when config is null.
        adLoader.show(container, loaderCallback, shouldCache);
    }

    public static void loadBackupSplash(QfqSplashManager manager,
        AppCompatActivity activity, ViewGroup container, String code, String backupChannel,
        boolean allowShowActivityTips) {
        manager.loadSplashAd(activity, container, code, backupChannel, allowShowActivityTips);
    }

    // 结果：0跳过，1广告超时，2出错，3被拦截，4加载超时
    public final void finishSplash(int result) {
        loading = false;
        // Result 4 comes from the timeout message itself, so there is nothing left to cancel;
        // every other result removes the pending timer.
        if (result != 4) {
            cancelTimeout();
        }

        // Each listener is removed right after its callback, so a listener that finishSplash has
        // notified never hears a later result.
        Iterator<AdListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onAdFinished(result);
            iterator.remove();
        }
    }

    public final void dispatchAdShow(String code) {
        // Once an ad is shown, the load timer is cancelled so that message 46 cannot end the
        // visible splash with result 4.
        cancelTimeout();
        for (AdListener listener : listeners) {
            listener.onAdShow(code);
        }
    }

    public final void cancelTimeout() {
        // removeCallbacksAndMessages(null) clears everything queued on this handler, not only
        // message 46.
        if (timeoutHandler.hasMessages(46)) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    public final String getBackgroundSplashCode() {
        String logMessage = "getBackgroundSplashCode: lastLoadBackgroundSplashCode =" + lastLoadCode;
        // Alternates between the codes: null gives splash2, splash2 gives splash2_backup, and
        // anything else, including splash2_backup, gives splash2.
        if (lastLoadCode == null) {
            return "splash2";
        }
        return lastLoadCode.equals("splash2") ? "splash2_backup" : "splash2";
    }

    public static Set<String> getSplashWhiteList() {
        // The set that startSplash checks the root activity's class name against.
        return IQfqModule.splashWhiteList;
    }
}
