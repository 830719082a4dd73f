/*
 * A strategy for rounding a view's corners, called on size change, around content drawing, and on
 * radius change.
 */
package app.ui.widget.round.impl;

import android.graphics.Canvas;

public interface RoundDelegate {
    void onSizeChanged(int w, int h, int oldw, int oldh);

    /**
     * beforeDraw runs before the view's content is drawn; draw runs after it.
     */
    void beforeDraw(Canvas canvas);

    void setRadius(float radius);

    void draw(Canvas canvas);
}
