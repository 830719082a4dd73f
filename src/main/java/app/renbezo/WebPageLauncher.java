/*
 * Opens the app's web pages, mostly by turning a page path into a full address under the API base
 * URL and passing it to PopupNavigator with a mode and an optional JSON page configuration. The
 * put* helpers fill a map with toolbar, status bar and button sections, which the page openers
 * serialise to JSON. The two query builders append version, channel and app id parameters, with or
 * without a timestamp. The privacy page opener instead starts its own activity, and launchPage
 * chooses between a target activity and the navigator.
 */
package app.renbezo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.startup.InitializationProvider;
import androidx.startup.Initializer;

import java.util.HashMap;
import java.util.Map;

import qfq.host.app.R;
import ran7.bt7.ehstxckxy.sdk.QfqManager;
import ran7.bt7.ehstxckxy.web.QfqPrivacyWebActivity;

import ads.video.rewarded.PopupNavigator;
import app.web.config.PageConfig;
import sdk.core.core.model.ApiConfig;

import vip.qqf.common.utils.QfqStringUtil;

public class WebPageLauncher {

    /**
     * A null or empty title becomes an empty toolbar title. The page gets the red toolbar, a
     * non-penetrable status bar, and refresh, back and close buttons, with no back interception or
     * pull-to-refresh.
     */
    public static void openPageWithTitle(Activity activity, String url,
            String title) {
        Map<String, Object> hashMap = new HashMap<>();
        String toolbarTitle = QfqStringUtil.isStringEmpty(title) ? "" : title;
        putToolbarInfo(hashMap, "#ee4235", toolbarTitle);
        putStatusBarInfo(hashMap, false);
        putButtonInfo(hashMap, true, true, true, false, false);

        String json = QfqStringUtil.toJson(hashMap);
        openWebPage(activity, 0, url, json);
    }

    public static void openFeedback(Activity activity) {
        Map<String, Object> hashMap = new HashMap<>();
        putToolbarInfo(hashMap, "#ee4235", "意见反馈");
        putStatusBarInfo(hashMap, false);
        putButtonInfo(hashMap, true, true, true, false, false);
        openWebPage(activity, 0, "page/help/feedbacklist", QfqStringUtil.toJson(hashMap));
    }

    public static void openCashout(Activity activity) {
        HashMap hashMap = new HashMap();
        putToolbarInfo(hashMap, "#ee4235", "提现");
        putStatusBarInfo(hashMap, false);
        putButtonInfo(hashMap, true, true, true, false, false);
        String json = QfqStringUtil.toJson(hashMap);
        // Unlike the other pages, cashout carries the version, channel and app id query without
        // the timestamp.
        openWebPage(activity, 0, "page/account/cashout" + buildQuery(activity), json);
    }

    public static void openCashoutDetails(Activity activity) {
        HashMap<String, Object> hashMap = new HashMap<>();
        putToolbarInfo(hashMap, "#ee4235", "提现明细");
        putStatusBarInfo(hashMap, false);
        putButtonInfo(hashMap, true, true, true, false, false);
        openWebPage(activity, 0, "page/account/cashoutlist", QfqStringUtil.toJson(hashMap));
    }

    public static void openProfileBind(Activity activity) {
        HashMap<String, Object> hashMap = new HashMap<>();
        putToolbarInfo(hashMap, "#ee4235", "个人资料");
        putStatusBarInfo(hashMap, false);
        putButtonInfo(hashMap, true, true, true, false, false);
        openWebPage(activity, 0, "page/member/bind", QfqStringUtil.toJson(hashMap));
    }

