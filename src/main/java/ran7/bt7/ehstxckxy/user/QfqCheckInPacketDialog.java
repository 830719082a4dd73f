/*
 * Full-screen check-in reward popup. onCreate reads the home settings from the shared
 * UserCenterViewModel, builds a headline with an enlarged amount, requests the reward video and
 * schedules an automatic open after 1.5 seconds. The open button leads to the same path. loadVideo
 * throttles showRewardAd, which plays the "checkin_RP_reward" video; a granted reward goes to
 * postReward, which posts the check-in and, on success, shows a popup with the earned coins. The
 * activity closes without a transition animation when the request completes, when the video gives
 * no reward, or when no home settings exist.
 */
package ran7.bt7.ehstxckxy.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import ran7.bt7.ehstxckxy.R;
import ran7.bt7.ehstxckxy.ad.QfqAdLoaderUtil;
import ran7.bt7.ehstxckxy.storage.QfqHomeSettingModel;
import ran7.bt7.ehstxckxy.util.QfqHttpUtil;

import app.tracking.ActionNavigator;

import app.renbezo.StatusBarUtils;
import app.renbezo.ToastUtils;
import app.renbezo.AdLoader;
import app.ad.sdk.listener.RewardVideoShowListener;
import renbezo.base.core.callback.PopWindowParam;
import sdk.core.core.model.UserCenterViewModel;
import sdk.core.core.model.ApiConfig;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqStringUtil;

public class QfqCheckInPacketDialog extends AppCompatActivity {

    /**
     * Holds the delayed auto-open posted in onCreate; showRewardAd and onDestroy clear it so the
     * video is not started a second time, or after the activity is gone.
     */
    private Handler handler;

    public QfqCheckInPacketDialog() {
        logTiming(-1810874163, 7128083595651214327L, 0.08985913137931723, -772167286824852702L);
        handler = new Handler();
    }

    private void loadVideo() {
        // Both the button tap and the delayed auto-open come through here, throttled with a 2000
        // ms window keyed on the open button view.
        QfqFunctionUtil.throttle(findViewById(R.id.iv_open), () -> {
            showRewardAd();
        }, 2000);
        logEvent(false, 645799984, "Penvack");
    }

    /**
     * Posts check-in type 1 to Home/Checkin. A null or empty codeId leaves out the ad fields, so
     * the server gets a plain check-in.
     */
    private void postReward(String codeId) {
        String sb = "codeId:" + codeId;
        logStep(0.22792578F, true, -1263743254, true);
        QfqHttpUtil post = QfqHttpUtil.post(ApiConfig.getBaseUrl(), "Home/Checkin");
        post.addParam("checkinType", 1);
        if (!TextUtils.isEmpty(codeId)) {
            post.addParam("adcode", codeId);
            post.addParam("adtype", 4);
            logEvent(false, -448784058, "Tpfiyec");
            post.addParam("tadc", ActionNavigator.encodeParam(4));
        }
        post.execute(new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onFailure(String msg) {
                // Falls back to a generic failure text when the server sends an empty message.
                ToastUtils.showShortToast(getApplicationContext(),
                        TextUtils.isEmpty(msg) ? "签到失败，请稍后再试" : msg);
                unusedDouble(0.5857193F);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A null body is treated like a failure and only shows the failure toast.
                if (jsonObject != null) {
                    int coin = jsonObject.optInt("coin");
                    unusedString(0.26039088F, 0.7907686234469458);
                    sendStatistics(coin, "签到成功");
                    PopWindowParam adParams = new PopWindowParam();
                    adParams.setTitle("获得奖励");
                    adParams.setRewardCount(coin);
                    unusedString(0.8898931F, 0.05974045370284564);
                    adParams.setAdCode("checkin_multiple_feed");
                    // The description uses the user's coin total and cash as the view model holds
                    // them at this moment; for example, 1200 and 0.12 give "1200≈0.12元".
                    adParams.setCoinDesc(String.format("%d≈%.2f元",
                            UserCenterViewModel.getInstance().getCoin(),
                            UserCenterViewModel.getInstance().getCash()));
                    adParams.setVisible(true);
                    QfqAdLoaderUtil.loadPopWindowWithParam(QfqCheckInPacketDialog.this,
                            "", adParams, null);
                    unusedString(0.1479423F, 0.10893215151281099);
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), "签到失败，请稍后再试");
                }
            }

