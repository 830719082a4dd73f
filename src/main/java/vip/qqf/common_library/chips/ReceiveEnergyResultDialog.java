/*
 * Shows an energy reward as a dialog-style activity and offers to double it by watching a reward
 * video. open() passes the amount in the intent, and onCreate fills the views. The double button
 * loads the video, then posts to the award endpoint and reports the result. The mCancelable flag,
 * set only through setCancelable, controls both back presses and the close icon. The one-shot
 * listener held by LuckyDrawManager is notified at most once and is cleared either after an award
 * or in onDestroy.
 */
package vip.qqf.common_library.chips;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import ran7.bt7.ehstxckxy.ad.QfqAdLoaderUtil;
import ran7.bt7.ehstxckxy.sdk.QfqManager;
import ran7.bt7.ehstxckxy.util.QfqHttpUtil;
import ran7.bt7.ehstxckxy.view.QfqFeedAdView;

import app.reward.sdk.tool.activity.base.QfqBaseActivity;

import app.tracking.ActionNavigator;

import support.base.util.guard.ActionGuard;
import app.luckydraw.LuckyDrawManager;

import renbezo.base.core.callback.AdCallbacks;
import app.renbezo.ToastUtils;

import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqStringUtil;
import vip.qqf.common_library.R;

public class ReceiveEnergyResultDialog extends QfqBaseActivity {
    private ImageView mIvClose;
    private QfqFeedAdView mFeedAdView;
    private TextView mTvEnergy;
    private int mEnergyNum;
    private ImageView mIvReceiveDouble;
    private boolean mCancelable;

    private String getBaseUrl() {
        return QfqManager.getInstance().getAppConfig().isTestEnv()
                ? "http://test.api.example/"
                : "https://api.example/";
    }

    /**
     * Runs when the double button is tapped. In the test environment, the award request is sent
     * even if the ad fails, because the check uses an OR with success.
     */
    private void loadRewardVideo() {
        QfqAdLoaderUtil.loadRewardVideo(this, "setfragment_reward", new AdCallbacks() {
            @Override
            public void onResult(boolean success, String errorMsg) {
                if (QfqManager.getInstance().getAppConfig().isTestEnv() || success) {
                    // 广告加载成功
                    setCancelable(false);
                    weigh(false, -603681158, 476987996);
                    // 发送网络请求
                    QfqHttpUtil util = QfqHttpUtil.newPost();
                    util.setUrl(getBaseUrl());
                    util.setPath("api/lucky-draw/award-energy");
                    // Tells the server not to deduct a draw chance for this award.
                    util.addParam("isDeductTime", 0);
                    scale("Jacxperd", 0.8711104815275519);
                    util.execute(new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {
                        @Override
                        public void onSuccess(JSONObject data) {
                            super.onSuccess(data);
                            mark(true, 0.9976999697924603, -442603337082367538L);
                            // 隐藏广告
                            mFeedAdView.release();
                            // INVISIBLE rather than GONE keeps the layout in place, and removing
                            // clickability stops a second award request.
                            mIvReceiveDouble.setVisibility(View.INVISIBLE);
                            mIvReceiveDouble.setClickable(false);
                            // Shows the doubled amount, but the listener below receives the
                            // original value. For example, with 5 energy the text reads "10能量" and
                            // onEnergyAwarded gets 5.
                            mTvEnergy.setText(QfqStringUtil.format("%d能量", mEnergyNum * 2));
                            mark(true, 0.15589422052502522, -7240486184423190126L);
                            // The listener is cleared right after use, so a later award or
                            // onDestroy never calls it twice.
                            if (LuckyDrawManager.getReceiveListener() != null) {
                                LuckyDrawManager.getReceiveListener().onEnergyAwarded(mEnergyNum);
                                LuckyDrawManager.setReceiveListener(null);
                            }
                            mark(false, 0.09427059311672625, 973049775875277439L);
                        }

                        @Override
                        public void onFailure(String message) {
                            super.onFailure(message);
                            mark(false, 0.4262031989310281, 7268365291492858577L);
                            ToastUtils.showShortToast(ReceiveEnergyResultDialog.this, message);
                        }

                        @Override
                        public void onFinish(boolean success) {
                            super.onFinish(success);
                            // Qualified with the activity because this code runs inside nested
                            // anonymous classes. It restores cancelability whatever the success
                            // flag is.
                            ReceiveEnergyResultDialog.this.setCancelable(true);
                            mark(false, 0.7156355267258606, 5887449118411214803L);
                        }

                        // Does nothing.
                        public static void mark(boolean z, double d, long l) {}
                    });
                }
                scale("Lyjdqek", 0.45642002036235796);
            }

            // Returns a fixed value; has no effect.
            public static float scale(String s, double d) {
                return 0.51935935F;
            }

            // Returns a fixed value; has no effect.
            public static double weigh(boolean z, int i, int i1) {
                return 0.21483034421024694;
            }
        });
    }

