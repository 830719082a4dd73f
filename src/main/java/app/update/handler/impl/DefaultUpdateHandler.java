/*
 * Requests update info asynchronously and, if the activity is still alive, either toasts the
 * current version name for a manual check with no APK or shows an UpdateDialog.
 */
package app.update.handler.impl;

import android.app.Activity;
import android.text.TextUtils;

import app.ads.AppUtils;
import app.ads.ToastUtils;
import app.report.UpdateServiceHolder;
import app.update.ui.UpdateDialog;
import app.update.handler.UpdateChecker;

public class DefaultUpdateHandler implements UpdateChecker {

    @Override
    public void checkUpdate(Activity activity, boolean isManual) {
        try {
            UpdateServiceHolder.getUpdateChecker().fetchInfo(data -> {
                // The callback may arrive after the activity has finished, so UI work is skipped
                // then.
                if (activity != null && !activity.isFinishing()) {
                    // Automatic checks that find no APK stay silent.
                    if ((null == data || TextUtils.isEmpty(data.getApk())) && isManual) {
                        ToastUtils.showShortToast(activity.getApplicationContext(), "当前已是最新版本" + AppUtils.getAppVersionName(activity.getApplicationContext()));
                    } else if (data != null && data.getIgnore() != 1 && null != data && !TextUtils.isEmpty(data.getApk())) {
                        UpdateDialog dialog = new UpdateDialog(activity, data);
                        dialog.show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
