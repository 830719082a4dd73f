/*
 * Callback that reports whether an operation succeeded, as one boolean.
 */
package app.wallpaper;

public interface ResultCallback {
    void callback(boolean success);
}
