package adsdk.core.ad.api;

import android.app.Activity;
import android.app.Application;

import com.client.app.tool.model.QfqAdSlot;

import org.json.JSONObject;

import app.ad.core.SdkInitializer;
import app.ad.core.ServiceLocator;
import app.tracking.ApiResponses;

/**
 * The ad SDK's front door: starts the SDK and creates each kind of ad for a slot through the
 * factory that ServiceLocator holds. The create methods return null when no ad can be made.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK in the main process: with permission, fetches the ad config and starts the
     * ad networks; without it, the listener gets an error until setPermission(true, ...).
     */
    public static void init(Application application, AdConfig config, boolean permissionGranted, SdkInitListener listener) {
        SdkInitializer.initWhenMainProcess(application, config, permissionGranted, listener);
    }

    public static void setPermission(boolean granted, SdkInitListener listener) {
        SdkInitializer.configure(granted, listener);
    }

    public static UserApi getUserApi() {
        return ServiceLocator.getSecondaryService();
    }

    /** The host's signed requests to the app's server. */
    public void postRequest(String url, String path, JSONObject params, ApiResponses.ApiResponseCallback callback) {
        ServiceLocator.getFallbackService().postRequest(url, path, params, callback);
    }

    public void getRequest(String url, String path, JSONObject params, ApiResponses.ApiResponseCallback callback) {
        ServiceLocator.getFallbackService().getRequest(url, path, params, callback);
    }

    public FeedAdLoader createFeed(QfqAdSlot slot, Activity activity) {
        return ServiceLocator.getPrimaryService().createInterstitialView(slot, activity);
    }

    public FeedAd createFeedAd(QfqAdSlot slot, Activity activity) {
        return ServiceLocator.getPrimaryService().createInterstitialPreview(slot, activity);
    }

    public AdHandle createHandle(QfqAdSlot slot, Activity activity) {
        return ServiceLocator.getPrimaryService().createInterstitialBid(slot, activity);
    }

    /**
     * Reward video on backupChannel, for a retry after a failure on errChannel.
     */
    public AdHandle createHandleWithParams(QfqAdSlot slot, String errChannel, String backupChannel, Activity activity) {
        return ServiceLocator.getPrimaryService().loadInterstitialWithChannel(slot, errChannel, backupChannel, activity);
    }

    public AdSlotHandler createSplash(QfqAdSlot slot, Activity activity) {
        return ServiceLocator.getPrimaryService().prepareInterstitial(slot, activity);
    }

    /**
     * Splash on the backup channel that a failed splash named.
     */
    public AdSlotHandler loadSplashWithBackup(QfqAdSlot slot, String channel, Activity activity) {
        return ServiceLocator.getPrimaryService().loadInterstitialAd(slot, channel, activity);
    }

    public AdCallbacks createFullScreen(QfqAdSlot slot, Activity activity) {
        return ServiceLocator.getPrimaryService().createInterstitialAd(slot, activity);
    }

    public AdListeners createInteraction(QfqAdSlot slot, Activity activity) {
        return ServiceLocator.getPrimaryService().preloadInterstitial(slot, activity);
    }

    public BannerAdContract loadBannerAd(QfqAdSlot slot, Activity activity) {
        return ServiceLocator.getPrimaryService().createInterstitialCache(slot, activity);
    }

    /** Preloads ads into the cache by ad code, for this activity. */
    public AdLoader getPreloader(Activity activity) {
        return ServiceLocator.getPrimaryService().getInterstitialConfig(activity);
    }
}
