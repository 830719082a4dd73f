/*
 * Draws a white panel behind its children with a half-circle bump rising at the horizontal center,
 * outlined by a thin grey stroke. The circle is drawn first. Then the rectangle from topOffset
 * down covers its lower half and the stroke there. The top border is drawn only to the left and
 * right of the circle, so the outline follows the bump.
 */
package ran7.bt7.ehstxckxy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.renbezo.DisplayUtil;

public class QfqConcaveLayout extends RelativeLayout {
    public final Paint fillPaint;
    public final Paint strokePaint;

    public final int radius;
    public final int strokeWidth;
    public final int topOffset;

    /**
     * Cached in onMeasure for onDraw to use.
     */
    public int measuredWidth;
    public int measuredHeight;

    public QfqConcaveLayout(Context context) {
        this(context, null);
    }

    public QfqConcaveLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqConcaveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqConcaveLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // A ViewGroup skips onDraw unless told otherwise.
        setWillNotDraw(false);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokeWidth = DisplayUtil.dpToPx(context, 0.5f);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.parseColor("#d8d8d8"));

        int offsetPx = DisplayUtil.dpToPx(context, 5);
        int radiusPx = DisplayUtil.dpToPx(context, 42);
        // Half of 42dp plus 5dp. For example, if dpToPx gives 126 and 15, the radius is 63 + 15 =
        // 78 pixels.
        radius = radiusPx / 2 + offsetPx;

        topOffset = DisplayUtil.dpToPx(context, 23);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float centerX = measuredWidth / 2F;

        // Centering the circle at y = radius puts its top exactly at the view's top edge.
        float y = radius;
        canvas.drawCircle(centerX, y, radius, fillPaint);
        canvas.drawCircle(centerX, y, radius, strokePaint);

        canvas.drawRect(0, topOffset, measuredWidth, measuredHeight, fillPaint);

        // Shifting by half the stroke width puts the line's upper edge on the rectangle's top at
        // topOffset.
        y = topOffset + strokeWidth / 2f;
        canvas.drawLine(0, y, centerX - radius, y, strokePaint);
        canvas.drawLine(centerX + radius, y, measuredWidth, y, strokePaint);
    }
}
