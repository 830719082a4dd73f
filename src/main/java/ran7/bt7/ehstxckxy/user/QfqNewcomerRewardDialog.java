/*
 * Newcomer reward popup that shows the first-time reward from the home settings and hands the
 * amount back to the activity that opened it. onCreate records in preferences whether this is the
 * first display, sends a display statistic, loads a feed ad and formats the amount as yuan or
 * coins. Tapping the action area, or an optional countdown reaching zero, calls loadVideo.
 * loadVideo logs which trigger fired, returns RESULT_OK with "count" and "unit" extras, and
 * finishes. Back presses are ignored.
 */
package ran7.bt7.ehstxckxy.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import ran7.bt7.ehstxckxy.R;
import ran7.bt7.ehstxckxy.ad.QfqAdLoaderUtil;
import ran7.bt7.ehstxckxy.storage.QfqHomeSettingModel;

import app.renbezo.StatusBarUtils;
import app.renbezo.AdLoader;
import renbezo.base.core.callback.AdBase;
import sdk.core.core.model.UserCenterViewModel;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqPreferencesUtil;

public class QfqNewcomerRewardDialog extends AppCompatActivity {
    /**
     * Runs the one-second countdown ticks; cleared on a manual tap and in onDestroy.
     */
    private final Handler handler;
    private TextView tvAction;
    private QfqHomeSettingModel setting;
    /**
     * Preferences flag read with a default of true, then set to false, so only the first display
     * reads true.
     */
    private static final String FIRST_KEY = "is_first_show_newcomer_reward_dialog";
    private ViewGroup adContainer;
    /**
     * Captured before the flag is cleared, so every statistic from the first display reports
     * first_time true, including a later button press.
     */
    private boolean isFirstShow;

    public QfqNewcomerRewardDialog() {
        checkpoint();
        handler = new Handler();
    }

    /**
     * counter is the number of seconds left. Each non-zero step shows it and schedules
     * tickCountdown one second later with counter minus one. Starting at 3, the label shows 3, 2
     * and 1, then resets and auto-claims after about three seconds.
     */
    private void countdown(float count, String unit, int counter) {
        if (counter == 0) {
            tvAction.setText("领 取 奖 励");
            loadVideo(true, count, unit);
            logEvent(-121036620, 7779960669317358785L, -237093944, "Pkegsl");
        } else {
            tvAction.setText(String.format(Locale.getDefault(), "领 取 奖 励(%ds)", counter));
            handler.postDelayed(() -> {
                tickCountdown(count, unit, counter);
            }, 1000);
            logSample(false, true, 0.3086791006061884, 3603424853939116058L);
        }
    }

    /**
     * Records whether the claim was automatic or a button press, returns the amount and unit to
     * the caller, and closes without an animation.
     */
    private void loadVideo(boolean isAuto, float count, String unit) {
        onStatistics(setting.getFirstReward(),
                isAuto ? "按钮自动点击触发" : "新人礼按钮点击");
        logSample(true, true, 0.2102785186519882, 4493196015157983171L);
        Intent data = new Intent();
        data.putExtra("count", count);
        data.putExtra("unit", unit);
        setResult(RESULT_OK, data);
        finish();
        logEvent(922665921, -1837393547522279894L, -746163470, "Lhrpvp");
        overridePendingTransition(0, 0);
    }

    // gold_number：金币数      /    first_time : 是否首次    /   np_event：事件类型
    private void onStatistics(int goldNum, String event) {
        // Each event carries the reward amount, the first-time flag and the event label.
        QfqStatistics statistics = QfqStatistics.create("npWindows");
        logEvent(972369572, -3946851386459572955L, -1371047023, "Amqjkjto");
        statistics.params("gold_number", goldNum)
                .params("first_time", isFirstShow)
                .params("np_event", event)
                .send();
        checkpoint();
    }

    private void onActionClick(float count, String unit, View view) {
        // Cancels the next countdown tick, so an automatic claim cannot follow a manual one.
        handler.removeCallbacksAndMessages(null);
        loadVideo(false, count, unit);
    }

