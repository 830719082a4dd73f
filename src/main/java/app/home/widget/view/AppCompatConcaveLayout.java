/*
 * Draws a white panel with a rounded bump rising from the middle of its top edge, outlined by a
 * thin grey stroke, behind its children. The constructor fixes the paints and the dp-based sizes,
 * onMeasure caches the measured size, and onDraw paints the circle, then the panel from topOffset
 * down, then the top border on each side of the bump.
 */
package app.home.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.ads.util.ScreenUtils;

public class AppCompatConcaveLayout extends RelativeLayout {
    public int measuredWidth;
    public int measuredHeight;
    public final int strokeWidth;
    public final int radius;
    public final int topOffset;
    public final Paint fillPaint;
    public final Paint strokePaint;

    public AppCompatConcaveLayout(Context context) {
        this(context, null);
    }

    public AppCompatConcaveLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppCompatConcaveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AppCompatConcaveLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // A ViewGroup skips onDraw unless told otherwise.
        setWillNotDraw(false);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(0xFFFFFFFF);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        this.strokeWidth = ScreenUtils.dp2px(context, 0.5f);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.parseColor("#d8d8d8"));

        int strokeRadiusOffset = ScreenUtils.dp2px(context, 5);
        int coreRadius = ScreenUtils.dp2px(context, 42) / 2;
        // Half of 42 dp plus 5 dp, about 26 dp, which is larger than the 23 dp topOffset.
        this.radius = coreRadius + strokeRadiusOffset;
        this.topOffset = ScreenUtils.dp2px(context, 23);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float centerX = measuredWidth / 2f;
        // Centre y equals the radius, so the circle's top touches y = 0.
        float topRadius = radius * 1f;
        float centerY = topRadius;
        // Drawn before the rectangle, which then covers the circle's lower part and outline,
        // leaving only the arc above topOffset visible.
        canvas.drawCircle(centerX, centerY, topRadius, fillPaint);
        canvas.drawCircle(centerX, centerY, topRadius, strokePaint);
        float top = topOffset;
        canvas.drawRect(0, top, measuredWidth, measuredHeight, fillPaint);
        // Shifted down by half the stroke width so the whole border line sits inside the panel's
        // top edge.
        float lineTop = top + strokeWidth / 2f;
        // Both border lines stop at the circle's horizontal extent, leaving the arc as the border
        // across the middle.
        canvas.drawLine(0, lineTop, centerX - radius, lineTop, strokePaint);
        canvas.drawLine(centerX + radius, lineTop, measuredWidth, lineTop, strokePaint);
    }
}
