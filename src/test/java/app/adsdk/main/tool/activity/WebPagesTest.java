package app.adsdk.main.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowWebView;

import app.ads.reward.WebViewLauncher;
import app.web.jsbridge.JsBridge;
import app.web.jsbridge.JsEventBridge;
import mobile.reward.app.tool.view.QfqNetErrorView;
import ran7.bt7.ehstxckxy.R;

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
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static ShadowWebView web(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.tbsWebview));
    }

    @Test
    public void webViewLauncherOpensThePageWithItsUrlConfigAndBridges() {
        WebViewLauncher.showWebView(host, "https://web.example/task",
                "{\"title\":\"任务\",\"hasClose\":true,\"hasRefresh\":false}", "{}");
        QfqWebViewActivity page = next(host, QfqWebViewActivity.class);

        assertEquals("https://web.example/task", web(page).getLastLoadedUrl());
        assertEquals("任务", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.close_iv).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.refresh_iv).getVisibility());
        assertTrue(web(page).getJavascriptInterface("QFQ") instanceof JsBridge);
        assertTrue(web(page).getJavascriptInterface("QFQ2019") instanceof JsEventBridge);
    }

    @Test
    public void failedLoadShowsTheErrorViewWhoseButtonReloads() {
        WebViewLauncher.showWebView(host, "https://web.example/task", "{}", "{}");
        QfqWebViewActivity page = next(host, QfqWebViewActivity.class);
        WebView webView = page.getWebView();

        web(page).getWebViewClient().onReceivedError(webView, request("https://web.example/task"), error(-6));
        QfqNetErrorView errorView = page.findViewById(R.id.netErrorView);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals("数据加载失败了~", errorView.errorTitle.getText().toString());

        errorView.reloadButton.performClick();
        assertEquals(1, web(page).getReloadInvocations());
    }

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

    static WebResourceError error(int code) {
        return new WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return "error"; }
        };
    }
}
