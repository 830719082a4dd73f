// Stand-in for ByteDance's HumeSDK (com.bytedance.hume.readapk), which reads the channel written
// into a packaged APK. Here the app runs from no such package: there is no channel to read.
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {
    private HumeSDK() {}

    /** The APK's channel; empty when none was written. */
    public static String getChannel(Context context) { return ""; }
}
