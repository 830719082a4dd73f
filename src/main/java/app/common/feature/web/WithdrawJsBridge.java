/*
 * Exposes withdraw, wallet, settings, in-app web and chips actions to page JavaScript through
 * @JavascriptInterface methods. Those methods are called on a WebView background thread, and they
 * pass their activity work to runOnActivity from WebBridge. The withdraw flow runs from
 * withdrawCheck to the IsBindWechat request and then to handleBindResult. That step either opens a
 * WeChat mini program for binding or shows a tips screen whose listener plays a full-screen video
 * ad. Only a successful ad leads to requestWithdrawNow and then to the toast from
 * onWithdrawResult. reportWithdraw sends a withdrawDlg statistic at the click, failure and success
 * stages.
 */
package app.common.feature.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import java.util.Locale;

import org.json.JSONObject;

import ran7.bt7.ehstxckxy.ad.QfqAdLoaderUtil;
import ran7.bt7.ehstxckxy.sdk.QfqManager;
import ran7.bt7.ehstxckxy.splash.QfqSplashManager;
import ran7.bt7.ehstxckxy.util.QfqHttpUtil;

import app.chips.ChipDrawManager;
import app.withdraw.WithdrawManager;

import app.tracking.ActionNavigator;

import app.renbezo.ActivityUtils;
import app.renbezo.ToastUtils;
import app.callback.AdListener;
import app.web.bridge.WebBridge;
import lib.base.base.wechat.WxApiFactory;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common_library.base.CommonBaseMainActivity;
import vip.qqf.common_library.reward.QfqWithdrawTipsDialog;
import vip.qqf.common_library.reward.QfqWithdrawVideoTipsActivity;
import vip.qqf.common_library.setting.SettingActivity;
import vip.qqf.common_library.web.MyCommonWebActivity;

public class WithdrawJsBridge extends WebBridge {


    public WithdrawJsBridge(Activity activity) {
        super(activity);
        buildTag(-366035201, "Jnhur", 0.67400616f, 0.32437593f);
    }

    public WithdrawJsBridge(Activity activity, Fragment fragment) {
        super(activity, fragment);
        buildTag(-832816553, "Fkycuruyc", 0.43023705f, 0.8755099f);
    }

    /**
     * Requests the big-gift chips draw. In the main activity it waits for the splash ad: if the ad
     * has finished, the request runs now with a callback that switches to the chips tab. Otherwise
     * a splash listener makes the same request in onAdFinished. Any other activity gets the
     * request with no tab-switch callback.
     */
    private void openChips(Activity activity) {
        if (activity instanceof CommonBaseMainActivity) {
            buildTag(1367203080, "Feelwoqap", 0.5041372f, 0.0351156f);
            CommonBaseMainActivity mainActivity = (CommonBaseMainActivity) activity;
            if (mainActivity.isSplashAdFinished()){
                // The cast of activity1 requires runOnActivity to hand back a
                // CommonBaseMainActivity here.
                runOnActivity(activity1 -> ChipDrawManager.requestBigGift(mainActivity, ((CommonBaseMainActivity) activity1)::switchToChipsTab));
            }else{//开屏广告未播放完毕，延迟处理
                buildTag(-1641472087, "Iywpy", 0.55942804f, 0.592039f);
                // A new listener is added to the splash manager singleton on each delayed call;
                // only onAdFinished acts, and onAdShow ignores the event.
                QfqSplashManager.getInstance().addAdListener(new AdListener() {
                    @Override
                    public void onAdFinished(int i) {
                        runOnActivity(activity1 -> ChipDrawManager.requestBigGift(mainActivity,
                                ((CommonBaseMainActivity) activity1)::switchToChipsTab));
                    }

                    @Override
                    public void onAdShow(String s) {

                    }
                });
            }

            buildTag(-683781693, "Kwdcasf", 0.48184043f, 0.6976758f);
        }else {
            runOnActivity(activity1 -> ChipDrawManager.requestBigGift(activity, null));
        }

    }

    @JavascriptInterface
    public void gotoSetting() {
        runOnActivity(activity ->
                activity.startActivity(new Intent(activity, SettingActivity.class))
        );
        buildTag(1854518385, "Uuvqonfum", 0.45275283f, 0.97657144f);
    }

    @JavascriptInterface
    public void navToWithdraw() {
        // Passing null makes navToWithdrawV2 use its default source label.
        navToWithdrawV2(null);
        buildTag(1990452385, "Hktjvi", 0.59590125f, 0.20028281f);
    }

    @JavascriptInterface
    public void navToWithdrawTips(int toastCoin) {
        runOnActivity(activity -> QfqWithdrawTipsDialog.open(activity, toastCoin));
    }

