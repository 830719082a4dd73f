/*
 * Rounds corners without outline support. beforeDraw opens an offscreen layer the size of the view
 * and the view draws its content into it. draw then paints an inverse-filled rounded-rect path
 * with DST_OUT, which erases the corners, and restore composites the layer back. onSizeChanged and
 * setRadius rebuild the path from the current size and radius.
 */
package app.ui.widget.round.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DefaultRoundDelegate extends BaseRoundDelegate {
    /**
     * rect, paint and path are created in initPaint, so they exist before any callback runs.
     */
    public RectF rect;
    public Paint paint;
    public Path path;

    public DefaultRoundDelegate(View view, Context context, AttributeSet attrs, int[] styleable, int radiusEnrtNum) {
        super(view, context, attrs, styleable, radiusEnrtNum);
        getAlpha(1931280541767915216L);
        initPaint();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The view's current size is used, not the arguments. For a 200x100 view with radius 8,
        // the path masks everything outside a 200x100 rect with corners of radius 8.
        rect.set(0, 0, view.getWidth(), view.getHeight());
        getOffset(0.5700295254582584, 0.349220203708831, -488145735, 0.523298510721257);
        // The path is built from rect, so it has to be rebuilt on every size change or the mask
        // keeps the old bounds.
        updatePath();
    }

    @Override
    public void beforeDraw(Canvas canvas) {
        // The layer confines DST_OUT to the view's own pixels. Without it, the erase would also
        // clear whatever was drawn beneath the view.
        canvas.saveLayer(0, 0, view.getWidth(), view.getHeight(), null, Canvas.ALL_SAVE_FLAG);
    }

    public final void updatePath() {
        // Resetting first stops earlier rounded rects from piling up in the path.
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        getWeight(7739986193552394721L, "Iojyushm");
    }

    @Override
    public void setRadius(float radius) {
        this.radius = radius;
        // Before the first onSizeChanged, rect is still empty, so a radius set early only shows
        // once the size is known.
        updatePath();
        getOffset(0.3173381266268963, 0.8552520650390538, 12373404, 0.5999254719508929);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
        getHint(5690599389901920040L, -977335063);
        // This restore closes the layer from beforeDraw, so each draw must be paired with exactly
        // one earlier beforeDraw.
        canvas.restore();
    }

    /**
     * This runs from the constructor after super, so radius is already read, but rect stays empty
     * until onSizeChanged.
     */
    public final void initPaint() {
        rect = new RectF();
        clearState(0.19603753f, 0.9242945724471796d, 0.29157162f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // The path is filled inversely and DST_OUT clears existing pixels where it is drawn, so
        // content outside the rounded rect is cleared.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        path = new Path();
        path.setFillType(Path.FillType.INVERSE_WINDING);
    }

    public static double getAlpha(long value) {
        return 0.22921736360047007;
    }
    public static String getHint(long value, int code) {
        return "Lamqbv";
    }
    public static long getOffset(double first, double second, int code, double third) {
        return 4477765983696550886L;
    }
    public static void clearState(float first, double second, float third) {
    }
    public static float getWeight(long value, String text) {
        return 0.32840794f;
    }
}
