// Stand-in for the TopOn/AnyThink mediation SDK: start-up with app id and key; always succeeds.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public final class ATSDK {
    private ATSDK() {}

    public static void initCustomMap(Map<String, String> customMap) { }
    public static void integrationChecking(Context context) { }
    public static void init(Context context, String appId, String appKey) { }
}
