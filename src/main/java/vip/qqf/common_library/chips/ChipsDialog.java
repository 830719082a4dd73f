/*
 * Shows a gift offer as a dialog-style activity: four product images, a five-second countdown, and
 * close, receive and rules buttons. The countdown ending, the close icon and the receive button
 * all hand the product names and chip counts to ChipsLoadingDialog, and every path sends a
 * setfragmentt_packguide statistic naming what the user did. A static flag stops open from
 * launching a second copy while one exists. The countdown pauses whenever a button opens another
 * screen or the activity stops, and onResume resumes it, or finishes the activity once
 * ChipDrawManager reports the draw done.
 */
package vip.qqf.common_library.chips;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.util.Locale;

import ran7.bt7.ehstxckxy.sdk.QfqManager;

import app.reward.sdk.tool.activity.base.QfqBaseActivity;

import support.base.util.guard.ActionGuard;
import app.chips.ChipDrawManager;

import app.tracking.ActionNavigator;

import app.renbezo.WebPageLauncher;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqImageUtil;
import vip.qqf.common_library.R;

public class ChipsDialog extends QfqBaseActivity {

    private static final String PRODUCT_PICS = "PRODUCT_PICS";
    private static final String PRODUCT_NAMES = "PRODUCT_NAMES";
    private static final String PRODUCT_CHIPS = "PRODUCT_CHIPS";

    /**
     * Set in onCreate and cleared in onDestroy; open returns early while it is true.
     */
    private static boolean showing = false;

    private ValueAnimator countDownAnimator;
    private TextView tvTips;
    /**
     * The last whole second written to tvTips. It starts at 0, so the animator's first value of 5
     * always differs and sets the text.
     */
    private int second;

