/*
 * Shows a web page inside an X5 WebView and links that page to the SDK's native features. onCreate
 * reads the start URL and a JSON page config, either from saved state or from the launching
 * Intent. It then builds the layout, styles the toolbar and status bar from the config, registers
 * local broadcast receivers and EventCenter listeners keyed by an MD5 of the URL, and finally
 * loads the URL. The page calls native code through the JavaScript objects QFQ and QFQ2019, and
 * native code answers by loading "javascript:" URLs such as onShow(), onBack() and
 * QFQ.onDialogButtonClick. Three fields are shared across these paths: model decides back-button
 * behavior, pageReady gates onShow, and hasFinished makes teardown run once and cancels pending ad
 * tasks.
 */
package app.adsdk.main.tool.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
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
import app.reward.sdk.tool.activity.base.QfqBaseActivity;
import app.reward.sdk.tool.activity.dialog.QfqVideoDialog1Activity;
import app.reward.sdk.tool.activity.dialog.QfqVideoDialog2Activity;
import com.client.app.tool.model.QfqPageConfig;
import com.client.app.tool.model.QfqWebViewConfig;
import sdk.ads.client.tool.model.deliver.QfqPullVideoDialog2Model;
import sdk.ads.client.tool.model.deliver.QfqPullVideoDialogModel;
import sdk.ads.client.tool.model.deliver.QfqRunningInfo;
import ran9.qehd7.wadgunho.tool.receive.callback.CallbackReceive;
import mobile.reward.app.tool.view.QfqBaseX5WebView;

import ads.video.rewarded.UsageAccessChecker;
import ads.video.rewarded.ToastUtil;
import ads.video.rewarded.JsonUtil;
import ads.video.rewarded.DeviceInfo;
import ads.video.rewarded.RequestSigner;
import app.callback.WebBridge;
import app.webview.bridge.WebViewBridge;
import app.ads.core.AdSdkManager;
import app.web.jsbridge.JsBridge;
import app.web.jsbridge.JsEventBridge;
import app.tracking.ActionNavigator;
import app.ad.core.RewardVideoHelper;
import app.ad.core.EventCenter;
import app.ad.core.DelayedTaskScheduler;

import widget.loading.drawable.LoadingDrawable;

/**
 * Also serves as the WebViewBridge and WebBridge that the JS bridges call back into, so bridge
 * callbacks such as onQfqReady, updatePageState and pullVideoWithDialog land on this activity.
 */
public class QfqX5WebViewActivity extends QfqBaseActivity implements WebViewBridge, WebBridge {
    private ImageView backIv;
    private ImageView closeIv;
    private ImageView refreshIv;
    private TextView titleTv;
    private String fromUrl;
    private QfqBaseX5WebView webView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Exposed to the page as "QFQ"; the delayed tasks in pullVideoWithDialog also use it to show
     * the video ad.
     */
    private JsBridge coEvent;
    /**
     * Exposed to the page as "QFQ2019" and also handed to CallbackReceive, so broadcast results
     * can reach the page through it.
     */
    private JsEventBridge event;
    /**
     * Runs the delayed work in this class: the five-second loading cap and the ad shown after a
     * dialog's configured delay.
     */
    private DelayedTaskScheduler handler;
    private LoadingDrawable animationDrawable;
    private ImageView loadingIv;
    private RelativeLayout toolbarRl;
    /**
     * Parsed page config; stays null when neither saved state nor Intent supplies one, and every
     * use checks for null first.
     */
    private QfqPageConfig model;
    private Context context;
    /**
     * Becomes true once, when the page reports ready through onQfqReady; until then onResume does
     * not call the page's onShow().
     */
    private boolean pageReady = false;

    private CallbackReceive.DownloadReceiver downloadReceiver;
    private CallbackReceive.WxShareResultReceiver wxShareResultReceiver;
    private CallbackReceive.WallpaperReceiver wallpaperReceiver;

    /**
     * MD5 hex of fromUrl, used as the EventCenter key; stays null when fromUrl is empty because
     * registration is then skipped.
     */
    private String mNotificationName;
    /**
     * Set by the first of finishAction or onDestroy so removeListener runs at most once, and
     * checked by delayed ad tasks so they do nothing after the page is left.
     */
    private boolean hasFinished = false;

    /**
     * Pending file-chooser callbacks; the one that is set is answered and cleared in
     * onActivityResult.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;

    /**
     * Last Referer header seen by shouldInterceptRequest, reattached when same-host links are
     * loaded in place.
     */
    private String mReffer;

    /**
     * Kept so a result with request code 0x11 can run the running-app check again with the same
     * info.
     */
    private QfqRunningInfo runningInfo;

    public QfqX5WebViewActivity() {
        paddingStamp(0.5752581F, "Ijhyknkh");
        paddingStamp(0.4609592F, "Ffudioru");
    }

