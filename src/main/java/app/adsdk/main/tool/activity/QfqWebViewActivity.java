/*
 * Hosts a web page in a WebView, styles its toolbar and status bar from a JSON page config, and
 * connects the page's JavaScript to native ad, video and dialog features. onCreate reads the URL
 * and config from saved state or the Intent, picks a layout, wires views and WebView clients,
 * applies the config, registers local broadcast receivers and EventCenter listeners keyed by an
 * MD5 of the URL, then loads the URL. The page calls native code through two injected objects
 * named "QFQ" and "QFQ2019". Native code answers by loading "javascript:" URLs into the same
 * WebView. The hasFinished flag makes listener teardown run once, whether the page closes through
 * finishAction or through onDestroy.
 */
package app.adsdk.main.tool.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.websdk.app.R;
import app.reward.sdk.tool.activity.base.QfqBaseActivity;
import app.reward.sdk.tool.activity.dialog.QfqVideoDialog1Activity;
import app.reward.sdk.tool.activity.dialog.QfqVideoDialog2Activity;
import com.client.app.tool.model.QfqPageConfig;
import com.client.app.tool.model.QfqWebViewConfig;
import sdk.ads.client.tool.model.deliver.QfqPullVideoDialog2Model;
import sdk.ads.client.tool.model.deliver.QfqPullVideoDialogModel;
import sdk.ads.client.tool.model.deliver.QfqRunningInfo;
import ran9.qehd7.wadgunho.tool.receive.callback.CallbackReceive;
import mobile.reward.app.tool.view.QfqBaseWebView;

import ads.video.rewarded.UsageAccessChecker;
import ads.video.rewarded.ToastUtil;
import ads.video.rewarded.JsonUtil;
import ads.video.rewarded.RequestSigner;
import ads.video.rewarded.DeviceInfo;
import app.callback.WebBridge;
import app.webview.bridge.WebViewBridge;
import app.web.jsbridge.JsBridge;
import app.web.jsbridge.JsEventBridge;
import app.tracking.ActionNavigator;
import app.ad.core.RewardVideoHelper;
import app.ad.core.EventCenter;
import app.ad.core.DelayedTaskScheduler;
import app.ads.core.AdSdkManager;

import widget.loading.drawable.LoadingDrawable;

/**
 * <html>基本浏览器</html>
 */
