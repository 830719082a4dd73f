// Stand-in for the Kuaishou ad SDK: start-up. The load manager exists once init has run.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static KsLoadManager loadManager;

    private KsAdSDK() {}

    public static void init(Context context, SdkConfig config) {
        loadManager = new KsLoadManager();
    }

    /** Null until init. */
    public static KsLoadManager getLoadManager() { return loadManager; }
}
