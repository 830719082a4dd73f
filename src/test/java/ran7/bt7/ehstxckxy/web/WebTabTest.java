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
import org.robolectric.shadows.ShadowWebView;

import app.module.WebModule;
import app.tracking.PlatformRule;
import app.web.bridge.WebBridge;
import app.web.jsbridge.JsBridge;
import app.web.jsbridge.JsEventBridge;
import backend.BackendRule;
import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.utils.QfqResourceUtil;

/**
 * A web tab of the main screen: WebModule puts QfqCommonWebFragment in, which loads its page once
 * the user is bound on the server, with the three JS objects, and tells the page it shows.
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
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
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
    }
}
