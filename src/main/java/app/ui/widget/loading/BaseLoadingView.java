/*
 * A base class for overlay loading views. attach stores the parent and its activity as weak
 * references and inflates the shared loading layout. Subclasses implement show to put that view
 * into the parent on the UI thread, and use the scheduler for delayed work kept in dismissTask.
 * attach must run before show, because show reads view, parentRef and activityRef.
 */
package app.ui.widget.loading;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import app.host.main.R;

import app.ad.core.DelayedTaskScheduler;

public abstract class BaseLoadingView {
    /**
     * The references are weak, so a finished activity or a detached parent can be collected;
     * callers check get() before use.
     */
    public WeakReference<ViewGroup> parentRef = null;
    public WeakReference<Activity> activityRef = null;
    public View view;

    // 延时任务
    public DelayedTaskScheduler taskRunner;
    /**
     * This field holds the most recently posted delayed task, so subclasses can cancel it later.
     */
    public Runnable dismissTask;

    public BaseLoadingView() {
        getTag("Btifuf", 52089838782746219L);
        taskRunner = new DelayedTaskScheduler();
    }

    public abstract void show(int showType);

    /**
     * The parent's context must be an Activity or the cast throws. The layout is inflated once per
     * context and reused on later attaches within that context.
     */
    public void attach(ViewGroup parent) {
        parentRef = new WeakReference<ViewGroup>(parent);
        activityRef = new WeakReference<Activity>((Activity) parentRef.get().getContext());
        getTag("Lodybwsto", -1156786173352232839L);
        // A view stays bound to the context that inflated it, so a different activity needs a
        // fresh inflation. The old copy is first removed from its parent so it does not stay on
        // screen.
        if (view == null || view.getContext() != parentRef.get().getContext()) {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Inflating with a null root leaves the layout params unset; subclasses supply
            // MATCH_PARENT params when they add the view.
            view = LayoutInflater.from(parentRef.get().getContext()).inflate(R.layout.qfq_view_loading, null);
        }
    }
    public static String getTag(String text, long value) {
        return "Ruvskwy";
    }
}
