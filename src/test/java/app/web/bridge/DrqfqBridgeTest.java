/*
 * Calls the "DRQFQ" JavaScript interface objects directly, as a page would, and checks which
 * screens each call starts. The SignedIn rule gives a logged-in user plus helpers that wait,
 * advance time, play the reward video and read started activities. appsPage builds
 * MyCommonWebActivity on raise/home under the base URL and takes its WithdrawJsBridge from the
 * shadow WebView. The common-page test does the same with QfqCommonWebActivity and its WebBridge.
 */
package app.web.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.feature.web.WithdrawJsBridge;
import app.withdraw.WithdrawManager;
import ran7.bt7.ehstxckxy.web.QfqCommonWebActivity;
import sdk.core.core.model.ApiConfig;
import sdk.core.core.model.UserCenterViewModel;
import vip.qqf.common_library.reward.QfqWalletDialog;
import vip.qqf.common_library.reward.QfqWithdrawTipsDialog;
import vip.qqf.common_library.reward.QfqWithdrawVideoTipsActivity;
import vip.qqf.common_library.reward.SignedIn;
import vip.qqf.common_library.setting.SettingActivity;
import vip.qqf.common_library.web.MyCommonWebActivity;

/**
 * The page's "DRQFQ" object (WebBridge, and WithdrawJsBridge on the app's own page), called as
 * the page calls it: each call runs on the screen's UI thread and opens what it names.
 */
@RunWith(RobolectricTestRunner.class)
public class DrqfqBridgeTest {
    @Rule
    public SignedIn user = new SignedIn();

    /** The app's own page (the chips page, pages that it opens) and its "DRQFQ" object. */
    private static WithdrawJsBridge appsPage(Activity[] page) {
        // Loading raise/home under ApiConfig's base URL makes this the app's own page, whose
        // "DRQFQ" object is the WithdrawJsBridge cast below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCommonWebActivity.class)
                .putExtra("ext_webView_from_url", ApiConfig.getBaseUrl() + "raise/home");
        // The one-element array acts as an out-parameter. Callers keep the activity for reading
        // its started intents, while the bridge is the return value.
        page[0] = Robolectric.buildActivity(MyCommonWebActivity.class, intent).setup().get();
        return (WithdrawJsBridge) shadowOf((WebView) ((MyCommonWebActivity) page[0]).getWebView()).getJavascriptInterface("DRQFQ");
    }

