/*
 * Hosts a web page in an activity and links it to native ad, video, file-picker and app-state
 * features. onCreate reads the starting URL and a JSON page configuration from saved state or the
 * launch intent, picks a layout, wires the WebView clients and two JavaScript bridges, registers
 * three local broadcast receivers and two AdTaskManager listeners keyed by the MD5 of the starting
 * URL, then loads the page. The page calls back through the bridge objects into the CounterStore
 * and WebPageCallback methods here, and these reply by loading javascript: URLs into the same
 * WebView. The hasFinished flag makes listener removal run once, whether the user leaves by back
 * or close or the activity is simply destroyed.
 */
package app.sdk.web.appcompat.activity;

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
import ran8.ti5.emlrlgymwcnc.appcompat.view.AppCompatBaseWebView;

import app.jsbridge.DataJsBridge;
import app.jsbridge.JsBridge;
import sdk.ads.common.core.callback.web.CounterStore;
import app.tracking.AdDispatcher;
import sdk.ads.common.core.listener.WebPageCallback;
import adsdk.manager.AdManager;
import app.ad.splash.AdTaskManager;
import app.ad.splash.DelayedPoster;
import app.ad.splash.VideoAdHelper;
import app.ads.DeviceUtils;
import app.ads.GsonUtils;
import app.ads.RequestSigner;
import sdk.ads.common.core.util.ToastHelper;
import app.ads.UsageAccessHelper;

import ui.graphics.drawable.CommonUtils;

/**
 * Serves the bridges as an activity rather than a fragment: getCurrentActivity and
 * getWebViewModuleActivity return this, and getCurrentFragment returns null.
 */
