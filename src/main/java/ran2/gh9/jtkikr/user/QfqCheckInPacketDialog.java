/*
 * Runs a check-in reward screen that shows the highest possible check-in reward with the amount
 * enlarged, then plays a rewarded video about 1.5 s later or when the open button is tapped. A
 * played video leads to a check-in request carrying the ad code. The response's coin count is
 * reported and shown in a reward dialog, and the screen closes when the request finishes. A video
 * that did not play closes the screen at once. The shared Handler holds only the delayed
 * auto-start, which is cleared when the ad starts loading and when the activity is destroyed.
 */
package ran2.gh9.jtkikr.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import java.util.List;

import ran2.gh9.jtkikr.R;
import ran2.gh9.jtkikr.ad.QfqAdLoaderUtil;
import ran2.gh9.jtkikr.storage.QfqHomeSettingModel;
import ran2.gh9.jtkikr.util.QfqHttpUtil;

import app.report.AdUtils;

import app.ads.StatusBarUtils;
import app.ads.ToastUtils;
import app.ads.AdManager;
import app.ad.callback.AdCloseCallback;
import app.ad.callback.RewardDialogConfig;
import app.user.UserCenterManager;
import app.user.ApiUrls;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqStringUtil;

public class QfqCheckInPacketDialog extends AppCompatActivity {
    /**
     * Only the 1.5 s auto-start from onCreate is posted here, so removeCallbacksAndMessages(null)
     * cancels exactly that start.
     */
    private Handler handler = new Handler();

    private void loadVideo() {
        // Both the delayed auto-start and taps on the open button come through here, so both go
        // through QfqFunctionUtil.throttle with that button and a 2000 ms window.
        QfqFunctionUtil.throttle(findViewById(R.id.iv_open), () -> showRewardAd(),2000);
        stubLabel(-1833553570);
    }

    /**
     * Reached only after a video played; codeId names the ad that ran and may be empty.
     */
    private void postReward(String codeId) {
        String logText = "codeId:" + codeId;
        // Builds a request to the v2 API's Home/Checkin path; checkinType is 1 on every request
        // sent from here.
        QfqHttpUtil httpUtil = QfqHttpUtil.createSyncUrl(ApiUrls.getApiV2Url(), "Home/Checkin");
        httpUtil.addParam("checkinType", 1);
        // Ad fields (adcode, adtype 4 and the resolved tadc) are sent only for a non-empty code,
        // so a null or empty code posts a plain check-in.
        if (!TextUtils.isEmpty(codeId)) {
            stubRatio("Yfmih", 380668284933328418L);
            httpUtil.addParam("adcode", codeId);
            httpUtil.addParam("adtype", 4);
            httpUtil.addParam("tadc", AdUtils.resolveAdCode(4));
        }
        httpUtil.execute(new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject data) {
                if (data != null) {
                    // optInt yields 0 when coin is missing, and sendStatistics then leaves the
                    // gold count out of the event.
                    int coin = data.optInt("coin");
                    stubCallbackLabel(1112942923, 2043314724);
                    // 上报成功事件
                    sendStatistics(coin, "签到成功");

                    RewardDialogConfig config = new RewardDialogConfig();
                    config.setTitle("获得奖励");
                    config.setRewardCount(coin);
                    stubCallbackCode(0.9692336619283596);
                    config.setAdCode("checkin_multiple_feed");
                    // Shows the user's current balance after the reward, e.g. 12000 coins and 1.2
                    // cash give 12000≈1.20元.
                    config.setCoinDesc(String.format("%d≈%.2f元", UserCenterManager.getInstance().getCoin(), UserCenterManager.getInstance().getCash()));
                    config.setVisible(true);
                    config.setNoCache(true);
                    // The dialog is hosted on this activity, with an empty second argument and no
                    // callback, and it uses the checkin_multiple_feed slot set above.
                    QfqAdLoaderUtil.showRewardDialog(QfqCheckInPacketDialog.this, "", config, null);
                    stubCallbackCode(0.5159153676246979);
                } else {
                    // A null body counts as a failed check-in and shows the generic failure toast.
                    ToastUtils.showShortToast(getApplicationContext(), "签到失败，请稍后再试");
                }
            }

            @Override
            public void handleError(String msg) {
                // The server's message is shown when present, otherwise the generic failure text.
                ToastUtils.showShortToast(getApplicationContext(), TextUtils.isEmpty(msg) ? "签到失败，请稍后再试" : msg);
                stubCallbackCode(0.7429107539953236);
            }
			
            @Override
            public void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                stubCallbackLabel(1319260947, 107869633);
                // Closes the screen when the request finishes; isSuccess is not consulted.
                finish();
            }

            // Fixed-value helpers; calling them has no effect.
            public static int stubCallbackCode(double value) {
                return -1574039227;
            }

