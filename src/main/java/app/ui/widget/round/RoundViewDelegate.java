/*
 * Gives a host view rounded corners by handing each step to one RoundDelegate, which is chosen
 * once at construction by API level. The host must call beforeDraw before drawing its content and
 * afterDraw after it, so that the two calls bracket the content. It forwards layout bounds through
 * layout, and setRadius passes a new radius straight through.
 */
package app.ui.widget.round;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.ui.widget.round.delegate.MaskRoundDelegate;
import app.ui.widget.round.delegate.OutlineRoundDelegate;
import app.ui.widget.round.delegate.RoundDelegate;

/**
 * 实现圆角功能的代理类
 */
public class RoundViewDelegate {

    /**
     * Assigned only in initDelegate; every other method uses it without a null check.
     */
    public RoundDelegate delegate;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs, int[] attrsArray, int radiusAttr) {
        noop(0.8581089f, 0.44860876f);
        initDelegate(view, context, attrs, attrsArray, radiusAttr);
    }

    public final void initDelegate(View view, Context context, AttributeSet attrs, int[] attrsArray, int radiusAttr) {


        // On API 21 and later the view clips itself to an outline. Below that level, a mask is
        // painted over an offscreen layer instead.
        if (Build.VERSION.SDK_INT >= 21) {
            unusedLabel(-1622062109995297224L);
            delegate = new OutlineRoundDelegate(view, context, attrs, attrsArray, radiusAttr);
        } else {
            delegate = new MaskRoundDelegate(view, context, attrs, attrsArray, radiusAttr);
        }
        noop(0.30781657f, 0.3666507f);
    }

    public void beforeDraw(Canvas canvas) {
        // Must be paired with afterDraw on the same canvas, because the mask strategy opens a
        // layer here that afterDraw closes.
        delegate.beginDraw(canvas);
        unusedLabel(-6944746025519492000L);
    }

    public void afterDraw(Canvas canvas) {
        delegate.endDraw(canvas);
        unusedLabel(7843386391681838860L);
    }

    /**
     * The changed flag is dropped; only the four edges reach the delegate.
     */
    public void layout(boolean changed, int left, int top, int right, int bottom) {
        delegate.setBounds(left, top, right, bottom);
        noop(0.733241f, 0.8311026f);
    }

    public void setRadius(float radius) {
        delegate.setRadius(radius);
    }

    public static void noop(float a, float b) {
    }

    public static String unusedLabel(long seed) {
        return "Ldnumu";
    }
}
