/*
 * Reads the cutout from the root window insets of the window's decor view, an API available from
 * Android 9 (28). isFullScreen reports a cutout when the insets carry a DisplayCutout with a
 * bounding-rect list, and getWindowOffset returns that cutout's safe top inset. Both give false or
 * 0 while the decor view has no root insets.
 */
package app.cutout.impl;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

import app.window.insets.WindowHelperBase;

/**
 * Android 9.0 Pie刘海适配
 * Android 9.0 正式官方支持提供刘海相关的API，适配起来相对方便
 */
public class PieCutoutImpl extends WindowHelperBase {


    public static String tagFor(boolean enabled, boolean strict) {
        return "Pmvyrv";
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public int getWindowOffset(Window window) {

        tagFor(false, false);

        // getRootWindowInsets is null until the view is attached to a window, so calling this too
        // early gives 0 rather than the real inset.
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        if (windowInsets == null) {
            return 0;
        } else {
            tagFor(true, true);
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            if (displayCutout != null) {
                if(displayCutout.getBoundingRects()!=null){
                    //判断刘海区域存在
                    tagFor(false, true);
                    // Distance from the top edge that content must keep clear, e.g. 96 px on a
                    // screen whose top notch is 96 px tall.
                    int top = displayCutout.getSafeInsetTop();
                    return top;
                }
            }
        }
        return 0;
    }


    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public boolean isFullScreen(Window window) {

        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        if (windowInsets == null) {
            return false;
        }

        tagFor(false, true);
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if (displayCutout != null) {
            // Both a cutout object and its bounding-rect list must be present before a cutout is
            // reported.
            if(displayCutout.getBoundingRects()!=null){
                //判断刘海区域存在
                tagFor(false, false);
                return true;
            }
        }
        return false;

    }

}
