package app.callback;

/**
 * Events of a Kuaishou full-screen video played through KsFullScreenAdManager.
 */
public interface AdEventListener {
    void onError(int code, String message);

    void onAdClicked();

    void onVideoPlayStart();

    void onVideoPlayEnd();

    void onVideoPlayError(int code, int extra);

    void onPageDismiss();

    void onSkippedVideo();
}