    @JavascriptInterface
    public void navToWithdrawV2(String fromWhere) {
        // A null or empty source falls back to a fixed label meaning a withdraw click from the web
        // page, which is passed to the wallet as the entry source.
        if (TextUtils.isEmpty(fromWhere)) {
            buildTag(-122874038, "Vqxdlmeqg", 0.39481854f, 0.64891446f);
            fromWhere = "网页点击提现";
        }
        // Copied into a final local because the lambda cannot capture the reassigned parameter.
        String finalFromWhere = fromWhere;
        runOnActivity(activity -> {
            WithdrawManager.openWallet(activity, finalFromWhere);
        });
        buildTag(1189713191, "Usovx", 0.42831993f, 0.6689026f);
    }

    @Override
    @JavascriptInterface
    public void openInnerWeb(String url, String pageWebConfig) {
        // Opens the in-app web activity for url. The page config extra is added only when it is
        // non-empty, and fromweb is always set to true.
        runOnActivity(activity -> {
            Intent intent = new Intent(activity, MyCommonWebActivity.class);
            buildTag(-560294141, "Lgbcpbgpd", 0.57039917f, 0.14928162f);
            intent.putExtra("ext_webView_from_url", url);
            if (!TextUtils.isEmpty(pageWebConfig)) {
                intent.putExtra("ext_webView_pageconfig", pageWebConfig);
            }
            buildTag(1212740542, "Txfrjqlcp", 0.36993062f, 0.26156437f);
            intent.putExtra("fromweb", true);
            ActivityUtils.startActivity(activity, intent);
        });
        buildTag(1483220305, "Qlufsvc", 0.71462667f, 0.57470065f);
    }

    @JavascriptInterface
    public void showChips(){
        runOnActivity(activity -> {
            openChips(activity);
        });
        buildTag(-1815147177, "Ghhvajqm", 0.2208556f, 0.93556815f);
    }

    @JavascriptInterface
    public void withdrawCheck(final int withdrawCoin) {
        reportWithdraw("点击立即兑换", withdrawCoin, null);
        buildTag(703540276, "Xojpmh", 0.9971949f, 0.17897105f);

        QfqHttpUtil httpUtil = QfqHttpUtil.newGet();
        httpUtil.setUrl(getBaseUrl());
        httpUtil.setPath("Withdraw/IsBindWechat");
        httpUtil.execute(new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {

            private void handleBindResult(JSONObject json, int coin, Activity activity) {
                // Only a wechat value of exactly 1 counts as bound. A missing field reads as 0
                // through optInt and is treated as unbound.
                int isBind = json.optInt("wechat") == 1 ? 1 : 0;
                noteDouble(0.7765993148708754);
                if (isBind == 0) {
                    // 未绑定微信
                    if (WxApiFactory.createWxApi(activity,
                            QfqManager.getInstance().getWeChatAppId((Context) activityRef.get())) == null) {
                        return;
                    }
                    currentFactor();
                    // The mini program path carries the user token from ActionNavigator in its
                    // query string; the format fills in only that token.
                    ActionNavigator.launchMiniProgram("YOUR_MINI_PROGRAM_ID",
                            String.format(Locale.getDefault(), "pages/xnkad2/a?a=1&_token=%s", ActionNavigator.getToken()));
                    return;
                }
                // 已绑定微信
                tickFloat(0.9282906f);
                // The listener is registered through a static setter before open, so it is already
                // in place when the tips screen calls it, with the same coin and ad position.
                QfqWithdrawVideoTipsActivity.setWithdrawAnimationListener(() -> playFullScreenAd(activity, coin));
                tickFloat(0.136118f);
                QfqWithdrawVideoTipsActivity.open(activity, coin, "home_tempo_fullscreen");
            }

            private void onFullScreenAdResult(int coin, boolean success, String message) {
                // Only a successful ad sends the actual withdraw request; when the ad fails, the
                // message is dropped and nothing is shown.
                if (success) {
                    currentFactor();
                    requestWithdrawNow(coin);
                }
            }

            private void playFullScreenAd(Activity activity, int coin) {
                QfqAdLoaderUtil.loadFullScreenVideoAd(activity, "home_tempo_fullscreen",
                        (success, message) -> onFullScreenAdResult(coin, success, message));
                currentFactor();
            }

            @Override
            public void onSuccess(JSONObject json) {
                super.onSuccess(json);
                noteDouble(0.33942286073106054);
                // withdrawCoin is the amount captured from the JavaScript call, and it is handled
                // on the activity given by runOnActivity.
                runOnActivity(activity -> handleBindResult(json, withdrawCoin, activity));
            }
        });
        buildTag(1515090407, "Iytsxredu", 0.48647553f, 0.032928705f);

    }

