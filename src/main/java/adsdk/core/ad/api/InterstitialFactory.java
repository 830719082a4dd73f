package adsdk.core.ad.api;

import android.app.Activity;

import com.client.app.tool.model.QfqAdSlot;

/**
 * Creates the ad of each kind for a slot, on the channel that the ad config picks. Each method
 * returns null when no ad can be made (no config, ads off, no channel).
 */
public interface InterstitialFactory {
    /** Interaction ad. */
    AdListeners preloadInterstitial(QfqAdSlot slot, Activity activity);

    /** Reward video on the backup channel, after errorChannel failed. */
    AdHandle loadInterstitialWithChannel(QfqAdSlot slot, String errorChannel, String backupChannel, Activity activity);

    /** Splash ad on the given channel. */
    AdSlotHandler loadInterstitialAd(QfqAdSlot slot, String channel, Activity activity);

    /** Splash ad. */
    AdSlotHandler prepareInterstitial(QfqAdSlot slot, Activity activity);

    /** The loader that preloads ads into the cache by ad code. */
    AdLoader getInterstitialConfig(Activity activity);

    /** Full-screen video ad. */
    AdCallbacks createInterstitialAd(QfqAdSlot slot, Activity activity);

    /** Feed ad. */
    FeedAdLoader createInterstitialView(QfqAdSlot slot, Activity activity);

    /** Banner ad. */
    BannerAdContract createInterstitialCache(QfqAdSlot slot, Activity activity);

    /** GroMore unified native feed ad. */
    FeedAd createInterstitialPreview(QfqAdSlot slot, Activity activity);

    /** Reward video ad. */
    AdHandle createInterstitialBid(QfqAdSlot slot, Activity activity);
}
