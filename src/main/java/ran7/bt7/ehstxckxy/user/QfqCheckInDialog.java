/*
 * Shows a seven-day check-in dialog as an activity, driven by a home-setting model observed from
 * UserCenterViewModel. onCreate binds the views, starts the rotating broadcast line, requests
 * fresh settings if needed and then observes the settings LiveData; onSettingLoaded stores the
 * model and fillData redraws the day cells, buttons, countdown and ad slots from it. Check-in is
 * allowed only while the countdown is zero and the remaining count is positive (isCheckEnable). A
 * normal check-in posts to Home/Checkin and shows a reward popup whose "double" action plays a
 * rewarded video and then posts Charge/MultipleDo; a red-packet check-in hands off to
 * QfqCheckInPacketDialog. One shared Handler carries the broadcast refresh and the auto-click
 * task, and it is cleared on close and on destroy.
 */
package ran7.bt7.ehstxckxy.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.tencent.mmkv.MMKV;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import ran7.bt7.ehstxckxy.R;
import ran7.bt7.ehstxckxy.ad.QfqAdLoaderUtil;
import ran7.bt7.ehstxckxy.storage.QfqHomeSettingModel;
import ran7.bt7.ehstxckxy.util.QfqHttpUtil;

import lib.ui.kit.tool.view.round.widget.GeneralRoundFrameLayout;

import adsdk.core.ad.api.AdManager;
import app.renbezo.AdLoader;
import app.renbezo.DisplayUtil;
import app.renbezo.StatusBarUtils;
import app.renbezo.TimeFormatter;
import app.renbezo.ToastUtils;
import app.tracking.ApiResponses;
import renbezo.base.core.callback.AdCallbacks;
import renbezo.base.core.callback.PopWindowParam;
import sdk.core.core.model.ApiConfig;
import sdk.core.core.model.UserCenterViewModel;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qqf.common.utils.QfqStringUtil;

public class QfqCheckInDialog extends AppCompatActivity {
    /**
     * Ad code used for the reward popup after a normal check-in, for the feed preload in fillData,
     * and for the feed reload after the doubling video.
     */
    private final String feedAdCode = "checkin_direct_feed";
    /**
     * Rewarded-video code that onNormalCheckIn preloads and that showVideo plays when the user
     * asks to double the reward.
     */
    private final String videoCode = "checkin_multiple_reward";
    //信息流广告布局
    private GeneralRoundFrameLayout ad_container;
    private QfqHomeSettingModel value;
    private TextView broastTv;
    /**
     * Seconds until the next broadcast refresh, redrawn on each randomBroast call as a value from
     * 2 to 5.
     */
    private int mNextDelay = 0;
    private ImageButton iv_close;
    private ImageView[] dayIvArr;
    private TextView[] dayBottomTvArr;
    private ImageButton btn_red_packet;
    private Button btn_normal;
    private LottieAnimationView[] dayLvArr;
    private CountDownTimer countDownTimer;
    private TextView nextCheckInInfoTv;
    /**
     * Created on the activity's thread, so posted runnables run on the UI thread and may touch
     * views directly.
     */
    private Handler handler = new Handler();
    /**
     * Copied from the settings' isDisplayRPBtn flag; it decides whether the red-packet button is
     * primary and the normal button becomes a secondary text button.
     */
    private boolean mRedPackageCheckEnable;
    /**
     * Pending broadcast refresh, kept so each reschedule can remove the previous one before
     * posting a new one.
     */
    private Runnable mRunnable;
    /**
     * Pending automatic onPacketClicked call; every user action and every fillData pass removes it
     * first so that only one is ever queued.
     */
    private Runnable mClickRunnable;
    /**
     * False until settings known to be current have arrived; the intent can set it up front,
     * otherwise the first observer callback flips it.
     */
    private boolean isLatestData = false;

    /**
     * Pulses a view between 100% and 110% of its size around its centre, each half-cycle taking
     * 500 ms and reversing without end, while its opacity fades between 1.0 and 0.9 in step.
     */
    public static void animScaleIn(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.1f, 1, 1.1f
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);