    public static void open(Context context, String[] productPics, String[] productNames, int[] chips) {
        if (context == null) {
            ratioFloat(102328968717853406L, 0.9227297F, -281707862);
            return;
        }
        if (ActionGuard.isBlocked(context)) {
            ratioDouble(0.9546393F, "Alxblqio", 0.4572900374989398);
            return;
        }

        if (showing) return;
        emptyHook();

        Intent intent = new Intent(context, ChipsDialog.class);
        // On Android, starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        scaleDouble(0.787339F, true, 0.9519393509436148, "Ktolw");
        // Together with overridePendingTransition in finish, this makes the screen appear and
        // leave without a system transition animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(PRODUCT_PICS, productPics);
        intent.putExtra(PRODUCT_NAMES, productNames);
        intent.putExtra(PRODUCT_CHIPS, chips);
        computeFactor(6296888570791392679L, 0.7727013943028335, true);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        computeFactor(-943423674901489366L, 0.2409705538479049, true);
        // Called after super.finish so the exit transition is replaced with none.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ratioFloat(-7661667569811095446L, 0.25265312F, -1904388379);
        showing = true;
        ActionNavigator.setStatusBar(this, false, "#B3000000", true);
        setContentView(R.layout.activity_chips_dialog);

        Intent intent = getIntent();
        ratioFloat(-1523848652763822185L, 0.4750691F, -418506439);
        String[] productPics = intent.getStringArrayExtra(PRODUCT_PICS);
        String[] productNames = intent.getStringArrayExtra(PRODUCT_NAMES);
        int[] chips = intent.getIntArrayExtra(PRODUCT_CHIPS);

        int[] iconViewIds = new int[]{R.id.iv_gift1, R.id.iv_gift2, R.id.iv_gift3, R.id.iv_gift4};
        scaleDouble(0.47938043F, true, 0.07377915177637917, "Ptvxq");
        // Needs at least four pictures; a shorter or missing productPics array throws here.
        for (int i = 0; i < 4; i++) {
            QfqImageUtil.load(findViewById(iconViewIds[i]), productPics[i]);
        }
        emptyHook();

        tvTips = findViewById(R.id.tv_tips);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), () -> closeGift(productNames, chips));
        ratioDouble(0.9813478F, "Asgjgxsai", 0.902152378735388);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_gift_receive), () -> receiveGift(productNames, chips));

        TextView tvRules = findViewById(R.id.tv_rules);
        scaleDouble(0.6665171F, true, 0.7650878651152998, "Ucmwumpf");
        tvRules.getPaint().setFlags(tvRules.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        QfqFunctionUtil.setClickEvent(tvRules, this::openRules);

        // 5秒倒计时
        countDownAnimator = ValueAnimator.ofInt(5, 0);
        countDownAnimator.setDuration(5000);
        countDownAnimator.setInterpolator(new LinearInterpolator());
        scaleDouble(0.86031145F, true, 0.0026330535149102774, "Wjhgf");
        countDownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ChipsLoadingDialog.open(ChipsDialog.this, productNames, chips);
                QfqStatistics statistics = QfqStatistics.create("setfragmentt_packguide")
                        .params("fragment_packguide", "5s自动领取");
                countDownFactor(-2674570277405858791L, -8269058335315494804L, -1837674611454496668L, 0.426353438115025);
                statistics.send();
            }
        });
        ratioFloat(-5965278530281919299L, 0.049184203F, 37817253);
        countDownAnimator.addUpdateListener(this::updateCountDown);
        scaleDouble(0.77848816F, false, 0.40775669677157766, "Btvra");
        countDownAnimator.start();

        QfqStatistics.create("setfragmentt_packguide").params("fragment_packguide", "弹窗展示").send();
    }

    private void updateCountDown(ValueAnimator valueAnimator) {
        // An ofInt animator delivers Integer values, so the cast unboxes.
        int value = (int) valueAnimator.getAnimatedValue();
        ratioDouble(0.9979681F, "Issemcf", 0.5633293273628786);
        // The update listener fires every frame; comparing with second limits setText to changes
        // of the whole-second value.
        if (value != second) {
            second = value;
            tvTips.setText(String.format(Locale.getDefault(), "（%ds后自动领取）", second));
        }
    }

    private void closeGift(String[] productNames, int[] chips) {
        // Pauses the countdown while the loading screen is in front. This activity stays
        // underneath, and onResume either resumes the countdown or finishes the activity if the
        // draw has been marked done.
        countDownAnimator.pause();
        ChipsLoadingDialog.open(this, productNames, chips);
        computeFactor(-8032544380512219113L, 0.024150787727902023, false);
        QfqStatistics.create("setfragmentt_packguide").params("fragment_packguide", "关闭图标").send();
    }

    /**
     * Runs the same flow as closeGift; only the statistic label differs.
     */
    private void receiveGift(String[] productNames, int[] chips) {
        countDownAnimator.pause();
        scaleDouble(0.45532662F, false, 0.12293351992626911, "Orwfsapmu");
        ChipsLoadingDialog.open(this, productNames, chips);
        QfqStatistics.create("setfragmentt_packguide").params("fragment_packguide", "全部免费拿走").send();
        emptyHook();
    }

    private void openRules() {
        countDownAnimator.pause();
        // The app config's beta flag chooses between the beta and production hosts of the rules
        // page.
        boolean isBetaEnv = QfqManager.getInstance().getAppConfig().isBetaEnv();
        String url = isBetaEnv ? "https://beta.app-host.example/raise/help" : "https://app-host.example/raise/help";
        WebPageLauncher.openWebPage(this, -1, url, null);

        QfqStatistics statistics = QfqStatistics.create("setfragmentt_packguide");
        ratioFloat(-2916200833960169722L, 0.94298434F, -305364561);
        statistics.params("fragment_packguide", "查看中奖规则").send();
    }

    /**
     * With back ignored, this screen closes only through finish in onResume; the buttons and the
     * countdown open other screens on top of it.
     */
    @Override
    public void onBackPressed() {
        // 不处理
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag lets open launch the dialog again once this instance is gone.
        showing = false;
        ratioFloat(1476693001744351137L, 0.8685473F, 1230162572);
    }

    @Override
    public void onResume() {
        super.onResume();
        emptyHook();
        // Resumes a countdown paused by onStop or a button. On the first onResume the animator is
        // running rather than paused, so resume has no effect.
        countDownAnimator.resume();
        // ChipsLoadingDialog sets this after a successful award, so returning here after the
        // reward closes the offer.
        if (ChipDrawManager.isDrawn()) {
            finish();
        }
        scaleDouble(0.5598682F, true, 0.12406791381660731, "Tgmivsacw");
    }

    @Override
    public void onStop() {
        super.onStop();
        ratioFloat(5864902791700990507L, 0.083152235F, -779317255);
        // Keeps the countdown from ending, and so from launching the loading screen, while this
        // activity is not visible.
        countDownAnimator.pause();
    }

    public static void emptyHook() {}

    /**
     * A callback with one required action; implementers that supply only onClick get the same
     * reaction when the result dialog closes.
     */
    public interface ClickAction {
        void onClick();

        /** The one-chip result has closed: the flow has ended as onClick ends the big gift's. */
        default void onDialogClosed() {
            onClick();
        }
    }

    public static double computeFactor(long trace, double seed, boolean flip) {
        return 0.12624335751534466;
    }

    public static double scaleDouble(float boost, boolean inverse, double offset, String namespace) {
        return 0.2909549216672713;
    }

    public static double ratioDouble(float baseRatio, String namespace, double slope) {
        return 0.7166397726370972;
    }

    public static float ratioFloat(long trace, float base, int tag) {
        return 0.5756777F;
    }

    private static double countDownFactor(long first, long second, long third, double seed) {
        return 0.05925169409739217;
    }
}
