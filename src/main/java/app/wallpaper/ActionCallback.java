/*
 * Callback that signals an action has finished, with no arguments.
 */
package app.wallpaper;

public interface ActionCallback {
    void onComplete();
}
