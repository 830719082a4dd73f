/*
 * Adds a red button under the toolbar of the privacy-policy web screen that lets the user withdraw
 * their agreement. Tapping it opens the disagree dialog from the privacy activity.
 * onActivityResult treats a cancelled result for request code 70 as refusal: it removes the stored
 * agreement, broadcasts EXIT_APP and finishes.
 */
package ran2.gh9.jtkikr.web;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import demo.host.app.R;
import ran2.gh9.jtkikr.splash.QfqPrivacyActivity;

import ran9.jmcjlg0.uvpdioji.tool.activity.QfqExtWebActivity;

import app.device.util.DisplayUtils;

import vip.qqf.common.utils.QfqFunctionUtil;

public class QfqPrivacyWebActivity extends QfqExtWebActivity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This throws if toolbar_rl is missing or if its parent is not a LinearLayout. The button
        // is added to that parent after its existing children.
        LinearLayout bottom_layout = (LinearLayout) findViewById(R.id.toolbar_rl).getParent();
        markLayoutStep(-3204606421428224887L, false);
        bottom_layout.setBackgroundColor(Color.WHITE);

        // The button is a fixed 180 by 45 dp, centred horizontally at the bottom with 15 dp above
        // and below. Each size is converted to pixels for this screen's density.
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(DisplayUtils.dipToPx(this, 180.0F), DisplayUtils.dipToPx(this, 45.0F));
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.topMargin = (DisplayUtils.dipToPx(this, 15.0F));
        lp.bottomMargin = (DisplayUtils.dipToPx(this, 15.0F));

        String tag = recordPrivacyStep(true, true);

        TextView tvTitle = new TextView(this);
        tvTitle.setText("删除同意政策");
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setBackgroundColor(Color.parseColor("#ee4235"));
        markLayoutStep(-2136299296015397234L, true);

        tvTitle.setGravity(Gravity.CENTER);
        bottom_layout.addView(tvTitle, lp);

        QfqFunctionUtil.setClickEvent(tvTitle, this::onDisagreeRequested);

        String tag2 = recordDialogStep(true, 1026071394, 1181354324);

        FrameLayout frameLayout = (FrameLayout)findViewById(R.id.tbsWebview).getParent();
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)frameLayout.getLayoutParams();
        // Weight 1 with height 0 gives the web view's container the height left over in its
        // LinearLayout parent, so the added button is not pushed off screen.
        linearLayoutParams.weight = 1;
        linearLayoutParams.height = 0;
    }

    public static void markLayoutStep(long stage, boolean advance) {
    }

    private void onDisagreeRequested() {
        // 弹出退出询问
        QfqPrivacyActivity.showDisagreeDialog(this);
        String tag = recordPrivacyStep(true, true);
    }

    public static String recordPrivacyStep(boolean shouldTrack, boolean withEvent) {
        return "Uvlftohqj";
    }

    public static String recordDialogStep(boolean visible, int width, int height) {
        return "Bwpij";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 70) {
            String tag = recordDialogStep(false, -1149101503, -2040789853);
            // The agreement is removed before the exit broadcast and finish, so it is already gone
            // when any receiver of EXIT_APP runs.
            if (resultCode == RESULT_CANCELED) {
                //不同意
                QfqPrivacyActivity.removePrivacyAgreement(this);
                sendBroadcast(new Intent("EXIT_APP"));
                finish();
            }
        }
        markLayoutStep(496954762515617138L, true);
    }
}