        //创建一个渐变动画效果
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.9f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatCount(1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setFillAfter(true);

        // Passing true makes both animations share one interpolator, so scale and fade stay in
        // sync.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        // A null view is skipped after the animations are built, so callers may pass an unbound
        // view.
        if (view != null) {
            view.startAnimation(animationSet);
        }
    }

    /**
     * Calls AdLoader.showFeed for the "checkin_feed" code only when AdLoader reports nothing
     * cached for it, so repeat calls skip the request.
     */
    public static void cacheCheckinFeed(Activity context) {
        if (AdLoader.isFeedCached(context, "checkin_feed")) {
            return;
        }
        AdLoader.showFeed(context, "checkin_feed");

    }

    /**
     * Redraws the whole dialog from the current settings model; it is called on each settings
     * update and again when the countdown ends, so every step in it must be safe to repeat.
     */
    private void fillData() {
        if (value == null) {
            return;
        }
        QfqAdLoaderUtil.loadFeedAdAutoPlay(this, ad_container, "checkin_feed", null);

        // The close button shows only when the server flag equals exactly 1; any other value hides
        // it and leaves the buttons as the only way out.
        iv_close.setVisibility(value.getCheckinCloseAble() == 1 ? View.VISIBLE : View.GONE);
        iv_close.setOnClickListener(v -> onCloseClicked(v));
        // Draw order matters little, but the day cells come first so that the buttons and the
        // waiting text are laid over a filled grid.
        updateCoinState(value.getCheckinKeepDays());
        updatePacketBtn();
        updateWaitingState();
        updateNormalBtn();
        // With auto check-in on, the red-packet path is triggered after 5000 ms unless the user
        // acts first; the old task is removed so that repeat fillData calls do not stack several
        // of them.
        if (value.isIsautocheckin()) {
            if (mClickRunnable != null) {
                handler.removeCallbacks(mClickRunnable);
            }
            mClickRunnable = () -> onPacketClicked();
            handler.postDelayed(mClickRunnable, 5000);
        }
        // Logged on every fillData pass, including the one made when the countdown finishes.
        sendStatistics(0, "签到弹窗展示");
        if (!AdLoader.isFeedCached(this, feedAdCode)) {
            AdLoader.showFeed(this, feedAdCode);
        }
    }

    /**
     * Each day array holds seven views with index 0 for day 1, which the day-state loop relies on.
     */
    private void initView() {
        broastTv = findViewById(R.id.broastTv);
        iv_close = findViewById(R.id.iv_close);
        dayIvArr = new ImageView[]{findViewById(R.id.iv_day1_bg), findViewById(R.id.iv_day2_bg), findViewById(R.id.iv_day3_bg), findViewById(R.id.iv_day4_bg), findViewById(R.id.iv_day5_bg), findViewById(R.id.iv_day6_bg), findViewById(R.id.iv_day7_bg)};
        dayLvArr = new LottieAnimationView[]{findViewById(R.id.lv_day1), findViewById(R.id.lv_day2), findViewById(R.id.lv_day3), findViewById(R.id.lv_day4), findViewById(R.id.lv_day5), findViewById(R.id.lv_day6), findViewById(R.id.lv_day7)};
        dayBottomTvArr = new TextView[]{findViewById(R.id.tv_day1_state), findViewById(R.id.tv_day2_state), findViewById(R.id.tv_day3_state), findViewById(R.id.tv_day4_state), findViewById(R.id.tv_day5_state), findViewById(R.id.tv_day6_state), findViewById(R.id.tv_day7_state)};
        nextCheckInInfoTv = findViewById(R.id.tv_check_in_info);
        // Hidden here; updateWaitingState shows it only while check-in is unavailable.
        nextCheckInInfoTv.setVisibility(View.GONE);
        btn_red_packet = findViewById(R.id.btn_red_packet);
        btn_normal = findViewById(R.id.btn_normal);
        ad_container = findViewById(R.id.ad_container);
    }

