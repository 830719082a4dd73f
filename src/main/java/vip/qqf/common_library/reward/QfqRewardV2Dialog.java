/*
 * Shows a full-screen reward dialog activity. open() checks its inputs and starts it with the
 * reward count, feed ad code and two flags as extras. onCreate logs a show event, binds the ad,
 * starts a 5-second progress bar and, 500 ms later, a 3-second scramble of random digits that
 * lands on the real count. Back is ignored until the progress ends; at that point the close icon
 * is shown and the OK button closes. For the newcomer flow, an A/B config can lead to seven
 * calendar reminders, asking for calendar permission (request code 123) first if needed.
 */
package vip.qqf.common_library.reward;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import ran7.bt7.ehstxckxy.ab.ABTestConfig;
import ran7.bt7.ehstxckxy.view.QfqFeedAdView;

import app.reward.sdk.tool.activity.base.QfqBaseActivity;

import support.base.util.guard.ActionGuard;
import app.withdraw.WithdrawManager;

import app.tracking.ActionNavigator;

import app.renbezo.CalendarHelper;
import app.abtest.AbTestManager;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;
import vip.qqf.common_library.push.NotificationPermissionDialog;

public class QfqRewardV2Dialog extends QfqBaseActivity {
    private final static String REWARD_COUNT = "REWARD_COUNT";
    private final static String FEED_CODE = "FEED_CODE";
    private final static String NEED_OPEN_SIGN_IN_DIALOG = "NEED_OPEN_SIGN_IN_DIALOG";
    private static final String IS_FROM_NEWCOMER = "IS_FROM_NEWCOMER";
    private TextView tvOk;
    private ProgressBar progressBar;
    private ValueAnimator animator;
    private ValueAnimator progressAnim;
    private boolean canBack;
    private final Random random = new Random();
    private View llRewardContent;
    private TextView tvReward;

    private ImageView ivClose;
    private int bound;

    /**
     * 是否是新人任务
     */
    private boolean isFromNewcomer = false;

    /**
     * Shared by the close icon, the OK button and back. If the caller asked for the sign-in
     * dialog, it opens the check-in dialog and finishes without the withdraw guide; otherwise it
     * shows the guide and finishes.
     */
    private void onClose() {
        Intent intent = getIntent();
        if (null != intent) {
            boolean openDialog = intent.getBooleanExtra(NEED_OPEN_SIGN_IN_DIALOG, false);
            if (openDialog) {
                Intent openIntent = new Intent(this, QfqCheckInRewardV2Dialog.class);
                WithdrawManager.startIntentSafely(this, openIntent);
                finish();
                return;
            }
        }
        WithdrawManager.showGuideIfNeeded(this);
        finish();
    }

