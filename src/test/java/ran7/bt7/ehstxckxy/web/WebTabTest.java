package ran7.bt7.ehstxckxy.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import app.module.WebModule;
import app.tracking.PlatformRule;
import app.web.bridge.WebBridge;
import app.web.jsbridge.JsBridge;
import app.web.jsbridge.JsEventBridge;
import platform.base.core.sdk.QfqSdkConfig;
import ran7.bt7.ehstxckxy.MainActivity;
import ran7.bt7.ehstxckxy.sdk.QfqManager;
import ran7.bt7.ehstxckxy.splash.QfqSplashManager;
import backend.BackendRule;
import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.utils.QfqResourceUtil;

/**
 * A web tab of the main screen: WebModule puts QfqCommonWebFragment in, which loads its page once
 * the user is bound on the server, with the three JS objects, and tells the page it shows (hidden,
 * not when the screen resumes); on the
 * main screen the tab's DRQFQ switches tabs and reloads the tab's page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTabTest {
    private static final String URL = "https://web.example/tab";

    @Rule
    public PlatformRule platform = new PlatformRule();

    @Test
    public void webTabLoadsItsPageForTheBoundUserWithItsBridges() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        platform.start(null);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity main = controller.get();
        FrameLayout container = new FrameLayout(main);
        container.setId(QfqResourceUtil.getId(main, "fragment_container"));
        main.setContentView(container);

        QfqModuleConfig config = new QfqModuleConfig();
        config.setName("web");
        config.setUrl(URL);
        Map<String, Object> ext = new HashMap<>();
        ext.put("toolbar", new HashMap<>());
        config.setExt(ext);
        WebModule module = new WebModule();
        module.init(main, config);
        module.attachFragment(main, false);
        shadowOf(Looper.getMainLooper()).idle();

        QfqCommonWebFragment tab = (QfqCommonWebFragment) module.fragment;
        ShadowWebView web = shadowOf((WebView) tab.getWebView().getView());
        BackendRule.await(() -> URL.equals(web.getLastLoadedUrl()));
        assertTrue(web.getJavascriptInterface("DRQFQ") instanceof WebBridge);
        assertTrue(web.getJavascriptInterface("QFQ") instanceof JsBridge);
        assertTrue(web.getJavascriptInterface("QFQ2019") instanceof JsEventBridge);

        // The tab is showing: once the page says it is ready, it hears onShow.
        ((JsBridge) web.getJavascriptInterface("QFQ")).onQfqReady();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onShow()", web.getLastLoadedUrl());

        // Hidden behind another tab, it isn't told it shows when the screen comes back.
        module.onModuleSelected(main, false, true);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:QFQ.onHide()", web.getLastLoadedUrl());
    }

    @Test
    public void homeTabsDrqfqSwitchesTabsAndReloadsItsPageOnTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        QfqManager.getInstance().init(app, new QfqSdkConfig());
        platform.start(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the splash it opened ends: the tabs of the served template
        QfqSplashManager.getInstance().notifyAdFinished(0);
        BackendRule.await(() -> main.pager.getPageSize() > 1);
        QfqCommonWebFragment home = (QfqCommonWebFragment) ((WebModule) main.getCurModule()).fragment;
        BackendRule.await(() -> home.getWebView() != null);
        WebView webView = (WebView) home.getWebView().getView();
        BackendRule.await(() -> "https://web.example/page/home".equals(shadowOf(webView).getLastLoadedUrl()));
        WebBridge drqfq = (WebBridge) shadowOf(webView).getJavascriptInterface("DRQFQ");

        drqfq.switchTab("{\"name\":\"QFQ_MINE\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.pager.getCurPageIndex());
        drqfq.switchTab("{\"name\":\"QFQ_WEB\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.pager.getCurPageIndex());

        // The page has gone elsewhere; reloadPage loads the tab's own page again.
        webView.loadUrl("about:blank");
        drqfq.reloadPage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://web.example/page/home", shadowOf(webView).getLastLoadedUrl());
    }
}
