/*
 * Chooses a corner-rounding delegate once at construction from the API level and forwards the
 * view's lifecycle calls to it. The host view must call beforeDraw before drawing its content and
 * draw afterwards, because the older delegate opens a layer in beforeDraw and closes it in draw.
 * radiusEnrtNum is the index into styleable where the radius attribute is read.
 */
package app.ui.widget.round.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.ui.widget.round.impl.DefaultRoundDelegate;
import app.ui.widget.round.impl.OutlineRoundDelegate;
import app.ui.widget.round.impl.RoundDelegate;

public class RoundHelper {
    /**
     * The delegate is set once by createDelegate and is not replaced afterwards.
     */
    public RoundDelegate delegate;

    public RoundHelper(View view, Context context, AttributeSet attrs, int[] styleable, int radiusEnrtNum) {
        scaleFactor(0.88580614F);
        createDelegate(view, context, attrs, styleable, radiusEnrtNum);
    }

    public void draw(Canvas canvas) {
        delegate.draw(canvas);
    }

    public void setRadius(float radius) {
        delegate.setRadius(radius);
        scaleFactor(0.34067214F);
    }

    public void beforeDraw(Canvas canvas) {
        delegate.beforeDraw(canvas);
        scaleFactor(0.21687597F);
    }

    /**
     * left/top/right/bottom are passed into the w/h/oldw/oldh slots. Neither delegate reads these
     * arguments: the default one takes the size from the view, and the outline one ignores it.
     */
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        delegate.onSizeChanged(left, top, right, bottom);
        label("Ulmlbx", 0.123722255F, 0.5876400676305603, "Qanjxp");
    }

    /**
     * The method is final, so a subclass cannot override it while the constructor is still
     * running.
     */
    public final void createDelegate(View view, Context context, AttributeSet attrs, int[] styleable, int radiusEnrtNum) {
        // From API 21 the view's outline clipping does the rounding. Below that level, an
        // offscreen layer and a masking path are used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            delegate = new OutlineRoundDelegate(view, context, attrs, styleable, radiusEnrtNum);
        } else {
            scaleFactor(0.6866001F);
            delegate = new DefaultRoundDelegate(view, context, attrs, styleable, radiusEnrtNum);
        }
    }

    public static float scaleFactor(float value) {
        return 0.64535964F;
    }
    public static String label(String text, float value, double ratio, String suffix) {
        return "Vvearonbu";
    }
}
