package app.tracking;

import android.util.Log;

import app.ads.core.AdSdkManager;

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
}
