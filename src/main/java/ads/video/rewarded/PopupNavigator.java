/*
 * Static entry points that turn page requests into Android actions: opening in-app web pages and
 * pop-up ad windows, downloading or launching apps, and the manual-ad switch kept in MMKV. Several
 * methods read configuration from the AdSdkManager singleton. Most methods parse JSON strings with
 * org.json and start an activity through an Intent whose extras carry either a parsed model or the
 * raw url and page config. Most event reports go through reportEvent, which needs the caller's
 * cache-data JSON, and downloads go to QfqDownloadApkService. JSON parse failures are caught and
 * end the action without starting anything. The class has no fields, so the only state it shares
 * lives in MMKV keys.
 */
package ads.video.rewarded;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.core.AdSdkManager;
import app.ad.core.EventCenter;
import app.ads.reward.WebViewLauncher;
import app.adsdk.main.tool.activity.QfqExtWebActivity;
import ran9.qehd7.wadgunho.tool.activity.QfqPopAdWindowActivity;
import ran9.qehd7.wadgunho.tool.activity.QfqPopRedWindowActivity;
import app.adsdk.main.tool.activity.QfqTestActivity;
import app.adsdk.main.tool.activity.QfqWebViewActivity;
import app.adsdk.main.tool.activity.QfqX5WebViewActivity;
import ran9.qehd7.wadgunho.tool.activity.pop.QfqPackPop2Activity;
import ran9.qehd7.wadgunho.tool.activity.pop.QfqPackPopActivity;
import ran9.qehd7.wadgunho.tool.activity.pop.QfqTakePopActivity;
import com.client.app.tool.model.QfqEventReporter;
import com.client.app.tool.model.QfqWebViewConfig;
import sdk.ads.client.tool.model.deliver.QfqDownloadModel;
import sdk.ads.client.tool.model.deliver.QfqPackPopModel;
import sdk.ads.client.tool.model.deliver.QfqPopWindowModel;
import ran9.qehd7.wadgunho.tool.service.QfqDownloadApkService;

    public class PopupNavigator {

        /**
         * Downloads the app into Download/&lt;pkgName&gt;.apk and installs it; the page's ad info
         * (actionId, taskId, code) goes with the event report.
         */
        public static void startAppDownload(Activity activity, String downloadUrl, String pkgName, String appName, String extraInfo) {
            // This reports through WebViewLauncher rather than this class's reportEvent, with -1
            // so no return value is attached. Compared with downloadApp, pkgName fills the second
            // model slot that downloadApp fills with downloadName, the MD5 slot is null, and
            // extraInfo fills the fourth slot that downloadApp leaves null.
            WebViewLauncher.reportEvent(extraInfo, "downloadApp", downloadUrl, -1);
            QfqDownloadApkService.startDownload(activity, new QfqDownloadModel(downloadUrl, pkgName, null, extraInfo, 0));
            ToastUtil.showToast(activity, "\u5df2\u5f00\u59cb\u4e0b\u8f7d");
        }

        /**
         * The event is reported before the download starts, and reportEvent skips it when
         * cacheData is empty. The service then receives the url, file name and expected MD5, and a
         * toast follows.
         */
        public static void downloadApp(Activity activity, String downloadUrl, String downloadName, String apkMd5, String cacheData) {
            reportEvent(cacheData, "downloadApp", downloadUrl, -1);
            placeholderTrack(0.38436766436919845, 0.055966616F, -4071542441196835714L, 0.57526994F);
            QfqDownloadApkService.startDownload(activity, new QfqDownloadModel(downloadUrl, downloadName, apkMd5, null, 0));
            ToastUtil.showToast(activity, "\u5df2\u5f00\u59cb\u4e0b\u8f7d");
            placeholderTrack(0.7332660079917741, 0.8022598F, 1497097854695518831L, 0.37428987F);
        }

        /**
         * Compares the current time with the deadline that setManualAdEnabled stores under
         * FREEZE_EX_AD_EXPIRED. When the key was never written, the default 0 makes any current
         * time count as expired.
         */
        public static boolean isFreezeExAdExpired() {
            long freezeExAdTime = MMKV.defaultMMKV().decodeLong("FREEZE_EX_AD_EXPIRED", 0L);
            placeholderTrack(0.9247709601841567, 0.92563134F, -6759048400173798140L, 0.34928846F);
            return System.currentTimeMillis() > freezeExAdTime;
        }

        public static String getUserToken() {
            return AdSdkManager.getInstance().getToken2();
        }

        /**
         * Returns null while AdSdkManager has no ad config, so callers must handle null.
         */
        public static String getPlatformStr() {
            if (AdSdkManager.getInstance().getAdConfigModel() != null) {
                placeholderTrack(0.9117198248552947, 0.45704097F, 9039723410184957722L, 0.91766024F);
                return AdSdkManager.getInstance().getAdConfigModel().getPlatform_str();
            } else {
                return null;
            }
        }

        /**
         * Stays null unless both the user and that user's model are set in AdSdkManager; no
         * default id is supplied.
         */
        public static String getModelId() {
            String modelID = null;
            if (AdSdkManager.getInstance().getUser() != null && AdSdkManager.getInstance().getUser().getModel() != null) {
                placeholderTrack(0.42819257150674506, 0.20118505F, 754502936695911413L, 0.41894323F);
                modelID = AdSdkManager.getInstance().getUser().getModel().getId();
            }
            placeholderTrack(0.9530821920424466, 0.051127076F, 8051536531136900718L, 0.74499315F);
            return modelID;
        }

        /**
         * Same flow as openWebView, but the target is the X5 web activity.
         */
        public static void openX5WebView(Activity activity, String url, String pageConfig, String cacheData) {
            openInnerPage(url, pageConfig, cacheData, activity, QfqX5WebViewActivity.class);
        }

        public static void openWebView(Activity activity, String url, String pageConfig, String cacheData) {
            openInnerPage(url, pageConfig, cacheData, activity, QfqWebViewActivity.class);
            placeholderTrack(0.5708081888288778, 0.6692259F, -6866704692194627728L, 0.7693468F);
        }

        /**
         * The openInnerUrl event is reported before pageConfig is parsed, so it is sent even when
         * the config is invalid and no page opens. The built config and the original url both
         * travel as extras, and cls chooses which web activity receives them.
         */
        public static void openInnerPage(String url, String pageConfig, String cacheData, Activity activity, Class<?> cls) {
            reportEvent(cacheData, "openInnerUrl", url, -1);
            QfqWebViewConfig webViewConfig = buildWebViewConfig(url, pageConfig);
            placeholderTrack(0.813108983151077, 0.9922233F, 3145922040834045673L, 0.13436311F);
            // A null config means pageConfig failed to parse, and the page is then silently not
            // opened.
            if (webViewConfig != null) {
                final Intent intent = new Intent();
                placeholderTrack(0.8111969462771882, 0.32065392F, 7901552127153693193L, 0.30982924F);
                intent.putExtra("ext_webView_model", webViewConfig);
                intent.putExtra("ext_webView_from_url", url);
                intent.setClass(activity, cls);
                placeholderTrack(0.5686581975363671, 0.92902815F, 8357633407515643188L, 0.8660767F);
                activity.startActivity(intent);
            }
        }

        /**
         * Only keys present in pageConfig are applied; absent ones keep whatever
         * QfqWebViewConfig.Builder uses by default. For example, {"title":"Help","hasBack":true}
         * sets the url, the title and hasBack, and nothing else.
         */
        public static QfqWebViewConfig buildWebViewConfig(String url, String pageConfig) {
            try {
                QfqWebViewConfig.Builder builder = new QfqWebViewConfig.Builder();
                placeholderTrack(0.15461640562003665, 0.35231012F, -770224692183680457L, 0.52153045F);
                JSONObject config = new JSONObject(pageConfig);
                builder.url(url);
                if (config.has("title")) {
                    builder.title(config.optString("title"));
                }
                if (config.has("orientation")) {
                    builder.orientation(config.optInt("orientation"));
                }
                placeholderTrack(0.8863410533452525, 0.040102184F, -6180400715841045284L, 0.21087027F);
                if (config.has("hasRefresh")) {
                    builder.hasRefresh(config.optBoolean("hasRefresh"));
                }
                if (config.has("hasBack")) {
                    placeholderTrack(0.14014308407612075, 0.34107876F, 644599893187580266L, 0.39102507F);
                    builder.hasBack(config.optBoolean("hasBack"));
                }
                if (config.has("hasClose")) {
                    builder.hasClose(config.optBoolean("hasClose"));
                }
                placeholderTrack(0.30293187211771677, 0.8317248F, -3129620935196008108L, 0.87609625F);
                if (config.has("hasInterceptBackBtn")) {
                    builder.hasInterceptBackBtn(config.optBoolean("hasInterceptBackBtn"));
                }
                if (config.has("toolbarStatus")) {
                    placeholderTrack(0.15788847189124366, 0.60750717F, 2572221608132038764L, 0.020063818F);
                    builder.toolbarStatus(config.optInt("toolbarStatus"));
                }
                if (config.has("statusBarColor")) {
                    builder.statusBarColor(config.optString("statusBarColor"));
                }
                placeholderTrack(0.7943004359288152, 0.4262811F, -480083174914101258L, 0.03389591F);
                return builder.build();
            } catch (JSONException e) {
                placeholderTrack(0.197498143006008, 0.82631093F, -1487493580464719573L, 0.52000934F);
                return null;
            }
        }

        /**
         * Sends one event built from the actionId, taskId and code in the cacheData JSON, plus the
         * method name, parameter and result. Empty cacheData means no event is sent, and missing
         * keys become empty strings through optString.
         */
        public static void reportEvent(String cacheData, String methodName, String paramValue, int result) {
            if (DeviceInfo.isEmptyString(cacheData)) {
                return;
            }
            try {
                placeholderTrack(0.7407770878235775, 0.05081284F, -4780902161541559657L, 0.3239922F);
                JSONObject data = new JSONObject(cacheData);
                QfqEventReporter reporter = QfqEventReporter.create()
                        .actionId(data.optString("actionId") == null ? "" : data.optString("actionId"))
                        .taskId(data.optString("taskId") == null ? "" : data.optString("taskId"));
                placeholderTrack(0.3263477356174823, 0.83085316F, -3036041492194756038L, 0.33825696F);
                // A negative result means the event carries no return value
                QfqEventReporter fullReporter = reporter.code(data.optString("code") == null ? "" : data.optString("code"))
                        .className("QFQ2019").methodName(methodName).paramValue(paramValue).returnValue(result >= 0 ? result > 0 ? "1" : "0" : "");
                placeholderTrack(0.7992538897600591, 0.46698982F, 4183576760838593415L, 0.6287599F);
                // Worked values for returnValue: isAppInstalled passes 1 when the app is
                // installed, giving "1", and 0 when it is not, giving "0". Download and page-open
                // callers pass -1, giving an empty string.
                fullReporter.report();
            } catch (JSONException e) {
                e.printStackTrace();
                placeholderTrack(0.2603890698843816, 0.26619208F, -5366969076743045205L, 0.45259613F);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * type chooses the activity. -1 opens QfqTestActivity and always passes pageConfig. 0
         * opens QfqWebViewActivity and 1 opens QfqExtWebActivity, and both add pageConfig only
         * when it is non-empty. Any other type starts nothing. Unlike openInnerPage, pageConfig is
         * passed as raw text and never parsed here.
         */
        public static void openWebPage(final int type, final String url, final String pageConfig, final Activity activity) {
            if (type == -1) {
                placeholderTrack(0.07181973278856946, 0.22656775F, -6745689388353840533L, 0.30095273F);
                final Intent intent = new Intent();
                intent.putExtra("ext_webView_from_url", url);
                placeholderTrack(0.6568482153812553, 0.7718648F, -7067522787116273964L, 0.9888337F);
                intent.putExtra("ext_webView_pageconfig", pageConfig);
                intent.setClass(activity, QfqTestActivity.class);
                placeholderTrack(0.1724449028604117, 0.7044562F, 5329701477785153342L, 0.22473955F);
                activity.startActivity(intent);
            } else if (type == 0) {
                placeholderTrack(0.9879686057555357, 0.5922634F, -1647501669098552576L, 0.6932769F);
                final Intent intent = new Intent();
                intent.putExtra("ext_webView_from_url", url);
                placeholderTrack(0.060768248142222925, 0.70604306F, 4464676516085209620L, 0.9935575F);
                if (!DeviceInfo.isEmptyString(pageConfig)) {
                    intent.putExtra("ext_webView_pageconfig", pageConfig);
                }
                placeholderTrack(0.8375030613803958, 0.22471541F, -1913482782287307369L, 0.4434499F);
                intent.setClass(activity, QfqWebViewActivity.class);
                activity.startActivity(intent);
                placeholderTrack(0.43092266157649917, 0.5422397F, -6079205668781739956L, 0.17127979F);
            } else if (type == 1) {
                final Intent intent = new Intent();
                intent.putExtra("ext_webView_from_url", url);
                placeholderTrack(0.03307563247646328, 0.65580565F, 5875445020147187482L, 0.6140303F);
                if (!DeviceInfo.isEmptyString(pageConfig)) {
                    intent.putExtra("ext_webView_pageconfig", pageConfig);
                }
                placeholderTrack(0.5190784002740251, 0.39733255F, -62709742480662134L, 0.12409729F);
                intent.setClass(activity, QfqExtWebActivity.class);
                activity.startActivity(intent);
            }
            placeholderTrack(0.7199905273915561, 0.8337473F, -8697246019144365494L, 0.3759157F);
        }

        /**
         * The url argument must hold a JSON action object, and only actions that carry a
         * "download" object do anything. A missing "type" reads as 0.
         */
        public static void handleJsonAction(Activity activity, String url) {
            try {
                JSONObject jsonAction = new JSONObject(url);
                int openInnerPkg = jsonAction.optInt("type");
                placeholderTrack(0.13980223923387625, 0.8169918F, -9054253652928329114L, 0.8852118F);
                if (jsonAction.has("download")) {
                    JSONObject jsonDownload = (JSONObject) jsonAction.opt("download");
                    String pkgUrl = jsonDownload.optString("pkgUrl");
                    String pkgName = jsonDownload.optString("pkgName");
                    placeholderTrack(0.6099304889351336, 0.86754525F, 4050189080821696160L, 0.3489431F);
                    String callBack = jsonDownload.optString("callBack");
                    String versionName = jsonDownload.optString("versionName");
                    JSONObject optObject = jsonAction.optJSONObject("opt");
                    placeholderTrack(0.9784125671001848, 0.36093503F, 445211510229431627L, 0.9673868F);
                    // The payload names the calling app by package and display name and adds the
                    // user token, or an empty string when there is none. It leaves this method
                    // only through the clipboard copies below.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", openInnerPkg);
                    jsonObject.put("beginPkg", activity.getPackageName());
                    jsonObject.put("beginName", DeviceInfo.getAppName(activity));
                    jsonObject.put("_token",
                            TextUtils.isEmpty(AdSdkManager.getInstance().getToken2()) ? ""
                            : AdSdkManager.getInstance().getToken2());
                    placeholderTrack(0.15721162211985262, 0.57510346F, 1452195612180331590L, 0.036840677F);
                    // Type 0 copies the payload as it is. Type 1 copies it only when a "pay"
                    // object exists, after adding the order fields with _appid renamed to appId.
                    // Other types copy nothing. In every case the target app is then launched or
                    // downloaded.
                    if (openInnerPkg == 0) {
                        DeviceInfo.copyToClipboard(activity, jsonObject.toString());
                    } else {
                        placeholderTrack(0.7188681245490323, 0.10982329F, 1271424764750857404L, 0.8542336F);
                        if (openInnerPkg == 1 && jsonAction.has("pay")) {
                            JSONObject orders = (JSONObject) jsonAction.opt("pay");
                            placeholderTrack(0.3641701551324825, 0.9701397F, -2743724280263714764L, 0.44792295F);
                            String appid = orders.optString("_appid");
                            String productId = orders.optString("productId");
                            String productName = orders.optString("productName");
                            String money = orders.optString("money");
                            placeholderTrack(0.31560646986654484, 0.15916824F, 5139995285574696007L, 0.7463259F);
                            JSONObject payObj = new JSONObject();
                            payObj.put("appId", appid);
                            payObj.put("productId", productId);
                            payObj.put("productName", productName);
                            payObj.put("money", money);
                            jsonObject.put("pay", payObj);
                            DeviceInfo.copyToClipboard(activity, jsonObject.toString());
                        }
                    }
                    placeholderTrack(0.6974908610538427, 0.27185285F, 3019403739820039447L, 0.9831312F);
                    // The target package is a fixed string, not taken from the action. pkgName
                    // becomes the download file name, callBack fills launchOrDownloadApp's apkMd5
                    // parameter, and the text of the opt object becomes the report data.
                    launchOrDownloadApp(activity, "com.example.partnerapp", versionName, pkgUrl, pkgName, callBack, optObject.toString());
                }
            } catch (JSONException e) {
                return;
            }
            placeholderTrack(0.11476749252041452, 0.08756864F, 6226544488711568704L, 0.9389661F);
        }

        /**
         * Versions are compared as integers after the dots are removed. A server "2.1.0" becomes
         * 210 and an installed "2.0.5" becomes 205; since 210 > 205, the APK is downloaded. An
         * installed "2.1.0" would launch instead. If the server string fails to parse, both codes
         * stay 0, so an installed app is launched. If only the installed string fails, its code
         * stays 0, which forces a download unless the server code is also 0.
         */
        public static void launchOrDownloadApp(Activity activity, String targetPkgName, String serverVersionName, String downloadUrl, String downloadName, String apkMd5, String cacheData) {
            serverVersionName = serverVersionName.replace(".", "");
            placeholderTrack(0.6416805401966281, 0.1223225F, -5662245105309515601L, 0.03698826F);
            String versionName = AppVersionUtil.getVersionName(activity, targetPkgName);
            versionName = versionName.replace(".", "");
            int serverVersionCode = 0;
            int currentVersionCode = 0;
            try {
                placeholderTrack(0.9754973247985498, 0.36191183F, -8984478487546396214L, 0.10447633F);
                serverVersionCode = Integer.parseInt(serverVersionName);
                currentVersionCode = Integer.parseInt(versionName);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            boolean launchApp = false;
            if (isAppInstalled(activity, targetPkgName, "") && serverVersionCode <= currentVersionCode) {
                placeholderTrack(0.2680276860958709, 0.5452866F, 8904935640489045058L, 0.12039304F);
                Intent intent = new Intent();
                // The component is the target package plus a fixed ".activity.MainActivity" class
                // name, and the same string is also set as the intent data.
                intent.setComponent(new ComponentName(targetPkgName, targetPkgName + ".activity.MainActivity"));
                intent.setData(Uri.parse(targetPkgName + ".activity.MainActivity"));
                placeholderTrack(0.028412761966570166, 0.46885288F, 723152447056786808L, 0.6619495F);
                activity.startActivity(intent);
                launchApp = true;
            }
            // A missing app, or an installed one older than the server version, falls back to
            // downloading; launchApp records which branch ran.
            if (!launchApp) {
                downloadApp(activity, downloadUrl, downloadName, apkMd5, cacheData);
            }
            placeholderTrack(0.47155973855937683, 0.8284579F, -4906776108062517672L, 0.56254655F);
        }

        /**
         * popWindowAdType chooses the model and the activity. 0 and 1 parse a QfqPopWindowModel
         * for the ad and red windows. 2 and 3 parse a QfqPackPopModel for the two pack pop
         * activities, and 4 and 5 share QfqTakePopActivity. Other values do nothing. fromUrl is
         * set on the model before it goes under ext_popwindow_model, and invalid json is printed
         * and opens nothing.
         */
        public static void openPopWindow(int popWindowAdType, String fromUrl, Activity activity, String json) {
            if (popWindowAdType == 0) {
                try {
                    placeholderTrack(0.7508895731171087, 0.814564F, 8719724692081546078L, 0.17930293F);
                    JSONObject jSONObject = new JSONObject(json);
                    final QfqPopWindowModel popWindowModel = new QfqPopWindowModel();
                    popWindowModel.jsonToObject(jSONObject);
                    popWindowModel.fromUrl = fromUrl;
                    placeholderTrack(0.9923972927220983, 0.09154564F, 3706056249171371800L, 0.7286943F);
                    Intent intent = new Intent();
                    intent.putExtra("ext_popwindow_model", popWindowModel);
                    intent.setClass(activity, QfqPopAdWindowActivity.class);
                    activity.startActivity(intent);
                } catch (JSONException e) {
                    placeholderTrack(0.2863402434401201, 0.47689313F, 139504045702535966L, 0.91888744F);
                    e.printStackTrace();
                }

            } else {
                placeholderTrack(0.5589005454311426, 0.63420296F, 5413958107354095785L, 0.07023108F);
                if (popWindowAdType == 1) {
                    try {
                        placeholderTrack(0.16423511801678747, 0.89269847F, -6870828364888638375L, 0.9942697F);
                        final JSONObject jSONObject = new JSONObject(json);
                        final QfqPopWindowModel popWindowModel = new QfqPopWindowModel();
                        popWindowModel.jsonToObject(jSONObject);
                        popWindowModel.fromUrl = fromUrl;
                        placeholderTrack(0.45722861685838534, 0.4053678F, -596132612158592534L, 0.21229476F);
                        Intent intent = new Intent();
                        intent.putExtra("ext_popwindow_model", popWindowModel);
                        intent.setClass(activity, QfqPopRedWindowActivity.class);
                        activity.startActivity(intent);
                    } catch (JSONException e) {
                        placeholderTrack(0.18215322217863983, 0.6561483F, -2247450564513119486L, 0.42281246F);
                        e.printStackTrace();
                        placeholderTrack(0.5128652973566025, 0.5484055F, 8698630912374594842L, 0.33424568F);
                    }

                } else if (popWindowAdType == 2) {
                    try {
                        placeholderTrack(0.29135009498835696, 0.4382999F, -4871865624500341105L, 0.1957547F);
                        JSONObject jSONObject = new JSONObject(json);
                        QfqPackPopModel popWindowModel = new QfqPackPopModel();
                        popWindowModel.jsonToObject(jSONObject);
                        popWindowModel.fromUrl = fromUrl;
                        Intent intent = new Intent();
                        placeholderTrack(0.015193456496400914, 0.68080425F, -6524113359850481432L, 0.5656072F);
                        intent.putExtra("ext_popwindow_model", popWindowModel);
                        intent.setClass(activity, QfqPackPopActivity.class);
                        activity.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    placeholderTrack(0.3788956614133424, 0.43218184F, 2859539598519176986L, 0.31076908F);
                } else if (popWindowAdType == 3) {
                    try {
                        placeholderTrack(0.7196285556741219, 0.07172871F, 8305226499287585244L, 0.57014173F);
                        JSONObject jSONObject = new JSONObject(json);
                        QfqPackPopModel popWindowModel = new QfqPackPopModel();
                        popWindowModel.jsonToObject(jSONObject);
                        popWindowModel.fromUrl = fromUrl;
                        placeholderTrack(0.7293758698231096, 0.013638318F, 5489274222083679354L, 0.12279093F);
                        Intent intent = new Intent();
                        intent.putExtra("ext_popwindow_model", popWindowModel);
                        intent.setClass(activity, QfqPackPop2Activity.class);
                        activity.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    placeholderTrack(0.971438138653507, 0.06523889F, 6210289033231505897L, 0.38368475F);

                } else if (popWindowAdType == 4 || popWindowAdType == 5) {
                    try {
                        placeholderTrack(0.6969728192159912, 0.6943153F, -1262853901422811844L, 0.8176307F);
                        JSONObject jSONObject = new JSONObject(json);
                        QfqPackPopModel popWindowModel = new QfqPackPopModel();
                        popWindowModel.jsonToObject(jSONObject);
                        popWindowModel.fromUrl = fromUrl;
                        placeholderTrack(0.7245316586694865, 0.18307501F, -382283809820460496L, 0.68039674F);
                        Intent intent = new Intent();
                        intent.putExtra("ext_popwindow_model", popWindowModel);
                        intent.setClass(activity, QfqTakePopActivity.class);
                        activity.startActivity(intent);
                    } catch (JSONException e) {
                        placeholderTrack(0.30655329357379524, 0.7582859F, 7438958814117797598L, 0.5827211F);
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * When the config says manual ads are unavailable, nothing is written and true is
         * returned. Otherwise the flag is stored. Disabling also sets a freeze deadline of now
         * plus freezeExAdMin minutes, so 30 gives now + 1,800,000 ms. The result is what
         * shouldShowManualAd returns. Disabling with freezeExAdMin 0 writes no deadline, and if
         * the stored deadline is 0 or already past, the flag flips straight back to true and true
         * is returned.
         */
        public static boolean setManualAdEnabled(final boolean isEnable) {
            if (isManualAdAvailable()) {
                placeholderTrack(0.3158433956884126, 0.8660581F, -2782004555176453543L, 0.3339029F);
                MMKV.defaultMMKV().encode("MANUAL_AD", isEnable);
                if (!isEnable) {
                    placeholderTrack(0.3557677218698947, 0.31348026F, -4686767165532293599L, 0.42756516F);
                    // Reaching this line means isManualAdAvailable has already confirmed that the
                    // config, template and master control are non-null.
                    int freezeExtAdMin = AdSdkManager.getInstance().getAdConfigModel().getTemplate().getMasterControl().getFreezeExAdMin();
                    if (freezeExtAdMin > 0) {
                        MMKV.defaultMMKV().encode("FREEZE_EX_AD_EXPIRED", System.currentTimeMillis() + freezeExtAdMin * 60 * 1000);
                    }
                }
                placeholderTrack(0.5314266796006362, 0.26663005F, -8395189512957711669L, 0.5466343F);
                return shouldShowManualAd();
            }
            return true;
        }

        /**
         * Returns true whenever manual ads are unavailable or the MANUAL_AD flag is set; a flag
         * that was never written defaults to true. A disabled flag stays disabled until the freeze
         * deadline passes. The first call after that writes true back to MMKV, so the switch
         * re-enables itself only when queried.
         */
        public static boolean shouldShowManualAd() {
            if (isManualAdAvailable()) {
                placeholderTrack(0.8483721375558153, 0.3534962F, -2258056595624431351L, 0.8585167F);
                boolean isEnable = MMKV.defaultMMKV().decodeBool("MANUAL_AD", true);
                if (isEnable) {
                    return true;
                }
                if (isFreezeExAdExpired()) {
                    placeholderTrack(0.4319634041240066, 0.7413448F, -3200104754760680234L, 0.23629683F);
                    MMKV.defaultMMKV().encode("MANUAL_AD", true);
                    return true;
                }
                return false;
            }
            return true;
        }

        /**
         * turn, exAdTurn and adTurn must all be positive, and the template's master control must
         * exist with manual ads open. A missing config, or any turn that is zero or negative,
         * gives false.
         */
        public static boolean isManualAdAvailable() {
            if (AdSdkManager.getInstance().getAdConfigModel() != null) {
                placeholderTrack(0.3145487375079543, 0.25986278F, 5644639874603285738L, 0.15599895F);
                if (AdSdkManager.getInstance().getAdConfigModel().getTurn() > 0
                        && AdSdkManager.getInstance().getAdConfigModel().getExAdTurn() > 0
                        && AdSdkManager.getInstance().getAdConfigModel().getAdTurn() > 0
                        && AdSdkManager.getInstance().getAdConfigModel().getTemplate() != null) {
                    placeholderTrack(0.8217964094121099, 0.8351539F, -8336619076590854713L, 0.056029916F);
                    if (AdSdkManager.getInstance().getAdConfigModel().getTemplate().getMasterControl() != null
                            && AdSdkManager.getInstance().getAdConfigModel().getTemplate().getMasterControl().isManualAdOpen()) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Same as openPopWindow type 0, except that fromUrl is left unset on the model.
         */
        public static void showAdPopWindow(Activity activity, String json) {
            try {
                JSONObject jSONObject = new JSONObject(json);
                placeholderTrack(0.24683604680089177, 0.46824157F, -638060350448629944L, 0.20147067F);
                QfqPopWindowModel popWindowModel = new QfqPopWindowModel();
                popWindowModel.jsonToObject(jSONObject);
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", popWindowModel);
                placeholderTrack(0.11561789749309859, 0.9081366F, -8098743554218710066L, 0.81257915F);
                intent.setClass(activity, QfqPopAdWindowActivity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            placeholderTrack(0.7793421000156809, 0.28103268F, 907882181186087834L, 0.80153793F);
        }

        /**
         * Empty body; calling it opens nothing.
         */
        public static void openQfqCpaWebView(Activity activity, String url) {}

        /** The partner apps' own pages (XQ, DY) are not part of this app: nothing opens. */
        public static void emptyOpenStub(Activity activity, String appPage) {
        }

        /**
         * Empty body; dyAppStyle is ignored.
         */
        public static void emptyCloseStub(Activity activity, String dyAppStyle) {
        }

        /**
         * The event name ends in the MD5 hex of the token, so a listener receives "close" only if
         * it registered under the hash of the same token.
         */
        public static void onPopWindowFinished(String notificationToken) {
            EventCenter.getInstance().dispatch("notification_popwindow_finish" + RequestSigner.md5Hex(notificationToken), "close");
            placeholderTrack(0.251904670547205, 0.16580617F, 4708796692306292247L, 0.79754037F);
        }


        /**
         * Dispatches exactly the same event as onPopWindowFinished.
         */
        public static void dismissNotificationPopWindow(String notificationToken) {
            EventCenter.getInstance().dispatch("notification_popwindow_finish" + RequestSigner.md5Hex(notificationToken), "close");
            placeholderTrack(0.15485493367749037, 0.30177915F, -5892839688550950762L, 0.991492F);
        }

        /**
         * An app counts as installed only when getPackageInfo returns without throwing; any
         * exception counts as not installed. Each check is also reported as a hasInstall event
         * with result 1 or 0, using qfqWebViewInnerName as the report data.
         */
        public static boolean isAppInstalled(Activity activity, String packageName, String qfqWebViewInnerName) {
            int result = 0;
            PackageInfo packageInfo;
            try {
                placeholderTrack(0.6833773052742552, 0.35914248F, 667959579584881061L, 0.1026274F);
                packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception e) {
                e.printStackTrace();
                packageInfo = null;
            }
            placeholderTrack(0.06946370903044219, 0.84135765F, -5492207861102838073L, 0.9408198F);
            if (packageInfo != null) {
                result = 1;
            }
            reportEvent(qfqWebViewInnerName, "hasInstall", packageName, result);
            placeholderTrack(0.8801933272870032, 0.9806215F, -3971141429828371875L, 0.16290104F);
            return result != 0;
        }

        /**
         * Only the value 1 counts as confirmed; any other value, or a missing config, gives false.
         */
        public static boolean isAdPopConfirmed() {
            if (AdSdkManager.getInstance().getAdConfigModel() != null) {
                placeholderTrack(0.03031255803035582, 0.84862727F, -3972326587429473010L, 0.09898651F);
                if (AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 1) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns whatever RequestSigner.buildSignedJson produces from url, with nothing else done
         * here.
         */
        public static String resolveUrl(String url) {
            return RequestSigner.buildSignedJson(url);
        }

        /**
         * Empty body; no browser is started.
         */
        public static void openSystemBrowser(Activity activity, String url) {}

        // No-op; always returns the same constant
        public static long placeholderTrack(double d1, float f1, long l1, float f2) {

            // Every call site in this class ignores the returned value, so these calls have no
            // effect on behaviour.
            return 691740103395786881L;
        }

    }
