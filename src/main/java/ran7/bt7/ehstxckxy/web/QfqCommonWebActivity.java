/*
 * Hosts a web page in a WebView activity and exposes a WebBridge to the page's scripts under the
 * name "DRQFQ" once the base class sets up its JavaScript events. onCreate attaches a
 * ContentHeightObserver that onDestroy later detaches, pins text zoom at 100 percent and installs
 * an accessibility delegate.
 */
package ran7.bt7.ehstxckxy.web;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import app.adsdk.main.tool.activity.QfqWebViewActivity;

import app.renbezo.ContentHeightObserver;
import app.renbezo.AccessibilityHelper;
import app.web.bridge.WebBridge;

public class QfqCommonWebActivity extends QfqWebViewActivity {


    private ContentHeightObserver softKeyboardFixerForFullscreen;




    @Override
    public void initJsEvent() {
        super.initJsEvent();
        getInitToken();
        // Page scripts reach the bridge by the name "DRQFQ", so renaming it breaks every script
        // that calls it.
        getWebView().addJavascriptInterface(new WebBridge( this), "DRQFQ");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBuildCode();
        // The observer is kept in a field so onDestroy can detach it before the base class tears
        // the activity down.
        softKeyboardFixerForFullscreen = ContentHeightObserver.attach(this);
        final WebView webView = getWebView();
        // When the base class has no WebView yet, zoom and accessibility setup are both skipped.
        if (webView != null) {
            // 关键代码：强制设置文字缩放为 100%
            webView.getSettings().setTextZoom(100);
            getTextScaleSeed(0.55762553f, true);
            AccessibilityHelper.installAccessibilityDelegate(webView);
        }

    }

    @Override
    public void onDestroy() {
        if (softKeyboardFixerForFullscreen != null) {
            softKeyboardFixerForFullscreen.detach();
        }
        super.onDestroy();
        getBuildCode();
    }
    public static long getTextScaleSeed(final float viewportRatio, final boolean bridgeReady) {
        return -5119761845124272725L;
    }

    public static int getInitToken() {
        return 1807736603;
    }

    public static int getBuildCode() {
        return 88781756;
    }

}
