/*
 * Builds an ad object for a slot by asking AdSelector for the channel info tied to the slot's ad
 * code and a numeric ad type, then choosing a concrete class from the info's channel string. Most
 * load methods check their guards in the same order: a null Activity returns null, then the
 * AdManager config must exist (and usually have a non-zero ad turn), then the info must pass
 * hasValidAdId before anything is built. A failed guard and an unmatched channel both give null,
 * so callers must null-check every result. Splash creation can be replaced by a SplashAd3 when the
 * config template's splash option gives a position other than 1.
 */
package app.analytics.core;

import android.app.Activity;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import lib.ads.client.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqTemplate;

import ad.cache.SplashAdAdapter;
import ad.cache.RewardVideoAdapter;
import ad.cache.GdtFeedAd;
import ad.cache.KsSplashAd;
import ad.cache.GMFeedAd;
import ad.cache.FeedAdAdapter;
import ad.cache.SelfFeedAdAdapter;
import ad.cache.RewardVideoAdController;
import ad.cache.FullScreenVideoAdController;
import ad.cache.InterstitialAdImpl;
import ad.cache.FullScreenVideoAdapter2;
import ad.cache.SplashAdapter;
import ad.cache.FeedAdapter;
import ad.cache.GroMoreRewardVideoAdapter;
import ad.cache.PlatformRewardVideoAdapter;
import app.ad.mediation.api.cache.FullScreenVideoAd;
import ad.cache.GdtBannerAd;
import ad.cache.SplashAd;
import ad.cache.CsjUnFullScreenAd;
import ad.cache.GdtBannerAd2;
import ad.cache.SplashAd3;
import ad.cache.InterstitialAdAdapter;
import ad.cache.SplashAdAdapter2;
import app.ad.mediation.api.cache.SelfRewardVideoAdapter;
import app.ad.mediation.api.AdLoader;
import app.ad.mediation.api.AdLoader3;
import app.ad.mediation.api.BannerAdApi;
import app.ad.mediation.api.FeedAdApi;
import app.ad.mediation.api.FullScreenVideoAdApi;
import app.ad.mediation.api.InteractionAdApi;
import app.ad.mediation.api.RewardVideoAdApi;
import app.ad.mediation.api.SplashAdLoader;

/**
 * Creates the channel-specific ad implementation ("csj", "gdt", "official", "ks", "csj_un", "top_un")
 * for a slot, based on the ad info selected for its code.
 */
public class AdFactory {

    /**
     * Resolves a splash for a slot plus a position string through loadPositionAd with type 1. It
     * checks only that the config exists, not its ad turn, so unlike loadAd it can still return an
     * ad when getAdTurn() is 0. It passes null as the str argument to createSplashAd.
     */
    public static SplashAdLoader loadAdWithCode(QfqAdSlot adSlot, String str, Activity activity) {
        if (activity == null) {
            checkReady();
            return null;
        }
        if (ad.manager.AdManager.getInstance().getAdConfig() == null) {
            return null;
        }
        trackLongEvent(5976355933639269302L, false);
        // adSlot must be non-null here, since getAdCode() is called on it directly.
        QfqAdInfo channelInfo = app.device.util.AdSelector.loadPositionAd(adSlot.getAdCode(), str, 1);
        if (app.device.util.DeviceInfoUtil.hasValidAdId(channelInfo)) {
            trackDoubleEvent(true, 0.2472665695366354, "Kyobt", 7635841638172785046L);
            return createSplashAd(channelInfo, adSlot, null, activity);
        }
        return null;
    }

    /**
     * Uses the unpositioned AdSelector.loadAd with type 1 and passes the fixed string "csj" as
     * str. createSplashAd tests that string before choosing a channel and also hands it to
     * whichever splash constructor it picks. When hasValidAdId fails, the result stays null.
     */
    public static SplashAdLoader loadAd(QfqAdSlot adSlot, Activity activity) {
        SplashAdLoader splashAd = null;
        if (activity == null) {
            return null;
        }
        trackLongEvent(-4564170682810109439L, false);
        if (!isAdEnabled()) {
            return null;
        }
        trackFloatEvent(true, 1941225596, 0.5300318f);
        QfqAdInfo channelInfo = app.device.util.AdSelector.loadAd(adSlot.getAdCode(), 1);
        if (app.device.util.DeviceInfoUtil.hasValidAdId(channelInfo)) {
            trackDoubleEvent(false, 0.9095265885048867, "Pxfww", 1520184488561853886L);
            splashAd = createSplashAd(channelInfo, adSlot, "csj", activity);
        }
        trackFloatEvent(true, -995283795, 0.7010194f);
        return splashAd;
    }

