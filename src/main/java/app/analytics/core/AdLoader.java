/*
 * Static entry points that connect app startup to AdManager and the TBS web core: initTbsCore sets
 * TBS loader options and then starts the X5 environment, initSdk forwards setup to AdManager only
 * inside the main process, configure passes on the privacy-agreement result, and enqueueEvent
 * hands a match check to AdManager.
 */
package app.analytics.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

import ad.manager.AdManager;
import app.analytics.AdCallback;
import app.analytics.AppConfig;
import app.report.BoolCallback;

public class AdLoader {
    public static void initTbsCore(Application application) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // The settings map is applied before initX5Environment below, so it is in place when the
        // core starts.
        QbSdk.initTbsSettings(map);

        // Both callbacks are empty, so the results of view and core init are ignored.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(application, cb);
    }

    public static void enqueueEvent(BoolCallback cb) {
        AdManager.getInstance().checkIsMatch(cb);
    }

    /**
     * Finds this process by matching its pid among the running processes, then treats it as main
     * when its name equals the package name. Returns false if no entry matches the pid.
     */
    public static boolean isMainProcess(Application app) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

        String curProcessName = "";
        for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                curProcessName = appProcess.processName;

                return app.getApplicationInfo().packageName.equals(curProcessName);
            }
        }

        return false;
    }

    public static void configure(boolean agreed, AdCallback cb) {
        // 将协议结果传递给AdManager
        AdManager.getInstance().onPrivacyResult(agreed, cb);
    }

    /**
     * A secondary process, whose name differs from the package name, skips AdManager init
     * entirely.
     */
    public static void initSdk(Application app, AppConfig config, boolean initBaiduSsp, AdCallback cb) {
        if (isMainProcess(app))
            AdManager.getInstance().init(app, config, initBaiduSsp, cb);
    }
}
