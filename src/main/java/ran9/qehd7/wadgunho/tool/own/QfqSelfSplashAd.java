/*
 * Shows a self-served splash ad as a view that holds a WebView: the constructor inflates the
 * layout, finds the WebView and sets it up through the base class, and loadAdContent decodes the
 * first ad's base64 HTML into it. The page then calls the AdScriptBridge methods. These pass show,
 * click, skip, time-over and error events to the listener on the activity's UI thread, and can
 * also open an in-app page or start an app download. The listener should be set before the page
 * runs, because events that arrive while it is null are dropped.
 */
package ran9.qehd7.wadgunho.tool.own;

import android.app.Activity;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import ran9.qehd7.wadgunho.R;
import com.evrizo.sdk.tool.model.res.QfqRespSelfAd;
import ads.video.rewarded.PopupNavigator;
import app.ads.reward.RewardAdListener;
import app.ads.reward.WebViewLauncher;

/**
 * The app's own splash ad: the ad's page, which tells through the "QFQAd" bridge when it shows,
 * is clicked, skipped or over.
 */
public class QfqSelfSplashAd extends QfqBaseSelfAd {
    public RewardAdListener adInteractionListener;
    /**
     * Held weakly so this view does not keep the activity alive; bridge calls that find it cleared
     * do nothing, except downloadApp, which passes on whatever get() returns.
     */
    public WeakReference<Activity> activityRef;
    public QfqRespSelfAd adResponse;

    public QfqSelfSplashAd(Activity activity, QfqRespSelfAd adResponse) {
        super(activity);
        this.activityRef = new WeakReference<>(activity);
        this.adResponse = adResponse;
        View inflateView = View.inflate(getContext(), R.layout.qfq_self_splash_ad, this);
        webView = inflateView.findViewById(R.id.qfq_self_splash_ad_webView);
        configureWebView(webView);
    }

    public void setAdInteractionListener(RewardAdListener adInteractionListener) {
        this.adInteractionListener = adInteractionListener;
    }

    @Override
    public void addJsBridge() {
        if (webView != null) {
            // The page reaches the bridge's methods as window.QFQAd; nothing is registered while
            // webView is null.
            webView.addJavascriptInterface(new AdScriptBridge(), "QFQAd");
        }
    }

    /** Loads the ad's page (base64 html of the first ad in the list). */
    public void loadAdContent() {
        // Only the first ad in the list is shown, so the list must hold at least one ad.
        QfqRespSelfAd.QfqActionInfo actionInfo = adResponse.getModel().getAdsList().get(0);
        // Decoding the base64 content gives the page's HTML bytes, which are turned into a String
        // with the platform default charset.
        String html = new String(Base64.decode(actionInfo.getContent().getBytes(), Base64.DEFAULT));
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * JavaScript interface calls arrive on a WebView background thread, so each event is posted to
     * the UI thread. The listener is checked when the post runs, not when it is queued.
     */
    private void onUiThread(Runnable action) {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (adInteractionListener != null) {
                    action.run();
                }
            });
        }
    }

    public class AdScriptBridge {
        @JavascriptInterface
        public void onAdShow() {
            onUiThread(() -> adInteractionListener.onAdShow());
        }

        @JavascriptInterface
        public void onAdClicked() {
            onUiThread(() -> adInteractionListener.onAdClicked());
        }

        @JavascriptInterface
        public void onAdSkip() {
            onUiThread(() -> adInteractionListener.onAdSkip());
        }

        @JavascriptInterface
        public void onAdTimeOver() {
            onUiThread(() -> adInteractionListener.onAdTimeOver());
        }

        @JavascriptInterface
        public void onError(int code, String message) {
            onUiThread(() -> adInteractionListener.onError(code, message));
        }

        @JavascriptInterface
        public void openInnerUrl(String title, String url, String extraInfo) {
            Activity activity = activityRef.get();
            if (activity != null) {
                WebViewLauncher.reportEvent(extraInfo, "openInnerUrl", title, -1);
                // JSONObject.quote escapes the title, so a title a"b gives {"title":"a\"b"}.
                WebViewLauncher.showWebView(activity, url, "{\"title\":" + JSONObject.quote(title) + "}", extraInfo);
            }
        }

        @JavascriptInterface
        public void downloadApp(String downloadUrl, String pkgName, String appName, String extraInfo) {
            PopupNavigator.startAppDownload(activityRef.get(), downloadUrl, pkgName, appName, extraInfo);
        }
    }
}
