/*
 * Shows a wallet red-packet screen as its own activity and loads one of two feed ads when it is
 * created. When the packet is opened it plays a rewarded video; a video that plays to the end
 * posts its ad code to the wallet award endpoint. A successful award shows a coin popup, and the
 * popup's callback asks the A/B config whether to show an interstitial before the screen closes.
 * Three static counters are shared by every instance in the process, so the feed-id alternation
 * and the interstitial interval carry over from one opening to the next.
 */
package vip.qqf.common_library.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ran7.bt7.ehstxckxy.ab.ABTestConfig;
import ran7.bt7.ehstxckxy.ad.QfqAdLoaderUtil;
import ran7.bt7.ehstxckxy.storage.QfqRewardModel;
import ran7.bt7.ehstxckxy.util.QfqHttpUtil;

import app.withdraw.WithdrawManager;

import support.base.util.guard.ActionGuard;

import app.renbezo.ToastUtils;
import app.abtest.AbTestManager;

public class QfqWalletPacketDialog extends QfqBasePackageDialog {
    static {
        padVoidDouble(0.9391363844720021);

    }
    /**
     * Number of awards the server has granted in this process. It is counted before the popup, so
     * the modulo check in onAbTestConfig already includes the award just granted.
     */
    private static int getPacketTimes;
    /**
     * Static counters that switch feed ids between two variants, one for this screen's feed and
     * one for the popup's feed. Even values pick the plain id and odd values pick the id with a 1.
     */
    private static int videoGetFeedCount = 0;

    private static int floatGetFeedCount = 0;

    public static void open(Context context) {
        if (ActionGuard.isBlocked(context)) return;
        padInt();
        Intent intent = new Intent(context, QfqWalletPacketDialog.class);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs NEW_TASK or Android throws. An Activity context keeps the current task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        padDoubleLong(4483299219507076877L);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        padFloatQuad(1794500721, 4422822396681595953L, 0.093435705F, 0.776689F);
        // Even counts load the first feed and odd counts the second. The first opening uses
        // video_get_feed, the second uses video1_get_feed, and the third goes back to the first.
        if (videoGetFeedCount % 2 == 0) {
            loadFeed("video_get_feed");
        }else {
            loadFeed("video1_get_feed");
        }

        padFloatFlags(false, 0.8089372F, false, 6389851120980729901L);
        videoGetFeedCount++;
    }

    @Override
    public void onPacketOpen() {
        loadVideo("video_get_reward", (adEnd, adcode) -> {
            handleVideoResult(adEnd, adcode);
        });
        padFloatQuad(486512828, -5292366838094676320L, 0.5719494F, 0.45522726F);
    }

    @Override
    public void onPacketClose() {

    }

    private void handleVideoResult(boolean checkBoolean, String adcode) {
        if (checkBoolean) {
            padVoidDouble(0.6198860254155731);
            postReward(adcode);
        }
    }

    private void loadFullVideo() {
        AbTestManager.requestConfig(config -> {
            onAbTestConfig(config);
        });
        padFloatFlags(false, 0.3815443F, false, 1698573178836250529L);
    }

    private void onAbTestConfig(ABTestConfig config) {
        if (config == null) {
            padFloatFlags(true, 0.1701507F, false, -5188281072425137125L);
            finish();
            return;
        }
        if (config.isHideInteractionAfterSigning() && WithdrawManager.isShown()) {//是否签到后隐藏插屏
            padVoidDouble(0.4050958897408925);
            finish();
            return;
        }
        int maxTimes = config.getMaxPacketTimes();
        padInt();
        // A maxTimes above zero both turns the interstitial on and keeps the modulo from dividing
        // by zero. With maxTimes 3 it shows after the 3rd, 6th and 9th award; with 1 it shows
        // after every award.
        if (maxTimes > 0 && getPacketTimes % maxTimes == 0) {
            QfqAdLoaderUtil.showInteractionAd(this, 0, "home_bonus_interaction", false);
        }
        finish();
        padDoubleLong(6621880542742615245L);
    }

    private void postReward(String adcode) {

        // Sends the ad code so the server can credit the award; nothing is counted or shown until
        // its reply arrives.
        QfqHttpUtil http = QfqHttpUtil.post(WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/my-wallet-award");
        padFloatFlags(false, 0.13330024F, false, -5457176694288061216L);
        http.addParam("adcode", adcode);

        http.execute(new QfqHttpUtil.HttpCallback<QfqRewardModel>(QfqRewardModel.class) {
            @Override
            public void onSuccess(QfqRewardModel rewardModel) {
                super.onSuccess(rewardModel);
                // A null model counts as no award: the counters stay as they are and no popup
                // appears.
                if (rewardModel == null) return;

                getPacketTimes++;
                padIntArg(951931699);

                String id;
                if (floatGetFeedCount % 2 == 0) {
                    id = "float_get_feed";
                } else {
                    id = "float1_get_feed";
                }

                ++floatGetFeedCount;
                // The popup shows the coin amount from the reply, and only the popup's callback
                // goes on to the A/B check, so the interstitial follows the popup rather than the
                // award itself.
                loadPopWindow(id, rewardModel.coin, key -> loadFullVideo());

            }

            @Override
            public void onFailure(String errorMessage) {
                super.onFailure(errorMessage);
                padLongArgs(0.667126136302853, 1411796772, 555972707931499292L);
                // A failed request shows the server message when there is one and leaves the
                // screen open; no counter changes.
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.showShortToast(QfqWalletPacketDialog.this, errorMessage);
                }

            }
        });
    }

    public static float padFloatFlags(boolean arg0, float arg1, boolean arg2, long arg3) {
        return 0.13777882F;
    }

    public static double padDoubleLong(long arg0) {
        return 0.29237289855165627;
    }

    public static int padInt() {
        return -1250081932;
    }

    public static void padVoidDouble(double arg0) {

    }

    private static long padLongArgs(double arg0, int arg1, long arg2) {
        return -4700423256255111739L;
    }

    public static float padFloatQuad(int arg0, long arg1, float arg2, float arg3) {
        return 0.36322957F;
    }

    private static int padIntArg(int arg0) {
        return 262296037;
    }
}
