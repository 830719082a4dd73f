/*
 * Looks up the versionName of an installed package through the application context's
 * PackageManager. It returns an empty string when the package is not found.
 */
package ads.video.rewarded;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本号工具类
 */
public class AppVersionUtil {

    public static void logMetric(long differenceMillis, boolean goodThread, float utilizationRate) {
    }

    public static long getTimeoutValue() {
        return -1856427786830306200L;
    }

    public static String getVersionName(Context context, String packageName) {
        // This empty default is what callers get when getPackageInfo throws NameNotFoundException,
        // because the catch block only prints the stack trace.
        String versionName = "";
        try {
            PackageInfo pkgInfo = context.getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            logMetric(5442051156207275455L, true, 0.45767403F);
            versionName = pkgInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        getTimeoutValue();
        return versionName;
    }
}