    /**
     * Posts the multiplier key to Charge/MultipleDo and, on success, shows a reward popup; every
     * other outcome finishes the activity, so the dialog never stays open after a doubling
     * attempt.
     */
    private void multipleDo(String code, String adCode) {
        JSONObject params = new JSONObject();
        try {
            params.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdManager.getInstance().postRequest(ApiConfig.getLoginBaseUrl(), "Charge/MultipleDo", params, new ApiResponses.ApiResponseCallback() {
            // Ignores which popup action was chosen and always closes the dialog.
            private void finishAfterReward(String action) {
                QfqCheckInDialog.this.finish();
            }

            @Override
            public void onErrorResponse(String msg) {
                QfqCheckInDialog.this.finish();
            }

            @Override
            public void onResponse(@Nullable JSONObject json) {
                if (json == null) {
                    QfqCheckInDialog.this.finish();
                    return;
                }
                int status = json.optInt("status");
                JSONObject model = json.optJSONObject("model");
                int checkCoin = 0;
                if (model != null) {
                    checkCoin = model.optInt("coin");
                }

                // A reward is shown only when status is 0, a model is present and its coin is
                // above zero; a coin of 0 or a missing model closes the dialog directly.
                if (status == 0 && model != null && checkCoin > 0) {
                    try {
                        JSONObject ext = json.optJSONObject("ext");
                        Activity activity = QfqCheckInDialog.this;
                        String notificationKey = qfqNotificationName();
                        PopWindowParam rewardDialogConfig = new PopWindowParam();
                        rewardDialogConfig.setTitle("获得奖励");
                        rewardDialogConfig.setRewardCount(checkCoin);
                        rewardDialogConfig.setAdCode(adCode);
                        // Builds the balance line from the response's ext object, e.g. coin 1200
                        // and cash 0.125 give "1200≈0.13元"; if ext or its coin is missing, the
                        // thrown exception reaches the catch below and the dialog closes.
                        rewardDialogConfig.setCoinDesc(String.format("%d≈%.2f元", ext.getInt("coin"), ext.optDouble("cash")));
                        rewardDialogConfig.setVisible(true);
                        rewardDialogConfig.setNoCache(true);
                        // Using the class's simple name as the notification key ties the popup
                        // callback to this dialog.
                        QfqAdLoaderUtil.loadPopWindowWithParam(activity, notificationKey, rewardDialogConfig, this::finishAfterReward);

                    } catch (Exception e) {
                        e.printStackTrace();
                        QfqCheckInDialog.this.finish();
                        return;
                    }
                } else {
                    QfqCheckInDialog.this.finish();
                }
            }
        });

    }

    /**
     * Returns "QfqCheckInDialog", used as the popup key by both reward popups.
     */
    private String qfqNotificationName() {
        return getClass().getSimpleName();
    }

    //随机生成一条获得红包的播报，并在2到5秒后刷新
    private void randomBroast() {
        // The name is six random lowercase letters plus a number from 100 to 998, so the prefix
        // before the amount is always 14 characters long.
        Random rand = new Random();
        String sb = "";
        for (int i = 0; i < 6; i++) {
            sb += (char) (Math.random() * 26 + 'a');
        }
        int numberCode = rand.nextInt(899) + 100;
        // randomNum is an integer from 0 to 99, so the fractional bounds act as whole-number
        // cut-offs: 0–15 gives "6", 16–23 "5.25", 24–32 "4.12", 33–41 "3.88", 42–61 "2.16", 62–70
        // "2.24", 71–80 "1.88" and 81–99 keeps "1".
        int randomNum = rand.nextInt(100);
        String maxNumBro = "1";
        if (randomNum <= 15) {
            maxNumBro = "6";
        } else if (randomNum <= 23.75) {
            maxNumBro = "5.25";
        } else if (randomNum <= 32.5) {
            maxNumBro = "4.12";
        } else if (randomNum <= 41.25) {
            maxNumBro = "3.88";
        } else if (randomNum <= 61.25) {
            maxNumBro = "2.16";
        } else if (randomNum <= 70) {
            maxNumBro = "2.24";
        } else if (randomNum <= 80) {
            maxNumBro = "1.88";
        }
        String content = "趣友" + sb + numberCode + " 获得" + maxNumBro + "元红包";
        SpannableStringBuilder styledText = new SpannableStringBuilder(content);
        // Index 14 is where the amount starts: two leading characters, six letters, three digits
        // and the three-character " 获得" segment; a longer name or number would shift the colour
        // onto the wrong text.
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB821")), 14, 14 + maxNumBro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        broastTv.setText(styledText);
        // nextInt(4) + 2 yields 2 to 5 seconds; the old runnable is removed first so only one
        // refresh loop runs.
        mNextDelay = rand.nextInt(4) + 2;
        if (mRunnable != null) {
            handler.removeCallbacks(mRunnable);
        }
        mRunnable = () -> randomBroast();
        handler.postDelayed(mRunnable, mNextDelay * 1000);
    }

    /**
     * Requires value to be set; the window type is "可签到" only when the countdown is zero,
     * regardless of the remaining count.
     */
    private void sendStatistics(int checkCoin, String checkinEvent) {
        QfqStatistics qfqStat = QfqStatistics.create("checkinWindows")
                .params("checkin_times", value.getCheckinTimes())
                .params("continuous_checkin_days", value.getCheckinKeepDays())
                .params("account_coins", UserCenterViewModel.getInstance().getCoin())
                .params("windows_type", value.getCheckinCountdown() == 0 ? "可签到" : "不可签到");
        // A coin of 0 and an empty event are left out of the event rather than sent as blank
        // parameters.
        if (checkCoin != 0) {
            qfqStat.params("checkin_goldearned_number", checkCoin);
        }
        if (!QfqStringUtil.isStringEmpty(checkinEvent)) {
            qfqStat.params("checkin_event", checkinEvent);
        }
        qfqStat.send();
    }

    /**
     * Looks up the view on each call and returns it so callers can style it further.
     */
    private TextView setTextView(@IdRes int viewId, CharSequence text) {
        TextView textView = findViewById(viewId);
        textView.setText(text);
        return textView;
    }

    /**
     * Plays the rewarded video; only a completed view triggers multipleDo with the doubling key,
     * and the feed code is passed on as the ad code for the follow-up popup.
     */
    private void showVideo(String code, String codeVideo, String codeFeed) {
        QfqAdLoaderUtil.loadRewardedVideoSimple(this, codeVideo, true, false, new AdCallbacks() {

            @Override
            public void onResult(boolean complete, String errorMsg) {
                if (complete) {
                    multipleDo(code, codeFeed);
                }
                // Once the video is over, a feed ad is loaded for the next screen if none is
                // ready.
                if (!AdLoader.isFeedCached(QfqCheckInDialog.this, codeFeed)) {
                    AdLoader.showFeed(QfqCheckInDialog.this, codeFeed);
                }
            }
        });
    }

    /**
     * Colours days 1 through keepCheckDays, capped at seven; e.g. with keepCheckDays 3 and two
     * check-ins left, days 1 and 2 turn grey with "已领取" and day 3 turns green with "可领2次" and a
     * looping animation. Days after keepCheckDays keep their layout look.
     */
    private void updateCheckInStateWithDay(int keepCheckDays) {
        // When no check-ins remain, even the current day falls into the grey branch, so the whole
        // streak reads as claimed.
        boolean over = (value.getCheckinRemain() == 0);
        int dayCount = keepCheckDays;
        if (dayCount > dayBottomTvArr.length) {
            dayCount = dayBottomTvArr.length;
        }
        for (int i = 0; i < dayCount; i++) {
            int day = i + 1;
            boolean isLastDay = (day == 7);
            TextView bottomView = dayBottomTvArr[i];
            if ((day == keepCheckDays) && !over) {
                bottomView.setBackgroundResource(isLastDay ? R.drawable.ten_green_big : R.drawable.tian_green_bottom);
                bottomView.setText("可领" + value.getCheckinRemain() + "次");
                LottieAnimationView lottieView = dayLvArr[i];
                lottieView.setVisibility(View.VISIBLE);
                lottieView.playAnimation();
                lottieView.setRepeatCount(LottieDrawable.INFINITE);
            } else {
                // Day 3 and day 7 have their own grey artwork; the current-day branch leaves the
                // day background unchanged.
                int resId = day == 3 ? R.drawable.five_gray : (isLastDay ? R.drawable.ten_gray : R.drawable.tian_dark);
                dayIvArr[i].setBackgroundResource(resId);
                bottomView.setBackgroundResource(isLastDay ? R.drawable.ten_gray_big : R.drawable.tian_gray_bottom);
                bottomView.setText("已领取");
            }
        }
    }

    /**
     * Fills coin labels only when the list has exactly seven entries; days 3 and 7 keep the text
     * defined in the layout.
     */
    private void updateCoin() {
        if (value.getCheckinCoinList() != null && value.getCheckinCoinList().size() == 7) {
            setTextView(R.id.tv_day1_coin, String.valueOf(value.getCheckinCoinList().get(0)));
            setTextView(R.id.tv_day2_coin, String.valueOf(value.getCheckinCoinList().get(1)));
            setTextView(R.id.tv_day4_coin, String.valueOf(value.getCheckinCoinList().get(3)));
            setTextView(R.id.tv_day5_coin, String.valueOf(value.getCheckinCoinList().get(4)));
            setTextView(R.id.tv_day6_coin, String.valueOf(value.getCheckinCoinList().get(5)));
        }
    }

    /**
     * Guards against a missing model, since both helpers read it without checks.
     */
    private void updateCoinState(int keepCheckDays) {
        if (value == null) {
            return;
        }
        updateCoin();
        updateCheckInStateWithDay(keepCheckDays);
    }

    /**
     * Renders the normal button only when the settings allow it (isIscheckin). Alongside the
     * red-packet button it is a secondary text button, hidden when check-in is unavailable; on its
     * own it is the primary image button, switched to the "more" artwork when check-in is
     * unavailable.
     */
    private void updateNormalBtn() {
        if (value.isIscheckin()) {
            if (mRedPackageCheckEnable) {
                if (!isCheckEnable()) {
                    btn_normal.setVisibility(View.GONE);
                } else {
                    btn_normal.setBackground(null);
                    if (value.getCheckinFromGeneral() > 0) {
                        btn_normal.setText("普通签到(" + value.getCheckinFromGeneral() + "金币)");
                    } else {
                        btn_normal.setText("普通签到");
                    }
                    btn_normal.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams normalBtnLayoutParams = (RelativeLayout.LayoutParams) btn_normal.getLayoutParams();
                    // The 2 dp top margin keeps the text button close under the red-packet button,
                    // while the standalone layout below uses 18 dp.
                    normalBtnLayoutParams.topMargin = DisplayUtil.dpToPx(this, 2.0f);
                    btn_normal.setLayoutParams(normalBtnLayoutParams);
                }
            } else {
                if (!isCheckEnable()) {
                    btn_normal.setBackgroundResource(R.drawable.sign_more_btn);
                } else {
                    animScaleIn(btn_normal);
                    btn_normal.setBackgroundResource(R.drawable.normal_btn);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btn_normal.getLayoutParams();
                layoutParams.topMargin = DisplayUtil.dpToPx(this, 18f);
                btn_normal.setLayoutParams(layoutParams);
                btn_normal.setVisibility(View.VISIBLE);
                // Text is cleared because the standalone button's background artwork carries its
                // label.
                btn_normal.setText(null);
            }

            // The click handler is set on every pass; QfqFunctionUtil wraps the action for the
            // click event.
            QfqFunctionUtil.setClickEvent(btn_normal, () -> onNormalCheckIn());

        } else {
            btn_normal.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a pulsing red-packet button when check-in is available and the "more" artwork when it
     * is not; it is hidden when the setting turns red packets off, though its listener is still
     * attached.
     */
    private void updatePacketBtn() {
        if (mRedPackageCheckEnable) {
            if (!isCheckEnable()) {
                btn_red_packet.setBackgroundResource(R.drawable.sign_more_btn);
            } else {
                animScaleIn(btn_red_packet);
                btn_red_packet.setBackgroundResource(R.drawable.sign_red_btn_bg);
            }
        } else {
            btn_red_packet.setVisibility(View.GONE);
        }
        btn_red_packet.setOnClickListener(v -> onRedPacketClicked(v));
    }

    /**
     * Shows "明日再来吧" when no check-ins remain, otherwise a live countdown; the countdown applies
     * only while check-ins remain but the timer has not reached zero.
     */
    private void updateWaitingState() {
        if (!isCheckEnable()) {
            nextCheckInInfoTv.setVisibility(View.VISIBLE);
            if (value.getCheckinRemain() == 0) {
                nextCheckInInfoTv.setText("明日再来吧");
            } else {
                nextCheckInInfoTv.setText("距离下次签到：" + TimeFormatter.getInstance(getApplicationContext()).formatDuration(value.getCheckinCountdown()));
                // Any earlier timer is cancelled so that a redraw does not leave two timers
                // writing to the same label.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The server countdown is in seconds; e.g. 90 runs a 90 000 ms timer that ticks
                // once a second and shows the remaining whole seconds.
                countDownTimer = new CountDownTimer(value.getCheckinCountdown() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        nextCheckInInfoTv.setText("距离下次签到：" + TimeFormatter.getInstance(getApplicationContext()).formatDuration((int) (millisUntilFinished / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        // Setting the countdown to zero makes isCheckEnable true (if check-ins
                        // remain), and fillData then redraws the buttons in their active state.
                        value.setCheckinCountdown(0);
                        fillData();
                    }
                }.start();
            }
        } else {
            nextCheckInInfoTv.setVisibility(View.GONE);
        }
    }

    /**
     * Target of the auto-click task; it checks only the countdown, so with a zero countdown it
     * opens the red-packet dialog and closes this one even when no check-ins remain.
     */
    private void onPacketClicked() {
        if (value.getCheckinCountdown() == 0) {
            sendStatistics(0, "红包签到点击");
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.setClass(this, QfqCheckInPacketDialog.class);
            startActivity(intent);
            finish();
        } else {
            sendStatistics(0, "赚取更多金币点击");
        }
    }

    private void onNormalCheckIn() {
        // Without a red-packet button, the normal button turns into the "more" button when
        // check-in is unavailable, so a click simply closes the dialog.
        if (!mRedPackageCheckEnable && !isCheckEnable()) {
            finish();
            return;
        }
        if (mClickRunnable != null) {
            handler.removeCallbacks(mClickRunnable);
        }
        // Stores a flag under "normal_red_package" before the request, so it is set even if the
        // check-in later fails.
        QfqPreferencesUtil.putBoolean(this, "normal_red_package", true);

        sendStatistics(0, "普通签到点击");

        // Preloads the doubling video during the request so that it can play at once if the user
        // picks "奖励翻倍".
        if (!AdLoader.isVideoCached(this, videoCode)) {
            AdLoader.showVideo(this, videoCode);
        }
        QfqHttpUtil httpRequest = QfqHttpUtil.post(ApiConfig.getLoginBaseUrl(), "Home/Checkin");
        // checkinType 0 selects the normal check-in on the server.
        httpRequest.addParam("checkinType", 0);
        QfqHttpUtil.HttpCallback<JSONObject> callback = new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {
            // Only the "double" action plays the video; any other popup action closes the dialog.
            private void handleRewardAction(String code, int coin, String action) {
                if ("double".equals(action)) {
                    showVideo(code, videoCode, feedAdCode);
                    sendStatistics(coin, "普通签到-翻倍奖励点击");
                } else {
                    finish();
                }
            }

            @Override
            public void onSuccess(JSONObject model) {

                if (model != null) {
                    int checkCoin = model.optInt("coin");
                    // The multiplier and its key come from the response's "mutiple" object; if it
                    // is missing, the multiplier is 0 and the key is empty.
                    JSONObject multiple = model.optJSONObject("mutiple");
                    int mutiple = multiple != null ? multiple.optInt("mutiple") : 0;
                    String code = multiple != null ? multiple.optString("key") : "";
                    sendStatistics(checkCoin, "签到成功");
                    Activity activity = QfqCheckInDialog.this;
                    String notificationKey = qfqNotificationName();
                    PopWindowParam rewardDialogConfig = new PopWindowParam();
                    rewardDialogConfig.setTitle("获得奖励");
                    rewardDialogConfig.setRewardCount(checkCoin);
                    rewardDialogConfig.setAdCode(feedAdCode);
                    // Unlike multipleDo, the balance line here reads the current user-center coin
                    // and cash, not values from this response.
                    rewardDialogConfig.setCoinDesc(String.format("%d≈%.2f元", UserCenterViewModel.getInstance().getCoin(), UserCenterViewModel.getInstance().getCash()));
                    rewardDialogConfig.setTopButtonText("奖励翻倍");
                    rewardDialogConfig.setMultipleCount(mutiple);
                    rewardDialogConfig.setTopButtonData("double");
                    rewardDialogConfig.setTopCloseButton(true);
                    rewardDialogConfig.setNoCache(true);
                    QfqAdLoaderUtil.loadPopWindowWithParam(activity, notificationKey, rewardDialogConfig, action -> handleRewardAction(code, checkCoin, action));
                    // Clears the "need_cache_checkin_feed" flag once a check-in succeeds.
                    MMKV.defaultMMKV().encode("need_cache_checkin_feed", false);
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), "签到失败，请稍后再试");
                    finish();

                }

            }

            @Override
            public void onFailure(String msg) {
                // Shows the server message when there is one, otherwise the default failure text,
                // then closes.
                ToastUtils.showShortToast(getApplicationContext(), TextUtils.isEmpty(msg) ? "签到失败，请稍后再试" : msg);
                finish();

            }
        };
        httpRequest.execute(callback);

    }

    /**
     * Closes straight away when check-in is unavailable; otherwise it cancels the auto-click, logs
     * the click, opens the red-packet dialog without a transition and closes this one.
     */
    private void onRedPacketClicked(View view) {
        if (!isCheckEnable()) {
            finish();
            return;
        }
        if (mClickRunnable != null) {
            handler.removeCallbacks(mClickRunnable);
        }
        if (isCheckEnable()) {
            sendStatistics(0, "红包签到点击");
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.setClass(this, QfqCheckInPacketDialog.class);
            startActivity(intent);
        } else {
            sendStatistics(0, "赚取更多金币点击");
        }
        finish();
    }

    /**
     * Drops every pending broadcast and auto-click task before closing, so none fires during
     * shutdown; the countdown timer is stopped later in onDestroy.
     */
    private void onCloseClicked(View view) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        sendStatistics(0, "关闭按钮点击");
        finish();
    }

    /**
     * A freshly attached observer first gets whatever value the LiveData already held, which may
     * be stale; when fresh data was requested, that first delivery is skipped and the next one is
     * used.
     */
    private void onSettingLoaded(QfqHomeSettingModel value) {
        //数据不是最新时跳过第一次回调
        if (!isLatestData) {
            isLatestData = true;
            return;
        }
        if (value != null) {
            this.value = value;
            // A closed check-in feature closes the dialog before anything is drawn.
            if (!this.value.isCheckinIsOpen()) {
                finish();
                return;
            }
            mRedPackageCheckEnable = this.value.isDisplayRPBtn();
            fillData();
        }
    }

    @Override
    public void finish() {
        super.finish();
        //去除finish退出动画
        overridePendingTransition(0, 0);
    }

    /**
     * True only for a loaded model with zero countdown and at least one remaining check-in; e.g.
     * countdown 0 with remain 1 is enabled, while countdown 30 or remain 0 is not.
     */
    public boolean isCheckEnable() {
        return value != null && value.getCheckinCountdown() == 0 && value.getCheckinRemain() > 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar colour is set before super.onCreate and the layout, so the window starts
        // out with it.
        StatusBarUtils.setStatusBarColor(this, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_check_in_3);
        initView();
        // Must run after initView, because it writes into broastTv at once.
        randomBroast();
        Intent intent = getIntent();
        if (intent != null) {
            // A caller that already has fresh settings can pass isLatestData, which skips the
            // reload and uses the first LiveData delivery.
            isLatestData = intent.getBooleanExtra("isLatestData", isLatestData);
        }
        if (!isLatestData) {
            UserCenterViewModel.getInstance().loadHomeSetting(null, 0);
        }
        // Observing with this activity as owner stops the updates once the activity is destroyed.
        UserCenterViewModel.getInstance().getHomeSettingLiveData().observe(this, value -> onSettingLoaded(value));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
