package app.tracking;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.client.app.tool.model.QfqAdConfig;
import com.client.app.tool.model.QfqTemplate;
import com.tencent.mmkv.MMKV;

import ad.adapter.AdSession;
import ad.adapter.UserRepository;
import ad.adapter.VideoAdController;
import adsdk.core.ad.api.AdManager;
import adsdk.core.ad.api.AdProvider;
import adsdk.core.ad.api.UserApi;
import adsdk.core.ad.api.VideoAdLoader;
import ads.video.rewarded.AdSelector;
import ads.video.rewarded.PopupNavigator;
import app.reward.sdk.tool.activity.dialog.QfqCsjAdDialogActivity;
import app.ads.core.AdSdkManager;
import app.cutout.DisplayCutoutHelper;
import app.renbezo.StatusBarUtils;

/**
 * Static front of the ad SDK for the app's screens: the user and channel the SDK knows, the
 * download switch of the ad config, and the SDK's dialogs.
 */
public class ActionNavigator {
    private static final String TAG = "QfqActionNavigator";

    /** The id of the bound user, or null before the bind. */
    public static String getUserId() {
        return AdSdkManager.getInstance().getUserId();
    }

    /** True when the ad config asks for a confirm before an ad's app download. */
    public static boolean isDirectDownloadDisabled() {
        return AdSdkManager.getInstance().getAdConfigModel() != null
                && AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 1;
    }

    public static String getSdkVersion() {
        return AdSdkManager.getInstance().getSdkVersion();
    }

    /** The channel from the ad config, else the one the app was shipped on. */
    public static String getDownloadChannel() {
        return AdSdkManager.getInstance().getChannel();
    }

    /** Notes the action a pop-up window's button sent. */
    public static void recordAction(String actionId) {
        Log.i(TAG, "action:" + actionId);
    }

    /**
     * Immersive: the page draws under a see-through status bar, with dark icons when darkIcons is
     * set. Otherwise the bar takes the colour given ("#rrggbb" or "#aarrggbb"; empty keeps it).
     */
    public static void setStatusBar(Activity activity, boolean immersive, String color, boolean darkIcons) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (immersive) {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (!TextUtils.isEmpty(color)) {
            StatusBarUtils.setStatusBarColor(activity, Color.parseColor(color));
        }
    }

    /**
     * The settings screen's switch (manual ads) is offered only when the ad config has ads on and
     * its master control opens the switch.
     */
    public static boolean isSettingsEnabled() {
        QfqAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfigModel();
        if (config == null || config.getTurn() <= 0 || config.getExAdTurn() <= 0 || config.getAdTurn() <= 0
                || config.getTemplate() == null || config.getTemplate().getMasterControl() == null) {
            return false;
        }
        return config.getTemplate().getMasterControl().isManualAdOpen();
    }

