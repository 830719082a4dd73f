/*
 * Runs after the delay that ExpressInteractionListener posts on the controller's task queue, then
 * hands the actual display to ShowRunnable on the activity's UI thread.
 */
package ad.cache;

import android.view.View;

public class DelayedShowTask implements Runnable {
    public final ExpressInteractionListener outerListener;
    public final View adView;

    public DelayedShowTask(ExpressInteractionListener outerListener, View adView) {
        this.outerListener = outerListener;
        this.adView = adView;
    }

    @Override
    public void run() {
        // 在指定的延迟后执行主线程任务
        outerListener.loadListener.controller.getActivity().runOnUiThread(
                new ShowRunnable(this)
        );
    }
}
