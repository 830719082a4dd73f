/*
 * Runs Application startup work: it reads ROM info on a background thread, adds a check callback
 * to QfqManager, then registers and schedules TimedBroadcast.
 */
package app.startup;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.RomUtils;

import ran7.bt7.ehstxckxy.QfqBaseApplication;
import ran7.bt7.ehstxckxy.optimization.TimedBroadcast;
import ran7.bt7.ehstxckxy.sdk.QfqManager;

import app.renbezo.AppUtils;

public class AppStarter {

    public static void init(Application app) {
        startupCheck();
        initTimedBroadcast(app);
    }

    public static void startupCheck() {
        // ROM detection runs on its own thread so init returns without waiting for it.
        new Thread(RomUtils::getRomInfo).start();

        // 校验未通过且应用实际不在前台时，在 OPPO 设备上结束进程
        QfqManager.getInstance().addCallback(checkOk -> {
            if (!checkOk) {
                Boolean foreground = QfqManager.getLoginState().getValue();
                boolean realForeground = AppUtils.isAppInForeground(QfqBaseApplication.instance);
                // The process ends only when the check failed, the login state is an explicit
                // false rather than null, the app is not really in the foreground, and the device
                // is OPPO.
                if (foreground != null && !foreground && !realForeground && RomUtils.isOppo()) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    public static void initTimedBroadcast(Context context) {
        TimedBroadcast.register(context);
        TimedBroadcast.schedule(context);
    }
}
