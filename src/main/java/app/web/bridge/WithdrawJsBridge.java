/*
 * JavaScript bridge that lets web pages open inner web pages, settings, withdraw dialogs and the
 * chips page, and run a coin withdrawal. UI work goes through the inherited runOnActivity, which
 * hands each lambda an Activity. The static forward helpers do the same from inside anonymous
 * callbacks. withdrawCheck records the click and asks the server whether WeChat is bound. It then
 * starts WeChat auth, or shows the video tips page, whose successful video ad leads to
 * submitWithdraw posting the coins and toasting the result. recordWithdrawEvent reports each step,
 * and getApiBase picks the host from the SDK config.
 */
package app.web.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONObject;

import qfq.sdk.core.ad.QfqAdLoaderUtil;
import ran2.gh9.jtkikr.sdk.QfqManager;
import ran2.gh9.jtkikr.splash.QfqSplashManager;
import ran2.gh9.jtkikr.util.QfqHttpUtil;

import app.luckydraw.chips.LuckyDrawChips;
import app.wallet.withdraw.WithdrawManager;

import app.report.AdUtils;

import app.ads.ActivityUtils;
import app.ads.ToastUtils;
import app.callback.AdListener;
import app.web.bridge2.WebModuleBridge;
import app.wechat.WechatHelper;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common_library.base.CommonBaseMainActivity;
import vip.qqf.common_library.reward.QfqWithdrawTipsDialog;
import vip.qqf.common_library.reward.QfqWithdrawVideoTipsActivity;
import vip.qqf.common_library.setting.SettingActivity;
import vip.qqf.common_library.web.MyCommonWebActivity;

/**
 * 描述：网页 JS 桥，提供提现、兑换、设置等入口
 */
public class WithdrawJsBridge extends WebModuleBridge {

    public WithdrawJsBridge(Activity context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context  上下文 Activity
     * @param fragment 宿主 Fragment
     */
    public WithdrawJsBridge(Activity context, Fragment fragment) {
        super(context, fragment);
    }

    /**
     * 打开新的内页
     *
     * @param from_url 需要打开的内页链接
     * @param title    页面配置，为空时不传
     */
    @Override
    @JavascriptInterface
    public void openInnerWeb(String from_url, String title) {
        runOnActivity(activity -> {
            Intent intent = new Intent(activity, MyCommonWebActivity.class);
            intent.putExtra("ext_webView_from_url", from_url);
            // TextUtils.isEmpty treats null and "" alike, so neither adds ext_webView_pageconfig.
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("ext_webView_pageconfig", title);
            }
            // 标记从网页打开
            intent.putExtra("fromweb", true);
            ActivityUtils.startActivity(activity, intent);
        });
    }

    /**
     * 打开设置页
     */
    @JavascriptInterface
    public void gotoSetting() {
        runOnActivity(activity -> {
            activity.startActivity(new Intent(activity, SettingActivity.class));
        });
    }

    @JavascriptInterface
    public void navToWithdraw() {
        // Passes null so navToWithdrawV2 falls back to its default action label.
        navToWithdrawV2(null);
    }

    @JavascriptInterface
    public void navToWithdrawV2(String action) {
        // A null or empty action becomes the default label; navToWithdraw() arrives here with null
        // and opens the dialog with 网页点击提现.
        if (TextUtils.isEmpty(action)) {
            action = "网页点击提现";
        }
        // Copied to a final local because a lambda cannot capture the reassigned parameter.
        final String fromAction = action;
        runOnActivity(activity -> {
            WithdrawManager.showWithdrawDialog(activity, fromAction);
        });
    }

    @JavascriptInterface
    public void navToWithdrawTips(int transactionId) {
        runOnActivity(activity -> {
            QfqWithdrawTipsDialog.open(activity, transactionId);
        });
    }

    /**
     * 打开碎片页
     */
    @JavascriptInterface
    public void showChips() {
        runOnActivity(activity -> {
            // showChipsPage calls runOnActivity again, or waits for the splash ad, before
            // requesting the gift.
            showChipsPage(activity);
        });
    }