public class QfqWebViewActivity
        extends QfqBaseActivity
        implements WebViewBridge, WebBridge
{

    /**
     * Set to this in onCreate so the anonymous listeners and WebView clients can load animations
     * and show the error view with it.
     */
    private Context context;

    /**
     * Request code for the image chooser; onActivityResult uses it to tell chooser results apart
     * from the request code 17 path.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    //从网页来的URL地址，用于打开网页
    private String fromUrl;
    //页面样式设置
    private QfqPageConfig model;
    //WebView
    private QfqBaseWebView webView;
    //JS回调事件
    private JsEventBridge event;
    /**
     * Injected as "QFQ" in initJsEvent; pullVideoWithDialog also calls it to show the video ad
     * once the dialog delay ends.
     */
    private JsBridge coEvent;
    //返回按钮
    private ImageView backIv;
    //关闭按钮
    private ImageView closeIv;
    //刷新按钮
    private ImageView refreshIv;
    //标题
    private TextView titleTv;
    //toolbar
    private RelativeLayout toolbarRl;
    //loading图片
    private ImageView loadingIv;

    //通知名称
    private String mNotificationName;

    //安卓 5.0系统以上
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Set by the openFileChooser overloads and cleared after onActivityResult hands it the single
     * picked URI, or null.
     */
    private ValueCallback<Uri> uploadMessage;


    //广播接收器
    private CallbackReceive.DownloadReceiver downloadReceiver;
    /**
     * Like downloadReceiver, created in initReceiver and unregistered in onDestroy when non-null.
     */
    private CallbackReceive.WxShareResultReceiver wxShareResultReceiver;
    /**
     * Also created in initReceiver and released in onDestroy; a null check there covers an early
     * finish before registration.
     */
    private CallbackReceive.WallpaperReceiver wallpaperReceiver;

    //加载动画
    private LoadingDrawable animationDrawable;

    //swipe effect
    private SwipeRefreshLayout swipeRefreshLayout;

    //延迟操作
    private DelayedTaskScheduler handler;
    //检测应用是否在后台
    private QfqRunningInfo runningInfo;

    /**
     * Becomes true on the first onQfqReady call. Until then onResume does not send onShow(), so
     * the page's first onShow comes from onQfqReady.
     */
    private boolean pageReady = false;
    /**
     * Set by finishAction or onDestroy, whichever runs first, so removeListener runs once. Delayed
     * video tasks also check it so they do nothing after the page starts closing.
     */
    private boolean hasFinished = false;

    /**
     * The last Referer header seen by shouldInterceptRequest. shouldOverrideUrlLoading sends it
     * again as a "referer" header when it loads a same-host link itself.
     */
    private String mReffer;





    /**
     * The order matters: the bridges and handler must exist before initLayout injects the bridges
     * and before setLoadingDisplay posts to the handler. fromUrl must be known before the early
     * exit. The content view must be set before initLayout looks up views, and updatePageState
     * needs those views.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        context = this;


        // event is passed to CallbackReceive in initReceiver; both bridges are injected by
        // initJsEvent at the end of initLayout.
        event = new JsEventBridge(this);
        coEvent = new JsBridge(this);


        handler = new DelayedTaskScheduler();
        // Fills fromUrl and model; model stays null when no config JSON is available.
        initModel(savedInstanceState);

        //froUrl 一定不能是空的
        if (DeviceInfo.isEmptyString(fromUrl))
        {
            // Returning here skips all setup, so onDestroy later finds a null webView and null
            // receivers and skips that cleanup.
            finish();
            return;
        }

        //初始化动画
        initEnterAnim();
        //默认布局
        initContentView();
        //初始化布局
        initLayout();
        //更新页面状态
        updatePageState(model);

        //特殊情况下APP死后重启
        if (savedInstanceState != null)
        {
            //没有Token了
            if (AdSdkManager.getInstance().getToken2() == null)
            {
                // Process restored without a token: finish() is requested, but no return follows,
                // so receivers, listeners and the page load still run here and are torn down in
                // onDestroy.
                finish();
            }
        }

        //注册广播
        initReceiver();
        //注册消息监听
        registerMessageListener();
        //加载网页
        loadUrl();
    }

    /**
     * Saved state takes precedence over the Intent. In the Intent case, the explicit URL and JSON
     * extras win, and ext_webView_model only fills the ones that are empty. Example: an Intent
     * carrying only ext_webView_model gets fromUrl = config.getUrl() and json =
     * pageConfigOf(config).
     */
    private void initModel(@Nullable Bundle savedInstanceState)
    {
        String json;
        if (savedInstanceState != null)
        {
            json = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        }
        else
        {
            json = getIntent().getStringExtra("ext_webView_pageconfig");
            fromUrl = getIntent().getStringExtra("ext_webView_from_url");
            //启动方也可能只给了 ext_webView_model
            QfqWebViewConfig config = getIntent().getParcelableExtra("ext_webView_model");
            if (config != null)
            {
                fromUrl = DeviceInfo.isEmptyString(fromUrl) ? config.getUrl() : fromUrl;
                json = DeviceInfo.isEmptyString(json) ? pageConfigOf(config) : json;
            }
        }

        if (!DeviceInfo.isEmptyString(json))
        {
            // Parsed only when JSON is present; otherwise model stays null, initContentView uses
            // the default layout and updatePageState does nothing.
            model = new Gson().fromJson(json, QfqPageConfig.class);
        }
    }


    private void initEnterAnim()
    {
        // Runs in onCreate, right after the empty-URL check, so the entry transition applies to
        // this activity's appearance.
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }



    /**
     * qfq_activity_broswer2 is used only when the config has a toolbar section; a null model or a
     * config without a toolbar gets qfq_activity_broswer.
     */
    private void initContentView()
    {
        if (model != null)
        {
            //是否有自定义Toolbar
            if (model.getToolbar() != null)
            {
                setContentView(R.layout.qfq_activity_broswer2);
            }
            else
            {
                setContentView(R.layout.qfq_activity_broswer);
            }
        }
        else
        {
            setContentView(R.layout.qfq_activity_broswer);
        }
    }




    private void initLayout()
    {

        // Views are looked up by id, so both layouts must contain toolbar_rl, tbsWebview,
        // swiperefreshlayout, the three buttons, title_tv, loadingIv and netErrorView.
        toolbarRl = findViewById(R.id.toolbar_rl);

        //webView设置
        webView = findViewById(R.id.tbsWebview);
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        // Attached with false at first; only the no-toolbar branch of updatePageState passes true,
        // and only when the config asks for pull-to-refresh.
        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);



        backIv = findViewById(R.id.back_iv);
        closeIv = findViewById(R.id.close_iv);
        titleTv = findViewById(R.id.title_tv);
        refreshIv = findViewById(R.id.refresh_iv);
        //loading布局
        loadingIv = findViewById(R.id.loadingIv);
        //网络错误页面布局
        webView.errorView = findViewById(R.id.netErrorView);

        backIv.setOnClickListener(backBtnAction());
        closeIv.setOnClickListener(closeBtnAction());
        refreshIv.setOnClickListener(rightBtnAction());
        webView.errorView.reloadButton.setOnClickListener(netErrorReloadAction());

        //webView设置
        webView.setWebViewClient(new WebViewClient()
        {
            // Clears both the loading image and the pull-to-refresh spinner, so a refresh started
            // from onRefresh ends when the next page load finishes.
            @Override
            public void onPageFinished(WebView view, final String url)
            {
                //隐藏loading动画
                setLoadingDisplay(View.GONE);
                //结束刷新动画
                swipeRefreshLayout.setRefreshing(false);

                super.onPageFinished(view, url);
            }

            // Hides the error view on every new load, so a reload after a failure does not keep
            // showing the old error.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                //显示loading动画
                setLoadingDisplay(View.VISIBLE);
                //隐藏NetErrorView
                webView.errorView.setVisibility(View.GONE);

                super.onPageStarted(view, url, favicon);

            }

            // Newer error callback. The version guard and isForMainFrame limit it to main-document
            // failures, so a failed image or script does not replace the page with the error view.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {
                super.onReceivedError(view, request, error);

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame())
                {
                    webView.showError(context, error.getErrorCode());
                }

            }


            // Passes HTTP error responses to the default handling; no error view is shown for
            // them.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
            {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
            {
                // Cancelling the handler means a page with a certificate error does not load.
                handler.cancel();// 证书错误时不加载
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
            {
                // Records the Referer of every intercepted request so later same-host navigations
                // can send it again; the request itself goes through unchanged.
                request.getUrl().toString();
                Map<String, String> requestHeaders = request.getRequestHeaders();
                if (requestHeaders.containsKey("Referer"))
                {
                    mReffer = requestHeaders.get("Referer");
                }

                return super.shouldInterceptRequest(view, request);
            }



            //处理自定义scheme
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                boolean ret = false;
                //别的站点的网页拿不到 QFQ 接口，交给外部浏览器打开
                if (!(ret = ((url.startsWith("http") || url.startsWith("https"))
                        && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(fromUrl).getHost()))))
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                    // When no activity can handle the link, only a toast ("应用未安装") is shown, and
                    // true is still returned so the WebView does not try to load the link itself.
                    if (intent.resolveActivity(getPackageManager()) == null)
                    {
                        ToastUtil.showToast(QfqWebViewActivity.this, "应用未安装");
                    }
                    else
                    {
                        // NEW_TASK makes the external handler open in its own task instead of
                        // stacking on this page.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                    }

                    ret = true;
                }
                else
                {
                    // The header map stays empty when no Referer has been recorded; both branches
                    // load the URL themselves.
                    Map<String, String> headers = new HashMap<>();

                    if (!TextUtils.isEmpty(mReffer))
                    {
                        headers.put("referer", mReffer);
                        view.loadUrl(url, headers);
                    }
                    else
                    {
                        view.loadUrl(url, headers);
                    }

                    // Returning true tells the WebView this navigation is handled, so the manual
                    // loadUrl above is the only load.
                    ret = true;
                }
                return ret;
            }


            // Older error callback. The SDK_INT < 23 guard lets only one of the two overloads show
            // the error view on any given device.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                super.onReceivedError(view, errorCode, description, failingUrl);

                if (Build.VERSION.SDK_INT < 23)
                {
                    webView.showError(context, errorCode);
                }

            }
        });

        //WebChromeClient 设置选择图片
        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view, newProgress);
            }

            // Stores the callback and returns true, promising the WebView an answer;
            // onActivityResultAboveL later delivers the picked URIs or null.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
            {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            // The openFileChooser overloads are not part of WebChromeClient's public API; older
            // WebView builds call them by name. Each one stores the single-URI callback and opens
            // the same image chooser.
            public void openFileChooser(ValueCallback<Uri> valueCallback)
            {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType)
            {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture)
            {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }
        });

        // Injection runs after the clients are set and before loadUrl in onCreate, so the objects
        // are present when the first page's scripts run.
        initJsEvent();
    }


    /**
     * Exposes the pull-to-refresh container that wraps the WebView.
     */
    public SwipeRefreshLayout getSwipeRefreshLayout()
    {
        return swipeRefreshLayout;
    }

    /**
     * Returns the custom WebView typed as a plain WebView; callbackAction loads its scripts
     * through this getter.
     */
    public WebView getWebView()
    {
        return webView;
    }

    /**
     * 修改页面样式
     *
     * @param model
     */
    public void updatePageState(QfqPageConfig model)
    {
        // There are two styling modes. With a toolbar section, the toolbar and the status bar
        // share the configured color, buttons that are off become INVISIBLE (keeping their space),
        // and pull-to-refresh stays off. Without one, the statusbar section decides penetration or
        // color, buttons that are off become GONE, and pull-to-refresh can be enabled. Any
        // exception is printed, which leaves the page partly styled instead of crashing.
        if (model != null)
        {
            try
            {
                if (model.getToolbar() != null)
                {
                    if (DeviceInfo.isEmptyString(model.getToolbar().getToolbarBgColor()))
                    {
                        // An empty toolbar color falls back to the SDK background color resource.
                        toolbarRl.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                    }
                    else
                    {
                        try
                        {
                            // Color.parseColor throws IllegalArgumentException for strings it
                            // cannot read, such as "blue1", which lands on the same fallback as an
                            // empty color.
                            toolbarRl.setBackgroundColor(Color.parseColor(model.getToolbar().getToolbarBgColor()));
                        }
                        catch (IllegalArgumentException e)
                        {
                            toolbarRl.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                        }
                    }

                    //toolbar标题
                    if (!DeviceInfo.isEmptyString(model.getToolbar().getTitle()))
                    {
                        titleTv.setText(model.getToolbar().getTitle());
                        titleTv.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        titleTv.setVisibility(View.GONE);
                    }

                    //状态栏颜色
                    if (DeviceInfo.isEmptyString(model.getToolbar().getToolbarBgColor()))
                    {
                        // The status bar gets the same configured string as the toolbar, with the
                        // fixed "#ee4235" used both when it is empty and when setStatusBarStyle
                        // throws.
                        DeviceInfo.setStatusBarStyle(this, false, "#ee4235", false);
                    }
                    else
                    {
                        try
                        {
                            DeviceInfo.setStatusBarStyle(this, false, model.getToolbar().getToolbarBgColor(), false);
                        }
                        catch (Exception e)
                        {
                            DeviceInfo.setStatusBarStyle(this, false, "#ee4235", false);
                        }
                    }

                    //按钮
                    if (model.getButtonInfo() != null)
                    {
                        // Button visibility is only changed when buttonInfo is present; otherwise
                        // each button keeps whatever visibility the layout gives it.
                        if (model.getButtonInfo().isHasBack())
                        {
                            backIv.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            // INVISIBLE rather than GONE keeps the button's space in the toolbar
                            // row.
                            backIv.setVisibility(View.INVISIBLE);
                        }

                        //关闭按钮
                        if (model.getButtonInfo().isHasClose())
                        {
                            closeIv.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            closeIv.setVisibility(View.INVISIBLE);
                        }

                        //刷新按钮
                        if (model.getButtonInfo().isHasRefresh())
                        {
                            refreshIv.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            refreshIv.setVisibility(View.INVISIBLE);
                        }

                        if (swipeRefreshLayout != null)
                        {
                            // In toolbar mode, pull-to-refresh is kept disabled even if the config
                            // asks for it.
                            webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                        }
                    }
                }
                else
                {
                    //状态栏样式
                    if (model.getStatusbar() != null)
                    {
                        //Toolbar是否穿透
                        if (model.getStatusbar().isPenetrable())
                        {
                            // Penetrable mode draws the page under the status bar, so the toolbar
                            // gets a top margin: the notch height on a notch screen, otherwise the
                            // status bar height. The cast assumes toolbar_rl sits in a
                            // FrameLayout; the outer catch handles any exception.
                            DeviceInfo.setStatusBarStyle(this, true, null, model.getStatusbar().isDark());

                            //如果状态栏穿透，发现了刘海屏，那么就要修改布局上面的top
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarRl.getLayoutParams();
                            //是刘海屏
                            layoutParams.topMargin = ActionNavigator.isNotchScreen(this) ? ActionNavigator.getNotchHeight(this) : ActionNavigator.getStatusBarHeight(this);
                            toolbarRl.setLayoutParams(layoutParams);
                        }
                        else
                        {
                            // With no status bar color configured, the status bar keeps its
                            // current style.
                            if (!DeviceInfo.isEmptyString(model.getStatusbar().getStatusbarColor()))
                            {
                                DeviceInfo.setStatusBarStyle(this, false, model.getStatusbar().getStatusbarColor(), false);
                            }

                            //如果toolbar不穿透，那么就要把那个位置恢复为0
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarRl.getLayoutParams();
                            // The margin is reset because updatePageState(String) can apply a new
                            // config later, and an earlier penetrable config may have set it.
                            layoutParams.topMargin = 0;
                            toolbarRl.setLayoutParams(layoutParams);
                        }
                    }

                    //按钮
                    if (model.getButtonInfo() != null)
                    {
                        if (model.getButtonInfo().isHasBack())
                        {
                            backIv.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            // In this mode, buttons that are off use GONE, so the remaining
                            // buttons close up.
                            backIv.setVisibility(View.GONE);
                        }

                        //关闭按钮
                        if (model.getButtonInfo().isHasClose())
                        {
                            closeIv.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            closeIv.setVisibility(View.GONE);
                        }

                        //刷新按钮
                        if (model.getButtonInfo().isHasRefresh())
                        {
                            refreshIv.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            refreshIv.setVisibility(View.GONE);
                        }

                        //下拉刷新
                        if (swipeRefreshLayout != null)
                        {
                            // This branch is reached only without a toolbar and with buttonInfo
                            // present.
                            if (model.getButtonInfo().hasPullToRefresh())
                            {
                                // Enables the gesture. Each pull asks the page to refresh through
                                // QFQ.pullToRefreshWeb(), and the spinner is cleared in
                                // onPageFinished.
                                webView.setSwipeRefreshLayout(swipeRefreshLayout, true);
                                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
                                {
                                    @Override
                                    public void onRefresh()
                                    {
                                        //刷新网页
                                        webView.loadUrl("javascript:QFQ.pullToRefreshWeb()");
                                    }
                                });
                            }
                            else
                            {
                                // Disables the gesture again, so a later config without
                                // pull-to-refresh turns off one that was enabled before.
                                webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    public void checkIsAppRunning(QfqRunningInfo model)
    {
        // Kept so the request code 17 branch of onActivityResult can run the same check again with
        // the same info.
        runningInfo = model;
        UsageAccessChecker.checkAppRunning(model, this);
    }




    public void initJsEvent()
    {
        //JS能调的一些方法，注入webView
        webView.addJavascriptInterface(coEvent, "QFQ");
        webView.addJavascriptInterface(event, "QFQ2019");
    }



    private void registerMessageListener()
    {

        //初始化通知名
        if (!DeviceInfo.isEmptyString(fromUrl))
        {
            // The channel name is the MD5 hex of the page URL, so two pages open with the same URL
            // share one name. removeListener relies on this field being set.
            mNotificationName = RequestSigner.md5Hex(fromUrl);

            //注册监听
            EventCenter.getInstance().register(mNotificationName, new EventCenter.Callback()
            {
                @Override
                public void onResult(String msg)
                {
                    // msg and fromUrl are spliced into the script between single quotes, as the
                    // two arguments of QFQ.onDialogButtonClick.
                    webView.loadUrl("javascript:QFQ.onDialogButtonClick('" + msg + "','" + fromUrl + "')");
                }
            });

            //注册推后台监听
            EventCenter.getInstance().register("NOTIFICATION_QFQ_IN_BACKGROUND" + mNotificationName, new EventCenter.Callback()
            {
                @Override
                public void onResult(String msg)
                {
                    // This second channel uses the prefix "NOTIFICATION_QFQ_IN_BACKGROUND" plus
                    // the same hash, and forwards the event to the page as
                    // QFQ2019.onQFQInBackground().
                    webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }
            });
        }
    }


    private void removeListener()
    {
        // Before removal, a delayed "notification_popwindow_finish" event for this page's channel
        // is dispatched. The two entries are removed only when the name was set, which happens
        // only when fromUrl was non-empty.
        EventCenter.getInstance().dispatchDelayed("notification_popwindow_finish" + mNotificationName, null);

        if (!(mNotificationName == null || DeviceInfo.isEmptyString(fromUrl)))
        {
            EventCenter.getInstance().removeEntry(mNotificationName);
            EventCenter.getInstance().removeEntry("NOTIFICATION_QFQ_IN_BACKGROUND" + mNotificationName);
        }
    }

    private void loadUrl()
    {
        // Called last in onCreate, after the clients, bridges, receivers and listeners are in
        // place.
        webView.loadUrl(fromUrl);
    }


    /*
     *
     * NetError Button
     * */
    private View.OnClickListener netErrorReloadAction()
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reloads the current page. onPageStarted then hides the error view and shows the
                // loading image.
                webView.reload();
            }
        };
    }

    /**
     * 关闭按钮事件
     */
    private View.OnClickListener closeBtnAction()
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closing goes through finishAction, so JavaScript is disabled and listeners are
                // removed before finish().
                finishAction();
                initExitAnim();
            }
        };
    }

    //返回按钮事件
    private View.OnClickListener backBtnAction()
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The back button goes through history first in every case. Only when nothing is
                // left does it either send onBack() to the page (when interception is configured)
                // or close the activity. Example: interception on and history empty means the page
                // receives onBack() and stays open.
                if (model != null)
                {
                    if (model.getButtonInfo() != null)
                    {
                        if (webView.canGoBack())
                        {
                            webView.goBack();
                        }
                        else
                        {
                            //是否有后退拦截，有的话把这事件转发给H5，没有就执行后退操作，
                            //拦截全部留给H5进行判断了是否需要发送返回广播，或者展示多余的操作
                            if (model.getButtonInfo().isHasInterceptBackBtn())
                            {
                                //处理转发事件
                                webView.loadUrl("javascript:onBack()");
                            }
                            else
                            {
                                //后面则由本地进行关闭页面操作
                                finishAction();
                                initExitAnim();
                            }
                        }
                    }
                    else
                    {

                        if (webView.canGoBack())
                        {
                            webView.goBack();
                        }
                        else
                        {
                            finishAction();
                            initExitAnim();
                        }
                    }
                }
                else if (webView.canGoBack())
                {
                    webView.goBack();
                }
                else
                {
                    finishAction();
                    initExitAnim();
                }
            }
        };
    }

    //刷新按钮事件
    private View.OnClickListener rightBtnAction()
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {

                // The button spins once while the page reloads; the spin does not wait for the
                // load to finish.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate);
                v.startAnimation(animation);

                webView.reload();
            }
        };
    }


    /**
     * The three receivers are inner classes of one CallbackReceive instance that holds the WebView
     * and event bridge. They are registered with LocalBroadcastManager, so they only receive
     * broadcasts sent inside this app process.
     */
    private void initReceiver()
    {
        //订阅广播，获取下载完成消息
        CallbackReceive receive = new CallbackReceive(webView, event);


        //下载广播
        downloadReceiver = receive.new DownloadReceiver();
        IntentFilter filter = new IntentFilter();
        // Action string for download-finished broadcasts handled by DownloadReceiver.
        filter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, filter);

        //微信回调广播
        wxShareResultReceiver = receive.new WxShareResultReceiver();
        IntentFilter filter2 = new IntentFilter();
        // Action string for share-result broadcasts handled by WxShareResultReceiver.
        filter2.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");

        LocalBroadcastManager.getInstance(this).registerReceiver(wxShareResultReceiver, filter2);

        //壁纸回调
        wallpaperReceiver = receive.new WallpaperReceiver();
        IntentFilter filter3 = new IntentFilter();
        // Action string for wallpaper broadcasts handled by WallpaperReceiver.
        filter3.addAction("WALLPAPER_OPEN_SUCCESS");

        LocalBroadcastManager.getInstance(this).registerReceiver(wallpaperReceiver, filter3);
    }


    @Override
    public void onDestroy()
    {
        // The WebView is detached from its parent before destroy(). JavaScript is switched off,
        // loading stopped, and history and child views cleared first.
        if (webView != null)
        {
            ViewParent parent = webView.getParent();
            if (parent != null)
            {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            //销毁webView
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }

        // Each receiver is unregistered only if initReceiver created it, which it does not do when
        // onCreate exits early on an empty URL.
        if (downloadReceiver != null)
        {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);

        }
        if (wxShareResultReceiver != null)
        {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wxShareResultReceiver);
        }

        if (wallpaperReceiver != null)
        {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wallpaperReceiver);
        }

        // Skipped when finishAction already ran, so removeListener runs once per activity.
        if (!hasFinished)
        {
            removeListener();
            hasFinished = true;
        }
        super.onDestroy();
    }


    /**
     * Opens a chooser for openable images. The result comes back to onActivityResult with
     * FILE_CHOOSER_RESULT_CODE.
     */
    private void openImageChooserActivity()
    {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE)
        {
            // Nothing is pending, so there is no callback to answer.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // A cancelled pick or missing data gives null, which tells the single-URI callback
            // that no file was chosen.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The multi-URI callback takes priority; it reads the Intent itself in
            // onActivityResultAboveL.
            if (uploadMessageAboveL != null)
            {
                onActivityResultAboveL(requestCode, resultCode, data);
            }
            else if (uploadMessage != null)
            {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
        else if (requestCode == 17)
        {
            // Runs the usage check again with the stored info after returning from the activity
            // started with request code 17.
            checkIsAppRunning(runningInfo);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent)
    {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;

        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK)
        {
            if (intent != null)
            {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();

                if (clipData != null)
                {
                    results = new Uri[clipData.getItemCount()];

                    for (int i = 0; i < clipData.getItemCount(); i++)
                    {
                        ClipData.Item item = clipData.getItemAt(i);

                        results[i] = item.getUri();
                    }
                }

                if (dataString != null)
                {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        uploadMessageAboveL.onReceiveValue(results);
        // Cleared after answering, so the next onShowFileChooser call starts fresh.
        uploadMessageAboveL = null;

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Handling applies only when a config with buttonInfo exists; otherwise every key goes to
        // the superclass.
        if (model != null)
        {
            if (model.getButtonInfo() != null)
            {
                //是否有后退拦截，有的话把这事件转发给H5，没有就执行后退操作，
                boolean isInterceptBackBtn = model.getButtonInfo().isHasInterceptBackBtn();
                // Unlike the on-screen back button, the back key with interception on goes
                // straight to the page, without going through WebView history first.
                if (isInterceptBackBtn && keyCode == KeyEvent.KEYCODE_BACK)
                {
                    //处理转发事件
                    webView.loadUrl("javascript:onBack()");
                    return true;
                }
                else
                {
                    //是否有可退动作，有就直接退
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
                    {
                        webView.goBack();
                        return true;
                    }
                    else if (keyCode == KeyEvent.KEYCODE_BACK)
                    {
                        //后面则由本地进行关闭页面操作
                        finishAction();
                        // With no history left, the back key closes the page the same way the
                        // close button does.
                        initExitAnim();
                        return true;
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed()
    {
        // Closes directly, without going through WebView history and without the exit animation
        // used by the buttons.
        finishAction();
    }


    //关闭动作
    private void finishAction()
    {
        // Disabling JavaScript and removing listeners happen at most once, but finish() is called
        // every time.
        if (!hasFinished)
        {
            hasFinished = true;
            //禁用JS
            webView.getSettings().setJavaScriptEnabled(false);
            removeListener();
        }
        finish();
    }

    /**
     * 设置加载图片显示状态
     *
     * @param visibility
     */
    private void setLoadingDisplay(int visibility)
    {
        //加载图片动画
        try
        {
            // Showing creates the loading drawable lazily and starts it. Each show also schedules
            // a hide after 5000 ms, posted back to the UI thread, so the image is cleared even if
            // onPageFinished never arrives. Exceptions are printed and ignored.
            loadingIv.setVisibility(visibility);
            if (loadingIv.getVisibility() == View.VISIBLE)
            {
                if (animationDrawable == null)
                {
                    animationDrawable = new LoadingDrawable(getResources(), R.drawable.qfq_loading);
                }

                loadingIv.setImageDrawable(animationDrawable);
                animationDrawable.start();

                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // This hide may come from an earlier show, so a load that starts
                                // within 5 s of another can have its loading image cleared early.
                                setLoadingDisplay(View.GONE);
                            }
                        });
                    }
                }, 5000L);
            }
            else
            {
                animationDrawable.stop();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (webView != null)
        {
            // Resumes the WebView first. Each later resume then sends onShow() to the page, but
            // only after onQfqReady has set pageReady.
            webView.onResume();

            if (pageReady)
            {
                //涉及到刷新列表
                webView.loadUrl("javascript:onShow()");
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Uses the keys initModel reads back. The config is saved in its current state, including
        // changes from updatePageState(String).
        outState.putString("ext_webView_from_url", fromUrl);
        if (model != null)
        {
            outState.putString("ext_webView_pageconfig", new Gson().toJson(model));
        }
    }


    /**
     * ext_webView_model 的配置转成 ext_webView_pageconfig 的 JSON
     */
    public static String pageConfigOf(QfqWebViewConfig config)
    {
        // Maps a QfqWebViewConfig onto the JSON shape QfqPageConfig parses:
        // {"toolbar":{title,toolbarBgColor,toolbarStatus},"buttonInfo":{hasRefresh,hasBack,hasClose,hasInterceptBackBtn}}.
        // The status bar color goes into toolbarBgColor. Because a toolbar section is always
        // written, initContentView picks qfq_activity_broswer2 for such configs.
        Map<String, Object> toolbar = new HashMap<>();
        toolbar.put("title", config.getTitle());
        toolbar.put("toolbarBgColor", config.getStatusBarColor());
        toolbar.put("toolbarStatus", config.getToolbarStatus());
        Map<String, Object> buttonInfo = new HashMap<>();
        buttonInfo.put("hasRefresh", config.isHasRefresh());
        buttonInfo.put("hasBack", config.isHasBack());
        buttonInfo.put("hasClose", config.isHasClose());
        buttonInfo.put("hasInterceptBackBtn", config.isHasInterceptBackBtn());
        Map<String, Object> page = new HashMap<>();
        page.put("toolbar", toolbar);
        page.put("buttonInfo", buttonInfo);
        return new Gson().toJson(page);
    }

    public static void startActivity(Activity activity, QfqWebViewConfig config)
    {
        // Builds a new config that copies only the title (a blank one becomes "") and the URL,
        // with fixed values for the other options. The URL is also passed as ext_webView_from_url,
        // so initModel takes it from that extra first.
        Intent intent = new Intent();
        QfqWebViewConfig.Builder builder = new QfqWebViewConfig.Builder();
        QfqWebViewConfig.Builder builder1 = builder.title(JsonUtil.isBlank(config.getTitle()) ? "" : config.getTitle())
                .url(config.getUrl())
                .orientation(1)
                .hasRefresh(false)
                .hasBack(true)
                .hasClose(false)
                .toolbarStatus(1);
        builder1.statusBarColor("#ee4235");

        intent.putExtra("ext_webView_model", builder.build());
        intent.putExtra("ext_webView_from_url", config.getUrl());

        intent.setClass(activity, QfqWebViewActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onVideoAdClose(String msg)
    {
        // Passes the close message to RewardVideoHelper together with this page's WebView.
        RewardVideoHelper.notifyVideoAdClose(webView, msg);
    }

    @Override
    public void onVideoAdError()
    {
        // Also reached from pullVideoWithDialog when the dialog JSON cannot be parsed.
        RewardVideoHelper.notifyVideoAdError(webView);
    }

    @Override
    public void rewardVideoCloseCallback()
    {
        // Hands the WebView to RewardVideoHelper when the rewarded video closes.
        RewardVideoHelper.notifyRewardClose(webView);
    }

    @Override
    public void pullVideoWithDialog(int type, String json)
    {
        // Type 1 and type 2 differ only in model class, extra key and dialog activity; other types
        // are ignored. After opening the dialog, the video ad is scheduled after adConfig.time
        // seconds. Example: a time of 3 gives a delay of 3000 ms.
        if (1 == type)
        {
            if (DeviceInfo.isEmptyString(json))
            {
                return;
            }

            try
            {
                JSONObject jsonObject = new JSONObject(json);
                final QfqPullVideoDialogModel dialogModel = new QfqPullVideoDialogModel();
                dialogModel.jsonToObject(jsonObject);

                if (!DeviceInfo.isEmptyString(json))
                {
                    Intent i = new Intent();
                    i.putExtra("ext_pull_video_dialog_model", dialogModel);
                    i.setClass(this, QfqVideoDialog1Activity.class);

                    startActivity(i);
                }

                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The delayed task checks hasFinished so no ad is started once the page is
                        // closing.
                        if (hasFinished)
                        {
                            return;
                        }
                        coEvent.showVideoAdWithType(dialogModel.adConfig.adType,
                                dialogModel.adConfig.adCode, null);
                    }
                }, dialogModel.adConfig.time * 1000);
            }
            catch (Exception e)
            {
                // A JSON error reaches here and reports the failure to the page through
                // onVideoAdError.
                e.printStackTrace();
                onVideoAdError();
                return;
            }
        }
        else if (2 == type)
        {
            if(DeviceInfo.isEmptyString(json))
            {
                return;
            }

            try
            {
                JSONObject jsonObject = new JSONObject(json);
                final QfqPullVideoDialog2Model dialogModel = new QfqPullVideoDialog2Model();
                dialogModel.jsonToObject(jsonObject);

                if (!DeviceInfo.isEmptyString(json))
                {
                    Intent i = new Intent();
                    i.putExtra("ext_pull_video_dialog_2_model", dialogModel);
                    i.setClass(this, QfqVideoDialog2Activity.class);

                    startActivity(i);
                }

                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Same guard as the type 1 task: no ad once the page is closing.
                        if (hasFinished)
                        {
                            return;
                        }
                        coEvent.showVideoAdWithType(dialogModel.adConfig.adType,
                                dialogModel.adConfig.adCode, null);
                    }
                }, dialogModel.adConfig.time * 1000);
            }
            catch (Exception e)
            {
                // As in type 1, a parse failure is reported through onVideoAdError.
                e.printStackTrace();
                onVideoAdError();
                return;
            }

        }

    }

    @Override
    public void updatePageState(final String json)
    {
        // Parses on the calling thread and applies the views on the UI thread. The model field is
        // replaced first, so onSaveInstanceState and the back handling see the new config right
        // away.
        if(DeviceInfo.isEmptyString(json))
        {
            return;
        }

        model = new Gson().fromJson(json, QfqPageConfig.class);
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                updatePageState(model);
            }
        });
    }

    @Override
    public void onQfqReady()
    {
        // Only the first ready signal sends onShow(); later ones are ignored. After that, onResume
        // sends onShow() on each return.
        if (!pageReady)
        {
            pageReady = true;
            //页面第一次展示
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    webView.loadUrl("javascript:onShow()");
                }
            });
        }
    }

    @Override
    public void callbackAction(final String callbackName, final int code)
    {
        // Builds a call with the code as a quoted string. Example: callbackName "cb" and code 1
        // give "javascript:cb('1')".
        final String script = "javascript:" + callbackName + "(\'" + code + "\')";
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Posted to the UI thread, which is where the WebView has to be called from.
                getWebView().loadUrl(script);
            }
        });
    }

    @Override
    public Activity getCurrentActivity()
    {
        // Both activity accessors return this page itself.
        return this;
    }

    @Override
    public Activity getWebViewModuleActivity()
    {
        return this;
    }

    @Override
    public Fragment getCurrentFragment()
    {
        // No fragment is involved; the WebView belongs directly to this activity.
        return null;
    }
}
