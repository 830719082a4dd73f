/*
 * Exposes methods to JavaScript in a web page: ad tasks, key/value data, reward videos, opening
 * URLs and apps, sharing, clipboard, and syncing coins and cash to the SDK user. It holds the
 * page's WebViewBridge only weakly. Each method that needs an Activity reaches it through
 * getActivity, which returns null once the bridge has been collected. WebView calls these methods
 * off the main thread, so showRewardVideo posts to the UI thread before loading an ad. Several
 * methods parse a jsonArg string whose actionId, taskId and code fields feed event reports.
 */
package app.web.jsbridge;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.JavascriptInterface;

import java.lang.ref.WeakReference;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import app.adsdk.main.tool.activity.QfqPageAdActivity;
import app.adsdk.main.tool.activity.QfqWebViewActivity;
import app.adsdk.main.tool.activity.QfqX5WebViewActivity;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;
import sdk.ads.client.tool.model.deliver.QfqRunningInfo;

import ads.video.rewarded.AdSelector;
import ads.video.rewarded.DeviceInfo;
import ads.video.rewarded.PopupNavigator;
import ads.video.rewarded.RequestSigner;
import ads.video.rewarded.ToastUtil;
import app.ad.core.EventCenter;
import app.wallpaper.WallpaperLauncher;
import app.webview.bridge.WebViewBridge;
import app.ads.core.AdSdkManager;
import adsdk.core.ad.api.AdHandle;
import adsdk.core.ad.api.AdManager;
import app.tracking.ActionNavigator;

/** The page's "QFQ2019" object: tasks, data, reward video, apps, sharing and coin sync. */
public class JsEventBridge {

    /**
     * Weak, so this bridge does not keep the page and its activity alive; bridge() reads it.
     */
    public WeakReference<WebViewBridge> listenerRef;

    /**
     * Only share writes these fields. shareChannel and shareToken both get the channel,
     * shareContent and sourceId the content, and shareTitle and callbackName the title.
     */
    public String shareChannel;
    public String shareContent;
    public String shareTitle;

    public String sourceId;
    public String shareToken;
    public String callbackName;

