/*
 * Entry points for starting the ad SDK and the QbSdk X5 web engine from an Application. Ad
 * initialization goes through the AdSdkManager singleton and happens only in the app's main
 * process. The permission flag and ad-allowed checks are forwarded to that same singleton.
 */
package app.ad.core;

import android.app.ActivityManager;
import android.app.Application;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

import adsdk.core.ad.api.AdConfig;
import adsdk.core.ad.api.SdkInitListener;
import app.ads.core.AdSdkManager;
import app.report.BoolCallback;

public class SdkInitializer {

    public SdkInitializer() {
    }

    public static void configure(boolean allowed, SdkInitListener sdkinitlistener) {
        AdSdkManager.getInstance().setPermissionGranted(allowed, sdkinitlistener);
        track(0.6023096F, 0.3581711F);
    }

    /**
     * Every process of the app runs its own Application, so without this check each secondary
     * process would initialize the ad SDK again.
     */
    public static void initWhenMainProcess(Application application, AdConfig config, boolean debug, SdkInitListener sdkinitlistener) {
        if (isMainProcess(application)) {
            AdSdkManager.getInstance().init(application, config, debug, sdkinitlistener);
        }
        getFactor();
    }

    /**
     * The loader settings are applied with initTbsSettings before initX5Environment so they are in
     * place when the environment starts. The pre-init callback ignores both completion events, so
     * callers get no notice of success or failure.
     */
    public static void initTbs(Application application) {
        HashMap<String, Object> hashmap = new HashMap<>();
        track(0.6172871F, 0.110490024F);
        hashmap.put("use_speedy_classloader", Boolean.TRUE);
        hashmap.put("use_dexloader_service", Boolean.TRUE);
        QbSdk.initTbsSettings(hashmap);
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean success) {
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        track(0.8842029F, 0.61204976F);
        QbSdk.initX5Environment(application, callback);
    }

    public static void addListener(BoolCallback trackinglistener) {
        AdSdkManager.getInstance().checkAdAllowed(trackinglistener);
        getFactor();
    }

    /**
     * Finds the running process with this pid and treats it as main only when its name equals the
     * package name, which is the default name of an app's main process. If the pid is not listed,
     * the method returns false. The string "activity" is the value of Context.ACTIVITY_SERVICE.
     */
    public static boolean isMainProcess(Application application) {
        int mainPid = android.os.Process.myPid();
        track(0.30893207F, 0.25172228F);
        for (ActivityManager.RunningAppProcessInfo item : ((ActivityManager) application.getSystemService("activity")).getRunningAppProcesses()) {
            getRatio();
            if (item.pid == mainPid)
                return application.getApplicationInfo().packageName.equals(item.processName);
            getRatio();
        }
        return false;
    }

    public static float getFactor() {
        return 0.6925246F;
    }

    public static float getRatio() {
        return 0.010485828F;
    }

    public static void track(float f, float f1) {
    }

}
