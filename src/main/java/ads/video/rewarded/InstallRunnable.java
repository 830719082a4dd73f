/*
 * Carries the install intent, APK path and listener from DeviceInfo.installApk to the UI thread
 * and starts the installer there for a result. InstallResultCallback reads the package-private
 * fields back.
 */
package ads.video.rewarded;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.callback.ProgressListener;
import sdk.core.core.core.outer.resulthelper.ActivityResultHelper;

public class InstallRunnable implements Runnable {
    final Context context;
    final Intent intent;
    final String path;
    final ProgressListener listener;

    public InstallRunnable(Context context, Intent intent, String path, ProgressListener listener) {
        this.context = context;
        this.intent = intent;
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The context must be an Activity for this cast to succeed.
        ActivityResultHelper.startActivityForResult((Activity) context, intent, new InstallResultCallback(this));
    }
}
