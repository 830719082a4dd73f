/*
 * A WebView on the X5 engine that both constructors set up the same way: the context goes through
 * createSafeContext, the view's context is kept as activity, and initSettings applies JavaScript,
 * DOM storage, cache and zoom settings and installs a download listener that hands file URLs to
 * QfqDownloadApkService. Callers link a SwipeRefreshLayout with setSwipeRefreshLayout, and after
 * that each scroll change turns pull-to-refresh on only at the top of the page. onResult loads a
 * URL from any thread by posting it to the view. showLoadError fills netErrorView, which the
 * caller must assign first.
 */
package ran9.jmcjlg0.uvpdioji.tool.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import ran9.jmcjlg0.uvpdioji.R;
import ran9.jmcjlg0.uvpdioji.tool.model.deliver.QfqDownloadModel;
import ran9.jmcjlg0.uvpdioji.tool.service.QfqDownloadApkService;

import app.device.util.ToastUtils;
import app.device.util.NetworkUtils;
import app.ui.widget.StringCallback;

public class QfqBaseX5WebView extends WebView implements StringCallback {

    public SwipeRefreshLayout swipeRefresh;
    public boolean refreshEnabled;
    public Activity activity;
    /**
     * 无网络的时候显示这个无网络界面,并且可以对它进行操作
     */
    public QfqNetErrorView netErrorView;

    public QfqBaseX5WebView(Context context, AttributeSet attributeSet){
        super(createSafeContext(context),attributeSet);
        // getContext() returns the context handed to super, so this cast needs that context to be
        // an Activity; the stored activity is later read by getActivity for the download service
        // and the toast.
        activity = (Activity) getContext();
        initSettings();
    }

    public QfqBaseX5WebView(Context context, AttributeSet attributeSet, int defStyle){
        super(createSafeContext(context),attributeSet,defStyle);
        activity = (Activity) getContext();
        initSettings();
    }

    /**
     * 5.0和5.1的VIVO设备使用新的Configuration创建Context
     */
    public static Context createSafeContext(Context context){
        // Only vivo devices on API 21 or 22 get a context built from an empty Configuration; every
        // other device or version gets the original context back.
        if(isVivoDevice()&&(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP)){
            Configuration configuration = new Configuration();
            return context.createConfigurationContext(configuration);
        }
        return context;
    }

    /**
     * 是否为VIVO设备
     */
    public static boolean isVivoDevice() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null && manufacturer.length() > 0) {
            String vivo = "vivo";
            // Lower-casing makes the match case-insensitive but still exact, so a value such as
            // "vivo mobile" does not count; a null or empty manufacturer gives false.
            if (manufacturer.toLowerCase().equals(vivo)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 当页面滚动到顶部且允许刷新的时候打开刷新动画,其它情况关闭刷新动画
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Until setSwipeRefreshLayout has run there is nothing to toggle, so scroll changes are
        // ignored.
        if(swipeRefresh == null){
            return;
        }
        // Refresh is enabled only at scrollY 0 with refreshEnabled set; any downward scroll
        // disables it, so a drag inside the page scrolls it instead of starting a refresh.
        if(getScrollY() == 0&&refreshEnabled){
            swipeRefresh.setEnabled(true);
        }else{
            swipeRefresh.setEnabled(false);
        }
    }

    /**
     * 外部需要调用这个设置是否允许下拉刷新动画
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefresh,boolean enabled){
        this.swipeRefresh = swipeRefresh;
        refreshEnabled = enabled;
        // The layout is dereferenced without a check, so it must not be null. Its enabled state is
        // set at once, and the scroll position is only taken into account on the next scroll
        // change.
        if(!enabled){
            swipeRefresh.setEnabled(false);
            return;
        }
        swipeRefresh.setEnabled(true);

    }

    public final void initSettings(){
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);

        /**
         * 开启html5的WebStorage(localStorage/sessionStorage)
         */
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        // set cache mode
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The mixed content setting is applied only above API 21, so API 21 itself keeps the
        // default.
        if (Build.VERSION.SDK_INT > 21) {
            // 1: 不允许混合内容
            webSettings.setMixedContentMode(1);
        }

        webSettings.setBlockNetworkImage(false);
        // The download listener is installed as the last step here, so every constructor gets it.
        initDownloadListener();


    }

    /**
     * 当webView要下载文件的时候,直接启动下载服务并提示用户
     */
    public final void initDownloadListener() {
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // 取最后一个/和最后一个.之间的内容作为文件名,没有扩展名时取最后一个/之后的全部内容
                int index = url.lastIndexOf("/");
                int dotIndex = url.lastIndexOf(".");
                String ss = dotIndex > index ? url.substring(index+1,dotIndex) : url.substring(index+1);
                QfqDownloadModel model = new QfqDownloadModel(url,ss,url,null, 0);
                // The download service and the toast both use the activity stored by the
                // constructor, not the view's current context.
                QfqDownloadApkService.startDownload(getActivity(QfqBaseX5WebView.this),model);
                ToastUtils.showShortToast(getActivity(QfqBaseX5WebView.this), "已开始下载");
            }
        });
    }



    public static Activity getActivity(QfqBaseX5WebView qfqBaseWebView){
        return qfqBaseWebView.activity;
    }


    @Override
    public void onResult(String url) {
        // Posting queues loadUrl on the view's UI thread, so this callback may arrive on any
        // thread.
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(url);
            }
        });
    }

    /**
     * 根据网络状况和错误码显示错误界面
     */
    public void showLoadError(Context context, int errorCode){
        // A missing network takes priority: the offline message is shown and errorCode is ignored.
        // netErrorView is dereferenced unchecked, so it must be assigned before this call.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            netErrorView.setVisibility(VISIBLE);
            netErrorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_error));
            netErrorView.errorTitle.setText("您的手机网络不太顺畅哦~");
            return;
        }
        // Only these four codes show the load-failure view. Any other code with a working network
        // leaves netErrorView as it is, and nothing in this method ever hides it.
        if (errorCode == -4
                ||errorCode == -8
                ||errorCode == -6 ||
                errorCode == -7) {
            netErrorView.setVisibility(VISIBLE);
            netErrorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_404));
            netErrorView.errorTitle.setText("数据加载失败了~");
        }
    }
}
