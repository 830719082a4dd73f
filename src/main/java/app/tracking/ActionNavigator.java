package app.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;

import ad.adapter.AdSession;
import ad.adapter.UserRepository;
import ad.adapter.VideoAdController;
import adsdk.core.ad.api.AdManager;
import adsdk.core.ad.api.AdProvider;
import adsdk.core.ad.api.UserApi;
import adsdk.core.ad.api.VideoAdLoader;
import ads.video.rewarded.AdSelector;
import ads.video.rewarded.DeviceInfo;
import ads.video.rewarded.JsonUtil;
import ads.video.rewarded.PopupNavigator;
import ads.video.rewarded.PrefsStore;
import app.ads.core.AdSdkManager;
import app.callback.ProgressListener;
import app.cutout.DisplayCutoutHelper;
import app.reward.sdk.tool.activity.dialog.QfqCsjAdDialogActivity;
import app.tracking.model.TrackingInfo;
import com.client.app.tool.model.QfqAdConfig;
import com.client.app.tool.model.QfqEventReporter;

public class ActionNavigator {
    private static final String TAG = "QfqActionNavigator";


    /**
     * Returns 0 when no ad config is loaded. Unlike the other turn counts, there is no fallback to
     * a stored preference.
     */
    public static int getExAdTurn() {
        logDebugInfo("Ggpgni", true, false, 0.7456167990405);
        int exTurn = 0;
        if (AdSdkManager.getInstance().getAdConfigModel() != null) {
            exTurn = AdSdkManager.getInstance().getAdConfigModel().getExAdTurn();
        }
        getDefaultTag();
        return exTurn;
    }

    /**
     * Uses the turn from the loaded ad config. If there is no config, or the turn is 0, it reads
     * the "qfq_turn" preference, which defaults to 0. TrackingClient.isCaptureGuardEnabled repeats
     * this lookup, so keep the two in step.
     */
    public static int getTurn() {
        getDefaultTag();
        int turn = 0;
        if (AdSdkManager.getInstance().getAdConfigModel() != null) {
            turn = AdSdkManager.getInstance().getAdConfigModel().getTurn();
        }
        getFloatValue(-6283793533829668284L, 0.46406436F, "Hibewyq");
        if (turn == 0) {
            turn = PrefsStore.loadInt(AdSdkManager.getInstance().getContext(), "qfq_turn", 0);
        }
        getDefaultLabel(false, -6056466411960360076L, 0.7171844766397583, 0.5865114751768977);
        return turn;
    }

    public static String getDownloadChannel() {
        return AdSdkManager.getInstance().getChannel();
    }

    /**
     * Builds a new loader on every call; nothing is cached here.
     */
    public static VideoAdLoader getInstance() {
        return new VideoAdController();
    }

    public static void setStatusBar(Activity tag, boolean visible, String color, boolean animate) {
        DeviceInfo.setStatusBarStyle(tag, visible, color, animate);
        getFloatValue(5615688482907659807L, 0.85706997F, "Pxdwxrq");
    }

