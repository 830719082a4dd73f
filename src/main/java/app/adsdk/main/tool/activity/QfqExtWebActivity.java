/*
 * Shows a web page inside a WebView screen with a toolbar of back, close and refresh buttons, a
 * progress bar and an error view. onCreate reads a JSON page configuration and a start URL from
 * the saved state or the launching intent. initLayout binds and wires the views, updatePageState
 * applies the configuration, and then the URL is loaded. The WebViewClient keeps the progress bar
 * and error view in step with page loads, remembers the last Referer header seen on a request, and
 * sends non-http links to other apps.
 */
package app.adsdk.main.tool.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import ran9.qehd7.wadgunho.R;
import app.reward.sdk.tool.activity.base.QfqBaseActivity;
import com.client.app.tool.model.QfqPageConfig;
import mobile.reward.app.tool.view.QfqBaseWebView;

import ads.video.rewarded.StatusBarUtil;
import ads.video.rewarded.DeviceInfo;

public class QfqExtWebActivity extends QfqBaseActivity {
    private Context context = this;
    private QfqBaseWebView tbsWb;
    private ImageView backIv,closeIv,refreshIv;
    private TextView titleTv;
    private RelativeLayout toolbarRl;
    /**
     * Last Referer header seen by shouldInterceptRequest; once set, it is sent on in-page http
     * navigations.
     */
    private String mReffer;
    private ProgressBar tbsPgrs;
    /**
     * Parsed page configuration; stays null when no configuration string was passed, and then the
     * layout defaults are kept.
     */
    private QfqPageConfig model;
    private String fromUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEnterAnim();
        setContentView(R.layout.qfq_activity_ext_web);
        // Default status bar colour, set before the configuration is read so updatePageState can
        // replace it.
        StatusBarUtil.setTranslucentStatusBar(QfqExtWebActivity.this, getResources().getColor(R.color.qfq_colorSdkBg), 0);
        initLayout();

        String pageConfig = null;
        // Saved state is used instead of the intent only when it holds the from-URL key; the
        // configuration is then read from that same bundle, so both values come from one source.
        if (savedInstanceState != null && savedInstanceState.containsKey("ext_webView_from_url")) {
            pageConfig = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            pageConfig = getIntent().getStringExtra("ext_webView_pageconfig");
            fromUrl = getIntent().getStringExtra("ext_webView_from_url");
        }
        // An empty or missing configuration leaves model null, and updatePageState then returns at
        // once.
        if (!DeviceInfo.isEmptyString(pageConfig)){
            model = new Gson().fromJson(pageConfig, QfqPageConfig.class);
        }

