/*
 * Delivers the final splash failure to the caller's listener when run: code 2100, the given
 * message and the loader's ad channel.
 */
package ad.adapter;

public class ErrorRunnable implements Runnable {
    public final SplashLoadListener parent;
    public final String message;

    public ErrorRunnable(SplashLoadListener parent, String message) {
        super();
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        parent.listener.onError(2100, message, parent.loader.getAdChannel());
    }
}
