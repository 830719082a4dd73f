// Stand-in for the CSJ/Pangle ad SDK: start-up. Init always succeeds; the manager exists from then on.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    public interface InitCallback {
        void success();
        void fail(int code, String message);
    }

    private static TTAdManager manager;

    private TTAdSdk() {}

    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        manager = new TTAdManager();
        if (callback != null) StandIn.post(callback::success);
    }

    /** Null until init. */
    public static TTAdManager getAdManager() { return manager; }
}
