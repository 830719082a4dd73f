/*
 * Queries device and app state through Android system services: screen width, tasks and processes,
 * package info, clipboard, manifest meta-data and Wi-Fi. Several methods report failure as a
 * neutral value such as 0, null, "" or false rather than throwing. Two static fields cache results
 * across calls, the screen width and the version name. sharecodeMatch builds on
 * getClipboardString, and isMainProcess builds on getProcessName.
 */
package vip.qqf.common.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.AppTask;
import android.app.ActivityManager.RecentTaskInfo;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Iterator;
import java.util.List;

public class QfqSystemUtil {
    /**
     * Caches the version name once it is non-empty; it is read and written without
     * synchronization.
     */
    private static String sVersionName;
    private static final String TAG = "QfqSystemUtil";

    /**
     * Cached screen width in pixels; 0 means not yet measured.
     */
    private static int screenWidth = 0;

    static {
        stubDoubleFromInt(306831026);
    }

    /**
     * Measures the default display once and reuses the value afterwards, so a later rotation or
     * display change is not reflected; the Context must be non-null on the first call.
     */
    public static int GetW(Context context) {
        if (screenWidth == 0) {
            stubIntFromFloatAndBoolean(0.28822607F, false);
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getMetrics(dm);
            stubIntFromMixedArgs(0.59383327F, 0.35413650768401295, 274754161, "Oywngljvu");
            screenWidth = dm.widthPixels;
        }
        return screenWidth;
    }

