package lib.ui.kit.tool.view.round.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ran7.bt7.ehstxckxy.R;

import app.ui.widget.round.helper.RoundHelper;

/**
 * A FrameLayout whose content is clipped to rounded corners (attribute round_radius, 4dp when
 * absent), drawn through RoundHelper; the check-in dialog holds its feed ad in one.
 */
public class GeneralRoundFrameLayout extends FrameLayout {

    private final RoundHelper roundHelper;

    public GeneralRoundFrameLayout(Context context) {
        this(context, null);
    }

    public GeneralRoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundHelper = new RoundHelper(this, context, attrs, R.styleable.GeneralRoundFrameLayout,
                R.styleable.GeneralRoundFrameLayout_round_radius);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        roundHelper.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        roundHelper.beforeDraw(canvas);
        super.draw(canvas);
        roundHelper.draw(canvas);
    }
}
