/*
 * Draws a white panel with a round bump above its top edge, behind its children. A filled and
 * outlined circle is centred horizontally at the top. A white rectangle from topOffset down then
 * covers the lower part of the circle's outline, and grey lines run along topOffset on both sides
 * of the circle. For example arcRadius = 42dp/2 + 5dp = 26dp, so the circle spans 0 to 52dp
 * vertically and only the part above topOffset (23dp) stays visible as the bump. onMeasure caches
 * the size for onDraw.
 */
package ran2.gh9.jtkikr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.base.core.util.DensityUtil;

/**
 *  凹界面
 */
public class QfqConcaveLayout extends RelativeLayout {
    public final int topOffset;
    public final int arcRadius;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint;
    public final int strokeWidth;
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

    public QfqConcaveLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        // A ViewGroup skips onDraw unless told otherwise.
        setWillNotDraw(false);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Half a dp, converted to pixels; also used to offset the side lines.
        strokeWidth = DensityUtil.toPx(context, 0.5f);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.parseColor("#d8d8d8"));

        int offsetExpand = DensityUtil.toPx(context, 5);
        topOffset = DensityUtil.toPx(context, 23);
        arcRadius = (DensityUtil.toPx(context, 42) / 2 + offsetExpand);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 画圆补白色
        float centerX = measuredWidth / 2f;
        // The centre sits at y = arcRadius, so the circle touches the view's top edge.
        canvas.drawCircle(centerX, arcRadius, arcRadius, fillPaint);

        // 画圆描边
        canvas.drawCircle(centerX, arcRadius, arcRadius, strokePaint);

        // 补背景
        canvas.drawRect(0, topOffset, measuredWidth, measuredHeight, fillPaint);

        // 圆两侧的描边线
        canvas.drawLine(0, topOffset + strokeWidth / 2f, centerX - arcRadius, topOffset + strokeWidth / 2f, strokePaint);
        canvas.drawLine(centerX + arcRadius, topOffset + strokeWidth / 2f, measuredWidth, topOffset + strokeWidth / 2f, strokePaint);
    }
}