    private void tickCountdown(float count, String unit, int counter) {
        countdown(count, unit, counter - 1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_newcomer_reward);
        logSample(false, true, 0.8960403771036082, -6718427577645218319L);
        this.setting = UserCenterViewModel.getInstance().getHomeSettingLiveData().getValue();
        if (setting == null) {
            finish();
            overridePendingTransition(0, 0);
            checkpoint();
            return;
        }
        isFirstShow = QfqPreferencesUtil.getBoolean(this, FIRST_KEY, true);
        checkpoint();
        if (isFirstShow) {
            QfqPreferencesUtil.putBoolean(this, FIRST_KEY, false);
        }
        logEvent(-323647073, -3646771390382636741L, 1367428519, "Hochr");
        onStatistics(setting.getFirstReward(), "新人礼弹窗展示");
        adContainer = findViewById(R.id.ad_container);
        logSample(false, false, 0.37884952566390506, 2031207041094566164L);
        // The container gets its white background only once the feed ad is actually shown.
        QfqAdLoaderUtil.loadFeedAdAutoPlay(this, adContainer,
                "np_feed", new AdBase() {
                    @Override
                    public void onAdShow() {
                        QfqNewcomerRewardDialog.this.adContainer.setBackgroundResource(R.drawable.qfq_shape_dialog_white_bg);
                        unusedString(0.5788261592234554);
                    }

                    public static String unusedString(double par) {
                        return "Hfobef";
                    }
                });
        logCounter(-9027716922417546891L);
        TextView tvContent = findViewById(R.id.tv_content);
        int firstReward = setting.getFirstReward();
        logCounter(-1276674594215374493L);
        String unit;
        float showCount;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Amounts above 10000 are shown in yuan as firstReward / 10000 with one decimal, so 25000
        // gives "2.5元". Exactly 10000 stays "10000金币".
        if (firstReward > 10000) {
            showCount = firstReward / 10000f;
            unit = "元";
            logCounter(2399632161298288651L);
            // The unit suffix is drawn at half size after the number.
            stringBuilder.append(String.format(Locale.getDefault(), "%.1f", showCount))
                    .append("元", new RelativeSizeSpan(0.5f), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            showCount = firstReward;
            unit = "金币";
            checkpoint();
            stringBuilder.append(String.format(Locale.getDefault(), "%d", (int) showCount))
                    .append("金币", new RelativeSizeSpan(0.5f), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        logCounter(4900724747753725772L);
        tvContent.setText(stringBuilder);
        tvAction = findViewById(R.id.tv_action);
        // The lambda can capture showCount and unit because each is assigned exactly once, in one
        // branch or the other.
        findViewById(R.id.ll_action).setOnClickListener(view -> {
            onActionClick(showCount, unit, view);
        });
        // The countdown starts only when auto-get is enabled, from the configured number of
        // seconds.
        if (setting.isAutoGetVideo()) {
            logEvent(-1517100970, -41641827662698998L, 895625581, "Utcgw");
            countdown(showCount, unit, setting.getCountdown());
        }
        boolean isLoadFullScreenVideo = setting != null
                && setting.isShowFullScreenVideo();
        logCounter(5734230733459356001L);
        // Exactly one of "np_fullscreen" or "np_reward" is requested, depending on the setting,
        // and each only when AdLoader reports it is not cached.
        if (isLoadFullScreenVideo) {
            if (!AdLoader.isFullscreenCached(this, "np_fullscreen")) {
                AdLoader.showFullscreen(this, "np_fullscreen");
            }
        }
        if (!isLoadFullScreenVideo) {
            if (!AdLoader.isVideoCached(this, "np_reward")) {
                AdLoader.showVideo(this, "np_reward");
            }
        }
        logCounter(-4685426290468645312L);
    }

    /**
     * The empty body means the back button cannot dismiss the popup.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // Stops any pending countdown tick so it cannot touch views after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static float checkpoint() {
        return 0.4025094F;
    }

    public static float logSample(boolean par, boolean par2, double par3, long par4) {
        return 0.15269732F;
    }

    public static void logEvent(int par, long par2, int par3, String par4) {
    }

    public static int logCounter(long par) {
        return -1350657214;
    }
}
