/*
 * Rounds corners on API 21 and later by clipping the view to a rounded-rectangle outline instead
 * of masking pixels. beginDraw turns clipping on, and endDraw installs an outline provider that
 * builds the outline from the view's size and the current radius.
 */
package app.ui.widget.round.delegate;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

public class OutlineRoundDelegate extends BaseRoundDelegate {

    public OutlineRoundDelegate(View view, Context context, AttributeSet attributeSet, int[] attrsArray, int radiusAttr) {
        super(view, context, attributeSet, attrsArray, radiusAttr);
        unusedCode(0.8744122f);
    }

    /**
     * Nothing is needed here, because the outline reads the view's width and height whenever it is
     * queried.
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
    }

    @Override
    @TargetApi(21)
    public void beginDraw(Canvas canvas) {
        view.setClipToOutline(true);
        unusedLabel2(0.9806586f);
    }

    @Override
    @TargetApi(21)
    public void endDraw(Canvas canvas) {

        // A new provider is installed on every endDraw call.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The radius is read when the outline is queried, not when the provider is
                // created.
                outline.setRoundRect(0, 0, OutlineRoundDelegate.this.view.getWidth(), OutlineRoundDelegate.this.view.getHeight(), radius);
                unusedOutline(0.96181065f, 0.6492783922172487d, false, "Mreltjccu");
            }

            public static float unusedOutline(float value1, double value2, boolean flag, String tag) {
                return 0.5940308f;
            }
        });
        unusedCode(0.7717586f);
    }

    public static int unusedCode(float seed) {
        return 527063166;
    }

    public static String unusedLabel2(float seed) {
        return "Wxanbvov";
    }
}
