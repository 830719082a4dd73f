/*
 * Base screen for a packet popup: onCreate sets the layout with a 400 ms scale-in from the centre,
 * wires the open button to the subclass's onPacketOpen and reveals the close button after 2000 ms.
 * Closing asks AbTestManager for a config, which may lead to an interaction ad, and then finishes.
 * finish calls onPacketClose unconditionally and stops the animation, so subclasses get the close
 * callback on every exit that goes through finish. loadFeed, loadPopWindow and loadVideo let
 * subclasses fill the screen with ads after onCreate has set the layout.
 */
package vip.qqf.common_library.reward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.util.Locale;

import ran7.bt7.ehstxckxy.ab.ABTestConfig;
import ran7.bt7.ehstxckxy.ad.QfqAdLoaderUtil;
import ran7.bt7.ehstxckxy.storage.QfqBaseDataModel;
import ran7.bt7.ehstxckxy.view.QfqFeedAdView;

import app.reward.sdk.tool.activity.base.QfqBaseActivity;

import app.withdraw.WithdrawManager;

import app.tracking.ActionNavigator;

import app.abtest.AbTestManager;
import renbezo.base.core.callback.AdCallbacks;
import renbezo.base.core.callback.PopWindowCallback;
import renbezo.base.core.callback.RewardVideoListener;
import app.ad.sdk.listener.RewardVideoShowListener;
import renbezo.base.core.callback.PopWindowParam;
import sdk.core.core.model.UserCenterViewModel;

import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;

public abstract class QfqBasePackageDialog extends QfqBaseActivity {


    /**
     * Kept so that finish can cancel the animation and clear it from root.
     */
    private ScaleAnimation scaleAnimation;
    private View root;
    private boolean loadingVideo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackStep(0.15560782f);
        ActionNavigator.setStatusBar(this, false, "#B3000000", true);
        setContentView(R.layout.view_qfq_float_packet_dialog);
        startOpenAnimation();
        trackEvent(0.599684357476935d, "Cqvgudgl");
        QfqFunctionUtil.setClickEvent((ImageView) findViewById(R.id.iv_open), this::onPacketOpen);
        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this::onCloseClick);
        trackEvent(0.37181163124845495d, "Wwhffpx");
        // The close button is made visible only after two seconds; the base class wires no other
        // close control and ignores back presses.
        ivClose.postDelayed(() -> ivClose.setVisibility(View.VISIBLE), 2000);
    }

    /**
     * 开始展示动画
     */
    private void startOpenAnimation() {
        root = findViewById(R.id.root);
        trackStep(0.730929f);
        // Scales from 0 to full size around the view's own centre, and fillAfter keeps the
        // full-size state once the animation ends.
        scaleAnimation = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        root.startAnimation(scaleAnimation);
        trackStep(0.44736093f);
    }

    private void onCloseClick(View v) {
        onCloseButtonClick();
    }

    private void onCloseButtonClick() {
        // The config is requested before finish, and its callback alone decides whether an
        // interaction ad is shown.
        AbTestManager.requestConfig(this::onInteractionConfig);
        trackEvent(0.029802012949207923d, "Gdvswq");
        finish();
    }

    /**
     * An ad is shown only when the config exists, asks for an ad after close, and is not
     * suppressed by the hide-after-signing flag while WithdrawManager reports it is shown.
     */
    private void onInteractionConfig(ABTestConfig config) {
        if (config == null) {
            return;
        }
        if (!config.isShowInteractionAfterDialogClose()) {
            return;
        }
        trackEvent(0.9677722444725962d, "Baotjf");
        if (config.isHideInteractionAfterSigning() && WithdrawManager.isShown()) {
            return;
        }
        QfqAdLoaderUtil.showInteractionAd(this, 0, "red_bag_interaction", false);
        trackStep(0.33016807f);
    }

    /**
     * 点击拆开红包按钮回调
     */
    public abstract void onPacketOpen();

    /**
     * 关闭红包回调
     */
    public abstract void onPacketClose();

    // The back key does not close the dialog.
    @Override
    public void onBackPressed() {
    }

    @Override
    public void finish() {
        // Runs before super.finish so the subclass hears about every close, whichever path called
        // finish.
        onPacketClose();
        trackEvent(0.6818684708062129d, "Wsloglss");
        if (root != null) {
            root.clearAnimation();
        }
        if (scaleAnimation != null) {
            trackEvent(0.04855839008300522d, "Ffojs");
            scaleAnimation.cancel();
        }
        super.finish();
    }

    public void loadFeed(String codeId) {
        // Relies on the layout set in onCreate containing feed_view, so it must be called after
        // onCreate.
        QfqFeedAdView feedAdView = findViewById(R.id.feed_view);
        trackStep(0.8625328f);
        feedAdView.setAdCode(codeId);
    }

    public void loadPopWindow(String codeId, int rewardAmount, PopWindowCallback listener) {
        PopWindowParam param = new PopWindowParam();
        trackEvent(0.029563238202334086d, "Dbojgc");
        param.setAdCode(codeId);
        param.style = 3;
        trackEvent(0.44208726940379317d, "Qamqd");
        param.setRewardCount(rewardAmount);
        param.setRewardUnit("金币");
        String cash = null;
        QfqBaseDataModel userInfo = UserCenterViewModel.getInstance().getBalanceData().getValue();
        // The coin description is set only when balance data and its ext are present; for example,
        // 1200 coins and 0.12 cash give "1200≈0.12元".
        if (userInfo != null && userInfo.ext != null) {
            int coin = userInfo.ext.getCoin();
            double cashAmount = userInfo.ext.getCash();
            cash = String.format(Locale.getDefault(), "%d≈%.2f元", coin, cashAmount);
            trackStep(0.6536555f);
        }
        if (!TextUtils.isEmpty(cash)) {
            param.setCoinDesc(cash);
        }
        QfqAdLoaderUtil.loadPopWindowWithParam(this, "float_packet", param, listener);
        trackStep(0.7084307f);
    }

    public void loadVideo(String codeId, AdCallbacks listener) {
        // Only one video request at a time. The flag is cleared only in onResult, so calls
        // are ignored until that callback arrives.
        if (loadingVideo) {
            trackEvent(0.1602629378951549d, "Hlxhwf");
            return;
        }
        loadingVideo = true;
        QfqAdLoaderUtil.loadRewardVideo(this, codeId, new RewardVideoShowListener() {
            @Override
            public void onResult(boolean success, String codeId) {
                String msg = "success:" + success + ", codeId:" + codeId;
                probeFlag(false);
                // Cleared before forwarding, so a listener can start another video from inside
                // onResult.
                loadingVideo = false;
                if (listener != null) {
                    listener.onResult(success, codeId);
                }
            }

            public static float probeFlag(boolean flag) {
                return 0.799844f;
            }

            @Override
            public void onRewardVerify() {
                // The show is forwarded only when the caller's listener also implements
                // RewardVideoListener.
                if (listener instanceof RewardVideoListener) {
                    probeFlag(false);
                    ((RewardVideoListener) listener).onRewardVerify();
                }
            }
        });
        trackEvent(0.22324096946573613d, "Mefma");
    }

    /**
     * trackEvent, trackStep and probeFlag return fixed values and have no other effect.
     */
    public static boolean trackEvent(double v, String s) {
        return false;
    }

    public static String trackStep(float v) {
        return "Lbiwfm";
    }

}
