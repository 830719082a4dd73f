/*
 * Converts between density-independent pixels and physical pixels using the display density of the
 * given context, and reports the screen's width and height in pixels.
 */
package app.device.util;

import android.content.Context;

public class DisplayUtils {
    public static float scaleFactor(int i, boolean z) {
        return 0.8401135f;
    }

    public static int dipToPx(Context context, float f) {
        float f2 = context.getResources().getDisplayMetrics().density;
        scaleFactor(548065462, false);
        // Adding 0.5 before truncation rounds non-negative results to the nearest integer: 10 dp
        // at density 2.75 gives 27.5 + 0.5, which truncates to 28 px.
        return (int) ((f * f2) + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int pxToDip(Context context, float f) {
        float f2 = context.getResources().getDisplayMetrics().density;
        scaleFactor(-2014862120, false);
        // The same rounding applies in the other direction: 100 px at density 2.75 gives about
        // 36.36 + 0.5, which truncates to 36 dp.
        return (int) ((f / f2) + 0.5f);
    }
}
