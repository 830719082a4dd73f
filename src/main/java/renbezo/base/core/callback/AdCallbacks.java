package renbezo.base.core.callback;

/**
 * The result of a video ad for the app's code: played to its end (with the network's id) or not.
 */
public interface AdCallbacks {
    void onResult(boolean success, String message);
}