    public JsEventBridge(WebViewBridge listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @JavascriptInterface
    public void openOuterUrl(String url,String jsonArg){

        // The report goes out before the view intent, with returnValue -1, so the reported return
        // value is empty. A jsonArg that is not JSON only logs and skips the report.
        reportEvent(jsonArg,"openOuterUrl",url,-1);

        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction(Intent.ACTION_VIEW);
        // ACTION_VIEW lets the system pick the handler for the URL's scheme; if no app handles it,
        // startActivity throws ActivityNotFoundException.
        getActivity().startActivity(intent);
    }

    @JavascriptInterface
    public boolean hasInstall(String pkgName,String urlInfo){
        return PopupNavigator.isAppInstalled(getActivity(),pkgName,urlInfo);
    }

    @JavascriptInterface
    public String sign(String params) {
        return PopupNavigator.resolveUrl(params);
    }

    @JavascriptInterface
    public String getAppName() {
        PackageManager pm = null;
        try {
            pm = getActivity().getPackageManager();
            PackageInfo info = pm.getPackageInfo(getActivity().getPackageName(), 0);
            // The label is read through the resource id labelRes. A label given as plain text has
            // labelRes 0, so getString throws and the method returns null.
            return getActivity().getResources().getString(info.applicationInfo.labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @JavascriptInterface
    public void openInnerUrl(String url,String extra,String jsonArg){
        PopupNavigator.openWebView(getActivity(),url,extra,jsonArg);
    }

    @JavascriptInterface
    public void openPopAdWindow(String templateInfo) {
        PopupNavigator.showAdPopWindow(getActivity(),templateInfo);
    }

    @JavascriptInterface
    public String getToken() {
        return PopupNavigator.getUserToken();
    }

    @JavascriptInterface
    public String getMemberId() {
        return PopupNavigator.getModelId();
    }

    @JavascriptInterface
    public String readData(String key) {
        return DeviceInfo.getVipData(key);
    }

    @JavascriptInterface
    public void writeData(String key, String value) {
        DeviceInfo.putVipData(key, value);
    }

    @JavascriptInterface
    public void removeData(String key) {
        DeviceInfo.removeVipData(key);
    }

    @JavascriptInterface
    public int getVideoCountWithType(int type){
        return AdSelector.getVideoCount(type);
    }

    @JavascriptInterface
    public void showRewardVideo(final String codeId,final String jsonArg){
        // WebView invokes this method off the main thread, so the ad work is posted to the UI
        // thread; the parameters are final so the Runnable can capture them.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsEventBridge.this.showRewardAd(codeId, jsonArg);
            }
        });
    }

    public final void showRewardAd(String codeId,String jsonArg){

        String actionId = "";
        String taskId = "";
        // actionId and taskId stay empty strings when jsonArg is empty or malformed, and the ad
        // still loads with codeId alone.
        if (!DeviceInfo.isEmptyString(jsonArg)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonArg);
                actionId = jsonObject.optString("actionId");
                taskId = jsonObject.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The slot asks for a 1080x1920 view and carries the SDK user id along with the task
        // fields.
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(codeId)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getUserId())
                .actionId(actionId)
                .taskId(taskId)
                .build();
        // With ads switched off, the page gets the close callback at once, as if the video had
        // been watched, so its flow can continue.
        if (!DeviceInfo.isAdEnabled()) {
            WebViewBridge listener = bridge();
            if (listener != null) {
                listener.rewardVideoCloseCallback();
            }
        } else {
            AdHandle rewardVideoAd = AdManager.getInstance().createHandle(adSlot, getActivity());
            // A null handle returns without any callback, so the page is not told.
            if (rewardVideoAd == null) {
                return;
            }
            // Of all these events, only onRewardVerify reaches the page. Close, skip and both
            // error forms are ignored, so the page only ever hears of a video through reward
            // verification.
            rewardVideoAd.loadAd(new AdHandle.AdEventListener() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClose(String status) {

                }

                @Override
                public void onError(int code, String message) {

                }

                @Override
                public void onRewardVerify() {
                    // The bridge is read again here because the page may have gone away while the
                    // video played.
                    WebViewBridge listener = bridge();
                    if (listener != null) {
                        listener.rewardVideoCloseCallback();
                    }
                }

                @Override
                public void onError(int code, String message, String errChannel, String backupChannel) {

                }

                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onAdVideoBarClick() {

                }

                @Override
                public void onDownloadFinished() {

                }

                @Override
                public void onInstalled() {

                }
            });
        }
    }

    @JavascriptInterface
    public void openXqActivity(String appPage) {
        PopupNavigator.emptyOpenStub(getActivity(), appPage);
    }

    @JavascriptInterface
    public void popAdWindowFinish(String templateInfo) {
        PopupNavigator.dismissNotificationPopWindow(templateInfo);
    }

    @JavascriptInterface
    public void openPageAd(String dataInfo) {
        try {
            // dataInfo must be a JSON object. Its "code" field, empty if absent, is passed to the
            // page-ad activity as the "codeId" extra; bad JSON only logs.
            JSONObject jsonObject = new JSONObject(dataInfo);
            String codeId = jsonObject.optString("code");
            Intent intent = new Intent();
            intent.putExtra("codeId", codeId);
            intent.setClass(getActivity(), QfqPageAdActivity.class);
            getActivity().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openDyActivity(String dyAppStyle) {
        PopupNavigator.emptyCloseStub(getActivity(), dyAppStyle);
    }

    @JavascriptInterface
    public void share(String channel, String imgLink, String title, String content) {

        // Each chained assignment stores one argument in two fields.
        shareChannel = shareToken = channel;
        shareContent = sourceId = content;
        shareTitle = callbackName = title;

        String contentLink = "https://app.example/share/qrcode/" + AdSdkManager.getInstance().getUserId();

        // Only the "wechat" and "moment" channels act. Each loads the share class by name and
        // calls shareWeixin with the image link, passing 100 for "wechat" and 200 for "moment".
        // Any other channel only updates the fields.
        if ("wechat".equals(shareChannel)) {

            try {
                Class shareClass = Class.forName("vip.qfq.component.wx.QfqShareWx");
                Constructor[] declaredConstructors = shareClass.getDeclaredConstructors();
                // Constructors are made accessible so a private one can be called. The loop then
                // creates a new instance and calls shareWeixin once for each accessible
                // constructor.
                AccessibleObject.setAccessible(declaredConstructors, true);
                for (Constructor c : declaredConstructors) {
                    if (c.isAccessible()) {
                        Object o = c.newInstance();
                        Method shareWeixin = shareClass.getDeclaredMethod("shareWeixin", Context.class, int.class, String.class);
                        shareWeixin.invoke(o, getActivity(), 100, imgLink);
                    }
                }
            } catch (Exception e) {

            }

        } else if ("moment".equals(shareChannel)) {

            try {
                Class shareClass = Class.forName("vip.qfq.component.wx.QfqShareWx");
                Constructor[] declaredConstructors = shareClass.getDeclaredConstructors();
                AccessibleObject.setAccessible(declaredConstructors, true);
                for (Constructor c : declaredConstructors) {
                    if (c.isAccessible()) {
                        Object o = c.newInstance();
                        Method shareWeixin = shareClass.getDeclaredMethod("shareWeixin", Context.class, int.class, String.class);
                        shareWeixin.invoke(o, getActivity(), 200, imgLink);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @JavascriptInterface
    public void gameAdWindowFinish(String data) {
        // The event name is "notification_popwindow_finish" plus RequestSigner.md5Hex of data, so
        // a listener must register under the same hash of the same string.
        EventCenter.getInstance().dispatch("notification_popwindow_finish" + RequestSigner.md5Hex(data), "close");
    }

    @JavascriptInterface
    public void openApp(String packageName,String jsonArg) {

        reportEvent(jsonArg,"openApp",packageName,-1);

        if (packageName.contains("://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            getActivity().startActivity(intent);
        } else {
            PackageManager packageManager = getActivity().getPackageManager();
            Intent intentJump = packageManager.getLaunchIntentForPackage(packageName);
            // A package that is not installed, or that has no launchable activity, gives a null
            // intent and nothing starts.
            if (intentJump != null) {
                intentJump.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intentJump);
            }
        }
    }

    @JavascriptInterface
    public void openX5InnerUrl(String url,String extra,String jsonArg){
        PopupNavigator.openX5WebView(getActivity(),url,extra,jsonArg);
    }

    @JavascriptInterface
    public void copyText(String msg) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        // From HONEYCOMB on, the text goes in as a plain-text ClipData; older versions use the
        // legacy setText call.
        if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null, msg);
            clipboard.setPrimaryClip(clipData);
        } else {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(msg);
        }

        // The confirmation toast shows in either branch.
        ToastUtil.showToast(getActivity(), "复制成功，快去分享吧");
    }

    @JavascriptInterface
    public void launchPluginType(String jsonObj) {
        PopupNavigator.handleJsonAction(getActivity(), jsonObj);
    }

    @JavascriptInterface
    public void checkIfAppHasRunning(String pkgName, String opt, int timestamp, String callback) {

        QfqRunningInfo qfqRunningInfo = new QfqRunningInfo();
        qfqRunningInfo.pkgName = pkgName;
        qfqRunningInfo.timestamp = timestamp;
        qfqRunningInfo.opt = opt;
        qfqRunningInfo.callback = callback;

        // The running check is handed on only when the host activity is a QfqWebViewActivity; for
        // any other activity nothing further happens.
        if (getActivity() instanceof QfqWebViewActivity){
            ((QfqWebViewActivity)getActivity()).checkIsAppRunning(qfqRunningInfo);
        } else if (getActivity() instanceof QfqX5WebViewActivity){

        }
    }

    @JavascriptInterface
    public void downloadApp(String url,String filePath,String title,String fileName){
        PopupNavigator.downloadApp(getActivity(),url,filePath,title,fileName);
    }

    @JavascriptInterface
    public void exit() {
        // Does nothing once the bridge or its activity is gone.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @JavascriptInterface
    public void synchronizeCoin(int coin) {
        // The coin and cash sync methods write only when the user and its ext both exist;
        // otherwise the value is dropped without notice.
        if (AdSdkManager.getInstance().getUser() != null && AdSdkManager.getInstance().getUser().getExt() != null) {
            AdSdkManager.getInstance().getUser().getExt().setCoin(coin);
        }
    }

    @JavascriptInterface
    public void synchronizeCash(double cash) {
        if (AdSdkManager.getInstance().getUser() != null && AdSdkManager.getInstance().getUser().getExt() != null) {
            AdSdkManager.getInstance().getUser().getExt().setBonusCash(cash);
        }
    }

    @JavascriptInterface
    public void openWechatMicrApp(String appId, String path) {
        ActionNavigator.launchMiniProgram(appId, path);
    }

    @JavascriptInterface
    public void openWallpaperSetting() {
        WallpaperLauncher.getInstance().openWallpaperPicker(getActivity(), 1);
    }

    @JavascriptInterface
    public boolean hasCheckAppStatePermission() {
        // Reports whether the usage-stats app op is allowed for this app. No activity gives false,
        // and NameNotFoundException for the app's own package gives true.
        Context context = getActivity();
        if (context == null) return false;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    applicationInfo.uid, applicationInfo.packageName);
            // Only MODE_ALLOWED counts, so MODE_DEFAULT, which defers to the permission check,
            // yields false.
            return (mode == AppOpsManager.MODE_ALLOWED);
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /** The page's bridge, or null once the page is gone. */
    private WebViewBridge bridge() {
        return listenerRef != null ? listenerRef.get() : null;
    }

    public final Activity getActivity() {
        WebViewBridge listener = bridge();
        if (listener != null) {
            return listener.getWebViewModuleActivity();
        }
        return null;
    }

    public void reportEvent(String actionId,String methodName,String paramValue,int returnValue){
        try {
            JSONObject jsonObject = new JSONObject(actionId);
            // The parameter named actionId holds the whole jsonArg JSON text. optString yields ""
            // for a missing key, so absent fields report empty. returnValue maps negative to
            // empty, positive to "1" and zero to "0"; both callers here pass -1.
            QfqEventReporter.create()
                    .actionId(jsonObject.optString("actionId") == null ? "" : jsonObject.optString("actionId"))
                    .taskId(jsonObject.optString("taskId") == null ? "" : jsonObject.optString("taskId"))
                    .code(jsonObject.optString("code") == null ? "" : jsonObject.optString("code"))
                    .className("QFQ2019")
                    .methodName(methodName)
                    .paramValue(paramValue)
                    .returnValue(returnValue < 0 ? "" : returnValue > 0 ? "1" : "0").report();
        } catch (JSONException e) {
            // Malformed JSON is logged and the report skipped; the second catch covers failures
            // inside the reporter chain.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
