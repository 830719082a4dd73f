/*
 * Implements InterstitialFactory by forwarding each overridden method to one static AdFactory
 * creator, passing the slot and activity and returning that creator's result. The object built
 * depends on the AdFactory call, not on the interface method's name; for example,
 * loadInterstitialAd returns what createRewardVideoAd builds. Only the two load methods change the
 * slot first, setting its param to 1. The channel variant also records the error channel.
 */
package ad.adapter;

import android.app.Activity;

import adsdk.core.ad.api.AdCallbacks;
import adsdk.core.ad.api.AdHandle;
import adsdk.core.ad.api.AdListeners;
import adsdk.core.ad.api.AdLoader;
import adsdk.core.ad.api.AdSlotHandler;
import adsdk.core.ad.api.BannerAdContract;
import adsdk.core.ad.api.FeedAd;
import adsdk.core.ad.api.FeedAdLoader;
import adsdk.core.ad.api.InterstitialFactory;
import app.ad.core.AdFactory;
import com.client.app.tool.model.QfqAdSlot;

public class InterstitialAdFactory implements InterstitialFactory {

    @Override
    public AdListeners preloadInterstitial(QfqAdSlot qfqAdSlot, Activity activity) {
        return AdFactory.createNativeAd(qfqAdSlot, activity);
    }

    @Override
    public AdHandle loadInterstitialWithChannel(QfqAdSlot slot, String errorChannel,
                                                String score, Activity activity) {
        // The param and error channel are set before delegating, so the slot passed to
        // createInterstitialAd already carries them. The score is passed through unchanged.
        slot.setParam(1);
        setLoadFlag(true);
        // 设置错误渠道
        slot.setErrChannel(errorChannel);
        // 调用 AdFactory 创建插屏广告处理对象
        return AdFactory.createInterstitialAd(slot, score, activity);
    }

    @Override
    public AdSlotHandler loadInterstitialAd(QfqAdSlot adSlot, String updateNofity, Activity activity) {
        // Sets the same param 1 as the channel variant but no error channel, and passes
        // updateNofity on to createRewardVideoAd.
        adSlot.setParam(1);
        setLoadFlag(false);
        return AdFactory.createRewardVideoAd(adSlot, updateNofity, activity);
    }

    @Override
    public AdSlotHandler prepareInterstitial(QfqAdSlot adSlot, Activity activity) {
        return AdFactory.createIncentiveAd(adSlot,activity);
    }

    @Override
    public AdLoader getInterstitialConfig(Activity activity) {
        // The only method that takes no slot; only the activity is passed on.
        return AdFactory.createAdProvider(activity);
    }

    @Override
    public AdCallbacks createInterstitialAd(QfqAdSlot adSlot, Activity activity) {
        return AdFactory.createFeedAdByChannel(adSlot,activity);
    }

    @Override
    public FeedAdLoader createInterstitialView(QfqAdSlot adSlot, Activity activity) {
        return AdFactory.createFullScreenAd(adSlot, activity);
    }

    @Override
    public BannerAdContract createInterstitialCache(QfqAdSlot adSlot, Activity activity) {
        return AdFactory.createBannerAd(adSlot, activity);
    }

    @Override
    public FeedAd createInterstitialPreview(QfqAdSlot adSlot, Activity activity) {
        return AdFactory.createFeedAd(adSlot, activity);
    }

    @Override
    public AdHandle createInterstitialBid(QfqAdSlot adSlot, Activity activity) {
        // Slot and activity are forwarded to createDefaultInterstitial as is, with no param or
        // channel set.
        return AdFactory.createDefaultInterstitial(adSlot, activity);
    }

        public static void setLoadFlag(boolean enabled) {
        }
    }
