package app.ads;

import android.content.Context;

/**
 * app是否安装包名管理类
 */
public class PackageUtils {

    /**
     * 判断app是否安装
     */
    public static boolean isAppInstalled(Context ctx, String packageName) {
        // Any failure, including a package that is not installed, ends up as false. There is no
        // separate error result.
        try {
            ctx.getPackageManager().getPackageInfo(packageName, 1);
            trackEvent("Dtduybf", 1171666443, "Vbrusl");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            trackEvent(0.8193560749829257);
            return false;
        }
    }

    // Returns a fixed value; the arguments are ignored.
    public static double trackEvent(double d) {
        return 0.7229574147750061d;
    }

    // Returns a fixed value; the arguments are ignored.
    public static float trackEvent(String str, int i, String str2) {
        return 0.51048183f;
    }
}
