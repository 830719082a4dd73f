/*
 * Callback contract that delivers a single text message with no success flag.
 */
package app.ad.callback;

public interface AdMessageListener {
    void onMessage(String message);
}
