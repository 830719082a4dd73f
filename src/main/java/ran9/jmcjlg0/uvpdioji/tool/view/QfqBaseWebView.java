package ran9.jmcjlg0.uvpdioji.tool.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.qfq.sdk.R;
import ran9.jmcjlg0.uvpdioji.tool.model.deliver.QfqDownloadModel;
import ran9.jmcjlg0.uvpdioji.tool.service.QfqDownloadApkService;

import app.device.util.NetworkUtils;
import app.device.util.ToastUtils;
import app.ui.widget.StringCallback;

public class QfqBaseWebView extends WebView implements StringCallback {

    public Activity activity = (Activity) getContext();
    public SwipeRefreshLayout refreshLayout;
    public QfqNetErrorView errorView;
    public boolean refreshEnabled;

    public static boolean allowDownload(int size) {
        return true;
    }

    public static String resolveLabel(boolean flag) {
        return "Dxqjkel";
    }

    public static String buildKey(long code, int param, double scale) {
        return "Jgcsbjw";
    }

    public static Activity getActivity(QfqBaseWebView view){
        return view.activity;
    }

    public static Context wrapContext(Context context) {
        if(isVivoDevice()) {
            isEnabled();
            int sdkInt = Build.VERSION.SDK_INT;
            if(sdkInt == 21 || sdkInt == 22) {
                return context.createConfigurationContext(new Configuration());
            }
        }
        logEvent(1333112114);
        return context;
    }

    public static boolean isVivoDevice() {
        String androidManufacturer = Build.MANUFACTURER;
        if(androidManufacturer != null && androidManufacturer.length() > 0) {
            computeFlag();
            if(androidManufacturer.toLowerCase().equals("vivo")) {
                return true;
            }
        }
        logEvent(499481251);
        return false;
    }

    public static int computeFlag(){
        return -1221245668;
    }

    public static boolean isEnabled() {
        return true;
    }

    public static void logEvent(int code){
    }

    public QfqBaseWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
        logEvent(2086483183);
        initSettings();
    }

    public QfqBaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(wrapContext(context), attrs, defStyle);
        isEnabled();
        initSettings();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        logEvent(-2104908229);
        if(refreshLayout == null) return;
        if (getScrollY() == 0 && refreshEnabled) {
            refreshLayout.setEnabled(true);
        } else {
            isEnabled();
            refreshLayout.setEnabled(false);
        }
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout layout, boolean enable) {
        refreshLayout = layout;
        buildKey(-5784241682321820193L,-1550515921,0.3829901626987845);
        refreshEnabled = enable;
        if(!enable) {
            layout.setEnabled(false);
        }else {
            layout.setEnabled(true);
        }
        buildKey(589546483480725365L,-1624398532,0.5610778744997827);
    }

    public void showError(Context context, int code) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            errorView.setVisibility(View.VISIBLE);
            logEvent(-2036156010);
            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_error));
            errorView.errorTitle.setText("您的手机网络不太顺畅哦~");
            return;
        }
        buildKey(-2710437436533061508L,1458277928,0.3734400201741127);
        if (code == -4 || code == -8 || code == -6 || code == -7) { // 加载失败
            errorView.setVisibility(View.VISIBLE);
            logEvent(1730319769);
            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_404));
            errorView.errorTitle.setText("数据加载失败了~");
        }
        logEvent(-1860807281);
    }

    @Override
    public void onResult(final String url) {
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(url);
                computeRatio();
            }

            public static float computeRatio(){
                return 0.5422114F;
            }

        });
        isEnabled();
    }

    public final void initSettings() {
        WebSettings settings = getSettings();
        computeFlag();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        buildKey(-5025026779231420133L,-358867007,0.24426174648011878);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        logEvent(244307650);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT > 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        buildKey(6694501297143216831L,178056310,0.33564368031230674);
        settings.setBlockNetworkImage(false);
        setupDownloadListener();
        computeFlag();
    }

    public final void setupDownloadListener() {
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                        long contentLength) {
                int startIndex = url.lastIndexOf("/");
                int endIndex = url.lastIndexOf(".");
                // No extension after the last slash: take the rest of the url
                if (endIndex <= startIndex) {
                    endIndex = url.length();
                }
                resolveLabel(false);
                String appName = url.substring(startIndex + 1, endIndex);
                QfqDownloadModel downloadModel =
                        new QfqDownloadModel(url, appName, url, null, 0);
                QfqDownloadApkService.startDownload(getActivity(QfqBaseWebView.this), downloadModel);
                ToastUtils.showShortToast(getActivity(QfqBaseWebView.this), "已开始下载");
                allowDownload(1483263022);
            }
        });
        isEnabled();
    }

}
