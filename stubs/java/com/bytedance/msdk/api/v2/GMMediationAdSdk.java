// Stand-in for the GroMore mediation SDK: its config counts as loaded (there is none to fetch);
// a callback registered all the same is told on the main looper.
package com.bytedance.msdk.api.v2;

import android.content.Context;

import com.bytedance.msdk.api.StandIn;

import java.util.ArrayList;
import java.util.List;

public final class GMMediationAdSdk {
    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();

    private GMMediationAdSdk() {}

    /** The config the app started the SDK with, or null before initialize. */
    public static GMAdConfig config;

    public static void initialize(Context context, GMAdConfig adConfig) { config = adConfig; }

    public static boolean configLoadSuccess() { return true; }

    public static void registerConfigCallback(final GMSettingConfigCallback callback) {
        callbacks.add(callback);
        StandIn.post(() -> { if (callbacks.contains(callback)) callback.configLoad(); });
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) { callbacks.remove(callback); }
}
