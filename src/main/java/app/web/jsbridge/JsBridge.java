/*
 * Exposes native operations to a page's JavaScript through @JavascriptInterface methods: reading
 * turn counters and config, opening popups and web pages, showing toasts and loading tips,
 * tracking analytics events, installing an APK with progress pushed back into the page, and
 * loading interstitial, draw and full-screen video ads. The host page is held through a
 * WeakReference to a WebViewBridge, and an optional fragment through a second one, so the bridge
 * keeps neither alive; bridge() and getActivity() resolve them on each call. WebView calls these
 * methods off the UI thread, so work that touches views or starts ads is reposted with
 * runOnUiThread or View.post. Ad outcomes return to the page through the bridge's onVideoAdClose
 * and onVideoAdError callbacks.
 */
package app.web.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import app.adsdk.main.tool.activity.QfqWebViewActivity;
import app.reward.sdk.tool.activity.dialog.QfqCsjAdDialogActivity;
import ran9.qehd7.wadgunho.tool.activity.pop.QfqPopActivity;
import ran9.qehd7.wadgunho.tool.inner.fragment.QfqWebViewFragment;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;
import sdk.ads.client.tool.model.deliver.QfqPopWindowModel;

import adsdk.core.ad.api.AdCallbacks;
import adsdk.core.ad.api.AdHandle;
import adsdk.core.ad.api.AdListeners;
import adsdk.core.ad.api.AdManager;
import app.callback.ProgressListener;
import app.cutout.DisplayCutoutHelper;
import app.ads.core.AdSdkManager;
import app.tracking.ActionNavigator;
import app.tracking.SensorsTracker;
import app.ui.widget.loading.BaseLoadingView;
import app.ui.widget.loading.ProgressLoadingView;
import app.ui.widget.loading.TipLoadingView;
import ads.video.rewarded.DeviceInfo;
import ads.video.rewarded.PopupNavigator;
import ads.video.rewarded.ToastUtil;
import app.webview.bridge.WebViewBridge;

public class JsBridge {
    /**
     * Set in the constructor; its referent can be cleared once the page is collected, which
     * bridge() checks before use.
     */
    public WeakReference<WebViewBridge> activityRef;
    /**
     * Null until setFragment is called; stopPullToRefresh is the only method here that reads it.
     */
    public WeakReference<QfqWebViewFragment> fragmentRef;

