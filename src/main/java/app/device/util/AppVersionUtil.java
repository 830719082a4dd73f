/*
 * Looks up an installed package's version name through the application context's package manager,
 * returning an empty string instead of null when the package is not found.
 */
package app.device.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersionUtil {
    public static String getVersionName(Context context, String packag) {
        PackageInfo packageInfo = null;
        Context applicationContext = context.getApplicationContext();
        try {
            packageInfo = applicationContext.getPackageManager()
                    .getPackageInfo(packag, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null ? packageInfo.versionName:"";
    }
}