    /**
     * Builds a diagnostic query from several parts: the timed parameters, a fixed component value,
     * an _ex_ad package prefix read from startup metadata, and _has_daemon set to 1 or 0.
     */
    public static void openDebugPage(Activity activity) {
        if (activity == null) {
            return;
        }
        StringBuilder sb = new StringBuilder(buildTimedQuery(activity));
        sb.append("&_component=");
        sb.append("4.2.6");
        try {
            sb.append("&_ex_ad=");
            String name = InitializationProvider.class.getName();
            // Reads the meta-data of the androidx.startup InitializationProvider registered under
            // this package. If the provider is absent, the lookup throws and the catch below
            // handles it.
            ProviderInfo providerInfo = activity
                    .getPackageManager().getProviderInfo(new ComponentName(activity.getPackageName(), name), PackageManager.GET_META_DATA);
            Bundle metaData = providerInfo.metaData;
            String startupName = activity.getString(R.string.androidx_startup);
            if (!TextUtils.isEmpty(startupName)) {
                // Append the package of the first registered NormalInitializer
                for (String key : metaData.keySet()) {
                    String value = metaData.getString(key, null);
                    // A key qualifies only if its value equals the androidx_startup string, its
                    // name ends with the suffix and its class implements Initializer. For example,
                    // key "x.y.tool.NormalInitializer" appends "x.y".
                    if (startupName.equals(value)
                            && key.endsWith(".tool.NormalInitializer")) {
                        if (Initializer.class.isAssignableFrom(Class.forName(key))) {
                            sb.append(key.replace(".tool.NormalInitializer", ""));
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Leave the _ex_ad value incomplete if the lookup fails
        }
        try {
            // Only whether the class loads matters: success records 1 and any exception records 0.
            Class.forName("androidx.tool.kit.cp");
            sb.append("&_has_daemon=");
            sb.append("1");
        } catch (Exception e) {
            sb.append("&_has_daemon=");
            sb.append("0");
        }
        // The base URL is prefixed here, so openWebPage leaves the address unchanged as long as
        // that base URL begins with "http". No config JSON is sent.
        openWebPage(activity, 0, ApiConfig.getBaseUrl() + "page/help/debug" + sb.toString(), null);
    }

    public static void openUserProtocol(Activity activity) {
        // Protocol pages pass mode 1 and no config JSON, whereas the toolbar-configured pages pass
        // mode 0.
        openWebPage(activity, 1, "page/help/protocol" + buildTimedQuery(activity), null);
    }

    public static void openPrivacyPolicy(Activity activity) {
        String url = "page/help/privacy_protocol" + buildTimedQuery(activity);
        // The path is never empty here, so only a null activity stops the call.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Applies the same base URL rule as openWebPage. The page opens in QfqPrivacyWebActivity
        // with the URL in the ext_webView_from_url extra, not through PopupNavigator.
        if (!url.startsWith("http")) {
            url = ApiConfig.getBaseUrl() + url;
        }
        Intent intent = new Intent();
        intent.putExtra("ext_webView_from_url", url);
        intent.setClass(activity, QfqPrivacyWebActivity.class);
        activity.startActivity(intent);
    }

    public static void openPrivacyPolicyNoTitle(Activity activity) {
        openWebPage(activity, 1, "page/help/privacy_protocol" + buildTimedQuery(activity), null);
    }

    /**
     * Returns silently for a null activity or a null or empty URL, so callers get no sign that
     * nothing opened. configJson may be null.
     */
    public static void openWebPage(Activity activity, int mode,
            String url, String configJson) {
        if (activity == null ||
                TextUtils.isEmpty(url)) {
            return;
        }
        // Relative paths are resolved against the API base URL
        if (!url.startsWith("http")) {
            url = ApiConfig.getBaseUrl() + url;
        }
        PopupNavigator.openWebPage(mode, url, configJson, activity);
    }

    /**
     * Produces "?r=<millis>&_av=<version>&_ch=<channel>&_appid=<id>", where the millisecond
     * timestamp makes each URL distinct. Values are appended as they are, without encoding, and a
     * null value appears as the text "null".
     */
    public static String buildTimedQuery(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        String versionName = AppUtils.getVersionName(context);
        String channel = QfqManager.getInstance().getAppConfig().getChannel();
        String appId = QfqManager.getInstance().getAppConfig().getAppId();
        StringBuilder sb = new StringBuilder();
        sb.append("?r=");
        sb.append(currentTimeMillis);
        sb.append("&_av=");
        sb.append(versionName);
        sb.append("&_ch=");
        sb.append(channel);
        sb.append("&_appid=");
        sb.append(appId);
        return sb.toString();
    }

    /**
     * Takes the same parameters as buildTimedQuery without the r timestamp, so the result starts
     * with "?_av=".
     */
    public static String buildQuery(Context context) {
        String versionName = AppUtils.getVersionName(context);
        String channel = QfqManager.getInstance().getAppConfig().getChannel();
        String appId = QfqManager.getInstance().getAppConfig().getAppId();
        StringBuilder sb = new StringBuilder();
        sb.append("?_av=");
        sb.append(versionName);
        sb.append("&_ch=");
        sb.append(channel);
        sb.append("&_appid=");
        sb.append(appId);
        return sb.toString();
    }

    public static void launchPage(Context context, PageConfig pageConfig) {
        // With a target class, the page opens as that activity and receives the URL, the config's
        // toString as page config, and any non-empty extra info as bottomTabName. Otherwise the
        // context is cast for PopupNavigator, so it must be an Activity.
        if (pageConfig.getTargetClass() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ext_webView_from_url", pageConfig.getUrl());
            bundle.putString("ext_webView_pageconfig", pageConfig.toString());
            if (!TextUtils.isEmpty(pageConfig.getExtraInfo())) {
                bundle.putString("bottomTabName", pageConfig.getExtraInfo());
            }
            Intent intent = new Intent(context, pageConfig.getTargetClass());
            intent.putExtras(bundle);
            ActivityUtils.startActivity(context, intent);
        } else {
            PopupNavigator.openWebPage(0, pageConfig.getUrl(), pageConfig.toString(), (Activity) context);
        }
    }

    /**
     * Each put* helper adds or replaces one nested map under a fixed key, so calling the same
     * helper twice keeps only the last values. These key names become the JSON sent as page
     * configuration.
     */
    public static void putButtonInfo(Map<String, Object> map, boolean hasRefresh, boolean hasBack, boolean hasClose,
            boolean hasInterceptBackBtn, boolean hasPullToRefresh) {
        HashMap hashMap = new HashMap();
        hashMap.put("hasRefresh", Boolean.valueOf(hasRefresh));
        hashMap.put("hasBack", Boolean.valueOf(hasBack));
        hashMap.put("hasClose", Boolean.valueOf(hasClose));
        hashMap.put("hasInterceptBackBtn", Boolean.valueOf(hasInterceptBackBtn));
        hashMap.put("hasPullToRefresh", Boolean.valueOf(hasPullToRefresh));
        map.put("buttonInfo", hashMap);
    }

    /**
     * isPenetrable is false on every page opened in this class.
     */
    public static void putStatusBarInfo(Map<String, Object> map, boolean penetrable) {
        HashMap hashMap = new HashMap();
        hashMap.put("isPenetrable", Boolean.valueOf(penetrable));
        map.put("statusbar", hashMap);
    }

    /**
     * The colour is stored as the given string, such as "#ee4235", for the page to interpret.
     */
    public static void putToolbarInfo(Map<String, Object> map, String bgColor, String title) {
        HashMap hashMap = new HashMap();
        hashMap.put("toolbarBgColor", bgColor);
        hashMap.put("title", title);
        map.put("toolbar", hashMap);
    }
}
