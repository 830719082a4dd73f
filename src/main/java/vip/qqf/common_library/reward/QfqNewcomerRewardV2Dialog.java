/*
 * Shows a newcomer reward popup that plays an ad video and, once the video is watched to the end,
 * asks the server for a first award and hands the coin amount to the reward dialog. On creation it
 * shows an ad straight away, then either lets the user leave at once (forced mode) or runs a
 * five-second countdown that starts the video by itself. Both the button and the countdown reach
 * showNewcomerAd through the A/B config request, and onVideoFinished decides whether to call the
 * award endpoint. setCanBack keeps the back key and the close icon in step.
 */
package vip.qqf.common_library.reward;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import java.util.Locale;
import java.util.Map;

import ran7.bt7.ehstxckxy.ab.ABTestConfig;
import ran7.bt7.ehstxckxy.ad.QfqAdLoaderUtil;
import ran7.bt7.ehstxckxy.util.QfqHttpUtil;

import app.reward.sdk.tool.activity.base.QfqBaseActivity;

import app.withdraw.WithdrawManager;

import app.tracking.ActionNavigator;

import app.renbezo.ToastUtils;
import app.renbezo.AdLoader;
import app.renbezo.AccessibilityHelper;
import app.abtest.AbTestManager;
import renbezo.base.core.callback.AdCallbacks;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;

/**
 * 新人弹窗
 */
