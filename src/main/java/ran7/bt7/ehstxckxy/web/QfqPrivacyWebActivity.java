/*
 * Adds a red button to a web page activity that starts the flow for withdrawing consent to the
 * privacy policy, and reshapes the layout so the web view fills the height the button does not
 * use. A cancelled result for request code 70 removes the stored privacy agreement, broadcasts
 * "EXIT_APP" and closes this page.
 */
package ran7.bt7.ehstxckxy.web;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.client.component.R;
import ran7.bt7.ehstxckxy.splash.QfqPrivacyActivity;

import app.adsdk.main.tool.activity.QfqExtWebActivity;

import ads.video.rewarded.DensityUtil;

import vip.qqf.common.utils.QfqFunctionUtil;

/**
 * @Desc 用户协议和隐私相关web页
 *
 */
public class QfqPrivacyWebActivity extends QfqExtWebActivity {
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getRequestCode(-5489275901452286403L, 723247602, true);

        // Only the cancel result for request code 70 withdraws consent; other codes and results
        // fall through unchanged.
        if (requestCode == 70 && resultCode == RESULT_CANCELED) {
            QfqPrivacyActivity.removePrivacyAgreement(this);
            sendBroadcast(new Intent("EXIT_APP"));
            finish();
        }

        logPageStep();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logPageStep();


        // 获取父容器
        LinearLayout parent = (LinearLayout) findViewById(R.id.toolbar_rl).getParent();
        parent.setBackgroundColor(Color.WHITE);

        // 配置按钮的布局
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(this, 180),
                DensityUtil.dpToPx(this, 45));
        // The button is 180 by 45 dp with 15 dp above and below, centred horizontally.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        logPageStep();
        params.topMargin = DensityUtil.dpToPx(this, 15);
        params.bottomMargin = DensityUtil.dpToPx(this, 15);

        // 创建一个按钮
        TextView button = new TextView(this);
        getRequestCode(271507182025941596L, -1922133005, false);
        button.setText("删除同意政策");
        button.setTextSize(18);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.parseColor("#ee4235"));
        isConsentShown(2138239191580135896L, 6141716527412829786L);
        button.setGravity(Gravity.CENTER);

        // 将按钮添加到父容器 add the button to the linearlayout
        parent.addView(button, params);

        // 添加点击事件监听器
        QfqFunctionUtil.setClickEvent(button, () -> {
            // 显示不同意对话框
            onDisagreeClicked();
        });

        getMarginRatio(0.8262882f);
        // 设置Webview自适应大小
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ((FrameLayout) findViewById(R.id.tbsWebview).getParent()).getLayoutParams();
        // A weight of 1 with height 0 makes the web view's FrameLayout take all the height left
        // after the toolbar and the button. This relies on that FrameLayout's parent also being a
        // LinearLayout.
        params2.weight = 1;
        params2.height = 0;

        getMarginRatio(0.78525376f);
    }


    /**
     * 删除同意政策
     */
    private void onDisagreeClicked() {
        // Showing the dialog is all this does; consent is removed only by the dialog's own
        // handling or by the request-code-70 path in onActivityResult.
        QfqPrivacyActivity.showDisagreeDialog(this);
        logPageStep();
    }



    public static void formatLabel(String button, float label) {

    }

    public static void logPageStep() {

    }

    public static int getRequestCode(long resultCode, int isShown, boolean entry) {
        return 209490157;
    }

    public static double getMarginRatio(float entry) {
        return 0.33958697006908234d;
    }

    public static boolean isConsentShown(long entry, long consentGiven) {
        return false;
    }
}
