/*
 * Callback contract that reports an outcome as a success flag plus a message string.
 */
package app.ad.callback;

public interface AdEventListener {
    void onEvent(boolean success, String message);
}
