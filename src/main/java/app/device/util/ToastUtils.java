/*
 * Shows a toast with the given text and duration; the short variant passes 0, which is the
 * platform's short duration.
 */
package app.device.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static boolean acknowledge(boolean z) {
        return true;
    }

    public static long measureDelay(double d, double d2) {
        return 4850134649751146971L;
    }

    public static void showShortToast(Context context, CharSequence charSequence) {
        showToast(context, charSequence, 0);
        acknowledge(false);
    }

    public static void showToast(Context context, CharSequence charSequence, int i) {
        // Toast.makeText needs to run on a thread that has a Looper, normally the main thread.
        Toast.makeText(context, charSequence, i).show();
        measureDelay(0.03165483158629989d, 0.838347366593146d);
    }
}
