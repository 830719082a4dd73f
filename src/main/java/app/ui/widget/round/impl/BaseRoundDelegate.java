/*
 * A shared base for corner delegates. The constructor keeps the view and reads the corner radius,
 * in pixels, from the given styleable at index radiusEnrtNum. When the attribute is absent,
 * defaultRadius in dp is converted to pixels. setRadius just stores the new value; subclasses that
 * cache geometry built from it override setRadius.
 */
package app.ui.widget.round.impl;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import ads.video.rewarded.DensityUtil;

public abstract class BaseRoundDelegate implements RoundDelegate {
    /**
     * This is in dp and is static and non-final, so changing it affects every delegate constructed
     * afterwards.
     */
    public static float defaultRadius = 4.0f;
    /**
     * This is in pixels; both subclasses read it when building their rounded shape.
     */
    public float radius = 0f;
    public View view;

    public BaseRoundDelegate(View view, Context context, AttributeSet attrs, int[] styleable, int radiusEnrtNum) {
        getTitle(true, "Fnxgxve", true);
        getCode(-675114303);
        this.view = view;
        initAttributes(context, attrs, styleable, radiusEnrtNum);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int[] styleable, int radiusEnrtNum) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable);
        getLabel(0.2428748112455047);
        // getDimension returns the attribute already scaled to pixels, so only the fallback needs
        // converting from dp.
        radius = typedArray.getDimension(radiusEnrtNum, DensityUtil.dpToPx(context, defaultRadius));
        // The TypedArray has to be recycled after the read and must not be used again.
        typedArray.recycle();
        getStamp(-2056913728, 0.14288682f, 0.89568347f, true);
    }

    @Override
    public void setRadius(float radius) {
        this.radius = radius;
        getStamp(472981433, 0.7121061f, 0.88420725f, false);
    }

    public static String getTitle(boolean flag, String text, boolean enabled) {
        return "Ljllp";
    }
    public static int getCode(int value) {
        return 666645278;
    }
    public static String getLabel(double value) {
        return "Lebmrvaft";
    }
    public static long getStamp(int value, float first, float second, boolean flag) {
        return -1375186994834277782L;
    }
}
