/*
 * Shows a check-in reward screen whose main button plays a rewarded video ad; when the ad succeeds
 * and a 3-second delay passes, it posts the ad id to the sign-award endpoint, opens
 * QfqRewardV2Dialog with the returned coin count and finishes. The canBack flag gates both the
 * back key and the close icon's visibility. It starts false and is switched on by timeouts, a
 * failed ad, request completion, or at once in one configuration. Pending delayed actions share
 * one Handler, and every new schedule clears the earlier ones, so only the latest delayed action
 * runs.
 */
package vip.qqf.common_library.reward;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;

import ran7.bt7.ehstxckxy.ad.QfqAdLoaderUtil;
import ran7.bt7.ehstxckxy.sdk.QfqManager;
import ran7.bt7.ehstxckxy.util.QfqHttpUtil;

import app.reward.sdk.tool.activity.base.QfqBaseActivity;

import app.withdraw.WithdrawManager;



import app.tracking.ActionNavigator;
import app.renbezo.SettingsNavigator;

import app.renbezo.ToastUtils;
import app.renbezo.AdLoader;
import app.renbezo.AccessibilityHelper;
import renbezo.base.core.callback.AdCallbacks;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;
import vip.qqf.common_library.push.NotificationPermissionDialog;

public class QfqCheckInRewardV2Dialog extends QfqBaseActivity {
    private CountDownTimer mTimer;
    private boolean loadingVideo;
    private boolean canBack;

    private ImageView ivClose;
    private TextView tvTips;
    private View rlLoading;

    private final static String REWARD_VIDEO_CODE = "checkin_RP_reward";
    private final static String CLOSE_VIDEO_CODE = "checkin_close_fullscreen";

    /**
     * Shared by onCreate, loadVideo and onRewardVideoResult; because loadVideo and
     * onRewardVideoResult clear the queue before posting, posting the reward delay drops the
     * back-enabling timeout, and starting a video drops onCreate's timeout.
     */
    private final Handler mHandler = new Handler(Looper.myLooper());

    /**
     * Runs from the 3-second post in onRewardVideoResult and only forwards the ad id to the reward
     * request.
     */
    private void navToRewardAfterDelay(String adId) {
        navToRewardDialog(adId);
    }

    /**
     * Sets loadingVideo so repeated taps are ignored until onRewardVideoResult clears it; the
     * non-reward path is followed by finish, so nothing clears it there.
     */
    private void loadVideo(boolean reward) {
        loadingVideo = true;
        // Stops the auto-open countdown so a manual tap and the timer's onFinish cannot both start
        // a video, and hides its tip text.
        if (mTimer != null) {
            mTimer.cancel();
            tvTips.setVisibility(View.INVISIBLE);
        }

        String code;
        int adType;
        AdCallbacks callback;
        if (reward) {
            callback = (success, adId) -> onRewardVideoResult(success, adId);
            code = REWARD_VIDEO_CODE;
            // 激励视频
            adType = 4;

            // 超时后允许返回
            mHandler.removeCallbacksAndMessages(null);
            // Clearing first removes onCreate's pending timeout or an earlier reward delay; if no
            // success arrives within 3 seconds, the close icon and back key become available.
            mHandler.postDelayed(() -> enableBackDelayed(), 3000);
        } else {
            // The close-time ad's result is not observed because onCloseClicked finishes the
            // activity right after starting it.
            callback = null;
            code = CLOSE_VIDEO_CODE;
            // 全屏视频
            adType = 5;
        }

        QfqAdLoaderUtil.loadVideoAdSimple(this, adType, code, callback);
    }

    /**
     * On success, hides the close icon, shows the loading overlay and waits 3 seconds before
     * requesting the reward; on failure, re-enables back. In both cases loadingVideo is cleared so
     * the button works again.
     */
    private void onRewardVideoResult(boolean success, String adId) {
        if (success) {
            setCanBack(false);
            rlLoading.setVisibility(View.VISIBLE);

            // 延迟请求奖励
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(() -> {
                navToRewardAfterDelay(adId);
            }, 3000);
        } else {
            setCanBack(true);
        }

        loadingVideo = false;
    }

