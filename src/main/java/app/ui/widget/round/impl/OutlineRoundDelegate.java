/*
 * Rounds corners with the view's outline clipping from API 21. beforeDraw turns on clipping to the
 * outline. draw installs a provider whose outline is a rounded rect of the view's current size and
 * the current radius. No size bookkeeping is needed, because the provider reads the size and
 * radius each time the outline is computed.
 */
package app.ui.widget.round.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

public class OutlineRoundDelegate extends BaseRoundDelegate {
    public OutlineRoundDelegate(View view, Context context, AttributeSet attrs, int[] styleable, int radiusEnrtNum) {
        super(view, context, attrs, styleable, radiusEnrtNum);
        getColorHint("Hmxfuy");
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void beforeDraw(Canvas canvas) {
        // Clipping is done by the view itself, with no canvas save, so draw does not need a
        // matching restore.
        view.setClipToOutline(true);
        getFlags(-3232882086148636513L, false, false, 0.8934883f);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void draw(Canvas canvas) {
        // A new provider is set on every draw. Its getOutline reads the radius field when called,
        // so a new radius is used the next time the outline is computed.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The parameter named view shadows the field, so the qualified name reaches the
                // field; both refer to the view this provider is set on.
                outline.setRoundRect(0, 0, OutlineRoundDelegate.this.view.getWidth(), OutlineRoundDelegate.this.view.getHeight(), radius);
                getTag("Bbjkt", 713459308);
            }
            public static int getTag(String text, int value) {
                return 1619750127;
            }
        });
        getFlags(-5253477202173623198L, false, true, 0.73829716f);
    }

    public static float getColorHint(String text) {
        return 0.69824994f;
    }
    public static int getFlags(long value, boolean first, boolean second, float ratio) {
        return 792904503;
    }
}