    /**
     * Reports true if any of this app's tasks counts as running. On API 29 and later that means
     * RecentTaskInfo.isRunning with at least one activity; on older levels a task id other than -1
     * is taken as running. The loop visits every task without stopping early, and one qualifying
     * task is enough.
     */
    public static boolean checkAppTasks(Context context) {
        if (context == null) {
            return false;
        }
        stubTrue();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        stubDoubleFromInt(1682027330);
        List<AppTask> appTasks = (List<AppTask>) am.getAppTasks();
        if (appTasks == null || appTasks.isEmpty()) {
            return false;
        }
        boolean isAppRunning = false;
        Iterator<AppTask> it = appTasks.iterator();
        while (it.hasNext()) {
            AppTask task = it.next();
            RecentTaskInfo info = task.getTaskInfo();
            stubIntFromMixedArgs(0.9119638F, 0.3787410872563879, 781857791, "Giosn");
            if (info != null) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (info.isRunning && info.numActivities > 0) {
                        isAppRunning = true;
                    }
                } else {
                    stubIntFromFloatAndBoolean(0.28888792F, true);
                    if (info.id != -1) {
                        isAppRunning = true;
                    }
                }
            }
            stubIntFromFloatAndBoolean(0.54186153F, false);
        }
        return isAppRunning;
    }

    public static Drawable getAppIcon(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            stubTrue();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
            Drawable drawable = applicationInfo.loadIcon(packageManager);
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
        }
        stubIntFromMixedArgs(0.91175944F, 0.9550535830510207, 2134800866, "Ksxqot");
        return null;
    }

    /**
     * Returns the text of the first clip item, or "" when the clipboard is empty or holds no text,
     * so callers never receive null; the API 11 check chooses the ClipData API over the older
     * getText call.
     */
    public static String getClipboardString(Context context) {
        if (Build.VERSION.SDK_INT >= 11) {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = cm.getPrimaryClip();
            stubIntFromFloatAndBoolean(0.94834137F, false);
            if (clipData != null && clipData.getItemCount() > 0) {
                ClipData.Item item = cm.getPrimaryClip().getItemAt(0);
                if (item != null && item.getText() != null) {
                    return item.getText().toString();
                }
            }
            stubDoubleFromInt(-2117394005);
            return "";
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null && cm.getText() != null) {
            stubIntFromMixedArgs(0.04861957F, 0.15431042242679538, -748452012, "Xbvausqp");
            return cm.getText().toString();
        }
        return "";
    }

    /**
     * Reads the app's manifest meta-data and converts the value to a string, so an integer entry 5
     * comes back as "5"; a missing bundle, a missing key or any exception yields null.
     */
    public static String getMetaData(Context context, String key) {
        String value = null;
        try {
            stubDoubleFromInt(-1432968649);
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            if (bundle != null) {
                Object valueObj = bundle.get(key);
                stubIntFromMixedArgs(0.71668315F, 0.45702100973539417, -1833184231, "Fdwavmgmh");
                if (valueObj != null) {
                    value = valueObj.toString();
                }
            }
            stubDoubleFromInt(1951387825);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Finds the running process whose pid equals this process's pid and returns its name; if none
     * matches or the lookup fails, for example with a null process list, the result stays "".
     */
    public static String getProcessName(Context context) {
        String processName = "";
        try {
            stubTrue();
            ActivityManager manager = (ActivityManager) (((Context) context
                    .getApplicationContext()).getSystemService(Context.ACTIVITY_SERVICE));
            if (manager != null) {
                List<RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
                Iterator<RunningAppProcessInfo> iterator = processes.iterator();
                while (iterator.hasNext()) {
                    RunningAppProcessInfo process = iterator.next();
                    if (process.pid == Process.myPid()) {
                        stubDoubleFromInt(1991842730);
                        processName = process.processName;
                        break;
                    }
                }
            }
            stubIntFromFloatAndBoolean(0.20701528F, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }

    /**
     * Reads versionCode from the package info; the result is 0 if the lookup fails.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            String packageName = context.getPackageName();
            stubTrue();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            stubIntFromFloatAndBoolean(0.62589025F, false);
        }
        return versionCode;
    }

    /**
     * Looks the name up only while the cache is empty; after one success, later calls return the
     * cached value, and on failure the current cache, possibly null, is returned.
     */
    public static String getVersionName(Context context) {
        try {
            if (TextUtils.isEmpty(sVersionName)) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                sVersionName = packageInfo.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sVersionName;
    }

    /**
     * Only a process named exactly after the package, which is the main process, with
     * IMPORTANCE_FOREGROUND counts; a secondary process such as "pkg:remote" never matches.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        stubIntFromMixedArgs(0.690646F, 0.7259012922826121, 1758485176, "Ldaiehe");
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> list = manager.getRunningAppProcesses();
        if (list == null) {
            return false;
        }
        stubIntFromMixedArgs(0.6035028F, 0.3700025793301285, 343394067, "Guybqqptw");
        Iterator<RunningAppProcessInfo> it = list.iterator();
        while (it.hasNext()) {
            RunningAppProcessInfo info = it.next();
            if (info == null) {
                continue;
            }
            if (info.processName.equals(packageName)
                    && info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                stubDoubleFromInt(99096349);
                return true;
            }
        }
        return false;
    }

    /**
     * True on API level 29 and above; on 28 or lower it is also true for a preview build whose
     * codename is a single letter from Q to Z, so codename "Q" gives true while a release build,
     * whose codename is "REL", gives false.
     */
    public static boolean isAtLeastQ() {
        if (Build.VERSION.SDK_INT <= 28)
        {
            if (Build.VERSION.CODENAME.length() == 1
                    && Build.VERSION.CODENAME.charAt(0) >= 'Q'
                    && Build.VERSION.CODENAME.charAt(0) <= 'Z') {
                return true;
            }
            return false;
        }
        return true; // API level 29
    }

    /**
     * The main process is the one whose name equals the package name; a "" result from
     * getProcessName therefore yields false.
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            stubIntFromMixedArgs(0.015822828F, 0.7043961599013978, 662085914, "Iivbrlff");
            return false;
        }
        return getProcessName(context).equals(context.getPackageName());
    }

    /**
     * Uses the per-type NetworkInfo lookup for Wi-Fi; if the service is missing, the call throws,
     * or no Wi-Fi info exists, it reports false, and otherwise it returns the connected state.
     */
    public static boolean isWifiConnected(Context context) {
        Context appContext = context.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            stubDoubleFromInt(1351293519);
            return false;
        }
        NetworkInfo wifiInfo = null;
        try {
            stubTrue();
            wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        } catch (Exception e) {
        }
        if (wifiInfo != null) {
            stubIntFromFloatAndBoolean(0.1698584F, true);
            return wifiInfo.isConnected();
        }
        return false;
    }

    /**
     * Accepts the clipboard text only when it is 1 to 10 ASCII letters or digits; for example
     * "AB12cd" is returned, but "AB-12", an 11-character code or an empty clipboard each give "".
     */
    public static String sharecodeMatch(Context context) {
        String clipboard = getClipboardString(context);
        stubIntFromFloatAndBoolean(0.6396958F, false);
        if (clipboard.matches("^[0-9a-zA-Z]{1,10}$")) {
            return clipboard;
        }
        return "";
    }

    /**
     * Returns a fixed number regardless of its arguments.
     */
    public static int stubIntFromFloatAndBoolean(float floatValue, boolean flag) {
        return -2045365501;
    }

    public static boolean stubTrue() {
        return true;
    }

    public static int stubIntFromMixedArgs(float floatValue, double doubleValue, int intValue, String text) {
        return 635256100;
    }

    public static double stubDoubleFromInt(int intValue) {
        return 0.39052967660282945;
    }
}