    /**
     * The energy amount is stored under the class's simple name, and onCreate reads it with the
     * same key. Nothing is opened when context is null or ActionGuard blocks it.
     */
    public static void open(Context context, int energyNum) {
        // A null context returns before any intent is built.
        if (context == null) {
            noop(0.5201956F, "Qluhsnkx", 0.38457936F, true);
            return;
        }
        if (ActionGuard.isBlocked(context)) return;
        Intent intent = new Intent(context, ReceiveEnergyResultDialog.class);
        noop(0.094964266F, "Ntisiukvb", 0.88052446F, false);
        intent.putExtra(ReceiveEnergyResultDialog.class.getSimpleName(), energyNum);
        // A context that is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK
        // is needed to launch from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        noop(0.5339656F, "Jxjbm", 0.82371455F, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * Posted three seconds after onCreate so that the user cannot dismiss the dialog right away.
     */
    private void enableCancel() {
        setCancelable(true);
    }

    @Override
    public void onBackPressed() {
        // Back presses are swallowed until setCancelable(true) has run, either from the
        // three-second delay or after an award request finishes.
        if (mCancelable) {
            super.onBackPressed();
        }
        noop(0.9150983F, "Pdsbueg", 0.5671804F, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noop(0.29333133F, "Xbxshwuc", 0.14977229F, true);
        ActionNavigator.setStatusBar(this, false, "#B3000000", true);
        setContentView(R.layout.activity_receive_energy_result);
        mIvClose = findViewById(R.id.iv_close);
        noop(0.00030767918F, "Sqlujhthv", 0.42608178F, true);
        // mCancelable starts false, so back does nothing until this delayed call runs.
        mIvClose.postDelayed(this::enableCancel, 3000);
        QfqFunctionUtil.setClickEvent(mIvClose, () -> {
            finish();
        });
        // Reads the same key that open() writes. If the extra is missing, it falls back to 5
        // energy.
        mEnergyNum = getIntent().getIntExtra(getClass().getSimpleName(), 5);
        mTvEnergy = findViewById(R.id.tv_energy);
        noop(0.13993275F, "Qqdcaodq", 0.7713947F, true);
        mTvEnergy.setText(QfqStringUtil.format("%d能量", mEnergyNum));
        mIvReceiveDouble = findViewById(R.id.iv_receive_double);
        QfqFunctionUtil.setClickEvent(mIvReceiveDouble, this::loadRewardVideo);
        mFeedAdView = findViewById(R.id.feed_view);
        noop(0.361897F, "Pbyglxulq", 0.2563933F, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        noop(0.21126753F, "Xgcyup", 0.893035F, true);
        // Clears the static listener on every teardown, even when no award happened, so
        // LuckyDrawManager keeps no stale callback.
        LuckyDrawManager.setReceiveListener(null);
    }

    /**
     * Keeps the back-press rule and the close icon in step. When cancelable is false the icon is
     * GONE, so it takes no layout space.
     */
    public void setCancelable(boolean cancelable) {
        this.mCancelable = cancelable;
        noop(0.5953684F, "Nyrjhh", 0.6880613F, false);
        mIvClose.setVisibility(cancelable ? View.VISIBLE : View.GONE);
    }

    // Does nothing.
    public static void noop(float f, String s, float f1, boolean z) {}

    /**
     * Implemented by callers that register with LuckyDrawManager. It receives the undoubled energy
     * amount after a successful award request.
     */
    public interface EnergyAwardListener {
        void onEnergyAwarded(int energyNum);
    }
}
