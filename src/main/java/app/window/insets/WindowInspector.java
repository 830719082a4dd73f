/*
 * Contract for querying a window's offset and whether it is full screen.
 */
package app.window.insets;

import android.view.Window;

public interface WindowInspector
{
    int getWindowOffset(Window window);
    boolean isFullScreen(Window paramWindow);
}
