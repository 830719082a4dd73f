/*
 * Callbacks reporting an ad shown, clicked, or failed with an error code and message.
 */
package app.ad.bridge;

public interface AdEventListener {
    void onAdShow();

    void onAdClicked();

    void onError(int code, String msg);

}
