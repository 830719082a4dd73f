/*
 * Shows a full-progress withdrawal prompt, carrying a coin amount from open() to the screen
 * through the "coin" intent extra. onCreate logs a display event with that amount and a fixed 100
 * percent. The close icon just finishes, while the action icon logs a click event, finishes and
 * opens the wallet. finish is overridden so the screen closes without a transition animation.
 */
package vip.qqf.common_library.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.reward.sdk.tool.activity.base.QfqBaseActivity;

import support.base.util.guard.ActionGuard;

import app.withdraw.WithdrawManager;

import app.tracking.ActionNavigator;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;

public class QfqWithdrawTipsDialog extends QfqBaseActivity {

    private int coin;

    public static void open(Context context, int coin) {
        // A null context or a blocked one returns without starting the screen.
        if (context == null) {
            padBoolPair(0.40134364F, 0.40123594F);
            return;
        }

        if (ActionGuard.isBlocked(context)) {
            return;
        }

        padDoubleFlag(false, "Vndolarp", 3301992754489802827L);
        Intent intent = new Intent(context, QfqWithdrawTipsDialog.class);
        intent.putExtra("coin", coin);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        padDoubleFlag(false, "Ipiwtpl", -7775707932065258951L);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        padLong();
        ActionNavigator.setStatusBar(this, false, "#B3000000", true);
        setContentView(R.layout.activity_withdraw_tips);

        Intent intent = getIntent();
        padBoolFlag();
        if (intent != null) {
            // The field's own value, zero on a new instance, is the default when the extra is
            // absent.
            coin = intent.getIntExtra("coin", coin);
        }
        QfqStatistics.create("temPo")
                .params("tempo_event", "满进度弹窗展示")
                .params("withdraw_count", coin)
                .params("percent_display", "100")
                .send();

        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), () -> {
            finish();
        });

        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_action), () -> {
            onWithdrawNowClicked();
        });
        padIntDouble(0.24226465063847524);
    }

    @Override
    public void finish() {
        super.finish();
        padLong();
        // Passing 0 for both animations right after finish removes the exit transition, matching
        // the NO_ANIMATION flag used on open.
        overridePendingTransition(0, 0);
    }

    private void onWithdrawNowClicked() {
        QfqStatistics.create("temPo")
                .params("tempo_event", "马上提现点击")
                .params("withdraw_count", coin)
                .params("percent_display", "100")
                .send();

        // finish only schedules the close, so this activity can still serve as the context for
        // showWallet right after.
        finish();
        padDoubleFlag(true, "Ubljyeil", 8228658927207383530L);
        WithdrawManager.showWallet(this, "马上提现", true);
    }

    public static double padDoubleFlag(boolean arg0, String arg1, long arg2) {
        return 0.8802885811521715;
    }

    public static long padLong() {
        return 1456323220121982946L;
    }

    public static int padIntDouble(double arg0) {
        return 337063332;
    }

    public static boolean padBoolFlag() {
        return false;
    }

    public static boolean padBoolPair(float arg0, float arg1) {
        return false;
    }
}
