/*
 * Listener for picker show and close events, plus a draw call given visibility and a Canvas.
 */
package app.wallpaper;

import android.graphics.Canvas;

public interface WallpaperListener {
    void onShow();
    boolean onDraw(boolean visible, Canvas canvas);
    void onClose();
}
