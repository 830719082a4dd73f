/*
 * Exposes methods to page JavaScript that open new web pages, reload the current module page and
 * switch tabs in the hosting activity. Every entry point funnels its work through runOnActivity.
 * That method takes the activity from a weak reference and posts the work to the UI thread,
 * because JavaScript interface calls arrive on a WebView background thread. Once the activity is
 * gone or finishing, calls are dropped without any error reaching the page.
 */
package app.web.bridge2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import ran2.gh9.jtkikr.QfqBaseMainActivity;
import ran2.gh9.jtkikr.web.QfqCommonWebActivity;

import qfqweb.core.base.tool.inner.fragment.QfqWebViewFragment;

import app.ads.ActivityUtils;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.utils.QfqStringUtil;

/**
 * 提供给js调用的桥接方法
 */
public class WebModuleBridge {

    /**
     * Weak references mean a cleared activity turns every bridge call into a no-op.
     */
    public final WeakReference<Activity> activityRef;
    /**
     * Only reloadWithConfig reads this, and it may hold null.
     */
    public final WeakReference<Fragment> fragmentRef;

    /**
     * Leaves the fragment reference empty, so reloadPage on a bridge built this way always ends in
     * the "data lost" toast.
     */
    public WebModuleBridge(Activity activity) {
        this(activity, null);
    }

    public WebModuleBridge(Activity activity, Fragment fragment) {
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
    }

    //web原生调起网页
    @JavascriptInterface
    public void openInnerWeb(String pageUrl, String strPageContext) {
        this.runOnActivity(activity -> {
            Intent intent = new Intent(activity, QfqCommonWebActivity.class);
            intent.putExtra("ext_webView_from_url", pageUrl);

            // An empty page context adds no extra at all rather than an empty string.
            if (!TextUtils.isEmpty(strPageContext)) {
                intent.putExtra("ext_webView_pageconfig", strPageContext);
            }
            intent.putExtra("fromweb", true);

            ActivityUtils.startActivity(activity, intent);
        });
    }

    //type为0时，web原生调起网页
    @JavascriptInterface
    public void openWebModuleWithType(int type, String pageUrl, String pageContext) {
        this.runOnActivity(activity -> {
            // Any type other than 0 does nothing; type 0 builds the same intent as openInnerWeb.
            if (type == 0) {
                Intent intent = new Intent(activity, QfqCommonWebActivity.class);
                intent.putExtra("ext_webView_from_url", pageUrl);
                if (!TextUtils.isEmpty(pageContext)) {
                    intent.putExtra("ext_webView_pageconfig", pageContext);
                }
                intent.putExtra("fromweb", true);
                ActivityUtils.startActivity(activity, intent);
            }
        });
    }

    //刷新
    @JavascriptInterface
    public void reloadPage() {
        this.runOnActivity(activity -> reloadWithConfig(activity));
    }

    /**
     * Reload needs every link in the chain: a QfqBaseMainActivity, a non-null module config, a
     * non-empty url and JSON ext, and a QfqWebViewFragment. A break anywhere falls through to the
     * toast.
     */
    private void reloadWithConfig(Activity activity) {
        if (activity instanceof QfqBaseMainActivity) {
            QfqModuleConfig config = ((QfqBaseMainActivity) activity).getCurModule().getConfig();
            if (config != null) {
                String url = config.getUrl();
                String ext = QfqStringUtil.toJson(config.getExt());
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(ext)) {
                    Fragment fragment = fragmentRef.get();
                    if (fragment instanceof QfqWebViewFragment) {
                        ((QfqWebViewFragment) fragment).reloadPage(url, ext);
                        return;
                    }
                }
            }
        }
        Toast.makeText(activity.getApplicationContext(), "数据已丢失，无法重新加载", Toast.LENGTH_SHORT).show();
    }

    //页签切换
    @JavascriptInterface
    public void switchTab(String jsonStr) {
        this.runOnActivity(activity -> {
            // Hosts of other types ignore the request, and jsonStr is passed through unparsed.
            if (activity instanceof QfqBaseMainActivity) {
                ((QfqBaseMainActivity) activity).switchTab(jsonStr);
            }
        });
    }


    /**
     * 在UI线程上，回调该方法
     */
    public void runOnActivity(ActivityCallback callback) {
        // The activity is captured before posting, so it stays strongly reachable until the
        // runnable has run.
        final Activity activity = activityRef.get();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            // Finishing is checked on the UI thread at run time, because the activity may start
            // finishing between the post and the run.
            if (callback != null && !activity.isFinishing()) {
                callback.onActivity(activity);
            }
        });
    }

    public interface ActivityCallback {
        void onActivity(@NonNull Activity activity);
    }
}
