package ran8.ti5.emlrlgymwcnc.appcompat.inner.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.app.client.appcompat.activity.dialog.AppCompatVideoDialog1Activity;
import com.app.client.appcompat.activity.dialog.AppCompatVideoDialog2Activity;
import ran8.ti5.emlrlgymwcnc.appcompat.model.AppCompatPageConfig;
import ran8.ti5.emlrlgymwcnc.appcompat.model.AppCompatUserInfo;
import ran8.ti5.emlrlgymwcnc.appcompat.model.deliver.AppCompatPullVideoDialog2Model;
import ran8.ti5.emlrlgymwcnc.appcompat.model.deliver.AppCompatPullVideoDialogModel;
import ran8.ti5.emlrlgymwcnc.appcompat.model.deliver.AppCompatRunningInfo;
import com.app.client.appcompat.receive.callback.AppCompatCallbackReceive;
import ran8.ti5.emlrlgymwcnc.appcompat.view.AppCompatBaseX5WebView;
import ran8.ti5.emlrlgymwcnc.appcompat.view.AppCompatNetErrorView;

import adsdk.core.base.main.AdUnitBase;
import adsdk.core.base.main.BaseAdAdapter;
import app.tracking.AdDispatcher;
import app.ad.splash.AdTaskManager;
import app.ad.splash.DelayedPoster;
import app.ad.splash.VideoAdHelper;
import app.jsbridge.DataJsBridge;
import app.jsbridge.JsBridge;
import adsdk.manager.AdManager;
import app.ads.ApiUrls;
import app.ads.DeviceUtils;
import app.ads.RequestSigner;
import adsdk.core.base.main.util.ToastHelper;
import app.ads.UsageAccessHelper;
import adsdk.core.base.main.video.VideoCallback;
import adsdk.core.base.main.web.module.WebViewCallback;

import anim.loading.drawable.LoadingDrawable;

@SensorsDataFragmentTitle(title = "QfqWebViewFragment")
public class AppCompatWebViewFragment extends Fragment implements WebViewCallback, VideoCallback {

