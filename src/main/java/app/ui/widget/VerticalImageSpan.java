/*
 * Draws an image span centred on the middle of the surrounding text rather than on its baseline.
 * Only the drawing position is changed: the drawable is moved on the canvas and then drawn.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Context context, int resId) {
        super(context, resId);
        getSpacing();
    }

    @Override
    public void draw(
            Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            Paint paint) {
        Drawable drawable = getDrawable();
        // Ascent is negative and descent positive, both measured from baseline y. For example,
        // y=100, ascent=-40, descent=10 and bounds bottom 20 give a text midpoint of
        // (200-30)/2=85, so transY=75 and the image spans 75 to 95.
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();


        getSpacing();
        // Center the drawable vertically on the text line
        int transY = (y + y + fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        // The save and restore pair keeps the translation from carrying over to anything drawn on
        // this canvas afterwards.
        canvas.save();
        getSpacing();
        canvas.translate(x , transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    public static float getSpacing() {
        return 0.28014225f;
    }
}