    /**
     * 兑换：先检查是否绑定微信
     */
    @JavascriptInterface
    public void withdrawCheck(int coin) {
        // 立即兑换
        recordWithdrawEvent("点击立即兑换", coin, null);
        // 判断当前是否绑定微信
        QfqHttpUtil util = QfqHttpUtil.createAsync();
        // The request is asynchronous, so withdrawCheck returns before the bind check completes
        // and all later steps run in the callbacks below.
        util.setBaseUrl(getApiBase());
        util.setPath("Withdraw/IsBindWechat");
        util.execute(new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                forwardBindCheck(WithdrawJsBridge.this, activity -> {
                    // optInt gives 0 when wechat is missing or not numeric, which counts as not
                    // bound.
                    int wechat = result.optInt("wechat");
                    boolean bind = wechat == 1;
                    if (!bind) {
                        // The WeChat app ID is read using the Activity in the bridge's weak
                        // reference, not the callback's activity.
                        Object resp = WechatHelper.requestWechatAuth(activity, QfqManager.getInstance().getWeChatAppId((Context) getActivityRef(WithdrawJsBridge.this).get()));
                        // A null auth response ends the flow with nothing stored.
                        if (resp == null) {
                            return;
                        }
                        // Puts the device info into the _token query parameter and stores the
                        // formatted path through AdUtils.storeValue; no withdrawal is submitted on
                        // this branch.
                        AdUtils.storeValue("gh_xxxxxxxxxxxx", String.format(Locale.getDefault(), "pages/xnkad2/a?a=1&_token=%s", AdUtils.getDeviceInfo()));
                    } else {
                        // The static listener is set before open so the tips page can start the
                        // video ad for the same coin amount and placement.
                        QfqWithdrawVideoTipsActivity.setWithdrawAnimationListener(() -> showVideoAd(activity, coin));
                        QfqWithdrawVideoTipsActivity.open(activity, coin, "home_tempo_fullscreen");
                    }
                });
            }

            private void showVideoAd(Activity activity, int coin) {
                QfqAdLoaderUtil.loadVideoAd(activity, "home_tempo_fullscreen", (isSuccess, errorMsg) -> {
                    onBindWechatResult(coin, isSuccess, errorMsg);
                });
            }

            private void onBindWechatResult(int coin, boolean isSuccess, String errorMsg) {
                // A failed ad ends the flow with no toast and no statistic; errorMsg is not used.
                if (isSuccess) {
                    // 直接提现
                    forwardWithdrawCoin(WithdrawJsBridge.this, coin);
                }
            }

        });
    }

    /**
     * Posts coin and additional=1. handleError records 提现失败 with the error text and toasts it;
     * onFinish toasts only on success.
     */
    public final void submitWithdraw(final int coin) {
        QfqHttpUtil util = QfqHttpUtil.createAsync();
        util.setBaseUrl(getApiBase());
        util.setPath("Withdraw/Withdraw");
        util.addParam("coin", coin);
        util.addParam("additional", 1);
        util.execute(new QfqHttpUtil.HttpCallback<Object>(Object.class) {
            @Override
            public void handleError(String errorInfo) {
                super.handleError(errorInfo);
                // The failure statistic is sent directly; only the toast waits for runOnActivity.
                forwardWithdrawStats(WithdrawJsBridge.this, "提现失败", coin, errorInfo);
                forwardWithdrawCallback(WithdrawJsBridge.this, activity -> {
                    // Empty error text skips the toast, and the statistic above then carries no
                    // withdraw_fail.
                    if (!TextUtils.isEmpty(errorInfo)) {
                        ToastUtils.showShortToast(activity, errorInfo);
                    }
                });
            }

            @Override
            public void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                forwardVideoCallback(WithdrawJsBridge.this, activity -> {
                    handleWithdrawResult(isSuccess, coin, activity);
                });
            }

            private void handleWithdrawResult(boolean isSuccess, int coin, Activity activity) {
                // Failure is left to handleError; only success is recorded and toasted here.
                if (isSuccess) {
                    forwardWithdrawStats(WithdrawJsBridge.this, "提现成功", coin, null);
                    // The display amount is coin / 10000: 20000 shows as 2 with no decimal, while
                    // 12345 shows as 1.2 and 500 goes through the one-decimal branch.
                    String hint = coin < 10000 || coin % 10000 != 0
                        ? String.format(Locale.getDefault(), "提现%.1f元成功，微信稍后到账", coin / 10000.0F)
                        : String.format(Locale.getDefault(), "提现%d元成功，微信稍后到账", coin / 10000);
                    ToastUtils.showShortToast(activity, hint);
                }
            }
        });
    }

    /**
     * Each static forward helper calls the matching instance method on the given bridge;
     * forwardBindCheck, forwardVideoCallback, forwardSplashCallback and forwardWithdrawCallback
     * all end in runOnActivity.
     */
    public static void forwardBindCheck(WithdrawJsBridge context, ActivityCallback callback) {
        context.runOnActivity(callback);
    }

    public static void forwardWithdrawCoin(WithdrawJsBridge context, int coin) {
        context.submitWithdraw(coin);
    }

    public static void forwardVideoCallback(WithdrawJsBridge context, ActivityCallback callback) {
        context.runOnActivity(callback);
    }

    private void showChipsPage(final Activity activity) {
        // Other activities request the big gift at once, with no tab-switch callback.
        if (activity instanceof CommonBaseMainActivity) {
            final CommonBaseMainActivity mainActivity = (CommonBaseMainActivity) activity;
            // Once the splash ad has finished, the gift is requested now, and its callback
            // switches the main activity to the chips tab.
            if (mainActivity.isSplashAdFinished()) {
                runOnActivity(activity1 -> LuckyDrawChips.requestBigGift(mainActivity, ((CommonBaseMainActivity) activity1)::switchToChipsTab));
            } else {
                // 开屏广告结束后再打开
                QfqSplashManager.getInstance().addListener(new AdListener() {
                    @Override
                    public void onAdShow(String s) {

                    }

                    @Override
                    public void onAdFinished(int i) {
                        // A listener is added on every showChips call made before the splash ends;
                        // onAdFinished then makes the same request as the finished case.
                        forwardSplashCallback(WithdrawJsBridge.this, activity1 -> LuckyDrawChips.requestBigGift(mainActivity, ((CommonBaseMainActivity) activity1)::switchToChipsTab));
                    }
                });
            }
        } else {
            runOnActivity(activity1 -> LuckyDrawChips.requestBigGift(activity, null));
        }
    }

    public static void forwardSplashCallback(WithdrawJsBridge context, ActivityCallback callback) {
        context.runOnActivity(callback);
    }

    public static void forwardWithdrawStats(WithdrawJsBridge context, String event, int coin, String errorInfo) {
        context.recordWithdrawEvent(event, coin, errorInfo);
    }

    public static void forwardWithdrawCallback(WithdrawJsBridge context, ActivityCallback callback) {
        context.runOnActivity(callback);
    }

    /**
     * Returns the bridge's activityRef; get() may return null once the Activity has been
     * collected.
     */
    public static WeakReference getActivityRef(WithdrawJsBridge context) {
        return context.activityRef;
    }

    public final String getApiBase() {
        // The config's test flag picks one of two hosts; both values end in a slash, so paths such
        // as Withdraw/Withdraw are appended directly.
        return QfqManager.getInstance().getConfig().isTestServer() ? "http://test-api.example/" : "https://api.example/v2/";
    }

    /**
     * 提现入口埋点统计
     *
     * @param event     事件名，为空时不上报
     * @param coin      金币数，大于 0 时上报
     * @param errorInfo 失败原因，非空时上报
     */
    public final void recordWithdrawEvent(String event, int coin, String errorInfo) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        QfqStatistics statistics = QfqStatistics
                .create("withdrawDlg")
                .params("withdraw_event", event);
        // A coin of zero or less omits withdraw_count, so withdrawCheck(0) reports only the event.
        if (coin > 0) {
            statistics.params("withdraw_count", coin);
        }
        if (!TextUtils.isEmpty(errorInfo)) {
            statistics.params("withdraw_fail", errorInfo);
        }
        statistics.send();
    }
}
