/*
 * Provides the base layout for an ad whose content is rendered in the com.tencent.smtt WebView.
 * Subclasses inflate a view, call configureWebView on it, and supply addJsBridge. configureWebView
 * makes the view transparent and scrollbar-free, enables JavaScript, sets mixed-content mode above
 * API 21, and installs a WebViewClient that hides the view when the main frame fails. It also
 * installs a WebChromeClient that shows no file chooser. The subclass hook runs last, so any
 * bridge it adds lands on a view that already has JavaScript on.
 */
package ran9.qehd7.wadgunho.tool.own;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public abstract class QfqBaseSelfAd extends RelativeLayout {
    /**
     * Subclasses assign this; configureWebView works on the view passed to it, which need not be
     * this field.
     */
    public WebView webView;

    public QfqBaseSelfAd(Context context) {
        super(context);
    }

    public void configureWebView(WebView webView) {
        WebSettings webSetting = webView.getSettings();
        dummyFloat(8224830027157698792L);
        webSetting.setDefaultTextEncodingName("utf-8");
        // Alpha 0 makes the WebView fully transparent, so whatever sits behind it shows through
        // where the page paints no background.
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        dummyLong(-1376161617, 0.43296242F, 3376687192912717520L, 0.45724569425285966);
        webSetting.setJavaScriptEnabled(true);
        // The strict comparison excludes API 21 itself, so the mode is set only from API 22 up.
        if (Build.VERSION.SDK_INT > 21) {
            webSetting.setMixedContentMode(1);
        }
        webSetting.setBlockNetworkImage(false);
        dummyBoolean(294928345, -8480778438686551536L, 2663654286964885985L, 1665544457);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Returns a fixed constant and ignores its arguments; the value is discarded.
                dummyBoolean(-210762841760309037L, -1999494278875867484L, "Cvkfsnas");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                dummyVoid(true);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                dummyBoolean(8182541917826285883L, -7487970461019899158L, "Uxitygore");

                //主框架加载失败时隐藏WebView
                if (request.isForMainFrame()) {
                    // This hides the view passed to configureWebView, captured from the enclosing
                    // method. GONE also removes it from layout, while failures of sub-resources
                    // such as images leave it visible.
                    webView.setVisibility(View.GONE);
                }
            }

            public static void dummyVoid(boolean dummyBoolean) {
            }

            public static boolean dummyBoolean(long dummyLong0, long dummyLong1, String dummyString) {
                return true;
            }
        });
        dummyLong(59531595, 0.951557F, 6723865390360864056L, 0.043910799569190306);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Returns nothing and ignores its arguments.
                dummyVoid(false, -1446205874, 0.9255000129289677);
            }

            public static void dummyVoid(boolean dummyBoolean, int dummyInt, double dummyDouble) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                dummyInt(4667186063419343418L);
            }

            public static int dummyInt(long dummyLong) {
                return -1186162034;
            }

            // Empty body, so a file input using this callback gets no chooser and its callback is
            // not invoked here.
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true claims the request, but filePathCallback is never called, so no
                // chooser appears.
                return true;
            }
        });
        dummyDouble(true, -5473514487782908594L);
        // Called last so the bridge is registered only after JavaScript is enabled and both
        // clients are installed.
        addJsBridge();
    }

    /**
     * Subclass hook for adding JavaScript interfaces; configureWebView invokes it once per call.
     */
    public abstract void addJsBridge();

    /**
     * Each of these static helpers returns a fixed constant and ignores its arguments.
     */
    public static long dummyLong(int dummyInt, float dummyFloat, long dummyLong, double dummyDouble) {
        return 5845176804063429008L;
    }

    public static boolean dummyBoolean(int dummyInt, long dummyLong0, long dummyLong1, int dummyInt2) {
        return false;
    }

    public static double dummyDouble(boolean dummyBoolean, long dummyLong) {
        return 0.5177148510027939;
    }

    public static float dummyFloat(long dummyLong) {
        return 0.60898495F;
    }

}
