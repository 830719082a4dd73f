/*
 * Runs splash ads for the process through one shared instance. init loads the config and watches
 * the process lifecycle; on returning to the foreground after more than maxTimeout away, it calls
 * startSplash. startSplash applies the whitelist and interceptor, then opens the splash activity
 * directly or through the launcher intent. loadSplash sizes an ad slot to the screen, arms a
 * main-thread timeout message, shows the ad and, on one error, retries once on a backup channel.
 * Results reach registered AdListeners through notifyAdShow and notifyAdFinished with status 0
 * skip, 1 ad timeout, 2 error or no loader, 3 intercepted, 4 load timeout.
 */
package ran7.bt7.ehstxckxy.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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

import ran7.bt7.ehstxckxy.sdk.QfqManager;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.client.app.tool.model.QfqAdSlot;

import app.tracking.ActionNavigator;
import adsdk.core.ad.api.AdManager;
import adsdk.core.ad.api.AdSlotHandler;

import app.renbezo.ActivityUtils;
import app.renbezo.AppUtils;
import app.callback.AdGate;
import app.callback.AdListener;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.module.IQfqModule;
import ads.video.rewarded.DensityUtil;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qqf.common.utils.QfqStringUtil;

public class QfqSplashManager {

    public static final String TAG = QfqSplashManager.class.getSimpleName();

    /**
     * 单例
     */
    public static final QfqSplashManager INSTANCE = new QfqSplashManager();

    /**
     * Stays null until loadConfig runs; startSplash's foreground branch dereferences it without a
     * check, so init must come first.
     */
    public QfqSplashConfig splashConfig;

    /**
     * This is the interceptor startSplash consults, not the one held inside splashConfig.
     */
    public AdGate adIntercept;

    /**
     * Listeners are one-shot for finishing: notifyAdFinished calls and removes each one, while
     * notifyAdShow leaves them registered.
     */
    public final List<AdListener> adListeners = new ArrayList<>();

    /**
     * Set just before show and cleared only by notifyAdFinished; onForeground will not auto-start
     * a splash while it is true.
     */
    public boolean loadingSplash = false;

    /**
     * A pending message 46 marks a primary (non-backup) load in progress and blocks a second one.
     */
    public final Handler timeoutHandler;

    /**
     * System.nanoTime at the last ON_STOP, or 0 when not counting; 0 makes isTimeoutReached false.
     */
    public long lastBackgroundTime;

    /**
     * Last splash2 or splash2_backup code actually shown, used to alternate codes on the next
     * resume.
     */
    public String lastBackgroundSplashCode;

