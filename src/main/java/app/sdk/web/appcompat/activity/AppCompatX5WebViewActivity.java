/*
 * Shows a web page in an embedded smtt WebView, laid out and styled by a page-config JSON read
 * from saved state or the launch intent, or built from a parcelable config. onCreate reads the
 * config and start URL, picks one of two layouts, wires the toolbar buttons, the WebView clients
 * and two JavaScript bridges, registers local broadcast receivers and listeners keyed by the MD5
 * of the start URL, and only then loads the URL. The overridden interface methods let other code
 * restyle the page, report readiness and ad outcomes, and run callbacks; the activity answers the
 * page by loading javascript: URLs. hasFinished makes listener removal happen once, in
 * finishAction or onDestroy, and pageReady gates the onShow() calls on resume.
 */
package app.sdk.web.appcompat.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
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

import app.sdk.web.R;
import app.sdk.web.appcompat.activity.base.AppCompatBaseActivity;
import app.sdk.web.appcompat.activity.dialog.AppCompatVideoDialog1Activity;
import app.sdk.web.appcompat.activity.dialog.AppCompatVideoDialog2Activity;
import ran8.ti5.emlrlgymwcnc.appcompat.model.AppCompatPageConfig;
import ran8.ti5.emlrlgymwcnc.appcompat.model.AppCompatWebViewConfig;
import ran8.ti5.emlrlgymwcnc.appcompat.model.deliver.AppCompatPullVideoDialog2Model;
import ran8.ti5.emlrlgymwcnc.appcompat.model.deliver.AppCompatPullVideoDialogModel;
import ran8.ti5.emlrlgymwcnc.appcompat.model.deliver.AppCompatRunningInfo;
import app.sdk.web.appcompat.receive.callback.AppCompatCallbackReceive;
import ran8.ti5.emlrlgymwcnc.appcompat.view.AppCompatBaseX5WebView;

import app.jsbridge.DataJsBridge;
import app.jsbridge.JsBridge;
import lib.core.base.common.callback.WebViewCallback;
import lib.core.base.common.data.counter.CounterStore;
import app.tracking.AdDispatcher;
import adsdk.manager.AdManager;
import app.ad.splash.AdTaskManager;
import app.ad.splash.DelayedPoster;
import app.ad.splash.VideoAdHelper;
import lib.core.base.common.util.CommonUtils;
import app.ads.GsonUtils;
import app.ads.RequestSigner;
import lib.core.base.common.util.ToastHelper;
import app.ads.UsageAccessHelper;

import ui.widget.drawable.LoadingDrawable;

/**
 * Passes itself to both bridge objects in onCreate, so the overrides below are what those objects,
 * or any other holder of this reference, can call.
 */
public class AppCompatX5WebViewActivity extends AppCompatBaseActivity implements CounterStore, WebViewCallback {

    /**
     * Same object as this; set first in onCreate and used for the refresh animation and the error
     * page.
     */
    private Context context;
    private RelativeLayout toolbarRl;
    private TextView titleTv;
    private ImageView backIv, closeIv, refreshIv,loadingIv;
    /**
     * mReffer is the last Referer header seen in shouldInterceptRequest and is replayed on in-page
     * navigations; fromUrl is the start URL and fixes the host allowed to load in place;
     * mNotificationName is the MD5 of fromUrl and stays null until registerMessageListener runs.
     */
    private String mReffer,fromUrl,mNotificationName;
    private SwipeRefreshLayout swipeRefreshLayout;
    private AppCompatBaseX5WebView webView;
    /**
     * Exposed to page script as "QFQ2019" by initJsEvent.
     */
    private DataJsBridge event;
    /**
     * Exposed to page script as "QFQ" and also used directly to show video ads in
     * pullVideoWithDialog.
     */
    private JsBridge coEvent;

    /**
     * Parsed page config; null when no JSON was supplied, in which case the toolbar back button
     * does nothing and onKeyDown falls through to the default handling.
     */
    private AppCompatPageConfig model;
    /**
     * pageReady flips once in onQfqReady; hasFinished makes the cleanup in finishAction run once
     * and tells onDestroy whether listeners still need removing.
     */
    private boolean pageReady = false
            ,hasFinished = false;
    /**
     * Schedules the loading-indicator timeout and the delayed video ad display.
     */
    private DelayedPoster handler;
    private AppCompatCallbackReceive.DownloadReceiver downloadReceiver;
    private AppCompatCallbackReceive.WxShareResultReceiver wxShareResultReceiver;
    private AppCompatCallbackReceive.WallpaperReceiver wallpaperReceiver;
    private LoadingDrawable animationDrawable;
    /**
     * Kept so that a result with request code 17 can repeat the last running-app check.
     */
    private AppCompatRunningInfo runningInfo;

