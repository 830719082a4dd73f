/*
 * Each test opens a web screen from a host activity through a launcher or a page's JS object.
 * next() takes the intent started next and builds that activity with it, and the test reads the
 * WebView's shadow: the last loaded URL, the JavaScript objects registered by name, and the
 * toolbar views. setUp brings up MMKV and QfqManager for every test before any page is built.
 */
package app.adsdk.main.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import app.ads.reward.WebViewLauncher;
import app.common.feature.web.WithdrawJsBridge;
import app.renbezo.WebPageLauncher;
import app.web.bridge.WebBridge;
import app.web.jsbridge.JsBridge;
import app.web.jsbridge.JsEventBridge;
import mobile.reward.app.tool.view.QfqNetErrorView;
import platform.base.core.sdk.QfqSdkConfig;
import ran7.bt7.ehstxckxy.R;
import ran7.bt7.ehstxckxy.sdk.QfqManager;
import ran7.bt7.ehstxckxy.splash.QfqPrivacyActivity;
import ran7.bt7.ehstxckxy.web.QfqCommonWebActivity;
import ran7.bt7.ehstxckxy.web.QfqPrivacyWebActivity;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qqf.common_library.web.MyCommonWebActivity;

/**
 * Each web screen as its launcher opens it: the URL it loads, the page config it shows and the
 * JS objects it registers.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity host;

    @Before
    public void setUp() {
        MMKV.initialize(app);
        // What the Application does at start: the app's config that page URLs carry.
        QfqManager.getInstance().init(app, new QfqSdkConfig());
        // The host is fully set up so that it can start activities; next() reads them back from
        // its shadow.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * next() checks that the next started intent targets cls, then builds that class with the same
     * intent, so the page gets the launcher's extras. setup() runs through resume, by which time
     * the tests find the URL loaded. If nothing was started, getComponent fails on null.
     */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * On the X5 page this id holds the tencent WebView, not an android one, so that test unwraps
     * it with getView instead of using web().
     */
    static ShadowWebView web(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.tbsWebview));
    }

    @Test
    public void webViewLauncherOpensThePageWithItsUrlConfigAndBridges() {
        // The second argument is the page config: its title goes to the toolbar, and hasClose and
        // hasRefresh set the two icons.
        WebViewLauncher.showWebView(host, "https://web.example/task",
                "{\"title\":\"任务\",\"hasClose\":true,\"hasRefresh\":false}", "{}");
        QfqWebViewActivity page = next(host, QfqWebViewActivity.class);

        assertEquals("https://web.example/task", web(page).getLastLoadedUrl());
        assertEquals("任务", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.close_iv).getVisibility());
        // hasRefresh false leaves the refresh icon INVISIBLE, still taking its space, not GONE.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.refresh_iv).getVisibility());
        assertTrue(web(page).getJavascriptInterface("QFQ") instanceof JsBridge);
        assertTrue(web(page).getJavascriptInterface("QFQ2019") instanceof JsEventBridge);
    }

    @Test
    public void failedLoadShowsTheErrorViewWhoseButtonReloads() {
        WebViewLauncher.showWebView(host, "https://web.example/task", "{}", "{}");
        QfqWebViewActivity page = next(host, QfqWebViewActivity.class);
        WebView webView = page.getWebView();

        // The WebViewClient's error callback is called directly with a main-frame request, as the
        // WebView would call it on a failed load.
        web(page).getWebViewClient().onReceivedError(webView, request("https://web.example/task"), error(-6));
        QfqNetErrorView errorView = page.findViewById(R.id.netErrorView);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals("数据加载失败了~", errorView.errorTitle.getText().toString());

        errorView.reloadButton.performClick();
        // The error view's button triggers exactly one reload of the WebView.
        assertEquals(1, web(page).getReloadInvocations());
    }

    @Test
    public void linkToAnotherSiteOpensInTheBrowserNotUnderTheBridges() {
        WebViewLauncher.showWebView(host, "https://web.example/task", "{}", "{}");
        QfqWebViewActivity page = next(host, QfqWebViewActivity.class);
        // A browser activity is registered for VIEW intents on https, so the page's outside link
        // has an activity to resolve to.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);

        // A link on the same host returns true and is loaded in this WebView by the page itself.
        assertTrue(web(page).getWebViewClient().shouldOverrideUrlLoading(page.getWebView(), "https://web.example/next"));
        assertEquals("https://web.example/next", web(page).getLastLoadedUrl());
        // A link to another host also returns true, but the WebView keeps its last URL and a VIEW
        // intent for that link is started instead.
        assertTrue(web(page).getWebViewClient().shouldOverrideUrlLoading(page.getWebView(), "https://other.example/"));
        assertEquals("https://web.example/next", web(page).getLastLoadedUrl());
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://other.example/"), opened.getData());
    }

    @Test
    public void userProtocolOpensThePlainPageOnTheApiBase() {
        WebPageLauncher.openUserProtocol(host);
        QfqExtWebActivity page = next(host, QfqExtWebActivity.class);

        String url = web(page).getLastLoadedUrl();
        // Only the path and the "r" query are fixed; the API base before them comes from the app's
        // config.
        assertTrue(url, url.contains("page/help/protocol?r="));
        assertTrue(url, url.startsWith("http"));
        // No "QFQ" object is registered on this plain page.
        assertEquals(null, web(page).getJavascriptInterface("QFQ"));
    }

    @Test
    public void privacyPageButtonWithdrawsConsentAndExits() {
        // The flag is set true first, so the test can see the page clear it.
        QfqPreferencesUtil.putBoolean(app, "HAS_SHOW_PRIVACY", true);
        WebPageLauncher.openPrivacyPolicy(host);
        QfqPrivacyWebActivity page = next(host, QfqPrivacyWebActivity.class);
        assertTrue(web(page).getLastLoadedUrl().contains("page/help/privacy_protocol"));

        // The button is found by its text, searching the whole window.
        find(page.getWindow().getDecorView(), "删除同意政策").performClick();
        ShadowActivity.IntentForResult ask = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(QfqPrivacyActivity.class.getName(), ask.intent.getComponent().getClassName());
        assertEquals(70, ask.requestCode);

        // The user chooses to exit on the disagree panel.
        shadowOf(page).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertTrue(page.isFinishing());
        // The read default is true, so false here means false was actually stored.
        assertFalse(QfqPreferencesUtil.getBoolean(app, "HAS_SHOW_PRIVACY", true));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "EXIT_APP".equals(i.getAction())));
    }

    @Test
    public void drqfqOpensTheCommonPageWithAllThreeBridges() {
        // a page of the app's own (as DRQFQ opens it), whose DRQFQ opens the next
        QfqCommonWebActivity from = Robolectric.buildActivity(QfqCommonWebActivity.class,
                new Intent(app, QfqCommonWebActivity.class).putExtra("ext_webView_from_url", "https://web.example/task")).setup().get();
        ((WebBridge) web(from).getJavascriptInterface("DRQFQ"))
                .openInnerWeb("https://web.example/next", "{\"toolbar\":{\"title\":\"下一页\"}}");
        // The looper is run before the started intent is read, since openInnerWeb's start may be
        // posted there.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        QfqCommonWebActivity common = next(from, QfqCommonWebActivity.class);

        assertEquals("https://web.example/next", web(common).getLastLoadedUrl());
        assertEquals("下一页", ((TextView) common.findViewById(R.id.title_tv)).getText().toString());
        // The exact class is compared, not instanceof, so any subclass registered as DRQFQ here
        // would fail.
        assertEquals(WebBridge.class, web(common).getJavascriptInterface("DRQFQ").getClass());
        assertTrue(web(common).getJavascriptInterface("QFQ") instanceof JsBridge);
        assertTrue(web(common).getJavascriptInterface("QFQ2019") instanceof JsEventBridge);
    }

    @Test
    public void withdrawBridgeOpensTheAppsPageWhoseDrqfqIsTheWithdrawBridge() {
        // MyCommonWebActivity registers WithdrawJsBridge as DRQFQ after the parent's objects.
        MyCommonWebActivity from = Robolectric.buildActivity(MyCommonWebActivity.class,
                new Intent(app, MyCommonWebActivity.class).putExtra("ext_webView_from_url", "https://web.example/raise/home")).setup().get();
        ((WithdrawJsBridge) web(from).getJavascriptInterface("DRQFQ"))
                .openInnerWeb("https://web.example/raise/rule", "{\"toolbar\":{\"title\":\"规则\"}}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MyCommonWebActivity page = next(from, MyCommonWebActivity.class);

        assertEquals("https://web.example/raise/rule", web(page).getLastLoadedUrl());
        assertEquals("规则", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        // The opened page is again MyCommonWebActivity, so DRQFQ stays WithdrawJsBridge from page
        // to page.
        assertTrue(web(page).getJavascriptInterface("DRQFQ") instanceof WithdrawJsBridge);
        assertTrue(web(page).getJavascriptInterface("QFQ2019") instanceof JsEventBridge);
    }

    @Test
    public void qfq2019OpensTheX5PageWithItsBridges() {
        WebViewLauncher.showWebView(host, "https://web.example/task", "{}", "{}");
        QfqWebViewActivity from = next(host, QfqWebViewActivity.class);
        ((JsEventBridge) web(from).getJavascriptInterface("QFQ2019"))
                .openX5InnerUrl("https://web.example/x5", "{\"title\":\"X5页\"}", "");
        QfqX5WebViewActivity x5 = next(from, QfqX5WebViewActivity.class);

        // Without an X5 core the X5 view runs over a system WebView.
        View inner = ((com.tencent.smtt.sdk.WebView) x5.findViewById(R.id.tbsWebview)).getView();
        ShadowWebView web = shadowOf((WebView) inner);
        assertEquals("https://web.example/x5", web.getLastLoadedUrl());
        assertEquals("X5页", ((TextView) x5.findViewById(R.id.title_tv)).getText().toString());
        assertTrue(web.getJavascriptInterface("QFQ") instanceof JsBridge);
        assertTrue(web.getJavascriptInterface("QFQ2019") instanceof JsEventBridge);
    }

    /**
     * The search is depth-first in child order and returns the first match, or null. contentEquals
     * compares the text whatever CharSequence type the view holds.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * This is a main-frame GET with no redirect and no gesture, which is what onReceivedError is
     * given for a failed page load.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    /**
     * Only the error code varies; the description is fixed.
     */
    static WebResourceError error(int code) {
        return new WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return "error"; }
        };
    }
}
