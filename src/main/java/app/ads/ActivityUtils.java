/*
 * Static helpers that launch activities and read the component at the root of the app's first
 * task. startActivity checks its inputs and adds a flag when the context is not an Activity. Both
 * startActivityForResult overloads end in the four-argument form, which builds an explicit Intent
 * and attaches an optional Bundle. getRootComponent walks ActivityManager, then the task list,
 * then the task info and its base intent, and returns null as soon as a step yields nothing.
 */
package app.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

public class ActivityUtils {
    public static void startActivity(Context context, Intent intent) {
        // A null context or intent returns silently, so the caller gets no sign that nothing was
        // started.
        if (context == null || intent == null) {
            trackEvent(0.8489351952221369d, -6967204172886331527L, -6760194841013160090L, 9076338835170904583L);
            return;
        }
        // An Activity context keeps the intent's flags as given. Any other context, such as an
        // Application or Service, gets an extra flag added to the caller's own intent object
        // before launch.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
        trackEvent(0.18631360480588777d, -5553378811155726215L, 9184516886896005867L, 4237560854158918462L);
    }

    // Returns a fixed value; the argument is ignored.
    public static float trackEvent(boolean z) {
        return 0.24097377f;
    }

    // Returns a fixed value; the arguments are ignored.
    public static long trackEvent(double d, float f, double d2) {
        return -4652148234696504317L;
    }

    // Returns a fixed value; the arguments are ignored.
    public static long trackEvent(double d, long j, long j2, long j3) {
        return -548246548343074141L;
    }

    /**
     * Delegates with a null Bundle, so no extras are attached.
     */
    public static void startActivityForResult(Activity activity, Class<? extends Activity> cls, int i) {
        startActivityForResult(activity, cls, null, i);
    }

    public static ComponentName getRootComponent(Context context) {
        // The context is not null-checked here, unlike in the launch helpers, so a null context
        // throws.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        trackEvent(0.1385731580666224d, 0.7144275f, 0.4756167350831494d);
        if (am != null) {

            // Only the first AppTask in the list is examined. A null or empty list falls through
            // to null.
            List<ActivityManager.AppTask> appTaskList = am.getAppTasks();
            if (appTaskList != null && !appTaskList.isEmpty()) {

                ActivityManager.RecentTaskInfo recentTaskInfo = appTaskList.get(0).getTaskInfo();
                if (recentTaskInfo != null) {
                    trackEvent(0.01844346280726228d, 0.93259645f, 0.6598281551879334d);

                    if (recentTaskInfo.baseIntent != null) {
                        // getComponent returns null when the base intent named no explicit
                        // component, so a non-null task can still give null.
                        return recentTaskInfo.baseIntent.getComponent();
                    }
                }
            }
        }

        return null;
    }

    /*启动指定界面，数据存储在bundle带过去*/
    public static void startActivityForResult(Activity context, Class<? extends Activity> activity, Bundle bundle, int requestCode) {
        // A null calling activity returns without launching anything.
        if (context == null) {
            trackEvent(false);
            return;
        }
        // Builds an explicit intent, so the given class alone decides which activity opens.
        Intent intent = new Intent(context, activity);
        if (bundle != null) {
            trackEvent(0.001826510441757967d, 0.03952366f, 0.30107416819101074d);
            intent.putExtras(bundle);
        }
        // The result comes back to the calling activity's onActivityResult tagged with this
        // requestCode.
        context.startActivityForResult(intent, requestCode);
    }
}
