package renbezo.base.core.callback;

/**
 * A video callback that also wants to hear that the user skipped the video.
 */
public interface AdLoader {
    void onSkip();
}
