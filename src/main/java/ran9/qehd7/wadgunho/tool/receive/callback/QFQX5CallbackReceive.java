/*
 * X5 WebView counterpart that turns download-progress and share-result broadcasts into JavaScript
 * calls on the held page. Both references are weak and may be null, and the no-arg constructor
 * leaves them null. Each receiver returns early when the view or bridge is gone. The inner
 * receivers are non-static and read those references through their outer instance.
 */
package ran9.qehd7.wadgunho.tool.receive.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

import sdk.ads.client.tool.model.deliver.QfqDownloadModel;

import app.web.jsbridge.JsEventBridge;

public class QFQX5CallbackReceive {

    private WeakReference<WebView> webViewRef;
    private WeakReference<JsEventBridge> bridgeRef;

    /**
     * Leaves both references null, so receivers created from this instance return before any
     * JavaScript is run.
     */
    public QFQX5CallbackReceive() {
    }

    public QFQX5CallbackReceive(WebView webView, JsEventBridge bridge) {
        webViewRef = new WeakReference<>(webView);
        bridgeRef = new WeakReference<>(bridge);
    }

    /**
     * Restricts callbacks to identifiers or dotted paths, such as "page.onProgress", before they
     * are concatenated into script text.
     */
    private static final Pattern JS_FUNCTION_NAME =
            Pattern.compile("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");

    private static boolean isFunctionName(String name) {
        return name != null && JS_FUNCTION_NAME.matcher(name).matches();
    }

    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            QfqDownloadModel qfqDownloadModel = intent.getParcelableExtra("download_apk_info");
            // The name check runs before the view lookup, so an invalid callback name is dropped
            // even while the page is alive.
            if (!isFunctionName(qfqDownloadModel.pgCallback)) {
                return;
            }
            WebView webView = webViewRef == null ? null : webViewRef.get();
            if (webView == null) {
                return;
            }
            String url = "javascript:" + qfqDownloadModel.pgCallback + "(" + qfqDownloadModel.progress + ")";
            webView.loadUrl(url);
        }
    }

    public class WxShareResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int productId = intent.getIntExtra("SHARE_RESULT", 0);
            JsEventBridge bridge = bridgeRef == null ? null : bridgeRef.get();
            WebView webView = webViewRef == null ? null : webViewRef.get();
            if (bridge == null || webView == null) {
                return;
            }
            // The share is reported through the bridge first, then the page callback gets the same
            // productId, which is 0 when the extra is missing.
            bridge.reportResult(bridge.sourceId,
                    "share",
                    bridge.shareToken,
                    productId);
            String url = "javascript:" + bridge.callbackName + "(" + productId + ")";
            webView.loadUrl(url);
        }
    }
}
