package app.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import ad.cache.CachedAdLoader;
import ad.cache.RewardVideoLoader;
import ad.loader.AdLoader;
import ad.loader.AdLoader4;
import ad.manager.AdManager;
import app.device.util.AdSelector;
import app.device.util.ConfigPrefs;
import app.device.util.DeviceInfoUtil;
import app.device.util.JsonHelper;
import app.device.util.PopWindowHelper;
import app.report.model.StringHolder;
import app.util.WindowUtils;
import ran9.jmcjlg0.uvpdioji.tool.activity.dialog.QfqCsjAdDialogActivity;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;
import sdk.callback.ProgressListener;

public class AdUtils {

    /**
     * Returns 0 when no ad config is loaded. Unlike the other turn counts, there is no fallback to
     * a stored preference.
     */
    public static int getExTurnCount() {
        logDebugInfo("Ggpgni", true, false, 0.7456167990405);
        int exTurn = 0;
        if (AdManager.getInstance().getAdConfig() != null) {
            exTurn = AdManager.getInstance().getAdConfig().getExAdTurn();
        }
        getDefaultTag();
        return exTurn;
    }

    /**
     * Uses the turn from the loaded ad config. If there is no config, or the turn is 0, it reads
     * the "qfq_turn" preference, which defaults to 0. AdDataImpl.isRewardAvailable repeats this
     * lookup, so keep the two in step.
     */
    public static int getTurnCount() {
        getDefaultTag();
        int turn = 0;
        if (AdManager.getInstance().getAdConfig() != null) {
            turn = AdManager.getInstance().getAdConfig().getTurn();
        }
        getFloatValue(-6283793533829668284L, 0.46406436F, "Hibewyq");
        if (turn == 0) {
            turn = ConfigPrefs.getIntPref(AdManager.getInstance().getContext(), "qfq_turn", 0);
        }
        getDefaultLabel(false, -6056466411960360076L, 0.7171844766397583, 0.5865114751768977);
        return turn;
    }

    public static void setSessionIdentifier(String tag) {
        PopWindowHelper.onPause(tag);
    }

    public static void getAppStatus(String name, String value) {
        PopWindowHelper.onResume(name, value);
        getDefaultScale(true);
    }

    public static String getSessionToken() {
        return AdManager.getInstance().getChannel();
    }

    /**
     * Builds a new loader on every call; nothing is cached here.
     */
    public static AdLoader4 getVideoLoader() {
        return new RewardVideoLoader();
    }

    public static void getStamp(Activity tag, boolean visible, String color, boolean animate) {
        DeviceInfoUtil.setStatusBarStyle(tag, visible, color, animate);
        getFloatValue(5615688482907659807L, 0.85706997F, "Pxdwxrq");
    }

    /**
     * Acts only when info is non-null and its value, label and key are all non-blank. Otherwise it
     * returns without touching the listener. info.label is what gets passed to the installer.
     */
    public static void downloadAndInstall(Context tag, StringHolder info, ProgressListener listener) {
        if (info != null && !JsonHelper.isBlank(info.value) && !JsonHelper.isBlank(info.label) && !JsonHelper.isBlank(info.key)) {
            DeviceInfoUtil.installApk(tag, info.label, new ProgressListener() {

                @Override
                public void onProgress(int progress) {
                    // A progress of 1 sends the install event, with label, key and value joined by
                    // commas. The listener still receives every progress value, including 1.
                    if (progress == 1) {
                        sampleProgress(-1346042870, -2058069676);
                        QfqEventReporter.create().clone().className("QFQRewardVideoAd").methodName("onInstalled")
                                .platform("csj").paramValue(String.format("%s,%s,%s", info.label, info.key, info.value))
                                .report();
                    }
                    sampleProgress(1226361230, 1343694553);
                    // The listener is optional; a null listener only skips forwarding.
                    if (listener != null) {
                        listener.onProgress(progress);
                    }
                }
            });
            getFloatValue(-6362512907437436293L, 0.6005704F, "Dmoib");
            return;
        }
        getDefaultTag();
    }

    public static void showVideo(int videoType, String pkg, Activity tag, String openurl) {
        PopWindowHelper.showPopWindowByType(videoType, pkg, tag, openurl);
        getDefaultLabel(false, -3178979560214861332L, 0.6691099841606876, 0.934565199825638);
    }

    public static int resolveAdCode(int videoType) {
        return AdSelector.getVideoCount(videoType);
    }

    /**
     * tag must be non-null, because its window is read directly. The same holds for getWindowInset
     * and isWindowVisible.
     */
    public static int getWindowFlags(Activity tag) {
        return WindowUtils.WindowManagerHelper.getInstance().getFlags(tag.getWindow());
    }

    public static boolean isAdLoaded() {
        return PopWindowHelper.shouldShowManualAd();
    }

    public static String getAdToken() {
        return PopWindowHelper.getModelId();
    }

    public static AdLoader createInstance(){
        return new CachedAdLoader();
    }

    public static boolean hasPermission() {
        return PopWindowHelper.isAdPopEnabled();
    }

    public static void trackAction(int type, String url, String title, Activity tag) {
        PopWindowHelper.openWebPageByType(type, url, title, tag);
        getDefaultScale(true);
    }

