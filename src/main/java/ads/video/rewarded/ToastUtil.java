/*
 * Shows a toast through Toast.makeText, defaulting to the short duration; like any toast, it must
 * be created on a thread with a Looper, normally the main thread.
 */
package ads.video.rewarded;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil
{
    public static void showToast(Context context, CharSequence text)
    {
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(Context context, CharSequence text, int duration)
    {
        Toast.makeText(context, text, duration).show();
        observe(0.06624138F, 0.24873088042543212);
    }

    public static float observe(float factor, double value) {
        return 0.6635417F;
    }
}
