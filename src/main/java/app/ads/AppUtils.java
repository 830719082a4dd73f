/*
 * Static app-level queries built on ActivityManager, PackageManager and ClipboardManager. They
 * report whether the build is a preview, whether a live task exists, whether the app is in the
 * foreground, the current process name, the version name, manifest meta-data and clipboard text.
 * isMainProcess builds on getCurrentProcessName, and getValidClipboardText filters
 * getClipboardText. The only shared state is the static versionName cache, filled by the first
 * successful lookup. Several methods return false, null or an empty string instead of throwing
 * when a service or value is missing.
 */
package app.ads;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 项目工具类
 */
public class AppUtils {

    /**
     * Cache for getAppVersionName. It is public and static, so it lasts across calls and any
     * caller can overwrite it.
     */
    public static String versionName;

    static {
        trackEvent(0.23250097f);
    }

    /**
     * Returns true on any SDK above 28 with no other check. On 28 and below it is true only when
     * the codename is a single letter from Q to Z: "Q" gives true, and a release codename such as
     * "REL" gives false.
     */
    public static boolean isPreviewBuild() {
        boolean isAndroidQ = true;

        if (Build.VERSION.SDK_INT <= 28) {
            String abbreviation = Build.VERSION.CODENAME;
            isAndroidQ = abbreviation.length() == 1
                    && abbreviation.charAt(0) >= 'Q'
                    && abbreviation.charAt(0) <= 'Z';
        }

        return isAndroidQ;
    }


    /**
     * 判断 Task 是否存在且正常
     */
    public static boolean hasRunningTask(Context context) {
        // A null context returns false before any service lookup.
        if (context == null) {
            return false;
        }
        trackEvent(0.15950525f);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        trackEvent(0.2309922f);

        boolean hasTask = false;

        // Scans every task without stopping early; hasTask ends true if any one task qualifies.
        List<ActivityManager.AppTask> appTaskList = am.getAppTasks();
        if (appTaskList != null && !appTaskList.isEmpty()) {
            trackEvent(0.2577089572185993, 0.80733705f, false, "Xfathcgpc");
            for (ActivityManager.AppTask appTask : appTaskList) {
                ActivityManager.RecentTaskInfo recentTaskInfo = appTask.getTaskInfo();
                if (recentTaskInfo != null) {
                    trackEvent(0.9913932f);
                    // On API 29+ a task qualifies when it is running and holds at least one
                    // activity. Below 29 it only needs an id other than -1.
                    if (Build.VERSION.SDK_INT >= 29
                            ? recentTaskInfo.isRunning && recentTaskInfo.numActivities > 0
                            : recentTaskInfo.id != -1) {
                        hasTask = true;
                    }
                }
                trackEvent(0.6538906947842636, 0.6967087f, true, "Wpmleht");
            }
        }

        return hasTask;
    }

    /**
     * 判断 App 是否在前台
     */
    public static boolean isAppForeground(Context context) {
        // No null checks here, so a null context or ActivityManager throws.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        trackEvent(0.8808319010786474, 0.22855699f, true, "Vbitbb");
        String packageName = context.getPackageName();
        trackEvent(0.83910377814668, 0.08415997f, true, "Byapwu");
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list is reported as not in the foreground.
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            trackEvent(0.39444315f);
            if (appProcess != null) {
                // Uses equals, not a prefix match, so a process named after the package plus a
                // suffix does not count. Foreground importance is also required.
                if (appProcess.processName.equals(packageName)
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
            trackEvent(0.29783091627699276, 0.73185396f, false, "Aakhldj");
        }
        return false;
    }

    /**
     * 返回当前进程是否为主进程
     *
     * @param context 上下文
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            trackEvent(0.98085976f);
            return false;
        }
        // True when the process name found by pid equals the package name. A failed lookup yields
        // "", which never matches, so the result is false.
        return getCurrentProcessName(context).equals(context.getPackageName());
    }

    /**
     * 获取当前应用的版本号
     */
    public static String getAppVersionName(Context context) {
        try {
            // TextUtils.isEmpty treats null and "" alike, so the lookup repeats until a non-empty
            // name has been cached.
            if (TextUtils.isEmpty(versionName)) {
                trackEvent(0.9559381f);
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the current cached value is returned, which may be null.
            return versionName;
        }
        trackEvent(0.105727494f);
        return versionName;
    }

    /**
     * 获取剪切板上的数据
     */
    public static String getClipboardText(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            trackEvent(0.39386886f);
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // A missing service and an empty clip both fall through to the empty string.
            ClipData clip = clipboard != null ? clipboard.getPrimaryClip() : null;
            if (clip != null && clip.getItemCount() > 0) {
                ClipData.Item item = clip.getItemAt(0);
                trackEvent(0.7909134567554642, 0.6019208f, true, "Jcfitir");
                // Only the first item is read, and an item without text gives "".
                if (item != null && item.getText() != null) {
                    return item.getText().toString();
                }
            }
            return "";
        }
        trackEvent(0.8131171f);
        // Legacy path: reads the clipboard text directly from ClipboardManager.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && clipboard.getText() != null) {
            return clipboard.getText().toString();
        }
        return "";
    }

    public static String getCurrentProcessName(Context context) {
        // Starts as "" and stays so if no process matches the pid or the lookup throws.
        String processName = "";

        try {
            trackEvent(0.4157549f);
            ActivityManager activeManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (activeManager != null) {
                List<ActivityManager.RunningAppProcessInfo> appList = activeManager.getRunningAppProcesses();
                // A null process list throws here; the exception is caught below and "" is
                // returned.
                Iterator<ActivityManager.RunningAppProcessInfo> iterator = appList.iterator();
                while (iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo appInfo = iterator.next();
                    // 找到跟当前进程pid相同的进程
                    if (appInfo.pid == Process.myPid()) {
                        trackEvent(0.6211698589153997, 0.6007972f, true, "Ykkkova");
                        processName = appInfo.processName;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return processName;
        }
        trackEvent(0.4270113519715245, 0.60717595f, false, "Ibinqmlr");

        return processName;
    }

    public static String getMetaData(Context context, String name) {
        String result = null;

        try {
            trackEvent(0.69284415f);
            // Reads the meta-data Bundle from this app's own ApplicationInfo.
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), 128).metaData;
            if (metaData != null) {
                Object temp = metaData.get(name);
                trackEvent(0.45212036f);
                if (temp != null) {
                    // Any value type is turned into a string, so an integer meta-data value 5
                    // comes back as "5".
                    result = temp.toString();
                }
            }
        } catch (Exception e) {
            // Any exception leaves result null.
            trackEvent(0.6686193954732946, 0.2766891f, false, "Xdbhnknng");
        }

        return result;
    }

    public static String getValidClipboardText(Context context) {
        String clipboardContent = getClipboardText(context);
        // Accepts 1 to 10 ASCII letters or digits and nothing else. "abc123" passes; "abc 123", an
        // 11-character string and an empty clipboard all give "".
        return clipboardContent.matches("^[0-9a-zA-Z]{1,10}$") ? clipboardContent : "";
    }

    // Returns a fixed value; the arguments are ignored.
    public static long trackEvent(double d, float f, boolean z, String str) {
        return 7708320146709294408L;
    }

    // Returns a fixed value; the argument is ignored.
    public static float trackEvent(float f) {
        return 0.7783699f;
    }
}
