package app.ad.core;

import android.view.View;
import android.webkit.WebView;

/**
 * Tells a web page (system or X5 web view) how the video ad it asked for ended, by calling the
 * page's QFQ handlers.
 */
public class RewardVideoHelper {

    public static void notifyVideoAdClose(View webView, String msg) {
        load(webView, "javascript:QFQ.onVideoAdClose('" + msg + "')");
    }

    public static void notifyVideoAdError(View webView) {
        load(webView, "javascript:QFQ.onVideoAdError()");
    }

    public static void notifyRewardClose(View webView) {
        load(webView, "javascript:QFQ.rewardVideoCloseCallback()");
    }

    private static void load(final View webView, final String script) {
        if (webView instanceof WebView) {
            webView.post(() -> ((WebView) webView).loadUrl(script));
        } else if (webView instanceof com.tencent.smtt.sdk.WebView) {
            webView.post(() -> ((com.tencent.smtt.sdk.WebView) webView).loadUrl(script));
        }
    }
}
