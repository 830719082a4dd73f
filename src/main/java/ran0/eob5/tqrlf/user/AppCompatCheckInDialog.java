/*
 * Shows a daily check-in popup screen. It waits for home settings from the account LiveData, then
 * draws a seven-day progress row, the two check-in buttons and a countdown to the next check-in.
 * The normal check-in posts to the server and shows a reward popup, and choosing to double runs a
 * rewarded video and then a second server call. Button states and most handlers read the shared
 * `value` settings model and `isCheckEnable()`. A main-thread handler drives a rotating random
 * broadcast line and an optional automatic check-in, and `onDestroy` clears both along with the
 * countdown timer.
 */
package ran0.eob5.tqrlf.user;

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
import com.tencent.mmkv.MMKV;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import com.rewards.app.R;
import ran0.eob5.tqrlf.ad.AppCompatAdLoaderUtil;
import com.rewards.app.storage.AppCompatHomeSettingModel;
import com.rewards.app.util.AppCompatHttpUtil;

import lib.ui.common.appcompat.view.round.widget.GeneralRoundFrameLayout;

import app.tracking.AdRegistryEntry;
import network.core.core.core.request.TrackingClient;

import sdk.core.core.account.AccountManager;
import sdk.core.core.account.ApiConfig;
import sdk.core.core.ad.CommonUtils;
import sdk.core.core.ad.PopWindowConfig;

import app.ads.util.AdHelper;
import app.ads.util.ScreenUtils;
import sdk.core.core.utils.TimeFormatter;
import app.ads.util.ToastUtil;
import app.ads.util.WindowUtils;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qqf.common.utils.QfqStringUtil;

public class AppCompatCheckInDialog extends AppCompatActivity {

    /**
     * Normal check-in button; its text, background, margin and visibility depend on whether the
     * red-packet button is shown.
     */
    private Button btn_normal;
    private ImageButton btn_red_packet;
    private ImageButton iv_close;
    private ImageView[] dayIvArr;
    private LottieAnimationView[] dayLvArr;
    private TextView[] dayBottomTvArr;
    private TextView broastTv;
    private TextView nextCheckInInfoTv;
    /**
     * Latest settings model, or null until the first accepted LiveData update; most methods below
     * dereference it without a check.
     */
    private AppCompatHomeSettingModel value;
    private GeneralRoundFrameLayout ad_container;


    /**
     * Pending automatic check-in, kept so a later `fillData` or a manual click can cancel it
     * before it fires.
     */
    private Runnable mClickRunnable;


    /**
     * Seconds until the next broadcast line, from 2 to 5, set on each `randomBroast` run.
     */
    private int mNextDelay = 0;
    /**
     * Self-reposting broadcast task, kept so each run can drop the previous pending one.
     */
    private Runnable mRunnable;
    /**
     * Created on the main thread, so posted tasks run on the UI thread; it is shared by the
     * broadcast loop and the automatic check-in.
     */
    private Handler handler = new Handler();
    /**
     * Countdown to the next allowed check-in; cancelled before it is replaced and again in
     * `onDestroy`.
     */
    private CountDownTimer countDownTimer;
    /**
     * Copied from the settings' display-red-packet flag, and used to choose the layout of both
     * buttons.
     */
    private boolean mRedPackageCheckEnable;
    // 是否是最新数据
    private boolean isLatestData = false;
    private final String feedAdCode = "checkin_direct_feed";
    private final String videoCode = "checkin_multiple_reward";