    /**
     * 打开奖励页面
     *
     * @param rewardCount        奖励的数量
     */
    public static void open(Context context, int rewardCount, String feedCode, boolean needOpenSignInRewardDialog, boolean isFromNewcomer) {
        // Returns silently on a null context, a count of zero or less, or when ActionGuard blocks,
        // so nothing is shown in those cases.
        if (null == context) {
            return;
        }
        if (rewardCount <= 0) {
            return;
        }
        if (ActionGuard.isBlocked(context)) {
            return;
        }
        Intent intent = new Intent(context, QfqRewardV2Dialog.class);
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(REWARD_COUNT, rewardCount);
        intent.putExtra(FEED_CODE, feedCode);
        intent.putExtra(NEED_OPEN_SIGN_IN_DIALOG, needOpenSignInRewardDialog);
        intent.putExtra(IS_FROM_NEWCOMER, isFromNewcomer);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionNavigator.setStatusBar(this, false, "#B3000000", true);

        setContentView(R.layout.activity_qfq_reward_v2);

        // 是否是新人任务
        this.isFromNewcomer = false;

        Intent intent = getIntent();
        String feedCode = null;
        if (intent != null) {
            this.isFromNewcomer = intent.getBooleanExtra(IS_FROM_NEWCOMER, false);
            feedCode = intent.getStringExtra(FEED_CODE);
        }

        // Logged before any views are bound, so the event is sent as soon as the activity is
        // created.
        statistics(isFromNewcomer);

        ivClose = findViewById(R.id.iv_close);
        // Wired here, but back is only accepted after the progress ends, and the icon is only made
        // visible then.
        QfqFunctionUtil.setClickEvent(ivClose, this::onClose);
        // 初始化控件
        progressBar = findViewById(R.id.progress);
        tvOk = findViewById(R.id.tv_ok);
        llRewardContent = findViewById(R.id.ll_reward_content);
        tvReward = findViewById(R.id.tv_reward);
        QfqFeedAdView feedAdView = findViewById(R.id.feed_view);
        feedAdView.setAdCode(feedCode);

        // The delay gives the layout time to measure tvReward before showReward sizes it.
        llRewardContent.postDelayed(this::showReward, 500);

        startProgress();

        if (isFromNewcomer) {
            // Calendar reminders are only considered for the newcomer flow, and only after the A/B
            // config answers.
            AbTestManager.requestConfig(this::handleCalendarConfig);
        }
    }

