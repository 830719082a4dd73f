/*
 * Callback that runs an update check for an Activity, optionally announcing when no update exists.
 */
package app.update.checker;

import android.app.Activity;

public interface ActivityCallback {
    void checkUpdate(Activity activity, boolean showLatestToast);
}
