/*
 * Builds GradientDrawables from a colour array, defaulting to top-to-bottom when no orientation is
 * given. Without offsets, the colours are spread evenly in array order along that direction.
 */
package app.renbezo;

import android.graphics.drawable.GradientDrawable;

public class GradientFactory {
    public static GradientDrawable createGradient(int[] colors) {
        return createGradientWithOrientation(colors, GradientDrawable.Orientation.TOP_BOTTOM);
    }

    public static GradientDrawable createGradientWithOrientation(int[] colors,
            GradientDrawable.Orientation orientation) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(orientation);
        gradientDrawable.setColors(colors);
        return gradientDrawable;
    }
}
