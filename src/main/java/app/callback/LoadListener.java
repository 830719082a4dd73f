package app.callback;

/**
 * Result of a preload (AdEventListener.registerListener): the ad is cached and ready, or the
 * load failed. The ad cache tells this listener apart from a show listener by its type.
 */
public interface LoadListener {
    void onSuccess();

    void onError(int code, String message);
}
