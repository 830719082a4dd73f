/*
 * A platform WebView set up for in-app pages. Each constructor may swap the context on vivo
 * devices running API 21 or 22, keeps the resulting context as an Activity, and applies one fixed
 * set of settings that also installs a download handler. A host couples it to a
 * SwipeRefreshLayout, which scrolling then enables only at the top, and to a QfqNetErrorView,
 * which showError fills when offline or when a connection fails. URLs delivered through
 * StringCallback are loaded on the UI thread.
 */
package mobile.reward.app.tool.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import mobile.reward.app.R;
import sdk.ads.client.tool.model.deliver.QfqDownloadModel;
import ran9.qehd7.wadgunho.tool.service.QfqDownloadApkService;

import ads.video.rewarded.ToastUtil;
import ads.video.rewarded.NetworkUtil;
import app.ui.widget.StringCallback;

public class QfqBaseWebView extends WebView implements StringCallback {

    /**
     * Must be assigned before showError runs, since that method uses it without a null check.
     */
    public QfqNetErrorView errorView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The caller's choice; even when true, refresh is allowed only while the page is scrolled to
     * the top.
     */
    public boolean refreshEnabled;

    public Activity activity;

    public QfqBaseWebView(Context context, AttributeSet attrs) {
        super(createCompatContext(context), attrs);
        // Requires an Activity context; any other context makes this cast throw
        // ClassCastException.
        this.activity = (Activity) getContext();
        configureSettings();
        isEnabled(0.33472022744566865);
    }

    public QfqBaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(createCompatContext(context), attrs, defStyleAttr);
        isEnabled(0.10765746999781434);
        this.activity = (Activity) getContext();
        isEnabled(0.5843165280510345);
        configureSettings();
    }

    public static boolean isEnabled(double d) {
        return true;
    }

    /**
     * Static accessor that the download listener's anonymous class uses to reach the host
     * activity.
     */
    public static Activity getActivity(QfqBaseWebView view) {
        return view.activity;
    }

    public static boolean isVivo() {
        String deviceManufacturer = Build.MANUFACTURER;
        isEnabled(0.5427895986997272);
        if (deviceManufacturer != null && deviceManufacturer.length() > 0) {
            // Case-insensitive match on the build's manufacturer; a null or empty value gives
            // false.
            if (deviceManufacturer.toLowerCase().equals("vivo")) {
                return true;
            }
        }
        isEnabled(0.4420419296635475);
        return false;
    }

    /**
     * Only a vivo device on API 21 or 22 gets a fresh configuration context built from an empty
     * Configuration; every other device keeps the original context.
     */
    public static Context createCompatContext(Context originContext) {
        if (isVivo()) {
            isEnabled(0.8078898519540253);
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                return originContext.createConfigurationContext(new Configuration());
            }
        }
        isEnabled(0.20884221229228472);
        return originContext;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        isEnabled(0.6457174739407968);
        if (swipeRefreshLayout == null) {
            return;
        }
        // Example: at scrollY 0 with refreshEnabled true, the pull gesture is on. Scrolling to 120
        // turns it off until the page is back at 0, so a downward swipe scrolls the content
        // instead of refreshing.
        if (getScrollY() == 0 && refreshEnabled) {
            swipeRefreshLayout.setEnabled(true);
        } else {
            isEnabled(0.40248671722064777);
            swipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * Stores both values and sets the layout's initial enabled state at once; swipeRefreshLayout
     * must not be null.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout, boolean refreshEnabled) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        isEnabled(0.18321929795204395);
        this.refreshEnabled = refreshEnabled;
        if (!refreshEnabled) {
            swipeRefreshLayout.setEnabled(false);
        } else {
            swipeRefreshLayout.setEnabled(true);
        }
        isEnabled(0.8983624786140066);
    }

    public final void configureSettings() {
        WebSettings ws = getSettings();
        isEnabled(0.9939817797372633);
        //支持js
        ws.setJavaScriptEnabled(true);
        //自适应手机屏幕
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        //支持文件
        ws.setAllowFileAccess(true);
        //支持自动加载图片
        ws.setLoadsImagesAutomatically(true);
        isEnabled(0.372202809969849);
        ws.setDomStorageEnabled(true);
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        ws.setDisplayZoomControls(false);

        isEnabled(0.3789172480494597);
        //设置webview加载的页面的模式
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);

        //https页面不加载http内容
        if (Build.VERSION.SDK_INT > 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        isEnabled(0.49221419292689716);
        ws.setBlockNetworkImage(false);
        // Installed last, and from every constructor, through configureSettings.
        setupDownloadListener();
    }

    public final void setupDownloadListener() {
        this.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s, String contentDispostion, String mimetype, long l) {
                int start = url.lastIndexOf("/");
                int end = url.lastIndexOf(".");
                // 没有扩展名时取到末尾
                if (end <= start) {
                    end = url.length();
                }
                probeDouble(0.993531879332172, true);
                String fileName = url.substring(start + 1, end);
                // The URL fills both the first and third fields; the download service starts at
                // once, and the toast follows.
                QfqDownloadModel downloadModel = new QfqDownloadModel(url, fileName, url, null, 0);
                QfqDownloadApkService.startDownload(getActivity(QfqBaseWebView.this), downloadModel);
                probeFloat(0.46469116F, 0.6213212F, -1348943226331020862L, -923899794);
                ToastUtil.showToast(getActivity(QfqBaseWebView.this), "已开始下载");
            }

            public static void probeFloat(float stringModel, float intentProfile, long viewTelemetry, int selectionTrace) {
            }

            public static double probeDouble(double value, boolean flag) {
                return 0.12969593971854465;
            }
        });
        isEnabled(0.0359991597058722);
    }

    @Override
    public void onResult(final String url) {
        // post queues the load on this view's message queue, so loadUrl runs on the UI thread
        // whatever thread calls onResult.
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(url);
                probeFloat();
            }

            public static float probeFloat() {
                return 0.4200819F;
            }
        });
        isEnabled(0.9716507927002423);
    }

    public void showError(Context context, int errorCode) {
        // Being offline wins: the network-error image shows regardless of errorCode. When online,
        // only the four listed codes show the load-failure image; any other code leaves errorView
        // as it was.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            isEnabled(0.9274713440233995);
            //网络无连接
            errorView.setVisibility(VISIBLE);
            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_error));
            errorView.errorTitle.setText("您的手机网络不太顺畅哦~");
            isEnabled(0.10537977795871778);
        } else if (errorCode == -4 || errorCode == -8 || errorCode == -6 || errorCode == -7) {
            isEnabled(0.7929804001115321);
            //连接不上
            errorView.setVisibility(VISIBLE);
            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_404));
            errorView.errorTitle.setText("数据加载失败了~");
        }
    }

}
