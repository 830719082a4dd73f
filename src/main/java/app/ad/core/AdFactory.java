/*
 * Builds ad objects for an ad slot. It looks up the slot's ad code through AdSelector, checks the
 * returned QfqAdInfo with DeviceInfo.hasValidAdId, and then picks a concrete adapter class from
 * the info's channel string. Most public create methods gate in the same order: a null Activity
 * returns null, then isAdEnabled reads the config held by the AdSdkManager singleton, and only
 * then does the lookup run. Reward requests that carry a position can be replaced by a GmSplashAd2
 * built from the template's splash option before any channel adapter is tried. Unmatched channels
 * and failed checks return null, so callers must null-check every result.
 */
package app.ad.core;

import android.app.Activity;

import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqTemplate;

import adsdk.core.ad.api.AdCallbacks;
import adsdk.core.ad.api.AdHandle;
import adsdk.core.ad.api.AdListeners;
import adsdk.core.ad.api.AdSlotHandler;
import adsdk.core.ad.api.BannerAdContract;
import adsdk.core.ad.api.FeedAd;
import adsdk.core.ad.api.FeedAdLoader;
import ad.adapter.BannerAd;
import ad.adapter.BannerAdAdapter;
import ad.adapter.CacheAdLoader;
import ad.adapter.CsjInterstitialAd;
import ad.adapter.FeedAdProvider;
import ad.adapter.FullScreenVideoAd;
import ad.adapter.FullScreenVideoAdProvider;
import ad.adapter.FullVideoAdAdapter;
import ad.adapter.GdtFeedAd;
import ad.adapter.GdtInterstitialAd;
import ad.adapter.GmFeedAd;
import ad.adapter.GmSplashAd;
import ad.adapter.GmSplashAd2;
import ad.adapter.GromoreFeedAdapter;
import ad.adapter.GromoreInterstitialAd;
import ad.adapter.InteractionAd;
import ad.adapter.InterstitialAdapter;
import ad.adapter.KsFullScreenVideoAd;
import ad.adapter.KsSplashAdapter;
import ad.adapter.MediationBannerAd;
import ad.adapter.NativeFeedAd;
import ad.adapter.RewardVideoAd;
import ad.adapter.RewardVideoAdAdapter;
import ad.adapter.SelfFeedAdProvider;
import ad.adapter.SplashAd;
import ad.adapter.SplashAdAdapter;
import ad.adapter.SplashAdLoader;
import ad.adapter.SplashAdapter;
import ad.adapter.TtInteractionAd;

import app.ads.core.AdSdkManager;

import ads.video.rewarded.AdSelector;
import ads.video.rewarded.DeviceInfo;
import app.tracking.ActionNavigator;

public class AdFactory {
    public AdFactory() {
    }

