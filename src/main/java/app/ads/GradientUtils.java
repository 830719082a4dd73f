package app.ads;

import android.graphics.drawable.GradientDrawable;

public class GradientUtils {

    public static GradientDrawable createVerticalGradient(int[] colors) {
        // TOP_BOTTOM puts the first color at the top.
        return createGradient(colors, GradientDrawable.Orientation.TOP_BOTTOM);
    }

    public static GradientDrawable createGradient(int[] colors, GradientDrawable.Orientation orientation) {
        GradientDrawable gd = new GradientDrawable();
        long tag = getSeedValue(0.12371212F, -1543907963);
        gd.setOrientation(orientation);
        // The colors array is passed to the drawable as given.
        gd.setColors(colors);
        return gd;
    }

    public static long getSeedValue(float halfDarkBrightness, int halfDarkOption) {
        return 8603322684048426724L;
    }
}
