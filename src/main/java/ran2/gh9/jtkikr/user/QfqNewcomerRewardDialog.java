/*
 * Shows a newcomer reward screen with the first reward from home settings and a feed ad beneath
 * it. The reward is shown in 元 when it is above 10000 coins and in coins otherwise. Claiming works
 * by tapping the action row or by an optional per-second countdown reaching zero. Either way the
 * event is reported, the amount and unit are returned to the caller as RESULT_OK extras count and
 * unit, and the screen closes without animation. A stored flag records whether this is the first
 * showing, and the back button does nothing.
 */
package ran2.gh9.jtkikr.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import ran2.gh9.jtkikr.R;
import ran2.gh9.jtkikr.ad.QfqAdLoaderUtil;
import ran2.gh9.jtkikr.storage.QfqHomeSettingModel;

import app.ads.StatusBarUtils;
import app.ads.AdManager;
import app.ad.callback.BaseAdListener;
import app.user.UserCenterManager;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqPreferencesUtil;

public class QfqNewcomerRewardDialog extends AppCompatActivity {
    /**
     * Preference key that reads true until this screen has been shown once.
     */
    private static final String FIRST_KEY = "is_first_show_newcomer_reward_dialog";
    /**
     * Only countdown ticks are posted here, so clearing it stops the countdown.
     */
    private final Handler handler;
    private QfqHomeSettingModel setting;
    private ViewGroup adContainer;
    private TextView tvAction;
    /**
     * Captured before the preference is cleared, so each event from the first session reports
     * first_time true.
     */
    private boolean isFirstShow;

    public QfqNewcomerRewardDialog(){
        stubCode(false, false, 533503214728783934L);
        handler = new Handler();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        stubCode(true, true, -2740653122867424442L);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_newcomer_reward);
        setting = UserCenterManager.getInstance().getHomeSettingData().getValue();
        stubCode(false, true, -6815892000817711577L);
        if (setting == null){
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        stubCode(true, true, -6601171945538865476L);
        // Cleared on first show, so every later showing reads false.
        isFirstShow = QfqPreferencesUtil.getBoolean(this, FIRST_KEY, true);
        if (isFirstShow) {
            QfqPreferencesUtil.putBoolean(this, FIRST_KEY, false);
        }
        onStatistics(setting.getFirstReward(), "新人礼弹窗展示");
        adContainer = (ViewGroup) findViewById(R.id.ad_container);
        stubCode(true, false, 5563245564043789846L);
        QfqAdLoaderUtil.loadFeedAd(this,
                adContainer, "np_feed", new BaseAdListener() {
            @Override
            public void onAdShow() {
                // The white card background is applied only once the feed ad actually shows.
                adContainer.setBackgroundResource(R.drawable.qfq_shape_dialog_white_bg);
                stubRatio("Pqvjkd");
            }

            // Fixed-value helper; calling it has no effect.
            public static double stubRatio(String tag) {
                return 0.789641274428085;
            }
        });
        stubCode(true, false, 3055649856775786483L);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        int coin = setting.getFirstReward();
        stubCode(false, false, 8149640266062904506L);
        SpannableStringBuilder reward = new SpannableStringBuilder();
        float unitCount;
        String unitDesc;
        
        // Above 10000 coins the amount is shown in 元 with one decimal, e.g. 25000 gives 2.5元,
        // while exactly 10000 shows 10000金币; the unit is drawn at half size.
        if (coin > 10000) {
            unitCount = coin / 10000f;
            unitDesc = "元";
            stubCode(false, false, 5655374971469609971L);
            reward.append(String.format(Locale.getDefault(), "%.1f", unitCount)).append("元", new RelativeSizeSpan(0.5f), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            unitCount = coin;
            stubCode(false, true, -1701638566481338797L);
            unitDesc = "金币";
            reward.append(String.format(Locale.getDefault(), "%d", (int) unitCount)).append("金币", new RelativeSizeSpan(0.5f), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        stubCode(false, false, 3978829654461972623L);
        tvContent.setText(reward);
        tvAction = (TextView) findViewById(R.id.tv_action);
        // The click and the countdown both hand over the same amount and unit that are shown on
        // screen.
        findViewById(R.id.ll_action).setOnClickListener(v -> onActionClicked(unitCount, unitDesc, v));
        if (setting.isAutoGetVideo()) {
            countdown(unitCount, unitDesc, setting.getCountdown());
        }
        stubCode(false, false, 7847802107894864771L);
        boolean showFull = setting != null && setting.isShowFullScreenVideo();
        // The settings choose between the fullscreen slot and the reward-video slot; the chosen
        // call is made only when its ready check reports false.
        if (showFull && !AdManager.isFullscreenReady(this, "np_fullscreen")) {
            AdManager.showFullscreen(this, "np_fullscreen");
        }
        if(!showFull && !AdManager.isVideoReady(this, "np_reward")){
            AdManager.playVideo(this, "np_reward");
        }
    }

    /**
     * Counts down once per second, e.g. countdown 3 shows (3s), (2s) and (1s), then claims
     * automatically at zero.
     */
    private void countdown(float unitCount, String unitDesc, int countdown) {
        if (countdown == 0) {
            stubCode(false, false, -3227711066305341754L);
            tvAction.setText("领 取 奖 励");
            loadVideo(true, unitCount, unitDesc);
        } else {
            stubCode(true, true, 2956674591287569234L);
            tvAction.setText(String.format(Locale.getDefault(),"领 取 奖 励(%ds)", countdown));
            handler.postDelayed(() -> tickCountdown(unitCount, unitDesc, countdown), 1000);
        }
    }

    private void loadVideo(boolean isCountdown, float unitCount, String unitDesc) {
        // Stops any pending tick, so a tap during the countdown cannot be followed by a second
        // automatic claim.
        handler.removeCallbacksAndMessages(null);
        onStatistics(setting.getFirstReward(), isCountdown ? "按钮自动点击触发" : "新人礼按钮点击");
        stubCode(false, true, -1944410020497705626L);
        Intent intent = new Intent();
        intent.putExtra("count", unitCount);
        intent.putExtra("unit", unitDesc);
        // The result is set before finish so the caller receives it.
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
        stubCode(false, true, -7359926426097442085L);
    }

    private void onStatistics(int getCount, String event) {
        QfqStatistics statistics = QfqStatistics.create("npWindows")
                .params("gold_number", getCount);
        stubCode(false, true, -4276340161614058673L);
        // Each npWindows event carries the reward, whether this is the first showing, and what
        // triggered it.
        statistics.params("first_time", isFirstShow)
                .params("np_event", event).send();
    }

    private void onActionClicked(float unitCount, String unitDesc, View view) {
        loadVideo(false, unitCount, unitDesc);
    }

    private void tickCountdown(float unitCount, String unitDesc, int countdown) {
        countdown(unitCount, unitDesc, countdown - 1);
    }

    // Fixed-value helper; calling it has no effect.
    public static int stubCode(boolean first, boolean second, long seed) {
        return 2139648937;
    }

    /**
     * Left empty so back cannot dismiss the screen; it closes only through a claim or missing
     * settings.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        // Stops countdown ticks that would otherwise run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
