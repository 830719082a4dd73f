/*
 * Extends the ad event listener with a single notification for when an ad closes.
 */
package app.ad.callback;

public interface AdCloseCallback extends AdEventListener {
    void onAdClose();
}
