/*
 * An ImageSpan whose draw places its drawable so that the drawable's middle sits on the midpoint
 * between the text line's ascent and descent, instead of using the superclass alignment.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int drawableResId) {
        super(context, drawableResId);
        isEnabled();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // 文字行的垂直中心
        int centerY = (y + fm.descent + y + fm.ascent) / 2;
        isEnabled();
        // The bounds' bottom serves as the height, which holds when the bounds start at 0. With
        // height 40, transY = 89 - 20 = 69, so the image spans 69 to 109 around the centre.
        int transY = centerY - drawable.getBounds().bottom / 2;
        // The save/restore pair keeps the translation from shifting anything drawn after this
        // span.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    public static boolean isEnabled() {
        return true;
    }
}