    public QfqSplashManager() {
        // Bound to the main looper, so a timeout finish runs on the UI thread.
        timeoutHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // 46：加载超时消息，以状态4结束
                if (msg.what == 46) {
                    notifyAdFinished(4);
                }
            }
        };
    }

    /**
     * Cancelling first keeps a shown ad from being ended later as a load timeout (status 4).
     */
    public final void notifyAdShow(String code) {
        cancelTimeout();
        for (AdListener entry : adListeners) {
            entry.onAdShow(code);
        }
    }

    /**
     * Every current listener is called once and then removed, so a later finish reaches only
     * listeners added after this one.
     */
    public final void notifyAdFinished(int status) {
        loadingSplash = false;
        // 状态4为加载超时，超时消息已触发，无需再取消
        if (status != 4) {
            cancelTimeout();
        }
        Iterator<AdListener> iterator = adListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onAdFinished(status);
            iterator.remove();
        }
    }

    public static QfqSplashManager getInstance() {
        return INSTANCE;
    }

    public static Set<String> getSplashWhiteList() {
        return IQfqModule.splashWhiteList;
    }

    @SuppressLint("AllowAllHostnameVerifier")
    public final void loadSplash(AppCompatActivity activity, ViewGroup splashRoot, String adCode, String preloadChannel, boolean is3DMediaView) {
        // Usable height is screen height plus navigation bar minus the root's bottom padding, e.g.
        // 2000 + 100 - 50 = 2050.
        int param = DensityUtil.getScreenHeight(activity.getApplicationContext())
                + ActionNavigator.getNavigationBarHeight(activity)
                - splashRoot.getPaddingBottom();
        QfqAdSlot slot = new QfqAdSlot.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(DensityUtil.getScreenWidth(activity.getApplicationContext()), param)
                .isOtherSplash(is3DMediaView)
                .build();
        AdSlotHandler adSlotHandler;
        // Only the primary load arms the timeout; the backup retry reuses the timer already
        // pending from the primary.
        if (TextUtils.isEmpty(preloadChannel)) {
            if (timeoutHandler.hasMessages(46)) {
                Log.w(TAG, "u can't load splash, because the splash is loading");
                return;
            }
            // Default 15000 ms, replaced only by a positive configured timeout.
            long timeout = 15 * 1000;
            if (splashConfig != null && splashConfig.getLoadSplashTimeout() > 0) {
                timeout = splashConfig.getLoadSplashTimeout();
            }
            timeoutHandler.sendEmptyMessageDelayed(46, timeout);
            adSlotHandler = AdManager.getInstance().createSplash(slot, activity);
        } else {
            adSlotHandler = AdManager.getInstance().loadSplashWithBackup(slot, preloadChannel, activity);
        }
        // Status 2 also cancels the just-armed timeout, because notifyAdFinished skips cancelling
        // only for status 4.
        if (adSlotHandler == null) {
            Log.w(TAG, "loadSplash:\u65e0\u6cd5\u83b7\u53d6QfqSplashAdLoader");
            notifyAdFinished(2);
            return;
        }
        // Sent only after a loader has been obtained.
        QfqStatistics.create("appSenseVisitor").send();
        boolean shouldCache = true;
        if (splashConfig != null) {
            shouldCache = splashConfig.isShouldCache();
        }
        // Set before show so the flag is already true if a callback fires synchronously.
        loadingSplash = true;
        adSlotHandler.show(splashRoot, new AdSlotHandler.SplashAdListener() {
            @Override
            public void onAdShow() {
                // Only splash2 codes are recorded, so other codes do not affect the background
                // alternation.
                if (adCode.equals("splash2") || adCode.equals("splash2_backup")) {
                    lastBackgroundSplashCode = adCode;
                }
                notifyAdShow(adCode);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onSkip() {
                notifyAdFinished(0);
            }

            @Override
            public void onTimeout() {
                notifyAdFinished(1);
            }

            @Override
            public void onError(int code, String message, String message2) {
                Log.e(TAG, "onError:[code=" + code + ", message=" + message + ", message2=" + message2 + "]");
                // 已在使用备用渠道或没有备用渠道时直接结束，否则使用备用渠道重新加载
                if (!TextUtils.isEmpty(preloadChannel) || TextUtils.isEmpty(message2)) {
                    notifyAdFinished(2);
                } else {
                    loadSplash(activity, splashRoot, adCode, message2, is3DMediaView);
                }
            }
        }, shouldCache);
    }

    /**
     * Removes every message and callback on this handler, not only message 46; 46 is the only
     * message posted here.
     */
    public final void cancelTimeout() {
        if (timeoutHandler.hasMessages(46)) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Null and equal listeners are ignored, so each listener is notified at most once per finish.
     */
    public void addAdListener(AdListener adListener) {
        if (adListener == null) {
            return;
        }
        if (adListeners.contains(adListener)) {
            return;
        }
        adListeners.add(adListener);
    }

    public QfqSplashConfig getSplashConfig() {
        return splashConfig;
    }

    public void setIntercept(AdGate intercept) {
        this.adIntercept = intercept;
    }

    public AdGate getIntercept() {
        return adIntercept;
    }

    /**
     * 启动开屏广告，不指定广告代码位
     *
     * @param context 上下文
     */
    public static void startSplashDefault(Context context) {
        QfqSplashManager.startSplash(context, null);
    }

    /**
     * 启动开屏广告
     *
     * @param context      上下文
     * @param splashAdCode 广告代码位
     */
    public static void startSplash(Context context, String splashAdCode) {
        // 如果是splash2且当前根页面在白名单内，则直接return
        if ("splash2".equals(splashAdCode) || "splash2_backup".equals(splashAdCode)) {
            // The whitelist only suppresses splash2 codes when the task's root activity class
            // matches an entry; other codes pass through.
            ComponentName componentName = ActivityUtils.getRootComponentName(context);
            if (componentName != null) {
                String baseComponentName = componentName.getClassName();
                for (String whiteComponentName : IQfqModule.splashWhiteList) {
                    if (whiteComponentName.equals(baseComponentName)) {
                        return;
                    }
                }
            }
        }
        // 拦截器，被拦截时以状态3结束
        AdGate intercept = QfqSplashManager.getInstance().getIntercept();
        // This ends pending listeners with status 3 when isAllowed returns false.
        if (intercept != null && !intercept.isAllowed(splashAdCode)) {
            QfqSplashManager.getInstance().notifyAdFinished(3);
            return;
        }

        // In the foreground the splash activity is started directly with the code under "code";
        // otherwise the app is relaunched with that extra.
        if (AppUtils.isAppInForeground(context)) {
            Bundle bundle = new Bundle();
            bundle.putString("code", splashAdCode);
            Intent splashIntent = new Intent(context, QfqSplashManager.getInstance().getSplashConfig().getSplashActivity());
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            splashIntent.putExtras(bundle);
            ActivityUtils.startActivity(context, splashIntent);
        } else {
            sendSplashIntent(context, splashAdCode);
        }
        // Suppresses the transition only for Activity contexts; onForeground passes the
        // Application, so it is skipped there.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    public static void sendSplashIntent(Context context, String splashAdCode) {
        String packageName = context.getPackageName();
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // Without a launch intent nothing is sent and no listener is notified.
        if (null == launchIntent) {
            Log.w(TAG, "获取launchIntent失败");
            return;
        }
        launchIntent.putExtra("code", splashAdCode);
        // A fresh random request code keeps PendingIntent.getActivity without FLAG_UPDATE_CURRENT
        // from returning an earlier matching PendingIntent that still holds an old "code" extra.
        int pendingFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random(System.nanoTime()).nextInt(), launchIntent, pendingFlags);

        try {
            // A cancelled PendingIntent is only logged; startSplash gets no failure signal.
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
            Log.w(TAG, "PendingIntent发送失败:" + e.getMessage());
        }
    }

    public void init(Application application, QfqSplashConfig splashConfig) {
        // Secondary processes get no config and no lifecycle observer.
        if (!AppUtils.isMainProcess(application)) {
            return;
        }

        loadConfig(application, splashConfig);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                // lastBackgroundTime is reset on every start whether or not a splash launched, so
                // the first ON_START of the process, seeing 0, never triggers one.
                if (QfqManager.getInstance().isAvailable()
                        && isTimeoutReached() && !loadingSplash) {
                    startSplash(application, getBackgroundSplashCode());
                }
                lastBackgroundTime = 0;
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                // nanoTime is monotonic, so wall-clock changes cannot distort the measured
                // background time.
                lastBackgroundTime = System.nanoTime();
            }
        });
    }

    public void loadSplashNoBackup(AppCompatActivity activity, ViewGroup splashRoot, String adCode, boolean is3DMediaView) {
        loadSplash(activity, splashRoot, adCode, null, is3DMediaView);
    }

    /**
     * Returns false when the feature is off, no config is loaded, or no background time is
     * recorded.
     */
    public boolean isTimeoutReached() {
        if (splashConfig == null || !splashConfig.isSupportTimeoutStarted()) {
            return false;
        }
        if (lastBackgroundTime == 0) {
            return false;
        }
        long currentTime = System.nanoTime();
        // Nanoseconds are divided by 1000000 to compare in ms, and the test is strict: 31 s away
        // gives 31000 > 30000, true, while exactly 30000 gives false.
        return (currentTime - lastBackgroundTime) / 1000000 > splashConfig.getMaxTimeout();
    }

    /**
     * Precedence is JSON stored under "qfq_splash_config", then the passed config, then a fresh
     * default, so splashConfig is never left null.
     */
    public final void loadConfig(Context context, QfqSplashConfig splashConfig) {
        String config = QfqPreferencesUtil.getString(context, "qfq_splash_config");
        QfqSplashConfig qfqSplashConfig = QfqStringUtil.fromJson(config, QfqSplashConfig.class);
        if (qfqSplashConfig == null) {
            qfqSplashConfig = splashConfig;
        }
        if (qfqSplashConfig == null) {
            qfqSplashConfig = new QfqSplashConfig();
        }
        this.splashConfig = qfqSplashConfig;
    }

    /**
     * Returns splash2 when nothing was shown yet or the last shown code was anything but splash2,
     * and splash2_backup after splash2.
     */
    public final String getBackgroundSplashCode() {
        // 在splash2与splash2_backup之间交替
        if (lastBackgroundSplashCode == null) {
            return "splash2";
        }
        if (lastBackgroundSplashCode.equals("splash2")) {
            return "splash2_backup";
        } else {
            return "splash2";
        }
    }
}