public class QfqNewcomerRewardV2Dialog extends QfqBaseActivity {
    /**
     * Slot codes used when the A/B config gives none; forced mode always uses the reward code.
     */
    private static final String REWARD_VIDEO_CODE = "np_reward";
    private static final String FULLSCREEN_VIDEO_CODE = "np_fullscreen";
    /**
     * Bound to the looper of the creating thread and used only for the delayed enableBack.
     */
    private final Handler mHandler = new Handler(Looper.myLooper());
    private TextView tvTips;
    private ImageView ivClose;
    private View rlLoading;
    private CountDownTimer mTimer;
    /**
     * When false, back presses are swallowed, and setCanBack also hides the close icon, so both
     * exits are blocked together.
     */
    private boolean canBack;
    /**
     * Read from the intent extra in onCreate; when true the countdown is skipped and the ad is
     * pinned to the reward video code.
     */
    public boolean forceNewcomerReward = false;

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources turn off the exit transition, so the popup vanishes at once.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        if (canBack) super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            forceNewcomerReward = intent.getBooleanExtra("forceNewcomerReward", false);
        }
        ActionNavigator.setStatusBar(this, false, "#B3000000", true);
        setContentView(R.layout.activity_qfq_newcomer_reward_v2);

        // With showAd true the ad is only shown, so no callback is passed and its result is not
        // watched.
        loadOrCacheVideo(true, null);

        statistics("新人弹窗展示");

        tvTips = findViewById(R.id.tv_tips);
        ivClose = findViewById(R.id.iv_close);
        rlLoading = findViewById(R.id.rl_loading);

        QfqFunctionUtil.setClickEvent(ivClose, () -> {
            onCloseClicked();
        });

        AccessibilityHelper.installAccessibilityDelegate(findViewById(R.id.tv_get_reward));
        QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_get_reward), () -> {
            onGetRewardClicked();
        });

        // Forced mode lets the user leave at once; otherwise the video starts on its own after
        // five seconds.
        if (forceNewcomerReward) {
            setCanBack(true);
            tvTips.setVisibility(View.INVISIBLE);
        } else {
            mTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Adding one rounds the seconds up: 4990 ms shows 5 and 990 ms shows 1, so the
                    // label never reads 0.
                    tvTips.setText(String.format(Locale.getDefault(), "（%ds后自动打开）", millisUntilFinished / 1000 + 1));
                }

                @Override
                public void onFinish() {
                    statistics("新人弹窗按钮自动点");
                    loadVideo();
                }
            };
            mTimer.start();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onFinish from starting a video after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    private void loadOrCacheVideo(boolean showAd, AdCallbacks callback) {
        AbTestManager.requestConfig((config) -> showNewcomerAd(showAd, callback, config));
    }

    private void statistics(String event) {
        if (TextUtils.isEmpty(event)) return;

        QfqStatistics.create("np_dlg_n")
                .params("np_even_n", event)
                .send();
    }

    /**
     * 点击获取奖励
     */
    private void onGetRewardClicked() {
        // Ignores taps while a video request is in flight, so a double tap cannot start a second
        // load.
        if (loadingVideo) return;
        statistics("新人弹窗按钮点击");

        loadVideo();
    }

    private boolean loadingVideo;

    private void loadVideo() {
        loadingVideo = true;

        // Stops the countdown so it cannot call loadVideo a second time, and hides its tip text.
        if (mTimer != null) {
            mTimer.cancel();
            tvTips.setVisibility(View.INVISIBLE);
        }
        // The back key and close icon return after three seconds, whether or not the ad has
        // reported back.
        mHandler.postDelayed(this::enableBack, 3000);

        AdCallbacks callback = this::onVideoFinished;
        loadOrCacheVideo(false, callback);
    }

    private void enableBack() {
        setCanBack(true);
    }

    /**
     * 关闭按钮点击
     */
    private void onCloseClicked() {
        statistics("关闭按钮点击");

        // The check-in dialog opens only when no video is loading and the intent extras ask for
        // it; the popup finishes either way.
        if (!loadingVideo && needOpenSignInDialog()) {
            WithdrawManager.startIntentSafely(this, new Intent(this, QfqCheckInRewardV2Dialog.class));
        }
        finish();
    }

    /**
     * 新人广告加载实现方法
     */
    private void showNewcomerAd(boolean showAd, AdCallbacks callback, @Nullable ABTestConfig config) {
        // 配置格式为 "广告类型,广告位"，4 为激励视频
        int type = 5;
        // Defaults are type 5 with the fullscreen code. A config value of "4,slot" gives type 4
        // and code "slot". A value without exactly one comma keeps both defaults, and a
        // non-numeric type keeps 5 but still takes the code.
        String code = FULLSCREEN_VIDEO_CODE;
        if (config != null) {
            String np_ad = config.getNewcomerAdCode();
            if (!TextUtils.isEmpty(np_ad)) {
                String[] split1 = np_ad.split(",");
                if (split1.length == 2) {
                    try {
                        type = Integer.parseInt(split1[0]);
                    } catch (Exception ignored) {
                    }
                    code = split1[1];
                }
            }
        }
        // Forced mode overrides any config with type 4 and the reward video code.
        if (forceNewcomerReward) {
            type = 4;
            code = REWARD_VIDEO_CODE;
        }
        // With showAd, type 4 goes to showVideo and any other type to showFullscreen; otherwise
        // the loader utility loads the ad with the callback, so completion can be acted on.
        if (showAd) {
            if (type == 4) {
                AdLoader.showVideo(this, code);
            } else {
                AdLoader.showFullscreen(this, code);
            }
        } else {
            QfqAdLoaderUtil.loadVideoAdSimple(this, type, code, callback);
        }
    }

    /**
     * 视频广告关闭回调
     */
    private void onVideoFinished(boolean completedVideo, String clickUrl) {
        // Clears the in-flight flag so the button works again. A completed video locks both exits
        // and shows the loading view while the award request runs; a skipped video just restores
        // the exits.
        loadingVideo = false;
        if (completedVideo) {
            setCanBack(false);
            rlLoading.setVisibility(View.VISIBLE);
            navToRewardDialog();
        } else {
            setCanBack(true);
        }
    }

    /**
     * 调用接口，判断是否触发奖励
     */
    private void navToRewardDialog() {
        // Posts to the first-award endpoint; onFinish hides the loading view and restores the
        // exits after either success or failure.
        String baseUrl = WithdrawManager.getBaseUrl();
        QfqHttpUtil.post(baseUrl, "api/hong-bao-withdraw/first-award")
                .execute(new QfqHttpUtil.HttpCallback<Map<String, Double>>(Map.class) {
                    @Override
                    public void onFailure(String errMsg) {
                        super.onFailure(errMsg);
                        if (!TextUtils.isEmpty(errMsg)) ToastUtils.showShortToast(QfqNewcomerRewardV2Dialog.this, errMsg);
                    }

                    @Override
                    public void onFinish(boolean isSuccess) {
                        rlLoading.setVisibility(View.GONE);
                        setCanBack(true);
                        super.onFinish(isSuccess);
                    }

                    @Override
                    public void onSuccess(Map<String, Double> data) {
                        super.onSuccess(data);
                        // The award is read from the "coin" key and truncated to int, so 12.8
                        // becomes 12; with no coin key the popup stays open.
                        Double value = data.get("coin");
                        if (value == null) return;
                        QfqRewardV2Dialog.open(QfqNewcomerRewardV2Dialog.this, value.intValue(), "np_award_feed", needOpenSignInDialog(), true);
                        // The first-award flag is stored only after the reward dialog has been
                        // opened, and then this popup closes.
                        MMKV.defaultMMKV().encode("IS_FIRST_AWARD", true);
                        QfqNewcomerRewardV2Dialog.this.finish();
                    }
                });
    }

    /**
     * 是否需要打开签到弹窗
     */
    private boolean needOpenSignInDialog() {
        // Both extras default to true, so with no extras the result is false; it is true only when
        // "hasSignAward" is false and "isSupportSign" is true or absent.
        Intent intent = getIntent();
        boolean needOpen = false;
        if (intent != null) {
            boolean hasSignAward = intent.getBooleanExtra("hasSignAward", true);
            needOpen = !hasSignAward && intent.getBooleanExtra("isSupportSign", true);
        }
        return needOpen;
    }

    private void setCanBack(boolean canBack) {
        this.canBack = canBack;
        // The close icon is shown exactly when back is allowed and removed from layout otherwise.
        if (ivClose != null) ivClose.setVisibility(this.canBack ? View.VISIBLE : View.GONE);
    }
}
