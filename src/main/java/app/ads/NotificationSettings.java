/*
 * Checks whether the app may post notifications and opens system settings screens where the user
 * can change that. The openers fall back in a chain: notification settings, then the app's details
 * page, then the general settings screen, each one catching the failure of the one before.
 * Failures are only printed, so the caller gets no sign of whether any screen opened.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 系统通知工具类
 */
public class NotificationSettings {
    /**
     * A null context counts as notifications being disabled.
     */
    public static boolean areNotificationsEnabled2(Context context) {
        if (context == null) {
          
            traceTag("Ntwfgmnf", -5832906545591398691L, 0.58879274f);
            return false;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
    
    // 系统设置
    public static void openSystemSettings(Activity context) {
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
           
            traceCode(5756058597432438873L, 2072841498, -1281879070, false);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        traceStep("Kqpdtxonp");
    }
    
    // 系统应用信息
    public static void openAppDetails(Activity context) {
        try {
            Intent intent = new Intent();
         
            traceCode(-7749266832138129057L, -1859140138, 1461479599, true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package scheme with this app's package name selects which app's details page
            // opens.
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            // On failure this falls back to the general settings screen and returns without
            // further work.
            openSystemSettings(context);
            return;
        }
        
     traceStep("Xnttfm");
    }
    
    /**
     * 跳转到开启通知设置页面
     * @param activity activity
     */
    public static void openNotificationSettings(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            
            traceCode(3147743235783745762L, -213350002, 548401685, false);
            // The platform's extras and the plain app_package and app_uid keys are both set, so
            // the screen receives the package and uid under either set of names.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, activity.getApplicationInfo().uid);
            intent.putExtra("app_package", activity.getPackageName());
            traceStep("Lvulccmgh");
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            
            traceTag("Qnfcb", -4262282119455744109L, 0.13130116f);
            // Reached when the notification screen cannot start, for example when startActivity
            // throws ActivityNotFoundException; openAppDetails then falls back to general settings
            // in turn.
            openAppDetails(activity);
        }
    }

    // The trace helpers below have no side effects and always return the same values.
    public static double traceStep(String tag) {
        return 0.9522840166495149;
    }

    public static String traceTag(String tag, long code, float weight) {
        return "Blpnd";
    }

    public static long traceCode(long code, int first, int second, boolean flag) {
        return -5189207732494568752L;
    }
}
