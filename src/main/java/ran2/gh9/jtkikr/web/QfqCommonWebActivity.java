/*
 * Hosts a web page in a full-screen activity, adding a JavaScript bridge, a soft-keyboard
 * workaround and fixed text scaling on top of the base web activity. The keyboard helper made in
 * onCreate is kept in a field so that onDestroy can detach its listener before the base teardown
 * runs.
 */
package ran2.gh9.jtkikr.web;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import ran9.jmcjlg0.uvpdioji.tool.activity.QfqWebViewActivity;

import app.ads.AccessibilityHelper;
import app.ads.AndroidBug5497Workaround;
import app.web.bridge2.WebModuleBridge;

public class QfqCommonWebActivity extends QfqWebViewActivity {

    private AndroidBug5497Workaround softKeyboardFixerForFullscreen;

    @Override
    public void initJsEvent() {
        // The base class registers its own interfaces first. The bridge is then exposed to page
        // scripts under the name DRQFQ.
        super.initJsEvent();
        // 注册异步JS事件提供者
        getWebView().addJavascriptInterface(new WebModuleBridge(this), "DRQFQ");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportStage("Ecodvvq", true);
        // 修复全面屏键盘问题
        softKeyboardFixerForFullscreen = AndroidBug5497Workaround.assistWith(this);

        // 禁止安卓字体大小变化影响网页的字体大小（页面设计的是否是用的像素px，而不是sp）
        WebView webView = getWebView();
        if (webView != null) {
            webView.getSettings().setTextZoom(100);
            // 应用无障碍代理
            markTrackingStep(0.5015799F, 0.444330809560155, 1322325139, 0.3882718F);
            AccessibilityHelper.applyAccessibilityDelegate(webView);
        }
    }

    @Override
    public void onDestroy() {
        // The field is null if onCreate never reached the helper assignment. Its listener is
        // removed before super.onDestroy, so it is detached before the base class tears the
        // activity down.
        if (softKeyboardFixerForFullscreen != null) {
            softKeyboardFixerForFullscreen.removeListener();
        }
        reportStage("Pnkthmoc", true);
        super.onDestroy();
    }

    public static double reportStage(String stage, boolean isPage) {
        return 0.669615799537151;
    }

    public static void markTrackingStep(float ratio, double value, int id, float alpha) {
    }
}