    private View initContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.qfq_fragment_broswer, (ViewGroup)null);
    }
    private static final String FROM_URL = "FROM_URL";      // 首次进入的url
    private boolean hasLoadPage; // 是否已加载过 网页


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        event = new DataJsBridge(this);
        coEvent = new JsBridge(this);
        coEvent.setFragment(this);
        handler = new DelayedPoster();

        View view = this.initContentView(inflater);
        this.initLayout(view);
        this.updatePageState(model);
        if (savedInstanceState != null && AdManager.getInstance().getToken2() == null) {
            this.context.finish();
        }
        this.initReceiver();
        this.registerMessageListener();
        this.loadUrl();
        return view;
    }

    private void loadUrl() {
        // 用户信息未就绪时先等待回调，成功后再加载页面
        if (BaseAdAdapter.getInstance().getUserInfo() == null) {
            BaseAdAdapter.getInstance().setUserErrorCallback(new AdUnitBase.UserErrorCallback() {
                @Override
                public void onSuccess(AppCompatUserInfo userInfo, String message) {
                    loadPage();
                }

                @Override
                public void onError(String message) {

                }
            });
        } else {
            loadPage();
        }
    }

    private AppCompatCallbackReceive.DownloadReceiver downloadReceiver;         // 下载改变事件receiver
    private AppCompatCallbackReceive.WxShareResultReceiver wxShareResultReceiver;   // 微信分享
    private AppCompatCallbackReceive.WallpaperReceiver wallpaperReceiver;

    private DelayedPoster handler;

    private ImageView backIv, closeIv, refreshIv, loadingIv;  // loadingIv loading动画imageView
    private TextView titleTv;
    private RelativeLayout toolbarRl;
    private Activity context;
    private AppCompatBaseX5WebView webView;
    private AppCompatPageConfig model;
    private String fromUrl;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String mReffer; // 获取refferer

    private DataJsBridge event;
    private JsBridge coEvent;



    /*--------视频广告--------*/
    private boolean pageReady; // webView是否加载准备好
    private int onShowCount;  // 当前fragment显示次数
    /*--------视频广告--------*/

    public void initJsEvent(){
        this.webView.addJavascriptInterface(coEvent, "QFQ");
        this.webView.addJavascriptInterface(event, "QFQ2019");
    }

    private String mNotificationName;   // 消息通知的tag
    private void removeListener() {
        // 移除通知
        if (this.mNotificationName != null) {
            if (!DeviceUtils.isNullOrEmpty(this.fromUrl)) {
                AdTaskManager.getInstance().removeListener(this.mNotificationName);
                AdTaskManager.getInstance().removeListener("NOTIFICATION_QFQ_IN_BACKGROUND"+this.mNotificationName);
            }
        }

    }

    private void registerMessageListener() {
        if (!DeviceUtils.isNullOrEmpty(this.fromUrl)) {
            this.mNotificationName = RequestSigner.md5(this.fromUrl);
            AdTaskManager.getInstance().addListener(this.mNotificationName, new AdTaskManager.UpdateListener() {
                @Override
                public void onUpdate(String message) {
                    webView.loadUrl("javascript:QFQ.onDialogButtonClick('" + message + "','" + fromUrl + "')");
                }
            });
            AdTaskManager.getInstance().addListener("NOTIFICATION_QFQ_IN_BACKGROUND" + this.mNotificationName, new AdTaskManager.UpdateListener() {
                @Override
                public void onUpdate(String message) {
                    webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }
            });
        }
    }

    private void initReceiver() {
        AppCompatCallbackReceive receive = new AppCompatCallbackReceive(this.webView, event);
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

        if (!DeviceUtils.isNullOrEmpty(this.fromUrl)) {
            MMKV.defaultMMKV().encode(FROM_URL, this.fromUrl);
        }

        if (!DeviceUtils.isNullOrEmpty(pageConfig)) {
            this.model = (AppCompatPageConfig)(new Gson()).fromJson(pageConfig, AppCompatPageConfig.class);
        }

    }


    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initModel(savedInstanceState);
    }

    public void onDestroy() {
        this.removeListener();
        super.onDestroy();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private String getDefaultUrl() {
        String savedUrl = MMKV.defaultMMKV().decodeString("FROM_URL");
        if (!DeviceUtils.isNullOrEmpty(savedUrl)) {
            return this.fromUrl;
        } else {
            String url = ApiUrls.reloadUrl;
            if (AdManager.getInstance().sdkConfig != null && AdManager.getInstance().sdkConfig.isEnabled()) {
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
    public void updatePageState(AppCompatPageConfig config) {
        if (config != null) {
            try {
                setCusStatusBar();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.toolbarRl.getLayoutParams();
                layoutParams.topMargin = AdDispatcher.isNotched(this.context) ? AdDispatcher.getNotchHeight(this.context) : AdDispatcher.getStatusBarHeight(this.context);
                this.toolbarRl.setLayoutParams(layoutParams);
                if (config.getButtonInfo() != null) {
                    if (config.getButtonInfo().isHasRefresh()) {
                        this.refreshIv.setVisibility(View.VISIBLE);
                    } else {
                        this.refreshIv.setVisibility(View.GONE);
                    }

                    if (this.swipeRefreshLayout == null) {
                        return;
                    }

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
        if (this.model != null && this.model.getStatusbar() != null) {
            DeviceUtils.setStatusBarStyle(this.getActivity(), true, (String) null, this.model.getStatusbar().isDark());
        }
    }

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

    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    private void initLayout(View view) {
        this.toolbarRl = (RelativeLayout)view.findViewById(R.id.toolbar_rl);
        this.webView = (AppCompatBaseX5WebView)view.findViewById(R.id.tbsWebview);
        this.backIv = (ImageView)view.findViewById(R.id.back_iv);
        this.closeIv = (ImageView)view.findViewById(R.id.close_iv);
        this.titleTv = (TextView)view.findViewById(R.id.title_tv);
        this.refreshIv = (ImageView)view.findViewById(R.id.refresh_iv);
        this.loadingIv = (ImageView)view.findViewById(R.id.loadingIv);
        this.swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swiperefreshlayout);
        this.webView.setSwipeRefreshLayout(this.swipeRefreshLayout, false);
        this.webView.netErrorView = (AppCompatNetErrorView)view.findViewById(R.id.netErrorView);
        this.webView.netErrorView.reloadBtn = (Button)view.findViewById(R.id.reloadPageBtn);
        this.backIv.setOnClickListener(this.backBtnAction());
        this.closeIv.setOnClickListener(this.closeBtnAction());
        this.refreshIv.setOnClickListener(this.rightBtnAction());
        this.webView.netErrorView.reloadBtn.setOnClickListener(this.netErrorReloadAction());

        if (DeviceUtils.getSdkInt() <= 25 && DeviceUtils.isVivoOs()) {
            // 低版本vivo系统上直接给内部的系统WebView设置client
            try {
                Field field = this.webView.getClass().getDeclaredField("g");
                field.setAccessible(true);
                WebView systemWebView = (WebView) field.get(this.webView);
                if (systemWebView != null) {
                    systemWebView.setWebViewClient(

                            new WebViewClient() {
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    if (!url.startsWith("http") && !url.startsWith("https")) {
                                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                                        if (intent.resolveActivity(context.getPackageManager()) == null) {
                                            ToastHelper.show(context, "应用未安装");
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
                    setLoadingDisplay(0);
                    webView.netErrorView.setVisibility(View.GONE);
                    super.onPageStarted(view, url, favicon);
                }

                public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    webView.showNetError(context, errorCode, failingUrl);
                }

                public void onReceivedError(com.tencent.smtt.sdk.WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    webView.showNetError(context, error.getErrorCode(), request.getUrl().toString());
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
                    Map<String, String> requestHeaders = request.getRequestHeaders();
                    if (requestHeaders.containsKey("Referer")) {
                        mReffer = requestHeaders.get("Referer");
                    }

                    return super.shouldInterceptRequest(view, request);
                }

                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                    if (!url.startsWith("http") && !url.startsWith("https")) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        if (intent.resolveActivity(context.getPackageManager()) == null) {
                            ToastHelper.show(context, "应用未安装");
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
            this.uploadMessageAboveL = null;
        }

    }

    private void openImageChooserActivity() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        this.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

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

    public void webOnHide() {
        if (this.webView != null) {
            webView.loadUrl("javascript:QFQ.onHide()");
        }
    }

    public void webOnShow() {
        this.onShowCount++;
        if (this.webView != null && this.pageReady && this.onShowCount > 0) {
            this.webView.loadUrl("javascript:onShow()");
        }

    }


    @Override
    public void onVideoAdError() {
        VideoAdHelper.notifyVideoAdError(this.webView);
    }

    @Override
    public void rewardVideoCloseCallback() {
        VideoAdHelper.notifyRewardClose(this.webView);
    }

    @Override
    public void onVideoAdClose(String result) {
        VideoAdHelper.notifyVideoAdClose(this.webView, result);
    }

    private LoadingDrawable animationDrawable;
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
        final String script = "javascript:" + callbackName + "('" + state + "')";
        this.context.runOnUiThread(new Runnable() {
            public void run() {
                getWebView().loadUrl(script);
            }
        });
    }

    @Override
    public void onQfqReady() {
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
        if (type == 1) {
            if (!DeviceUtils.isNullOrEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    final AppCompatPullVideoDialogModel dialogModel = new AppCompatPullVideoDialogModel();
                    dialogModel.jsonToObject(jsonObject);

                    if(!DeviceUtils.isNullOrEmpty(json)){
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_model", dialogModel);
                        intent.setClass(getActivity(), AppCompatVideoDialog1Activity.class);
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
            if (!DeviceUtils.isNullOrEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    final AppCompatPullVideoDialog2Model dialog2Model = new AppCompatPullVideoDialog2Model();
                    dialog2Model.jsonToObject(jsonObject);

                    if(!DeviceUtils.isNullOrEmpty(json)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_2_model", dialog2Model);
                        intent.setClass(getActivity(), AppCompatVideoDialog2Activity.class);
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

    private AppCompatRunningInfo runningInfo;
    public void checkIsAppRunning(AppCompatRunningInfo runningInfo) {
        // 检查应用是否已启动
        this.runningInfo = runningInfo;
        UsageAccessHelper.checkAppRunning(runningInfo, this);
    }

    public void reloadPage(String fromUrl, String pageConfig) {
        if (!TextUtils.isEmpty(fromUrl) && !TextUtils.isEmpty(pageConfig)) {
            this.model = (AppCompatPageConfig)(new Gson()).fromJson(pageConfig, AppCompatPageConfig.class);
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