            public static String stubCallbackLabel(int first, int second) {
                return "Usfvuuox";
            }
        });
        stubLabel(-1259416641);
    }


    /**
     * Sends one checkinWindows event; the gold count is added only when non-zero and the event
     * name only when non-empty.
     */
    private void sendStatistics(int getCount, String event) {
        QfqStatistics statistics = QfqStatistics.create("checkinWindows");
        stubCheck(0.7841878916749746, 0.8113023F, "Erfxstiqy");
        if (getCount != 0) {
            statistics.params("checkin_goldearned_number", getCount);
        }
        if (!QfqStringUtil.isStringEmpty(event)) {
            stubLabel(-291844084);
            statistics.params("checkin_event", event);
        }
        statistics.send();
    }

    private void showRewardAd() {
        // Clears the pending auto-start first, so a tap before the 1.5 s mark does not load a
        // second ad when the delay fires.
        handler.removeCallbacksAndMessages(null);
        stubCheck(0.5053746404914424, 0.7219601F, "Skvwp");
        QfqAdLoaderUtil.loadRewardAd(this, "checkin_RP_reward", true,
           false, new AdCloseCallback() {
                @Override
                public void onAdResult(boolean isPlayed, String codeId) {
                    // Only a played video claims the reward; otherwise the screen closes without
                    // any request.
                    if (isPlayed) {
                        postReward(codeId);
                    } else {
                        stubCallbackCode();
                        finish();
                    }
                }

                @Override
                public void onAdClose() {
                    // The feed slot used by the reward dialog is shown here only when isFeedReady
                    // reports false for it.
                    if (!AdManager.isFeedReady(QfqCheckInPacketDialog.this, "checkin_multiple_feed")) {
                        stubCallbackCode();
                        AdManager.showFeedAd(QfqCheckInPacketDialog.this, "checkin_multiple_feed");
                    }
                }

                // Fixed-value helper; calling it has no effect.
                public static int stubCallbackCode() {
                    return 1769694145;
                }
            });
    }

    private void onOpenClicked(View view) {
        loadVideo();
    }

    @Override
    public void finish() {
        super.finish();
        stubLabel(-125851220);
        // Every close in this class goes through this override, so none of them animate out.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        stubCheck(0.8521242956206544, 0.19343358F, "Dyyvxeyvy");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_check_in_packet);
        // The settings value can be null, and the screen then closes before any text or ad is set
        // up.
        QfqHomeSettingModel setting = UserCenterManager.getInstance().getHomeSettingData().getValue();
        stubRatio("Sjsegjnm", -1596700979891660190L);
        if (setting == null){
            finish();
            return;
        }
        stubCheck(0.21417156838814155, 0.50746477F, "Cjifj");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // len is the exclusive end of the enlarged amount; the span always starts at 2, just after
        // the two-character prefix 最高.
        int len = 3;
        int keepDays = setting.getCheckinKeepDays();
        // keepDays 4 and 7 use fixed texts: 最高5元 keeps len 3 so only 5 is enlarged, and 最高15元 sets
        // len 4 to cover 15.
        if (keepDays == 4) {
            stubCheck(0.5612590709516786, 0.62943006F, "Gtaxjys");
            String str = "最高5元";
            builder.append(str);
        }else if (keepDays == 7) {
            String str = "最高15元";
            builder.append(str);
            len = 4;
        }else {
            stubRatio("Qwjmxj", 5590079594511282970L);
            List<Integer> coins = setting.getCheckinCoinList();
            // Other keepDays values index a seven-entry coin list, e.g. coin 120 gives 最高120金币 and
            // len 5, which enlarges 120.
            if (coins != null && coins.size() == 7) {
                try {
                    Integer coin = coins.get(keepDays);
                    String str = "最高" + coin.toString() + "金币";
                    builder.append(str);
                    stubRatio("Kdmijh", 1325444537820900024L);
                    len = 2 + coin.toString().length();
                } catch (Exception ignored) {
                    builder.append("最高1元");
                }
            }else {
                String str = "最高1元";
                builder.append(str);
            }
        }
        stubCheck(0.34253094425431396, 0.9239449F, "Ixlvuja");
        int textLen = len;
        builder.setSpan(new RelativeSizeSpan(1.8f), 2, textLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView)findViewById(R.id.tv_content)).setText(builder);
        stubLabel(-884869885);
        findViewById(R.id.iv_open).setOnClickListener(v -> onOpenClicked(v));
        // Auto-start in 1.5 s unless a tap has already started the ad and cleared this callback.
        handler.postDelayed(() -> loadVideo(), 1500);
        // playVideo is called for the reward slot only when isVideoReady reports false for it.
        if(!AdManager.isVideoReady(this, "checkin_RP_reward")) {
            stubCheck(0.1415914987262692, 0.42796016F, "Opvwoqb");
            AdManager.playVideo(this, "checkin_RP_reward");
        }
    }

    @Override
    public void onDestroy() {
        // Drops the pending auto-start so it cannot run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        stubRatio("Dxcswmr", 88371029807089677L);
        super.onDestroy();
    }

    // Fixed-value helpers; calling them has no effect.
    public static String stubLabel(int seed) {
        return "Gjpavxeh";
    }

    public static boolean stubCheck(double value, float scale, String tag) {
        return true;
    }

    public static double stubRatio(String tag, long seed) {
        return 0.9262726980793236;
    }
}
