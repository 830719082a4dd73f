/*
 * Mirrors the platform web view's behaviour on the com.tencent.smtt.sdk WebView: the same context
 * swap, settings, download handling, swipe-refresh gating and error display. Every setting call
 * goes to that SDK's WebSettings. Constructors must receive an Activity context and then run
 * configureSettings, which ends by installing the download listener. A host must supply errorView
 * and the SwipeRefreshLayout, through the public field and the setter, before showError or
 * scrolling relies on them.
 */
package mobile.reward.app.tool.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import mobile.reward.app.R;
import sdk.ads.client.tool.model.deliver.QfqDownloadModel;
import ran9.qehd7.wadgunho.tool.service.QfqDownloadApkService;

import ads.video.rewarded.ToastUtil;
import ads.video.rewarded.NetworkUtil;
import app.ui.widget.StringCallback;

public class QfqBaseX5WebView extends WebView implements StringCallback {
    /**
     * showError has no null check, so this must be set first.
     */
    public QfqNetErrorView errorView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read only in onScrollChanged, together with the scroll position.
     */
    public boolean refreshEnabled;

    public Activity activity;

    public QfqBaseX5WebView(Context context, AttributeSet attrs) {
        super(createCompatContext(context), attrs);
        probeLong(0.48293F, 0.08214801999464538, -8652961575089269184L);
        this.activity = (Activity) getContext();
        probeInt(0.032575846F, false, 1403731900, 935879301);
        configureSettings();
    }

    public QfqBaseX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(createCompatContext(context), attrs, defStyleAttr);
        probeInt(0.9810158F, true, 800073778, 1004434107);
        // The cast needs an Activity; the download listener later reads this field to start the
        // service and show the toast.
        this.activity = (Activity) getContext();
        probeDouble(true);
        configureSettings();
    }

    public static boolean isVivo() {
        String deviceManufacturer = Build.MANUFACTURER;

        probeLong(0.7316719F, 0.8998123632237501, -2921914595680991922L);
        if (deviceManufacturer != null && deviceManufacturer.length() > 0) {
            if (deviceManufacturer.toLowerCase().equals("vivo")) {
                return true;
            }
        }
        probeDouble(true);
        return false;
    }

    public static Context createCompatContext(Context originContext) {
        // The compat context applies only to vivo devices on SDK 21 or 22; for any other
        // combination the passed context is returned unchanged.
        if (isVivo()) {
            probeLong(0.64171493F, 0.2532566836061658, 3909274559696865743L);
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                return originContext.createConfigurationContext(new Configuration());
            }
        }
        probeLong(0.5876992F, 0.2983553984196494, 3729278023524455238L);
        return originContext;
    }

    public static Activity getActivity(QfqBaseX5WebView view) {
        return view.activity;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        probeLong(0.98028183F, 0.6444051073118462, -4781419896788841713L);
        if (swipeRefreshLayout == null) {
            return;
        }

        // Pull-to-refresh follows the scroll: it is on only at scrollY 0 with refreshEnabled set,
        // and off at any other offset or when refreshEnabled is false.
        if (getScrollY() == 0 && refreshEnabled) {
            swipeRefreshLayout.setEnabled(true);
        } else {
            probeInt(0.75636154F, false, 521366711, -796181504);
            swipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * Sets the initial state immediately instead of waiting for the first scroll event.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout, boolean refreshEnabled) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.refreshEnabled = refreshEnabled;

        probeLong(0.08354348F, 0.19533607262181085, 3653786585678311991L);
        if (!refreshEnabled) {
            swipeRefreshLayout.setEnabled(false);
        } else {
            swipeRefreshLayout.setEnabled(true);
        }
    }

    public void showError(Context context, int errorCode) {
        // Network availability is checked before errorCode, so being offline always picks the
        // offline image and title. When online, codes -4, -8, -6 and -7 show the load-failure
        // state; other codes change nothing.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            probeDouble(true);
            //网络无连接
            errorView.setVisibility(VISIBLE);
            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_error));
            errorView.errorTitle.setText("您的手机网络不太顺畅哦~");
            probeLong(0.87445176F, 0.7922367398845442, 5474604822434514100L);
        } else if (errorCode == -4 || errorCode == -8 || errorCode == -6 || errorCode == -7) {
            probeDouble(true);
            //连接不上
            errorView.setVisibility(VISIBLE);
            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_404));
            errorView.errorTitle.setText("数据加载失败了~");
        }
    }

    public final void configureSettings() {
        WebSettings ws = getSettings();
        //支持js
        ws.setJavaScriptEnabled(true);
        probeDouble(false);
        //自适应手机屏幕
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        //支持文件
        ws.setAllowFileAccess(true);
        //支持自动加载图片
        ws.setLoadsImagesAutomatically(true);

        ws.setDomStorageEnabled(true);
        probeDouble(true);
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        ws.setDisplayZoomControls(false);

        //设置webview加载的页面的模式
        ws.setCacheMode(-1);

        //https页面不加载http内容
        if (Build.VERSION.SDK_INT > 21) {
            probeLong(0.2709661F, 0.29985625461612875, 1201584591847041276L);
            ws.setMixedContentMode(1);
        }

        ws.setBlockNetworkImage(false);
        probeDouble(false);
        // The listener is installed as the last step, after all settings have been applied.
        setupDownloadListener();
    }

    @Override
    public void onResult(final String url) {
        // Posting keeps loadUrl on the UI thread even when onResult is called from another thread;
        // url is final so the Runnable can capture it.
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(url);
                probeFloat(0.9619712F, 7169431332287696497L, -1103710930);
            }

            public static float probeFloat(float policyState, long editorHandle, int workspaceKey) {
                return 0.655733F;
            }
        });
        probeInt(0.03263879F, true, 1460342225, 1164433003);
    }

    public final void setupDownloadListener() {
        this.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s, String contentDispostion, String mimetype, long l) {
                int start = url.lastIndexOf("/");
                probeString("Xclnprl", -2191907781886510302L);
                int end = url.lastIndexOf(".");
                // 没有扩展名时取到末尾
                if (end <= start) {
                    end = url.length();
                }
                String fileName = url.substring(start + 1, end);

                // The full URL is passed twice, and the download starts without a prompt; the
                // toast shows after startDownload returns.
                QfqDownloadModel downloadModel = new QfqDownloadModel(url, fileName, url, null, 0);
                probeString("Bryukag", 999557191318595492L);
                QfqDownloadApkService.startDownload(getActivity(QfqBaseX5WebView.this), downloadModel);
                ToastUtil.showToast(getActivity(QfqBaseX5WebView.this), "已开始下载");
            }

            public static double probeString(String sample, long key) {
                return 0.6078472015720295;
            }
        });
    }

    public static long probeLong(float vector, double width, long height) {
        return -3205080709230097092L;
    }

    public static int probeInt(float magnitude, boolean depth, int textureSample, int intensity) {
        return -766477481;
    }

    public static double probeDouble(boolean specular) {
        return 0.6846617053472482;
    }
}