    /**
     * Pending file-chooser callbacks, one for the single-Uri path and one for the array path; each
     * is cleared after it is answered so the next chooser request starts fresh.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;


    /**
     * Order of decisions: WebView history first; with no history and interception on, the page's
     * onBack() is called instead of closing; otherwise the activity finishes. With model null the
     * click is ignored.
     */
    private View.OnClickListener backBtnAction(){

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (model != null) {

                    if (model.getButtonInfo() != null) {
                        if(webView.canGoBack()){

                            webView.goBack();

                        }else{
                            // 返回上一页
                            if (model.getButtonInfo().isHasInterceptBackBtn()) {

                                //通知JS处理
                                webView.loadUrl("javascript:onBack()");

                            } else {
                                finishAction();
                                initExitAnim();
                            }
                        }

                    } else {

                        // 返回上一页

                        if(webView.canGoBack()){

                            webView.goBack();

                        }else{
                            finishAction();
                            initExitAnim();
                        }

                    }

                }
            }
        };
    }

    /**
     * Closes regardless of history or back interception.
     */
    private View.OnClickListener closeBtnAction(){

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAction();
                initExitAnim();
            }
        };
    }

    /**
     * Spins the tapped view and reloads the current page; onPageStarted and onPageFinished then
     * drive the loading indicator.
     */
    private View.OnClickListener rightBtnAction(){

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 刷新 刷新按钮也开始旋转
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate);
                v.startAnimation(animation);
                webView.reload();

            }
        };
    }

    /**
     * The first call disables JavaScript and removes the notification listeners; later calls skip
     * that and only call finish() again, so both the close button and the back key can reach it
     * safely.
     */
    private void finishAction() {
        if (!hasFinished) {
            hasFinished = true;

            // With script disabled the page can no longer run code or reach the bridges while the
            // activity winds down.
            webView.getSettings().setJavaScriptEnabled(false);

            removeListener();

        }
        finish();
    }

    /**
     * Reloading triggers onPageStarted, which hides the error view again.
     */
    private View.OnClickListener netErrorReloadAction(){

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        };
    }

    /**
     * Both activity accessors return this; there is no hosting fragment, so getCurrentFragment
     * returns null.
     */
    @Override
    public Activity getWebViewModuleActivity(){
        return this;
    }

    @Override
    public Fragment getCurrentFragment(){
        return null;
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }


    /**
     * Order matters: the model must be parsed before the layout is chosen, views must exist before
     * updatePageState and initReceiver use them, and the URL is loaded last so the bridges,
     * receivers and listeners are in place before the page runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        event = new DataJsBridge(this);
        coEvent = new JsBridge(this);
        handler = new DelayedPoster();
        initModel(savedInstanceState);

        // Without a start URL nothing is built; onDestroy then finds webView and the receivers
        // null and skips them.
        if (CommonUtils.isNullOrEmpty(fromUrl)) {
            finish();
            return;
        }

        initEnterAnim();
        initContentView();
        initLayout();
        updatePageState(model);

        // After a restore, a missing token from AdManager is taken as a sign that the process was
        // killed and restarted, and the activity is closed.
        if (savedInstanceState != null) {
            if (AdManager.getInstance().getToken2() == null) {
                //进程被意外杀死
                finish();
            }
        }

        initReceiver();
        registerMessageListener();

        loadUrl();
    }

    private void initEnterAnim() {

        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }

    /**
     * Saved state wins over the intent. Within the intent, explicit ext_webView_pageconfig and
     * ext_webView_from_url come first, and the parcelable ext_webView_model only fills whichever
     * is empty. Example: startActivity() below sends from_url and the model but no pageconfig, so
     * modelStr becomes pageConfigOf(config).
     */
    private void initModel(@Nullable Bundle savedInstanceState) {

        String modelStr = "";
        if (savedInstanceState != null) {
            modelStr = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            Intent getIntent = getIntent();
            modelStr = getIntent.getStringExtra("ext_webView_pageconfig");
            fromUrl = getIntent.getStringExtra("ext_webView_from_url");
            //启动方也可能只给了 ext_webView_model
            AppCompatWebViewConfig config = getIntent.getParcelableExtra("ext_webView_model");
            if (config != null) {
                fromUrl = CommonUtils.isNullOrEmpty(fromUrl) ? config.getUrl() : fromUrl;
                modelStr = CommonUtils.isNullOrEmpty(modelStr) ? pageConfigOf(config) : modelStr;
            }
        }


        // model stays null when no JSON was found, and every later use checks for that.
        if (!CommonUtils.isNullOrEmpty(modelStr)) {
            model = new Gson().fromJson(modelStr, AppCompatPageConfig.class);
        }

    }

    /**
     * Must run before initLayout, whose findViewById calls depend on the chosen layout; a config
     * with a toolbar object gets the second layout.
     */
    private void initContentView() {

        if (model != null && model.getToolbar() != null) {

            setContentView(R.layout.qfq_activity_broswer2_x5);
        } else {

            setContentView(R.layout.qfq_activity_broswer_x5);
        }

    }

    private void initLayout() {

        toolbarRl = findViewById(R.id.toolbar_rl);


        webView = findViewById(R.id.tbsWebview);
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        // false is the same value updatePageState passes when pull-to-refresh is off, so the page
        // starts with it off.
        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);

        backIv = findViewById(R.id.back_iv);
        closeIv = findViewById(R.id.close_iv);
        titleTv = findViewById(R.id.title_tv);
        refreshIv = findViewById(R.id.refresh_iv);
        loadingIv = findViewById(R.id.loadingIv);

        // Attached to the WebView so showErrorPage can display it and onPageStarted can hide it.
        webView.netErrorView = findViewById(R.id.netErrorView);

        // Add Events to Buttons
        backIv.setOnClickListener(backBtnAction());
        closeIv.setOnClickListener(closeBtnAction());
        refreshIv.setOnClickListener(rightBtnAction());

        webView.netErrorView.retryView.setOnClickListener(netErrorReloadAction());

        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView view, String url) {
                // Also stops the swipe spinner, which is the only place here that ends a
                // pull-to-refresh.
                setLoadingDisplay(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                setLoadingDisplay(View.VISIBLE);
                //请求url 就隐藏错误网络页面
                webView.netErrorView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            /*
             * 重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                //QFQ://openqfq 或者 其他scheme；别的站点的网页拿不到 QFQ 接口，也交给外部浏览器打开
                if ((url.startsWith("http") || url.startsWith("https")) && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(fromUrl).getHost())) {
                    HashMap<String, String> extraHeaders = new HashMap<>();
                    // 带上Refer，兼容部分网站
                    if (!TextUtils.isEmpty(mReffer)) {
                        extraHeaders.put("referer", mReffer);
                        view.loadUrl(url, extraHeaders);
                    } else {
                        view.loadUrl(url, extraHeaders);
                    }
                } else {

                    // When no activity can handle the link, only a toast is shown and the WebView
                    // stays where it is.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(AppCompatX5WebViewActivity.this.getPackageManager()) == null) {

                        ToastHelper.showToast(AppCompatX5WebViewActivity.this, "应用未安装");
                    } else {
                        // NEW_TASK starts the handler in its own task instead of on top of this
                        // one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                    }
                    return true;
                }
                return true;
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                // Records the Referer of every intercepted request, sub-resources included, and
                // returns the default response so the request itself is unchanged. The header
                // lookup is case-sensitive and matches only "Referer".
                String url = request.getUrl().toString();
                Map<String, String> headers = request.getRequestHeaders();
                if (headers.containsKey("Referer")) {
                    mReffer = headers.get("Referer");
                }
                return super.shouldInterceptRequest(view, request);
            }


            // The older callback shows the error page for any failure it reports.
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

                super.onReceivedError(view, errorCode, description, failingUrl);

                //给WebView设置错误页面
                webView.showErrorPage(context, errorCode, failingUrl);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                super.onReceivedError(view, request, error);

                //给WebView设置错误页面
                if (request.isForMainFrame()) {
                    webView.showErrorPage(context, error.getErrorCode(), request.getUrl().toString());
                }
            }


            // HTTP status errors are only passed to the default handling and never show the error
            // page.
            @TargetApi(21)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);

            }

            // Returning true means this activity owns the callback and must answer it; the answer
            // comes in onActivityResultAboveL, with null on cancel.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            // Single-Uri path used by older engines; answered in onActivityResult.
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

        });

        initJsEvent();

    }

    /**
     * The two names are the objects page script talks to, and they match the QFQ and QFQ2019 calls
     * this class sends through javascript: URLs.
     */
    public void initJsEvent() {

        //方法名要和前端的JSBridge对象统一
        webView.addJavascriptInterface(coEvent, "QFQ");

        webView.addJavascriptInterface(event, "QFQ2019");
    }

    /**
     * With several picked items the array holds each clip item Uri; when a data string is present
     * the result becomes that single Uri. On cancel or an empty result null is passed, which still
     * releases the page's pending chooser before the field is cleared.
     */
    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {

        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Always asks for openable images through the system chooser; the page's accept types and
     * chooser params are not consulted here.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }


    /**
     * When both callbacks could be pending, the array callback is served first; the single
     * callback gets intent.getData(), or null when canceled or without an intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // A chooser result with nothing pending is dropped.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }else if(requestCode == 17){

            // Repeats the check with the runningInfo stored by the last checkIsAppRunning call.
            checkIsAppRunning(runningInfo);
        }

    }

    /**
     * 注册消息通知监听
     */
    private void registerMessageListener() {

        if (!CommonUtils.isNullOrEmpty(fromUrl)) {

            this.mNotificationName = RequestSigner.md5(fromUrl);
            AdTaskManager.getInstance().addListener(mNotificationName, new AdTaskManager.UpdateListener() {
                @Override
                public void onUpdate(String type) {
                    //App回调JS
                    webView.loadUrl("javascript:QFQ.onDialogButtonClick('" + type + "','" + fromUrl + "')");
                }
            });

            AdTaskManager.getInstance().addListener("NOTIFICATION_QFQ_IN_BACKGROUND" + mNotificationName, new AdTaskManager.UpdateListener() {
                @Override
                public void onUpdate(String type) {

                    //App回调JS
                    webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");

                }
            });


        }
    }

    /**
     * Posts the popwindow-finish update first, then removes both listeners, but only if
     * registration happened (name set and URL present). Runs through finishAction or, if the
     * activity was destroyed without it, through onDestroy.
     */
    private void removeListener() {

        AdTaskManager.getInstance().scheduleUpdate("notification_popwindow_finish" + mNotificationName, null);

        if (mNotificationName != null && !CommonUtils.isNullOrEmpty(fromUrl)) {

            AdTaskManager.getInstance().removeListener(mNotificationName);
            AdTaskManager.getInstance().removeListener("NOTIFICATION_QFQ_IN_BACKGROUND" + mNotificationName);
        }
    }

    /**
     * All three receivers share one AppCompatCallbackReceive bound to the WebView and the QFQ2019
     * bridge, so this must run after initLayout. They are registered with LocalBroadcastManager,
     * so only in-process broadcasts arrive, and onDestroy unregisters each one.
     */
    private void initReceiver() {

        AppCompatCallbackReceive callbackReceive = new AppCompatCallbackReceive(webView,event);

        downloadReceiver = callbackReceive.new DownloadReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, filter);

        wxShareResultReceiver = callbackReceive.new WxShareResultReceiver();

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(this).registerReceiver(wxShareResultReceiver, filter2);


        wallpaperReceiver = callbackReceive.new WallpaperReceiver();

        IntentFilter filter3 = new IntentFilter();
        filter3.addAction("WALLPAPER_OPEN_SUCCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(wallpaperReceiver, filter3);
    }

    /**
     * The first load carries no extra headers; a Referer is only added to later same-host
     * navigations.
     */
    private void loadUrl() {

        webView.loadUrl(fromUrl);
    }



    /**
     * On show, the drawable is created once and reused, restarted, and a hide is posted 5000 ms
     * later. Each show posts its own hide and none is cancelled, so the indicator goes away at
     * onPageFinished or when the earliest pending hide fires, whichever comes first. Any exception
     * here is only logged.
     */
    private void setLoadingDisplay(int v) {
        try {
            loadingIv.setVisibility(v);
            if (loadingIv.getVisibility() == View.VISIBLE) {
                if (animationDrawable == null) {
                    animationDrawable = new LoadingDrawable(getResources(), R.drawable.qfq_loading);

                }
                loadingIv.setImageDrawable(animationDrawable);
                animationDrawable.start();
                //加载动画 最多可以显示5s 超过就隐藏了
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Switches to the UI thread before touching the view, as the posted task
                        // may not run on it.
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

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Parses on the calling thread, replaces the shared model so later back handling follows the
     * new config, then applies it on the UI thread. Null or empty JSON changes nothing.
     */
    @Override
    public void updatePageState(String json) {

        if (CommonUtils.isNullOrEmpty(json)) return;
        model = new Gson().fromJson(json, AppCompatPageConfig.class);


        //需要在UI线程执行的
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePageState(model);
            }
        });

    }

    /**
     * A toolbar config takes priority; the status bar settings are read only when there is no
     * toolbar. A bad color string makes Color.parseColor throw, which is caught and leaves the
     * page partly updated. Null model does nothing.
     */
    public void updatePageState(AppCompatPageConfig model) {

        if (model != null) {

            try {
                //正常的页面更新逻辑应该是以 toolbar 为先 statusbar 为次级
                if (model.getToolbar() != null) {

                    // An empty toolbar color falls back to the colour resource, and the status bar
                    // then falls back to "#ee4235".
                    if (CommonUtils.isNullOrEmpty(model.getToolbar().getToolbarBgColor())) {

                        toolbarRl.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                    } else {

                        toolbarRl.setBackgroundColor(Color.parseColor(model.getToolbar().getToolbarBgColor()));
                    }

                    if (!CommonUtils.isNullOrEmpty(model.getToolbar().getTitle())) {
                        titleTv.setText(model.getToolbar().getTitle());
                        titleTv.setVisibility(View.VISIBLE);
                    } else {
                        titleTv.setVisibility(View.GONE);
                    }

                    //状态栏颜色
                    if (CommonUtils.isNullOrEmpty(model.getToolbar().getToolbarBgColor())) {
                        CommonUtils.setStatusBarStyle(this, false, "#ee4235", false);
                    } else {

                        CommonUtils.setStatusBarStyle(this, false, model.getToolbar().getToolbarBgColor(), false);
                    }

                    // Hidden buttons become INVISIBLE here, keeping their layout space, unlike the
                    // GONE used in the no-toolbar branch; pull-to-refresh is always off with a
                    // toolbar.
                    if (model.getButtonInfo() != null) {
                        if (model.getButtonInfo().isHasBack()) {
                            backIv.setVisibility(View.VISIBLE);
                        } else {
                            backIv.setVisibility(View.INVISIBLE);
                        }

                        if (model.getButtonInfo().isHasClose()) {
                            closeIv.setVisibility(View.VISIBLE);
                        } else {
                            closeIv.setVisibility(View.INVISIBLE);
                        }

                        if (model.getButtonInfo().isHasRefresh()) {

                            refreshIv.setVisibility(View.VISIBLE);
                        } else {

                            refreshIv.setVisibility(View.INVISIBLE);

                        }

                        if (swipeRefreshLayout != null) {
                            webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                        }
                    }

                } else {

                    if (model.getStatusbar() != null) {

                        //如果是透明状态栏，导航栏也应该是透明的，覆盖在webview
                        if (model.getStatusbar().isPenetrable()) {

                            CommonUtils.setStatusBarStyle(this, true, null, model.getStatusbar().isDark());
                            // The cast requires toolbarRl to sit in a FrameLayout; otherwise the
                            // exception is caught and the margin is not applied.
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarRl.getLayoutParams();

                            int statusbarHeight = 0;
                            if (AdDispatcher.hasNotch(this)) {
                                statusbarHeight = AdDispatcher.notchHeight(this);
                            } else {
                                statusbarHeight = AdDispatcher.statusBarHeight(this);
                            }
                            layoutParams.topMargin = statusbarHeight;
                            toolbarRl.setLayoutParams(layoutParams);

                        } else {

                            if (!CommonUtils.isNullOrEmpty(model.getStatusbar().getStatusbarColor())) {
                                CommonUtils.setStatusBarStyle(this, false, model.getStatusbar().getStatusbarColor(), false);
                            }

                            // A non-penetrable status bar keeps the toolbar at the top with a
                            // margin of 0, undoing any earlier push-down.
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarRl.getLayoutParams();

                            int statusbarHeight = 0;

                            layoutParams.topMargin = statusbarHeight;
                            toolbarRl.setLayoutParams(layoutParams);
                        }
                    }


                    if (model.getButtonInfo() != null) {
                        if (model.getButtonInfo().isHasBack()) {
                            backIv.setVisibility(View.VISIBLE);
                        } else {
                            backIv.setVisibility(View.GONE);
                        }

                        if (model.getButtonInfo().isHasClose()) {
                            closeIv.setVisibility(View.VISIBLE);
                        } else {
                            closeIv.setVisibility(View.GONE);
                        }

                        if (model.getButtonInfo().isHasRefresh()) {

                            refreshIv.setVisibility(View.VISIBLE);
                        } else {

                            refreshIv.setVisibility(View.GONE);

                        }

                        if (swipeRefreshLayout != null) {
                            // When enabled, a pull asks the page to refresh through
                            // QFQ.pullToRefreshWeb instead of reloading, and the spinner clears
                            // only when a later page load finishes.
                            if (model.getButtonInfo().hasPullToRefresh()) {
                                webView.setSwipeRefreshLayout(swipeRefreshLayout, true);
                                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                                    @Override
                                    public void onRefresh() {
                                        // 下拉刷新
                                        webView.loadUrl("javascript:QFQ.pullToRefreshWeb()");
                                    }


                                });
                            } else {
                                webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                            }
                        }

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the info first so a later result with request code 17 can repeat the same check.
     */
    public void checkIsAppRunning(AppCompatRunningInfo runningInfo) {
        this.runningInfo = runningInfo;
        UsageAccessHelper.checkAppRunning(runningInfo,this);
    }

    /**
     * onShow() is sent on resume only after onQfqReady, so a resume before the page is ready does
     * not call it; onQfqReady sends the first one itself.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            if(pageReady) {
                webView.loadUrl("javascript:onShow()");
            }

        }

    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Used by callbackAction to reach the same WebView from its UI-thread task.
     */
    public WebView getWebView() {
        return webView;
    }

    /**
     * Only the first call has an effect: it marks the page ready and sends onShow() on the UI
     * thread; repeated calls are ignored.
     */
    @Override
    public void onQfqReady() {
        if (!this.pageReady) {
            this.pageReady = true;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:onShow()");
                }
            });
        }
    }

    /**
     * The WebView is detached from its parent before it is destroyed, then loading stops, script
     * is disabled and state is cleared. Receivers are null-checked because onCreate can end early,
     * and listeners are removed here only if finishAction never ran. super.onDestroy() comes last.
     */
    @Override
    public void onDestroy() {

        if (webView != null) {
            // 先从父布局中移除，再销毁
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

        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }

        if (wxShareResultReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wxShareResultReceiver);
        }

        if (wallpaperReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wallpaperReceiver);
        }

        if (!hasFinished) {
            //activity 被系统销毁了 也要移除监听

            removeListener();
        }

        super.onDestroy();
    }

    /**
     * Closes directly, skipping history, the page's onBack() and the exit animation; onKeyDown
     * consumes the back key whenever buttonInfo is set, so this runs only when model or buttonInfo
     * is null.
     */
    @Override
    public void onBackPressed() {
        // 不执行其他方法 直接finish;
        finishAction();

    }

    /**
     * Unlike the toolbar button, interception beats history here: with hasInterceptBackBtn on,
     * onBack() is sent even when the WebView could go back. Without interception it goes back in
     * history, or finishes when there is none. Other keys, and the case of no model or no
     * buttonInfo, fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (model!= null) {

            if (model.getButtonInfo() != null) {
                // 返回上一页
                if (keyCode == KeyEvent.KEYCODE_BACK && model.getButtonInfo().isHasInterceptBackBtn()) {

                    //通知JS处理
                    webView.loadUrl("javascript:onBack()");

                    return true;

                }

                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {

                    webView.goBack();

                    return true;

                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finishAction();
                    //还得设置退出动画
                    initExitAnim();

                    return true;
                }
            }
        }


        return super.onKeyDown(keyCode, event);
    }

    /**
     * ext_webView_model 的配置转成 ext_webView_pageconfig 的 JSON
     */
    public static String pageConfigOf(AppCompatWebViewConfig config) {
        // Builds {"toolbar":{title, toolbarBgColor, toolbarStatus}, "buttonInfo":{hasRefresh,
        // hasBack, hasClose, hasInterceptBackBtn}}, with statusBarColor stored as toolbarBgColor.
        // The toolbar object is always present, so initContentView picks the toolbar layout. The
        // keys must match the names Gson reads into AppCompatPageConfig.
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
     * Only the caller's title and URL are used; a blank title becomes "". The rest is fixed:
     * portrait, back shown, refresh and close hidden, toolbarStatus 1, colour "#ee4235". The URL
     * is also sent as ext_webView_from_url, which initModel reads first.
     */
    public static void startActivity(Activity activity, AppCompatWebViewConfig config) {
        Intent intent = new Intent();

        AppCompatWebViewConfig.Builder webViewBuider = new AppCompatWebViewConfig.Builder()
                .title(GsonUtils.isBlank(config.getTitle()) ? "" : config.getTitle())
                .url(config.getUrl())
                .orientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .hasRefresh(false)
                .hasBack(true)
                .hasClose(false)
                .toolbarStatus(1)
                .statusBarColor("#ee4235");


        intent.putExtra("ext_webView_model", webViewBuider.build());
        intent.putExtra("ext_webView_from_url", config.getUrl());
        intent.setClass(activity, AppCompatX5WebViewActivity.class);

        activity.startActivity(intent);


    }

    /**
     * The three ad callbacks forward the outcome to the page through VideoAdHelper, using this
     * activity's WebView.
     */
    @Override
    public void onVideoAdError() {
        VideoAdHelper.notifyError(webView);
    }

    @Override
    public void rewardVideoCloseCallback() {
        VideoAdHelper.notifyRewardClose(webView);
    }

    @Override
    public void onVideoAdClose(String str) {
        VideoAdHelper.notifyClose(webView,str);
    }



    /**
     * 是以弹窗形式展示视频
     * @param type 弹窗类型 1 或 2
     * @param jsonParams 动态数据
     */
    @Override
    public void pullVideoWithDialog(int type, String jsonParams) {

        if (type == 1) {
            if (!CommonUtils.isNullOrEmpty(jsonParams)) {

                try {
                    JSONObject jsonObject = new JSONObject(jsonParams);
                    final AppCompatPullVideoDialogModel dialogModel = new AppCompatPullVideoDialogModel();
                    dialogModel.jsonToObject(jsonObject);

                    if (!CommonUtils.isNullOrEmpty(jsonParams)) {
                        //弹出dialog
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_model", dialogModel);
                        intent.setClass(this, AppCompatVideoDialog1Activity.class);
                        startActivity(intent);
                    }

                    // The ad delay is counted from the moment the dialog is started, not from any
                    // action inside it.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            coEvent.showVideoAdWithType(dialogModel.adConfig.adType,dialogModel.adConfig.adCode,null);
                        }
                    },dialogModel.adConfig.time*1000);

                } catch (Exception e) {
                    e.printStackTrace();
                    onVideoAdError();
                }
            }
        }else if(type ==2){

            if (!CommonUtils.isNullOrEmpty(jsonParams)) {

                try {
                    JSONObject jsonObject = new JSONObject(jsonParams);
                    final AppCompatPullVideoDialog2Model dialogModel = new AppCompatPullVideoDialog2Model();
                    dialogModel.jsonToObject(jsonObject);


                    if (!CommonUtils.isNullOrEmpty(jsonParams)) {
                        //弹出dialog
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_2_model", dialogModel);
                        intent.setClass(this, AppCompatVideoDialog2Activity.class);
                        startActivity(intent);
                    }

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            coEvent.showVideoAdWithType(dialogModel.adConfig.adType,dialogModel.adConfig.adCode,null);
                        }
                    },dialogModel.adConfig.time*1000);

                } catch (Exception e) {
                    e.printStackTrace();
                    onVideoAdError();
                }
            }

        }
    }

    /**
     * The count goes to the page as a quoted string: callback "onCount" with count 5 gives
     * javascript:onCount('5'). The load runs on the UI thread, so any thread may call this.
     */
    @Override
    public void callbackAction(final String callback, int count) {

        final String url = "javascript:" + callback + "('"+count+"')";


        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebView().loadUrl(url);
            }
        });

    }

}