    /**
     * The switch as the user left it (on by default). Switched off, it turns itself on again once
     * the config's freeze time has run out.
     */
    public static boolean getSavedToggle() {
        if (!isSettingsEnabled()) {
            return true;
        }
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv.decodeBool("MANUAL_AD", true)) {
            return true;
        }
        if (System.currentTimeMillis() > mmkv.decodeLong("FREEZE_EX_AD_EXPIRED", 0L)) {
            mmkv.encode("MANUAL_AD", true);
            return true;
        }
        return false;
    }

    /** Keeps the switch; switching it off starts the config's freeze time (minutes). */
    public static void saveToggle(boolean enabled) {
        if (!isSettingsEnabled()) {
            return;
        }
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("MANUAL_AD", enabled);
        QfqTemplate.MasterControl control = AdSdkManager.getInstance().getAdConfigModel().getTemplate().getMasterControl();
        if (!enabled && control.getFreezeExAdMin() > 0) {
            mmkv.encode("FREEZE_EX_AD_EXPIRED", System.currentTimeMillis() + control.getFreezeExAdMin() * 60 * 1000L);
        }
    }

    /** The review switch of the ad config (0 while the app is in review), 0 before the config. */
    public static int getTurn() {
        QfqAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfigModel();
        return config == null ? 0 : config.getTurn();
    }

    public static int getAdTurn() {
        QfqAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfigModel();
        return config == null ? 0 : config.getAdTurn();
    }

    public static int getExAdTurn() {
        QfqAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfigModel();
        return config == null ? 0 : config.getExAdTurn();
    }

    /** The channel served in the ad config, or null before it (UpdateConfig falls back). */
    public static String getApkUrl() {
        QfqAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfigModel();
        return config == null ? null : config.getChannel();
    }

    /** The app id served in the ad config, or null before it (UpdateConfig falls back). */
    public static String getFallbackUrl() {
        QfqAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfigModel();
        return config == null || config.getAppId() <= 0 ? null : String.valueOf(config.getAppId());
    }

    /** The member (user) id that the SDK bound. */
    public static String getMemberId() {
        return AdSdkManager.getInstance().getUserId();
    }

    /** The CSJ app id of the ad config. */
    public static String getCsjId() {
        return AdSelector.getPlatformId("csj");
    }

    /** Height of the system navigation bar, 0 when the device has none. */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The ad config as served (JSON), else the copy kept in MMKV. */
    public static String loadConfig() {
        String config = AdSdkManager.getInstance().getAdConfigJson();
        return TextUtils.isEmpty(config) ? MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367") : config;
    }

    /**
     * True once more whole minutes than the master control's install-active minimum (3 without
     * one, or with ads off) have passed since the user's register time.
     */
    public static boolean isInstallExpired() {
        QfqAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfigModel();
        if (config == null) {
            return false;
        }
        long minutes = Math.abs((System.currentTimeMillis() - config.getRegister_time()) / 1000) / 60;
        int activeMin = config.getAdTurn() > 0 && config.getExAdTurn() > 0 && config.getTemplate() != null
                && config.getTemplate().getMasterControl() != null
                ? config.getTemplate().getMasterControl().getInstallActiveMin() : 3;
        return minutes > activeMin;
    }

    /** The ad config as the server sent it. */
    public static String getConfig() {
        return AdSdkManager.getInstance().getAdConfigJson();
    }

    public static String getToken() {
        return AdSdkManager.getInstance().getToken2();
    }

    public static boolean isNotchScreen(Activity activity) {
        return DisplayCutoutHelper.getInstance().hasCutout(activity.getWindow());
    }

    public static int getNotchHeight(Activity activity) {
        return DisplayCutoutHelper.getInstance().getSafeInsetTop(activity.getWindow());
    }

    public static int getStatusBarHeight(Activity activity) {
        return DisplayCutoutHelper.getInstance().getStatusBarHeight(activity.getWindow());
    }

    /** The app id the platform knows: the ad config's, else the one it was started with. */
    public static String getAppId() {
        return AdSdkManager.getInstance().getAppId();
    }

    /** How many videos of this type were played today, which reward requests send along. */
    public static int encodeParam(int type) {
        return AdSelector.getVideoCount(type);
    }

    /**
     * While the newcomer reward is still to be taken (the server said so and it was not taken
     * since), the newcomer flow is being set up.
     */
    public static boolean isNewcomerSetup() {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.decodeBool("REQUEST_IS_FIRST_AWARD", false) && !mmkv.decodeBool("IS_FIRST_AWARD", false);
    }
    /** A new video loader: the reward video, behind its confirm dialog where the params ask. */
    public static VideoAdLoader getInstance() {
        return new VideoAdController();
    }

    /** A new provider of the pop-up window ads that web pages open. */
    public static AdProvider createProvider() {
        return new AdSession();
    }

    /** Opens the interaction ad's dialog page for the ad code; type is the interaction type. */
    public static void openDialog(Activity activity, int type, String code) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("code", code);
        intent.setClass(activity, QfqCsjAdDialogActivity.class);
        activity.startActivity(intent);
    }

    /** Opens the pop-up window of this type; its finish notice goes back under fromUrl. */
    public static void launch(int type, String fromUrl, Activity activity, String json) {
        PopupNavigator.openPopWindow(type, fromUrl, activity, json);
    }

    /** Opens the WeChat mini program through the launcher the host registered, if any. */
    public static void launchMiniProgram(String userName, String path) {
        UserApi userApi = AdManager.getUserApi();
        if (userApi instanceof UserRepository && ((UserRepository) userApi).miniProgramLauncher != null) {
            ((UserRepository) userApi).miniProgramLauncher.launch(userName, path);
        }
    }
}
