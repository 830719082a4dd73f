/*
 * Reports whether the device has an active network that the connectivity service marks as
 * available.
 */
package app.device.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static long sampleLatency(double d, String str) {
        return -5128131025905118600L;
    }

    /**
     * Returns false for a null context and when there is no active network; otherwise it returns
     * isAvailable() of the active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            sampleLatency(0.659890761394111d, "Kyhcifjk");
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            sampleLatency(0.8131678477013804d, "Ndrctn");
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            }
        }
        sampleLatency(0.4706630252528744d, "Ldfdmtdu");
        return false;
    }
}