public class AppCompatWebViewActivity extends
        AppCompatBaseActivity implements CounterStore, WebPageCallback {

    /**
     * Same object as this, set first in onCreate; used for error display and for loading the
     * refresh animation.
     */
    private Context context;
    private AppCompatBaseWebView webView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout toolbarRl;
    private ImageView loadingIv;
    /**
     * Created the first time the loading image is shown and reused on every later show.
     */
    private CommonUtils animationDrawable;
    private ImageView backIv;
    private TextView titleTv;
    private ImageView closeIv;
    private ImageView refreshIv;

    /**
     * Exposed to the page as QFQ2019 and also handed to the broadcast receivers so they can reach
     * the page.
     */
    private DataJsBridge event;
    /**
     * Exposed to the page as QFQ; pullVideoWithDialog also uses it to show a video ad after a
     * delay.
     */
    private JsBridge coEvent;

    /**
     * Parsed page configuration; stays null when no JSON was supplied, in which case the back
     * button does nothing and onKeyDown falls through to the default.
     */
    private AppCompatPageConfig model;

    /**
     * Starting URL: when empty the activity finishes at once, its host is the only one kept inside
     * this WebView, and its MD5 names the AdTaskManager listeners.
     */
    private String fromUrl;
    private String mNotificationName;
    /**
     * Request code for the file picker; onActivityResult tells it apart from code 17, which reruns
     * the running-app check.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Holds the single-URI callback from the openFileChooser overloads; onActivityResult answers
     * it once and then clears it.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Holds the array callback from onShowFileChooser; onActivityResultAboveL answers it and
     * clears it, and it takes priority over the single-URI callback.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private AppCompatCallbackReceive.DownloadReceiver downloadReceiver;
    private AppCompatCallbackReceive.WxShareResultReceiver wxShareResultReceiver;
    private AppCompatCallbackReceive.WallpaperReceiver wallpaperReceiver;
    /**
     * Last info passed to checkIsAppRunning, kept so the check can run again when request code 17
     * returns.
     */
    private AppCompatRunningInfo runningInfo;

    private DelayedPoster handler;
    /**
     * Last Referer header seen on an intercepted request; shouldOverrideUrlLoading resends it on
     * navigations that stay on the starting host.
     */
    private String mReffer;

    /**
     * Set by finishAction so onDestroy does not call removeListener a second time.
     */
    private boolean hasFinished = false;
    /**
     * Set once by onQfqReady; onResume only calls the page's onShow() after this, so the page's
     * bridge has reported ready first.
     */
    private boolean pageReady = false;

    public AppCompatWebViewActivity() {
        hasFinished = false;
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public Fragment getCurrentFragment() {
        return null;
    }

    @Override
    public Activity getWebViewModuleActivity() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        event = new DataJsBridge(this);
        coEvent = new JsBridge(this);
        handler = new DelayedPoster();

        // Must run before the URL check and before initContentView, because both read fields it
        // fills.
        initModel(savedInstanceState);
        // Nothing can load without a URL, so the activity closes before views, receivers or
        // listeners exist; the webView and receiver fields stay null, which onDestroy checks for.
        if (DeviceUtils.isNullOrEmpty(fromUrl)) {
            finish();
            return;
        }
        initEnterAnim();
        initContentView();
        initLayout();
        // Applies the configuration only now, since it needs the views found by initLayout.
        updatePageState(model);
        // On restore, a missing token2 from AdManager closes the activity; finish() only schedules
        // the close, so receivers, listeners and the page load below still run in this call.
        if (savedInstanceState != null) {
            if (AdManager.getInstance().getToken2() == null) {
                finish();
            }
        }
        initReceiver();
        registerMessageListener();
        loadUrl();
    }

    /**
     * Registers the two bridges under the names the page script calls; initLayout calls this last,
     * after both clients are set.
     */
    public void initJsEvent() {
        webView.addJavascriptInterface(coEvent, "QFQ");
        webView.addJavascriptInterface(event, "QFQ2019");
    }

    /**
     * 进入动画
     */
    private void initEnterAnim() {
        // Slides this screen in from the right while the previous one fades out.
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }


    /**
     * 初始化布局的定义
     */
    private void initContentView() {
        // A toolbar object in the configuration selects the second layout, otherwise the first;
        // initLayout looks up the same view ids in either.
        if (model != null && model.getToolbar() != null) {
            setContentView(R.layout.qfq_activity_broswer2);
        } else {
            setContentView(R.layout.qfq_activity_broswer);
        }
    }


    /**
     * Launches this activity with a fixed configuration: back button shown, close and refresh
     * hidden, orientation 1, toolbar status 1 and status bar colour #ee4235. A blank title becomes
     * an empty string. Only ext_webView_model and ext_webView_from_url are put in the intent, so
     * initModel builds the page configuration JSON from the parcelable model.
     */
    public static void startActivity(Activity progressActivity, AppCompatWebViewConfig info) {
        Intent intent = new Intent();

        AppCompatWebViewConfig.Builder builder = new AppCompatWebViewConfig.Builder();
        builder.title(GsonUtils.isBlank(info.getTitle()) ? "" : info.getTitle())
                .url(info.getUrl())
                .orientation(1)
                .hasRefresh(false)
                .hasBack(true)
                .hasClose(false)
                .toolbarStatus(1)
                .statusBarColor("#ee4235");
        intent.putExtra("ext_webView_model", builder.build());
        intent.putExtra("ext_webView_from_url", info.getUrl());
        intent.setClass(progressActivity, AppCompatWebViewActivity.class);
        progressActivity.startActivity(intent);
    }


    /**
     * One AppCompatCallbackReceive holds the WebView and the data bridge, and its three inner
     * receivers are registered with LocalBroadcastManager, so they only hear broadcasts sent
     * inside this app through that manager. It must run after initLayout because it captures
     * webView; onDestroy unregisters all three.
     */
    private void initReceiver() {
        AppCompatCallbackReceive receiver = new AppCompatCallbackReceive(webView, event);

        downloadReceiver = receiver.new DownloadReceiver();
        IntentFilter downIntentFilter = new IntentFilter();
        downIntentFilter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, downIntentFilter);
        wxShareResultReceiver = receiver.new WxShareResultReceiver();
        IntentFilter wxIntentFilter = new IntentFilter();
        wxIntentFilter.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(this).registerReceiver(wxShareResultReceiver, wxIntentFilter);
        wallpaperReceiver = receiver.new WallpaperReceiver();
        IntentFilter wallpaperIntentFilter = new IntentFilter();
        wallpaperIntentFilter.addAction("WALLPAPER_OPEN_SUCCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(wallpaperReceiver, wallpaperIntentFilter);
    }


    private void initLayout() {
        toolbarRl = findViewById(R.id.toolbar_rl);
        webView = findViewById(R.id.tbsWebview);
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh starts off; updatePageState can turn it on when the configuration has no
        // toolbar.
        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);

        backIv = findViewById(R.id.back_iv);
        closeIv = findViewById(R.id.close_iv);
        titleTv = findViewById(R.id.title_tv);
        refreshIv = findViewById(R.id.refresh_iv);
        loadingIv = findViewById(R.id.loadingIv);
        // The error view must be assigned before its reload button gets a listener a few lines
        // below.
        webView.netErrorView = findViewById(R.id.netErrorView);
        backIv.setOnClickListener(backBtnAction());
        closeIv.setOnClickListener(closeBtnAction());
        refreshIv.setOnClickListener(rightBtnAction());
        webView.netErrorView.reloadBtn.setOnClickListener(netErrorReloadAction());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // Hides the loading image and stops any pull-to-refresh indicator once a page has
                // loaded.
                setLoadingDisplay(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Shows the loading image, which also hides itself after 5 seconds, and clears any
                // error view left from an earlier failed load.
                setLoadingDisplay(View.VISIBLE);
                AppCompatWebViewActivity.this.webView.netErrorView.setVisibility(View.GONE);
                super.onPageStarted(webView, s, bitmap);

            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only main-frame failures show the error view, so a failed image or script leaves
                // the rest of the page visible.
                if (webResourceRequest.isForMainFrame()) {
                    AppCompatWebViewActivity.this.webView.showError(context, webResourceError.getErrorCode(), webResourceRequest.getUrl().toString());
                }
            }


            /**
             * 同时当客户端请求资源失败时，会回调该接口
             */
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Passes straight through, so HTTP error statuses never show the error view.
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Pages with an invalid certificate are not loaded
                sslErrorHandler.cancel();
            }

            // Never replaces a response; it only records each request's Referer so later same-host
            // navigations can resend it.
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                webResourceRequest.getUrl().toString();
                Map<String, String> headers = webResourceRequest.getRequestHeaders();
                if (headers.containsKey("Referer")) {
                    mReffer = headers.get("Referer");
                }
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                //别的站点的网页拿不到 QFQ 接口，也交给外部浏览器打开
                if (!s.startsWith("http") && !s.startsWith("https") || !TextUtils.equals(Uri.parse(s).getHost(), Uri.parse(fromUrl).getHost())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    // When no app can open the link a toast reports that the app is not installed,
                    // and the link is still not loaded here.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        AppCompatWebViewActivity.this.startActivity(intent);
                    } else {
                        ToastHelper.show(AppCompatWebViewActivity.this, "应用未安装");
                    }
                    return true;
                } else {
                    // Same-host links are loaded explicitly so the stored Referer can be sent as a
                    // referer header; if none was seen, the map stays empty and no header is
                    // added.
                    Map<String, String> extraHeaders = new HashMap<>();
                    if (!TextUtils.isEmpty(mReffer)) {
                        extraHeaders.put("referer", mReffer);
                    }
                    webView.loadUrl(s, extraHeaders);
                    return true;
                }
            }


            // This older overload carries no request, so every error it reports shows the error
            // view with the failing URL s1, including errors that are not for the main frame.
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                AppCompatWebViewActivity.this.webView.showError(context, i, s1);
            }
        });

        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            // Stores the callback and opens the picker; returning true means this activity
            // promises to answer, which onActivityResultAboveL does, with null on cancel.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            // These openFileChooser overloads all keep the single-URI callback and open the same
            // picker; onActivityResult answers it with one URI or null.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }
        });

        initJsEvent();
    }

    /**
     * Spins the refresh icon once and reloads the current page.
     */
    private View.OnClickListener rightBtnAction() {
        return v -> {
            Animation rotate = AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate);
            v.startAnimation(rotate);
            webView.reload();
        };
    }

    private View.OnClickListener netErrorReloadAction() {
        return v -> {
            webView.reload();
        };
    }

    /**
     * Does nothing while model is null. With button info, history is used first, and only when it
     * runs out does the intercept flag decide whether the page's onBack() runs or the activity
     * closes. Without button info it goes back in history or closes.
     */
    private View.OnClickListener backBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model != null) {
                    if (model.getButtonInfo() != null) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            if (model.getButtonInfo().isHasInterceptBackBtn()) {
                                webView.loadUrl("javascript:onBack()");
                            } else {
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

    /**
     * Closes the activity at once, whatever history the WebView has.
     */
    private View.OnClickListener closeBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAction();
                initExitAnim();
            }
        };
    }

    /**
     * 返回处理动作
     */
    private void finishAction() {
        // The guard makes disabling JavaScript and removing listeners happen only once, even if
        // back and close both fire; finish() is still called each time.
        if (!hasFinished) {
            hasFinished = true;
            // Turning JavaScript off before closing keeps page scripts from reacting to callbacks
            // while the exit runs.
            webView.getSettings().setJavaScriptEnabled(false);
            removeListener();
        }
        finish();
    }

    /**
     * Saved state, when present, is the only source. From the intent, the explicit URL and
     * page-config extras come first, and ext_webView_model fills only the ones left empty: a
     * launch from startActivity gives a URL extra but no page-config extra, so the JSON comes from
     * pageConfigOf(config). Gson parses the JSON only when it is non-empty and throws on malformed
     * JSON.
     */
    private void initModel(@Nullable Bundle savedInstanceState) {
        String pageConfigJson;
        if (savedInstanceState != null) {
            pageConfigJson = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            pageConfigJson = getIntent().getStringExtra("ext_webView_pageconfig");
            fromUrl = getIntent().getStringExtra("ext_webView_from_url");
            //启动方也可能只给了 ext_webView_model
            AppCompatWebViewConfig config = getIntent().getParcelableExtra("ext_webView_model");
            if (config != null) {
                fromUrl = DeviceUtils.isNullOrEmpty(fromUrl) ? config.getUrl() : fromUrl;
                pageConfigJson = DeviceUtils.isNullOrEmpty(pageConfigJson) ? AppCompatX5WebViewActivity.pageConfigOf(config) : pageConfigJson;
            }
        }
        if (!DeviceUtils.isNullOrEmpty(pageConfigJson)) {
            model = new Gson().fromJson(pageConfigJson, AppCompatPageConfig.class);
        }
    }

    private void loadUrl() {
        webView.loadUrl(fromUrl);
    }


    /**
     * Accepts any MIME type despite the chooser title; CATEGORY_OPENABLE limits results to content
     * that can be opened as a stream.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // If no upload callback is waiting there is nothing to answer, so the result is
            // dropped.
            if (null == this.uploadMessage && null == uploadMessageAboveL) {
                return;
            }
            // Gives null when the picker was cancelled or returned no intent, so the page's file
            // input receives no file.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (17 == requestCode) {
            checkIsAppRunning(runningInfo);
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            return;
        }

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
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
        uploadMessageAboveL.onReceiveValue(results);
        // Cleared so a later picker result cannot answer the same request twice.
        uploadMessageAboveL = null;
    }

    public WebView getWebView() {
        return webView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Always closes, ignoring history; when the configuration has button info, onKeyDown consumes
     * every back key press before it reaches here.
     */
    @Override
    public void onBackPressed() {
        finishAction();
    }

    /**
     * Order differs from the back button: the intercept flag is checked before history, so with
     * the flag set and pages in history the key still calls onBack() rather than going back.
     * Without model or button info every key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (model != null) {
            if (model.getButtonInfo() != null) {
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
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Resumes the WebView, then tells the page it is visible; before onQfqReady has run the page
     * is not told, and onQfqReady sends the first onShow() itself.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            if (pageReady) {
                webView.loadUrl("javascript:onShow()");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the WebView from its parent, stops loading, turns off JavaScript and clears it
        // before destroy, so nothing renders or runs during teardown.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            //移除
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            //调用stopLoading
            webView.stopLoading();
            //关闭JS功能
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        // Receivers are null when onCreate finished early, so only those that were registered are
        // unregistered.
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }
        if (wxShareResultReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wxShareResultReceiver);
        }
        if (wallpaperReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wallpaperReceiver);
        }
        // Skipped when finishAction already removed the listeners.
        if (!hasFinished) {
            removeListener();
        }
        super.onDestroy();
    }

    /**
     * 无固定化的方式， 会根据不同的url进行调取
     */
    private void registerMessageListener() {
        // Both listeners are keyed by the MD5 of fromUrl, the second with a fixed prefix, and
        // removeListener builds the same keys. The first forwards a dialog button value to the
        // page, so buttonClick ok gives javascript:QFQ.onDialogButtonClick('ok','<fromUrl>'); the
        // second tells the page the app went to the background.
        if (!DeviceUtils.isNullOrEmpty(fromUrl)) {
            mNotificationName = RequestSigner.md5(fromUrl);
            AdTaskManager.getInstance().addListener(mNotificationName, new AdTaskManager.UpdateListener() {
                @Override
                public void onUpdate(String buttonClick) {
                    // Both values sit inside single quotes, so both pass through escapeJsString; a
                    // null buttonClick is concatenated as the text null, giving 'null'.
                    webView.loadUrl("javascript:QFQ.onDialogButtonClick('" + escapeJsString(buttonClick) + "','"
                            + escapeJsString(fromUrl) + "')");
                }
            });
            //app退到后台
            AdTaskManager.getInstance().addListener("NOTIFICATION_QFQ_IN_BACKGROUND" + mNotificationName, new AdTaskManager.UpdateListener() {
                @Override
                public void onUpdate(String page) {
                    webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }
            });
        }

    }

    /**
     * Escapes a value for use inside a single-quoted JavaScript string literal.
     */
    private static String escapeJsString(String value) {
        // Backslashes are replaced first, otherwise the backslashes added for quotes and line
        // breaks would be doubled again. Example: it's becomes it\'s and a\b becomes a\\b. Null is
        // returned as null.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }


    /**
     * 移除监听
     */
    private void removeListener() {
        // Posts the finish notification, then removes both listeners only when a name was
        // registered, matching the empty-URL check in registerMessageListener.
        AdTaskManager.getInstance().scheduleUpdate("notification_popwindow_finish" + mNotificationName, null);
        if (mNotificationName != null && !DeviceUtils.isNullOrEmpty(fromUrl)) {
            AdTaskManager.getInstance().removeListener(mNotificationName);
            AdTaskManager.getInstance().removeListener("NOTIFICATION_QFQ_IN_BACKGROUND" + mNotificationName);
        }
    }

    /**
     * Video ad results are passed on to VideoAdHelper with this WebView, which reports them to the
     * page.
     */
    @Override
    public void onVideoAdError() {
        VideoAdHelper.notifyError(webView);
    }

    @Override
    public void onVideoAdClose(String message) {
        VideoAdHelper.notifyClose(webView, message);
    }

    /**
     * Each show starts the frame animation and schedules a hide 5000 ms later through
     * runOnUiThread, so the image cannot stay up past 5 seconds even if onPageFinished never
     * arrives. Every page start schedules another hide; extra hides on a hidden image change
     * nothing visible. A hide before the first show finds animationDrawable null, and the catch
     * absorbs that.
     */
    private void setLoadingDisplay(int visibility) {
        try {
            //设置显示，或隐藏
            loadingIv.setVisibility(visibility);
            if (loadingIv.getVisibility() == View.VISIBLE) {
                if (animationDrawable == null) {
                    animationDrawable = new CommonUtils(getResources(), R.drawable.qfq_loading);
                }
                loadingIv.setImageDrawable(animationDrawable);
                animationDrawable.start();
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
                }, 5000L);
            } else {
                animationDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Types 1 and 2 differ only in model class, extra key and dialog activity; other types and
     * empty data do nothing. After the dialog starts, the ad is shown after adConfig.time
     * multiplied by 1000, so a time of 3 waits 3000 ms. Parse errors are printed for type 1 and
     * dropped without output for type 2.
     */
    @Override
    public void pullVideoWithDialog(int type, String paramsData) {
        if (type == 1) {
            if (DeviceUtils.isNullOrEmpty(paramsData)) {
                return;
            }
            try {
                JSONObject paramJson = new JSONObject(paramsData);
                AppCompatPullVideoDialogModel dialogModel = new AppCompatPullVideoDialogModel();
                dialogModel.jsonToObject(paramJson);
                if (!DeviceUtils.isNullOrEmpty(paramsData)) {
                    Intent intent = new Intent();
                    intent.putExtra("ext_pull_video_dialog_model", dialogModel);
                    intent.setClass(this, AppCompatVideoDialog1Activity.class);
                    startActivity(intent);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        coEvent.showVideoAdWithType(dialogModel.adConfig.adType, dialogModel.adConfig.adCode, null);
                    }
                }, dialogModel.adConfig.time * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 2) {
            if (DeviceUtils.isNullOrEmpty(paramsData)) {
                return;
            }
            try {
                JSONObject paramJson = new JSONObject(paramsData);
                AppCompatPullVideoDialog2Model dialogModel = new AppCompatPullVideoDialog2Model();
                dialogModel.jsonToObject(paramJson);
                if (!DeviceUtils.isNullOrEmpty(paramsData)) {
                    Intent intent = new Intent();
                    intent.putExtra("ext_pull_video_dialog_2_model", dialogModel);
                    intent.setClass(this, AppCompatVideoDialog2Activity.class);
                    startActivity(intent);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        coEvent.showVideoAdWithType(dialogModel.adConfig.adType, dialogModel.adConfig.adCode, null);
                    }
                }, dialogModel.adConfig.time * 1000);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds a call with the value quoted as a string: callbackAction onCoin and value 5 give
     * javascript:onCoin('5'). It is posted to the UI thread because WebView methods must run
     * there.
     */
    @Override
    public void callbackAction(String callbackAction, int value) {
        String url = "javascript:" + callbackAction + "('" + value + "')";
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppCompatWebViewActivity.this.getWebView().loadUrl(url);
            }
        });
    }

    @Override
    public void rewardVideoCloseCallback() {
        VideoAdHelper.notifyRewardClosed(webView);
    }

    /**
     * Empty JSON keeps the current model. Otherwise the model field is replaced on the caller's
     * thread, so later back handling uses the new flags at once, and the views are updated on the
     * UI thread.
     */
    @Override
    public void updatePageState(String json) {
        if (DeviceUtils.isNullOrEmpty(json)) {
            return;
        }
        model = new Gson().fromJson(json, AppCompatPageConfig.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePageState(model);
            }
        });
    }

    /**
     * With a toolbar, hidden buttons use INVISIBLE and keep their space, the toolbar and status
     * bar colours default to the qfq_colorSdkBg resource and #ee4235, and pull-to-refresh is
     * always off. Without a toolbar, hidden buttons use GONE and the button info can turn
     * pull-to-refresh on. A bad colour string makes Color.parseColor throw, the catch prints it,
     * and the remaining steps are skipped.
     */
    public void updatePageState(AppCompatPageConfig model) {
        if (model != null) {
            try {
                if (model.getToolbar() != null) {
                    if (DeviceUtils.isNullOrEmpty(model.getToolbar().getToolbarBgColor())) {
                        toolbarRl.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                    } else {
                        toolbarRl.setBackgroundColor(Color.parseColor(model.getToolbar().getToolbarBgColor()));
                    }
                    if (!DeviceUtils.isNullOrEmpty(model.getToolbar().getTitle())) {
                        titleTv.setText(model.getToolbar().getTitle());
                        titleTv.setVisibility(View.VISIBLE);
                    } else {
                        titleTv.setVisibility(View.GONE);
                    }
                    if (DeviceUtils.isNullOrEmpty(model.getToolbar().getToolbarBgColor())) {
                        DeviceUtils.setStatusBarStyle(this, false, "#ee4235", false);
                    } else {
                        DeviceUtils.setStatusBarStyle(this, false, model.getToolbar().getToolbarBgColor(), false);
                    }
                    if (model.getButtonInfo() != null) {
                        //显示隐藏返回键
                        if (model.getButtonInfo().isHasBack()) {
                            backIv.setVisibility(View.VISIBLE);
                        } else {
                            backIv.setVisibility(View.INVISIBLE);
                        }
                        //关闭键
                        if (model.getButtonInfo().isHasClose()) {
                            closeIv.setVisibility(View.VISIBLE);
                        } else {
                            closeIv.setVisibility(View.INVISIBLE);
                        }
                        //刷新键
                        if (model.getButtonInfo().isHasRefresh()) {
                            refreshIv.setVisibility(View.VISIBLE);
                        } else {
                            refreshIv.setVisibility(View.INVISIBLE);
                        }
                        if (swipeRefreshLayout != null) {
                            //下拉刷新
                            webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                        }
                    }
                } else {
                    if (model.getStatusbar() != null) {
                        // A penetrable status bar draws over the content, so the toolbar is pushed
                        // down by the notch height when there is a notch and by the status bar
                        // height otherwise; the other branch resets the margin to 0.
                        if (model.getStatusbar().isPenetrable()) {
                            DeviceUtils.setStatusBarStyle(this, true, null, model.getStatusbar().isDark());
                            // The cast needs the toolbar's parent to be a FrameLayout; any other
                            // parent throws ClassCastException, which the catch below absorbs.
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) toolbarRl.getLayoutParams();
                            if (AdDispatcher.hasNotch(this)) {
                                lp.topMargin = AdDispatcher.getNotchHeight(this);
                            } else {
                                lp.topMargin = AdDispatcher.getStatusBarHeight(this);
                            }
                            toolbarRl.setLayoutParams(lp);
                        } else {
                            if (!DeviceUtils.isNullOrEmpty(model.getStatusbar().getStatusbarColor())) {
                                DeviceUtils.setStatusBarStyle(this, false, model.getStatusbar().getStatusbarColor(), false);
                            }
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) toolbarRl.getLayoutParams();
                            lp.topMargin = 0;
                            toolbarRl.setLayoutParams(lp);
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
                        //刷新键
                        if (model.getButtonInfo().isHasRefresh()) {
                            refreshIv.setVisibility(View.VISIBLE);
                        } else {
                            refreshIv.setVisibility(View.GONE);
                        }
                        if (swipeRefreshLayout != null) {
                            //下拉刷新
                            if (model.getButtonInfo().hasPullToRefresh()) {
                                webView.setSwipeRefreshLayout(swipeRefreshLayout, true);
                                // A pull asks the page to refresh itself; the indicator stays
                                // until onPageFinished clears it on the next load.
                                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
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

    @Override
    public void onQfqReady() {
        // Only the first ready call counts: it sets pageReady and tells the page it is shown, and
        // later calls are ignored, leaving onResume to send onShow() afterwards.
        if (!pageReady) {
            pageReady = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:onShow()");
                }
            });
        }
    }

    /**
     * Stores the info so that the result for request code 17 can repeat this same check.
     */
    public void checkIsAppRunning(AppCompatRunningInfo runningInfo) {
        this.runningInfo = runningInfo;
        UsageAccessHelper.checkAppRunning(runningInfo, this);
    }
}
