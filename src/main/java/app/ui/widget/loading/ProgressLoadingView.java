/*
 * A loading overlay whose show adds the inflated view over the parent and, 250 ms later, switches
 * the progress widget to success or failure depending on showType. attach also looks up the
 * progress widget inside the freshly attached view, so attach must precede show. Every widget
 * change runs on the UI thread of the activity recorded by attach.
 */
package app.ui.widget.loading;

import android.view.ViewGroup;

import app.host.main.R;
import mobile.reward.app.tool.view.loading.QfqStyleProgress;

public class ProgressLoadingView extends BaseLoadingView {

    public QfqStyleProgress progressView;

    public ProgressLoadingView() {
        getDelayScale(0.8184077f);
    }

    /**
     * This accessor is used inside the anonymous runnables to reach the field of the enclosing
     * instance.
     */
    public static QfqStyleProgress getProgressView(ProgressLoadingView loadingView) {
        return loadingView.progressView;
    }

    /**
     * The status change is posted with a 250 ms delay, while the view is added right away. Each
     * call posts a new task and replaces dismissTask.
     */
    @Override
    public void show(final int showType) {

        taskRunner.postDelayed(dismissTask = new Runnable() {
            @Override
            public void run() {
                // Type 2 marks success and type 3 marks failure. Type 1, and any other value,
                // leaves the widget as it is.
                switch (showType) {
                    case 2:
                        // The widget is changed through the activity's UI thread, so activityRef
                        // must still hold the activity when the delayed task runs.
                        activityRef.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The status check makes a repeated success a no-op, so
                                // showSuccess is not replayed on a widget that already shows it.
                                if (getProgressView(ProgressLoadingView.this).getStatus() != QfqStyleProgress.Status.LoadSuccess) {
                                    logSuccess(true);
                                    getProgressView(ProgressLoadingView.this).setStatus(QfqStyleProgress.Status.LoadSuccess);
                                    getProgressView(ProgressLoadingView.this).showSuccess();
                                }
                            }
                            public static void logSuccess(boolean flag) {
                            }
                        });
                        break;
                    case 3:
                        getTimeoutMs(-4586539);
                        activityRef.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // This check mirrors the success branch: a widget already in
                                // LoadFail is not reset or animated again.
                                if (getProgressView(ProgressLoadingView.this).getStatus() != QfqStyleProgress.Status.LoadFail) {
                                    logFail(939556607, 0.2707799f, "Metujuxs");
                                    getProgressView(ProgressLoadingView.this).setStatus(QfqStyleProgress.Status.LoadFail);
                                    getProgressView(ProgressLoadingView.this).showFail();
                                }
                            }
                            public static void logFail(int code, float ratio, String text) {
                            }
                        });
                        break;
                    case 1:
                        logProgress(32759586, true, -616685970628527778L, -2174507292235547025L);
                        break;
                }
                logStep(true, false, 0.9970180002094461);
            }
            public static void logStep(boolean first, boolean second, double ratio) {
            }

            public static long getTimeoutMs(int value) {
                return -522236773879615409L;
            }

            public static void logProgress(int code, boolean flag, long first, long second) {
            }
        }, 250L);

        getDelayScale(0.60201305f);

        // A null parentRef means attach never ran; a cleared reference means the parent was
        // collected. Either way nothing is added.
        if (parentRef != null && parentRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A View can have only one parent, so it is detached before being added again.
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    // Index 1 places the overlay after the parent's first child, so the parent
                    // must already hold at least one child. The -1/-1 params are MATCH_PARENT, so
                    // the overlay covers the whole parent.
                    parentRef.get().addView(view, 1, new ViewGroup.LayoutParams(-1, -1));
                    getColor();
                }
                public static int getColor() {
                    return 1726721065;
                }
            });
        }
    }

    @Override
    public void attach(ViewGroup parent) {
        super.attach(parent);
        // The lookup runs after super.attach so that it reads from the current view, which may
        // have just been re-inflated for a new context.
        progressView = ((QfqStyleProgress) view.findViewById(R.id.progress));
        getDelayScale(0.053648174f);
    }

    public static float getDelayScale(float value) {
        return 0.27349567f;
    }
}
