/*
 * Makes a horizontal scroll view open at a pixel offset, originX, instead of its left edge. Only
 * the two-argument constructor reads that offset, from the origin_x attribute; onLayout applies it
 * once with scrollTo. Touch interception either stands aside when interceptBypass is set, or
 * claims the gesture from ancestors and then uses the standard scroll logic.
 */
package mobile.reward.app.tool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import ran9.qehd7.wadgunho.R;

/**
 * 原点偏移的HorizontalScrollView
 */
public class QfqHorizontalScrollView extends HorizontalScrollView {

    /**
     * When true, onInterceptTouchEvent returns false without asking the parent anything, leaving
     * each event to the children.
     */
    public boolean interceptBypass;
    /**
     * Pixel offset used by the first layout pass only; setting it after that pass has no effect
     * because originApplied is already true.
     */
    public int originX = 0;
    private boolean originApplied;

    public QfqHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paddingLong(-2113611473824996220L, 0.13077785218252713);
        originX = 0;
        paddingText();
    }

    public QfqHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        originX = 0;
        paddingLabel(0.28914624F, 1897292637, 3185427312830792271L, 0.8091256F);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.QfqHorizontalScrollView);
        float oriX = a.getDimension(R.styleable.QfqHorizontalScrollView_origin_x, 0);
        paddingFloat(-2411750751063040253L, 0.33722287618869284, true, "Dqyqjt");
        // getDimension has already converted the value to pixels, defaulting to 0 when the
        // attribute is absent; the cast truncates, so 40.7 px becomes 40.
        originX = (int)oriX;
        a.recycle();
    }

    public QfqHorizontalScrollView(Context context) {
        super(context);
        paddingFloat(6931159237000447734L, 0.21707730795578517, true, "Opjqr");
        originX = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptBypass) {
           paddingText();
           return false;
        }
        if (getParent() != null) {
            // Stops ancestors from intercepting the rest of this gesture, so a vertically
            // scrolling parent cannot take a swipe that starts here.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        paddingLabel(0.4774601F, 613363708, 6193992828778657880L, 0.20039886F);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Scrolls to originX on the first layout pass only, so later layouts keep the user's scroll.
        if (!originApplied) {
            originApplied = true;
            scrollTo(originX, 0);
        }
    }

    // Returns a fixed value; the arguments are ignored.
    public static float paddingFloat(long l, double d, boolean z, String s) {
        return 0.026648879F;
    }

    // Returns a fixed value.
    public static String paddingText() {
        return "Aeuxarkb";
    }

    // Returns a fixed value; the arguments are ignored.
    public static String paddingLabel(float f, int i, long l, float f1) {
        return "Cjnuflddb";
    }

    // Returns a fixed value; the arguments are ignored.
    public static long paddingLong(long l, double d) {
        return 722469182739896330L;
    }
}
