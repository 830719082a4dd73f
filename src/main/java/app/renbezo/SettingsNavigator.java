/*
 * Opens system settings screens, each with a fallback: notification settings fall back to the app
 * details page, which falls back to general settings. A fallback runs when building or starting
 * the intent throws, for example when no activity handles it; in general settings, the last step,
 * the error is only printed. isNotificationEnabled reports whether the app may post notifications.
 */
package app.renbezo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public class SettingsNavigator {
    /**
     * 打开设置页面
     * @param activity Activity
     */
    public static void openSettings(Activity activity) {
        try {
            Intent i =  new Intent("android.settings.SETTINGS");
            traceSettingsFlag(-4021007857844479599L, true, -148566364273313747L);
            // This is the last fallback; a failure here is printed and swallowed, so the caller
            // sees nothing.
            activity.startActivity(i);
        } catch (Exception e){
            e.printStackTrace();
        }
        traceSettingsFlag(1784296699136523752L, false, -7712904986590931391L);
    }

    /**
     * 打开应用设置页面，失败时打开设置页面
     * @param activity Activity
     */
    public static void openAppDetails(Activity activity){
        try {
            Intent appIntent = new Intent();
            traceSettingsFlag(548765313435517747L, false, 4149867493056790969L);
            // NEW_TASK starts the details screen in its own task rather than on top of this
            // activity's task.
            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A package URI naming this app selects its own details page.
            appIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(appIntent);
        } catch (Exception e){
            e.printStackTrace();
            // Fallback: general settings open when the details page cannot be started.
            openSettings(activity);
            return;
        }
        traceSettingsLabel(-1973408201);
    }

    /**
     * 打开通知设置页面，失败时打开应用设置页面
     * @param activity Activity
     */
    public static void openNotificationSettings(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            traceSettingsId(0.17424196F, "Ssjfdw");
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, activity.getApplicationInfo().uid);
            // The package and uid are also added under the plain keys app_package and app_uid,
            // next to the Settings constants, so screens that read either set of keys receive
            // them.
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback: the app details page, which has its own fallback to general settings.
            openAppDetails(activity);
            return;
        }
        traceSettings("Vobpe", 0.1652934931155281D, 2738795111903662673L, "Tptlr");
    }

    /**
     * 检查是否开启通知权限
     * @param context Context
     * @return 是否开启通知权限
     */
    public static boolean isNotificationEnabled(Context context) {
        if (context == null) {
            return false;
        } else {
            traceSettingsLabel(-1427074049);
            // Reports whether notifications are enabled for the whole app, without checking
            // individual channels; a null context gives false.
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }

    // 占位方法，只返回固定值
    public static float traceSettingsFlag(long first, boolean flag, long id) {
        return 0.48028064F;
    }

    public static String traceSettingsLabel(int code) {
        return "Apnllt";
    }

    public static long traceSettingsId(float ratio, String label) {
        return 6404962729163696200L;
    }

    public static long traceSettings(String label, double ratio, long stamp, String tag) {
        return -8833901548525705016L;
    }
}