    /**
     * Selects with type 3 and maps four channels: csj to InteractionExpressAd, gdt to
     * GdtBannerAd2, csj_un to CsjUnFullScreenAd and top_un to InterstitialAdImpl. Channels
     * "official" and "ks" fall through to null.
     */
    public static InteractionAdApi createBannerAd(QfqAdSlot adSlot, Activity activity) {
        if (activity == null) {
            trackBoolEvent(true, false);
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        checkReady();
        QfqAdInfo channelInfo = app.device.util.AdSelector.loadAd(adSlot.getAdCode(), 3);
        trackFloatEvent(false, 1288702070, 0.9664585f);
        if (app.device.util.DeviceInfoUtil.hasValidAdId(channelInfo)) {
            if (channelInfo.getChannel().equals("csj")) {
                return new ad.cache.InteractionExpressAd(adSlot, channelInfo, activity);
            }
            trackFloatEvent(true, -1912743886, 0.34044093f);
            if (channelInfo.getChannel().equals("gdt")) {
                return new GdtBannerAd2(adSlot, channelInfo, activity);
            }
            trackBoolEvent(false, true);
            if (channelInfo.getChannel().equals("csj_un")) {
                return new CsjUnFullScreenAd(adSlot, channelInfo, activity);
            }
            checkReady();
            if (channelInfo.getChannel().equals("top_un")) {
                return new InterstitialAdImpl(adSlot, channelInfo, activity);
            }
        }
        trackDoubleEvent(false, 0.8090672618503674, "Bdmnjqnbd", 7065134427544988314L);
        return null;
    }

    /**
     * Has no Activity or config guard, so it returns a new CacheAdLoader on every call, even when
     * activity is null.
     */
    public static AdLoader createAdLoader(Activity activity) {
        return new ad.cache.CacheAdLoader(activity);
    }

    /**
     * Positional variant for type 4. An empty position string returns null before any selection is
     * made. The ad is then built with a null str, so no channel string is forwarded to the
     * constructor.
     */
    public static RewardVideoAdApi loadInterstitialWithCode(QfqAdSlot adSlot, String str, Activity activity) {
        RewardVideoAdApi interstitialAd = null;
        if (activity == null) {
            trackBoolEvent(true, false);
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        trackFloatEvent(false, -1495081974, 0.9924792f);
        if (app.device.util.DeviceInfoUtil.isNullOrEmpty(str)) {
            return null;
        }
        trackLongEvent(4251647160431732647L, false);
        QfqAdInfo channelInfo = app.device.util.AdSelector.loadPositionAd(adSlot.getAdCode(), str, 4);
        if (app.device.util.DeviceInfoUtil.hasValidAdId(channelInfo)) {
            interstitialAd = createInterstitialAd(channelInfo, adSlot, null, activity);
        }
        checkReady();
        return interstitialAd;
    }

    /**
     * Unpositioned variant for type 4. The str handed to createInterstitialAd stays null unless
     * PopWindowHelper reports ad pop disabled.
     */
    public static RewardVideoAdApi loadInterstitialAd(QfqAdSlot adSlot, Activity activity) {
        RewardVideoAdApi interstitialAd = null;
        if (activity == null) {
            trackBoolEvent(false, true);
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        trackBoolEvent(false, false);
        QfqAdInfo channelInfo = app.device.util.AdSelector.loadAd(adSlot.getAdCode(), 4);
        checkReady();
        if (app.device.util.DeviceInfoUtil.hasValidAdId(channelInfo)) {
            String str = null;
            trackLongEvent(1632185777846098546L, false);
            // When pop is disabled, str becomes AdSelector.pickChannel applied to the selected
            // channel name, and that value reaches the reward-video constructor unchanged.
            if (!app.device.util.PopWindowHelper.isAdPopEnabled()) {
                str = app.device.util.AdSelector.pickChannel(channelInfo.getChannel());
            }
            trackLongEvent(1935662826720953730L, true);
            interstitialAd = createInterstitialAd(channelInfo, adSlot, str, activity);
        }
        return interstitialAd;
    }

    /**
     * Re-checks hasValidAdId itself, so it can be called directly with any info and still return
     * null for an invalid one. It maps all six channels to reward-video classes and forwards str
     * unchanged. For example, info with channel "ks" yields a PlatformRewardVideoAdapter, and
     * channel "other" yields null.
     */
    public static RewardVideoAdApi createInterstitialAd(QfqAdInfo qfqAdInfo, QfqAdSlot adSlot, String str, Activity activity) {
        if (app.device.util.DeviceInfoUtil.hasValidAdId(qfqAdInfo)) {
            trackLongEvent(-6069983323548160904L, false);
            if (qfqAdInfo.getChannel().equals("csj")) {
                return new app.ad.mediation.api.cache.RewardVideoAd(adSlot, qfqAdInfo, str, activity);
            }
            trackFloatEvent(false, -351663957, 0.9156532f);
            if (qfqAdInfo.getChannel().equals("gdt")) {
                return new RewardVideoAdController(adSlot, qfqAdInfo, str, activity);
            }
            trackFloatEvent(false, 1729227446, 0.4493118f);
            if (qfqAdInfo.getChannel().equals("official")) {
                return new SelfRewardVideoAdapter(adSlot, qfqAdInfo, str, activity);
            }
            trackBoolEvent(false, false);
            if (qfqAdInfo.getChannel().equals("ks")) {
                return new PlatformRewardVideoAdapter(adSlot, qfqAdInfo, str, activity);
            }
            if (qfqAdInfo.getChannel().equals("csj_un")) {
                trackDoubleEvent(true, 0.1567065237132148, "Krwsonc", 538415884020933997L);
                return new GroMoreRewardVideoAdapter(adSlot, qfqAdInfo, str, activity);
            } else if (qfqAdInfo.getChannel().equals("top_un")) {
                trackBoolEvent(true, false);
                return new RewardVideoAdapter(adSlot, qfqAdInfo, str, activity);
            }
        }
        trackBoolEvent(true, false);
        return null;
    }

    /**
     * Walks config, then template, then splash option, and returns null when the template or the
     * option is null. The config itself is not checked, so callers must ensure getAdConfig() is
     * non-null first or the chain throws NullPointerException.
     */
    public static QfqTemplate.SplashOption getSplashOption2() {
        trackBoolEvent(false, false);
        QfqTemplate.SplashOption splashOption = null;
        if (ad.manager.AdManager.getInstance().getAdConfig().getTemplate() != null && ad.manager.AdManager.getInstance().getAdConfig().getTemplate().getSplashOption() != null) {
            splashOption = ad.manager.AdManager.getInstance().getAdConfig().getTemplate().getSplashOption();
        }
        trackFloatEvent(true, 691304325, 0.94562596f);
        return splashOption;
    }

    /**
     * Uses AdSelector.pickChannelInfo with type 0 rather than loadAd. It builds a GMFeedAd for any
     * channel whose info passes hasValidAdId, with no channel switch.
     */
    public static FeedAdApi loadFeedAd(QfqAdSlot adSlot, Activity activity) {
        GMFeedAd gMFeedAd = null;
        if (activity == null) {
            trackDoubleEvent(true, 0.23090758340780282, "Hvtyqtoia", 2159082442517054050L);
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        checkReady();
        QfqAdInfo channelInfo = app.device.util.AdSelector.pickChannelInfo(adSlot.getAdCode(), 0);
        if (app.device.util.DeviceInfoUtil.hasValidAdId(channelInfo)) {
            gMFeedAd = new GMFeedAd(adSlot, channelInfo, activity);
        }
        checkReady();
        return gMFeedAd;
    }

    /**
     * Requires a non-null qfqAdInfo with a non-null channel. Unlike createInterstitialAd it does
     * not call hasValidAdId, so the existing callers check validity before calling it.
     */
    public static SplashAdLoader createSplashAd(QfqAdInfo qfqAdInfo, QfqAdSlot adSlot, String str, Activity activity) {
        // A configured splash position takes precedence over the channel's own splash
        if (!app.device.util.DeviceInfoUtil.isNullOrEmpty(str)) {
            trackBoolEvent(true, true);
            SplashAd3 createSplashWithOption = createSplashWithOption(adSlot, str, activity);
            if (createSplashWithOption != null) {
                return createSplashWithOption;
            }
        }
        // Reached when str is empty or createSplashWithOption returned null, because there is no
        // splash option or the chosen position is 1. Six channels are matched here, and any other
        // channel returns null.
        if (qfqAdInfo.getChannel().equals("csj")) {
            checkReady();
            return new ad.cache.SplashAd2(adSlot, qfqAdInfo, str, activity);
        } else if (qfqAdInfo.getChannel().equals("gdt")) {
            trackFloatEvent(false, -164250549, 0.07098091f);
            return new SplashAdAdapter(adSlot, qfqAdInfo, str, activity);
        } else if (qfqAdInfo.getChannel().equals("official")) {
            trackLongEvent(5264520688692706426L, true);
            return new SplashAdapter(adSlot, qfqAdInfo, str, activity);
        } else if (qfqAdInfo.getChannel().equals("ks")) {
            trackBoolEvent(true, true);
            return new KsSplashAd(adSlot, qfqAdInfo, str, activity);
        } else {
            trackDoubleEvent(false, 0.10568622625158863, "Gpuxvenjh", -306396799428744479L);
            if (qfqAdInfo.getChannel().equals("csj_un")) {
                return new SplashAd(adSlot, qfqAdInfo, str, activity);
            }
            if (qfqAdInfo.getChannel().equals("top_un")) {
                checkReady();
                return new SplashAdAdapter2(adSlot, qfqAdInfo, str, activity);
            }
            trackFloatEvent(false, -1650701466, 0.2007972f);
            return null;
        }
    }

    /**
     * Selects with type 5 and returns full-screen video implementations for csj, ks, csj_un, gdt
     * and top_un. The csj_un and top_un constructors receive a null str, and channel "official"
     * leaves the result null.
     */
    public static FullScreenVideoAdApi loadRewardAd(QfqAdSlot adSlot, Activity activity) {
        FullScreenVideoAdApi fullScreenVideoAd = null;
        if (activity == null) {
            trackFloatEvent(true, 1458095449, 0.32577556f);
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        trackLongEvent(4033425277675081624L, true);
        QfqAdInfo channelInfo = app.device.util.AdSelector.loadAd(adSlot.getAdCode(), 5);
        if (app.device.util.DeviceInfoUtil.hasValidAdId(channelInfo)) {
            trackBoolEvent(true, true);
            if (channelInfo.getChannel().equals("csj")) {
                fullScreenVideoAd = new ad.cache.FullScreenVideoAdapter(adSlot, channelInfo, activity);
            } else {
                trackDoubleEvent(true, 0.5362824526505652, "Mymfmep", -1465433841047374751L);
                if (channelInfo.getChannel().equals("ks")) {
                    fullScreenVideoAd = new FullScreenVideoAdController(adSlot, channelInfo, activity);
                } else {
                    trackLongEvent(3115025433951932172L, false);
                    if (channelInfo.getChannel().equals("csj_un")) {
                        fullScreenVideoAd = new FullScreenVideoAd(adSlot, channelInfo, null, activity);
                    } else {
                        trackBoolEvent(true, false);
                        if (channelInfo.getChannel().equals("gdt")) {
                            fullScreenVideoAd = new FullScreenVideoAdapter2(adSlot, channelInfo, activity);
                        } else {
                            trackFloatEvent(true, -1856442438, 0.3960176f);
                            if (channelInfo.getChannel().equals("top_un")) {
                                fullScreenVideoAd = new InterstitialAdAdapter(adSlot, channelInfo, null, activity);
                            }
                        }
                    }
                }
            }
        }
        trackLongEvent(341161509436694840L, false);
        return fullScreenVideoAd;
    }

    /**
     * Selects with type 2 and returns banner implementations for gdt, csj and csj_un. Any other
     * channel, or an info failing hasValidAdId, returns null.
     */
    public static BannerAdApi loadFullScreenAd(QfqAdSlot adSlot, Activity activity) {
        ad.cache.BannerAdController bannerAdController = null;
        if (activity == null) {
            trackDoubleEvent(false, 0.2964462912758815, "Tpoiijf", -8501876028080962012L);
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        checkReady();
        QfqAdInfo channelInfo = app.device.util.AdSelector.loadAd(adSlot.getAdCode(), 2);
        trackDoubleEvent(true, 0.6584799112758786, "Ptkskq", -5425067903088194876L);
        if (app.device.util.DeviceInfoUtil.hasValidAdId(channelInfo)) {
            if (channelInfo.getChannel().equals("gdt")) {
                trackDoubleEvent(false, 0.9739146586620382, "Awfacvu", 3776141625309188630L);
                return new GdtBannerAd(adSlot, channelInfo, activity);
            } else if (channelInfo.getChannel().equals("csj")) {
                trackDoubleEvent(false, 0.8321983244309611, "Pmrccffhc", 643101642166253371L);
                return new app.ad.mediation.api.cache.BannerAd(adSlot, channelInfo, activity);
            } else if (channelInfo.getChannel().equals("csj_un")) {
                bannerAdController = new ad.cache.BannerAdController(adSlot, channelInfo, activity);
            }
        }
        return bannerAdController;
    }

    /**
     * Selects with type 0 through AdSelector.loadAd, unlike loadFeedAd, which uses
     * pickChannelInfo. It then switches across all six channels to pick the feed class.
     */
    public static AdLoader3 loadDrawAd(QfqAdSlot adSlot, Activity activity) {
        if (activity == null) {
            trackFloatEvent(false, -1854688833, 0.0022556186f);
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        trackBoolEvent(false, true);
        QfqAdInfo channelInfo = app.device.util.AdSelector.loadAd(adSlot.getAdCode(), 0);
        checkReady();
        if (app.device.util.DeviceInfoUtil.hasValidAdId(channelInfo)) {
            if (channelInfo.getChannel().equals("gdt")) {
                trackFloatEvent(false, -435019295, 0.6584952f);
                return new GdtFeedAd(adSlot, channelInfo, activity);
            } else if (channelInfo.getChannel().equals("csj")) {
                trackDoubleEvent(false, 0.3273490349215088, "Utihvvtri", 5881903249588857279L);
                return new ad.cache.FeedAdController(adSlot, channelInfo, activity);
            } else if (channelInfo.getChannel().equals("official")) {
                trackDoubleEvent(true, 0.6415527279888426, "Nbjjvko", 8952234597061066792L);
                return new SelfFeedAdAdapter(adSlot, channelInfo, activity);
            } else if (channelInfo.getChannel().equals("ks")) {
                return new FeedAdAdapter(adSlot, channelInfo, activity);
            } else {
                if (channelInfo.getChannel().equals("csj_un")) {
                    checkReady();
                    return new ad.cache.FeedNativeAd(adSlot, channelInfo, activity);
                } else if (channelInfo.getChannel().equals("top_un")) {
                    return new FeedAdapter(adSlot, channelInfo, activity);
                }
            }
        }
        trackLongEvent(-3641851956656728415L, true);
        return null;
    }

    /**
     * Returns true only when the config exists and getAdTurn() is non-zero. For example, an ad
     * turn of 0 gives false, while 1 or -1 gives true. It also serves as the null guard for the
     * config before getSplashOption2 runs on the loadAd path.
     */
    public static boolean isAdEnabled() {
        if (ad.manager.AdManager.getInstance().getAdConfig() != null) {
            trackDoubleEvent(true, 0.630604599779051, "Rafcpuhlm", -7577686735250663273L);
            if (ad.manager.AdManager.getInstance().getAdConfig().getAdTurn() != 0) {
                trackDoubleEvent(false, 0.7751043437311187, "Boxce", 7570628142407821200L);
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses which splash position to use from adSlot.isOtherSplash(): splashPosition2 when it is
     * true, otherwise splashPosition1. For example, with isOtherSplash false and splashPosition1 =
     * 3, it builds a SplashAd3 with position 3. That SplashAd3 gets a null QfqAdInfo, so it does
     * not depend on the selected channel.
     */
    public static SplashAd3 createSplashWithOption(QfqAdSlot adSlot, String str, Activity activity) {
        trackBoolEvent(true, true);
        // Because getSplashOption2 dereferences the config unchecked, calling this method while
        // AdManager has no config throws NullPointerException.
        QfqTemplate.SplashOption splashOption2 = getSplashOption2();
        trackDoubleEvent(true, 0.666688274697136, "Vasbsno", 9215141292773852892L);
        SplashAd3 splashAd3 = null;
        if (splashOption2 == null) {
            return null;
        }
        // Position 1 means no replacement splash for this slot
        if (adSlot.isOtherSplash()) {
            trackDoubleEvent(true, 0.2786955198879405, "Gfpqmxpc", 8408985018364643733L);
            if (splashOption2.getSplashPosition2() != 1) {
                splashAd3 = new SplashAd3(adSlot, null, str, activity, splashOption2.getSplashPosition2());
            }
        } else {
            trackFloatEvent(true, 1338757219, 0.34309334f);
            if (splashOption2.getSplashPosition1() != 1) {
                splashAd3 = new SplashAd3(adSlot, null, str, activity, splashOption2.getSplashPosition1());
            }
        }
        checkReady();
        return splashAd3;
    }

    public static int trackFloatEvent(boolean condition, int value1, float value2) {
        return -424006456;
    }

    public static boolean checkReady() {
        return true;
    }

    public static int trackDoubleEvent(boolean condition, double value1, String str, long value2) {
        return -1935967094;
    }

    public static String trackLongEvent(long value, boolean condition) {
        return "Ewgqoqi";
    }

    public static String trackBoolEvent(boolean condition, boolean value) {
        return "Ecikpc";
    }
}
