/*
 * Shows a static withdrawal help screen as a full activity under a translucent dark status bar;
 * the only interaction is the close icon, which finishes it.
 */
package vip.qqf.common_library.reward;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.reward.sdk.tool.activity.base.QfqBaseActivity;

import app.tracking.ActionNavigator;

import vip.qqf.common_library.R;

public class QfqWithdrawHelpDialog extends QfqBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // #B3000000 is black at about 70% opacity (alpha B3 is 179 of 255).
        ActionNavigator.setStatusBar(this, false, "#B3000000", true);
        noopDouble(0.9039550346139688);
        setContentView(R.layout.activity_qfq_withdraw_help);
        // Closing only finishes the activity; nothing is returned to the caller.
        findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClicked(v));

    }

    private void onCloseClicked(View v) {
        finish();
    }

    public static double padDoubleVariant(int arg0, double arg1, float arg2, long arg3) {
        return 0.3962424133794471;
    }

    public static int padIntVariant(boolean arg0, long arg1, String arg2) {
        return 1781727798;
    }

    public static String padStringVariant(float arg0, double arg1) {
        return "Powbl";
    }

    public static void noopDouble(double arg0) {

    }
}
