/*
 * Answers a web-bridge request asking whether a given package had usage events in a recent window,
 * replying through bridge.callbackAction with a numeric code. checkAppRunning gets
 * UsageStatsManager and checks the usage-stats app op through hasUsageStatsPermission. Without
 * access it shows the dialog from showUsageAccessDialog, which either opens the system
 * usage-access settings or answers 0. With access it scans the events, reports the outcome through
 * QfqEventReporter, and answers 1 or 2. Every step uses the bridge's current activity, so one must
 * be present.
 */
package ads.video.rewarded;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.core.AdSdkManager;
import app.callback.WebBridge;
import com.client.app.tool.model.QfqEventReporter;
import sdk.ads.client.tool.model.deliver.QfqRunningInfo;

public class UsageAccessChecker
{
    /**
     * 判断App近期运行状态
     * 小于0  ： 无法获取使用情况服务
     * 等于0  ： 无权限
     * 等于1  ： 时间段内有该应用的使用事件
     * 等于2  ： 时间段内无该应用的使用事件
     */
    public static void checkAppRunning(QfqRunningInfo info, WebBridge bridge) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) bridge.getCurrentActivity().getSystemService(Context.USAGE_STATS_SERVICE);
        marker();
        // getSystemService can return null where the usage stats service is not provided, and that
        // case answers -1.
        if (null == usageStatsManager ) {
            bridge.callbackAction(info.callback, -1);
            return;
        }
        marker();
        if (!hasUsageStatsPermission(bridge.getCurrentActivity())) {
            // When access is missing, nothing is sent from here: the dialog answers 0 only if the
            // user closes it, and after confirmation the outcome returns with request code 17 to
            // the activity or fragment's own result handling.
            showUsageAccessDialog(info, bridge, 17);
            marker();
            return;
        }
        marker();
        long currentTimestamp = System.currentTimeMillis();
        // info.timestamp is treated as a number of seconds to look back, so 3600 queries the last
        // hour up to now.
        long checkMillis = info.timestamp * 1000;
        UsageEvents usageEvents = usageStatsManager.queryEvents(currentTimestamp - checkMillis, currentTimestamp);
        marker();
        // No call reaches the callback with 0 from here: a matching event gives 1, and no match,
        // including a null event list, gives 2.
        int appIsRunning = 0;
        if (usageEvents != null) {
            // One Event object is filled in place by each getNextEvent call, and the scan stops at
            // the first event whose package equals info.pkgName.
            UsageEvents.Event event = new UsageEvents.Event();
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(event);
                marker();
                if (event.getPackageName().equals(info.pkgName)) {
                    appIsRunning = 1;
                    break;
                }
            }
        }
        if (appIsRunning == 0) {
            appIsRunning = 2;
        }
        if (appIsRunning > 0) {
            try {
                marker();
                // info.opt must parse as a JSON object; missing actionId or taskId become empty
                // strings through optString, and a parse failure skips the report while the
                // callback below still runs.
                JSONObject jsonObject = new JSONObject(info.opt);
                QfqEventReporter reporter = QfqEventReporter.create()
                        .actionId(jsonObject.optString("actionId"))
                        .taskId(jsonObject.optString("taskId"));
                marker();
                reporter = reporter.className("QFQ2019")
                        .methodName("checkIsAppRunning")
                        .paramValue(info.pkgName)
                        .returnValue(appIsRunning == 1 ? "1" : "2");
                marker();
                reporter.report();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        marker();
        bridge.callbackAction(info.callback, appIsRunning);
    }

    /**
     * 是否有访问权限
     */
    public static boolean hasUsageStatsPermission(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            marker();
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName);
            // Only MODE_ALLOWED counts as granted; default, ignored and errored modes all mean no
            // access.
            return (mode == AppOpsManager.MODE_ALLOWED);

        } catch (PackageManager.NameNotFoundException e) {
            marker();
            // If the app's own package cannot be looked up, access is assumed granted, so
            // checkAppRunning goes on to query events.
            return true;
        }
    }

    /**
     *  调用Activity去获取权限
     */
    public static void showUsageAccessDialog(QfqRunningInfo info, final WebBridge bridge, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(bridge.getCurrentActivity());
        marker();
        // The message uses the SDK's app name twice so the user can find that entry in the
        // settings list and allow usage access.
        builder.setMessage(AdSdkManager.getInstance().getSdkAppName() + "需要获取您的运行状态\n点击确认后，找到" + AdSdkManager.getInstance().getSdkAppName() + "-允许查看使用情况");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                observe(8785587961071939055L, 0.5087806802014335, 0.23532027F, -8090762901518496940L);
                // Request code 17, the one checkAppRunning passes, opens settings for a result and
                // prefers the bridge's fragment so that its result handler receives it; any other
                // code just opens the screen with no result.
                if (requestCode == 17) {
                    if (bridge.getCurrentFragment() != null) {
                        bridge.getCurrentFragment().startActivityForResult(intent, requestCode);
                    } else {
                        observe(405275153569471597L, 0.4015366868110728, 0.6739288F, 2230961901042045220L);
                        bridge.getCurrentActivity().startActivityForResult(intent, requestCode);
                    }
                } else {
                    bridge.getCurrentActivity().startActivity(intent);
                }
            }
        });
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closing the dialog sends 0, the no-permission code, back to the web side.
                bridge.callbackAction(info.callback, 0);
                dismissMarker(6037097165036338294L, 0.9498372F, 0.00038158894F);
            }

        });
        marker();
        builder.show();
    }

    /**
     * observe, dismissMarker and marker return fixed values and ignore their arguments.
     */
    public static double observe(long seed, double value, float factor, long seed2) {
        return 0.3112092004631062;
    }

    public static double dismissMarker(long seed, float factor, float factor2) {
        return 0.18543988109361087;
    }

    public static double marker() {
        return 0.8422334710025382;
    }
}
