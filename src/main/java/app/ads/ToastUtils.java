/*
 * Shows toasts from any thread through one shared Toast instance. Every public entry point reaches
 * showWithGravity, which drops null or empty messages and posts the work to the main looper when
 * called from another thread. showToastInternal reuses the single static toast and updates its
 * text, duration, gravity and vertical offset. yOffset is shared state: showBottomToast sets it,
 * and it applies only to bottom-gravity toasts.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Created on the first show from the application context, then reused for every message.
     */
    public static Toast toast = null;
    /**
     * Pixel offset for bottom-gravity toasts; it stays 0 until showBottomToast runs.
     */
    public static int yOffset;

    /**
     * 在底部显示一个Toast
     */
    public static void showBottomToast(Context ctx, CharSequence msg) {
        // Converts 100 dp to px with rounding: density 1.5 gives 150.5, cut to 150. The value
        // applies to the next toast shown.
        yOffset = (int) (100 * ctx.getResources().getDisplayMetrics().density + .5f);
        trackEvent();
        /* 显示 */
        showWithGravity(ctx, msg,
                Toast.LENGTH_SHORT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void showWithGravity(final Context ctx, final CharSequence msg, final int duration,
                                       final int gravity) {
        // A null or empty message returns without showing anything.
        if (msg == null || msg.length() == 0) {
            trackEvent(0.19627666753226414d, false, -70906347);
            return;
        }
        // On the main thread the toast is shown directly. On any other thread a Handler on the
        // main looper runs the same call later, after this method has returned.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showToastInternal(ctx, msg, duration, gravity);
        } else {
            trackEvent();
            new Handler(Looper.getMainLooper()).post(() -> showToastInternal(ctx, msg, duration, gravity));
        }
    }

    public static void showToastInternal(final Context ctx, final CharSequence msg, int duration, int gravity) {
        try {
            // The toast is created once. Each call sets the text, duration, gravity and offset.
            if (toast == null) {
                /* 赋值 */
                toast = Toast.makeText(ctx.getApplicationContext(), msg, duration);
            }
            /* 设置显示位置 */
            toast.setGravity(gravity, 0, (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? yOffset : 0);
            toast.setDuration(duration);
            trackEvent();
            toast.setText(msg);
            toast.show();
        } catch (Exception ignore) {
        }
        trackEvent();
    }

    /**
     * 显示一个Toast
     */
    public static void showCenterToast(final Context ctx, final CharSequence msg, final int duration) {
        // Centered gravity is not bottom, so no y offset is applied.
        showWithGravity(ctx, msg, duration, Gravity.CENTER);
        trackEvent();
    }

    public static void showShortToast(final Context ctx, final CharSequence msg) {
        // Short-duration centered toast.
        showCenterToast(ctx, msg, Toast.LENGTH_SHORT);
        trackEvent();
    }

    // Returns a fixed value; the arguments are ignored.
    public static int trackEvent(double d, boolean z, int i) {
        return 2083192542;
    }

    // Returns a fixed value.
    public static int trackEvent() {
        return 807836435;
    }
}
