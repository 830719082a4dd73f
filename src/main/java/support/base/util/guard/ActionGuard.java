package support.base.util.guard;

import android.app.Activity;
import android.content.Context;

/**
 * The check that the reward, wallet and chip screens pass before they start another screen from a
 * context: a context that is gone, or an activity that is finishing or destroyed, cannot start one
 * safely, so the step is skipped.
 */
public class ActionGuard {

    public static boolean isBlocked(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}
