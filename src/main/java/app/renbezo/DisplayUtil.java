/*
 * Converts dp and sp sizes to pixels and reads the default display's width, all from the context's
 * display metrics.
 */
package app.renbezo;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtil {
    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            return 0;
        }
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative sizes. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int spToPx(Context context, float sp) {
        // Unlike the other two methods, this one has no null check, so context must be non-null.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) ((sp * scaledDensity) + 0.5f);
    }
}
