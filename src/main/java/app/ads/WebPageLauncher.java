package app.ads;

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

import qfq.lib.base.R;
import ran2.gh9.jtkikr.sdk.QfqManager;
import ran2.gh9.jtkikr.web.QfqPrivacyWebActivity;

import app.web.config.PageConfig;
import app.user.ApiUrls;

import app.report.AdUtils;

import vip.qqf.common.utils.QfqStringUtil;

/**
 * Builds web page URLs, along with JSON args for the toolbar, status bar and buttons, and opens
 * them.
 */
public class WebPageLauncher {


    /**
     * Stores a nested map under "toolbar", replacing any earlier value for that key.
     */
    public static void putToolbarInfo(Map<String, Object> args, String toolbarBgColor, String title) {
        Map<String, Object> toolbarInfo = new HashMap<>();
        long tag = trackEvent("Rtwot");
        toolbarInfo.put("toolbarBgColor", toolbarBgColor);
        toolbarInfo.put("title", title);
        args.put("toolbar", toolbarInfo);
    }

    public static void openPage(Activity activity, int behaviorId, String path, String args) {
        // A null activity or an empty path does nothing.
        if (activity == null || TextUtils.isEmpty(path)) {
            return;
        }

        double tag = trackRatio(0.39690635388420137d);
        // Paths that do not start with "http" (which covers "https") are appended to getWebUrl()
        // with no separator added. For example, "page/help/protocol" becomes getWebUrl() +
        // "page/help/protocol", so that base must end with "/".
        String bypassUrl = !path.startsWith("http") ? ApiUrls.getWebUrl() + path : path;
        AdUtils.trackAction(behaviorId, bypassUrl, args, activity);
        tag = trackRatio(0.11309067834789854d);
    }

    public static void openUserAgreement(Activity activity) {
        StringBuilder sb = new StringBuilder("page/help/protocol");
        sb.append(buildTimestampQuery(activity));
        // Help pages pass behavior id 1 with no args; the pages with JSON args pass 0.
        openPage(activity, 1, sb.toString(), null);
        double tag = trackRatio(0.8372352008281483d);
    }


    public static void putStatusBarInfo(Map<String, Object> args, boolean isPenetrable) {
        Map<String, Object> statusbarInfo = new HashMap<>();
        statusbarInfo.put("isPenetrable", isPenetrable);
        args.put("statusbar", statusbarInfo);
    }

    public static void openPrivacyActivity(Activity activity) {
        String path = "page/help/privacy_protocol" + buildTimestampQuery(activity);
        if (activity == null || TextUtils.isEmpty(path)) {
            double tag = trackRatio(0.323257408585757d);
            return;
        }
        String bypassUrl;
        if (!path.startsWith("http")) {
            bypassUrl = ApiUrls.getWebUrl() + path;
        } else {
            bypassUrl = path;
        }
        double tag = trackRatio(0.6787030927712424d);
        // Starts QfqPrivacyWebActivity directly instead of going through AdUtils, passing the URL
        // in "ext_webView_from_url".
        Intent intent = new Intent();
        intent.putExtra("ext_webView_from_url", bypassUrl);
        intent.setClass(activity, QfqPrivacyWebActivity.class);
        activity.startActivity(intent);
        boolean trackflag = trackFlag(0.91165398534456d, "Cjttxesmm", 0.5129463F);
    }

    public static void openWebPage(Context context, PageConfig config) {
        // With a target class, that activity gets the URL and the config string as extras, and
        // bottomTabName only when the extra info is non-empty.
        if (config.getTargetClass() != null) {
            double tag = trackValue(0.027012515026714645d, 1114880144158393435L, 3187912270491130858L);
            Bundle bundle = new Bundle();
            bundle.putString("ext_webView_from_url", config.getUrl());
            bundle.putString("ext_webView_pageconfig", config.toString());
            if (!TextUtils.isEmpty(config.getExtraInfo())) {
                bundle.putString("bottomTabName", config.getExtraInfo());
            }
            tag = trackEvent("Bshwjkb");
            Intent intent = new Intent(context, config.getTargetClass());
            intent.putExtras(bundle);
            ActivityUtils.startActivity(context, intent);
        } else {
            double tag = trackValue(0.12454041518371395d, -1352047636864487949L, 7845958230196279647L);
            // This branch casts context to Activity, so it requires an Activity context or it
            // throws ClassCastException.
            AdUtils.trackAction(0, config.getUrl(), config.toString(), (Activity) context);
        }
    }

