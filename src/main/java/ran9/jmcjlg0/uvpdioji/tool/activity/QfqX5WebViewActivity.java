/*
 * Hosts a web page in a WebView whose toolbar, buttons, status bar and pull-to-refresh are driven
 * by a page-configuration JSON, and lets page scripts call back into the activity through two
 * injected JavaScript objects. onCreate reads the start URL and configuration from saved state or
 * the intent, picks a layout, applies the configuration, registers local broadcast receivers and
 * notification listeners keyed by an MD5 of the start URL, and only then loads the page. Links on
 * the start URL's host stay inside the WebView, and other URLs are handed to an external activity.
 * The activity talks to the page by loading javascript: URLs such as onShow() and onBack().
 * finishAction and onDestroy undo the listeners and receivers, and hasFinished keeps listener
 * removal to at most one run.
 */
package ran9.jmcjlg0.uvpdioji.tool.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ran9.jmcjlg0.uvpdioji.R;
import ran9.jmcjlg0.uvpdioji.tool.activity.base.QfqBaseActivity;
import ran9.jmcjlg0.uvpdioji.tool.activity.dialog.QfqVideoDialog1Activity;
import ran9.jmcjlg0.uvpdioji.tool.activity.dialog.QfqVideoDialog2Activity;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqPageConfig;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqWebViewConfig;
import ran9.jmcjlg0.uvpdioji.tool.model.deliver.QfqPullVideoDialog2Model;
import ran9.jmcjlg0.uvpdioji.tool.model.deliver.QfqPullVideoDialogModel;
import ran9.jmcjlg0.uvpdioji.tool.model.deliver.QfqRunningInfo;
import ran9.jmcjlg0.uvpdioji.tool.receive.callback.CallbackReceive;
import ran9.jmcjlg0.uvpdioji.tool.view.QfqBaseX5WebView;
import ran9.jmcjlg0.uvpdioji.tool.view.QfqNetErrorView;

import app.device.util.ToastUtils;
import app.device.util.JsonHelper;
import app.device.util.UsageAccessHelper;
import app.device.util.RequestSigner;
import app.device.util.DeviceInfoUtil;
import sdk.callback.BridgeHost;
import app.web.callback.WebViewJsCallback;
import app.jsbridge.JsBridge;
import app.jsbridge.JsVideoBridge;
import ad.manager.AdManager;
import app.report.AdUtils;
import app.analytics.core.NotificationManager2;
import app.analytics.core.RewardVideoJs;
import app.analytics.core.TaskDispatcher;
import ran9.jmcjlg0.uvpdioji.tool.activity.LoadingAnimationDrawable;

public class QfqX5WebViewActivity extends QfqBaseActivity implements WebViewJsCallback,BridgeHost {

    /**
     * Holds the activity itself, so that code inside the anonymous listeners, where this is the
     * listener, can still pass a Context.
     */
    private Context context;

    private QfqBaseX5WebView webView;
    private QfqPageConfig model;
    private String fromUrl;
    /**
     * Set only by the first onQfqReady call; until then onResume does not send onShow() to the
     * page.
     */
    private boolean pageReady;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout toolbarRl;
    private ImageView backIv;
    private ImageView closeIv;
    private TextView titleTv;
    private ImageView refreshIv;
    private ImageView loadingIv;

    private LoadingAnimationDrawable animationDrawable;

    private CallbackReceive.DownloadReceiver downloadReceiver;
    private CallbackReceive.WxShareResultReceiver wxShareResultReceiver;
    private CallbackReceive.WallpaperReceiver wallpaperReceiver;

    /**
     * The last Referer header seen in shouldInterceptRequest; same-host navigations reuse it when
     * they are reloaded through loadUrl.
     */
    private String mReffer;
    private QfqRunningInfo runningInfo;
    /**
     * The MD5 hex of fromUrl, used as the NotificationManager2 listener key; it stays null until
     * registerMessageListener runs with a non-empty URL.
     */
    private String mNotificationName;

    /**
     * Set by the first finishAction call, so that removeListener runs there or in onDestroy, but
     * not in both.
     */
    private boolean hasFinished = false;

