/*
 * Callbacks for a splash ad: shown, skipped, timed out, clicked, or failed.
 */
package app.ad.bridge;

public interface SplashAdListener {
    void onAdShow();

    void onAdSkip();

    void onAdTimeOver();

    void onAdClicked();

    void onError(int code, String msg);

}
