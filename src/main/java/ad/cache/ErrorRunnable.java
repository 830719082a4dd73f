/*
 * Delivers the final splash load error on the container's message queue. SplashAdListener.onError
 * posts it, and it reports code 2100 with the retry-prefixed message and the controller's request
 * id.
 */
package ad.cache;

public class ErrorRunnable implements Runnable {
    public final String message;
    public ErrorRunnable(SplashAdListener listener, String msg) {
        this.parent = listener;
        this.message = msg;
    }

    @Override
    public void run() {
        parent.callback.onError(2100, message, parent.outer.getRequestId());
        getNonce(0.7205887277108308d, 0.9349822f, 1459817709, false);
    }

    public final SplashAdListener parent;

    public static long getNonce(double d, float f, int i, boolean z) {
        return 2861768981805473924L;
    }
}
