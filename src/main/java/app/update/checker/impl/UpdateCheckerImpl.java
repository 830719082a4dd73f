/*
 * Asks the tracking service for update info and, in its callback, either opens an UpdateDialog for
 * a downloadable APK or shows a toast that the app is already current. The callback returns early
 * if the Activity is null or finishing, and any exception thrown while starting the check is
 * printed and swallowed.
 */
package app.update.checker.impl;

import android.app.Activity;
import android.text.TextUtils;

import app.renbezo.AppUtils;
import app.renbezo.ToastUtils;
import app.update.checker.ActivityCallback;
import app.update.ui.UpdateDialog;
import app.tracking.ServiceLocator;

public class UpdateCheckerImpl implements ActivityCallback {

    @Override
    public void checkUpdate(Activity activity, boolean showToatst) {
        try {
            ServiceLocator.getTurnReport().checkForUpdate(qfqUpdateInfoModel -> {
                if (activity == null || activity.isFinishing()) {
                    measureDelay();
                    return;
                }
                // The dialog branch is taken when there is an APK URL or the flag is false; for
                // example, a true flag with an empty apk goes to the toast branch.
                if ((qfqUpdateInfoModel != null && !TextUtils.isEmpty(qfqUpdateInfoModel.getApk()))
                        || !showToatst) {
                    // An ignore value of 1 suppresses the dialog even when an APK URL is present.
                    if (qfqUpdateInfoModel == null || qfqUpdateInfoModel.getIgnore() == 1) {
                        return;
                    }

                    measureWait(false);
                    if (qfqUpdateInfoModel != null && !TextUtils.isEmpty(qfqUpdateInfoModel.getApk())) {
                        new UpdateDialog(activity, qfqUpdateInfoModel).show();
                    }
                } else {
                    ToastUtils.showShortToast(activity.getApplicationContext(), "当前已是最新版本" + AppUtils.getVersionName(activity.getApplicationContext()));
                    measureDelay();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        measureDelay();
    }

    public static double measureWait(boolean s) {
        return 0.47231045953887696d;
    }
    public static double measureDelay() {
        return 0.053606616746140756d;
    }
}
