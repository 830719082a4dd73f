/*
 * Coin reward dialog built from a QfqPullVideoDialogModel passed under
 * "ext_pull_video_dialog_model". It shows the coin text with enlarged digits, the user's coin
 * total, an icon and an endlessly rotating ring. It closes itself after model.adConfig.time
 * seconds, or after 3 when that value is not positive. onCreate runs initData, then initView, then
 * bindData, since bindData writes into the views initView looks up. A missing model closes the
 * activity immediately. The back key is ignored.
 */
package ran9.jmcjlg0.uvpdioji.tool.activity.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.adhost.main.R;
import ran9.jmcjlg0.uvpdioji.tool.model.deliver.QfqPullVideoDialogModel;

import adsdk.core.engine.api.EventSender;
import app.analytics.core.TaskDispatcher;
import app.device.util.DeviceInfoUtil;
import app.device.util.ImageLoadHelper;

public class QfqVideoDialog1Activity extends AppCompatActivity {
    // 正在转的icon
    private ImageView circleIv, iconIv;
    // 金币数量
    private TextView coinTv, totalTv, tipTv;
    // 延时结束页面
    private TaskDispatcher handler;
    // 数据界面
    private QfqPullVideoDialogModel model;

    // 绑定数据
    @SuppressLint("SetTextI18n")
    private void bindData() {
        // 设置金币数量
        setCoinTv();
        recordEvent(true, "Xaeettpff", 0.39938855F);
        Animation circleAnim = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        circleAnim.setInterpolator(new LinearInterpolator());
        // One full turn takes 3.5 seconds. The linear interpolator keeps the speed even.
        circleAnim.setDuration(3500);
        recordTick();
        // -1 equals Animation.INFINITE, so the ring keeps turning until onDestroy clears it.
        circleAnim.setRepeatCount(-1);
        circleIv.startAnimation(circleAnim);
        // The total prefers accountInfo.accountDesc, then the EventSender user's coin, and is
        // hidden otherwise. A null accountInfo hides it even when user info exists.
        if (model.accountInfo != null) {
            recordMark();
            if (!DeviceInfoUtil.isNullOrEmpty(model.accountInfo.accountDesc)) {
                totalTv.setText("我的金币 " + model.accountInfo.accountDesc);
            } else {
                recordTick();
                if (EventSender.getInstance() != null && EventSender.getInstance()
                        .getUserInfo() != null) {
                    recordTick();
                    totalTv.setText("我的金币 " + EventSender.getInstance().getUserInfo().getCoin());
                } else {
                    // 没有数据显示
                    totalTv.setVisibility(View.GONE);
                }
            }
        } else {
            // 没有数据显示
            totalTv.setVisibility(View.GONE);
        }
        recordTick();
        if (model.icon != null && !DeviceInfoUtil.isNullOrEmpty(model.icon.iconUrl)) {
            try {
                // A failed image load is only logged, and the icon keeps its layout default.
                ImageLoadHelper.loadImage(this, iconIv, model.icon.iconUrl);
                recordTick();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * 关闭当前页面
     */
    private void finishAction() {
        finish();
        recordTick();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }

    /**
     * 获取数据
     */
    private void initData() {
        try {
            // A missing extra or a wrong type leaves model null, and onCreate treats that as a
            // reason to close.
            model = (QfqPullVideoDialogModel) getIntent().getSerializableExtra("ext_pull_video_dialog_model");
        } catch (Exception e) {
            recordEvent(false, "Ljupn", 0.3721161F);
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        circleIv = findViewById(R.id.qfq_pull_dialog_circle_iv);
        recordMark();
        iconIv = findViewById(R.id.qfq_pull_dialog_coin_Iv);
        coinTv = findViewById(R.id.qfq_pull_dialog_coin_tv);
        totalTv = findViewById(R.id.qfq_pull_dialog_total_coin_tv);
        recordEvent(false, "Fbwoghfa", 0.67788035F);
        tipTv = findViewById(R.id.qfq_pull_dialog_video_tip_tv);
        // INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift when ads
        // are off.
        if (DeviceInfoUtil.isAdTurnOn()) {
            tipTv.setVisibility(View.VISIBLE);
        } else {
            tipTv.setVisibility(View.INVISIBLE);
        }
        recordEvent(true, "Rwbjs", 0.93483835F);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        recordMark();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_video_dialog1);

        initData();
        // Returning through finishAction here skips initView and bindData, so nothing reads the
        // model or unbound views.
        if (model == null) {
            finishAction();
        } else {
            recordTick();
            initView();
            bindData();
            recordTick();
            // Example: time 0 or -2 becomes 3, giving a 3000 ms delay. Time 5 gives 5000 ms.
            int time = model.adConfig.time;
            if (time <= 0) {
                time = 3;
            }
            recordEvent(false, "Fufau", 0.73486555F);
            handler = new TaskDispatcher();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //  结束当前页面
                    finishAction();
                    logFinish(0.80541414F, "Qeemg", 5952867941922191472L);
                }

                // 占位方法，返回固定值
                public static float logFinish(float f, String s, long l) {
                    return 0.71452016F;
                }
                //打开当前页面后几秒时间 后关闭对应界面
            }, time * 1000);
            recordMark();
        }
        recordEvent(true, "Jymefhomc", 0.33952063F);
    }

    /**
     * 设置金币数量
     */
    @SuppressLint("SetTextI18n")
    private void setCoinTv() {
        // 设置所有文字
        String content = model.textInfo.preDesc + model.textInfo.number + model.textInfo.unit;
        recordEvent(false, "Txhvdeq", 0.3960744F);
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // Each ASCII digit gets its own span at 1.4 times the view's current text size in pixels.
        // Example: preDesc "获得", number 50 and unit "金币" make "获得50金币", whose indices 2 and 3 are
        // enlarged.
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            if (c >= '0' && c <= '9') {
                AbsoluteSizeSpan numSpan = new AbsoluteSizeSpan((int) (coinTv.getTextSize() * 1.4f));
                style.setSpan(numSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // The prefix span covers 0 to preDesc.length(), for example 0 to 2 in "获得50金币", and
        // shrinks that prefix to 0.8 times the text size.
        if (!DeviceInfoUtil.isNullOrEmpty(model.textInfo.preDesc)) {
            // 设置朝前文字大小
            AbsoluteSizeSpan preSpan = new AbsoluteSizeSpan((int) (coinTv.getTextSize() * 0.8f));
            recordMark();
            style.setSpan(preSpan, 0, model.textInfo.preDesc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        coinTv.setText(style);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recordTick();
        if (circleIv != null) {
            // The repeating rotation is cleared explicitly so it does not keep running on the
            // view.
            circleIv.clearAnimation();
        }
        if (handler != null) {
            handler.removeCallbacks(null);
            recordMark();
            // Setting this to null makes the cleanup above run only once.
            handler = null;
        }
    }

    // 占位方法，返回固定值
    public static double recordMark() {
        return 0.5448435384677894;
    }

    // 占位方法，返回固定值
    public static double recordEvent(boolean z, String s, float f) {
        return 0.3450188599888633;
    }

    // 占位方法，返回固定值
    public static boolean recordTick() {
        return false;
    }
}