    /**
     * With no config, or calendar writing turned off, nothing happens. With permission it writes
     * at once; without, it logs a request event and asks, and onRequestPermissionsResult
     * continues.
     */
    private void handleCalendarConfig(ABTestConfig config) {
        // 是否配置支持写入日历
        if (null != config && config.isSupportWriteCalendar()) {
            //先检查权限，支持写入日历
            if (CalendarHelper.hasCalendarPermission(this)) {
                // 有权限的情况直接写入
                writeCalendar();
            } else {
                QfqStatistics.create("calendar").params("calendar_per", "请求").send();
                requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 123);
            }
        }
    }

    /**
     * 写入日历
     */
    private void writeCalendar() {
        // Inserting seven calendar events is kept off the main thread.
        new Thread(this::scheduleCalendarReminders).start();
    }

    /**
     * 日历生成策略
     */
    private void scheduleCalendarReminders() {
        // 每天一条文案，共7条
        String[] messageArray = {"紧急：【%s】今天记得提现1元，别浪费哦",
                                "提醒：【%s】今天还有步数红包可领，别浪费哦",
                                "紧急：【%s】你的今天步数奖励可领，别浪费哦",
                                "提醒：【%s】今天签到可领现金红包",
                                "提醒：【%s】今天还有步数红包可领，别浪费哦",
                                "紧急：【%s】你的今天步数奖励可领，别浪费哦",
                                "紧急：【%s】今天签到可领现金红包",};

        // 获取当前日期
        Calendar cal2 = Calendar.getInstance();
        // Seconds and milliseconds are cleared so each event starts on a whole minute.
        cal2.setTime(new Date());
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);

        Random r = new Random();
        int n2 = 21;

        // 循环生成一周的日历事件
        String appName = getString(R.string.app_name);
        // Each pass resets the time to 21:00, shifts it by a random -10..+10 minutes, then adds a
        // day. With an offset of -7 the event is at 20:53 tomorrow; the next pass resets to 21:00
        // on that date, so the seven events fall on days +1 to +7.
        for (int i = 1; i <= 7; i++) {
            cal2.set(Calendar.HOUR_OF_DAY, n2);
            cal2.set(Calendar.MINUTE, 0);
            int minute = r.nextInt(21) - 10;
            cal2.add(Calendar.MINUTE, minute);
            cal2.add(Calendar.DATE, 1);
            String msg2 = String.format(Locale.getDefault(), messageArray[i - 1], appName);
            CalendarHelper.addCalendarEvent(this, msg2, msg2,
                    cal2.getTimeInMillis(),
                    cal2.getTimeInMillis() + 59 * 60 * 1000, appName);
        }
    }

    /**
     * 统计弹窗展示，区分新人奖励和签到成功。
     */
    private void statistics(boolean isFromNewcomer) {
        // Newcomer rewards and sign-in rewards use different event names, parameter keys and
        // values.
        String key;
        String param;
        String statParam;
        if (isFromNewcomer) {
            key = "np_even_n";
            param = "np_dlg_n";
            statParam = "新人奖励弹窗展示";
        } else {
            key = "sign_even_n";
            param = "sign_dlg_n";
            statParam = "签到成功弹窗展示";
        }
        QfqStatistics proxy = QfqStatistics.create(param).params(key, statParam);
        proxy.send();
    }

    private void showReward() {
        // Visibility doubles as a run-once flag. It is set before the count is checked, so an
        // invalid count still marks the content as shown.
        if (llRewardContent.getVisibility() == View.VISIBLE) {
            // 解决多次执行该方法的问题
            return;
        }
        llRewardContent.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        int rewardCount = intent.getIntExtra(REWARD_COUNT, 0);
        if (rewardCount <= 0) {
            return;
        }
        String rewardStr = String.valueOf(rewardCount);
        //预估奖励固定宽度，方便动画效果
        int wrapContentWidth = (int) (tvReward.getPaint().measureText(rewardStr) + 10);
        int length = rewardStr.length();
        // bound is 10 to the number of digits: for 358 it is 1000, so random values run from 0 to
        // 999.
        bound = 1;
        for (int i = 0; i < length; i++) {
            bound *= 10;
        }
        tvReward.setWidth(wrapContentWidth);

        animator = ValueAnimator.ofFloat(0, 1f);
        animator.setDuration(3000);
        animator.addUpdateListener(anim -> updateRandomReward(rewardStr, anim));
        animator.start();
    }

    private void startProgress() {
        // The progress runs 0 to 100 over 5 s with easing; its end unlocks closing.
        progressAnim = ValueAnimator.ofInt(0, 100);
        progressAnim.setDuration(5000);
        progressAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnim.addUpdateListener(this::updateProgress);
        progressAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Lets onBackPressed close the dialog from now on.
                canBack = true;
                ivClose.setVisibility(View.VISIBLE);
                tvOk.setText("领红包奖励");
                tvOk.setTextSize(20);
                QfqFunctionUtil.setClickEvent(tvOk, QfqRewardV2Dialog.this::onClose);
            }
        });

        progressAnim.start();
    }

    private void updateProgress(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        progressBar.setProgress(value);
    }

    private void updateRandomReward(String rewardStr, ValueAnimator animation) {
        int value = random.nextInt(bound);
        tvReward.setText(String.valueOf(value));
        // The last frame shows the real count in place of a random one. If the animation is
        // cancelled first, the last random value stays.
        if (Float.compare(animation.getAnimatedFraction(), 1f) == 0) {
            tvReward.setText(rewardStr);
        }
    }

    @Override
    public void finish() {
        // The notification-permission dialog is shown after super.finish(), and only outside the
        // newcomer flow when isNewcomerSetup() returns false.
        super.finish();

        // 弹出通知权限弹框
        if (!isFromNewcomer && !ActionNavigator.isNewcomerSetup()) {
            NotificationPermissionDialog.show(this);
        }
    }

    @Override
    public void onBackPressed() {
        // 等待进度动画结束
        if (canBack) {
            onClose();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops update callbacks after the views are gone. Cancelling progressAnim also
        // fires its end listener, so canBack and the close views are set during teardown.
        if (null != animator && animator.isRunning()) {
            animator.cancel();
        }
        if (null != progressAnim && progressAnim.isRunning()) {
            progressAnim.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            // Permission is checked again rather than read from grantResults; if it was refused,
            // nothing more happens.
            if (CalendarHelper.hasCalendarPermission(this)) {
                QfqStatistics.create("calendar").params("calendar_per", "允许").send();
                writeCalendar();
            }
        }
    }
}
