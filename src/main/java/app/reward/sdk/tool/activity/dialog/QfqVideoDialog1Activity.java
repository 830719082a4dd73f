/*
 * Shows a coin amount, a spinning circle, an icon and the user's coin total, then closes itself
 * after a delay. onCreate reads a QfqPullVideoDialogModel from the Intent; without it the activity
 * closes at once. Otherwise the views are bound and a delayed task calls finishAction. The back
 * key is ignored, so the timer is the way out shown here.
 */
package app.reward.sdk.tool.activity.dialog;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.reward.sdk.R;
import sdk.ads.client.tool.model.deliver.QfqPullVideoDialogModel;

import adsdk.core.ad.api.AdManager;
import app.ad.core.DelayedTaskScheduler;
import ads.video.rewarded.DeviceInfo;
import ads.video.rewarded.ImageLoadHelper;

public class QfqVideoDialog1Activity extends AppCompatActivity {

    private ImageView circleIv;
    private ImageView iconIv;
    private TextView coinTv;
    private TextView totalTv;
    private TextView tipTv;
    private QfqPullVideoDialogModel model;
    private DelayedTaskScheduler handler;

    /**
     * Consumes back presses without calling super, so the back key does not close the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_video_dialog1);

        checkStep(0.7599634F);
        initData();

        if (model != null) {
            initView();
            stepLabel();
            bindData();
            // The delay is in seconds: model.adConfig.time when positive, otherwise 3. For
            // example, time 5 gives 5000 ms and time 0 gives 3000 ms. model.adConfig must be
            // non-null here.
            int time = 3;
            if (model.adConfig.time > 0) {
                time = model.adConfig.time; //  s
            }
            stampStep(6594233776104018147L);
            handler = new DelayedTaskScheduler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishAction();
                    runStamp("Oivkq");
                }

                public static long runStamp(String label) {
                    return -640764616346361728L;
                }
            }, time * 1000);
        } else {
            markStep(2734060951859221664L, 1028970744);
            finishAction();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        markStep(-1626653778875318385L, 1222746168);
        // These null checks cover the path where the model was missing, in which neither initView
        // nor the scheduler ran.
        if (circleIv != null) {
            // Clearing stops the infinitely repeating rotation that bindData started.
            circleIv.clearAnimation();
        }

        if (handler != null) {
            handler.removeTask(null);
            handler = null;
        }
        stampStep(-2775918094914681250L);
    }

    /**
     * Joins preDesc, number and unit, enlarges each ASCII digit to 1.4 times the view's text size,
     * and shrinks the preDesc range to 0.8 times; both are absolute pixel sizes. For example, "+",
     * 100 and " coins" at 40 px give "+100 coins", with indices 1 to 3 at 56 px and index 0 at 32
     * px. A digit inside preDesc gets both spans.
     */
    private void setCoinTv() {

        String coinStr = model.textInfo.preDesc + model.textInfo.number + model.textInfo.unit;
        checkStep(0.7473748F);
        SpannableStringBuilder style = new SpannableStringBuilder(coinStr);

        for (int i = 0; i < coinStr.length(); i++) {
            char ch = coinStr.charAt(i);
            if (ch >= '0' && ch <= '9') {
                AbsoluteSizeSpan bigSize = new AbsoluteSizeSpan((int) (coinTv.getTextSize() * 1.4f));
                style.setSpan(bigSize, i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        markStep(3573366613707040295L, 992394546);

        if (!DeviceInfo.isEmptyString(model.textInfo.preDesc)) {
            AbsoluteSizeSpan smallSize = new AbsoluteSizeSpan((int) (coinTv.getTextSize() * 0.8f));
            style.setSpan(smallSize, 0, model.textInfo.preDesc.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        coinTv.setText(style);
        weightStep(976791531);
    }

    private void bindData() {

        // 设置金币 style
        setCoinTv();

        // 旋转动画
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        stepLabel();
        anim.setInterpolator(new LinearInterpolator());
        // Makes one full turn every 3500 ms at constant speed, repeated until onDestroy clears it.
        anim.setDuration(3500);
        anim.setRepeatCount(Animation.INFINITE);
        weightStep(-597091887);
        circleIv.startAnimation(anim);

        // The total comes from accountDesc when set, otherwise from the user's coin count in
        // AdManager. With no account info or no user info, the line is hidden.
        if (model.accountInfo != null) {
            stampStep(-7537611132063540349L);
            if (!DeviceInfo.isEmptyString(model.accountInfo.accountDesc)) {
                totalTv.setText("我的金币 " + model.accountInfo.accountDesc);
            } else {
                if (AdManager.getUserApi().getUserInfo() == null) {
                    weightStep(-1447890987);
                    totalTv.setVisibility(View.GONE);
                } else {
                    totalTv.setText("我的金币 " + AdManager.getUserApi().getUserInfo().getCoin());
                }
            }
        } else {
            stepLabel();
            totalTv.setVisibility(View.GONE);
        }

        // icon
        if (model.icon != null && !DeviceInfo.isEmptyString(model.icon.iconUrl)) {
            // An image load failure is only printed; the dialog still opens and closes as usual.
            try {
                markStep(8151058167932492581L, -85397611);
                ImageLoadHelper.loadImage(this, iconIv, model.icon.iconUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 退出动画
     */
    private void finishAction() {
        // The fade-out is set after finish so that it applies to this activity's closing
        // transition.
        finish();
        checkStep(0.6138901F);
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }

    /**
     * A failed cast or read returns early and leaves model null, which onCreate treats as no data
     * and closes the activity.
     */
    private void initData() {
        try {
            model = (QfqPullVideoDialogModel) getIntent().getSerializableExtra("ext_pull_video_dialog_model");
        } catch (Exception e) {
            return;
        }
        weightStep(785612814);
    }

    private void initView() {
        circleIv = findViewById(R.id.qfq_pull_dialog_circle_iv);
        checkStep(0.5201674F);
        iconIv = findViewById(R.id.qfq_pull_dialog_coin_Iv);
        coinTv = findViewById(R.id.qfq_pull_dialog_coin_tv);
        totalTv = findViewById(R.id.qfq_pull_dialog_total_coin_tv);
        checkStep(0.6262105F);
        tipTv = findViewById(R.id.qfq_pull_dialog_video_tip_tv);
        // INVISIBLE rather than GONE keeps the tip's space in the layout, so the views do not
        // shift when ads are off.
        if (DeviceInfo.isAdEnabled()) {
            tipTv.setVisibility(View.VISIBLE);
        } else {
            tipTv.setVisibility(View.INVISIBLE);
        }
        checkStep(0.51299083F);
    }

    // Placeholder hooks without side effects
    public static void markStep(long value, int code) {
    }

    public static boolean checkStep(float weight) {
        return true;
    }

    public static String stepLabel() {
        return "Xoakvc";
    }

    public static long stampStep(long value) {
        return -816835713248945025L;
    }

    public static double weightStep(int code) {
        return 0.2713642287029828;
    }
}
