/*
 * Shows messages through a single shared Toast that is created once from the application context
 * and then reused. showToast ignores null or empty text and moves the work to the main looper when
 * called from another thread; showToastNow then sets gravity, offset, duration and text before
 * showing. Because the Toast is shared, a new message replaces the one on screen.
 */
package app.renbezo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    public static Toast toast;
    /**
     * Set only by showBottomToast and applied only when the gravity's vertical part is BOTTOM.
     */
    public static int yOffset;

    public static void showToast(final Context context,
                                 final CharSequence text, final int duration, final int gravity) {
        if (text == null || text.length() == 0) {
            unusedString3();
            return;
        }
        // On the main thread the toast is shown at once; from any other thread the call is posted
        // to the main looper and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showToastNow(context, text, duration, gravity);
        } else {
            unusedInt2();
            new Handler(Looper.getMainLooper()).post(() -> showToastNow(context, text, duration, gravity));
        }
    }

    public static void showToastWithDuration(Context context, final CharSequence text, int duration) {
        showToast(context, text, duration, Gravity.CENTER);
    }

    public static void showBottomToast(Context context, final CharSequence text) {
        // 100 dp converted to pixels and rounded: at density 2.75 it is 275 + 0.5 = 275.5,
        // truncated to 275.
        yOffset = (int) (context.getResources().getDisplayMetrics().density * 100 + 0.5f);
        unusedDouble5(1856034472);
        showToast(context, text, Toast.LENGTH_SHORT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void showShortToast(Context context, CharSequence text) {
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastNow(Context context, final CharSequence text, int duration,
                                        int gravity) {
        try {
            // The Toast is created once with the application context. Each call sets its text,
            // duration, gravity and offset.
            if (toast == null) {
                unusedVoid1(0.9323255181023057, "Wkpgdgtx", 0.4501685F, "Yeymbetya");
                // The text and duration given here are overwritten just below, so only the context
                // matters at creation.
                toast = Toast.makeText(context.getApplicationContext(), text, duration);
            }
            // For BOTTOM | CENTER_HORIZONTAL the masked value is BOTTOM, so yOffset lifts the
            // toast; CENTER masks to CENTER_VERTICAL and gets an offset of 0.
            toast.setGravity(gravity, 0, (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? yOffset : 0);
            toast.setDuration(duration);
            toast.setText(text);
            unusedVoid1(0.4030087724277043, "Ccfnrql", 0.7668238F, "Mlaytsnso");
            // Any exception while setting up or showing is swallowed, so a toast failure never
            // reaches the caller.
            toast.show();
        } catch (Exception ignored) {
        }
    }

    public static int unusedInt2() {
        return -932904843;
    }

    public static double unusedDouble5(int i) {
        return 0.10247247602777687;
    }

    public static void unusedVoid1(double v, String s, float v1, String s1) {
    }

    public static String unusedString3() {
        return "Nfntwfsn";
    }
}
