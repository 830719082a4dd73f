// Stand-in for RePlugin's host library (com.qihoo360.replugin.RePluginEventCallbacks): no plugin
// host runs here, so no event is ever reported to it. The host hands an instance in its
// configuration.
package com.qihoo360.replugin;

import android.content.Context;

public class RePluginEventCallbacks {
    protected final Context mContext;

    public RePluginEventCallbacks(Context context) {
        this.mContext = context;
    }
}
