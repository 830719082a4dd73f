/*
 * Makes an activity's status bar transparent over its layout and sets its color.
 * setTransparentStatusBar lets content lay out behind the status bar, and into the short-edge
 * display cutout on API 28 and above. setStatusBarColor first applies that setup when the window
 * does not yet draw system bar backgrounds, then applies the color.
 */
package app.renbezo;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * 设置沉浸式布局：状态栏透明，内容延伸到状态栏下方
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (null == activity) {
            unusedDouble4();
            return;
        }
        Window window = activity.getWindow();
        if (null != window) {
            unusedLong1(false, "Aqtbxq", 726675074, -1438725351);
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lays content out from the top of the screen
            // while keeping the reported insets stable.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // The translucent-status flag has to be off for a color set through setStatusBarColor
            // to show.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //允许通过 window.setStatusBarColor 设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //内容延伸进刘海区域
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                unusedLong1(true, "Oyuygldxq", -2047563855, -274939286);
                // The cutout mode takes effect only once the changed attributes are written back
                // through setAttributes.
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams
                        .LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(attributes);
            }
        }
    }

    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (null == activity) {
            unusedDouble4();
            return;
        }
        Window window = activity.getWindow();
        if (null == window) {
            unusedFloat3();
            return;
        }
        // 未设置 FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS 时先设置沉浸式布局
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != WindowManager
                .LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) {
            unusedFloat3();
            // Runs only while the system-bar-backgrounds bit is clear, so after the first call
            // later calls only change the color.
            setTransparentStatusBar(activity);
        }
        window.setStatusBarColor(statusColor);
    }

    public static float unusedFloat3() {
        return 0.98969960F;
    }

    public static double unusedDouble4() {
        return 0.2224340338343015;
    }

    public static long unusedLong1(boolean b, String s, int i, int i1) {
        return -1585221612796174878L;
    }
}