    /**
     * Acts only when info is non-null and its value, label and key are all non-blank. Otherwise it
     * returns without touching the listener. info.label is what gets passed to the installer.
     */
    public static void downloadAndInstall(Context tag, TrackingInfo info, ProgressListener listener) {
        if (info != null && !JsonUtil.isBlank(info.value) && !JsonUtil.isBlank(info.label) && !JsonUtil.isBlank(info.description)) {
            DeviceInfo.installApk(tag, info.label, new ProgressListener() {

                @Override
                public void onProgress(int progress) {
                    // A progress of 1 sends the install event, with label, key and value joined by
                    // commas. The listener still receives every progress value, including 1.
                    if (progress == 1) {
                        sampleProgress(-1346042870, -2058069676);
                        QfqEventReporter.create().clone().className("QFQRewardVideoAd").methodName("onInstalled")
                                .platform("csj").paramValue(String.format("%s,%s,%s", info.label, info.description, info.value))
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

    public static void launch(int videoType, String pkg, Activity tag, String openurl) {
        PopupNavigator.openPopWindow(videoType, pkg, tag, openurl);
        getDefaultLabel(false, -3178979560214861332L, 0.6691099841606876, 0.934565199825638);
    }

    public static int encodeParam(int videoType) {
        return AdSelector.getVideoCount(videoType);
    }

    /**
     * tag must be non-null, because its window is read directly. The same holds for getWindowInset
     * and isWindowVisible.
     */
    public static int getStatusBarHeight(Activity tag) {
        return DisplayCutoutHelper.getInstance().getStatusBarHeight(tag.getWindow());
    }

    public static boolean getSavedToggle() {
        return PopupNavigator.shouldShowManualAd();
    }

    public static String getMemberId() {
        return PopupNavigator.getModelId();
    }

    public static AdProvider createProvider(){
        return new AdSession();
    }

    public static boolean isDirectDownloadDisabled() {
        return PopupNavigator.isAdPopConfirmed();
    }

    public static void trackAction(int type, String url, String title, Activity tag) {
        PopupNavigator.openWebPage(type, url, title, tag);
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

    public static boolean saveToggle(boolean enabled) {
        return PopupNavigator.setManualAdEnabled(enabled);
    }

    /**
     * Compares the whole minutes since the configured register time against a threshold in
     * minutes.
     */
    public static boolean isInstallExpired() {
        long register_time = AdSdkManager.getInstance().getAdConfigModel().getRegister_time();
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
        int activeMin = ((AdSdkManager.getInstance().getAdConfigModel() != null &&
                AdSdkManager.getInstance().getAdConfigModel().getAdTurn() > 0)
                && AdSdkManager.getInstance().getAdConfigModel().getExAdTurn() > 0)
                && AdSdkManager.getInstance().getAdConfigModel().getTemplate() != null
                && AdSdkManager.getInstance().getAdConfigModel().getTemplate().getMasterControl() != null
                ? AdSdkManager.getInstance().getAdConfigModel().getTemplate().getMasterControl().getInstallActiveMin() : 3;
        getDefaultTag();
        // The test is strictly greater than, so with the default of 3 it needs 4 whole minutes.
        return minutes > activeMin;
    }

    public static String getToken() {
        return PopupNavigator.getUserToken();
    }

    /**
     * Starts the dialog activity with the extras "type" and "code", using the given activity as
     * context.
     */
    public static void openDialog(Activity tag, int type, String code) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        getDefaultScale(true);
        intent.putExtra("code", code);
        intent.setClass(tag, QfqCsjAdDialogActivity.class);
        tag.startActivity(intent);
        logDebugInfo("Ilfqrhfk", true, true, 0.16114946473127134);
    }

    public static String getAdUrl() {
        return PopupNavigator.getPlatformStr();
    }

    public static boolean isSettingsEnabled() {
        return PopupNavigator.isManualAdAvailable();
    }

    public static String getCsjId() {
        return AdSelector.getPlatformId("csj");
    }

    public static String getAppId() {
        return AdSdkManager.getInstance().getAppId();
    }

    /**
     * Uses the config's ad turn. If there is no config, or the value is 0, it reads the
     * "qfq_ad_turn" preference, which defaults to 0.
     */
    public static int getAdTurn() {
        int adTurn = 0;
        if (AdSdkManager.getInstance().getAdConfigModel() != null) {
            getDefaultLabel(true, -3053861537506603600L, 0.2386366878567019, 0.5069634724557069);
            adTurn = AdSdkManager.getInstance().getAdConfigModel().getAdTurn();
        }
        if (adTurn == 0) {
            getDefaultTag();
            adTurn = PrefsStore.loadInt(AdSdkManager.getInstance().getContext(), "qfq_ad_turn", 0);
        }
        return adTurn;
    }

    /**
     * Prefers the live config JSON. If that is null or empty, it reads the copy stored in MMKV.
     * Any exception returns null, so callers must handle null.
     */
    public static String loadConfig() {
        try {
            String stringPref = AdSdkManager.getInstance().getAdConfigJson();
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

    public static String getSdkVersion() {
        return AdSdkManager.getInstance().getSdkVersion();
    }

    public static int getNotchHeight(Activity tag) {
        return DisplayCutoutHelper.getInstance().getSafeInsetTop(tag.getWindow());
    }

    public static void launchAd(Activity tag, String appId, String url, String name, String extra){
        PopupNavigator.downloadApp(tag, appId, url, name, extra);
    }

    public static boolean isNotchScreen(Activity tag){
        return DisplayCutoutHelper.getInstance().hasCutout(tag.getWindow());
    }

    public static String getUserId() {
        return AdSdkManager.getInstance().getUserId();
    }

    public static void recordAction(String actionId) {
        Log.i(TAG, "action:" + actionId);
    }

    public static String getApkUrl() {
        QfqAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfigModel();
        return config == null ? null : config.getChannel();
    }

    public static String getFallbackUrl() {
        QfqAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfigModel();
        return config == null || config.getAppId() <= 0 ? null : String.valueOf(config.getAppId());
    }

    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static String getConfig() {
        return AdSdkManager.getInstance().getAdConfigJson();
    }

    public static boolean isNewcomerSetup() {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.decodeBool("REQUEST_IS_FIRST_AWARD", false) && !mmkv.decodeBool("IS_FIRST_AWARD", false);
    }

    public static void launchMiniProgram(String userName, String path) {
        UserApi userApi = AdManager.getUserApi();
        if (userApi instanceof UserRepository && ((UserRepository) userApi).miniProgramLauncher != null) {
            ((UserRepository) userApi).miniProgramLauncher.launch(userName, path);
        }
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
