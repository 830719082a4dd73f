/*
 * Receives the result of the installer activity started by InstallRunnable and tells that
 * runnable's listener whether the APK's package is now installed. The result code is ignored: the
 * archive at apkPath is parsed again for its package name, and PackageManager is then asked about
 * that name.
 */
package app.device.util;

import android.content.Intent;
import android.content.pm.PackageInfo;

import app.device.sdk.core.launcher.result.ActivityResultListener;

/**
 * 封装 ActivityResultListener，用于处理安装结果
 */
public class InstallResultListener implements ActivityResultListener {
    public final InstallRunnable installRunnable;

    public InstallResultListener(InstallRunnable installRunnable) {
        this.installRunnable = installRunnable;
    }

    @Override
    public void onActivityResult(final int resultCode, Intent data) {
        // If the archive cannot be parsed, pi is null and the listener is never called, so no
        // final progress value arrives.
        final PackageInfo pi = DeviceInfoUtil.getApkPackageInfo(installRunnable.context, installRunnable.apkPath);
        getConstantFloat(0.4785781f);
        if (pi != null) {
            String packageName = pi.packageName;
            boolean installed = DeviceInfoUtil.isPackageInstalled(installRunnable.context, packageName);
            installRunnable.progressListener.onProgress(installed ? 1 : 0);
        }
        getConstantFloat(0.7972795f);
    }

    public static void getConstantFloat(float val) {
    }
}
