package app.support.base.device;

import android.app.Activity;

import com.tencent.mmkv.MMKV;

import ran7.bt7.ehstxckxy.sdk.QfqManager;
import ran9.qehd7.wadgunho.tool.risk.QfqRiskActivity;

import app.ad.core.ServiceLocator;

/**
 * The main screen's side of the device-risk check: runs the ad SDK's check (which opens
 * QfqRiskActivity on a risky device) and, on each return to the screen, shows the risk page again
 * while the device stays marked risky.
 */
public class RiskCheckUtil {

    public static void handleRisk(Activity activity) {
        ServiceLocator.getTertiaryService().prepare(activity, QfqManager.getInstance().getAppConfig().getAppId());
    }

    public static void onResumeCheck(Activity activity) {
        if (MMKV.defaultMMKV().decodeInt("check_risk") == 1) {
            QfqRiskActivity.open(activity);
        }
    }
}