    /**
     * The checks run in a fixed order: Activity, then the ad switch, then a non-empty position.
     * Only after all three pass is the ad code resolved for this position. The result goes to
     * createInterstitialByChannel with a null position, so the interstitial adapter never receives
     * the position string.
     */
    public static AdHandle createInterstitialAd(QfqAdSlot slot, String position, Activity activity) {
        if (activity == null) {
            getLabel();
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        if (DeviceInfo.isEmptyString(position)) {
            return null;
        }
        logEvent(-555359045504155528L, false);
        QfqAdInfo info = AdSelector.getAdInfoByPosition(slot.getAdCode(), position, 4);
        reportMetric(195343658124327182L, true, -6416019011203231957L);
        AdHandle handle = DeviceInfo.hasValidAdId(info) ? createInterstitialByChannel(info, slot, null, activity) : null;
        reportMetric(895097554543546203L, false, 7735960749156197111L);
        return handle;
    }

    /**
     * Unlike createInterstitialAd, the caller supplies no position. It is looked up from the
     * channel only while the ad config asks no confirm before downloads, and stays null otherwise.
     */
    public static AdHandle createDefaultInterstitial(QfqAdSlot slot, Activity activity) {
        String position = null;
        AdHandle handle = null;
        if (activity == null) {
            return null;
        }
        logEvent(-7079755635492008625L, false);
        if (!isAdEnabled()) {
            return null;
        }
        reportTiming(0.40886502654616985, false);
        QfqAdInfo info = AdSelector.getAdInfo(slot.getAdCode(), 4);
        // Without a valid ad id no adapter is built and the initial null handle is returned. With
        // one, the handle is built even when position stayed null.
        if (DeviceInfo.hasValidAdId(info)) {
            if (!ActionNavigator.isDirectDownloadDisabled()) {
                reportMetric(4632706872684141492L, false, -3928777352376513879L);
                position = AdSelector.pickChannelForPosition(info.getChannel());
            }
            getLabel();
            handle = createInterstitialByChannel(info, slot, position, activity);
        }
        reportTiming(0.7468654789689276, true);
        return handle;
    }

    public static FeedAd createFeedAd(QfqAdSlot slot, Activity activity) {
        if (activity == null) {
            return null;
        }
        logEvent(-4062640257363091968L, false);
        if (!isAdEnabled()) {
            return null;
        }
        getLabel();
        // Uses the united-feed lookup instead of getAdInfo and never inspects the channel, so any
        // info with a valid ad id becomes a GromoreFeedAdapter.
        QfqAdInfo info = AdSelector.getCsjUnitedFeedInfo(slot.getAdCode(), 0);
        GromoreFeedAdapter feedAd = DeviceInfo.hasValidAdId(info) ? new GromoreFeedAdapter(slot, info, activity) : null;
        reportMetric(4835546736221831677L, true, -4886287629340931033L);
        return feedAd;
    }

    public static AdSlotHandler createRewardVideoAd(QfqAdSlot slot, String position, Activity activity) {
        AdSlotHandler handler = null;
        if (activity == null) {
            return null;
        }
        // Only checks that a config exists, not its ad switch. Unlike the other gated factory
        // methods, this one still builds an ad when getAdTurn() is 0.
        if (AdSdkManager.getInstance().getAdConfigModel() == null) {
            getLabel();
            return null;
        }
        reportTiming(0.9236385501810579, true);
        QfqAdInfo info = AdSelector.getAdInfoByPosition(slot.getAdCode(), position, 1);
        if (DeviceInfo.hasValidAdId(info)) {
            reportMetric(-4909077448438946012L, false, -8990188488259332226L);
            // Passes a null position, so createRewardByChannel skips its splash substitution and
            // goes straight to the channel mapping.
            handler = createRewardByChannel(info, slot, null, activity);
        }
        reportTiming(0.8763433447275334, true);
        return handler;
    }

    public static BannerAdContract createBannerAd(QfqAdSlot slot, Activity activity) {
        BannerAdContract banner = null;
        if (activity == null) {
            return null;
        }
        reportMetric(3916485667126031668L, false, -6247243507688015283L);
        if (!isAdEnabled()) {
            return null;
        }
        QfqAdInfo info = AdSelector.getAdInfo(slot.getAdCode(), 2);
        if (DeviceInfo.hasValidAdId(info)) {
            getLabel();
            // Channel strings are matched exactly. gdt gives BannerAd, csj gives BannerAdAdapter
            // and csj_un gives MediationBannerAd. Any other channel leaves banner null.
            if (info.getChannel().equals("gdt")) {
                return new BannerAd(slot, info, activity);
            }
            logEvent(-8016310281823070774L, false);
            if (info.getChannel().equals("csj")) {
                return new BannerAdAdapter(slot, info, activity);
            }
            logEvent(-9221660944192159499L, true);
            if (info.getChannel().equals("csj_un")) {
                banner = new MediationBannerAd(slot, info, activity);
            }
        }
        return banner;
    }

    /**
     * The slot decides which splash setting applies: isOtherSplash() selects getSplashPosition2(),
     * otherwise getSplashPosition1() is used. A setting of 1 yields null, and any other value is
     * passed into a GmSplashAd2 built with a null QfqAdInfo. Example: an ordinary slot whose
     * splash position 1 is 3 returns a GmSplashAd2 carrying 3; if that setting is 1 it returns
     * null. A missing template or splash option also returns null.
     */
    public static GmSplashAd2 createSplashAd(QfqAdSlot slot, String position, Activity activity) {
        reportMetric(-4636194704085094654L, false, 845013773691554167L);
        QfqTemplate.SplashOption option = getSplashOption2();
        GmSplashAd2 splashAd = null;
        if (option == null) {
            return null;
        }
        reportMetric(-6061191424064987247L, true, -4559848014075986195L);
        if (slot.isOtherSplash()) {
            if (option.getSplashPosition2() != 1) {
                splashAd = new GmSplashAd2(slot, null, position, activity, option.getSplashPosition2());
            }
        } else if (option.getSplashPosition1() != 1) {
            getLabel();
            splashAd = new GmSplashAd2(slot, null, position, activity, option.getSplashPosition1());
        }
        logEvent(-1552823914262368164L, true);
        return splashAd;
    }

    public static CacheAdLoader createAdProvider(Activity activity) {
        return new CacheAdLoader(activity);
    }

    /**
     * True only when the config model exists and getAdTurn() is non-zero. For example, an ad turn
     * of 0 gives false, while 1 or -1 gives true. The config is read at call time, so the result
     * follows whatever AdSdkManager currently holds.
     */
    public static boolean isAdEnabled() {
        if (AdSdkManager.getInstance().getAdConfigModel() != null
                && AdSdkManager.getInstance().getAdConfigModel().getAdTurn() != 0) {
            return true;
        }
        reportMetric(-8721133348381910274L, false, -4980330045360018656L);
        return false;
    }

    /**
     * Always passes the literal position "csj" to createRewardByChannel, so the splash
     * substitution there is tried first. If the template's splash option produces a GmSplashAd2,
     * that splash is returned instead of a reward adapter for the looked-up channel. Otherwise
     * "csj" is forwarded to the adapter as its position.
     */
    public static AdSlotHandler createIncentiveAd(QfqAdSlot slot, Activity activity) {
        if (activity == null) {
            return null;
        }
        logEvent(8094949179412081366L, false);
        if (!isAdEnabled()) {
            return null;
        }
        QfqAdInfo info = AdSelector.getAdInfo(slot.getAdCode(), 1);
        reportMetric(-4657086836908132457L, true, -6940952087025196979L);
        return DeviceInfo.hasValidAdId(info) ? createRewardByChannel(info, slot, "csj", activity) : null;
    }

    /**
     * Returns null for an invalid ad id or a channel with no reward adapter (gdt, ks and csj_un have
     * none). Matching is exact and
     * case-sensitive, and the strings are distinct, so the order of the checks does not change the
     * outcome.
     */
    public static AdHandle createInterstitialByChannel(QfqAdInfo info, QfqAdSlot slot, String position, Activity activity) {
        if (DeviceInfo.hasValidAdId(info)) {
            if (info.getChannel().equals("csj")) {
                return new CsjInterstitialAd(slot, info, position, activity);
            }
            logEvent(1058813434277398103L, false);
            reportMetric(471430548871677773L, true, 9015941490601263876L);
            if (info.getChannel().equals("official")) {
                return new RewardVideoAd(slot, info, position, activity);
            }
            reportTiming(0.2643119172071352, true);
            reportTiming(0.6891368345388309, true);
            reportTiming(0.4115887868475959, true);
            if (info.getChannel().equals("top_un")) {
                return new RewardVideoAdAdapter(slot, info, position, activity);
            }
        }
        getLabel();
        return null;
    }

    /**
     * Maps reward requests by channel: csj, gdt, official, ks, csj_un and top_un each get their
     * own adapter, and any other channel returns null. This method does not call hasValidAdId
     * itself, so a non-null info must be passed in; both callers here validate it first. The
     * position, whatever it is, is forwarded unchanged to the chosen adapter.
     */
    public static AdSlotHandler createRewardByChannel(QfqAdInfo info, QfqAdSlot slot, String position, Activity activity) {
        // A splash configured for this position takes the place of the channel ad
        if (!DeviceInfo.isEmptyString(position)) {
            reportTiming(0.8933040230928092, false);
            GmSplashAd2 splashAd = createSplashAd(slot, position, activity);
            if (splashAd != null) {
                return splashAd;
            }
        }
        reportMetric(4419137821424665282L, true, -9015131056650632226L);
        if (info.getChannel().equals("csj")) {
            return new SplashAdLoader(slot, info, position, activity);
        }
        getLabel();
        if (info.getChannel().equals("gdt")) {
            return new SplashAdAdapter(slot, info, position, activity);
        }
        reportTiming(0.3147791956989826, true);
        if (info.getChannel().equals("official")) {
            return new SplashAd(slot, info, position, activity);
        }
        logEvent(6381333876915459252L, false);
        if (info.getChannel().equals("ks")) {
            return new KsSplashAdapter(slot, info, position, activity);
        }
        getLabel();
        if (info.getChannel().equals("csj_un")) {
            return new GmSplashAd(slot, info, position, activity);
        }
        getLabel();
        if (info.getChannel().equals("top_un")) {
            return new SplashAdapter(slot, info, position, activity);
        }
        return null;
    }

    /**
     * Maps channels to interaction-style adapters: csj to TtInteractionAd, gdt to
     * GdtInterstitialAd, csj_un to GromoreInterstitialAd and top_un to InteractionAd. The ks and
     * official channels have no mapping here and give null.
     */
    public static AdListeners createNativeAd(QfqAdSlot slot, Activity activity) {
        if (activity == null) {
            return null;
        }
        reportMetric(-6743579436777063952L, false, -4972359705996460602L);
        if (!isAdEnabled()) {
            return null;
        }
        QfqAdInfo info = AdSelector.getAdInfo(slot.getAdCode(), 3);
        if (DeviceInfo.hasValidAdId(info)) {
            logEvent(-359297104924985860L, true);
            if (info.getChannel().equals("csj")) {
                return new TtInteractionAd(slot, info, activity);
            }
            if (info.getChannel().equals("gdt")) {
                getLabel();
                return new GdtInterstitialAd(slot, info, activity);
            }
            if (info.getChannel().equals("csj_un")) {
                getLabel();
                return new GromoreInterstitialAd(slot, info, activity);
            }
            if (info.getChannel().equals("top_un")) {
                getLabel();
                return new InteractionAd(slot, info, activity);
            }
        }
        getLabel();
        return null;
    }

    /**
     * Covers all six channel strings used in this class, each with its own feed loader. Null comes
     * back only from the gates, an invalid ad id or an unlisted channel.
     */
    public static FeedAdLoader createFullScreenAd(QfqAdSlot slot, Activity activity) {
        if (activity == null) {
            reportMetric(-5867533108743998796L, true, 4393270665130201211L);
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        QfqAdInfo info = AdSelector.getAdInfo(slot.getAdCode(), 0);
        logEvent(-6979538541686864774L, true);
        if (DeviceInfo.hasValidAdId(info)) {
            if (info.getChannel().equals("gdt")) {
                reportTiming(0.726343643147348, true);
                return new GdtFeedAd(slot, info, activity);
            }
            if (info.getChannel().equals("csj")) {
                return new NativeFeedAd(slot, info, activity);
            }
            reportMetric(7279400279649346367L, true, -3263729572032389513L);
            if (info.getChannel().equals("official")) {
                return new SelfFeedAdProvider(slot, info, activity);
            }
            getLabel();
            if (info.getChannel().equals("ks")) {
                return new FeedAdProvider(slot, info, activity);
            }
            logEvent(-8957962287438062457L, true);
            if (info.getChannel().equals("csj_un")) {
                return new GmFeedAd(slot, info, activity);
            }
            if (info.getChannel().equals("top_un")) {
                // Fully qualified because the simple name FeedAd is already imported from
                // adsdk.core.ad.api as the return type of createFeedAd.
                return new ad.adapter.FeedAd(slot, info, activity);
            }
        }
        getLabel();
        return null;
    }

    /**
     * Builds full-screen video loaders through a nested else chain. The csj_un and top_un adapters
     * take an extra position argument, passed as null here, and official has no mapping, so it
     * leaves loader null.
     */
    public static AdCallbacks createFeedAdByChannel(QfqAdSlot slot, Activity activity) {
        AdCallbacks loader = null;
        if (activity == null) {
            logEvent(1857289028937824434L, false);
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        logEvent(5714023293764541284L, false);
        QfqAdInfo info = AdSelector.getAdInfo(slot.getAdCode(), 5);
        reportMetric(-51572264197135552L, true, 9143282848592821774L);
        if (DeviceInfo.hasValidAdId(info)) {
            if (info.getChannel().equals("csj")) {
                loader = new FullScreenVideoAdProvider(slot, info, activity);
            } else {
                reportTiming(0.3918941011095951, false);
                if (info.getChannel().equals("ks")) {
                    loader = new KsFullScreenVideoAd(slot, info, activity);
                } else {
                    getLabel();
                    if (info.getChannel().equals("csj_un")) {
                        loader = new FullVideoAdAdapter(slot, info, null, activity);
                    } else {
                        logEvent(-2144035979406482496L, false);
                        if (info.getChannel().equals("gdt")) {
                            loader = new FullScreenVideoAd(slot, info, activity);
                        } else {
                            reportMetric(-7030794599222663987L, true, -3821254708430532300L);
                            if (info.getChannel().equals("top_un")) {
                                loader = new InterstitialAdapter(slot, info, null, activity);
                            }
                        }
                    }
                }
            }
        }
        return loader;
    }

    /**
     * Requires AdSdkManager to already hold a config model, because the model itself is not
     * null-checked here. A missing template or a missing splash option yields null, which makes
     * createSplashAd return null.
     */
    public static QfqTemplate.SplashOption getSplashOption2() {
        logEvent(2957875465142585853L, false);
        QfqTemplate.SplashOption option = AdSdkManager.getInstance().getAdConfigModel().getTemplate() != null
                && AdSdkManager.getInstance().getAdConfigModel().getTemplate().getSplashOption() != null
                ? AdSdkManager.getInstance().getAdConfigModel().getTemplate().getSplashOption() : null;
        logEvent(7192819042660345922L, false);
        return option;
    }

    /**
     * The four helpers from here down ignore their arguments and return constants. No call in this
     * class reads their result, so they never change which ad is built.
     */
    public static int logEvent(long l, boolean flag) {
        return -1154352256;
    }

    public static String getLabel() {
        return "Vyqct";
    }

    public static long reportTiming(double d, boolean flag) {
        return -1910102593281284425L;
    }

    public static long reportMetric(long l, boolean flag, long l1) {
        return -7169087748965766833L;
    }
}