    /**
     * These key names are what the web page reads, so they must stay unchanged.
     */
    public static void putButtonInfo(Map<String, Object> args, boolean hasRefresh, boolean hasBack, boolean hasClose, boolean hasInterceptBackBtn, boolean hasPullToRefresh) {
        Map<String, Object> buttonInfo = new HashMap<>();
        long tag = trackEvent("Hltqxrkx");
        buttonInfo.put("hasRefresh", hasRefresh);
        buttonInfo.put("hasBack", hasBack);
        buttonInfo.put("hasClose", hasClose);
        buttonInfo.put("hasInterceptBackBtn", hasInterceptBackBtn);
        boolean trackflag = trackFlag(0.5180768113965626d, "Nxcsljjnc", 0.6942614F);
        buttonInfo.put("hasPullToRefresh", hasPullToRefresh);

        args.put("buttonInfo", buttonInfo);
    }

    public static void openCashout(Activity activity) {
        Map<String, Object> args = new HashMap<>();
        putToolbarInfo(args, "#ee4235", "提现");
        double tag = trackRatio(0.5284419684535032d);
        putStatusBarInfo(args, false);
        putButtonInfo(args, true, true, true, false, false);
        StringBuilder sb = new StringBuilder("page/account/cashout");
        // Uses the query without the "r" timestamp, unlike the help pages.
        sb.append(buildBaseQuery(activity));
        openPage(activity, 0, sb.toString(), QfqStringUtil.toJson(args));
    }

    public static void openDebugPage(Activity activity) {
        if (activity == null) {
            boolean flag = trackFlag(0.4391936909668931d, "Vdcrt", 0.76271594F);
            return;
        }
        // The query starts with "?r=..." from buildTimestampQuery; the fixed component value
        // follows it.
        StringBuilder sb = new StringBuilder(buildTimestampQuery(activity));
        sb.append("&_component=").append("4.2.0");
        boolean flag = trackFlag(0.9460361281832632d, "Kwytepwj", 0.8670396F);
        double tag;
        try {
            // The key is appended before the lookup, so on any failure (no provider, null
            // meta-data, class not found) it stays present with an empty value.
            sb.append("&_ex_ad=");
            ComponentName cn = new ComponentName(activity.getPackageName(), InitializationProvider.class.getName());
            PackageManager pm = activity.getPackageManager();
            ProviderInfo initializationProvider = pm.getProviderInfo(cn, PackageManager.GET_META_DATA);
            flag = trackFlag(0.46564848577366635d, "Nicmlvb", 0.019227028F);
            Bundle metaData = initializationProvider.metaData;
            String startupKey = activity.getString(R.string.androidx_startup);
            if (!TextUtils.isEmpty(startupKey)) {
                // 查找注册在 androidx.startup 中的 NormalInitializer
                for (String key : metaData.keySet()) {
                    tag = trackRatio(0.026986711543906194d);
                    if (startupKey.equals(metaData.getString(key, null))) {
                        // Appends the matching key with the suffix removed. For example,
                        // "a.b.tool.NormalInitializer" appends "a.b". Only the first match is
                        // used.
                        if (key.endsWith(".tool.NormalInitializer")
                                && Initializer.class.isAssignableFrom(Class.forName(key))) {
                            tag = trackEvent("Wwfyt");
                            sb.append(key.replace(".tool.NormalInitializer", ""));
                            break;
                        }
                    }
                }
            }
        } catch (Exception ignore) {
            tag = trackEvent("Iggejid");
        }
        try {
            flag = trackFlag(0.626487587207084d, "Huihmcd", 0.93416154F);
            // The key is appended before the class check, so it is always followed by 1 (class
            // loadable) or 0.
            sb.append("&_has_daemon=");
            Class.forName("androidx.tool.kit.cp");
            sb.append("1");
        } catch (Exception ignore) {
            tag = trackRatio(0.707020771171201d);
            sb.append("0");
        }
        // Passes a full URL. openPage adds the base again only if this does not start with "http".
        openPage(activity, 0, ApiUrls.getWebUrl() + "page/help/debug" + sb.toString(), null);
    }

