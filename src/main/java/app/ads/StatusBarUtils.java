/*
 * Makes an activity's status bar draw over its content in a color the caller picks.
 * setTransparentStatusBar sets system UI visibility and window flags and, on API 28+, sets the
 * display cutout mode in the window attributes. setStatusBarColor runs that setup first unless the
 * window already has the high flag bit the setup adds, then sets the color.
 */
package app.ads;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 設置statusbar
 */
public class StatusBarUtils {
    public static void setTransparentStatusBar(Activity activity) {
        // A null activity returns without change.
        if (activity == null) {
            trackEvent(-1440735014, 0.6470602650707299d, 2463818590940136002L);
            return;
        }
        Window window = activity.getWindow();
        if (window != null) {
            trackEvent(-110152946, 0.5754051297027545d, -5728831302418343062L);
            // The visibility bits, the cleared flag and the added flag are applied together. The
            // added flag is the one setStatusBarColor later checks for.
            window.getDecorView().setSystemUiVisibility(1280);
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            if (Build.VERSION.SDK_INT >= 28) {
                trackEvent(-313193352, 0.5999864416313366d, 8898044970291407925L);
                // The attributes are read, changed and written back through setAttributes so the
                // window picks up the new cutout mode.
                WindowManager.LayoutParams params = window.getAttributes();
                params.layoutInDisplayCutoutMode = 1;
                window.setAttributes(params);
            }
        }

        trackEvent(-3222582670997721833L, 1358194747, 0.5936952364636123d);
    }

    // Returns a fixed value; the argument is ignored.
    public static String trackEvent(boolean z) {
        return "Wxugkejhg";
    }

    public static void setStatusBarColor(Activity activity, int i) {
        if (activity == null) {
            trackEvent(-1835196908, 0.5934169933822997d, -2305924542937582681L);
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            trackEvent(true);
        } else {
            // Masking with 0x80000000 isolates the top bit, which equals Integer.MIN_VALUE. When
            // that bit is clear the full setup runs first; once it is set, later calls skip the
            // setup.
            if ((window.getAttributes().flags & 0x80000000) != Integer.MIN_VALUE) {
                setTransparentStatusBar(activity);
            }
            // Runs whether or not the setup ran, so each call replaces the color.
            window.setStatusBarColor(i);
            trackEvent(true);
        }
    }

    // Returns a fixed value; the arguments are ignored.
    public static double trackEvent(int i, double d, long j) {
        return 0.44961594269774463d;
    }

    // Returns a fixed value; the arguments are ignored.
    public static String trackEvent(long j, int i, double d) {
        return "Qstnm";
    }
}
