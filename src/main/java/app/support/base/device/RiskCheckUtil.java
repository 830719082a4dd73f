package app.support.base.device;

import android.app.Activity;

import com.tencent.mmkv.MMKV;

import app.ad.core.ServiceLocator;
import app.ads.core.AdSdkManager;
import ran9.qehd7.wadgunho.tool.risk.QfqRiskActivity;

/**
 * The main screen's side of the device-risk check: starts the check, and keeps a device found
 * risky on the risk screen whenever the app comes back.
 */
public class RiskCheckUtil {
    /** Runs the check (device fingerprint, DefenceBrushConfig, DefenceBrushIsRisk). */
    public static void handleRisk(Activity activity) {
        ServiceLocator.getTertiaryService().prepare(activity, AdSdkManager.getInstance().getAppId());
    }

    /** A device the server found risky gets the risk screen again. */
    public static void onResumeCheck(Activity activity) {
        if (MMKV.defaultMMKV().decodeBool("check_risk", false)) {
            QfqRiskActivity.open(activity);
        }
    }
}
