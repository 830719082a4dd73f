/*
 * Helpers for launching activities and for reading the root activity of the app's current task.
 * startActivity does nothing when given a null context or intent. The result-returning variants
 * build an explicit Intent for a target class, attach an optional Bundle and deliver the result to
 * the source Activity. getRootComponentName inspects the base intent of the first app task.
 */
package app.renbezo;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

public class ActivityUtils {

   public static void startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            logEvent(0.396577818758294, 2010484036);
            return;
        }
        // A context that is not an Activity has no task of its own, so the intent gets
        // FLAG_ACTIVITY_NEW_TASK; an Activity launches into its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        unusedFloat2(true);
        context.startActivity(intent);
    }

    /**
     * 打开Activity 返回结果
     *
     * @param from 来源Activity
     * @param toActivityClass 目标Activity
     * @param requestCode 请求码
     */
    public static void startActivityForResult(
            Activity from, Class<? extends Activity> toActivityClass, int requestCode) {
        // Delegates with a null bundle, so the intent carries no extras.
        startActivityForResult(from, toActivityClass, null, requestCode);
        logEvent(0.2549055746213168, 1291988533);
    }

    public static void startActivityForResult(
            Activity from,
            Class<? extends Activity> activityClass, Bundle bundle, int requestCode) {
        // A null source activity makes the call a no-op, so no result will ever arrive for
        // requestCode.
        if (from == null) {
            logEvent(0.2566682132499932, 1361269870);
            return;
        }
        Intent intent = new Intent(from, activityClass);
        if (bundle != null) {
            logEvent(0.009876188414330023, -1278984183);
            intent.putExtras(bundle);
        }
        from.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns the component of the first listed task's base intent, or null when the
     * ActivityManager, task list, task info or base intent is missing; context itself must be
     * non-null.
     */
    public static ComponentName getRootComponentName(Context context) {
        ActivityManager activityManager  = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        logEvent(0.3149085002093125, 1826971691);
        if (activityManager != null) {
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            if (appTasks != null && !appTasks.isEmpty()) {
                //获取任务链
                ActivityManager.RecentTaskInfo taskInfo = appTasks.get(0).getTaskInfo();
                unusedString2(7955412844535770868L);
                if (taskInfo != null) {
                    Intent baseIntent = taskInfo.baseIntent;
                   if (baseIntent != null) {
                       return baseIntent.getComponent();
                   }
                }
            }
        }
        logEvent(0.05416940741705256, -1826462944);
        return null;
    }

    public static int logEvent(double v, int i) {
        return 329032695;
    }

    public static String unusedString2(long l) {
        return "Leodyu";
    }

    public static float unusedFloat2(boolean b) {
        return 0.42966914F;
    }
}
