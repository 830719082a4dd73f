/*
 * Hosts a page in an X5 web view and bridges it to native code. onCreate reads the page config
 * JSON and start URL from saved state or arguments. onCreateView binds the views, exposes two
 * JavaScript interfaces, registers local broadcast receivers and EventCenter listeners keyed by
 * the md5 of fromUrl, then loads the page once user info exists. Native events reach the page as
 * loaded javascript: URLs, and page requests come back through the WebViewBridge and WebBridge
 * methods. onDestroy removes the listeners and receivers.
 */
package ran9.qehd7.wadgunho.tool.inner.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.app.client.R;
import app.reward.sdk.tool.activity.dialog.QfqVideoDialog1Activity;
import app.reward.sdk.tool.activity.dialog.QfqVideoDialog2Activity;
import com.client.app.tool.model.QfqPageConfig;
import com.client.app.tool.model.QfqUserInfo;
import sdk.ads.client.tool.model.deliver.QfqPullVideoDialog2Model;
import sdk.ads.client.tool.model.deliver.QfqPullVideoDialogModel;
import sdk.ads.client.tool.model.deliver.QfqRunningInfo;
import ran9.qehd7.wadgunho.tool.receive.callback.CallbackReceive;
import mobile.reward.app.tool.view.QfqBaseX5WebView;
import mobile.reward.app.tool.view.QfqNetErrorView;

import adsdk.core.ad.api.AdManager;
import adsdk.core.ad.api.UserApi;
import app.tracking.ActionNavigator;
import app.ad.core.EventCenter;
import app.ad.core.DelayedTaskScheduler;
import app.ad.core.RewardVideoHelper;
import app.web.jsbridge.JsEventBridge;
import app.web.jsbridge.JsBridge;
import app.ads.core.AdSdkManager;
import ads.video.rewarded.ApiUrls;
import ads.video.rewarded.DeviceInfo;
import ads.video.rewarded.RequestSigner;
import ads.video.rewarded.ToastUtil;
import ads.video.rewarded.UsageAccessChecker;
import app.callback.WebBridge;
import app.webview.bridge.WebViewBridge;

import widget.loading.drawable.LoadingDrawable;

/**
 * Implements both bridge interfaces so JsEventBridge and JsBridge, built with this instance, can
 * call back into the page host.
 */
@SensorsDataFragmentTitle(title = "QfqWebViewFragment")
public class QfqWebViewFragment extends Fragment implements WebViewBridge, WebBridge {

