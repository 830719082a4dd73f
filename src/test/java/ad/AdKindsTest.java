/*
 * Each test builds one adapter with slot() and an ad info and calls its show or load method with a
 * listener that appends event names to events. It then runs the main looper, drives the SDK
 * through StandIn.click, skip or close, and compares the whole ordered event list. setUp sets the
 * static StandIn flags and starts the SDK before it creates the activity and its container.
 * tearDown restores the flags and drops the SDK manager, so each test starts from the same state.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.StandIn;
import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.adapter.BannerAdAdapter;
import ad.adapter.CsjInterstitialAd;
import ad.adapter.FullScreenVideoAdProvider;
import ad.adapter.GdtInterstitialAd;
import ad.adapter.NativeFeedAd;
import ad.adapter.RewardVideoAdAdapter;
import ad.adapter.SplashAdLoader;
import ad.adapter.TtInteractionAd;
import adsdk.core.ad.api.AdCallbacks;
import adsdk.core.ad.api.AdHandle;
import adsdk.core.ad.api.AdListeners;
import adsdk.core.ad.api.AdSlotHandler;
import adsdk.core.ad.api.BannerAdContract;
import adsdk.core.ad.api.FeedAdLoader;
import ads.video.rewarded.AdSelector;
import backend.BackendRule;

/**
 * Each kind of ad on the CSJ channel, and TopOn's reward video, from the adapter's contract method
 * to the callbacks the app's code gets, over the SDKs' stand-ins, after the SDK has started against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdKindsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Events are kept in order. Errors record "error:" plus the backup channel or the code, so one
     * assertion checks both the sequence and which channel was named.
     */
    final List<String> events = new ArrayList<>();
    Activity activity;
    FrameLayout container;

    @Before
    public void setUp() {
        // The StandIn flags are static and outlive the test instance, so each test begins with
        // both set to true.
        StandIn.fill = true;
        StandIn.answer = true;
        // The returned result is not checked here. Adapters are built only after start returns,
        // because start blocks until the SDK reports success or error.
        AdSdkStartTest.start();
        // setup() takes the activity through create, start and resume, so it can host the ad
        // views.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        // This undoes a test that cleared fill or answer, so the next test does not inherit it.
        StandIn.fill = true;
        StandIn.answer = true;
        // The next setUp's start then builds a new SDK manager instead of reusing this one.
        AdSdkStartTest.resetSdk();
    }

    static QfqAdSlot slot(String code) {
        return new QfqAdSlot.Builder().adCode(code).adViewAcceptedSize(1080, 1920).build();
    }

    /**
     * The last constructor argument is 0 here. The interaction and banner tests build their infos
     * with 1 instead.
     */
    static QfqAdInfo csj(String adId) {
        return new QfqAdInfo(adId, "csj", 0);
    }

    /**
     * This runs every task already posted to the main looper without moving the clock. Tests call
     * it twice where a load answers through one posted task and the show through another.
     */
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    AdSlotHandler.SplashAdListener splashListener() {
        return new AdSlotHandler.SplashAdListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClicked() { events.add("click"); }
            public void onSkip() { events.add("skip"); }
            public void onTimeout() { events.add("timeout"); }
            public void onError(int code, String message, String backupChannel) { events.add("error:" + backupChannel); }
        };
    }

    /**
     * The install and download callbacks record nothing. The two-argument onError records plain
     * "error", while the four-argument one records the backup channel.
     */
    AdHandle.AdEventListener rewardListener() {
        return new AdHandle.AdEventListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdVideoBarClick() { events.add("click"); }
            public void onRewardVerify() { events.add("reward"); }
            public void onSkippedVideo() { events.add("skip"); }
            public void onInstalled() { }
            public void onDownloadFinished() { }
            public void onAdClose(String response) { events.add("close"); }
            public void onError(int code, String message) { events.add("error"); }
            public void onError(int code, String message, String errChannel, String backupChannel) { events.add("error:" + backupChannel); }
        };
    }

    @Test
    public void splashShowsAndReportsClickAndSkip() {
        new SplashAdLoader(slot("splash"), csj("887001"), "gdt", activity).show(container, splashListener());
        idle();
        // Click and skip come after the first idle, so the ad is already shown. The second idle
        // delivers their callbacks in order.
        StandIn.click();
        StandIn.skip();
        idle();
        assertEquals(List.of("show", "click", "skip"), events);
        // The splash view is added to the container exactly once.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void splashWithNoAdRetriesOnceThenNamesTheBackupChannel() {
        // With fill false the load returns no ad. One idle is enough to get a single error naming
        // "gdt" and no show.
        StandIn.fill = false;
        new SplashAdLoader(slot("splash"), csj("887001"), "gdt", activity).show(container, splashListener());
        idle();
        assertEquals(List.of("error:gdt"), events);
    }

    @Test
    public void splashThatNeverAnswersTimesOutAfterTwoAttemptsOf5Seconds() {
        // With answer false the load never calls back, so only the loader's own timer ends it.
        // After 5 s nothing is reported; after 10 s one error names "gdt".
        StandIn.answer = false;
        new SplashAdLoader(slot("splash"), csj("887001"), "gdt", activity).show(container, splashListener());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of(), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("error:gdt"), events);
    }

    @Test
    public void rewardVideoGrantsTheRewardThenCloses() {
        // The CSJ reward video goes through CsjInterstitialAd with true as the second argument.
        new CsjInterstitialAd(slot("reward"), csj("945001"), "gdt", activity).showAd(rewardListener(), true);
        idle();
        idle();
        StandIn.close();
        idle();
        assertEquals(List.of("show", "reward", "close"), events);
        // One shown reward video is counted under 4; the full screen video below is counted under
        // 5.
        assertEquals(1, AdSelector.getVideoCount(4));
    }

    @Test
    public void topOnRewardVideoGrantsTheRewardThenCloses() {
        new RewardVideoAdAdapter(slot("reward"), new QfqAdInfo("b601", "top_un", 0), "gdt", activity).showAd(rewardListener(), false);
        idle();
        idle();
        // TopOn's close comes from its own StandIn class; the bytedance StandIn used in the other
        // tests would not close this ad.
        com.anythink.core.api.StandIn.close();
        idle();
        assertEquals(List.of("show", "reward", "close"), events);
    }

    @Test
    public void fullScreenVideoShowsAndCloses() {
        new FullScreenVideoAdProvider(slot("fullscreen"), csj("947001"), activity).loadAd(new AdCallbacks.FullVideoAdListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdVideoBarClick() { events.add("click"); }
            public void onSkippedVideo() { events.add("skip"); }
            public void onAdClose(String response) { events.add("close"); }
            public void onError(int code, String message) { events.add("error:" + code); }
        });
        idle();
        idle();
        StandIn.close();
        idle();
        // This listener has no reward callback, so only show and close appear.
        assertEquals(List.of("show", "close"), events);
        assertEquals(1, AdSelector.getVideoCount(5));
    }

    @Test
    public void interactionShowsAndIsDismissed() {
        AdListeners.AdInteractionListener listener = new AdListeners.AdInteractionListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClicked() { events.add("click"); }
            public void onDismiss() { events.add("dismiss"); }
            public void onError(int code, String message) { events.add("error:" + code); }
        };
        new TtInteractionAd(slot("interaction"), new QfqAdInfo("946001", "csj", 1), activity).showAd(null, listener);
        idle();
        idle();
        // The CSJ close arrives as onDismiss. The same listener is reused for GDT below, so the
        // list grows to four events.
        StandIn.close();
        idle();
        // and GDT's interstitial, over its stand-in
        new GdtInterstitialAd(slot("interaction"), new QfqAdInfo("900003", "gdt", 1), activity).showAd(null, listener);
        idle();
        idle();
        // GDT's close comes from the qq StandIn class, not the bytedance one.
        com.qq.e.comm.StandIn.close();
        idle();
        assertEquals(List.of("show", "dismiss", "show", "dismiss"), events);
    }

    @Test
    public void bannerShowsInItsContainer() {
        new BannerAdAdapter(slot("banner"), new QfqAdInfo("948001", "csj", 1), activity).showBanner(container, new BannerAdContract.BannerAdListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClicked() { events.add("click"); }
            public void onDislike() { events.add("dislike"); }
            public void onError(int code, String message) { events.add("error:" + code); }
        });
        idle();
        idle();
        StandIn.click();
        idle();
        assertEquals(List.of("show", "click"), events);
        // Only the presence of a banner view is checked, not how many views it adds.
        assertTrue(container.getChildCount() > 0);
    }

    @Test
    public void feedShowsInItsContainer() {
        // showInto takes the container, the listener and true.
        new NativeFeedAd(slot("feed"), csj("949001"), activity).showInto(container, new FeedAdLoader.FeedAdListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClicked() { events.add("click"); }
            public void onError(int code, String message) { events.add("error:" + code); }
        }, true);
        idle();
        idle();
        StandIn.click();
        idle();
        assertEquals(List.of("show", "click"), events);
        assertTrue(container.getChildCount() > 0);
    }
}
