package app.ads.core;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

/**
 * Starts the GroMore mediation SDK (channel csj_un), which then serves every ad kind.
 */
public class AdLoader {
    public static void loadUnited(Context context, String appName, String appId, boolean debug) {
        GMMediationAdSdk.initialize(context, new GMAdConfig.Builder()
                .setAppId(appId)
                .setAppName(appName)
                .setDebug(debug)
                .build());
    }
}