    /**
     * The broadcast loop starts at once, before any settings arrive. A refresh is requested only
     * when the caller did not mark its data as latest.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 状态栏透明化
        WindowUtils.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        // 设置布局
        setContentView(R.layout.activity_qfq_check_in_3);
        initView();
        randomBroast();
        Intent intent = getIntent();
        if (intent != null)
            isLatestData = intent.getBooleanExtra("isLatestData", isLatestData);
        if (!isLatestData)
            AccountManager.getInstance().refresh(null, 0);
        // 监听设置数据
        AccountManager.getInstance().getHomeSettingLiveData().observe(this, this::onSettingUpdated);
    }


    /**
     * When a refresh was requested, the first value delivered is treated as stale: it only sets
     * the flag and is not drawn. Every later value is drawn. If check-in is turned off in the
     * settings, the screen closes.
     */
    private void onSettingUpdated(AppCompatHomeSettingModel setting) {
        if (!isLatestData) {
            isLatestData = true;
            return;
        }
        if (setting == null) return;
        value = setting;
        if (!value.isCheckinIsOpen()) {
            finish();
            return;
        }
        mRedPackageCheckEnable = value.isDisplayRPBtn();
        fillData();
    }

    /**
     * Renders the whole screen from `value`, and runs again when the countdown ends, with the
     * countdown then set to 0. Auto check-in reposts a single delayed `onQuickCheckIn` 5 s later
     * and removes any earlier one, so a second render does not queue two.
     */
    private void fillData() {
        if (value == null) return;
        AppCompatAdLoaderUtil.loadFeedWithDefaults(
                this,
                ad_container,
                "checkin_feed",
                null);
        // The close icon appears only when the close-able setting is exactly 1, and any other
        // value hides it.
        iv_close.setVisibility(value.getCheckinCloseAble() == 1 ? View.VISIBLE : View.GONE);
        iv_close.setOnClickListener(this::onCloseClicked);
        updateCoinState(value.getCheckinKeepDays());
        updatePacketBtn();
        updateWaitingState();
        updateNormalBtn();
        if (value.isIsautocheckin()) {
            if (mClickRunnable != null) handler.removeCallbacks(mClickRunnable);
            handler.postDelayed(mClickRunnable = this::onQuickCheckIn, 5 * 1000);
        }
        sendStatistics(0, "签到弹窗展示");

        // Preloads the feed used by the reward popup, unless it is already cached.
        if (!AdHelper.isFeedCached(this, "checkin_direct_feed"))
            AdHelper.showFeedAd(this, "checkin_direct_feed");
    }

    /**
     * Simple class name, passed as the holder name to the popup loader.
     */
    private String qfqNotificationName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Drops every pending handler task, both the broadcast and the automatic check-in, before
     * closing.
     */
    private void onCloseClicked(View v) {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        sendStatistics(0, "关闭按钮点击");
        finish();
    }