    private static Intent next(Activity activity) {
        // Bridge methods post their work to the UI thread. Without idling, the start would not be
        // recorded yet and the result would be null.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void appsPageRebuiltAfterARotationKeepsItsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCommonWebActivity.class)
                .putExtra("ext_webView_from_url", ApiConfig.getBaseUrl() + "raise/home");
        // the state that the page saves as it is destroyed, and its new instance built from it
        Bundle state = new Bundle();
        // The first instance exists only to fill the saved state. The second is created from it,
        // as after a rotation, and must reload the same URL without finishing.
        Robolectric.buildActivity(MyCommonWebActivity.class, intent).setup().saveInstanceState(state);
        MyCommonWebActivity page = Robolectric.buildActivity(MyCommonWebActivity.class, intent).setup(state).get();
        assertFalse(page.isFinishing());
        assertEquals(ApiConfig.getBaseUrl() + "raise/home", shadowOf((WebView) page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void webModuleTypeZeroOpensTheCommonPageAndReloadOutsideTheMainScreenSaysDataIsLost() {
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), QfqCommonWebActivity.class)
                .putExtra("ext_webView_from_url", "https://web.example/task");
        QfqCommonWebActivity page = Robolectric.buildActivity(QfqCommonWebActivity.class, opened).setup().get();
        WebBridge drqfq = (WebBridge) shadowOf((WebView) page.getWebView()).getJavascriptInterface("DRQFQ");

        // Type 0 with a URL and a page-config string opens the common page, with both values
        // carried as extras.
        drqfq.openWebModuleWithType(0, "https://web.example/m", "{\"toolbar\":{}}");
        Intent intent = next(page);
        assertEquals(QfqCommonWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://web.example/m", intent.getStringExtra("ext_webView_from_url"));
        assertEquals("{\"toolbar\":{}}", intent.getStringExtra("ext_webView_pageconfig"));

        // Only type 0 opens a page.
        drqfq.openWebModuleWithType(1, "https://web.example/m", null);
        assertNull(next(page));

        // This page was opened directly rather than from the main screen, so reloading ends in the
        // lost-data toast.
        drqfq.reloadPage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("数据已丢失，无法重新加载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawBridgeOpensSettingsAndWithdrawTips() {
        Activity[] page = new Activity[1];
        WithdrawJsBridge drqfq = appsPage(page);

        drqfq.gotoSetting();
        assertEquals(SettingActivity.class.getName(), next(page[0]).getComponent().getClassName());

        drqfq.navToWithdrawTips(3000);
        Intent tips = next(page[0]);
        assertEquals(QfqWithdrawTipsDialog.class.getName(), tips.getComponent().getClassName());
        // The amount passes through as the "coin" extra. The default of 0 makes a missing extra
        // fail the check.
        assertEquals(3000, tips.getIntExtra("coin", 0));
    }

    @Test
    public void withdrawBridgeOpensTheWalletWithItsSource() {
        // The withdraw list is fetched and awaited first, so the list already has a value when
        // navToWithdraw runs.
        WithdrawManager.refreshWithdrawList();
        SignedIn.await(() -> WithdrawManager.getWithdrawList().getValue() != null);
        Activity[] page = new Activity[1];
        WithdrawJsBridge drqfq = appsPage(page);

        drqfq.navToWithdraw();
        Intent wallet = SignedIn.started(page[0]);
        assertEquals(QfqWalletDialog.class.getName(), wallet.getComponent().getClassName());
        // navToWithdraw sends a fixed source label as STATISTICS, while navToWithdrawV2 passes its
        // argument through.
        assertEquals("网页点击提现", wallet.getStringExtra("STATISTICS"));

        drqfq.navToWithdrawV2("任务页");
        assertEquals("任务页", SignedIn.started(page[0]).getStringExtra("STATISTICS"));
    }

    @Test
    public void withdrawCheckForABoundUserShowsTheTipsThenTheVideoThenWithdraws() {
        // Two backend requests put the user on the bound path that withdrawCheck is meant to
        // follow: the first award is claimed and a WeChat account is bound.
        assertEquals("ok", user.request(false, WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/first-award"));
        assertEquals("ok", user.request(false, ApiConfig.getBaseUrl(), "share/bindwechat", "openId", "o-wx", "nickname", "wx"));
        Activity[] page = new Activity[1];
        WithdrawJsBridge drqfq = appsPage(page);

        // For this user, withdrawCheck(1000) first opens the video tips activity. Robolectric only
        // records that start, so the activity is built by hand from the intent.
        drqfq.withdrawCheck(1000);
        Intent tipsIntent = SignedIn.started(page[0]);
        assertEquals(QfqWithdrawVideoTipsActivity.class.getName(), tipsIntent.getComponent().getClassName());
        QfqWithdrawVideoTipsActivity tips = Robolectric.buildActivity(QfqWithdrawVideoTipsActivity.class, tipsIntent).setup().get();
        // After the tips' animation, the full-screen video; once watched, Withdraw/Withdraw.
        SignedIn.pass(3100);
        assertTrue(tips.isFinishing());
        SignedIn.watchVideo();
        SignedIn.await(() -> "提现0.1元成功，微信稍后到账".equals(ShadowToast.getTextOfLatestToast()));
        UserCenterViewModel.getInstance().refresh();
        // After the withdrawal, the refreshed balance is expected to read 2000 coins.
        SignedIn.await(() -> UserCenterViewModel.getInstance().getCoin() == 2000);
    }
}
