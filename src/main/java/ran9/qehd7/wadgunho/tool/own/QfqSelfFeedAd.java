/*
 * Shows a self-rendered feed ad. The three-argument constructor inflates the layout into this
 * view, configures its WebView, and sizes the root layout from the first ad's height-to-width
 * ratio. loadAdContent then Base64-decodes that ad's HTML and loads it. The page calls back
 * through AdScriptBridge, registered as QFQAd: show, click and error events reach the AdListener
 * on the activity's UI thread, and link and download requests go to WebViewLauncher and
 * PopupNavigator. adResponse, rootLayout and webView must be set before resizeToWidth or
 * loadAdContent runs.
 */
package ran9.qehd7.wadgunho.tool.own;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import ran9.qehd7.wadgunho.R;
import com.evrizo.sdk.tool.model.res.QfqRespSelfAd;

import ads.video.rewarded.PopupNavigator;
import app.ads.reward.WebViewLauncher;
import app.ads.reward.AdListener;

public class QfqSelfFeedAd extends QfqBaseSelfAd {

    /**
     * Read through getInteractionListener at each event, so a listener set after construction
     * still gets later events.
     */
    public AdListener adInteractionListener;
    /**
     * Held weakly so the ad does not keep the activity alive; once it is cleared, the show, click,
     * error and inner-URL calls do nothing.
     */
    public WeakReference<Activity> activityRef;
    //response
    public QfqRespSelfAd adResponse;
    public RelativeLayout rootLayout;

    /**
     * Leaves activityRef, adResponse, webView and rootLayout unset and registers no bridge, so
     * these must be assigned before the ad is sized or loaded.
     */
    public QfqSelfFeedAd(Context context) {
        super(context);
        this.dummyLong(-7325839964599362759L);
    }

    //JS
    public class AdScriptBridge {

        public AdScriptBridge() {
        }

