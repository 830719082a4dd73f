/*
 * Shows an express ad view on the UI thread after its delay, repeating the immediate display steps
 * of ExpressInteractionListener: replace the container's contents, report onAdShow, notify the
 * caller and record the show for the channel.
 */
package ad.cache;

public class ShowRunnable implements Runnable {
    public final DelayedShowTask delayedTask;

    public ShowRunnable(DelayedShowTask delayedShowTask) {
        this.delayedTask = delayedShowTask;
    }

    @Override
    public void run() {
        // 展示广告
        delayedTask.outerListener.loadListener.container.removeAllViews();
        delayedTask.outerListener.loadListener.container.addView(delayedTask.adView);
        delayedTask.outerListener.loadListener.controller.reportSimpleEvent("QFQFeedAd", "onAdShow", "");
        delayedTask.outerListener.loadListener.listener.onAdShow();
        delayedTask.outerListener.loadListener.controller.markAdShown(delayedTask.outerListener.loadListener.controller.getAdInfo().getChannel(), 0);
    }
}
