package ads.video.rewarded;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.adsdk.main.tool.activity.QfqExtWebActivity;
import app.adsdk.main.tool.activity.QfqTestActivity;
import app.adsdk.main.tool.activity.QfqWebViewActivity;
import app.adsdk.main.tool.activity.QfqX5WebViewActivity;
import com.client.app.tool.model.QfqEventReporter;
import com.client.app.tool.model.QfqWebViewConfig;
import ran9.qehd7.wadgunho.tool.activity.QfqPopAdWindowActivity;
import ran9.qehd7.wadgunho.tool.activity.QfqPopRedWindowActivity;
import ran9.qehd7.wadgunho.tool.activity.pop.QfqPackPop2Activity;
import ran9.qehd7.wadgunho.tool.activity.pop.QfqPackPopActivity;
import ran9.qehd7.wadgunho.tool.activity.pop.QfqTakePopActivity;
import ran9.qehd7.wadgunho.tool.service.QfqDownloadApkService;
import sdk.ads.client.tool.model.deliver.QfqDownloadModel;
import sdk.ads.client.tool.model.deliver.QfqPackPopModel;
import sdk.ads.client.tool.model.deliver.QfqPopWindowModel;

import app.ad.core.EventCenter;
import app.ads.core.AdSdkManager;
import app.ads.reward.WebViewLauncher;

/**
 * What the SDK's pages and own ads open: web pages by type, app downloads and partner apps, and
 * the notices that close a page's pop-up windows.
 */
public class PopupNavigator {
    /**
     * Downloads the app into Download/&lt;pkgName&gt;.apk and installs it; the page's ad info
     * (actionId, taskId, code) goes with the event report.
     */
    public static void startAppDownload(Activity activity, String downloadUrl, String pkgName, String appName, String extraInfo) {
        WebViewLauncher.reportEvent(extraInfo, "downloadApp", downloadUrl, -1);
        QfqDownloadApkService.startDownload(activity, new QfqDownloadModel(downloadUrl, pkgName, null, extraInfo, 0));
        ToastUtil.showToast(activity, "已开始下载");
    }

    public static void downloadApp(Activity activity, String downloadUrl, String downloadName, String apkMd5, String cacheData) {
        reportEvent(cacheData, "downloadApp", downloadUrl, -1);
        QfqDownloadApkService.startDownload(activity, new QfqDownloadModel(downloadUrl, downloadName, apkMd5, null, 0));
        ToastUtil.showToast(activity, "已开始下载");
    }

    public static String getUserToken() {
        return AdSdkManager.getInstance().getToken2();
    }

    public static String getModelId() {
        String modelID = null;
        if (AdSdkManager.getInstance().getUser() != null && AdSdkManager.getInstance().getUser().getModel() != null) {
            modelID = AdSdkManager.getInstance().getUser().getModel().getId();
        }
        return modelID;
    }

    public static void openX5WebView(Activity activity, String url, String pageConfig, String cacheData) {
        openInnerPage(url, pageConfig, cacheData, activity, QfqX5WebViewActivity.class);
    }

    public static void openWebView(Activity activity, String url, String pageConfig, String cacheData) {
        openInnerPage(url, pageConfig, cacheData, activity, QfqWebViewActivity.class);
    }

    public static void openInnerPage(String url, String pageConfig, String cacheData, Activity activity, Class<?> cls) {
        reportEvent(cacheData, "openInnerUrl", url, -1);
        QfqWebViewConfig webViewConfig = buildWebViewConfig(url, pageConfig);
        if (webViewConfig != null) {
            final Intent intent = new Intent();
            intent.putExtra("ext_webView_model", webViewConfig);
            intent.putExtra("ext_webView_from_url", url);
            intent.setClass(activity, cls);
            activity.startActivity(intent);
        }
    }

