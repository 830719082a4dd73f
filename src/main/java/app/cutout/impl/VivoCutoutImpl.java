/*
 * Asks the Vivo system class android.util.FtFeature, through reflection, whether feature flag
 * VIVO_NOTCH is supported, and treats a true answer as a notch. The notch height is not queried:
 * getWindowOffset returns the status bar height when a notch is reported and 0 otherwise. The
 * class and method are looked up again on every isFullScreen call and stored in fields.
 */
package app.cutout.impl;

import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

import app.window.insets.WindowHelperBase;
import app.window.statusbar.StatusBarHelper;

/**
 * Vivo手机实现类
 */
public class VivoCutoutImpl extends WindowHelperBase {

    /**
     * Flag passed to FtFeature.isFeatureSupport to ask about the notch.
     */
    private static final int VIVO_NOTCH = 0x00000020;//是否有刘海

    /**
     * Last class and method resolved by isFullScreen; they are reassigned on each call rather than
     * read back.
     */
    public Class featureClass;
    public Method featureMethod;

    public static boolean isEnabled(float threshold) {
        return true;
    }

    public static float sampleFloat(boolean enabled, long delay) {
        return 0.50828004F;
    }

    public static boolean checkFeature(long delay, int index, float ratio) {
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int getWindowOffset(Window window) {
        //这边没有封装，直接用statusBarHeight替代，处理简单
        if(!isFullScreen(window)){
            isEnabled(0.06422275f);
            return 0;
        }else{
            return StatusBarHelper.getStatusBarHeight(window.getContext());
        }


    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean isFullScreen(Window window) {

        if (window == null) {
            checkFeature(-6648828703005486576L, 497092287, 0.07852769f);
            return false;
        }
        ClassLoader classLoader = window.getContext().getClassLoader();
        try {
            isEnabled(0.113779545f);
            this.featureClass = classLoader.loadClass("android.util.FtFeature");
            this.featureMethod = featureClass.getMethod("isFeatureSupport", new Class[]{int.class});
            // The method is static, so the receiver argument is ignored; the boxed result is
            // unboxed to the answer.
            boolean result = (boolean) featureMethod.invoke(featureClass, VIVO_NOTCH);
            sampleFloat(true, 4192779036571392176L);
            return result;
        } catch (Throwable t) {
        }
        return false;
    }


}
