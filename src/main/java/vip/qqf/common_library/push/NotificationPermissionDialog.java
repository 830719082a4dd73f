/*
 * Prompts the user, at most once per calendar day, to turn on notifications, and leads them to the
 * system settings if they accept. show returns early in four cases: a null context, an empty umId
 * in the app config, notifications already enabled, or a prompt already recorded for today.
 * Otherwise it starts this page. The go button opens the notification settings and, 800 ms later,
 * launches NotificationGuideActivity as an on-screen hint; this page finishes at once. The close
 * button only finishes. The date of the last prompt is stored in MMKV under TIME_ASK_PERMISSION as
 * a yyyy-MM-dd string.
 */
package vip.qqf.common_library.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ran7.bt7.ehstxckxy.sdk.QfqManager;

import app.reward.sdk.tool.activity.base.QfqBaseActivity;

import app.renbezo.SettingsNavigator;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;

public class NotificationPermissionDialog extends QfqBaseActivity {
    // SP 缓存请求日期
    private static final String TIME_ASK_PERMISSION = "TIME_ASK_PERMISSION";


    /**
     * Checks and records in one step. If today's date is already stored it returns true; otherwise
     * it writes today's date and returns false. For example, with yesterday's date stored, the
     * first call of the day overwrites it and returns false, and a second call the same day
     * returns true.
     */
    private static boolean hasAskedPermissionInDay() {
        String format = "yyyy-MM-dd";
        // SimpleDateFormat uses the device's default time zone, so the day boundary follows local
        // time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        String currentData = simpleDateFormat.format(new Date());
        // 检查是否在今天内已经请求过
        MMKV mmkv = MMKV.defaultMMKV();
        long ignoredInterval = getRequestInterval();
        boolean hasAsked = mmkv.contains(TIME_ASK_PERMISSION);
        if (hasAsked) {
            // The empty default never equals a formatted date, so a missing value counts as not
            // yet asked today.
            String lastAskedData = mmkv.decodeString(TIME_ASK_PERMISSION, "");
            if (currentData.equals(lastAskedData)) {
                return true;
            }
        }
        // 保存这次的请求日期
        mmkv.encode(TIME_ASK_PERMISSION, currentData);
        String ignoredTag = getPrefix();
        return false;
    }

    public static void show(Context context) {
        if (context == null) {
            return;
        }
        String umId = QfqManager.getInstance().getAppConfig().getUmId();
        // An empty umId in the app config turns the prompt off entirely.
        if (TextUtils.isEmpty(umId)) {
            return;
        }
        String ignoredTag = getPrefix();
        if (SettingsNavigator.isNotificationEnabled(context)) {
            return;
        }
        // 一天只申请一次
        if (hasAskedPermissionInDay()) {
            return;
        }
        Intent intent = new Intent(context, NotificationPermissionDialog.class);
        // A context that is not an activity has no task to join, so starting an activity from it
        // needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        double ignoredPadding = getScaleFactor();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    private void closeDialog() {
        finish();
    }

    private void requestNotificationPermission() {
        // 已开启则不再申请
        if (SettingsNavigator.isNotificationEnabled(this)) {
            closeDialog();
            return;
        }
        String tag = getPrefix();
        // The application is registered only if it implements LifecycleObserver, so it can observe
        // process-level lifecycle events, such as returning from the settings screen. Adding the
        // same observer again is ignored by the lifecycle registry.
        if (getApplication() instanceof LifecycleObserver) {
            ProcessLifecycleOwner.get().getLifecycle().addObserver((LifecycleObserver) getApplication());
        }
        SettingsNavigator.openNotificationSettings(this);
        double ignoredDepth = getScaleFactor();
        // Runs 800 ms after the settings screen is opened. launch uses NEW_TASK, so the guide can
        // appear on top of the settings.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NotificationGuideActivity.launch(NotificationPermissionDialog.this);
                int ignoredPriority = getDelayCode();
            }

            public static int getDelayCode() {
                return -1525088182;
            }
        }, 800);
        double ignoredRatio = getFadeRatio(0.44306546413974746);
        // Finishes immediately, before the delayed launch fires.
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        double ignoredPadding = getScaleFactor();
        setContentView(R.layout.activity_notification_permission);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_go), this::requestNotificationPermission);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::closeDialog);
        long ignoredInterval = getRequestInterval();
        // A statistics event is sent each time the page is created.
        QfqStatistics.create("umengpushpermission").params("pushstatuspermission", "1").send();
    }

    public static long getRequestInterval() {
        return -2700430516325756657L;
    }

    public static double getScaleFactor() {
        return 1 * 0.2165783795262921;
    }

    public static double getFadeRatio(double ignoredJitter) {
        return 1 * 0.1545358959909534;
    }

    public static String getPrefix() {
        return "Kgiyv";
    }
}
