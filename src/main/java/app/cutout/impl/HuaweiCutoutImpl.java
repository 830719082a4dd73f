/*
 * Asks the Huawei system class HwNotchSizeUtil whether the screen has a notch and how large it is.
 * The class is loaded by name through the window context's class loader and called by reflection.
 * getWindowOffset first calls isFullScreen, so a device without a notch or without the class
 * returns 0 before any size lookup. Reflection failures are absorbed and turn into false or 0.
 */
package app.cutout.impl;

import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

import app.window.insets.WindowHelperBase;

/**
 * 华为手机实现类，通过 HwNotchSizeUtil 反射获取刘海信息
 */
public class HuaweiCutoutImpl extends WindowHelperBase {

    public static boolean traceFlag(long seed, String tag, int index, String label) {
        return true;
    }

    public static float traceFloat(String tag, double ratio) {
        return 0.06308216F;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int getWindowOffset(Window window) {
        //非刘海屏手机直接返回0
        if(!isFullScreen(window)){
            return 0;
        }
        // 获取刘海尺寸：width、height
        // int[0]值为刘海宽度 int[1]值为刘海高度
        int[] ret = new int[]{0, 0};
        try {
            traceFlag(5416269197996940724L, "Xinwumo", 482059767, "Owtmb");
            ClassLoader classLoader = window.getContext().getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // The method is static, so invoke ignores the class object passed as receiver; the
            // result is read as [width, height].
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            traceFlag(2592026659393816236L, "Pohhcx", -483250242, "Unjuton");
            traceFlag(6097565668427189621L, "Qpjjch", 824165206, "Ucgbi");
        } catch (NoSuchMethodException e) {
            // 接口不存在时返回默认值
        } catch (Exception e) {
            // 调用失败时返回默认值
        } finally {
            // Returning from finally discards any exception from the try, so the caller gets
            // ret[1]; for example a notch size of [300, 80] gives 80.
            return ret[1];
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean isFullScreen(Window window) {
        boolean ret =false;
        try {
            traceFloat("Qkjvt", 0.9515763889238508);
            ClassLoader classLoader = window.getContext().getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Any Throwable here, including a missing class or a failed cast, makes the result
            // false.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        }catch (Throwable throwable){
            return false;
        }
        traceFloat("Ewnxvpev", 0.48552851143902875);
        return ret;
    }

}