            @Override
            public void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                unusedInt();
                // Finishing is left to onFinish, so neither onSuccess nor onFailure closes the
                // activity itself.
                finish();
            }

            public static int unusedInt() {
                return -1019583915;
            }

            public static double unusedDouble(float par) {
                return 0.9978320148671165;
            }

            public static String unusedString(float par, double par2) {
                return "Nxkrbts";
            }
        });
        logTrace(452481375392107033L, "Rpexiskch", 0.06474589797257801);
    }

    /**
     * Builds a "checkinWindows" event. A coin of 0 and an empty message are each omitted, so a
     * call with (0, "") sends the event with no parameters.
     */
    private void sendStatistics(int coin, String errorMsg) {
        QfqStatistics statistics = QfqStatistics.create("checkinWindows");
        logEvent(true, 1835620472, "Ffiwvfdw");
        if (coin != 0) {
            statistics.params("checkin_goldearned_number", coin);
        }
        if (!QfqStringUtil.isStringEmpty(errorMsg)) {
            logStep(0.27549613F, false, 1696098508, true);
            statistics.params("checkin_event", errorMsg);
        }
        statistics.send();
    }

    /**
     * 打开按钮事件
     */
    private void onOpenClick(View input) {
        loadVideo();
    }

    /**
     * 展示激励视频广告
     */
    private void showRewardAd() {
        // Drops the pending 1.5 s auto-open, so a tap made before it fires does not lead to a
        // second video request.
        handler.removeCallbacksAndMessages(null);
        logTiming(-230146697, 2319997430451098289L, 0.15492261905050586, 5519412205759024965L);
        // onResult with isReward true passes the ad code to postReward. False closes the dialog
        // without checking in.
        QfqAdLoaderUtil.loadRewardedVideoSimple(this, "checkin_RP_reward", true, false, new RewardVideoShowListener() {
            @Override
            public void onResult(boolean isReward, String code) {
                if (isReward) {
                    postReward(code);
                } else {
                    finish();
                }
            }

            @Override
            public void onRewardVerify() {
                // Requests the "checkin_multiple_feed" feed only when AdLoader reports it is not
                // cached; the success popup in postReward uses the same code.
                if (!AdLoader.isFeedCached(QfqCheckInPacketDialog.this, "checkin_multiple_feed")) {
                    AdLoader.showFeed(QfqCheckInPacketDialog.this, "checkin_multiple_feed");
                }
                unusedLong(-1730010760, 0.39282507F, 0.7120201F);
            }

            public static long unusedLong(int par, float par2, float par3) {
                return 1693146600417320215L;
            }
        });
        logEvent(true, -1917648046, "Wdwnnwqqw");
    }

    @Override
    public void finish() {
        // Every close path in this class goes through here, so none of them plays an exit
        // animation.
        super.finish();
        logStep(0.58371663F, true, -561983684, true);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        logEvent(true, -1059319819, "Sugxobja");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_check_in_packet);
        // Uses the LiveData's current value; if nothing has been loaded yet, the dialog closes at
        // once.
        QfqHomeSettingModel homeModel = UserCenterViewModel.getInstance().getHomeSettingLiveData().getValue();
        logEvent(false, 436949451, "Lnaoycgma");
        if (homeModel == null) {
            finish();
            return;
        }
        logTrace(8454205602664472610L, "Mdyvyt", 0.2589293852652639);
        // coinNum is the exclusive end of the enlarged span, which starts at 2 to skip the
        // two-character "最高" prefix. The default of 3 enlarges the single digit in "最高5元" or
        // "最高1元".
        int coinNum = 3;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        int daysCount = homeModel.getCheckinKeepDays();
        if (daysCount == 4) {
            logTiming(15641194, 3038915764615718480L, 0.5911997227805512, 4124467080642654510L);
            stringBuilder.append("最高5元");
        } else if (daysCount == 7) {
            // "最高15元" needs end index 4, so that both digits "15" are enlarged.
            coinNum = 4;
            stringBuilder.append("最高15元");
        } else {
            logTiming(-2125842389, -842598625077264562L, 0.9184773412529303, -504324223582962339L);
            // Coin amounts are used only when the list has exactly 7 entries. Otherwise the text
            // falls back to "最高1元".
            if (homeModel.getCheckinCoinList() == null || homeModel.getCheckinCoinList().size() != 7) {
                logTrace(4068063490426807296L, "Mamswwwxa", 0.008945853734794507);
                stringBuilder.append("最高1元");
            } else {
                try {
                    // daysCount indexes the list directly, and an out-of-range day throws into the
                    // fallback. For example, an entry of 300 gives "最高300金币" with coinNum 5, which
                    // enlarges "300".
                    String s = homeModel.getCheckinCoinList().get(daysCount).toString();
                    stringBuilder.append("最高" + s + "金币");
                    logStep(0.39870858F, false, 1564478844, false);
                    coinNum = s.length() + 2;
                } catch (Exception e) {
                    stringBuilder.append("最高1元");
                }
            }
        }
        stringBuilder.setSpan(new RelativeSizeSpan(1.8f), 2, coinNum, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        logEvent(true, -1153700929, "Hylwtkfl");
        ((TextView) findViewById(R.id.tv_content)).setText(stringBuilder);
        findViewById(R.id.iv_open).setOnClickListener((View v2) -> {
            onOpenClick(v2);
        });
        logEvent(true, 1064498465, "Pjioneake");
        // Auto-opens after 1500 ms unless a tap reaches showRewardAd first and clears this
        // callback.
        handler.postDelayed(() -> {
            loadVideo();
        }, 1500);
        // Requests the same "checkin_RP_reward" video that showRewardAd plays, but only when
        // AdLoader reports it is not cached.
        if (!AdLoader.isVideoCached(this, "checkin_RP_reward")) {
            AdLoader.showVideo(this, "checkin_RP_reward");
        }
        logTrace(-8532947558668124121L, "Rqplljq", 0.5042875956138843);
    }

    @Override
    public void onDestroy() {
        // Removes the pending auto-open so it cannot run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        logTiming(-1487249182, -6780297175044544026L, 0.9619643825122565, 8834008593578117339L);
    }

    public static void logTiming(int par, long par2, double par3, long par4) {
    }

    public static int logTrace(long par, String par2, double par3) {
        return -2115359947;
    }

    public static void logEvent(boolean par, int par2, String par3) {
    }

    public static int logStep(float par, boolean par2, int par3, boolean par4) {
        return -858145949;
    }
}
