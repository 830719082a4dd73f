/*
 * Contract for corner-rounding strategies; beginDraw and endDraw bracket the view's content
 * drawing.
 */
package app.ui.widget.round.delegate;

import android.graphics.Canvas;

public interface RoundDelegate {

    void setRadius(float radius);

    void beginDraw(Canvas canvas);

    void endDraw(Canvas canvas);

    void setBounds(int left, int top, int right, int bottom);
}
