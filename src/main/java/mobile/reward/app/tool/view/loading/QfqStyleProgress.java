/*
 * A loading view drawn entirely in onDraw over a translucent black rounded background. status
 * picks what is drawn. While loading, the arc re-posts its own redraw each animation frame and
 * turns 10 degrees per frame. showSuccess and showFail set the result, show the view and post a
 * delayed hide; setStatus alone does neither.
 */
package mobile.reward.app.tool.view.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator: a spinning arc while loading, then a check mark (success) or a cross (fail),
 * shown for a second before the view hides itself.
 */
public class QfqStyleProgress extends View {
    /**
     * Milliseconds that a result mark stays visible before the view hides itself.
     */
    public static final long RESULT_SHOW_TIME = 1000L;

    public enum Status {
        Loading, LoadSuccess, LoadFail
    }

    private Status status = Status.Loading;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path path = new Path();
    /**
     * Arc start angle in degrees, kept within 0 to 359 by the modulo in onDraw.
     */
    private float startAngle;

    public QfqStyleProgress(Context context) {
        this(context, null);
    }

    public QfqStyleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(0xB3000000);
        markPaint.setColor(Color.WHITE);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeCap(Paint.Cap.ROUND);
        // A 4dp stroke in pixels, for example 12 px at density 3.
        markPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        // Setting Loading again restarts the spin, because onDraw re-posts itself only in that
        // state.
        invalidate();
    }

    public void showSuccess() {
        showResult(Status.LoadSuccess);
    }

    public void showFail() {
        showResult(Status.LoadFail);
    }

    private void showResult(Status result) {
        setStatus(result);
        setVisibility(VISIBLE);
        // Each call posts its own hide, and nothing removes a hide posted earlier.
        postDelayed(() -> setVisibility(GONE), RESULT_SHOW_TIME);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The corner radius is one eighth of the shorter side; for a 200x160 view that is 20 px.
        float r = Math.min(w, h) / 8;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, backgroundPaint);
        float cx = w / 2;
        float cy = h / 2;
        // Half-extent of each mark, a quarter of the shorter side. For 160 px this is 40, so the
        // mark spans 80 px.
        float size = Math.min(w, h) / 4;
        path.reset();
        switch (status) {
            case LoadSuccess:
                // Check mark with size 30 at centre (100,100): (70,100) to (90,120) to (130,80).
                path.moveTo(cx - size, cy);
                path.lineTo(cx - size / 3, cy + size * 2 / 3);
                path.lineTo(cx + size, cy - size * 2 / 3);
                canvas.drawPath(path, markPaint);
                break;
            case LoadFail:
                canvas.drawLine(cx - size, cy - size, cx + size, cy + size, markPaint);
                canvas.drawLine(cx + size, cy - size, cx - size, cy + size, markPaint);
                break;
            default:
                rect.set(cx - size, cy - size, cx + size, cy + size);
                // A 270-degree arc leaves a 90-degree gap, which is what shows the rotation.
                canvas.drawArc(rect, startAngle, 270, false, markPaint);
                startAngle = (startAngle + 10) % 360;
                postInvalidateOnAnimation();
                break;
        }
    }
}
