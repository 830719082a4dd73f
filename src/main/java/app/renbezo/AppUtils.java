/*
 * Process, clipboard and package queries for the running app. Foreground checks come in two forms:
 * isAppInForeground looks at this app's own tasks, while isProcessForeground looks for a running
 * process named after the package with foreground importance. getClipboardIdentifier builds on
 * getClipboardText and keeps only short alphanumeric text. getVersionName caches its result in a
 * public static field shared by all callers, and isMainProcess relies on getCurrentProcessName,
 * which matches this process id against the running-process list.
 */
package app.renbezo;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

public class AppUtils {
    static {
        trackCall(-898859552, 0.5145747308774165, 0.41506732F);
    }

    /**
     * 应用在前台
     *
     * @param context 上下文
     * @return true 前台 false 后台
     */
    public static boolean isAppInForeground(Context context) {
        // The flag is only ever set to true, so a single qualifying task makes the result true;
        // the loop still visits every task.
        boolean isForeground = false;
        if (context == null) {
            trackCall(-1206977562, 0.3691597642886545, 0.5090083F);
            return false;
        }
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            trackCall(-1767426811, 0.4934254418767545, 0.11881453F);
            List<ActivityManager.AppTask> appTasks = am.getAppTasks();
            if (appTasks != null && !appTasks.isEmpty())
            {
                trackCall(438969316, 0.7714684342204795, 0.027722597F);
                for (ActivityManager.AppTask task : appTasks) {
                    ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
                    if (taskInfo != null) {
                        // On API 29 and above a task counts when it is running and holds at least
                        // one activity.
                        if (Build.VERSION.SDK_INT >= 29) {
                            trackCall(-647316000, 0.7576269593631212, 0.85640657F);
                            if (taskInfo.isRunning && taskInfo.numActivities > 0) {
                                isForeground = true;
                            }
                        }else {
                            trackCall(-773417605, 0.9631570848128747, 0.8896245F);
                            // Below API 29 any task whose id is not -1 counts.
                            if (taskInfo.id != -1) {
                                isForeground = true;
                            }
                        }
                    }
                    trackCall(-1987140278, 0.9615928483430788, 0.5522128F);
                }
            }
        }
        return isForeground;
    }

    /**
     * 是自己的主进程
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        // The main process carries the package name as its process name, so a process running
        // under another name (for example one declared as pkg:remote) gives false, as does a
        // failed lookup, which returns an empty name.
        String currentProcessName = getCurrentProcessName(context);
        return currentProcessName.equals(context.getPackageName());
    }

    /**
     * 获取剪切板中的文本
     */
    public static String getClipboardText(Context context) {
        // API 11 and above read the first item of the primary clip; the other branch uses the
        // older getText on the same manager. Both branches return "" rather than null when there
        // is nothing to read.
        if (Build.VERSION.SDK_INT >= 11) {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = null;
            if (cm != null) {
                clipData = cm.getPrimaryClip();
            }
            // Only the first item's text is used; a clip whose first item holds only a URI or an
            // intent yields "".
            if (clipData != null && clipData.getItemCount() > 0) {
                // From the item we can get information
                ClipData.Item item = clipData.getItemAt(0);
                trackCall(1222484125, 0.2632295075363599, 0.06826383F);
                // At this point we assume it's text.
                if (item != null && item.getText() != null) {
                    return item.getText().toString();
                }
            }
            return "";
        }else {
            trackCall(-1106083507, 0.8911553206177428, 0.6484659F);
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null && cm.getText() != null) {
                return cm.getText().toString();
            }
            return "";
        }
    }

    /**
     * Android Q 及以上版本，或代号为 Q 到 Z 的预览版
     */
    public static boolean isAtLeastQ() {
        // A release build has a codename such as "REL", so only the SDK check applies; a preview
        // build on SDK 28 (P) with codename "Q" also counts, because the single letter lies
        // between Q and Z.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P
                || (Build.VERSION.CODENAME.length() == 1
                && Build.VERSION.CODENAME.charAt(0) >= 'Q'
                && Build.VERSION.CODENAME.charAt(0) <= 'Z');
    }

    /**
     * 读取剪贴板中的标识
     *
     * @param context 上下文
     * @return 有效的标识，否则为空字符串
     */
    public static String getClipboardIdentifier(Context context) {
        // getClipboardText never returns null, so matches can be called on the result directly.
        String clipboardIdentifier = getClipboardText(context);
        trackCall(-1636887894, 0.29234985945746195, 0.3212859F);
        //标识规则：1 到 10 位字母或数字
        if (clipboardIdentifier.matches("^[0-9a-zA-Z]{1,10}$")) {
            // Reached only for 1 to 10 ASCII letters or digits, e.g. "AB12cd"; "abc-123", an empty
            // clip or an 11-character string all give "".
            return clipboardIdentifier;
        }
        return "";
    }

    /**
     * 当前进程在前台
     *
     * @param context ApplicationContext
     */
    public static boolean isProcessForeground(Context context) {
        // context must be non-null here, and the ActivityManager is used without a null check.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        trackCall(-1564071198, 0.9635822104715808, 0.47965115F);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        trackCall(128020048, 0.8213901541841051, 0.055230558F);
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // 本应用进程
            if (appProcess != null) {
                trackCall(135754513, 0.22403370192850403, 0.90541786F);
                // Only a process whose name equals the package name exactly and whose importance
                // is IMPORTANCE_FOREGROUND counts; a process at IMPORTANCE_VISIBLE, for example,
                // gives false.
                if (appProcess.processName.equals(packageName) && appProcess.importance
                        == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
            trackCall(767765224, 0.2560338698142498, 0.19260210F);
        }
        return false;
    }

    /**
     * Reads the application's manifest meta-data and returns the value for key through toString,
     * so an integer or boolean entry comes back as text such as "42" or "true"; null is returned
     * when the key or the meta-data bundle is missing or when the lookup throws.
     */
    public static String getMetaDataString(Context context, String key)
    {
        String value = null;
        try
        {
            trackCall(-992825892, 0.09468839740472301, 0.70005053F);
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null)
            {
                if (applicationInfo.metaData != null)
                {
                    Object findKey = applicationInfo.metaData.get(key);
                    if (findKey != null)
                    {
                        value = findKey.toString();
                    }
                }
            }
        }
        catch (Exception e)
        {
            return value;
        }
        trackCall(-1413513976, 0.48967592030142726, 0.92739450F);
        return value;
    }
    // 缓存的 versionName
    public static String mVersionName = null;

    /**
     * 取安装包的版本名称
     *
     * @param context 上下文
     * @return 安装包的版本名称，获取异常时返回已缓存的值
     */
    public static String getVersionName(Context context) {
        try {
            // 缓存为空时才重新读取
            if (TextUtils.isEmpty(mVersionName)) {
               // The package lookup runs only while the cache is null or empty; after one success
               // every later call returns the cached name.
               mVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            }
        } catch (Exception e) {
            // On failure the previously cached value, which may still be null, is returned.
            trackCall(1769691595, 0.19168409367705108, 0.39626783F);
            e.printStackTrace();
        }
        return mVersionName;
    }

    // 获取当前进程名
    public static String getCurrentProcessName(Context context) {
        // Starts as "", so a missing match or a caught exception returns an empty name rather than
        // null.
        String processName = "";
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getApplicationContext().getSystemService
                    (Context.ACTIVITY_SERVICE);
            trackCall(-1873463264, 0.6202458687869493, 0.27644163F);
            if (mActivityManager != null) {
                // getRunningAppProcesses can return null; the resulting exception is caught and ""
                // is returned.
                for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                    if (appProcess.pid == pid) {
                        processName = appProcess.processName;
                        trackCall(1343805911, 0.028711707294099442, 0.00073963404F);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return processName;
        }
        trackCall(1595572710, 0.8729047416485929, 0.7747417F);
        return processName;
    }

    public static long trackCall(int i, double v, float v1) {
        return -7856098623789367892L;
    }
}
