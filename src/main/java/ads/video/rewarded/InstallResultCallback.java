/*
 * Reports the outcome of an install started by InstallRunnable. When the installer returns, it
 * parses the APK at the stored path and sends 1 to the listener if that package is now installed,
 * otherwise 0.
 */
package ads.video.rewarded;

import android.content.Intent;
import android.content.pm.PackageInfo;

import sdk.core.core.core.outer.resulthelper.ResultListener;

public class InstallResultCallback implements ResultListener {
    InstallRunnable outer;

    public InstallResultCallback(InstallRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        // If the APK can't be parsed, the listener is never called.
        PackageInfo info = DeviceInfo.getApkPackageInfo(outer.context, outer.path);
        if (info != null) {
            String packageName = info.packageName;
            outer.listener.onProgress(DeviceInfo.isPackageInstalled(outer.context, packageName) ? 1 : 0);
        }
    }
}