    public JsBridge(WebViewBridge activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void setFragment(QfqWebViewFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Returns ActionNavigator's turn value directly; no page state is involved.
     */
    @JavascriptInterface
    public int getTurn(){
        return ActionNavigator.getTurn();
    }

    @JavascriptInterface
    public int getAdTurn(){
        return ActionNavigator.getAdTurn();
    }

    @JavascriptInterface
    public String getDistinctId(){
        return SensorsDataAPI.sharedInstance().getDistinctId();
    }

    /**
     * Parses jsonStr and reports one event carrying its actionId, taskId and code, with methodName
     * taken from the className argument and a fixed class name. optString yields an empty string
     * for a missing key. Any parse or reporting failure is printed and swallowed, so the caller
     * carries on.
     */
    public void reportInvocation(String jsonStr, String className, String paramValue, int returnValue) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // returnValue is mapped by sign: negative gives "", positive gives "1", zero gives
            // "0"; reinstallApk passes -1, so its report carries an empty return value.
            QfqEventReporter.create()
                    .actionId(jsonObject.optString("actionId") == null ? "" : jsonObject.optString("actionId"))
                    .taskId(jsonObject.optString("taskId") == null ? "" : jsonObject.optString("taskId"))
                    .code(jsonObject.optString("code") == null ? "" : jsonObject.optString("code"))
                    .className("QFQ2019")
                    .methodName(className)
                    .paramValue(paramValue)
                    .returnValue(returnValue<0?"":(returnValue>0?"1":"0"))
                    .report();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the page bridge cast to QfqWebViewFragment when the bridge object is such a
     * fragment, otherwise null; it reads activityRef, not fragmentRef.
     */
    public final QfqWebViewFragment getWebFragment() {
        if (activityRef != null && activityRef.get() instanceof QfqWebViewFragment) {
            return (QfqWebViewFragment) activityRef.get();
        }
        return null;
    }

    /** The page's bridge, or null once the page is gone. */
    private WebViewBridge bridge() {
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * Asks the live bridge for its activity and returns null once the bridge has been collected.
     */
    public final Activity getActivity() {
        WebViewBridge listener = bridge();
        if (listener != null) {
            return listener.getWebViewModuleActivity();
        }

        return null;
    }

    /**
     * On a window with a display cutout it returns the cutout's top safe inset, otherwise the
     * plain status bar height, so the page gets one value to pad its header by in either case.
     */
    @JavascriptInterface
    public int getStatusBarHeight() {
        boolean hasCutout = DisplayCutoutHelper.getInstance().hasCutout(getActivity().getWindow());
        if (hasCutout) {
            return DisplayCutoutHelper.getInstance().getSafeInsetTop(getActivity().getWindow());
        }
        return DisplayCutoutHelper.getInstance().getStatusBarHeight(getActivity().getWindow());
    }

    /**
     * Hands the popup type, code and actionId to PopupNavigator with the current activity as host.
     */
    @JavascriptInterface
    public void openDialogWithType(int dialogType, String dialogCode, String actionId) {
        PopupNavigator.openPopWindow(dialogType, dialogCode, getActivity(), actionId);
    }

    /**
     * Tells PopupNavigator that the popup for actionId has finished.
     */
    @JavascriptInterface
    public void closeDialog(String actionId) {
        PopupNavigator.onPopWindowFinished(actionId);
    }

    @JavascriptInterface
    public boolean isAdPopConfirm() {
        return PopupNavigator.isAdPopConfirmed();
    }

    /**
     * Static, so it uses no page state; the config string comes straight from ActionNavigator.
     */
    @JavascriptInterface
    public static String getConfig() {
        return ActionNavigator.getConfig();
    }

    /**
     * Reads actionId, taskId and launchActivity from jsonStr, and launchActivity picks the path.
     * When true it starts QfqCsjAdDialogActivity with type, code, actionId and taskId as extras;
     * when false it builds an interstitial slot from id and type on the UI thread and shows it
     * directly. For example {"launchActivity":true} opens the activity, while {"taskId":"7"} shows
     * the ad in place.
     */
    @JavascriptInterface
    public void openInteractionDialog(String id, final int type, String jsonStr) {
        boolean autoDissmiss = true;
        String actionId = "";
        String taskId = "";
        if (!DeviceInfo.isEmptyString(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                actionId = json.optString("actionId");
                taskId = json.optString("taskId");

                // optBoolean returns false for an absent key, so a parsed object without
                // launchActivity takes the direct-ad path, while an empty or unparsable jsonStr
                // keeps the default true and opens the activity.
                autoDissmiss = json.optBoolean("launchActivity");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (autoDissmiss) {
            Intent intent = new Intent();
            intent.putExtra("type", type);
            intent.putExtra("code", id);
            intent.putExtra("actionId", actionId);
            intent.putExtra("taskId", taskId);
            intent.setClass(getActivity(), QfqCsjAdDialogActivity.class);
            getActivity().startActivity(intent);


        } else {
            //不需要弹窗直接返回的插屏广告
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    QfqAdSlot adSlot = new QfqAdSlot.Builder()
                            .adCode(id)
                            .interactionType(type)
                            .build();
                    // When createInteraction gives null nothing is shown and the page receives no
                    // callback.
                    AdListeners adListener = AdManager.getInstance().createInteraction(adSlot, getActivity());
                    if (adListener == null) {
                        return;
                    }
                    // All four callbacks are empty, so show, click, dismiss and error are not
                    // forwarded to the page.
                    adListener.showAd(null, new AdListeners.AdInteractionListener() {
                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onError(int errorCode, String message) {

                        }
                    });
                }
            });
        }

    }

    /**
     * With ads disabled the page is told at once that the video closed, with a null response, so
     * it can continue without waiting; otherwise the request goes to dispatchAdRequest.
     */
    @JavascriptInterface
    public void showVideoAdWithType(int type, String code, String actionId) {
        if (!DeviceInfo.isAdEnabled()) {
            if (activityRef != null) {
                activityRef.get().onVideoAdClose(null);
            }
        } else {
            dispatchAdRequest(type, code, actionId);
        }
    }

    /**
     * Switches to the UI thread and routes by type: 4 loads a draw video, 5 a full-screen reward
     * video, and any other type is dropped with no callback. Nothing happens when the activity is
     * gone.
     */
    public final void dispatchAdRequest(final int type, final String code, final String actionId) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (type == 4) {
                        requestDrawVideo(code, actionId);
                    } else if (type == 5) {
                        requestRewardVideo(code, actionId);
                    }
                }
            });
        }
    }

    /**
     * Same as the three-argument overload with a null third value; JavaScript picks the overload
     * by argument count.
     */
    @JavascriptInterface
    public void openWebModuleWithType(int type, String jsonStr) {
        PopupNavigator.openWebPage(type, jsonStr, null, getActivity());
    }

    @JavascriptInterface
    public void openWebModuleWithType(int type, String jsonStr, String x) {
        PopupNavigator.openWebPage(type, jsonStr, x, getActivity());
    }

    /**
     * Forwards the page's ready signal to the bridge.
     */
    @JavascriptInterface
    public void onQfqReady() {
        if (activityRef != null) {
            activityRef.get().onQfqReady();
        }
    }

    /**
     * Passes the page's config JSON to the bridge's updatePageState as an unparsed string.
     */
    @JavascriptInterface
    public void setupWebPageConfig(String jsonStr) {
        if (activityRef != null) {
            activityRef.get().updatePageState(jsonStr);
        }
    }

    /**
     * When refreshKB is true nothing happens. Otherwise it reloads the WebView of a
     * QfqWebViewActivity host and also of the fragment found by getWebFragment; both branches can
     * run. Each reload is posted to that WebView's own queue so it runs on the UI thread.
     */
    @JavascriptInterface
    public void pullToRefreshNative(boolean refreshKB) {
        if (refreshKB) {
            return;
        }

        if (getActivity() != null) {
            if (getActivity() instanceof QfqWebViewActivity) {
                final QfqWebViewActivity activity = (QfqWebViewActivity) getActivity();
                if (activity.getWebView() != null) {
                    activity.getWebView().post(new Runnable() {
                        @Override
                        public void run() {
                            activity.getWebView().reload();
                        }
                    });
                }
            }
        }

        if (getWebFragment() != null) {
            if (getWebFragment().getWebView() != null) {
                getWebFragment().getWebView().post(new Runnable() {
                    @Override
                    public void run() {
                        getWebFragment().getWebView().reload();
                    }
                });
            }
        }


    }

    /**
     * Clears the refreshing indicator on the activity's swipe layout and on the fragment's, each
     * on the UI thread; either layout may be absent, which the inner null checks allow for.
     */
    @JavascriptInterface
    public void stopPullToRefresh() {
        if (getActivity() instanceof QfqWebViewActivity) {
            final QfqWebViewActivity activity = (QfqWebViewActivity) getActivity();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity.getSwipeRefreshLayout() != null) {
                        activity.getSwipeRefreshLayout().setRefreshing(false);
                    }
                }
            });
        }

        // fragmentRef.get() is read again inside the Runnable, so the fragment is looked up when
        // the task runs rather than captured now.
        if (fragmentRef != null && fragmentRef.get() != null && fragmentRef.get() instanceof QfqWebViewFragment) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (fragmentRef.get().getSwipeRefreshLayout() != null) {
                        fragmentRef.get().getSwipeRefreshLayout().setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * Forwards the video type and actionId to the bridge, which decides how to show it.
     */
    @JavascriptInterface
    public void pullVideoWithDialog(int type, String actionId) {
        if (activityRef != null) {
            activityRef.get().pullVideoWithDialog(type, actionId);
        }
    }

    @JavascriptInterface
    public int getExAdTurn() {
        return ActionNavigator.getExAdTurn();
    }

    /**
     * Shows a loading tip with the title over the current activity; hideLoading removes it from
     * the same activity.
     */
    @JavascriptInterface
    public void showLoading(String title, String message) {
        TipLoadingView.getInstance().showTip(getActivity(), title);
    }

    @JavascriptInterface
    public void hideLoading() {
        TipLoadingView.getInstance().dismissFromActivity(getActivity());
    }

    /**
     * Sends the event only when an ad config exists and its turn is above zero; with turn 0 the
     * event is dropped. A malformed jsonStr is ignored silently.
     */
    @JavascriptInterface
    public void track(String event, String jsonStr) {
        try {
            if (AdSdkManager.getInstance().getAdConfigModel() != null) {
                if (AdSdkManager.getInstance().getAdConfigModel().getTurn() > 0) {
                    SensorsTracker.trackVisitEvent(event, new JSONObject(jsonStr));
                }
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Unlike track, it does not check the ad config turn; it hands the event to trackEventOrQueue
     * with true, and any exception, including one from a bad jsonStr, is swallowed.
     */
    @JavascriptInterface
    public void trackStrict(String event, String jsonStr) {
        try {
            SensorsTracker.trackEventOrQueue(event, new JSONObject(jsonStr), true);
        } catch (Exception e) {

        }
    }

    /**
     * Reports the call with -1, then installs from url, hosted by the activity when it is a
     * QfqWebViewActivity and otherwise by the fragment's activity. Progress goes back by loading a
     * javascript: URL into the matching WebView; responseEvent "onP" with progress 40 gives
     * javascript:QFQ:onP('40').
     */
    @JavascriptInterface
    public void reinstallApk(String url, final String responseEvent, String jsonStr) {
        reportInvocation(jsonStr, "reinstallApk", url, -1);
        // Captured once, so every progress update goes to the same kind of host chosen when the
        // install started.
        final boolean isActivity = getActivity() instanceof QfqWebViewActivity;
        DeviceInfo.installApk(isActivity
                ? getActivity()
                : getWebFragment().getActivity(), url, new ProgressListener() {
            @Override
            public void onProgress(int progress) {
                if (isActivity) {
                    ((QfqWebViewActivity) getActivity())
                            .getWebView()
                            .loadUrl("javascript:QFQ:" + responseEvent + "('" + progress + "')");
                } else {
                    getWebFragment()
                            .getWebView()
                            .loadUrl("javascript:QFQ:" + responseEvent + "('" + progress + "')");
                }
            }
        });
    }

    /**
     * Type 1 shows a plain toast of message; types 2 and 3 attach a ProgressLoadingView to the
     * content view and show it with the type, ignoring message; other types do nothing. message +
     * "" turns a null message into the text "null".
     */
    @JavascriptInterface
    public void showToastWithType(int type, String message) {
        switch (type) {
            case 1:
                ToastUtil.showToast(getActivity(), message + "");
                break;
            case 2:
            case 3:
                // android.R.id.content is the window's content frame; without it the method
                // returns without showing anything.
                ViewGroup containerView = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
                if (containerView == null) {
                    return;
                }
                BaseLoadingView loading = new ProgressLoadingView();
                loading.attach(containerView);
                loading.show(type);
                break;
        }
    }

    /**
     * Parses the actionId argument, not data, as JSON into a QfqPopWindowModel, sets its fromUrl
     * to data, and starts QfqPopActivity with the model under "ext_popwindow_model". Any failure,
     * including bad JSON, abandons the popup silently.
     */
    @JavascriptInterface
    public void openExpPopDialog(String data, String actionId) {
        try {
            JSONObject json = new JSONObject(actionId);
            QfqPopWindowModel expModel = new QfqPopWindowModel();
            expModel.jsonToObject(json);
            expModel.fromUrl = data;
            Intent intent = new Intent();
            intent.putExtra("ext_popwindow_model", expModel);
            intent.setClass(getActivity(), QfqPopActivity.class);
            getActivity().startActivity(intent);
        } catch (Exception e) {

        }

    }

    /**
     * Fallback used by requestDrawVideo's error callback: it builds a handle from the original
     * slot plus the ad code and action id that the failed ad supplied. A null handle reports an
     * error to the page at once. Since its own error callback reports rather than retrying, a
     * failed fallback ends the chain.
     */
    public final void requestVideoAd(final QfqAdSlot slot, final String adCode, final String actionId) {
        AdHandle adHandle = AdManager.getInstance().createHandleWithParams(slot, adCode, actionId, getActivity());
        if (adHandle == null) {
            if (activityRef != null) {
                activityRef.get().onVideoAdError();
            }
            return;
        }
        adHandle.loadAd(new AdHandle.AdEventListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose(String response) {
                // bridge() is read at callback time because the page may be gone by the time the
                // ad closes.
                WebViewBridge listener = bridge();
                if (listener != null) {
                    listener.onVideoAdClose(response);
                }
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onError(int errorCode, String message) {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onError(int errorCode, String message, String response, String action) {
                WebViewBridge listener = bridge();
                if (listener != null) {
                    listener.onVideoAdError();
                }
            }

            @Override
            public void onRewardVerify() {
            }

            @Override
            public void onDownloadFinished() {
            }

            @Override
            public void onInstalled() {
            }
        });
    }

    /**
     * actionId is a JSON string whose actionId and taskId fields go into the slot, along with a
     * 1080x1920 accepted size and the SDK user id; an empty or unparsable string leaves both
     * empty. A null handle reports an error to the page.
     */
    public final void requestDrawVideo(final String code, final String actionId) {
        String id = "";
        String taskId = "";
        if (!DeviceInfo.isEmptyString(actionId)) {
            try {
                JSONObject json = new JSONObject(actionId);
                id = json.optString("actionId");
                taskId = json.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        final QfqAdSlot slot = new QfqAdSlot.Builder()
                .adCode(code)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getUserId())
                .actionId(id)
                .taskId(taskId)
                .build();
        AdHandle adHandle = AdManager.getInstance().createHandle(slot, getActivity());
        if (adHandle == null) {
            if (activityRef != null) {
                activityRef.get().onVideoAdError();
            }
            return;
        }
        adHandle.loadAd(new AdHandle.AdEventListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose(String response) {
                WebViewBridge listener = bridge();
                if (listener != null) {
                    listener.onVideoAdClose(response);
                }
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onError(int errorCode, String message) {
            }

            @Override
            public void onSkippedVideo() {
            }

            // The page is not told of this error; the load is retried once through requestVideoAd
            // with the same slot, response as ad code and action as action id, and only a failure
            // there reaches onVideoAdError.
            @Override
            public void onError(int errorCode, String message, String response, String action) {
                // 失败时按回调给出的参数重新请求视频广告
                requestVideoAd(slot, response, action);
            }

            @Override
            public void onRewardVerify() {
            }

            @Override
            public void onDownloadFinished() {
            }

            @Override
            public void onInstalled() {
            }
        });
    }

    /**
     * Builds the same slot as requestDrawVideo but loads it through createFullScreen; here an
     * error goes straight to the page with no fallback request.
     */
    public final void requestRewardVideo(String code, String actionId) {
        String id = "";
        String taskId = "";
        if (!DeviceInfo.isEmptyString(actionId)) {
            try {
                JSONObject json = new JSONObject(actionId);
                id = json.optString("actionId");
                taskId = json.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        QfqAdSlot slot = new QfqAdSlot.Builder()
                .adCode(code)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getUserId())
                .actionId(id)
                .taskId(taskId)
                .build();
        AdCallbacks adListener = AdManager.getInstance().createFullScreen(slot, getActivity());
        if (adListener == null) {
            if (activityRef != null) {
                activityRef.get().onVideoAdError();
            }
            return;
        }
        adListener.loadAd(new AdCallbacks.FullVideoAdListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose(String response) {
                WebViewBridge listener = bridge();
                if (listener != null) {
                    listener.onVideoAdClose(response);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                WebViewBridge listener = bridge();
                if (listener != null) {
                    listener.onVideoAdError();
                }
            }

            @Override
            public void onSkippedVideo() {

            }
        });
    }

}
