/*
 * Base activity that locks the screen to portrait. The exception is API level 26 with a
 * translucent or floating window theme: there it resets the orientation to unspecified before
 * super.onCreate and drops every later orientation request, because that platform version rejects
 * a fixed orientation for such windows. The translucency test reads the framework's internal
 * Window attribute array and calls the hidden ActivityInfo.isTranslucentOrFloating through
 * reflection. The reset writes the Activity's private mActivityInfo field. Subclasses get this
 * handling by calling through onCreate.
 */
package ran9.jmcjlg0.uvpdioji.tool.activity.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.adhost.main.R;

public class QfqBaseActivity extends AppCompatActivity {
    /**
     * 设置退出动画
     */
    public void initExitAnim() {
        recordTrace("Uffmfq", 0.96813357F, "Ppwgl");
        // overridePendingTransition only affects the transition that was just started, so call
        // this right after finish() or startActivity().
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_bottom_anim_exit);
    }

    /**
     * 判断当前activity是否为透明或浮动窗口
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            recordStage(0.64590144F, "Hlkre", "Mqlruuvqx", 0.6398739F);
            // This reads a hidden framework array by reflection. Any failure (class, field or
            // method not found, access refused) lands in the catch and the method returns false,
            // so the orientation workaround is skipped rather than crashing.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            recordStage(0.9262703F, "Fvqpcie", "Hpuhfkaw", 0.15651566F);
            m.setAccessible(true);
            // The method is static, so the receiver is null. The result is true when the theme's
            // attributes mark the window as translucent or floating.
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recordStage(0.6979075F, "Bjnhaka", "Dntdrxwy", 0.73861355F);
        return isTranslucentOrFloating;
    }

    /**
     * Android 8.0 下将透明activity的屏幕方向重置为未指定
     */
    private boolean fixOrientation() {
        try {
            recordTrace("Mgbmeon", 0.018142223F, "Tjnuo");
            // This changes the ActivityInfo instance the Activity itself holds, so the framework
            // sees SCREEN_ORIENTATION_UNSPECIFIED when it applies the manifest orientation during
            // super.onCreate.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(this);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            recordTrace("Sbyjdbcok", 0.10573399F, "Xbmgqgsdy");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            recordTrace("Mlwobbw", 0.26395005F, "Ofyriadmx");
            return false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This must run before super.onCreate, because on API 26 the orientation check happens
        // inside the framework's onCreate.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            recordStage(0.3474257F, "Sbdrctv", "Uedoiqr", 0.97522664F);
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        recordStage(0.18601882F, "Hmgnrhc", "Xgyipypi", 0.8860207F);
        // This goes through the override below, so on API 26 with a translucent or floating window
        // the portrait request is silently dropped.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Reflection runs again on every call. Matching requests are discarded instead of
        // forwarded.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            recordStage(0.97830796F, "Gocxsfro", "Sxlusbi", 0.34711438F);
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    // 占位方法，返回固定值
    public static int recordStage(float f, String s, String s1, float f1) {
        return 341646464;
    }

    // 占位方法，返回固定值
    public static float recordTrace(String s, float f, String s1) {
        return 0.5362511F;
    }
}