    /**
     * With no red-packet button and no check-in available, the normal button simply closes the
     * screen. Otherwise the pending auto check-in is cancelled and a check-in request with type 0
     * is sent.
     */
    private void onNormalCheckIn() {
        if (!mRedPackageCheckEnable && !isCheckEnable()) {
            finish();
            return;
        }
        if (mClickRunnable != null) {
            handler.removeCallbacks(mClickRunnable);
        }
        QfqPreferencesUtil.putBoolean(this, "normal_red_package", true);
        sendStatistics(0, "普通签到点击");

        // Preloads the doubling video so it is ready when the reward popup offers it.
        if (!AdHelper.isVideoCached(this, "checkin_multiple_reward")) {
            AdHelper.showVideoAd(this, "checkin_multiple_reward");
        }

        AppCompatHttpUtil util = AppCompatHttpUtil.create(ApiConfig.getHost(), "Home/Checkin");
        util.addParam("checkinType", 0);
        util.request(new AppCompatHttpUtil.ResponseCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShortToast(getApplicationContext(), TextUtils.isEmpty(msg) ? "签到失败，请稍后再试" : msg);
                        finish();
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        // The reward is the top-level `coin`. The doubling multiple and the key
                        // needed by `multipleDo` come from the nested `mutiple` object, and
                        // default to 0 and an empty string when that object is absent.
                        if (data != null) {
                            int awardGold = data.optInt("coin");
                            JSONObject ext = data.optJSONObject("mutiple");
                            int mutiple = ext != null ? ext.optInt("mutiple") : 0;
                            String key = ext != null ? ext.optString("key") : "";
                            sendStatistics(awardGold, "签到成功");

                            AppCompatCheckInDialog activity = AppCompatCheckInDialog.this;
                            String holdName = activity.qfqNotificationName();
                            PopWindowConfig config = new PopWindowConfig();
                            config.setTitle("获得奖励");
                            config.setCoin(awardGold);
                            config.setFeedCode("checkin_direct_feed");
                            // Subtitle shows the account's coin total and cash value, with the
                            // cash value given to two decimals.
                            config.setSubtitle(String.format("%d≈%.2f元",
                                    AccountManager.getInstance().getCoin(),
                                    AccountManager.getInstance().getCash()));
                            config.setRewardText("奖励翻倍");
                            config.setMultiple(mutiple);
                            config.setRewardType("double");
                            config.setShowAnimation(true);
                            config.setCancelable(true);
                            // The popup reports "double" when the double button is chosen; any
                            // other result closes the screen.
                            AppCompatAdLoaderUtil.loadPopWindowForConfig(activity, holdName, config, msg -> {
                                if (!"double".equals(msg)) {
                                    activity.finish();
                                    return;
                                }
                                activity.showVideo(key, "checkin_multiple_reward", "checkin_direct_feed");
                                activity.sendStatistics(awardGold, "普通签到-翻倍奖励点击");
                            });
                            // Clears a stored flag after a successful check-in.
                            MMKV.defaultMMKV().encode("need_cache_checkin_feed", false);
                        } else {
                            ToastUtil.showShortToast(getApplicationContext(), "签到失败，请稍后再试");
                            finish();
                        }
                    }
                });
    }

    /**
     * Passing 0, 0 turns off the exit transition, so every close path here ends without animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Static helper that lets another screen preload the feed shown inside this one.
     */
    public static void cacheCheckinFeed(Activity activity) {
        if (!AdHelper.isFeedCached(activity, "checkin_feed")) {
            AdHelper.showFeedAd(activity, "checkin_feed");
        }
    }

    /**
     * Loads a rewarded video for the given code. Only a completed reward, where `result` is true,
     * triggers the doubling request. Closing the video preloads the feed used by the next popup.
     */
    private void showVideo(String key, String videoField, String feedField) {
        AppCompatAdLoaderUtil.loadRewardedVideoDefault(this, videoField, true, false, new CommonUtils() {
            @Override
            public void onResult(boolean result, String finishedStr) {
                if (result) multipleDo(key, feedField);
            }

            @Override
            public void onClose() {
                if (!AdHelper.isFeedCached(AppCompatCheckInDialog.this, feedField)) {
                    AdHelper.showFeedAd(AppCompatCheckInDialog.this, feedField);
                }
            }
        });
    }

    // 翻倍
    private void multipleDo(String key, String feedField) {
        JSONObject body = new JSONObject();
        try {
            body.put("code", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TrackingClient.getInstance().post(ApiConfig.getHost(), "Charge/MultipleDo", body,
                new AdRegistryEntry.Callback() {
                    @Override
                    public void onErrorResponse(String errorMsg) {
                        finish();
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            finish();
                            return;
                        }
                        int status = response.optInt("status");
                        JSONObject model = response.optJSONObject("model");
                        int coin = model != null ? model.optInt("coin") : 0;
                        if (status != 0 || model == null || coin <= 0) {
                            finish();
                            return;
                        }
                        try {
                            JSONObject ext = response.optJSONObject("ext");
                            AppCompatCheckInDialog activity = AppCompatCheckInDialog.this;
                            String holdName = activity.qfqNotificationName();
                            PopWindowConfig config = new PopWindowConfig();
                            config.setTitle("获得奖励");
                            config.setCoin(coin);
                            config.setFeedCode(feedField);
                            // `ext.getInt` throws when `ext` or its coin is missing; the catch
                            // below then closes the screen with no popup.
                            config.setSubtitle(String.format("%d≈%.2f元", ext.getInt("coin"), ext.optDouble("cash")));
                            config.setAutoClose(true);
                            config.setCancelable(true);
                            // This popup closes the screen whatever it reports.
                            AppCompatAdLoaderUtil.loadPopWindowForConfig(activity, holdName, config, status1 -> activity.finish());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            finish();
                        }
                    }
                });
    }

    /**
     * When the red-packet button is enabled, it pulses and uses the red background if check-in is
     * possible, and the alternate background if not. When disabled it is hidden, though its click
     * listener is still set.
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
        btn_red_packet.setOnClickListener(this::onPacketBtnClicked);
    }

    /**
     * Closes the screen when check-in is not possible. Otherwise it cancels the auto check-in,
     * opens the red-packet check-in screen without animation, and closes this one.
     */
    private void onPacketBtnClicked(View v) {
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
            intent.setClass(this, AppCompatCheckInPacketDialog.class);
            startActivity(intent);
        } else {
            sendStatistics(0, "赚取更多金币点击");
        }
        finish();
    }

    /**
     * 自动奖励签到
     */
    private void onQuickCheckIn() {
        if (value.getCheckinCountdown() == 0) {
            sendStatistics(0, "红包签到点击");
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.setClass(this, AppCompatCheckInPacketDialog.class);
            startActivity(intent);
            finish();
        } else {
            sendStatistics(0, "赚取更多金币点击");
        }
    }

    /**
     * Fills the coin labels, then marks days 1 to `keepDay`.
     */
    private void updateCoinState(int keepDay) {
        if (value == null) return;
        updateCoin();
        updateCheckInStateWithDay(keepDay);
    }

    /**
     * Applies only when the list has exactly 7 entries, and writes the labels for days 1, 2, 4, 5
     * and 6 from indices 0, 1, 3, 4 and 5.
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
     * Assumes the id exists in the current layout, since a null result would throw on `setText`.
     */
    private TextView setTextView(@IdRes int id, CharSequence text) {
        TextView view = (TextView) findViewById(id);
        view.setText(text);
        return view;
    }


    /**
     * Hidden when the settings report no check-in. With the red-packet button shown, it becomes a
     * plain text link 2 dp below, showing the normal coin amount when above 0, and hidden when
     * check-in is not possible. Without it, it becomes a full button 18 dp below with no text.
     */
    private void updateNormalBtn() {
        if (!value.isIscheckin()) {
            btn_normal.setVisibility(View.GONE);
            return;
        }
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
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        btn_normal.getLayoutParams();
                params.topMargin = ScreenUtils.dpToPx(this, 2);
                btn_normal.setLayoutParams(params);
            }
        } else {
            if (!isCheckEnable()) {
                btn_normal.setBackgroundResource(R.drawable.sign_more_btn);
            } else {
                animScaleIn(btn_normal);
                btn_normal.setBackgroundResource(R.drawable.normal_btn);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    btn_normal.getLayoutParams();
            params.topMargin = ScreenUtils.dpToPx(this, 18);
            btn_normal.setLayoutParams(params);
            btn_normal.setVisibility(View.VISIBLE);
            btn_normal.setText(null);
        }
        QfqFunctionUtil.setClickEvent(btn_normal, this::onNormalCheckIn);
    }

    /**
     * Scales from 1.0 to 1.1 about the view's center and fades from 1.0 to 0.9 alpha, over 500 ms
     * each way, reversing without end. A null view is ignored.
     */
    public static void animScaleIn(final View icon) {
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.1f, 1.0f,
                1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.9f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatCount(1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setFillAfter(true);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animation);
        set.addAnimation(alphaAnimation);
        if (icon != null) {
            icon.startAnimation(set);
        }
    }

    /**
     * Day numbers are 1-based and `recentCheckInDay` is clamped to the 7 views. Example: 3 days
     * and 2 remaining check-ins make days 1 and 2 gray and claimed, while day 3 turns green, shows
     * the remaining count and plays its Lottie animation. When none remain, day 3 is gray as well.
     */
    private void updateCheckInStateWithDay(int recentCheckInDay) {
        boolean isLastBtnClicked = value.getCheckinRemain() == 0;
        int dayCount = recentCheckInDay;
        if (dayCount > dayBottomTvArr.length) {
            dayCount = dayBottomTvArr.length;
        }
        for (int i = 0; i < dayCount; i++) {
            boolean isLast = i + 1 == 7;
            TextView bottomTv = dayBottomTvArr[i];
            if (i + 1 == recentCheckInDay && !isLastBtnClicked) {
                bottomTv.setBackgroundResource(isLast
                        ? R.drawable.ten_green_big : R.drawable.tian_green_bottom);
                bottomTv.setText("可领" + value.getCheckinRemain() + "次");
                LottieAnimationView lottieAnimationView = dayLvArr[i];
                lottieAnimationView.setVisibility(View.VISIBLE);
                lottieAnimationView.playAnimation();
                lottieAnimationView.setRepeatCount(-1);
            } else {
                // Day 3 and day 7 use their own gray icons, and the other days share one.
                dayIvArr[i].setBackgroundResource(i + 1 == 3
                        ? R.drawable.five_gray : (isLast ? R.drawable.ten_gray : R.drawable.tian_dark));
                bottomTv.setBackgroundResource(isLast
                        ? R.drawable.ten_gray_big : R.drawable.tian_gray_bottom);
                bottomTv.setText("已领取");
            }
        }
    }


    /**
     * Shows a waiting message when check-in is not possible. With nothing left today it shows a
     * fixed message. With check-ins left it counts down the server's seconds, and at the end sets
     * the countdown to 0 and re-renders, which can enable the buttons.
     */
    private void updateWaitingState() {
        if (!isCheckEnable()) {
            nextCheckInInfoTv.setVisibility(View.VISIBLE);
            if (value.getCheckinRemain() == 0) {
                nextCheckInInfoTv.setText("明日再来吧");
            } else {
                nextCheckInInfoTv.setText("距离下次签到：" +
                        TimeFormatter.getInstance(getApplicationContext()).format(value.getCheckinCountdown()));
                if (countDownTimer != null) countDownTimer.cancel();
                // Countdown seconds are turned into milliseconds, with one tick each second. For
                // example, 90 s runs for 90,000 ms with 90 ticks.
                countDownTimer = new CountDownTimer(value.getCheckinCountdown() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        nextCheckInInfoTv.setText("距离下次签到：" +
                                TimeFormatter.getInstance(getApplicationContext()).format(((int) millisUntilFinished / 1000)));
                    }

                    @Override
                    public void onFinish() {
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
     * True only when settings exist, the countdown is 0 and at least one check-in remains.
     */
    public boolean isCheckEnable() {
        return value != null &&
                value.getCheckinCountdown() == 0 && value.getCheckinRemain() > 0;
    }

    /**
     * Builds a random line from six lowercase letters, a three-digit number from 100 to 998 and an
     * amount, then reschedules itself every 2 to 5 seconds until the handler is cleared.
     */
    private void randomBroast() {
        Random rand = new Random();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            char lowerChar = (char) (Math.random() * 26 + 97);
            text.append(lowerChar);
        }
        int code = 100 + rand.nextInt(899);
        // `ran` is an integer from 0 to 99 compared against fractional bounds, which gives 16
        // values for 6, then 8, 9, 9, 20, 9, 10 and 19 values for the later amounts. For example,
        // 42 fails every bound up to 41.25 and gets 2.16.
        int ran = rand.nextInt(100);
        String money;
        if (ran <= 15) {
            money = "6";
        } else if (ran <= 15 + 8.75) {
            money = "5.25";
        } else if (ran <= 23.75 + 8.75) {
            money = "4.12";
        } else if (ran <= 32.5 + 8.75) {
            money = "3.88";
        } else if (ran <= 41.25 + 20) {
            money = "2.16";
        } else if (ran <= 61.25 + 8.75) {
            money = "2.24";
        } else if (ran <= 70 + 10) {
            money = "1.88";
        } else {
            money = "1";
        }
        String content = "趣友" + text + code + " 获得" + money + "元红包";
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // The amount always starts at character 14: 2 prefix characters, 6 letters, 3 digits and 3
        // characters of separator text. The span therefore colors just the amount.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB821")), 14, 14 + money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        broastTv.setText(style);
        mNextDelay = rand.nextInt(4) + 2;
        if (mRunnable != null) {
            handler.removeCallbacks(mRunnable);
        }
        handler.postDelayed(mRunnable = () -> randomBroast(), mNextDelay * 1000);
    }

    /**
     * Reads `value` without a null check, so it must be called only after settings have been
     * accepted. `number` is attached only when nonzero, and `event` only when not empty. The
     * window type uses the countdown alone.
     */
    private void sendStatistics(int number, String event) {
        QfqStatistics qfqStatistics = QfqStatistics.create("checkinWindows")
                .params("checkin_times", value.getCheckinTimes())
                .params("continuous_checkin_days", value.getCheckinKeepDays())
                .params("account_coins", AccountManager.getInstance().getCoin())
                .params("windows_type", value.getCheckinCountdown() == 0 ? "可签到" : "不可签到");
        if (number != 0) {
            qfqStatistics.params("checkin_goldearned_number", number);
        }
        if (!QfqStringUtil.isStringEmpty(event)) {
            qfqStatistics.params("checkin_event", event);
        }
        qfqStatistics.send();
    }

    /**
     * Binds every view once. Each of the three day arrays holds 7 entries in day order, which
     * `updateCheckInStateWithDay` relies on for indexing.
     */
    private void initView() {
        broastTv = findViewById(R.id.broastTv);
        iv_close = findViewById(R.id.iv_close);
        dayIvArr = new ImageView[]{
                findViewById(R.id.iv_day1_bg),
                findViewById(R.id.iv_day2_bg),
                findViewById(R.id.iv_day3_bg),
                findViewById(R.id.iv_day4_bg),
                findViewById(R.id.iv_day5_bg),
                findViewById(R.id.iv_day6_bg),
                findViewById(R.id.iv_day7_bg),};
        dayLvArr = new LottieAnimationView[]{
                findViewById(R.id.lv_day1),
                findViewById(R.id.lv_day2),
                findViewById(R.id.lv_day3),
                findViewById(R.id.lv_day4),
                findViewById(R.id.lv_day5),
                findViewById(R.id.lv_day6),
                findViewById(R.id.lv_day7),
        };
        dayBottomTvArr = new TextView[]{
                findViewById(R.id.tv_day1_state),
                findViewById(R.id.tv_day2_state),
                findViewById(R.id.tv_day3_state),
                findViewById(R.id.tv_day4_state),
                findViewById(R.id.tv_day5_state),
                findViewById(R.id.tv_day6_state),
                findViewById(R.id.tv_day7_state),
        };
        nextCheckInInfoTv = findViewById(R.id.tv_check_in_info);
        nextCheckInInfoTv.setVisibility(View.GONE);
        btn_red_packet = findViewById(R.id.btn_red_packet);
        btn_normal = findViewById(R.id.btn_normal);
        ad_container = findViewById(R.id.ad_container);
    }

    @Override
    public void onDestroy() {
        // Clears the broadcast loop and any pending auto check-in, and stops the countdown, so no
        // task touches the views after the screen is destroyed.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