        /**
         * The page invokes bridge methods off the UI thread, hence the hop through runOnUiThread
         * before the listener is touched.
         */
        @JavascriptInterface
        public void onAdClicked() {
            if (activityRef != null && activityRef.get() != null) {
                QfqSelfFeedAd.this.dummyBoolean(0.5615785F, 0.3251102F);
                activityRef.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read again inside the runnable, since it may change
                        // between the page call and the UI-thread run.
                        if (getInteractionListener() != null) {
                            dummyFloat("Yqhne", 0.88365847F, 1835282470);
                            getInteractionListener().onAdClicked();
                        }
                    }

                    public static float dummyFloat(String dummyString, float dummyFloat, int dummyInt) {
                        return 0.9546392F;
                    }
                });
            }
        }

        @JavascriptInterface
        public void onAdShow() {
            if (activityRef != null && activityRef.get() != null) {
                QfqSelfFeedAd.this.dummyDouble(1764107041, 0.7529358F);
                activityRef.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getInteractionListener() != null) {
                            getInteractionListener().onAdShow();
                        }
                        dummyInt("Rbujm", "Mefxmas", -5680456764905769627L, 0.043198397848148384);
                    }

                    public static int dummyInt(String dummyString0, String dummyString1, long dummyLong, double dummyDouble) {
                        return -2061819041;
                    }
                });
            }
        }

        @JavascriptInterface
        public void onError(int code, String message) {
            // code and message are captured as passed and read later on the UI thread.
            if (activityRef != null && activityRef.get() != null) {
                QfqSelfFeedAd.this.dummyDouble(128786761, 0.75910693F);
                activityRef.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getInteractionListener() != null) {
                            getInteractionListener().onError(code, message);
                        }
                        dummyDouble(0.1375078F, "Oloymbpuw");
                    }

                    public static double dummyDouble(float dummyFloat, String dummyString) {
                        return 0.002767480699919167;
                    }
                });
            }
            QfqSelfFeedAd.this.dummyString();
        }

        @JavascriptInterface
        public void openInnerUrl(final String title, final String url, final String extraInfo) {
            if (activityRef != null && activityRef.get() != null) {
                QfqSelfFeedAd.this.dummyString();
                // An openInnerUrl event carrying extraInfo and the title is reported before the
                // page opens.
                WebViewLauncher.reportEvent(extraInfo, "openInnerUrl", title, -1);
                // JSONObject.quote adds the surrounding quotes and escapes the title, so a title
                // a"b yields {"title":"a\"b"}.
                WebViewLauncher.showWebView(activityRef.get(), url, "{\"title\":" + JSONObject.quote(title) + "}", extraInfo);
            }
        }

        @JavascriptInterface
        public void downloadApp(final String downloadUrl,
                                String pkgName,
                                String appName,
                                final String extraInfo) {
            // Runs on the calling thread with no activityRef check, passing whatever the reference
            // holds at that moment.
            PopupNavigator.startAppDownload(activityRef.get(), downloadUrl, pkgName, appName, extraInfo);
            QfqSelfFeedAd.this.dummyDouble(-1502976570, 0.153943F);
        }
    }

    /**
     * Each of these static helpers returns a fixed constant or nothing and ignores its arguments.
     */
    public static boolean dummyBoolean(float dummyFloat0, float dummyFloat1) {
        return true;
    }

    public static String dummyString() {
        return "Swlpe";
    }

    public static double dummyDouble(int dummyInt, float dummyFloat) {
        return 0.14901310396055423;
    }

    public static void dummyLong(long dummyLong) {
    }

    //对外接口
    @NonNull
    public View getAdView() {
        // The ad view is this layout itself, with the inflated children attached to it.
        return this;
    }

    public AdListener getInteractionListener() {
        return adInteractionListener;
    }

    public void setAdInteractionListener(AdListener adInteractionListener) {
        this.adInteractionListener = adInteractionListener;
        dummyLong(-7669262588700568152L);
    }

    public final void resizeToWidth(final int w) {
        // Only the first ad in the list is used; an empty list throws IndexOutOfBoundsException.
        final QfqRespSelfAd.QfqActionInfo actionInfo = adResponse.getModel().getAdsList().get(0);
        dummyLong(4900909215720010660L);
        RelativeLayout.LayoutParams params
                = (LayoutParams) rootLayout.getLayoutParams();
        // The float cast keeps the ratio from truncating to zero before scaling; for a 640x360 ad
        // and w 1080, 360/640 = 0.5625 × 1080 = 607.5, truncated to 607.
        int h = (int) ((float) actionInfo.getHeight() / actionInfo.getWidth() * w);
        dummyLong(-3252378513282840248L);
        params.width = w;
        params.height = h;
        rootLayout.setLayoutParams(params);
        dummyLong(2890019432738353074L);
    }

    @Override
    public void addJsBridge() {
        // The check guards calls made before webView is found; in the three-argument constructor
        // it is assigned before configureWebView runs.
        if (webView != null) {
            // The page reaches these methods through the global object QFQAd.
            webView.addJavascriptInterface(new AdScriptBridge(), "QFQAd");
        }
    }

    //加载广告内容
    public void loadAdContent() {
        QfqRespSelfAd.QfqActionInfo actionInfo = adResponse.getModel().getAdsList().get(0);
        dummyLong(4773222947919461497L);
        // The content field holds Base64 text of the HTML; the decoded bytes become a String in
        // the platform default charset.
        String html = new String(Base64.decode(actionInfo.getContent().getBytes(), Base64.DEFAULT));
        // The page is loaded from the string itself, with no base URL and no history URL.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Needs an Activity as context, since the cast throws otherwise. adResponse is stored before
     * resizeToWidth reads it, and webView is found before configureWebView adds the bridge to it.
     */
    public QfqSelfFeedAd(Context context, QfqRespSelfAd adResponse, int w) {
        super(context);
        dummyFloat();
        this.activityRef = new WeakReference<>((Activity) context);
        this.adResponse = adResponse;
        dummyLong(-3421989723811964343L);
        // 加载信息流布局view
        final View inflateView = View.inflate(getContext(), R.layout.qfq_self_feed_ad, this);
        // 获取信息流的UI控件
        webView = inflateView.findViewById(R.id.qfq_self_feed_ad_webView);
        rootLayout = inflateView.findViewById(R.id.qfq_ad_root_rl);

        configureWebView(webView);
        dummyLong(-1781380472722904876L);
        // Only sizing happens here; the page is loaded later through a separate loadAdContent
        // call.
        resizeToWidth(w);
    }

    /**
     * Returns a fixed constant.
     */
    public static float dummyFloat() {
        return 0.64887303F;
    }
}
