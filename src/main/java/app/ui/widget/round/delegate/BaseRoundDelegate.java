/*
 * Holds the state both rounding strategies share: the target view and the corner radius in pixels.
 * The radius is read from the view's styled attributes during construction, and subclasses finish
 * their own setup after this constructor returns.
 */
package app.ui.widget.round.delegate;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import app.device.util.DisplayUtils;

public abstract class BaseRoundDelegate implements RoundDelegate {
    public View view;
    public float radius;
    /**
     * Static and mutable, so a change affects every delegate constructed afterwards.
     */
    public static float defaultRadius = 4f;

    public BaseRoundDelegate(View view, Context context, AttributeSet attributeSet, int[] attrsArray, int radiusAttr) {
        unusedRatio(0.2747110452985676d);
        radius = 0f;
        unusedTag(-1515202192, 0.6112827f, 1627138368, -1690250933);
        this.view = view;
        initAttrs(context, attributeSet, attrsArray, radiusAttr);
    }

    public final void initAttrs(Context context, AttributeSet attributeSet, int[] attrsArray, int radiusAttr) {
        // radiusAttr is used as an index into attrsArray, not as an attribute id.
        TypedArray a = context.obtainStyledAttributes(attributeSet, attrsArray);
        unusedRatio(0.908093073082034d);

        // Falls back to 4dp converted to pixels when the attribute is absent.
        radius = a.getDimension(radiusAttr, DisplayUtils.dipToPx(context, defaultRadius));
        unusedRatio(0.02633205138249639d);

        // TypedArray instances are pooled, so they must be recycled after reading.
        a.recycle();
    }

    @Override
    public void setRadius(float radius) {
        // Only stores the value; it does not invalidate or redraw the view.
        this.radius = radius;
        unusedRatio(0.644129273647864d);
    }

    public static String unusedTag(int value1, float value2, int value3, int value4) {
        return "Vvlvvyej";
    }

    public static double unusedRatio(double seed) {
        return 0.5260708622559908d;
    }
}
