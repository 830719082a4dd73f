/*
 * Turns broadcasts into JavaScript calls on a page held by a web view, for download progress, a
 * share result and wallpaper success. The outer object holds weak references to the view and a JS
 * bridge. The inner receivers are non-static, so they need an instance of it and share those
 * references. Each receiver builds a "javascript:" URL and passes it to loadUrl, which dispatches
 * on the view's type.
 */
package ran9.qehd7.wadgunho.tool.receive.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

import sdk.ads.client.tool.model.deliver.QfqDownloadModel;

import app.web.jsbridge.JsEventBridge;

public class CallbackReceive {

    private WeakReference<Object> target;
    private WeakReference<JsEventBridge> jsBridge;

    /**
     * Accepts identifiers and dotted paths such as "app.onProgress", so only a plain function name
     * is spliced into the script text.
     */
    private static final Pattern JS_FUNCTION_NAME =
            Pattern.compile("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");

    private static boolean isFunctionName(String name) {
        return name != null && JS_FUNCTION_NAME.matcher(name).matches();
    }

    public CallbackReceive(Object target, JsEventBridge jsEventBridge) {
        this.target = new WeakReference<>(target);
        this.jsBridge = new WeakReference<>(jsEventBridge);
    }

    //客户端JS回调
    //JS回调
    private void loadUrl(String url) {
        // Either the platform WebView or the X5 WebView is accepted. Any other object, or a
        // cleared reference, makes this call do nothing.
        if (this.target.get() instanceof WebView) {
            ((WebView) target.get()).loadUrl(url);
        } else if (this.target.get() instanceof com.tencent.smtt.sdk.WebView) {
            ((com.tencent.smtt.sdk.WebView) target.get()).loadUrl(url);
        }
    }

    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            QfqDownloadModel qfqDownloadModel = intent.getParcelableExtra("download_apk_info");
            if (!isFunctionName(qfqDownloadModel.pgCallback)) {
                return;
            }
            // For example, pgCallback "onProg" with progress 40 gives "javascript:onProg(40)".
            String url = "javascript:" + qfqDownloadModel.pgCallback + "(" + qfqDownloadModel.progress + ")";
            loadUrl(url);
        }
    }


    public class WxShareResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields 0, which is both reported through the bridge and passed to
            // the page callback.
            int productId = intent.getIntExtra("SHARE_RESULT", 0);
            jsBridge.get().reportEvent(jsBridge.get().sourceId,
                    "share",
                    jsBridge.get().shareToken,
                    productId);
            loadUrl("javascript:" + jsBridge.get().callbackName + "(" + productId + ")");
        }
    }

    public class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //壁纸设置成功JS回调
            loadUrl("javascript:onWallpaperSuccess()");
        }
    }
}
