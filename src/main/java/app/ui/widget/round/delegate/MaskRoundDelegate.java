/*
 * Rounds corners on any API level by drawing the view's content into an offscreen layer and then
 * erasing everything outside a rounded rectangle. setBounds and setRadius rebuild the cached path.
 * beginDraw opens the layer, and endDraw paints the erasing path and composites the layer back.
 * Both draw calls must run as a pair, because the layer is only closed in endDraw.
 */
package app.ui.widget.round.delegate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounds corners by drawing the inverse of a rounded-rect path with DST_OUT into a layer after the
 * content. Only content under the rounded rect is kept.
 */
public class MaskRoundDelegate extends BaseRoundDelegate {

    public Path path;
    public RectF rect;
    public Paint paint;

    public MaskRoundDelegate(View view, Context context, AttributeSet attributeSet, int[] attrsArray, int radiusAttr) {
        super(view, context, attributeSet, attrsArray, radiusAttr);
        init();
        unusedValue(false, 0.8872930946846785d, 0.09153836448982788d, false);
    }

    /**
     * Runs after the base constructor, so radius is already loaded when the path is first built.
     */
    public final void init() {
        rect = new RectF();
        unusedValue(true, 0.9284475771752269d, 0.25356195702084017d, true);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // DST_OUT clears the existing pixels where the inverse path covers them and drops the source
        // colour.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        path = new Path();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // The passed coordinates are ignored. The rectangle uses view-local coordinates from the
        // view's current size, which is zero before the first layout.
        rect.set(0f, 0f, view.getWidth(), view.getHeight());
        unusedValue(false, 0.46101710617393976d, 0.22431481045086044d, true);

        updatePath();
    }

    public final void updatePath() {
        // Without the reset, each rebuild would add another rounded rectangle to the path.
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Inverse fill makes the path cover everything outside the rounded rectangle, which is
        // exactly the area DST_OUT erases.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        unusedValue(true, 0.683951811642572d, 0.7513097488115255d, true);
    }

    @Override
    public void setRadius(float radius) {
        // Overridden so the path is rebuilt right away. The rectangle keeps its last bounds, so it
        // stays empty until setBounds has run.
        this.radius = radius;
        unusedValue(true, 0.8654275091509661d, 0.04124057135360648d, false);
        updatePath();
    }

    @Override
    public void beginDraw(Canvas canvas) {
        // The layer confines the erasing to the view's own pixels. Without it, DST_OUT would also
        // clear whatever was drawn beneath the view.
        canvas.saveLayer(0f, 0f, view.getWidth(), view.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        unusedValue(false, 0.9205649294671914d, 0.26693460142720526d, true);
    }

    @Override
    public void endDraw(Canvas canvas) {

        canvas.drawPath(path, paint);
        unusedValue(false, 0.9520052388489885d, 0.27254302966288546d, true);
        // This restore closes the layer opened in beginDraw and composites the masked content onto
        // the canvas.
        canvas.restore();
    }

    public static long unusedValue(boolean flag, double value1, double value2, boolean counter) {
        return -1805935086546127258L;
    }
}