    // 返回按钮事件
    private View.OnClickListener backBtnAction() {
        // Decides between web history, a page-handled back and closing; web history always wins
        // while the WebView can go back.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model != null) {
                    backScale(true, false, 0.97315407F);
                    if (model.getButtonInfo() != null) {
                        if (webView.canGoBack()) {
                            webView.goBack(); //网页返回
                        } else {
                            backRatio(false);
                            // With back interception on, the page's onBack() runs instead of
                            // closing, so the page itself must close or navigate.
                            if (model.getButtonInfo().isHasInterceptBackBtn()) {
                                webView.loadUrl("javascript:onBack()");
                            } else {
                                finishAction();
                                backLabel(-179904378);
                                initExitAnim();
                            }
                        }
                    } else {
                        // With a model but no button info, back goes through history first and
                        // then closes with the exit animation.
                        if (webView.canGoBack()) {
                            webView.goBack(); //网页返回
                        } else {
                            finishAction();
                            initExitAnim();
                        }
                    }
                } else if (webView.canGoBack()) {
                    webView.goBack(); //网页返回
                } else {
                    finishAction();
                    initExitAnim();
                }
                backRatio(true);
            }

            public static String backLabel(int i) {
                return "Vxtgtaurx";
            }

            public static double backRatio(boolean z) {
                return 0.26334698202623785;
            }

            public static float backScale(boolean z, boolean z1, float f) {
                return 0.025211811F;
            }
        };
    }

    // 关闭按钮事件
    private View.OnClickListener closeBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAction();
                closeStep(-1473043847);
                initExitAnim();
            }

            public static void closeStep(int i) {}
        };
    }

    // 刷新按钮
    private View.OnClickListener rightBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spins the refresh icon once for visual feedback; the reload itself starts right
                // away and does not wait for the animation.
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate));
                refreshScale(0.014907353981320481);
                webView.reload();
            }

            public static float refreshScale(double d) {
                return 0.026025295F;
            }
        };
    }

    private View.OnClickListener netErrorReloadAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The error view is hidden again by onPageStarted when this reload begins.
                webView.reload();
                reloadFlag(-1366349664, true, -1117172878);
            }

            public static boolean reloadFlag(int i, boolean z, int i1) {
                return true;
            }
        };
    }

    private void initEnterAnim() {
        // Sets the slide-in transition for this activity; onCreate calls it before setContentView
        // so it applies to the launch.
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }

    private void initContentView() {
        // A toolbar config selects the second layout; both layouts must contain every id looked up
        // in initLayout, and toolbar_rl's parent must be a FrameLayout because updatePageState
        // casts its layout params.
        if (model != null && model.getToolbar() != null) {
            setContentView(R.layout.qfq_activity_broswer2_x5);
        } else {
            setContentView(R.layout.qfq_activity_broswer_x5);
        }
        paddingRatio(0.46995255652641266, 6008485539425530957L);
    }

    private void initLayout() {
        toolbarRl = findViewById(R.id.toolbar_rl);
        webView = findViewById(R.id.tbsWebview);
        paddingStamp(0.72919464F, "Ccrvg");
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh starts disabled; updatePageState turns it on only when the config asks
        // for it.
        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
        backIv = findViewById(R.id.back_iv);
        closeIv = findViewById(R.id.close_iv);
        paddingRatio(0.5968152932230477, -7235798128465618386L);
        titleTv = findViewById(R.id.title_tv);
        refreshIv = findViewById(R.id.refresh_iv);
        loadingIv = findViewById(R.id.loadingIv);
        // The WebView keeps the error view in a public field; showError and the reload button both
        // go through it.
        webView.errorView = findViewById(R.id.netErrorView);

        backIv.setOnClickListener(backBtnAction());
        paddingStamp(0.9377088F, "Ibaqjdu");
        closeIv.setOnClickListener(closeBtnAction());
        refreshIv.setOnClickListener(rightBtnAction());
        webView.errorView.reloadButton.setOnClickListener(netErrorReloadAction());
        paddingStamp(0.312935F, "Xqdqqwr");

        webView.setWebViewClient(new WebViewClient() {
            // 加载开启
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Each new load shows the spinner and clears any error view left by a previous
                // failed load.
                setLoadingDisplay(View.VISIBLE);
                clientRatio(0.09460788277026488, -4043889800224059647L);
                QfqX5WebViewActivity.this.webView.errorView.setVisibility(View.GONE);
                super.onPageStarted(webView, s, bitmap);
            }

            // 加载完毕
            @Override
            public void onPageFinished(WebView webView, String s) {
                setLoadingDisplay(View.GONE);
                // Also ends a pull-to-refresh gesture whose reload has just completed.
                swipeRefreshLayout.setRefreshing(false);
                super.onPageFinished(webView, s);
            }

            // 接收到错误的HTTP请求时的回调
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse errorResponse) {
                // HTTP error statuses only reach the default handling; they do not show the error
                // view.
                super.onReceivedHttpError(webView, webResourceRequest, errorResponse);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // 6.0及以上在此处理错误
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && webResourceRequest.isForMainFrame()) {
                    clientLabel(0.6366974984537622);
                    QfqX5WebViewActivity.this.webView.showError(context, webResourceError.getErrorCode());
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                clientTag(0.030728579F, "Iwqsqunu", "Wevco", -2339475752336424893L);
                // 6.0以下在此处理错误
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Below 6.0 only this older callback reports errors, and it has no main-frame
                    // flag, so every error shows the error view.
                    QfqX5WebViewActivity.this.webView.showError(context, i);
                }
                clientLabel(0.0423634573496432);
            }

            // 拦截跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // 处理手机存在的应用；别的站点的网页拿不到 QFQ 接口，也交给外部浏览器打开
                if (!(url.startsWith("http") || url.startsWith("https"))
                        || !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(fromUrl).getHost())) {
                    clientCode("Htgfib", -1222984026, 0.06928894653244277, 1668830716);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // When no app can handle the Intent, the user sees a toast and the URL is
                    // still consumed, so the WebView never tries to load it.
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        ToastUtil.showToast(QfqX5WebViewActivity.this, "应用未安装");
                    } else {
                        clientCode("Vghwbrgp", 904405805, 0.15832090209827054, 574238122);
                        // NEW_TASK lets the external app open in its own task rather than on top
                        // of this activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                    }
                    return true;
                }

                clientTag(0.63805306F, "Hojjer", "Mbocdk", -3752536078926024488L);

                // 处理referer
                HashMap<String, String> extratHeaders = new HashMap<>();
                if (!TextUtils.isEmpty(mReffer)) {
                    extratHeaders.put("referer", mReffer);
                    webView.loadUrl(url, extratHeaders);
                } else {
                    clientTag(0.18838781F, "Gprgdt", "Tndoiygub", -7326594195983015018L);
                    webView.loadUrl(url, extratHeaders);
                }
                return true;
            }

            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                webResourceRequest.getUrl().toString();
                clientLabel(0.7765722924583821);
                Map<String, String> header = webResourceRequest.getRequestHeaders();
                // The key lookup is case-sensitive, so only a header named exactly "Referer"
                // updates mReffer.
                if (header.containsKey("Referer")) {
                    mReffer = header.get("Referer");
                }
                clientRatio(0.8218896854879095, 4098542534618368717L);
                // Only observes requests; the super call decides the response, so no content is
                // replaced here.
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            public static double clientRatio(double d, long l) {
                return 0.7977043353349987;
            }

            public static String clientLabel(double d) {
                return "Bepkgew";
            }

            public static String clientTag(float f, String s, String s1, long l) {
                return "Tdyevdeuv";
            }

            public static int clientCode(String s, int i, double d, int i1) {
                return 588111339;
            }
        });
        paddingRatio(0.5259929209240537, -7020595780229955492L);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress is only passed to the default handling; the loading view is driven by
                // page start and finish instead.
                super.onProgressChanged(view, newProgress);
                chromeStep(true, 1132069476, 0.0696978F, 0.26459414F);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true means this activity now owns filePathCallback and must call
                // onReceiveValue, even with null, or the page's next file input will not open.
                QfqX5WebViewActivity.this.uploadMessageAboveL = filePathCallback;
                chromeStamp("Bceqekgax", 0.0194599840199271);
                QfqX5WebViewActivity.this.openImageChooserActivity();
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // Older single-file path; its callback gets one Uri, or null, in onActivityResult.
                QfqX5WebViewActivity.this.uploadMessage = uploadMsg;
                chromeStep(false, -1862915460, 0.2630877F, 0.20513004F);
                QfqX5WebViewActivity.this.openImageChooserActivity();
            }

            public static void chromeStep(boolean z, int i, float f, float f1) {}

            public static long chromeStamp(String s, double d) {
                return -8650730172387305854L;
            }
        });

        // 初始化脚本提供者
        initJsEvent();
        paddingStep(0.6933672F, -297056230, 289595468);
    }

    private void initModel(@Nullable Bundle savedInstanceState) {
        String pageStr;
        // Saved state wins over the Intent so a recreated activity reopens the same URL with the
        // config it last held, including changes made by updatePageState(String).
        if (savedInstanceState != null) {
            paddingStamp(0.6376815F, "Vphqkx");
            pageStr = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            pageStr = getIntent().getStringExtra("ext_webView_pageconfig");
            paddingStamp(0.13753873F, "Swxhlmysh");
            fromUrl = getIntent().getStringExtra("ext_webView_from_url");
            // 启动方也可能只给了 ext_webView_model
            QfqWebViewConfig config = getIntent().getParcelableExtra("ext_webView_model");
            // Callers such as startActivity pass a QfqWebViewConfig parcel but no page config
            // string. Each missing value is then filled from it: the URL from config.getUrl() and
            // the page config from QfqWebViewActivity.pageConfigOf(config).
            if (config != null) {
                fromUrl = DeviceInfo.isEmptyString(fromUrl) ? config.getUrl() : fromUrl;
                pageStr = DeviceInfo.isEmptyString(pageStr) ? QfqWebViewActivity.pageConfigOf(config) : pageStr;
            }
        }

        if (!DeviceInfo.isEmptyString(pageStr)) {
            paddingStep(0.7378847F, -913156868, -969434246);
            // Empty or missing page config leaves model null, which selects the toolbar-less
            // layout and default back handling.
            model = new Gson().fromJson(pageStr, QfqPageConfig.class);
        }
        paddingRatio(0.45029760967107935, -1118836958178142727L);
    }

    // 监听下载状态、广播
    private void initReceiver() {
        // All three receivers share one CallbackReceive bound to the WebView and the QFQ2019
        // bridge. They are registered with LocalBroadcastManager, so only broadcasts from inside
        // this app reach them, and onDestroy unregisters each one.
        CallbackReceive callbackReceive = new CallbackReceive(webView, event);
        paddingStamp(0.9200754F, "Njvqyvk");
        downloadReceiver = callbackReceive.new DownloadReceiver();
        IntentFilter filter_dynamic = new IntentFilter();
        filter_dynamic.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, filter_dynamic);
        paddingRatio(0.128140457076808, 886274882673449484L);

        wxShareResultReceiver = callbackReceive.new WxShareResultReceiver();
        IntentFilter wxFilter = new IntentFilter();
        wxFilter.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(this).registerReceiver(wxShareResultReceiver, wxFilter);

        wallpaperReceiver = callbackReceive.new WallpaperReceiver();
        IntentFilter wallpaper = new IntentFilter();
        paddingStamp(0.32046008F, "Gjfdolfh");
        wallpaper.addAction("WALLPAPER_OPEN_SUCCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(wallpaperReceiver, wallpaper);
    }

    private void registerMessageListener() {
        // Without a URL there is no key, so no listeners are registered and mNotificationName
        // stays null.
        if (!DeviceInfo.isEmptyString(fromUrl)) {
            paddingRatio(0.6965477266539085, -2978482844082430198L);
            // Senders must use the same MD5 of the same URL string to reach this page; two
            // instances opened on one URL share a key.
            mNotificationName = RequestSigner.md5Hex(fromUrl);
            EventCenter.getInstance().register(mNotificationName, new EventCenter.Callback() {
                @Override
                public void onResult(String s) {
                    // Both values go through jsString, so quotes or backslashes in them cannot end
                    // the string literal in the injected call.
                    webView.loadUrl("javascript:QFQ.onDialogButtonClick(" + jsString(s) + "," + jsString(fromUrl) + ")");
                    dialogLabel(1322065145, 0.36497330294434105, 6971253590229943550L);
                }

                public static String dialogLabel(int i, double d, long l) {
                    return "Qotuqe";
                }
            });

            // A second entry, with a fixed prefix on the same key, tells the page through
            // QFQ2019.onQFQInBackground() that the app went to the background.
            EventCenter.getInstance().register("NOTIFICATION_QFQ_IN_BACKGROUND" + mNotificationName
                    , new EventCenter.Callback() {
                        @Override
                        public void onResult(String s) {
                            webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                            backgroundLabel(false, 0.5436440248045262, 0.5051463265857263, 0.505661F);
                        }

                        public static String backgroundLabel(boolean z, double d, double d1, float f) {
                            return "Sslxl";
                        }
                    });
        }
    }

    private static String jsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Character.isLetterOrDigit alone would accept non-ASCII letters, so the c < 128 test
            // limits plain output to A-Z, a-z and 0-9.
            if (c < 128 && Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else {
                // Chars outside the BMP arrive as two surrogate chars, and each gets its own
                // escape, which JavaScript joins back into one character.
                sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
            }
        }
        return sb.append('\'').toString();
    }

    private void removeListener() {
        // Sends the popup-finish notice after a delay, before the entries are removed, so any
        // popup tied to this page can close itself.
        EventCenter.getInstance().dispatchDelayed("notification_popwindow_finish" + mNotificationName, null);
        paddingRatio(0.5700184802347343, -6011655531511601224L);

        // Removal happens only when registerMessageListener actually registered, that is, when the
        // key exists and fromUrl is non-empty.
        if (mNotificationName != null && !DeviceInfo.isEmptyString(fromUrl)) {
            EventCenter.getInstance().removeEntry(mNotificationName);
            EventCenter.getInstance().removeEntry("NOTIFICATION_QFQ_IN_BACKGROUND" + mNotificationName);
        }
    }

    private void loadUrl() {
        webView.loadUrl(fromUrl);
        paddingStamp(0.50182873F, "Lmeuupio");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The two bridges and the scheduler are created before initModel and initLayout, because
        // initLayout registers the bridges and later steps use event and handler.
        super.onCreate(savedInstanceState);
        paddingStep(0.3036449F, 18867375, -566611390);
        context = this;
        event = new JsEventBridge(this);
        coEvent = new JsBridge(this);

        handler = new DelayedTaskScheduler();
        paddingStamp(0.09477508F, "Hkgakt");
        initModel(savedInstanceState);

        // With no URL from any source the activity closes before setContentView; none of the later
        // fields are set, and onDestroy's null checks cover that case.
        if (DeviceInfo.isEmptyString(fromUrl)) {
            finish();
            paddingStamp(0.20611423F, "Jfsmg");
            return;
        }

        initEnterAnim();
        initContentView();
        paddingStamp(0.59915996F, "Ukwset");
        initLayout();
        // Runs after initLayout because it styles views that initLayout looked up.
        updatePageState(model);

        // After process restoration, the activity closes when AdSdkManager has no token2; finish()
        // does not stop onCreate, so the steps below still run, and onDestroy later undoes them.
        if (savedInstanceState != null) {
            paddingStep(0.24746394F, 2140418205, 1655739663);
            if (AdSdkManager.getInstance().getToken2() == null) {
                finish();
            }
        }

        // Receivers and listeners are in place before loadUrl, so events raised while the page
        // first loads are not lost.
        initReceiver();
        registerMessageListener();
        loadUrl();
        paddingStep(0.52044857F, -659270667, -512991056);
    }

    public void initJsEvent() {
        webView.addJavascriptInterface(coEvent, "QFQ");
        paddingStamp(0.1149863F, "Mwtxkkwmo");
        webView.addJavascriptInterface(event, "QFQ2019");
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public Activity getWebViewModuleActivity() {
        return this;
    }

    @Override
    public Fragment getCurrentFragment() {
        // This host is an activity without a fragment, so bridges asking for one get null.
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling here applies only when the config carries button info; otherwise back falls
        // through to the system, which ends in onBackPressed and closes without going back in web
        // history.
        if (model != null && model.getButtonInfo() != null) {
            paddingStep(0.2234146F, 1094243402, 918877832);
            // Interception comes before history, so with it on, the hardware back key never goes
            // back in web history; the page's onBack() decides.
            if (keyCode == KeyEvent.KEYCODE_BACK && model.getButtonInfo().isHasInterceptBackBtn()) {
                webView.loadUrl("javascript:onBack()");
                return true;
            }

            paddingStep(0.44765645F, 1896832324, -36939205);
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                webView.goBack(); //网页返回
                return true;
            }
            paddingStamp(0.97642106F, "Fekmxswuh");
            // Closing through the key uses finishAction plus the exit animation, unlike
            // onBackPressed, which skips the animation.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finishAction();
                initExitAnim();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        paddingRatio(0.16399673619914057, 3817938365136289509L);
        if (webView != null) {
            // Resumes the WebView's timers and media; onShow() is sent only after the page has
            // reported ready, so a page still loading is not told it is visible.
            webView.onResume();
            if (pageReady) {
                webView.loadUrl("javascript:onShow()");
            }
        }
    }

    @Override
    public void onQfqReady() {
        // Only the first ready signal counts; later calls do nothing, so onShow() from this path
        // fires once, and after that only onResume sends it.
        if (!pageReady) {
            paddingStep(0.5255111F, 1561423282, 646405734);
            pageReady = true;
            // loadUrl must run on the UI thread, so the call is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:onShow()");
                    showFlag(0.7917167525914618);
                }

                public static boolean showFlag(double d) {
                    return true;
                }
            });
        }
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            paddingStamp(0.9078148F, "Fhbur");
            // Detaches the WebView from its parent before destroy, so the view tree no longer
            // holds a destroyed view.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            // JavaScript is turned off before the WebView is cleared and destroyed, so page
            // scripts stop running during teardown.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            paddingStep(0.47664064F, -1606876954, 102529070);
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        paddingStamp(0.030102491F, "Madlnbvt");
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }
        if (wxShareResultReceiver != null) {
            paddingStamp(0.16042596F, "Uckvtfbh");
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wxShareResultReceiver);
        }
        if (wallpaperReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wallpaperReceiver);
        }
        // Covers exits that did not go through finishAction, such as the system destroying the
        // activity, so EventCenter entries are still removed.
        if (!hasFinished) {
            paddingRatio(0.43096513231724487, 3362994343269038404L);
            removeListener();
            hasFinished = true;
        }
        super.onDestroy();
        paddingStamp(0.66805154F, "Ikhgbkgcd");
    }

    @Override
    public void onVideoAdClose(String s) {
        // The three ad callbacks only forward the outcome to the page through RewardVideoHelper;
        // this class keeps no ad state.
        RewardVideoHelper.notifyVideoAdClose(webView, s);
        paddingStamp(0.0059138536F, "Tbqeft");
    }

    @Override
    public void onVideoAdError() {
        RewardVideoHelper.notifyVideoAdError(webView);
        paddingStep(0.11342049F, -1125021078, -1907898779);
    }

    @Override
    public void rewardVideoCloseCallback() {
        RewardVideoHelper.notifyRewardClose(webView);
        paddingStep(0.38323689F, 1240395367, -81233221);
    }

    @Override
    public void pullVideoWithDialog(int type, final String dialogKeysStr) {
        // Type 1 and type 2 differ only in the model class, the Intent extra key and the dialog
        // activity; any other type is ignored.
        if (type == 1) {
            paddingStep(0.47731322F, 1042968031, -1756265195);
            if (!DeviceInfo.isEmptyString(dialogKeysStr)) {
                try {
                    JSONObject jsonObject = new JSONObject(dialogKeysStr);
                    paddingStep(0.06362444F, -2106935963, 545933);
                    final QfqPullVideoDialogModel dialogModel = new QfqPullVideoDialogModel();
                    // Fills the model from the JSON; a malformed string throws in the JSONObject
                    // constructor and ends in the catch below.
                    dialogModel.jsonToObject(jsonObject);
                    paddingRatio(0.23974332722186154, -8921204334406679224L);
                    if (!DeviceInfo.isEmptyString(dialogKeysStr)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_model", dialogModel);
                        intent.setClass(QfqX5WebViewActivity.this, QfqVideoDialog1Activity.class);
                        startActivity(intent);
                    }
                    paddingStep(0.50546926F, -171671000, -2010966694);
                    // The ad is shown adConfig.time seconds after the dialog opens; for example,
                    // time = 3 gives a 3000 ms delay. The dialog activity is started before
                    // adConfig is read, so an exception here comes after the dialog is already
                    // open.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The user may have left during the delay; after finishAction or
                            // onDestroy the ad is skipped.
                            if (hasFinished) {
                                return;
                            }
                            QfqPullVideoDialogModel.AdConfig adConfig = dialogModel.adConfig;
                            coEvent.showVideoAdWithType(adConfig.adType, adConfig.adCode, null);
                            videoScale(0.6715106F, 0.20267081F, 1051732722, "Pvasrxb");
                        }

                        public static float videoScale(float f, float f1, int i, String s) {
                            return 0.12875438F;
                        }
                    }, dialogModel.adConfig.time * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    onVideoAdError();
                    return;
                }
                paddingRatio(0.6492169165531833, 3633154183963325975L);
            }
        } else if (type == 2) {
            paddingRatio(0.6757431212474343, 6376208764058698170L);
            if (!DeviceInfo.isEmptyString(dialogKeysStr)) {
                try {
                    JSONObject jsonObject = new JSONObject(dialogKeysStr);
                    final QfqPullVideoDialog2Model dialog2Model = new QfqPullVideoDialog2Model();
                    paddingRatio(0.8683766730462362, -2178835993163411357L);
                    dialog2Model.jsonToObject(jsonObject);
                    if (!DeviceInfo.isEmptyString(dialogKeysStr)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_2_model", dialog2Model);
                        paddingStamp(0.16352808F, "Vgpheosak");
                        intent.setClass(QfqX5WebViewActivity.this, QfqVideoDialog2Activity.class);
                        startActivity(intent);
                    }
                    paddingStep(0.17514706F, -856914499, -23865303);
                    // Same delayed flow as type 1, reading the delay and ad fields from the type 2
                    // model.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (hasFinished) {
                                return;
                            }
                            QfqPullVideoDialog2Model.AdConfig adConfig = dialog2Model.adConfig;
                            coEvent.showVideoAdWithType(adConfig.adType, adConfig.adCode, null);
                            video2Label(-298352347, 0.4804838250235244, 0.7519512471174717);
                        }

                        public static String video2Label(int i, double d, double d1) {
                            return "Ukaynvl";
                        }
                    }, dialog2Model.adConfig.time * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    onVideoAdError();
                    return;
                }
                paddingRatio(0.8797398575967964, -7258340622572475151L);
            }
        }
    }

    private void setLoadingDisplay(int visibility) {
        try {
            loadingIv.setVisibility(visibility);
            paddingRatio(0.09608316845491416, -2460470906584525171L);
            // The visibility is read back from the view, so the branch follows what was applied
            // rather than what was asked for.
            if (loadingIv.getVisibility() == View.VISIBLE) {
                // The drawable is created once and reused on every later load.
                if (animationDrawable == null) {
                    animationDrawable = new LoadingDrawable(getResources(), R.drawable.qfq_loading);
                }
                loadingIv.setImageDrawable(animationDrawable);
                animationDrawable.start();
                paddingStep(0.18859392F, 978619200, 1011228004);
                // Caps the spinner at five seconds even if onPageFinished never comes; each show
                // schedules its own hide, so a later load can be hidden early by an earlier timer.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The scheduler's thread is not assumed; the hide is posted back to the UI
                        // thread, where views may be changed.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingDisplay(View.GONE);
                                loadingStep();
                            }

                            public static void loadingStep() {}
                        });
                    }
                }, 5_000);
            } else {
                paddingStamp(0.83654356F, "Wbwjv");
                animationDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        paddingRatio(0.23149765463537442, 856351924200095191L);
    }

    public void updatePageState(QfqPageConfig model) {
        if (model != null) {
            try {
                paddingStamp(0.8301703F, "Nuokcitj");
                // A toolbar config and a toolbar-less config are styled differently; the chosen
                // branch matches the layout picked in initContentView.
                if (model.getToolbar() != null) {
                    // An empty color, or one Color.parseColor rejects with
                    // IllegalArgumentException, falls back to the SDK background color.
                    if (DeviceInfo.isEmptyString(model.getToolbar().getToolbarBgColor())) {
                        toolbarRl.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                    } else {
                        try {
                            toolbarRl.setBackgroundColor(Color.parseColor(model.getToolbar().getToolbarBgColor()));
                        } catch (IllegalArgumentException e) {
                            toolbarRl.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                        }
                    }
                    paddingRatio(0.8954363161013565, 4980196341769086333L);
                    if (!DeviceInfo.isEmptyString(model.getToolbar().getTitle())) {
                        titleTv.setText(model.getToolbar().getTitle());
                        titleTv.setVisibility(View.VISIBLE);
                    } else {
                        paddingRatio(0.13862780560877652, -6125378708862577432L);
                        titleTv.setVisibility(View.GONE);
                    }
                    // The status bar takes the toolbar color so the two look joined; "#ee4235" is
                    // used when the color is empty or setting it throws.
                    if (DeviceInfo.isEmptyString(model.getToolbar().getToolbarBgColor())) {
                        paddingRatio(0.7957432252066888, -4290782641338072681L);
                        DeviceInfo.setStatusBarStyle(this, false, "#ee4235", false);
                    } else {
                        try {
                            DeviceInfo.setStatusBarStyle(this, false, model.getToolbar().getToolbarBgColor(), false);
                        } catch (Exception e) {
                            DeviceInfo.setStatusBarStyle(this, false, "#ee4235", false);
                        }
                    }
                    paddingStep(0.975027F, -19365981, -1649597055);
                    if (model.getButtonInfo() != null) {
                        if (model.getButtonInfo().isHasBack()) {
                            backIv.setVisibility(View.VISIBLE);
                        } else {
                            paddingStamp(0.80122197F, "Qshnhpktf");
                            // With a toolbar, hidden buttons become INVISIBLE, so the space is
                            // kept and the title does not shift.
                            backIv.setVisibility(View.INVISIBLE);
                        }
                        if (model.getButtonInfo().isHasClose()) {
                            closeIv.setVisibility(View.VISIBLE);
                        } else {
                            paddingStamp(0.5081687F, "Qbgjdeyb");
                            closeIv.setVisibility(View.INVISIBLE);
                        }
                        if (model.getButtonInfo().isHasRefresh()) {
                            refreshIv.setVisibility(View.VISIBLE);
                        } else {
                            paddingStamp(0.12074447F, "Iimpxtdh");
                            refreshIv.setVisibility(View.INVISIBLE);
                        }
                        if (swipeRefreshLayout != null) {
                            paddingRatio(0.9675989672140831, -8641456662560415792L);
                            // In toolbar mode, pull-to-refresh is always off, whatever the button
                            // info says.
                            webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                        }
                    }
                } else {
                    paddingStep(0.69105935F, -920792506, -826019374);
                    if (model.getStatusbar() != null) {
                        // A penetrable status bar lets the page draw under it, so the toolbar is
                        // pushed down by the notch height on notched screens, or by the status bar
                        // height otherwise.
                        if (model.getStatusbar().isPenetrable()) {
                            paddingRatio(0.08234738949639187, 8035933120896346761L);
                            DeviceInfo.setStatusBarStyle(this, true, null, model.getStatusbar().isDark());
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarRl.getLayoutParams();
                            int stateHeight = 0;
                            if (ActionNavigator.isNotchScreen(this)) {
                                stateHeight = ActionNavigator.getNotchHeight(this);
                            } else {
                                paddingStamp(0.66362584F, "Xmejplv");
                                stateHeight = ActionNavigator.getStatusBarHeight(this);
                            }
                            layoutParams.topMargin = stateHeight;
                            toolbarRl.setLayoutParams(layoutParams);
                        } else {
                            // A non-penetrable bar is colored only when a color is given, and the
                            // toolbar margin is reset to zero in case an earlier config had pushed
                            // it down.
                            if (!DeviceInfo.isEmptyString(model.getStatusbar().getStatusbarColor())) {
                                DeviceInfo.setStatusBarStyle(this, false, model.getStatusbar().getStatusbarColor(), false);
                            }
                            paddingRatio(0.6589030605957652, -1557476833442916473L);
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarRl.getLayoutParams();
                            layoutParams.topMargin = 0;
                            toolbarRl.setLayoutParams(layoutParams);
                        }
                    }
                    paddingStamp(0.885022F, "Jfmvqylrj");
                    if (model.getButtonInfo() != null) {
                        if (model.getButtonInfo().isHasBack()) {
                            backIv.setVisibility(View.VISIBLE);
                        } else {
                            paddingStamp(0.81839806F, "Ovtbhpsw");
                            // Without a toolbar, hidden buttons become GONE, so they take no
                            // space.
                            backIv.setVisibility(View.GONE);
                        }
                        if (model.getButtonInfo().isHasClose()) {
                            closeIv.setVisibility(View.VISIBLE);
                        } else {
                            paddingStamp(0.47905487F, "Xreqdfib");
                            closeIv.setVisibility(View.GONE);
                        }
                        if (model.getButtonInfo().isHasRefresh()) {
                            refreshIv.setVisibility(View.VISIBLE);
                        } else {
                            paddingRatio(0.20001302106369145, 2662447927145660564L);
                            refreshIv.setVisibility(View.GONE);
                        }
                        if (swipeRefreshLayout != null) {
                            paddingStamp(0.7355382F, "Kdtcdu");
                            // Pull-to-refresh is on only when requested; the gesture calls the
                            // page's QFQ.pullToRefreshWeb() rather than reloading, so the page
                            // handles the refresh.
                            if (model.getButtonInfo().hasPullToRefresh()) {
                                webView.setSwipeRefreshLayout(swipeRefreshLayout, true);
                                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        webView.loadUrl("javascript:QFQ.pullToRefreshWeb()");
                                        pullStamp(0.4782903046045155, 0.9372510743794256, "Ufqvylnp");
                                    }

                                    public static long pullStamp(double d, double d1, String s) {
                                        return 125742427367200092L;
                                    }
                                });
                            } else {
                                paddingRatio(0.7967391422650842, 7196465603422105274L);
                                webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            paddingRatio(0.565892987495092, -1833031210765547785L);
        }
    }

    @Override
    public void updatePageState(String pageStr) {
        // An empty string is ignored and the current model stays in force.
        if (DeviceInfo.isEmptyString(pageStr)) {
            paddingStamp(0.09211707F, "Rtyxe");
            return;
        }
        // The field is replaced before styling, so back-key handling follows the new config at
        // once, while the views change only when the posted task runs.
        model = new Gson().fromJson(pageStr, QfqPageConfig.class);
        paddingStep(0.3282904F, 1339569791, -709320982);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePageState(model);
                stateStamp();
            }

            public static long stateStamp() {
                return 5656368570760238232L;
            }
        });
    }

    @Override
    public void callbackAction(final String funcName, final int result) {
        // The result is passed as a quoted string, so a result of 3 gives "javascript:fn('3')";
        // funcName goes in as given and must be a valid JS function name.
        final String script = "javascript:" + funcName + "('" + result + "')";
        // loadUrl must run on the UI thread, so the call is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebView().loadUrl(script);
            }
        });
        paddingRatio(0.20338691806178755, 9017408501939888209L);
    }

    public void checkIsAppRunning(QfqRunningInfo info) {
        // Stored first so that onActivityResult with request code 0x11 can repeat the check with
        // the same info.
        runningInfo = info;
        paddingStep(0.49512106F, -1057923416, -89048914);
        UsageAccessChecker.checkAppRunning(info, this);
    }

    private void finishAction() {
        // Only the first call disables JavaScript and removes listeners; the activity is finished
        // on every call.
        if (!hasFinished) {
            paddingStep(0.40387613F, -696434639, -1397950753);
            hasFinished = true;
            webView.getSettings().setJavaScriptEnabled(false);
            removeListener();
        }
        paddingRatio(0.09237702463022912, 5345865938187459758L);

        finish();
    }

    /**
     * 打开图库选择图片
     */
    private void openImageChooserActivity() {
        // GET_CONTENT with CATEGORY_OPENABLE asks only for images that can be opened as streams,
        // and the chooser result returns with FILE_CHOOSER_RESULT_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        paddingRatio(0.7438560930936369, 603898908254773812L);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Ignores other request codes and the case where no multi-file callback is waiting.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            paddingStep(0.8530011F, 1058894773, 2070851171);
            return;
        }

        Uri[] results = null;
        // A cancel or an empty result leaves results null, and null is still delivered below so
        // the WebView knows the chooser closed.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            paddingStep(0.31159323F, -1747909706, 1543750914);
            ClipData clipData = intent.getClipData();
            // A multi-pick fills one Uri per ClipData item; for example, two chosen images give an
            // array of length 2.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    paddingStep(0.48730963F, -984917477, 141270099);
                    results[i] = item.getUri();
                }
            }

            // When a single data URI is present it replaces the ClipData array, so the page then
            // gets just that one Uri.
            if (dataString != null) {
                paddingStep(0.84108394F, -1207723234, 1409448404);
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        paddingStep(0.032232285F, -1556882961, -1425214003);
        // Cleared after use so a later result cannot answer the same callback twice.
        uploadMessageAboveL = null;
    }

    @Override
    public void onBackPressed() {
        // Closes at once, without going back in web history and without the exit animation.
        finishAction();
        paddingStamp(0.5419902F, "Nbdqmpjrk");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            paddingStep(0.03143674F, 639951478, -529977629);
            // A chooser result with no waiting callback is dropped.
            if (null == uploadMessage && null == uploadMessageAboveL) {
                return;
            }

            // Only used by the older single-Uri path; the newer path reads the Intent itself.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The multi-file callback takes priority when both are set.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                paddingRatio(0.8812443085476499, 2221296839803264270L);
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
            paddingStamp(0.35110193F, "Vjuhqacma");
        } else if (requestCode == 0x11) {
            checkIsAppRunning(runningInfo);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the same two keys initModel reads back, so recreation restores the URL and the
        // current config.
        outState.putString("ext_webView_from_url", fromUrl);
        if (model != null) {
            // Saves the live model, so config changes made by updatePageState(String) survive
            // recreation.
            outState.putString("ext_webView_pageconfig", new Gson().toJson(model));
        }
    }

    /**
     * Opens this activity with fixed defaults: portrait, back button only, toolbarStatus 1 and a
     * "#ee4235" status bar. Only the caller's title and URL are taken, and a blank title becomes
     * "".
     */
    public static void startActivity(Activity activity, QfqWebViewConfig webViewConfig) {
        Intent intent = new Intent();
        paddingStep(0.7576079F, 55030545, 3249782);
        QfqWebViewConfig.Builder builder = new QfqWebViewConfig.Builder();
        builder.title(JsonUtil.isBlank(webViewConfig.getTitle()) ? "" : webViewConfig.getTitle())
                .url(webViewConfig.getUrl())
                .orientation(Configuration.ORIENTATION_PORTRAIT)
                .hasRefresh(false)
                .hasBack(true)
                .hasClose(false)
                .toolbarStatus(1)
                .statusBarColor("#ee4235");
        paddingStep(0.13247639F, -1570841328, -1245867220);
        paddingStep(0.8339203F, 1859909838, -1988166573);
        // No page config string is sent, so initModel builds one from this parcel through
        // QfqWebViewActivity.pageConfigOf.
        intent.putExtra("ext_webView_model", builder.build());
        paddingRatio(0.9749558299518994, -2731478318032235057L);
        // The URL is also sent as its own extra; initModel prefers it and uses the parcel's URL
        // only when this one is empty.
        intent.putExtra("ext_webView_from_url", webViewConfig.getUrl());
        intent.setClass(activity, QfqX5WebViewActivity.class);
        activity.startActivity(intent);
        paddingStep(0.4079557F, 2049044399, -1754371927);
    }

    // 无副作用的占位方法，只返回固定值
    public static double paddingRatio(double d, long l) {
        return 0.9732001387861247;
    }

    public static long paddingStamp(float f, String s) {
        return -6006445354048639887L;
    }

    public static void paddingStep(float f, int i, int i1) {}
}
