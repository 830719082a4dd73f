package vip.qqf.common_library.web;

import ran7.bt7.ehstxckxy.web.QfqCommonWebActivity;

import app.common.feature.web.WithdrawJsBridge;

/**
 * The app's own web page (chips draw, pages that web pages open): QfqCommonWebActivity whose
 * "DRQFQ" object is WithdrawJsBridge, so the page can also open settings, the wallet, withdraw
 * tips and the chips draw, and start a withdraw. Extras: ext_webView_from_url,
 * ext_webView_pageconfig.
 */
public class MyCommonWebActivity extends QfqCommonWebActivity {

    @Override
    public void initJsEvent() {
        super.initJsEvent();
        getWebView().addJavascriptInterface(new WithdrawJsBridge(this), "DRQFQ");
    }
}