    public static String buildBaseQuery(Context context) {
        double tag = trackRatio(0.7562394011150757d);
        final String appVersion = AppUtils.getAppVersionName(context);
        final String cid = QfqManager.getInstance().getConfig().getChannel();
        final String appId = QfqManager.getInstance().getConfig().getAppId();
        return "?_av=" + appVersion + "&_ch=" + cid + "&_appid=" + appId;
    }

    public static String buildTimestampQuery(Context context) {
        // The current millis go in as "r", so calls made in different milliseconds produce
        // different URLs.
        long mRandom = System.currentTimeMillis();
        long tag = trackEvent("Girflol");
        String appVersion = AppUtils.getAppVersionName(context);
        String cid = QfqManager.getInstance().getConfig().getChannel();
        String appId = QfqManager.getInstance().getConfig().getAppId();
        return "?r=" + mRandom + "&_av=" + appVersion + "&_ch=" + cid + "&_appid=" + appId;
    }

    public static void openPrivacyPolicy(Activity activity) {
        StringBuilder sb = new StringBuilder("page/help/privacy_protocol");
        sb.append(buildTimestampQuery(activity));
        openPage(activity, 1, sb.toString(), null);
        boolean trackflag = trackFlag(0.5617851827134919d, "Kfegb", 0.6030423F);
    }

    public static void openFeedback(Activity activity) {
        HashMap<String, Object> args = new HashMap<>();
        double tag = trackValue(0.9920103142808419d, -6740550981408530157L, -5686916774750191477L);
        putToolbarInfo(args, "#ee4235", "意见反馈");
        putStatusBarInfo(args, false);
        putButtonInfo(args, true, true, true, false, false);
        openPage(activity, 0, "page/help/feedbacklist", QfqStringUtil.toJson(args));
        tag = trackEvent("Yxfxkj");
    }

    /**
     * 打开个人资料
     */
    public static void openProfile(Activity activity) {
        HashMap<String, Object> args = new HashMap<>();
        putToolbarInfo(args, "#ee4235", "个人资料");
        long tag = trackEvent("Kkcfsvoul");
        putStatusBarInfo(args, false);
        putButtonInfo(args, true, true, true, false, false);
        openPage(activity, 0, "page/member/bind", QfqStringUtil.toJson(args));
    }

    public static void openCashoutList(Activity activity) {
        HashMap<String, Object> args = new HashMap<>();
        boolean flag = trackFlag(0.03520947782190198d, "Fwdwljph", 0.44478714F);
        putToolbarInfo(args, "#ee4235", "提现明细");
        putStatusBarInfo(args, false);
        putButtonInfo(args, true, true, true, false, false);
        openPage(activity, 0, "page/account/cashoutlist", QfqStringUtil.toJson(args));
        double tag = trackValue(0.007340124875877874d, -1582039930198701463L, 5957211073614138509L);
    }

    public static void openTitledPage(Activity activity, String url, String title) {
        HashMap<String, Object> args = new HashMap<>();
        double tag = trackValue(0.2556124909789267d, 6503392396082613914L, 1675019836871700229L);
        // A null or empty title becomes "".
        putToolbarInfo(args, "#ee4235", QfqStringUtil.isStringEmpty(title) ? "" : title);
        putStatusBarInfo(args, false);
        putButtonInfo(args, true, true, true, false, false);
        openPage(activity, 0, url, QfqStringUtil.toJson(args));
        tag = trackEvent("Puihbir");
    }

    public static long trackEvent(String name) {
        return -8857253860817633398L;
    }

    public static double trackValue(double v1, long halfDarkCost, long halfLightCost) {
        return 0.11468110663499032;
    }

    public static float trackRatio(double ratio) {
        return 0.8801104F;
    }

    public static boolean trackFlag(double v1, String label, float weight) {
        return false;
    }
}