    /**
     * The response is parsed as a raw Map, and "coin" is read as a Double; for example {"coin":
     * 120.7} opens the reward dialog with 120, because intValue truncates. A missing coin returns
     * without finishing, and onFinish then still restores the screen.
     */
    private void navToRewardDialog(String adId) {
        QfqHttpUtil util = QfqHttpUtil.post(WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/sign-award");
        util.addParam("adcode", adId);
        util.execute(new QfqHttpUtil.HttpCallback<Map<String, Double>>((Type) Map.class) {
                    @Override
                    public void onSuccess(Map<String, Double> model) {
                        super.onSuccess(model);
                        Double goldCoin = model.get("coin");
                        if (goldCoin == null) {
                            return;
                        }
                        QfqRewardV2Dialog.open(
                                QfqCheckInRewardV2Dialog.this, goldCoin.intValue(), "checkin_multiple_feed", false, false);

                        WithdrawManager.setShown(true);
                        QfqCheckInRewardV2Dialog.this.finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showShortToast(QfqCheckInRewardV2Dialog.this, msg);
                        }
                    }

                    @Override
                    public void onFinish(boolean success) {
                        // Hides the overlay and re-enables back for either outcome, so a failed or
                        // coin-less response does not leave the screen without a way out.
                        rlLoading.setVisibility(View.GONE);
                        setCanBack(true);
                        super.onFinish(success);
                    }
                });
    }

    /**
     * Keeps the flag read by onBackPressed and the close icon's visibility in step.
     */
    private void setCanBack(boolean canBack) {
        this.canBack = canBack;
        if (ivClose != null) {
            ivClose.setVisibility(canBack ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Empty actions send no event; every other action is sent under the "sign_dlg_n" event.
     */
    private void statistics(String action) {
        if (!TextUtils.isEmpty(action)) {
            QfqStatistics.create("sign_dlg_n")
                    .params("sign_even_n", action)
                    .send();
        }
    }

    private void onGetRewardClicked() {
        if (loadingVideo) {
            return;
        }
        // This statistics call only runs when no video is loading, so ignored taps are not
        // counted.
        statistics("签到弹窗按钮点击");
        loadVideo(true);
    }

    /**
     * The guide, the close ad and the notification prompt are all started before finish(), while
     * this activity can still launch them.
     */
    private void onCloseClicked() {
        statistics("关闭按钮点击");
        WithdrawManager.showGuideIfNeeded(this);
        loadVideo(false);
        if (!SettingsNavigator.isNotificationEnabled(this)) {
            NotificationPermissionDialog.show(this);
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionNavigator.setStatusBar(this, false, "#B3000000", true);
        setContentView(R.layout.activity_qfq_check_in_reward_v2);
        statistics("签到弹窗展示");
        AdLoader.showVideo(this, REWARD_VIDEO_CODE);

        ivClose = findViewById(R.id.iv_close);
        tvTips = findViewById(R.id.tv_tips);
        rlLoading = findViewById(R.id.rl_loading);

        // The close listener is attached at once; only the icon's visibility, set through
        // setCanBack, controls when it can be tapped.
        QfqFunctionUtil.setClickEvent(ivClose, this::onCloseClicked);

        View vRandomReward = findViewById(R.id.iv_get_reward);
        AccessibilityHelper.installAccessibilityDelegate(vRandomReward);

        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_get_reward), this::onGetRewardClicked);

        // Only the "vip.qqf.walk" package gets the countdown-or-immediate branch; every other
        // package enables back after 3 seconds.
        String appPkgName = QfqManager.getInstance().getAppConfig().getPackageName();
        if ("vip.qqf.walk".equals(appPkgName)) {
            // 未开启通知权限时，倒计时结束后自动打开视频
            if (!SettingsNavigator.isNotificationEnabled(this) && !TextUtils.equals("0", String.valueOf(ActionNavigator.getTurn()))) {
                // This path never enables back by itself: back is enabled only by loadVideo's
                // 3-second timeout after the auto or manual start.
                mTimer = new CountDownTimer(5000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The +1 offsets integer division; a tick at about 4999 ms shows 4 + 1 =
                        // 5, and one at 999 ms shows 1.
                        tvTips.setText(String.format(Locale.getDefault(), "（%ds后自动打开）", (millisUntilFinished / 1000 + 1)));
                    }

                    @Override
                    public void onFinish() {
                        statistics("签到弹窗按钮自动点击");
                        loadVideo(true);
                    }
                };

                mTimer.start();
            } else {
                setCanBack(true);
            }
        } else {
            mHandler.postDelayed(this::enableBackOnTimeout, 3000);
        }
    }

    /**
     * Posted from onCreate for packages other than the walk app.
     */
    private void enableBackOnTimeout() {
        setCanBack(true);
    }

    /**
     * Posted from loadVideo(true) as the no-result timeout.
     */
    private void enableBackDelayed() {
        setCanBack(true);
    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish so every exit path, including the one from the reward
        // callback, runs without a transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back presses are swallowed while canBack is false; when back is allowed, it shows the
        // guide like the close icon but plays no close ad.
        if (canBack) {
            WithdrawManager.showGuideIfNeeded(this);
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops a pending onFinish from calling loadVideo after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }
}