    public static QfqWebViewConfig buildWebViewConfig(String url, String pageConfig) {
        try {
            QfqWebViewConfig.Builder builder = new QfqWebViewConfig.Builder();
            JSONObject config = new JSONObject(pageConfig);
            builder.url(url);
            if (config.has("title")) {
                builder.title(config.optString("title"));
            }
            if (config.has("orientation")) {
                builder.orientation(config.optInt("orientation"));
            }
            if (config.has("hasRefresh")) {
                builder.hasRefresh(config.optBoolean("hasRefresh"));
            }
            if (config.has("hasBack")) {
                builder.hasBack(config.optBoolean("hasBack"));
            }
            if (config.has("hasClose")) {
                builder.hasClose(config.optBoolean("hasClose"));
            }
            if (config.has("hasInterceptBackBtn")) {
                builder.hasInterceptBackBtn(config.optBoolean("hasInterceptBackBtn"));
            }
            if (config.has("toolbarStatus")) {
                builder.toolbarStatus(config.optInt("toolbarStatus"));
            }
            if (config.has("statusBarColor")) {
                builder.statusBarColor(config.optString("statusBarColor"));
            }
            return builder.build();
        } catch (JSONException e) {
            return null;
        }
    }

    public static void reportEvent(String cacheData, String methodName, String paramValue, int result) {
        if (DeviceInfo.isEmptyString(cacheData)) {
            return;
        }
        try {
            JSONObject data = new JSONObject(cacheData);
            QfqEventReporter reporter = QfqEventReporter.create()
                    .actionId(data.optString("actionId") == null ? "" : data.optString("actionId"))
                    .taskId(data.optString("taskId") == null ? "" : data.optString("taskId"));
            // A negative result means the event carries no return value
            QfqEventReporter fullReporter = reporter.code(data.optString("code") == null ? "" : data.optString("code"))
                    .className("QFQ2019").methodName(methodName).paramValue(paramValue).returnValue(result >= 0 ? result > 0 ? "1" : "0" : "");
            fullReporter.report();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type -1 opens the test page, 0 the in-app browser with the JS bridges, 1 the plain external
     * page; any other type opens nothing.
     */
    public static void openWebPage(final int type, final String url, final String pageConfig, final Activity activity) {
        Class<?> cls = type == -1 ? QfqTestActivity.class : type == 0 ? QfqWebViewActivity.class
                : type == 1 ? QfqExtWebActivity.class : null;
        if (cls == null) {
            return;
        }
        final Intent intent = new Intent();
        intent.putExtra("ext_webView_from_url", url);
        if (type == -1 || !DeviceInfo.isEmptyString(pageConfig)) {
            intent.putExtra("ext_webView_pageconfig", pageConfig);
        }
        intent.setClass(activity, cls);
        activity.startActivity(intent);
    }

    public static void handleJsonAction(Activity activity, String url) {
        try {
            JSONObject jsonAction = new JSONObject(url);
            int openInnerPkg = jsonAction.optInt("type");
            if (jsonAction.has("download")) {
                JSONObject jsonDownload = (JSONObject) jsonAction.opt("download");
                String pkgUrl = jsonDownload.optString("pkgUrl");
                String pkgName = jsonDownload.optString("pkgName");
                String callBack = jsonDownload.optString("callBack");
                String versionName = jsonDownload.optString("versionName");
                JSONObject optObject = jsonAction.optJSONObject("opt");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", openInnerPkg);
                jsonObject.put("beginPkg", activity.getPackageName());
                jsonObject.put("beginName", DeviceInfo.getAppName(activity));
                jsonObject.put("_token", TextUtils.isEmpty(getUserToken()) ? "" : getUserToken());
                if (openInnerPkg == 0) {
                    DeviceInfo.copyToClipboard(activity, jsonObject.toString());
                } else if (openInnerPkg == 1 && jsonAction.has("pay")) {
                    JSONObject orders = (JSONObject) jsonAction.opt("pay");
                    JSONObject payObj = new JSONObject();
                    payObj.put("appId", orders.optString("_appid"));
                    payObj.put("productId", orders.optString("productId"));
                    payObj.put("productName", orders.optString("productName"));
                    payObj.put("money", orders.optString("money"));
                    jsonObject.put("pay", payObj);
                    DeviceInfo.copyToClipboard(activity, jsonObject.toString());
                }
                launchOrDownloadApp(activity, "com.example.partnerapp", versionName, pkgUrl, pkgName, callBack, optObject.toString());
            }
        } catch (JSONException e) {
            return;
        }
    }

    public static void launchOrDownloadApp(Activity activity, String targetPkgName, String serverVersionName, String downloadUrl, String downloadName, String apkMd5, String cacheData) {
        serverVersionName = serverVersionName.replace(".", "");
        String versionName = AppVersionUtil.getVersionName(activity, targetPkgName);
        versionName = versionName.replace(".", "");
        int serverVersionCode = 0;
        int currentVersionCode = 0;
        try {
            serverVersionCode = Integer.parseInt(serverVersionName);
            currentVersionCode = Integer.parseInt(versionName);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        boolean launchApp = false;
        if (isAppInstalled(activity, targetPkgName, "") && serverVersionCode <= currentVersionCode) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(targetPkgName, targetPkgName + ".activity.MainActivity"));
            intent.setData(Uri.parse(targetPkgName + ".activity.MainActivity"));
            activity.startActivity(intent);
            launchApp = true;
        }
        if (!launchApp) {
            downloadApp(activity, downloadUrl, downloadName, apkMd5, cacheData);
        }
    }

    /** The partner apps' own pages (XQ, DY) are not part of this app: nothing opens. */
    public static void emptyOpenStub(Activity activity, String appPage) {
    }

    public static void emptyCloseStub(Activity activity, String dyAppStyle) {
    }

    public static void onPopWindowFinished(String notificationToken) {
        EventCenter.getInstance().dispatch("notification_popwindow_finish" + RequestSigner.md5Hex(notificationToken), "close");
    }

    public static void dismissNotificationPopWindow(String notificationToken) {
        EventCenter.getInstance().dispatch("notification_popwindow_finish" + RequestSigner.md5Hex(notificationToken), "close");
    }

    public static boolean isAppInstalled(Activity activity, String packageName, String qfqWebViewInnerName) {
        int result = 0;
        PackageInfo packageInfo;
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            packageInfo = null;
        }
        if (packageInfo != null) {
            result = 1;
        }
        reportEvent(qfqWebViewInnerName, "hasInstall", packageName, result);
        return result != 0;
    }

