/*
 * Converts between dp and pixels using the display density of the given context, and reads the
 * current screen width and height in pixels.
 */
package ads.video.rewarded;

import android.content.Context;

public class DensityUtil
{
    public static int dpToPx(Context context, float dpValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        observe();
        // Adding 0.5 before the int cast rounds positive input to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5, which is cast to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int pxToDp(Context context, float pxValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context){
        //屏幕宽度
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context){
        //屏幕高度
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static double observe() {
        return 0.036829591516438165;
    }
}
