package loading.status.base.core;

import android.content.Context;
import android.view.View;

/**
 * Loading-status views of a page: a ViewAdapter draws the view for a status (2 = loaded) of the
 * page an AdStateTracker follows, with the page's retry action.
 */
public class AdapterHost {

    public interface ViewAdapter {
        View getView(AdStateTracker adStateTracker, View convertView, int status);
    }

    public static class AdStateTracker {
        private final Context context;
        private final Runnable retryAction;

        public AdStateTracker(Context context, Runnable retryAction) {
            this.context = context;
            this.retryAction = retryAction;
        }

        public Context getContext() {
            return context;
        }

        public Runnable getRetryAction() {
            return retryAction;
        }
    }
}
