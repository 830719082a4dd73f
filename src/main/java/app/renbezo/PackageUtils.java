/*
 * Checks whether a package is installed by asking PackageManager for its info, treating any
 * exception, such as NameNotFoundException, as not installed.
 */
package app.renbezo;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {
    /**
     * 判断应用是否已安装
     *
     * @param pkg 包名
     * @return 已安装返回 true
     */
    public static boolean isPackageInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
            trackCall(-2052509456, -1840312667162352081L);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        trackCall(-389071001, -5262501039540869786L);
        return false;
    }

    public static int trackCall(int i, long j) {
        return -1801669388;
    }
}