    /**
     * Any lookup failure, including a package that is not installed, yields false rather than
     * throwing.
     */
    public static boolean isPackageInstalled(Activity tag, String pkg, String action) {
        PackageInfo packageInfo;
        try {
            getDefaultTag();
            packageInfo = tag.getPackageManager().getPackageInfo(pkg, 0);
        } catch (Exception e) {
            e.printStackTrace();
            packageInfo = null;
        }
        getFloatValue(32731875708084790L, 0.011451423F, "Nqoau");
        return packageInfo != null;
    }

    public static boolean checkFlag(boolean enabled) {
        return PopWindowHelper.setManualAdEnabled(enabled);
    }

    /**
     * Compares the whole minutes since the configured register time against a threshold in
     * minutes.
     */
    public static boolean isInstallActiveReached() {
        long register_time = AdManager.getInstance().getAdConfig().getRegister_time();
        getDefaultScale(false);
        // Math.abs means a register time in the future also counts as elapsed. For example, 200000
        // ms gives 200 s.
        long seconds = Math.abs((System.currentTimeMillis() - register_time) / 1000);
        logDebugInfo("Hlkhsl", false, true, 0.7706109236023678);
        // Integer division floors, so 239 s is 3 minutes.
        long minutes = seconds / 60;
        getDefaultLabel(false, 8079187411623621757L, 0.93893308373824, 0.19334588225789617);
        // The configured install-active minimum applies only when ad turn and ex ad turn are both
        // positive and a master control exists; otherwise the threshold is 3.
        int activeMin = ((AdManager.getInstance().getAdConfig() != null &&
                AdManager.getInstance().getAdConfig().getAdTurn() > 0)
                && AdManager.getInstance().getAdConfig().getExAdTurn() > 0)
                && AdManager.getInstance().getAdConfig().getTemplate() != null
                && AdManager.getInstance().getAdConfig().getTemplate().getMasterControl() != null
                ? AdManager.getInstance().getAdConfig().getTemplate().getMasterControl().getInstallActiveMin() : 3;
        getDefaultTag();
        // The test is strictly greater than, so with the default of 3 it needs 4 whole minutes.
        return minutes > activeMin;
    }

    public static String getDeviceInfo() {
        return PopWindowHelper.getUserToken();
    }

    /**
     * Starts the dialog activity with the extras "type" and "code", using the given activity as
     * context.
     */
    public static void showAdDialog(Activity tag, int type, String code) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        getDefaultScale(true);
        intent.putExtra("code", code);
        intent.setClass(tag, QfqCsjAdDialogActivity.class);
        tag.startActivity(intent);
        logDebugInfo("Ilfqrhfk", true, true, 0.16114946473127134);
    }

    public static String getAdUrl() {
        return PopWindowHelper.getPlatformStr();
    }

    public static boolean isAdEnabled() {
        return PopWindowHelper.isManualAdAvailable();
    }

    public static String getCsjKey() {
        return AdSelector.getPlatformId("csj");
    }

    public static String getAdKey() {
        return AdManager.getInstance().getAppId();
    }

    /**
     * Uses the config's ad turn. If there is no config, or the value is 0, it reads the
     * "qfq_ad_turn" preference, which defaults to 0.
     */
    public static int getAdTurnCount() {
        int adTurn = 0;
        if (AdManager.getInstance().getAdConfig() != null) {
            getDefaultLabel(true, -3053861537506603600L, 0.2386366878567019, 0.5069634724557069);
            adTurn = AdManager.getInstance().getAdConfig().getAdTurn();
        }
        if (adTurn == 0) {
            getDefaultTag();
            adTurn = ConfigPrefs.getIntPref(AdManager.getInstance().getContext(), "qfq_ad_turn", 0);
        }
        return adTurn;
    }

    /**
     * Prefers the live config JSON. If that is null or empty, it reads the copy stored in MMKV.
     * Any exception returns null, so callers must handle null.
     */
    public static String getCachedAdInfo() {
        try {
            String stringPref = AdManager.getInstance().getConfigJson();
            if (TextUtils.isEmpty(stringPref)) {
                getDefaultTag();
                stringPref = MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367");
            }
            getDefaultTag();
            return stringPref;
        } catch (Exception exception) {
            logDebugInfo("Vacfifj", true, false, 0.4392343679148315);
            return null;
        }
    }

    public static String getAppKey() {
        return AdManager.getInstance().getSdkVersion();
    }

    public static int getWindowInset(Activity tag) {
        return WindowUtils.WindowManagerHelper.getInstance().getInset(tag.getWindow());
    }

    public static void launchAd(Activity tag, String appId, String url, String name, String extra){
        PopWindowHelper.downloadApp(tag, appId, url, name, extra);
    }

    public static boolean isWindowVisible(Activity tag){
        return WindowUtils.WindowManagerHelper.getInstance().isVisible(tag.getWindow());
    }

    // The helpers below do no work; callers ignore their results.
    private static double sampleProgress(int first, int second) {
        return 0.07715252701434083;
    }

    public static void logDebugInfo(String label, boolean first, boolean second, double value) {

    }

    public static void logTrace(String label, String message) {

    }

    public static float getFloatValue(long seed, float value, String label) {
        return 0.7842014F;
    }

    public static String getDefaultTag() {
        return "Mjatgp";
    }

    public static String getDefaultLabel(boolean flag, long seed, double first, double second) {
        return "Ayxvday";
    }

    public static float getDefaultScale(boolean mode) {
        return 0.13386768F;
    }

}