    /**
     * A null parent means the layout root's own layout_ attributes are not applied at inflation.
     */
    private View initContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.qfq_fragment_broswer, (ViewGroup)null);
    }
    /**
     * MMKV key for the last start URL; getDefaultUrl reads the same key by its literal value.
     */
    private static final String FROM_URL = "FROM_URL";      // 首次进入的url
    /**
     * Guards loadPage so the page is loaded once until reloadPage clears it.
     */
    private boolean hasLoadPage; // 是否已加载过 网页


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bridges and scheduler must exist before initLayout and initReceiver, which hand them
        // to the web view and receivers.
        event = new JsEventBridge(this);
        coEvent = new JsBridge(this);
        coEvent.setFragment(this);
        handler = new DelayedTaskScheduler();

        View view = this.initContentView(inflater);
        this.initLayout(view);
        // model was set by initModel in onCreate; the update needs the views bound just above.
        this.updatePageState(model);
        // When restored from saved state while the SDK has no token, the host activity is
        // finished, but the rest of this setup still runs.
        if (savedInstanceState != null && AdSdkManager.getInstance().getToken2() == null) {
            this.context.finish();
        }
        this.initReceiver();
        this.registerMessageListener();
        this.loadUrl();
        return view;
    }

    /**
     * Loads at once when user info exists; otherwise binds the user first, loads only on success,
     * and on failure shows the error message as a toast and leaves the page unloaded.
     */
    private void loadUrl() {
        // 用户信息未就绪时先等待回调，成功后再加载页面
        if (AdManager.getUserApi().getUserInfo() == null) {
            AdManager.getUserApi().bindUser(new UserApi.UserCallback() {
                @Override
                public void onSuccess(QfqUserInfo userInfo, String message) {
                    loadPage();
                }

                @Override
                public void onError(final String message) {
                    if (context != null) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(context, message);
                            }
                        });
                    }
                }
            });
        } else {
            loadPage();
        }
    }

    private CallbackReceive.DownloadReceiver downloadReceiver;         // 下载改变事件receiver
    private CallbackReceive.WxShareResultReceiver wxShareResultReceiver;   // 微信分享
    private CallbackReceive.WallpaperReceiver wallpaperReceiver;

    /**
     * Runs the loading timeout and the delayed video ads of pullVideoWithDialog.
     */
    private DelayedTaskScheduler handler;

    private ImageView backIv, closeIv, refreshIv, loadingIv;  // loadingIv loading动画imageView
    private TextView titleTv;
    private RelativeLayout toolbarRl;
    /**
     * Host activity, set in onAttach; finish calls, UI-thread hops and receiver registration go
     * through it.
     */
    private Activity context;
    private QfqBaseX5WebView webView;
    /**
     * Parsed page config; when null, loadPage opens getDefaultUrl instead of fromUrl.
     */
    private QfqPageConfig model;
    private String fromUrl;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Last Referer header seen by shouldInterceptRequest, resent as referer on same-host
     * navigations.
     */
    private String mReffer; // 获取refferer

    private JsEventBridge event;
    private JsBridge coEvent;



    /*--------视频广告--------*/
    private boolean pageReady; // webView是否加载准备好
    /**
     * Only grows in webOnShow; reloadPage resets it to 0.
     */
    private int onShowCount;  // 当前fragment显示次数
    /*--------视频广告--------*/

    public void initJsEvent(){
        // Page scripts see coEvent as window.QFQ and event as window.QFQ2019; the native-to-page
        // calls below use the same names.
        this.webView.addJavascriptInterface(coEvent, "QFQ");
        this.webView.addJavascriptInterface(event, "QFQ2019");
    }

    private String mNotificationName;   // 消息通知的tag
    /**
     * Removes the two EventCenter entries added by registerMessageListener; does nothing if no
     * name was made or fromUrl is now empty.
     */
    private void removeListener() {
        // 移除通知
        if (this.mNotificationName != null) {
            if (!DeviceInfo.isEmptyString(this.fromUrl)) {
                EventCenter.getInstance().removeEntry(this.mNotificationName);
                EventCenter.getInstance().removeEntry("NOTIFICATION_QFQ_IN_BACKGROUND"+this.mNotificationName);
            }
        }

    }

    /**
     * Subscribes under md5(fromUrl), the key a pop-up window derives from the same URL. Its button
     * data is passed to QFQ.onDialogButtonClick with fromUrl, and the second entry, with the
     * NOTIFICATION_QFQ_IN_BACKGROUND prefix, calls QFQ2019.onQFQInBackground.
     */
    private void registerMessageListener() {
        if (!DeviceInfo.isEmptyString(this.fromUrl)) {
            this.mNotificationName = RequestSigner.md5Hex(this.fromUrl);
            EventCenter.getInstance().register(this.mNotificationName, new EventCenter.Callback() {
                @Override
                public void onResult(String message) {
                    webView.loadUrl("javascript:QFQ.onDialogButtonClick('" + message + "','" + fromUrl + "')");
                }
            });
            EventCenter.getInstance().register("NOTIFICATION_QFQ_IN_BACKGROUND" + this.mNotificationName, new EventCenter.Callback() {
                @Override
                public void onResult(String message) {
                    webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }
            });
        }
    }

    /**
     * Registers three receivers on the process-local LocalBroadcastManager, all built by one
     * CallbackReceive around the web view and event bridge, so initLayout and onAttach must
     * already have run; onDestroy unregisters each.
     */
    private void initReceiver() {
        CallbackReceive receive = new CallbackReceive(this.webView, event);
        this.downloadReceiver = receive.new DownloadReceiver();
        IntentFilter downloadFilter = new IntentFilter();
        downloadFilter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.downloadReceiver, downloadFilter);
        this.wxShareResultReceiver = receive.new WxShareResultReceiver();
        IntentFilter wxShareFilter = new IntentFilter();
        wxShareFilter.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.wxShareResultReceiver, wxShareFilter);

        this.wallpaperReceiver = receive.new WallpaperReceiver();
        IntentFilter wallpaperFilter = new IntentFilter();
        wallpaperFilter.addAction("WALLPAPER_OPEN_SUCCESS");
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.wallpaperReceiver, wallpaperFilter);
    }

    @Override
    public Activity getCurrentActivity() {
        return null;
    }

    @Override
    public Fragment getCurrentFragment() {
        return null;
    }

    @Override
    public Activity getWebViewModuleActivity() {
        return this.context;
    }

    @Override
    public void updatePageState(String state) {}

    /**
     * Saved state takes precedence over arguments, so without saved state the fragment needs
     * arguments. A non-empty fromUrl is persisted for getDefaultUrl, and an empty config leaves
     * model null.
     */
    private void initModel(@Nullable Bundle savedInstanceState) {
        Bundle arguments = this.getArguments();
        String pageConfig;
        if (savedInstanceState != null) {
            pageConfig = savedInstanceState.getString("ext_webView_pageconfig");
            this.fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            pageConfig = arguments.getString("ext_webView_pageconfig");
            this.fromUrl = arguments.getString("ext_webView_from_url");
        }

        if (!DeviceInfo.isEmptyString(this.fromUrl)) {
            MMKV.defaultMMKV().encode(FROM_URL, this.fromUrl);
        }

        if (!DeviceInfo.isEmptyString(pageConfig)) {
            this.model = (QfqPageConfig)(new Gson()).fromJson(pageConfig, QfqPageConfig.class);
        }

    }


    /**
     * The host must be an Activity, or this cast throws.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initModel(savedInstanceState);
    }

    /**
     * Each receiver is null-checked because initReceiver runs only from onCreateView.
     */
    public void onDestroy() {
        this.removeListener();
        if (this.context != null) {
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this.context);
            if (this.downloadReceiver != null) {
                manager.unregisterReceiver(this.downloadReceiver);
            }
            if (this.wxShareResultReceiver != null) {
                manager.unregisterReceiver(this.wxShareResultReceiver);
            }
            if (this.wallpaperReceiver != null) {
                manager.unregisterReceiver(this.wallpaperReceiver);
            }
        }
        super.onDestroy();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Prefers the last persisted start URL; otherwise ApiUrls.reloadUrl, or testReloadUrl when the
     * SDK config exists and is in debug mode.
     */
    private String getDefaultUrl() {
        String savedUrl = MMKV.defaultMMKV().decodeString("FROM_URL");
        if (!DeviceInfo.isEmptyString(savedUrl)) {
            return savedUrl;
        } else {
            String url = ApiUrls.reloadUrl;
            if (AdSdkManager.getInstance().sdkConfig != null && AdSdkManager.getInstance().sdkConfig.isDebug()) {
                url = ApiUrls.testReloadUrl;
            }

            return url;
        }
    }

    public com.tencent.smtt.sdk.WebView getWebView() {
        return this.webView;
    }

    private View.OnClickListener backBtnAction() {
        return new View.OnClickListener() {
            public void onClick(View view) {
            }
        };
    }

    private View.OnClickListener closeBtnAction() {
        return new View.OnClickListener() {
            public void onClick(View view) {
                context.finish();
            }
        };
    }

    /**
     * Spins the refresh icon once and reloads the current page.
     */
    private View.OnClickListener rightBtnAction() {
        return new View.OnClickListener() {
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate);
                view.startAnimation(animation);
                webView.reload();
            }
        };
    }

    private View.OnClickListener netErrorReloadAction() {
        return new View.OnClickListener() {
            public void onClick(View view) {
                webView.reload();
            }
        };
    }

    /**
     * update page header and state icon
     */
    public void updatePageState(QfqPageConfig config) {
        if (config != null) {
            try {
                setCusStatusBar();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.toolbarRl.getLayoutParams();
                // Pushes the toolbar below the notch on notched screens, otherwise below the
                // status bar.
                layoutParams.topMargin = ActionNavigator.isNotchScreen(this.context) ? ActionNavigator.getNotchHeight(this.context) : ActionNavigator.getStatusBarHeight(this.context);
                this.toolbarRl.setLayoutParams(layoutParams);
                // Without button info the refresh icon keeps its layout state and pull-to-refresh
                // stays off as set in initLayout.
                if (config.getButtonInfo() != null) {
                    if (config.getButtonInfo().isHasRefresh()) {
                        this.refreshIv.setVisibility(View.VISIBLE);
                    } else {
                        this.refreshIv.setVisibility(View.GONE);
                    }

                    if (this.swipeRefreshLayout == null) {
                        return;
                    }

                    // A pull asks the page to refresh itself through QFQ.pullToRefreshWeb instead
                    // of reloading the view.
                    if (config.getButtonInfo().hasPullToRefresh()) {
                        this.webView.setSwipeRefreshLayout(this.swipeRefreshLayout, true);
                        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                            public void onRefresh() {
                                webView.loadUrl("javascript:QFQ.pullToRefreshWeb()");
                            }
                        });
                    } else {
                        this.webView.setSwipeRefreshLayout(this.swipeRefreshLayout, false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 设置状态栏
     */
    public void setCusStatusBar() {
        // Applies only when the config has a status bar section; isDark picks the style.
        if (this.model != null && this.model.getStatusbar() != null) {
            DeviceInfo.setStatusBarStyle(this.getActivity(), true, (String) null, this.model.getStatusbar().isDark());
        }
    }

    /**
     * Loads fromUrl when a config exists, otherwise the default URL; later calls do nothing until
     * reloadPage clears hasLoadPage.
     */
    private void loadPage() {
        if (!this.hasLoadPage) {
            if (this.model == null) {
                this.webView.loadUrl(this.getDefaultUrl());
            } else {
                this.webView.loadUrl(this.fromUrl);
            }
            this.hasLoadPage = true;
        }
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return this.swipeRefreshLayout;
    }

    private void updatePageToolbarState() {}

    /**
     * Request code for the image chooser; onActivityResult routes this code to the pending upload
     * callback.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Pending callbacks for the single-file and multi-file chooser paths; each is cleared after
     * one delivery.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Binds views, hands the error view and its reload button to the web view, picks a web view
     * client, sets the chrome client for file choosing and finally exposes the JS interfaces.
     */
    private void initLayout(View view) {
        this.toolbarRl = (RelativeLayout)view.findViewById(R.id.toolbar_rl);
        this.webView = (QfqBaseX5WebView)view.findViewById(R.id.tbsWebview);
        this.backIv = (ImageView)view.findViewById(R.id.back_iv);
        this.closeIv = (ImageView)view.findViewById(R.id.close_iv);
        this.titleTv = (TextView)view.findViewById(R.id.title_tv);
        this.refreshIv = (ImageView)view.findViewById(R.id.refresh_iv);
        this.loadingIv = (ImageView)view.findViewById(R.id.loadingIv);
        this.swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh starts off; updatePageState may turn it on.
        this.webView.setSwipeRefreshLayout(this.swipeRefreshLayout, false);
        this.webView.errorView = (QfqNetErrorView)view.findViewById(R.id.netErrorView);
        this.webView.errorView.reloadButton = (Button)view.findViewById(R.id.reloadPageBtn);
        this.backIv.setOnClickListener(this.backBtnAction());
        this.closeIv.setOnClickListener(this.closeBtnAction());
        this.refreshIv.setOnClickListener(this.rightBtnAction());
        this.webView.errorView.reloadButton.setOnClickListener(this.netErrorReloadAction());

        if (Build.VERSION.SDK_INT <= 25 && DeviceInfo.isVivo()) {
            // 低版本vivo系统上直接给内部的系统WebView设置client
            try {
                // getDeclaredField looks only in the web view's own class, not its superclasses.
                Field field = this.webView.getClass().getDeclaredField("g");
                field.setAccessible(true);
                WebView systemWebView = (WebView) field.get(this.webView);
                if (systemWebView != null) {
                    systemWebView.setWebViewClient(

                            new WebViewClient() {
                                // Non-http URLs, and http URLs whose host differs from fromUrl's
                                // host, go to the system as ACTION_VIEW, with a toast when nothing
                                // can open them. Same-host links load here with the last referer,
                                // or with no headers. Returning true keeps the view from
                                // navigating by itself.
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    if (!url.startsWith("http") && !url.startsWith("https") || !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(fromUrl).getHost())) {
                                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                                        if (intent.resolveActivity(context.getPackageManager()) == null) {
                                            ToastUtil.showToast(context, "应用未安装");
                                        } else {
                                            intent.setFlags(270532608);
                                            startActivity(intent);
                                        }

                                        return true;
                                    } else {
                                        HashMap<String, String> headers = new HashMap<>();
                                        if (!TextUtils.isEmpty(mReffer)) {
                                            headers.put("referer", mReffer);
                                            webView.loadUrl(url, headers);
                                        } else {
                                            webView.loadUrl(url, headers);
                                        }

                                        return true;
                                    }
                                }

                                public void onPageFinished(WebView view, String url) {
                                    // 8 is View.GONE: a finished page hides the loading image and
                                    // stops the swipe spinner.
                                    setLoadingDisplay(8);
                                    swipeRefreshLayout.setRefreshing(false);
                                    super.onPageFinished(view, url);
                                }
                            }
                    );
                }
            } catch (Exception e) {
                // 反射失败时保留默认的client
            }
        } else {
            this.webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
                public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                    setLoadingDisplay(android.view.View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    super.onPageFinished(view, url);
                }

                public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
                    // 0 is View.VISIBLE: a starting page shows the loading animation and hides any
                    // earlier error view.
                    setLoadingDisplay(0);
                    webView.errorView.setVisibility(View.GONE);
                    super.onPageStarted(view, url, favicon);
                }

                // The older error callback shows the error view for every reported error.
                public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    webView.showError(context, errorCode);
                }

                // The newer callback shows the error view only for main-frame failures, so a
                // failed image or script does not replace the page.
                public void onReceivedError(com.tencent.smtt.sdk.WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if (request.isForMainFrame()) {
                        webView.showError(context, error.getErrorCode());
                    }
                }

                @TargetApi(21)
                public void onReceivedHttpError(com.tencent.smtt.sdk.WebView view, WebResourceRequest request, WebResourceResponse response) {
                    super.onReceivedHttpError(view, request, response);
                }

                public void onReceivedSslError(com.tencent.smtt.sdk.WebView view, SslErrorHandler sslErrorHandler, SslError error) {
                    super.onReceivedSslError(view, sslErrorHandler, error);
                }

                @Nullable
                public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, WebResourceRequest request) {
                    request.getUrl().toString();
                    // Records the Referer of every intercepted request, subresources included; the
                    // request itself is passed on unchanged.
                    Map<String, String> requestHeaders = request.getRequestHeaders();
                    if (requestHeaders.containsKey("Referer")) {
                        mReffer = requestHeaders.get("Referer");
                    }

                    return super.shouldInterceptRequest(view, request);
                }

                // Same routing as the vivo client: other schemes and other hosts leave the view,
                // and same-host links reload here with the saved referer.
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                    if (!url.startsWith("http") && !url.startsWith("https") || !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(fromUrl).getHost())) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        if (intent.resolveActivity(context.getPackageManager()) == null) {
                            ToastUtil.showToast(context, "应用未安装");
                        } else {
                            intent.setFlags(270532608);
                            startActivity(intent);
                        }

                        return true;
                    } else {
                        HashMap<String, String> headers = new HashMap<>();
                        if (!TextUtils.isEmpty(mReffer)) {
                            headers.put("referer", mReffer);
                            view.loadUrl(url, headers);
                        } else {
                            view.loadUrl(url, headers);
                        }

                        return true;
                    }
                }
            });
        }

        // Both chooser entry points store their callback and open the same image picker;
        // onActivityResult answers whichever is pending.
        this.webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }

            public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView view, ValueCallback<Uri[]> filePathCallback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadCallback, String acceptType, String capture) {
                uploadMessage = uploadCallback;
                openImageChooserActivity();
            }
        });
        this.initJsEvent();

    }

    /**
     * Builds the result from the picked item list, but a data string, when present, replaces it;
     * e.g. three clip items and no data string give three URIs. Cancel or no data sends null,
     * which the web view takes as no selection.
     */
    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER_RESULT_CODE && this.uploadMessageAboveL != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];

                    for(int index = 0; index < clipData.getItemCount(); ++index) {
                        ClipData.Item item = clipData.getItemAt(index);
                        results[index] = item.getUri();
                    }
                }

                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }

            this.uploadMessageAboveL.onReceiveValue(results);
            // Cleared so the next chooser request can store a fresh callback.
            this.uploadMessageAboveL = null;
        }

    }

    /**
     * Only image MIME types are offered; the request code ties the answer back to
     * onActivityResult.
     */
    private void openImageChooserActivity() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        this.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * The multi-file callback wins when both are pending. Request code 17 reruns the app-running
     * check with the last QfqRunningInfo given to checkIsAppRunning.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (this.uploadMessage != null || this.uploadMessageAboveL != null) {
                Uri result = null;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    result = data.getData();
                }

                if (this.uploadMessageAboveL != null) {
                    this.onActivityResultAboveL(requestCode, resultCode, data);
                } else if (this.uploadMessage != null) {
                    this.uploadMessage.onReceiveValue(result);
                    this.uploadMessage = null;
                }

            }
        } else if (requestCode == 17) {
            this.checkIsAppRunning(this.runningInfo);
        }

    }

    /**
     * Tells the page it was hidden through QFQ.onHide.
     */
    public void webOnHide() {
        if (this.webView != null) {
            webView.loadUrl("javascript:QFQ.onHide()");
        }
    }

    /**
     * onShow() reaches the page only after onQfqReady has set pageReady; shows counted before that
     * are answered by one onShow() in onQfqReady.
     */
    public void webOnShow() {
        this.onShowCount++;
        if (this.webView != null && this.pageReady && this.onShowCount > 0) {
            this.webView.loadUrl("javascript:onShow()");
        }

    }


    /**
     * These three forward video ad outcomes to the page through RewardVideoHelper.
     */
    @Override
    public void onVideoAdError() {
        RewardVideoHelper.notifyVideoAdError(this.webView);
    }

    @Override
    public void rewardVideoCloseCallback() {
        RewardVideoHelper.notifyRewardClose(this.webView);
    }

    @Override
    public void onVideoAdClose(String result) {
        RewardVideoHelper.notifyVideoAdClose(this.webView, result);
    }

    /**
     * Created on first show and reused; stopped whenever the loading image is hidden.
     */
    private LoadingDrawable animationDrawable;
    /**
     * Showing starts the animation and schedules a hide after 5000 ms, so the spinner goes even if
     * onPageFinished never comes; each show adds its own timer. Any exception is printed and
     * swallowed.
     */
    private void setLoadingDisplay(int visibility) {
        try {
            this.loadingIv.setVisibility(visibility);
            if (this.loadingIv.getVisibility() == View.VISIBLE) {
                if (animationDrawable == null) {
                    animationDrawable = new LoadingDrawable(this.getResources(), R.drawable.qfq_loading);
                }
                this.loadingIv.setImageDrawable(animationDrawable);
                animationDrawable.start();
                // 页面loading加载太久
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Views may only change on the UI thread, so the hide is posted there.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingDisplay(View.GONE);
                            }
                        });
                    }
                }, 5000);
            } else {
                this.animationDrawable.stop();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public void callbackAction(String callbackName, int state) {   // 用户回调点击
        // Builds a call like javascript:cb('1') for callbackName cb and state 1, passing the state
        // as a quoted string, then runs it on the UI thread.
        final String script = "javascript:" + callbackName + "('" + state + "')";
        this.context.runOnUiThread(new Runnable() {
            public void run() {
                getWebView().loadUrl(script);
            }
        });
    }

    @Override
    public void onQfqReady() {
        // Marks the page ready once; if the fragment was already shown, it delivers the onShow()
        // that webOnShow held back.
        if (!this.pageReady) {
            this.pageReady = true;
            if (this.onShowCount > 0) {
                this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:onShow()");
                    }
                });
            }
        }

    }

    @Override
    public void pullVideoWithDialog(int type, String json) {
        // Types 1 and 2 open their own dialog activity with the parsed model; after adConfig.time
        // seconds, e.g. 3 → 3000 ms, the ad of adConfig's type and code is shown through coEvent.
        // Other types are ignored, and parse failures mean no dialog and no ad.
        if (type == 1) {
            if (!DeviceInfo.isEmptyString(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    final QfqPullVideoDialogModel dialogModel = new QfqPullVideoDialogModel();
                    dialogModel.jsonToObject(jsonObject);

                    if(!DeviceInfo.isEmptyString(json)){
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_model", dialogModel);
                        intent.setClass(getActivity(), QfqVideoDialog1Activity.class);
                        startActivity(intent);
                    }

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            coEvent.showVideoAdWithType(dialogModel.adConfig.adType, dialogModel.adConfig.adCode, null);
                        }
                    }, (long) (dialogModel.adConfig.time * 1000));

                } catch (Exception e) {
                    // 数据解析失败时忽略
                }
            }
        } else if (type == 2) {
            if (!DeviceInfo.isEmptyString(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    final QfqPullVideoDialog2Model dialog2Model = new QfqPullVideoDialog2Model();
                    dialog2Model.jsonToObject(jsonObject);

                    if(!DeviceInfo.isEmptyString(json)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_2_model", dialog2Model);
                        intent.setClass(getActivity(), QfqVideoDialog2Activity.class);
                        startActivity(intent);
                    }

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            coEvent.showVideoAdWithType(dialog2Model.adConfig.adType, dialog2Model.adConfig.adCode, null);
                        }
                    }, (long) (dialog2Model.adConfig.time * 1000));

                } catch (Exception e) {
                    // 数据解析失败时忽略
                }
            }
        }

    }

    /**
     * Kept so the result for request code 17 can rerun the same check.
     */
    private QfqRunningInfo runningInfo;
    public void checkIsAppRunning(QfqRunningInfo runningInfo) {
        // 检查应用是否已启动
        this.runningInfo = runningInfo;
        UsageAccessChecker.checkAppRunning(runningInfo, this);
    }

    /**
     * Both arguments must be non-empty and the config must parse. Then the show count resets, the
     * new URL is persisted and the page loads as on first open. The EventCenter entries stay under
     * the md5 of the URL in place when onCreateView ran.
     */
    public void reloadPage(String fromUrl, String pageConfig) {
        if (!TextUtils.isEmpty(fromUrl) && !TextUtils.isEmpty(pageConfig)) {
            this.model = (QfqPageConfig)(new Gson()).fromJson(pageConfig, QfqPageConfig.class);
            if (this.model == null) {
                Toast.makeText(this.getContext(), "数据已丢失，无法重新加载", Toast.LENGTH_SHORT).show();
            } else {
                this.onShowCount = 0;
                this.fromUrl = fromUrl;
                MMKV.defaultMMKV().encode(FROM_URL, this.fromUrl);
                this.hasLoadPage = false;
                this.loadPage();
            }
        } else {
            Toast.makeText(this.getContext(), "数据已丢失，无法重新加载", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The web view is paused and resumed only after the page has reported ready through
     * onQfqReady.
     */
    public void onPause() {
        super.onPause();
        if (this.pageReady && this.webView != null) {
            this.webView.onPause();
        }

    }

    public void onResume() {
        super.onResume();
        if (this.pageReady && this.webView != null) {
            this.webView.onResume();
        }

    }

}
