package ads.video.rewarded;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The SIM's operator, as the device-risk check reports it.
 */
public class SimUtils {
    /**
     * @return the SIM operator's name, or null without a SIM or a telephony service
     */
    public static String getOperatorNames(Context context) {
        TelephonyManager tm = context.getSystemService(TelephonyManager.class);
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return null;
        }
        String name = tm.getSimOperatorName();
        return DeviceInfo.isEmptyString(name) ? null : name;
    }
}
