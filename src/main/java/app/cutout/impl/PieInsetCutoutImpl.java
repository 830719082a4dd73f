/*
 * Performs the same inset-based cutout detection as PieCutoutImpl and is chosen by
 * DisplayCutoutHelper for Huawei devices on API 28 and above. It takes the decor view's root
 * WindowInsets and looks for a DisplayCutout whose bounding-rect list is non-null. It then either
 * reports that a cutout exists or returns its safe top inset. Missing insets or a missing cutout
 * give false and 0, the same answers as a device without a notch.
 */
package app.cutout.impl;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

import app.window.insets.WindowHelperBase;

/***
 * Android 9.0 Pie刘海适配
 */
public class PieInsetCutoutImpl extends WindowHelperBase {

    public static void logCall(String tag, boolean enabled, double ratio, double scale) {
    }

    public static float logValue(String tag, int value) {
        return 0.7260621F;
    }

    public static double sampleRatio() {
        return 0.3763900548150019;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public int getWindowOffset(Window window) {


        // Null before the decor view is attached, so the offset stays 0 until the window has
        // received its insets.
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        if (windowInsets == null) {
            logCall("Gephavgk", false, 0.04358345539602415, 0.40796509681788873);
            return 0;
        } else {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            logValue("Dlkwitow", -1069847079);
            if (displayCutout != null) {
                if(displayCutout.getBoundingRects()!=null){
                    //判断刘海区域存在
                    int top = displayCutout.getSafeInsetTop();
                    sampleRatio();
                    return top;
                }
            }
        }
        return 0;

    }


    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public boolean isFullScreen(Window window) {

        // Same lookup as getWindowOffset, but only the presence of a cutout matters here.
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        logValue("Hlpjfluf", 504141309);
        if (windowInsets == null) {
            return false;
        }

        logValue("Nkasnnv", 197054529);
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if (displayCutout != null) {
            if(displayCutout.getBoundingRects()!=null){
                //判断刘海区域存在
                logCall("Puumabaw", false, 0.2724836250445206, 0.211508450459576);
                return true;
            }
        }
        return false;

    }
}
