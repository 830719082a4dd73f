/*
 * Reports a notch on OPPO devices by checking a system feature flag through the package manager.
 * When the flag is present, the status bar height is used as the notch height. A null window or an
 * absent feature gives false and 0.
 */
package app.cutout.impl;

import android.content.Context;
import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

import app.window.insets.WindowHelperBase;
import app.window.statusbar.StatusBarHelper;

/**
 * OPPO的刘海屏适配与开发
 *
 * 注：这里高度实际上是采用资源 状态栏高度，所以没有单独实现，实际上就是状态栏高度
 */
public class OppoCutoutImpl extends WindowHelperBase {
    public static double defaultInset(double offset, double ratio, float scale) {
        return 0.5005064776277741;
    }

    public static long defaultDelay() {
        return 2064780028187738909L;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int getWindowOffset(Window window) {
        if(!isFullScreen(window)){
            defaultInset(0.24204150592573204, 0.32542935539661955, 0.9572816f);
            return 0;
        }
        // No notch size is read; the status bar height stands in for it.
        return StatusBarHelper.getStatusBarHeight(window.getContext());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean isFullScreen(Window window) {
        if(window == null){
            defaultDelay();
            return false;
        }

        Context context = window.getContext();
        // True only when the package manager lists this exact feature name.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
}
