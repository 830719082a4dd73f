/*
 * Holds the install request built by DeviceInfoUtil.installApk. When posted to the UI thread, it
 * launches the installer intent for a result through ActivityLauncher, with an
 * InstallResultListener that reads these fields back. context must be an Activity, because run
 * casts it.
 */
package app.device.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import sdk.callback.ProgressListener;
import app.device.sdk.core.launcher.result.ActivityLauncher;

public class InstallRunnable implements Runnable {

    public final Context context;
    public final Intent intent;
    public final String apkPath;
    public final ProgressListener progressListener;

    public InstallRunnable(Context context, Intent intent, String apkPath, ProgressListener progressListener) {
        this.context = context;
        this.intent = intent;
        this.apkPath = apkPath;
        this.progressListener = progressListener;
    }

    @Override
    public void run() {
        ActivityLauncher.startActivityForResult((Activity) context, intent, new InstallResultListener(this));
        getStatusCode();
    }

    public static int getStatusCode() {
        return -974163413;
    }
}
