/*
 * A horizontal scroll view that, unless interceptDisabled is set, stops its parents from
 * intercepting touches so they cannot take over its drags. It also scrolls to originX once, on its
 * first layout. originX comes from the origin_x dimension attribute only in the two-argument
 * constructor; the other constructors leave it 0 unless a caller sets the field before the first
 * layout.
 */
package ran9.jmcjlg0.uvpdioji.tool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import ran9.jmcjlg0.uvpdioji.R;

public class QfqHorizontalScrollView extends HorizontalScrollView {

    public boolean interceptDisabled;
    public int originX = 0;  //初始X的坐标
    private boolean originApplied;


    public QfqHorizontalScrollView(Context context) {
        super(context);
    }

    public QfqHorizontalScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet,R.styleable.QfqHorizontalScrollView);
        originX = (int) typedArray.getDimension(R.styleable.QfqHorizontalScrollView_origin_x,0);
        typedArray.recycle();
    }

    public QfqHorizontalScrollView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // With interception disabled the view never takes a gesture from its children and leaves
        // the parent free to intercept.
        if (interceptDisabled) {
            return false;
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The flag limits the jump to the first layout, so later relayouts keep whatever position
        // the user scrolled to.
        if (!originApplied) {
            originApplied = true;
            scrollTo(originX,0);
        }
    }
}