    public static boolean isAdPopConfirmed() {
        return AdSdkManager.getInstance().getAdConfigModel() != null
                && AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 1;
    }

    public static String resolveUrl(String url) {
        return RequestSigner.buildSignedJson(url);
    }

    /**
     * Opens the pop-up window of a web page (fromUrl) by type: 0 ad window, 1 red-packet window,
     * 2 and 3 pack windows, 4 and 5 take window; json is the window's model.
     */
    public static void openPopWindow(int popWindowAdType, String fromUrl, Activity activity, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Intent intent = new Intent();
            if (popWindowAdType == 0 || popWindowAdType == 1) {
                QfqPopWindowModel popWindowModel = new QfqPopWindowModel();
                popWindowModel.jsonToObject(jsonObject);
                popWindowModel.fromUrl = fromUrl;
                intent.putExtra("ext_popwindow_model", popWindowModel);
                intent.setClass(activity, popWindowAdType == 0 ? QfqPopAdWindowActivity.class : QfqPopRedWindowActivity.class);
            } else if (popWindowAdType >= 2 && popWindowAdType <= 5) {
                QfqPackPopModel popWindowModel = new QfqPackPopModel();
                popWindowModel.jsonToObject(jsonObject);
                popWindowModel.fromUrl = fromUrl;
                intent.putExtra("ext_popwindow_model", popWindowModel);
                intent.setClass(activity, popWindowAdType == 2 ? QfqPackPopActivity.class
                        : popWindowAdType == 3 ? QfqPackPop2Activity.class : QfqTakePopActivity.class);
            } else {
                return;
            }
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void showAdPopWindow(Activity activity, String json) {
        try {
            QfqPopWindowModel popWindowModel = new QfqPopWindowModel();
            popWindowModel.jsonToObject(new JSONObject(json));
            Intent intent = new Intent();
            intent.putExtra("ext_popwindow_model", popWindowModel);
            intent.setClass(activity, QfqPopAdWindowActivity.class);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
