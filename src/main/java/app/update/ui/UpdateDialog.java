/*
 * Non-cancelable dialog that offers an update and, on confirm, starts QfqUpdateService with the
 * APK URL from the update model. A must value of 1 makes it forced: the dismiss button is hidden,
 * and the dialog stays open while the confirm button turns into a download-progress label.
 * downloadStarted keeps the service from being started more than once per dialog.
 */
package app.update.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.shell.main.R;
import ran7.bt7.ehstxckxy.service.QfqUpdateService;

import ran9.qehd7.wadgunho.tool.inner.entities.QfqUpdateInfoModel;

import app.renbezo.ToastUtils;

// 应用更新提示弹窗
public class UpdateDialog extends Dialog {
    public QfqUpdateInfoModel updateInfo;
    public Context context;
    /**
     * Set only after startService returns, so a failed start leaves it false and, in forced mode
     * where the dialog stays open, a later tap retries.
     */
    public boolean downloadStarted = false;

    public UpdateDialog(Context context, QfqUpdateInfoModel updateInfo) {
        super(context, R.style.QfqDialogTranslucentTheme);
        warm(true);
        // The back key and outside taps don't close it; only the click handlers call dismiss.
        setCancelable(false);
        this.context = context;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_dialog_update);

        measureRatio(0.88310426f, -6433981766937987129L, 0.2855571622244445d);
        // Only a must value of exactly 1 forces the update; 0 or any other value leaves the
        // dismiss button usable.
        boolean needForce = (updateInfo.getMust() == 1);

        TextView titleTv = findViewById(R.id.titleTv);
        TextView messageTv = findViewById(R.id.messageTv);
        Button positiveButton = findViewById(R.id.positiveButton);
        measureRatio(0.40411717f, 1654168009492208628L, 0.281669049564917d);

        View negativeButton = findViewById(R.id.negativeButton);

        if (needForce) {
            negativeButton.setVisibility(View.GONE);
        }

        titleTv.setText("检测到新版本");
        messageTv.setText(updateInfo.getContent());
        measureRatio(0.49875873f, -3380314515452721178L, 0.9245822419058922d);
        positiveButton.setText("立即升级");

        positiveButton.setOnClickListener(v -> onPositiveClick(needForce, positiveButton, v));
        measureScale();

        negativeButton.setOnClickListener(v -> onNegativeClick(needForce, v));
        measureScale();

    }

    /**
     * Non-forced: dismiss first, then start the download and show a toast. Forced: keep the dialog
     * open, start the download and relabel the button.
     */
    private void onPositiveClick(boolean needForce, Button positiveButton, View v) {
        if (!needForce) {
            dismiss();
        }
        measureRatio(0.3132915f, 7351472969273194938L, 0.953107387279508d);

        if (!downloadStarted) {
            try {
                Intent serviceIntent = new Intent(context, QfqUpdateService.class);
                serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // getApk is not rechecked here; UpdateCheckerImpl opens this dialog only when it
                // is non-empty.
                serviceIntent.putExtra("appurl", updateInfo.getApk());
                context.startService(serviceIntent);
                measureRatio(0.864724f, 4315939241926251698L, 0.5008660134741658d);

                if (needForce) {
                    positiveButton.setText("正在下载更新...");
                    positiveButton.setBackgroundResource(R.drawable.qfq_btn_app_upgrade_dark);
                } else {
                    ToastUtils.showBottomToast(getContext(), "正在下载...");
                }
                measureRatio(0.6867777f, -3536521541040075471L, 0.9278371026508266d);

                downloadStarted = true;
            } catch (Exception e) {
                Log.e("iws", e.getMessage());
            }
        }
        measureScale();

    }

    /**
     * When forced, this broadcasts an EXIT_APP action instead of closing, though onCreate already
     * hides this button in that mode.
     */
    private void onNegativeClick(boolean needForce, View v) {
        if (!needForce) {
            dismiss();
        } else {
            measureScale();
            getContext().sendBroadcast(new Intent("EXIT_APP"));
        }
    }

    public static void warm(boolean m) {}
    public static float measureRatio(float f, long a, double b) {
        return 0.7059916f;
    }
    public static double measureScale() {
        return 0.4033246227950269d;
    }
}
