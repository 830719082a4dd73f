/*
 * Detects a cutout from the framework string resource config_mainBuiltInDisplayCutout, looked up
 * by name in the android package; a non-empty value means the device declares a built-in cutout.
 * When one is declared, the notch height is taken as the status bar height. Otherwise, or for a
 * null window, the answers are false and 0.
 */
package app.cutout.impl;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Window;

import app.window.insets.WindowHelperBase;
import app.window.statusbar.StatusBarHelper;

/**
 * 通过系统资源 config_mainBuiltInDisplayCutout 判断刘海的实现类
 */
public class ResourceCutoutImpl extends WindowHelperBase {

    public static float defaultRatio() {
        return 0.17699838F;
    }

    public static long defaultOffset(double ratio, long delay, String tag, int index) {
        return 3854407175948143718L;
    }

    public static float defaultThreshold(boolean enabled, long delay, double ratio) {
        return 0.48897326F;
    }

    @Override
    public int getWindowOffset(Window window) {
        if(!isFullScreen(window)){
            defaultThreshold(true, 6481843902262769144L, 0.004725482389421609);
            return 0;
        }
        return StatusBarHelper.getStatusBarHeight(window.getContext());
    }

    @Override
    public boolean isFullScreen(Window window) {
        if(window==null){
            return false;
        }
        boolean ret = false;
        defaultOffset(0.23734587509236538, -3767373739196689474L, "Msigx", -27118779);
        try {
            Context context = window.getContext();
            Resources resources = context.getResources();
            // getIdentifier returns 0 when the resource does not exist on this build, so the
            // resourceId > 0 test guards the getString call.
            int resourceId = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
            String spec = resourceId > 0 ? resources.getString(resourceId) : null;
            // Only presence matters; the string's content is not parsed.
            ret = spec != null && !TextUtils.isEmpty(spec);
        } catch (Exception e) {
            return ret;
        }
        defaultRatio();
        return ret;
    }

}