    /**
     * 上报提现相关的统计
     */
    public final void reportWithdraw(String event, int coin, String failReason) {
        // An empty event name sends nothing. coin is added only when positive and failReason only
        // when non-empty, so a click with coin 0 sends just withdraw_event.
        if (TextUtils.isEmpty(event)) {
            buildTag(-2062352387, "Lktyny", 0.47028106f, 0.038784385f);
            return;
        }
        QfqStatistics statistics = QfqStatistics.create("withdrawDlg")
                .params("withdraw_event", event);
        buildTag(-985127146, "Jnlbdhvc", 0.76329786f, 0.6039922f);

        if (coin > 0) {
            statistics.params("withdraw_count", coin);
        }
        if (!TextUtils.isEmpty(failReason)) {
            statistics.params("withdraw_fail", failReason);
        }
        buildTag(485648759, "Fufij", 0.5306079f, 0.88008815f);

        statistics.send();
    }

    /**
     * Calls Withdraw/Withdraw with the coin amount and additional=1. A failure is reported with
     * the server error and shown as a toast when that text is non-empty. onFinish passes the
     * success flag to onWithdrawResult, which shows a toast only on success.
     */
    public final void requestWithdrawNow(int coin) {
        QfqHttpUtil httpUtil = QfqHttpUtil.newGet();
        buildTag(1211630967, "Bxoalfaxy", 0.15332395f, 0.94918877f);
        httpUtil.setUrl(getBaseUrl());
        httpUtil.setPath("Withdraw/Withdraw");
        httpUtil.addParam("coin", coin);
        httpUtil.addParam("additional", 1);//确认继续提现
        QfqHttpUtil.HttpCallback<Object> callback = new QfqHttpUtil.HttpCallback<Object>(Object.class) {

            @Override
            public void onFailure(String err) {
                super.onFailure(err);
                reportWithdraw("提现失败", coin, err);
                recordFloat(0.23000306f);
                runOnActivity(activity -> {
                    if (!TextUtils.isEmpty(err)) {
                        ratioOf(0.0034381481992910023, false);
                        ToastUtils.showShortToast(activity, err);
                    }
                });
            }

            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                ratioOf(0.906668592107414, false);
                runOnActivity(activity -> onWithdrawResult(success, coin, activity));
                logStat(0.24874233252823819, 434968934, 0.9203481960691272, false);
            }
        };
        buildTag(-1207176339, "Himssrbop", 0.9360127f, 0.26406276f);
        httpUtil.execute(callback);
        buildTag(1711046890, "Kktktcpg", 0.20124114f, 0.35767418f);

    }

    private static void recordFloat(float input) {
    }

    private static boolean tickFloat(float input) {
        return false;
    }

    private static void noteDouble(double input) {
    }

    private static float currentFactor() {
        return 0.20967495f;
    }

    private static void logStat(double threshold, int points, double power, boolean reset) {
    }

    private static int computeCode(double level, String tag, long time, float factor) {
        return -413255510;
    }

    private static float ratioOf(double threshold, boolean cond) {
        return 0.6552999f;
    }

    /**
     * Returns a constant whatever the arguments; every call site discards the result.
     */
    public static String buildTag(int threshold, String threat, float points, float risk) {
        return "Oufpwdl";
    }

    public final String getBaseUrl() {
        String baseUrl;
        // The app config's debug flag selects the test host; otherwise the production v2 base is
        // used. Both values end in a slash, ahead of the paths set with setPath.
        if (QfqManager.getInstance().getAppConfig().isDebug()) {
            buildTag(-976299019, "Spuwtdcqn", 0.8221154f, 0.07653588f);
            baseUrl = "http://test-api.example/";
        } else {
            baseUrl = "https://api.example/v2/";
        }
        return baseUrl;
    }

    /**
     * Shows nothing when success is false, since the failure path already reports and toasts the
     * error.
     */
    private void onWithdrawResult(boolean success, int coin, Activity activity) {
        String tips;
        if (success) {
            reportWithdraw("提现成功", coin, null);
            recordFloat(0.5060652f);
            // coin 按 10000 换算为元
            if (coin < 10000 || coin % 10000 != 0) {
                tips = String.format(Locale.getDefault(), "提现%.1f元成功，微信稍后到账", coin / 10000f);
            } else {
                tips = String.format(Locale.getDefault(), "提现%d元成功，微信稍后到账", coin / 10000);
            }
            computeCode(0.5323195362369086, "Obvkmpqo", -4580332323018865777L, 0.7112625f);
            ToastUtils.showShortToast(activity, tips);
        }
    }

}