    /**
     * event is exposed to the page as QFQ2019 and coEvent as QFQ (see initJsEvent); both are built
     * in onCreate before any page loads.
     */
    private JsBridge event;
    private JsVideoBridge coEvent;

    //选择文件catchcode
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    //选择文件callback
    private ValueCallback<Uri> uploadMessage;
    //选择文件callback
    private ValueCallback<Uri[]> uploadMessageAboveL;
    //task scheduler
    private TaskDispatcher handler;

    /**
     * ext_webView_model 的配置转成 ext_webView_pageconfig 的 JSON
     */
    public static String pageConfigOf(QfqWebViewConfig config) {
        // Rebuilds the nested shape that QfqPageConfig is parsed from: a toolbar map whose
        // toolbarBgColor comes from the config's status bar colour, and a buttonInfo map with the
        // four button flags. Because a toolbar object is always present, initContentView picks the
        // toolbar layout for any activity started this way.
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

    /**
     * Only the title and URL of webViewConfig are kept; refresh off, back on, close off,
     * toolbarStatus 1, orientation 1 and the status bar colour are fixed here. A blank title
     * becomes "". The URL is also sent as ext_webView_from_url, so initModel does not need to fall
     * back to the parcelable.
     */
    public static void startActivity(Activity activity , QfqWebViewConfig webViewConfig){
        Intent intent = new Intent();
        QfqWebViewConfig.Builder builder = new QfqWebViewConfig.Builder();
        String title = JsonHelper.isBlank(webViewConfig.getTitle()) ? "" : webViewConfig.getTitle();
        builder.title(title).url(webViewConfig.getUrl()).orientation(1).hasRefresh(false).hasBack(true).hasClose(false).toolbarStatus(1)
                .statusBarColor("#ee4235");
        intent.putExtra("ext_webView_model", builder.build());
        intent.putExtra("ext_webView_from_url", webViewConfig.getUrl());
        intent.setClass(activity, QfqX5WebViewActivity.class);
        activity.startActivity(intent);
    }

    public WebView getWebView(){
        return this.webView;
    }

    @Override
    public void callbackAction(String javascriptMethodName, int result){
        // The result is wrapped in single quotes, so the page receives it as a string. For
        // example, callbackAction("onPay", 1) loads javascript:onPay('1'). The load is posted to
        // the UI thread because WebView calls must run there.
        final String javascript = "javascript:" + javascriptMethodName + "('" + result + "')";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebView().loadUrl(javascript);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        event = new JsBridge(this);
        coEvent=new JsVideoBridge(this);
        handler=new TaskDispatcher();
        // model and fromUrl must be set first: the empty-URL check and initContentView both read
        // them.
        initModel(savedInstanceState);

        // With no start URL there is nothing to show, so the activity finishes before any layout.
        // The return also skips the receivers and listeners, which leaves their fields null for
        // onDestroy.
        if(DeviceInfoUtil.isNullOrEmpty(fromUrl)){
            finish();
            return;
        }

        // Order matters: initContentView inflates the layout that initLayout looks up, and
        // updatePageState then styles those views.
        initEnterAnim();
        initContentView();
        initLayout();
        updatePageState(model);
        // After a re-create, a null token2 ends the activity. finish() only schedules the close,
        // so the steps below still run and onDestroy unregisters them.
        if(savedInstanceState != null && AdManager.getInstance().getToken2() == null){
            finish();
        }

        initReceiver();

        //消息监听
        registerMessageListener();
        loadUrl();
    }

    private void initReceiver() {
        // All three receivers share one CallbackReceive bound to webView and event, so this must
        // run after initLayout. They are registered with LocalBroadcastManager, so only in-process
        // broadcasts with these actions reach them. onDestroy unregisters them.
        CallbackReceive callbackReceive = new CallbackReceive(webView,event);
        downloadReceiver = callbackReceive.new DownloadReceiver();
        IntentFilter downloadFilter = new IntentFilter();
        downloadFilter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, downloadFilter);

        wxShareResultReceiver = callbackReceive.new WxShareResultReceiver();
        IntentFilter wxShareFilter = new IntentFilter();
        wxShareFilter.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(this).registerReceiver(wxShareResultReceiver, wxShareFilter);

        wallpaperReceiver = callbackReceive.new WallpaperReceiver();
        IntentFilter wallpaperFilter = new IntentFilter();
        wallpaperFilter.addAction("WALLPAPER_OPEN_SUCCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(wallpaperReceiver, wallpaperFilter);
    }

    private void initModel(@Nullable Bundle savedInstanceState) {

        String content = "";
        // Saved state wins over the intent. In the intent, explicit ext_webView_pageconfig and
        // ext_webView_from_url extras win, and ext_webView_model only fills whichever of the two
        // is empty.
        if(savedInstanceState != null){
            //re-create
            content = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        }else{
            //首次
            content = getIntent().getStringExtra("ext_webView_pageconfig");
            fromUrl = getIntent().getStringExtra("ext_webView_from_url");
            //启动方也可能只给了 ext_webView_model
            QfqWebViewConfig config = getIntent().getParcelableExtra("ext_webView_model");
            if (config != null) {
                // Example: an intent carrying only ext_webView_model gets fromUrl from
                // config.getUrl() and its content from pageConfigOf(config). An intent that also
                // carries a from-url extra keeps that URL.
                fromUrl = DeviceInfoUtil.isNullOrEmpty(fromUrl) ? config.getUrl() : fromUrl;
                content = DeviceInfoUtil.isNullOrEmpty(content) ? pageConfigOf(config) : content;
            }
        }

        // With empty content, model stays null. Then the toolbar-less layout is used,
        // updatePageState does nothing, the toolbar back button does nothing, and the back key
        // falls through to onBackPressed.
        if(!DeviceInfoUtil.isNullOrEmpty(content)){
            Gson gson = new Gson();
            model = gson.fromJson(content,QfqPageConfig.class);
        }
    }

    private void initLayout() {
        toolbarRl = (RelativeLayout) findViewById(R.id.toolbar_rl);
        webView = (QfqBaseX5WebView) findViewById(R.id.tbsWebview);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh starts disabled; only the toolbar-less branch of updatePageState can
        // turn it on.
        webView.setSwipeRefreshLayout(swipeRefreshLayout , false);
        backIv = (ImageView) findViewById(R.id.back_iv);
        closeIv = (ImageView) findViewById(R.id.close_iv);
        titleTv = (TextView) findViewById(R.id.title_tv);
        refreshIv = (ImageView) findViewById(R.id.refresh_iv);

        loadingIv = (ImageView) findViewById(R.id.loadingIv);

        // The error view is handed to the WebView so that showLoadError can display it;
        // onPageStarted hides it again on the next load.
        webView.netErrorView = (QfqNetErrorView) findViewById(R.id.netErrorView);

        backIv.setOnClickListener(backBtnAction());
        closeIv.setOnClickListener(closeBtnAction());
        refreshIv.setOnClickListener(rightBtnAction());
        webView.netErrorView.reloadButton.setOnClickListener(netErrorReloadAction());

        //js ＋android 交互
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                //关闭启动界面
                setLoadingDisplay(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                //开始加载
                setLoadingDisplay(View.VISIBLE);
                QfqX5WebViewActivity.this.webView.netErrorView.setVisibility(View.GONE);
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
                                        WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // The two onReceivedError overloads split by API level so an error is handled only
                // once. On 23 and above, only main-frame failures show the error view, so a failed
                // image or script does not replace the page.
                if (Build.VERSION.SDK_INT >= 23 && webResourceRequest.isForMainFrame()) {
                    QfqX5WebViewActivity.this.webView.showLoadError(context, webResourceError.getErrorCode());
                }
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //别的站点的网页拿不到 QFQ 接口，交给外部浏览器打开
                if ((url.startsWith("http") || url.startsWith("https")) && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(fromUrl).getHost())) {
                    HashMap<String, String> map = new HashMap<>();
                    // Both branches reload through the same map; a Referer header is added only
                    // when one has been captured.
                    if (!TextUtils.isEmpty(mReffer)){
                        map.put("referer", mReffer);
                        view.loadUrl(url, map);
                    } else {
                        view.loadUrl(url, map);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    PackageManager packageManager = getPackageManager();
                    ComponentName activityInfos = intent.resolveActivity(packageManager);
                    // When no activity can handle the URL, a toast with the text "应用未安装" is shown
                    // instead of starting anything.
                    if (activityInfos == null) {
                        ToastUtils.showShortToast(QfqX5WebViewActivity.this,"应用未安装");
                    } else {
                        // NEW_TASK opens the target in its own task rather than on top of this
                        // activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String s, String s1) {
                super.onReceivedError(webView, errorCode, s, s1);
                if (Build.VERSION.SDK_INT < 23) {
                    QfqX5WebViewActivity.this.webView.showLoadError(context, errorCode);
                }
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                Map<String,String> header = request.getRequestHeaders();
                // Only records the Referer header; the key match is case-sensitive. Returning
                // super leaves the request itself unchanged.
                if(header.containsKey("Referer")) {
                    mReffer = header.get("Referer");
                }
                return super.shouldInterceptRequest(view, request);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            //选择文件
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true means this activity now owns filePathCallback and must answer it,
                // which onActivityResultAboveL does even on cancel, with null.
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            //选择文件
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // openFileChooser is the older single-URI path; its callback is answered directly
                // in onActivityResult.
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }
        });

        initJsEvent();
    }

    //初始化JS事件
    public void initJsEvent(){
        // The javascript: strings in this class call QFQ.onDialogButtonClick, QFQ.pullToRefreshWeb
        // and QFQ2019.onQFQInBackground, so these names must stay in step with the page.
        webView.addJavascriptInterface(coEvent, "QFQ");
        webView.addJavascriptInterface(event, "QFQ2019");
    }

    private View.OnClickListener backBtnAction(){
        return new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The back button first walks the WebView history. At the root it hands the press
                // to the page's onBack() when hasInterceptBackBtn is set, which keeps the activity
                // open; otherwise it finishes. When model is null the click does nothing.
                if(model != null) {
                    if (model.getButtonInfo() != null) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            if(model.getButtonInfo().isHasInterceptBackBtn()){
                                webView.loadUrl("javascript:onBack()");
                            }else{
                                finishAction();
                                initExitAnim();
                            }
                        }
                    } else {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finishAction();
                            initExitAnim();
                        }
                    }
                }
            }
        };
    }

    private View.OnClickListener rightBtnAction(){
        return new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The refresh icon spins once per tap while the page reloads.
                Animation a = AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate);
                v.startAnimation(a);
                webView.reload();
            }
        };
    }

    private View.OnClickListener closeBtnAction(){
        return new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finishAction();
                initExitAnim();
            }
        };
    }

    //刷新请求地址
    private void loadUrl() {
        //自定义必须加载
        webView.loadUrl(fromUrl);
    }

    private void initEnterAnim(){
        // Called from onCreate, so it replaces the transition used to open this activity.
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }

    public void checkIsAppRunning(QfqRunningInfo info) {
        // The info is stored so that the result for request code 17 in onActivityResult can repeat
        // the same check.
        runningInfo = info;
        UsageAccessHelper.checkIsAppRunning(info, this);
    }

    //跳转文件选择器
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // The chooser's result returns under FILE_CHOOSER_RESULT_CODE and is routed to whichever
        // file callback is pending.
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    //根据配置选择页面布局
    private void initContentView() {
        //active page configure
        if(model != null && model.getToolbar() != null){
            // Both layouts must contain every view id that initLayout looks up, since initLayout
            // casts them without null checks.
            setContentView(R.layout.qfq_activity_broswer2_x5);
        }else{
            setContentView(R.layout.qfq_activity_broswer_x5);
        }
    }

    //设置加载动画
    private void setLoadingDisplay(int status) {
        try {
            // Showing the indicator starts its frame animation, and the drawable is created once
            // and reused. Hiding it stops the animation, and the catch keeps any failure here from
            // reaching the WebView callbacks.
            loadingIv.setVisibility(status);
            if (loadingIv.getVisibility() == View.VISIBLE) {
                Resources resources = getResources();
                if(animationDrawable == null) {
                    animationDrawable = new LoadingAnimationDrawable(resources, R.drawable.qfq_loading);
                }
                loadingIv.setImageDrawable(animationDrawable);
                animationDrawable.start();
                /*
                 * 5秒还不显示则强制不显示
                 */
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingDisplay(View.GONE);
                            }
                        });
                    }
                }, 5000);
            } else {
                animationDrawable.stop();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    //消息监听
    private void registerMessageListener(){
        if(!DeviceInfoUtil.isNullOrEmpty(fromUrl)) {
            //监听 notification id
            mNotificationName = RequestSigner.md5Hex(fromUrl);
            NotificationManager2.getInstance().addListener(mNotificationName, new NotificationManager2.Receiver() {
                @Override
                public void onResult(String data) {
                    // Forwards the notified data together with the start URL to the page's
                    // QFQ.onDialogButtonClick. Both values are inserted inside single quotes.
                    String javascript = "javascript:QFQ.onDialogButtonClick('" + data +"','" + fromUrl + "')";
                    webView.loadUrl(javascript);
                }
            });

            //监听notification id
            NotificationManager2.getInstance().addListener("NOTIFICATION_QFQ_IN_BACKGROUND" + mNotificationName, new NotificationManager2.Receiver() {
                @Override
                public void onResult(String data) {
                    webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }
            });
        }
    }

    //删除消息监听
    private void removeListener(){
        // Posts a null result to the "notification_popwindow_finish" key for this page before the
        // listeners are dropped.
        NotificationManager2.getInstance().postResultDelayed("notification_popwindow_finish" + mNotificationName, null);

        // Only removes listeners when registerMessageListener actually ran.
        if(mNotificationName != null && !DeviceInfoUtil.isNullOrEmpty(fromUrl)) {
            NotificationManager2.getInstance().removeListener(mNotificationName);
            NotificationManager2.getInstance().removeListener("NOTIFICATION_QFQ_IN_BACKGROUND" + mNotificationName);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back path goes through finishAction, so JavaScript is disabled and listeners
        // are removed before finish().
        finishAction();
    }

    private void finishAction(){
        if(!hasFinished) {
            hasFinished = true;
            // Turning JavaScript off first stops the page from calling the bridges while the
            // activity closes. finish() below still runs on every call.
            webView.getSettings().setJavaScriptEnabled(false);
            removeListener();
        }
        finish();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent before the teardown calls and destroy().
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }

        // Each receiver is unregistered only if initReceiver created it, which does not happen on
        // the early-finish path in onCreate.
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }
        if (wxShareResultReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wxShareResultReceiver);
        }
        if (wallpaperReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wallpaperReceiver);
        }

        // Covers destruction that never went through finishAction.
        if(!hasFinished) {
            removeListener();
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Unlike the toolbar button, the back key checks hasInterceptBackBtn before history, so an
        // intercepting page always gets onBack() even with history. Without buttonInfo, the key
        // skips history entirely and reaches onBackPressed through super.
        if (model != null) {
            if (model.getButtonInfo() != null) {
                // let the page handle the back key itself
                if (keyCode == KeyEvent.KEYCODE_BACK && model.getButtonInfo().isHasInterceptBackBtn()) {
                    webView.loadUrl("javascript:onBack()");
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finishAction();
                    initExitAnim();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Only a result for the chooser with a pending array callback is handled.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null){
            return;
        }

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Example: a multi-select of 3 images with no data string yields an array of 3
                // URIs. When a data string is present, it replaces those results with a single
                // URI.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        // Cancel or empty data delivers null. Clearing the field afterwards lets the page open the
        // chooser again.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if(requestCode == FILE_CHOOSER_RESULT_CODE){
            if (null == this.uploadMessage && null == uploadMessageAboveL) {
                return;
            }
            // The single result is used only for the older callback; the array path reads the
            // intent itself.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }else if(requestCode == 17){
            checkIsAppRunning(runningInfo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // webView is null when onCreate finished early, so the check is needed.
        if (webView != null) {
            webView.onResume();
            //返回刷新javascript
            if (pageReady) {
                webView.loadUrl("javascript:onShow()");
            }
        }
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    public Activity getWebViewModuleActivity(){
        return this;
    }

    @Override
    public Fragment getCurrentFragment() {
        // Always null, so callers must cope with having no fragment.
        return null;
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    //更新页面状态
    public void updatePageState(final QfqPageConfig config) {
        // A null config changes nothing. Any exception, for example Color.parseColor rejecting a
        // colour such as "abc", is caught, and the remaining steps of this update are skipped.
        if(config != null) {
            try {
                if(config.getToolbar() != null) {
                    if(DeviceInfoUtil.isNullOrEmpty(config.getToolbar().getToolbarBgColor())) {
                        // An empty toolbarBgColor falls back to a colour resource for the toolbar,
                        // while the status bar below falls back to "#ee4235".
                        toolbarRl.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                    }else {
                        toolbarRl.setBackgroundColor(Color.parseColor(config.getToolbar().
                                getToolbarBgColor()));
                    }

                    if(!DeviceInfoUtil.isNullOrEmpty(config.getToolbar().getTitle())) {
                        titleTv.setText(config.getToolbar().getTitle());
                        titleTv.setVisibility(View.VISIBLE);
                    }else {
                        titleTv.setVisibility(View.GONE);
                    }

                    if(DeviceInfoUtil.isNullOrEmpty(config.getToolbar().getToolbarBgColor())) {
                        DeviceInfoUtil.setStatusBarStyle(this, false, "#ee4235",
                                false);
                    }else{
                        DeviceInfoUtil.setStatusBarStyle(this, false, config.getToolbar().getToolbarBgColor(),
                                false);
                    }

                    if(config.getButtonInfo() != null) {
                        if (config.getButtonInfo().isHasBack()) {
                            backIv.setVisibility(View.VISIBLE);
                        } else {
                            // In the toolbar layout, hidden buttons use INVISIBLE, so they keep
                            // their space and the title does not shift.
                            backIv.setVisibility(View.INVISIBLE);
                        }

                        if (config.getButtonInfo().isHasClose()) {
                            closeIv.setVisibility(View.VISIBLE);
                        } else {
                            closeIv.setVisibility(View.INVISIBLE);
                        }

                        if (config.getButtonInfo().isHasRefresh()) {
                            refreshIv.setVisibility(View.VISIBLE);
                        } else {
                            refreshIv.setVisibility(View.INVISIBLE);
                        }

                        // The toolbar layout always keeps pull-to-refresh off.
                        if(swipeRefreshLayout != null) {
                            webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                        }

                    }
                }else {
                    if(config.getStatusbar() != null){
                        // A penetrable status bar lets content draw under it. The toolbar is then
                        // pushed down by the height that the AdUtils calls return, using
                        // getWindowInset when isWindowVisible is true and getWindowFlags
                        // otherwise.
                        if(config.getStatusbar().isPenetrable()){
                            DeviceInfoUtil.setStatusBarStyle(this, true, null, config.getStatusbar().isDark());
                            FrameLayout.LayoutParams params  =(FrameLayout.LayoutParams)toolbarRl.getLayoutParams();
                            int statusBarHeight = 0;
                            int height = 0;
                            if(AdUtils.isWindowVisible(this)){
                                statusBarHeight = AdUtils.getWindowInset(this);
                                height = statusBarHeight;
                            }else {
                                height = AdUtils.getWindowFlags(this);
                            }
                            params.topMargin = height;
                            toolbarRl.setLayoutParams(params);
                        }else{
                            if(!DeviceInfoUtil.isNullOrEmpty(config.getStatusbar().getStatusbarColor())) {
                                DeviceInfoUtil.setStatusBarStyle(this, false, config.getStatusbar().
                                        getStatusbarColor(), false);
                            }

                            FrameLayout.LayoutParams params  =(FrameLayout.LayoutParams)toolbarRl.getLayoutParams();
                            params.topMargin = 0;
                            toolbarRl.setLayoutParams(params);

                        }
                    }

                    if(config.getButtonInfo() != null) {
                        if (config.getButtonInfo().isHasBack()) {
                            backIv.setVisibility(View.VISIBLE);
                        } else {
                            // In the toolbar-less layout, hidden buttons use GONE, so they take no
                            // space.
                            backIv.setVisibility(View.GONE);
                        }

                        if (config.getButtonInfo().isHasClose()) {
                            closeIv.setVisibility(View.VISIBLE);
                        } else {
                            closeIv.setVisibility(View.GONE);
                        }

                        if (config.getButtonInfo().isHasRefresh()) {
                            refreshIv.setVisibility(View.VISIBLE);
                        } else {
                            refreshIv.setVisibility(View.GONE);
                        }

                        if(swipeRefreshLayout != null) {
                            if (config.getButtonInfo().hasPullToRefresh()) {
                                webView.setSwipeRefreshLayout(swipeRefreshLayout, true);
                                /**
                                 * 刷新接口
                                 */
                                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
                                    @Override
                                    public void onRefresh() {
                                        String javascript = "javascript:QFQ.pullToRefreshWeb()";
                                        webView.loadUrl(javascript);
                                    }
                                });
                            } else {
                                webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                            }
                        }

                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void updatePageState(String config) {
        // Empty input is ignored and keeps the current model.
        if(DeviceInfoUtil.isNullOrEmpty(config)){
            return;
        }
        // model is replaced on the calling thread, so the back handling uses the new config at
        // once, while the views are restyled on the UI thread. The layout chosen in onCreate is
        // never switched afterwards.
        model = new Gson().fromJson(config, QfqPageConfig.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePageState(model);
            }
        });

    }

    //send js video error message
    @Override
    public void onVideoAdError(){
        // This and the two forwarding methods below pass the current WebView to RewardVideoJs,
        // which sends the video event to the page.
        RewardVideoJs.sendVideoError(webView);
    }

    //send js video close message
    @Override
    public void onVideoAdClose(String adType){
        RewardVideoJs.sendVideoClose(webView,adType);
    }

    //oc ready call back
    @Override
    public void onQfqReady() {
        // Only the first call marks the page ready and sends onShow(); later calls do nothing.
        if(!this.pageReady) {
            this.pageReady = true;
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String javascript = "javascript:onShow()";
                    webView.loadUrl(javascript);
                }
            });
        }
    }

    @Override
    public void rewardVideoCloseCallback(){
        RewardVideoJs.sendRewardClose(webView);
    }

    private View.OnClickListener netErrorReloadAction(){
        return new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // A reload fires onPageStarted, which hides the error view again.
                webView.reload();
            }
        };
    }

    @Override
    public void pullVideoWithDialog(int type,String data) {
        // Type 1 parses the JSON into QfqPullVideoDialogModel, opens QfqVideoDialog1Activity with
        // it, and after adConfig.time seconds (3 becomes 3000 ms) asks coEvent to show that ad
        // type and code. Any parse failure returns silently and shows nothing.
        if(type==1){
            if (!DeviceInfoUtil.isNullOrEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    final QfqPullVideoDialogModel dialogModel = new QfqPullVideoDialogModel();
                    dialogModel.jsonToObject(jsonObject);
                    if (!DeviceInfoUtil.isNullOrEmpty(data)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_model",dialogModel);
                        intent.setClass(this, QfqVideoDialog1Activity.class);
                        startActivity(intent);
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            coEvent.showVideoAdWithType(dialogModel.adConfig.adType,dialogModel.adConfig.adCode,null);
                        }
                    }, dialogModel.adConfig.time * 1000);
                }catch (Exception e){
                    return;
                }
            }

        }else if(type==2){
            if (!DeviceInfoUtil.isNullOrEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    final QfqPullVideoDialog2Model dialog2Model = new QfqPullVideoDialog2Model();
                    dialog2Model.jsonToObject(jsonObject);
                    if (!DeviceInfoUtil.isNullOrEmpty(data)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_2_model",dialog2Model);
                        intent.setClass(this, QfqVideoDialog2Activity.class);
                        startActivity(intent);
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            coEvent.showVideoAdWithType(dialog2Model.adConfig.adType,dialog2Model.adConfig.adCode,null);
                        }
                    }, dialog2Model.adConfig.time * 1000);
                }catch (Exception e){
                    return;
                }
            }

        }
    }
}
