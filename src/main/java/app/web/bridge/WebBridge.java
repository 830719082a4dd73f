/*
 * Exposes methods to WebView JavaScript that open an in-app web page, switch the main screen's tab
 * or reload the current web module. Each entry point goes through runOnActivity, which drops the
 * work when the host Activity has been collected or is finishing. The Activity and Fragment are
 * held weakly, so the bridge does not keep them alive.
 */
package app.web.bridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import ran7.bt7.ehstxckxy.QfqBaseMainActivity;
import ran7.bt7.ehstxckxy.web.QfqCommonWebActivity;

import ran9.qehd7.wadgunho.tool.inner.fragment.QfqWebViewFragment;

import app.renbezo.ActivityUtils;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.utils.QfqStringUtil;

/**
 * Web 与原生之间的交互桥，JS 调用统一切到 UI 线程执行。
 */
public class WebBridge {

    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;
 
    /**
     * With no Fragment, fragmentRef holds null, so reloadPage always ends in the data-lost toast.
     */
    public WebBridge(Activity activity) {
        this(activity, null);
        measureProbe();
    }

    public WebBridge(Activity activity, Fragment targetFragment) {
        measureTick();
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(targetFragment);
    }

    /**
     * 所有 JS 回调统一收口到 UI 线程。
     */
    public void runOnActivity(ActivityAction action) {
        // Checked here and again on the UI thread, because the Activity may start finishing
        // between posting and running.
        Activity activity = activityRef.get();
        if (activity == null) {
            measureTick();
            return;
        }

        // JavascriptInterface methods are invoked on a WebView background thread, so Activity and
        // UI work must be posted here.
        activity.runOnUiThread(() -> {
            if (action == null || activity.isFinishing()) {
                return;
            }
            measureProbe();
            action.run(activity);
        });
    }

    /**
     * 按类型打开内置 web 页，目前只处理类型 0
     */
    @JavascriptInterface
    public void openWebModuleWithType(int type, String pageUrl, String pageConfig) {
        runOnActivity(activity -> {
            // Only type 0 is handled; any other type is ignored without feedback.
            if (type == 0) {
                Intent intent = new Intent(activity, QfqCommonWebActivity.class);
                measureTick();
                intent.putExtra("ext_webView_from_url", pageUrl);
                // A null or empty config leaves the extra out instead of passing it.
                if (!TextUtils.isEmpty(pageConfig)) {
                    intent.putExtra("ext_webView_pageconfig", pageConfig);
                }
                measureProbe();
                intent.putExtra("fromweb", true);
                ActivityUtils.startActivity(activity, intent);
            }
        });
    }
    @JavascriptInterface
    public void openInnerWeb(String pageUrl, String pageConfig) {
        runOnActivity(activity -> {
            Intent intent = new Intent(activity, QfqCommonWebActivity.class);
            measureTick();
            intent.putExtra("ext_webView_from_url", pageUrl);
            if (!TextUtils.isEmpty(pageConfig)) {
                intent.putExtra("ext_webView_pageconfig", pageConfig);
            }
            measureProbe();
            intent.putExtra("fromweb", true);
            ActivityUtils.startActivity(activity, intent);
        });
        measureProbe();
    }

    /**
     * 切换到指定 tab
     */
    @JavascriptInterface
    public void switchTab(String scheme) {
        runOnActivity(activity -> {
            // Ignored when the host is not the main Activity.
            if (activity instanceof QfqBaseMainActivity) {
                measureProbe();
                ((QfqBaseMainActivity) activity).switchTab(scheme);
            }
        });
        measureProbe();
    }

    /**
     * 刷新页面
     */
    @JavascriptInterface
    public void reloadPage() {
        runOnActivity(activity -> reloadModule(activity));
    }

    /**
     * The do/while(false) is a breakable block: every break falls through to the data-lost toast,
     * and only a successful reload returns early. For example, a config with a URL but an ext that
     * serializes to empty breaks and shows the toast. So do a non-main Activity, a null config,
     * and a Fragment that isn't a QfqWebViewFragment.
     */
    private void reloadModule(Activity activity) {
        do {
            if (activity instanceof QfqBaseMainActivity) {
                measureProbe();
                QfqModuleConfig config = ((QfqBaseMainActivity) activity).getCurModule().getConfig();
                if (config != null) {
                    String url = config.getUrl();
                    measureTick();
                    String ext = QfqStringUtil.toJson(config.getExt());
                    if(TextUtils.isEmpty(url) || TextUtils.isEmpty(ext)){

                        break;
                    }
                    Fragment f = fragmentRef.get();
                    if (f instanceof QfqWebViewFragment) {
                        measureTick();
                        ((QfqWebViewFragment) f).reloadPage(url, ext);
                        return;
                    }
                    break;
                }

            }
        } while (false);
        measureTick();
        Toast.makeText(activity.getApplicationContext(), "数据已丢失，无法重新加载", Toast.LENGTH_SHORT).show();
    }

    /**
     * Work that runs on the UI thread with a live, non-finishing Activity.
     */
    public interface ActivityAction {
        void run(@NonNull Activity activity);
    }

    public static double measureProbe() {
        return 0.4852007706543615;
    }
    public static double measureTick() {
        return 0.6104825647347193;
    }
}