        // Must follow initLayout, since updatePageState writes to the toolbar, title and button
        // views found there.
        updatePageState(model);
        tbsWb.loadUrl(fromUrl);
    }

    private View.OnClickListener rightBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spins the tapped refresh icon once while the page reloads.
                Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate);
                v.startAnimation(operatingAnim);
                tbsWb.reload();

            }
        };
    }

    private View.OnClickListener backBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks back through the WebView history first; only when no history is left does
                // the back button close the screen.
                if (tbsWb.canGoBack()) {
                    tbsWb.goBack();
                } else {
                    finish();
                    initExitAnim();
                }

            }
        };
    }

    private View.OnClickListener closeBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
    }

    private void initEnterAnim() {
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }

    private View.OnClickListener netErrorReloadAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tbsWb.reload();
            }
        };
    }

    private void initLayout(){
        tbsWb = findViewById(R.id.tbsWebview);
        backIv = findViewById(R.id.back_iv);
        closeIv = findViewById(R.id.close_iv);
        titleTv = findViewById(R.id.title_tv);
        tbsPgrs = findViewById(R.id.tbsProgress);
        refreshIv = findViewById(R.id.refresh_iv);
        toolbarRl = findViewById(R.id.toolbar_rl);

        // Attaches the layout's error view to the WebView so showError can display it; its reload
        // button retries the current page.
        tbsWb.errorView = findViewById(R.id.netErrorView);
        tbsWb.errorView.reloadButton.setOnClickListener(netErrorReloadAction());

        refreshIv.setOnClickListener(rightBtnAction());
        backIv.setOnClickListener(backBtnAction());
        closeIv.setOnClickListener(closeBtnAction());

        tbsWb.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                tbsPgrs.setVisibility(View.GONE);
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Each new load shows the progress bar again and hides any error view left over
                // from a failed load.
                tbsPgrs.setVisibility(View.VISIBLE);
                tbsWb.errorView.setVisibility(View.GONE);
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // On API 23 and later only main-frame failures show the error view, so a failed
                // image or script does not cover the page. The super call forwards main-frame
                // errors to the older overload below, whose version check skips them, so showError
                // runs once per failure.
                if (Build.VERSION.SDK_INT >= 23 && request.isForMainFrame()){
                    tbsWb.showError(context, error.getErrorCode());
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // Only acts before API 23, where this is the only error callback.
                if (Build.VERSION.SDK_INT < 23) {
                    tbsWb.showError(context, i);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                // Always returns true, so the WebView never follows a link on its own. http(s)
                // URLs are loaded again here with the remembered Referer when one exists, and with
                // an empty header map otherwise.
                if (url.startsWith("http") || url.startsWith("https")) {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    //如果之前有了
                    if (!TextUtils.isEmpty(mReffer)) {
                        extraHeaders.put("referer", mReffer);
                        webView.loadUrl(url, extraHeaders);
                    } else {
                        webView.loadUrl(url, extraHeaders);
                    }

                } else {
                    //不是http连接的url
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Other schemes open in an external activity only when one can handle them;
                    // otherwise the tap is dropped.
                    if (intent.resolveActivity(getPackageManager()) != null){
                        // NEW_TASK is set so the target activity starts in its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The header lookup is case-sensitive: only a key spelled exactly "Referer"
                // updates mReffer.
                Map<String, String> mapHeader = request.getRequestHeaders();
                if (mapHeader.containsKey("Referer")) {
                    mReffer = mapHeader.get("Referer");
                }
                // Delegates to the String overload, which by WebViewClient's default returns null,
                // so the WebView loads the resource itself.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }
        });

        tbsWb.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Progress runs from 0 to 100 into the bar; onPageFinished hides it.
                tbsPgrs.setProgress(i);
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // Once the page reports a title, it replaces any title set from the configuration.
                titleTv.setText(s);
            }
        });
    }

    /**
     * Applies colours, title and button visibility from the configuration; any section the
     * configuration leaves null keeps the layout defaults.
     */
    public void updatePageState(QfqPageConfig model) {
        if (model == null) {
            return;
        }
        try {
            if (model.getStatusbar() != null) {
                if (!DeviceInfo.isEmptyString(model.getStatusbar().getStatusbarColor())) {
                    // parseColor throws IllegalArgumentException for a string such as "notacolor";
                    // here that reaches the outer catch, which skips the toolbar and button
                    // settings below.
                    StatusBarUtil.setTranslucentStatusBar(QfqExtWebActivity.this, Color.parseColor(model.getStatusbar().getStatusbarColor()), 0);
                }
            }

            if (model.getToolbar() != null) {
                // An empty toolbar colour falls back to the SDK background colour, and an
                // unparsable one is caught locally, so the title and buttons are still applied.
                if (DeviceInfo.isEmptyString(model.getToolbar().getToolbarBgColor())){
                    toolbarRl.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                }else{
                    try {
                        toolbarRl.setBackgroundColor(Color.parseColor(model.getToolbar().getToolbarBgColor()));
                    } catch (IllegalArgumentException e) {
                        toolbarRl.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                    }
                }

                // The title view is shown only when a title is given.
                if (!DeviceInfo.isEmptyString(model.getToolbar().getTitle())) {
                    titleTv.setText(model.getToolbar().getTitle());
                    titleTv.setVisibility(View.VISIBLE);
                }
            }
            if (model.getButtonInfo() != null) {
                if (model.getButtonInfo().isHasBack()) {
                    backIv.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so the toolbar layout
                    // does not shift.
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
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
