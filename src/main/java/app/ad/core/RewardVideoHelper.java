package app.ad.core;

import android.webkit.WebView;

/**
 * Tells a web page how the video ad it asked for ended, by calling the page's QFQ handlers.
 */
public class RewardVideoHelper {

    public static void notifyVideoAdClose(WebView webView, String msg) {
        load(webView, "javascript:QFQ.onVideoAdClose('" + msg + "')");
    }

    public static void notifyVideoAdError(WebView webView) {
        load(webView, "javascript:QFQ.onVideoAdError()");
    }

    public static void notifyRewardClose(WebView webView) {
        load(webView, "javascript:QFQ.rewardVideoCloseCallback()");
    }

    private static void load(final WebView webView, final String script) {
        if (webView != null) {
            webView.post(() -> webView.loadUrl(script));
        }
    }
}
