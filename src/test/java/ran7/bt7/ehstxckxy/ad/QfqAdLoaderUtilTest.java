/*
 * Drives each ad entry point of QfqAdLoaderUtil (reward and full-screen video, interstitial, feed,
 * banner, native feed, the video behind a confirm dialog) and the page's pop-up ad windows, on the
 * ad platform that PlatformRule starts. setUp resets the static StandIn flags and edits the
 * backend's ad config before the platform starts. Each test then records its callbacks as strings
 * in events and compares their exact order. awaitShown polls until StandIn reports a shown ad or
 * some callback arrives, and idle drains the main looper so that callbacks posted there land in
 * events before the assertions.
 */
package ran7.bt7.ehstxckxy.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.StandIn;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adsdk.core.ad.api.AdListeners;
import adsdk.core.ad.api.FeedAdLoader;
import app.reward.sdk.tool.activity.dialog.QfqCsjAdDialogActivity;
import app.reward.sdk.tool.activity.dialog.QfqVideoDialog1Activity;
import ads.video.rewarded.PopupNavigator;
import app.tracking.PlatformRule;
import backend.BackendRule;
import vip.qqf.common.loader.QfqAdLoader;
import ran7.bt7.ehstxckxy.R;
import ran7.bt7.ehstxckxy.view.QfqBannerAdView;
import ran7.bt7.ehstxckxy.view.QfqFeedAdView;
import renbezo.base.core.callback.AdBase;
import renbezo.base.core.callback.AdCallbacks;
import renbezo.base.core.callback.RewardVideoListener;
import ran9.qehd7.wadgunho.tool.activity.QfqPopAdWindowActivity;
import ran9.qehd7.wadgunho.tool.activity.pop.QfqPackPopActivity;
import ran9.qehd7.wadgunho.tool.own.QfqSelfFeedAd;

/**
 * The ad jobs as the app's screens start them, through QfqAdLoaderUtil and the ad platform
 * started on the backend stand-in, down to the callbacks the screens get.
 */
@RunWith(RobolectricTestRunner.class)
public class QfqAdLoaderUtilTest {
    /**
     * setUp passes an edit of the backend data to this rule's start, so the ad config it serves is
     * already changed before any ad is asked for.
     */
    @Rule
    public PlatformRule platform = new PlatformRule();

    /**
     * JUnit builds a new instance for each test method, so this log starts empty in every test; an
     * extra or repeated callback makes the list comparisons fail.
     */
    final List<String> events = new ArrayList<>();
    Activity activity;

    @Before
    public void setUp() throws Exception {
        // These StandIn fields are static and outlive the test instance, so each test resets them;
        // clearing shown makes awaitShown wait for this test's ad, not one shown earlier.
        StandIn.fill = true;
        StandIn.answer = true;
        StandIn.shown = null;
        // The platform picks a network by the backend's weights; these tests run on CSJ alone.
        platform.start(data -> {
            // Removing both keys from every priority entry leaves no weight for those networks.
            for (JsonElement priority : data.getAsJsonObject("adConfig").getAsJsonArray("priority")) {
                priority.getAsJsonObject().remove("gdt");
                priority.getAsJsonObject().remove("ks");
            }
            // the feed position's GroMore (csj_un) unit, which the native feed loads
            for (JsonElement position : data.getAsJsonObject("adConfig").getAsJsonArray("position")) {
                // Only the feed position gets this extra unit; other positions keep their served
                // units.
                if (position.getAsJsonObject().get("code").getAsString().equals("feed")) {
                    position.getAsJsonObject().addProperty("csj_un", "gm_949001");
                }
            }
        });
        // setup() takes the activity through create, start, resume and visible, so the loaders get
        // a resumed screen.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // popWindowShowsItsFeedAdOrElseTheAppsOwnAd turns fill off; because the field is static,
        // this reset keeps the next test from inheriting it.
        StandIn.fill = true;
        StandIn.answer = true;
    }

    /** Waits until the network stand-in shows an ad (the platform may first ask the backend). */
    void awaitShown() {
        // Any callback also ends the wait, so an early error returns at once; the assertion
        // message then prints events to show which callback came instead of the ad.
        BackendRule.await(() -> StandIn.shown != null || !events.isEmpty());
        assertTrue(events.toString(), StandIn.shown != null);
    }

    void idle() {
        // Runs every task queued on the main looper, so a callback that a close or click posts
        // there reaches events before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives one anonymous object both callback roles the video loaders take.
     */
    interface VideoCallback extends AdCallbacks, RewardVideoListener {
    }

    /**
     * Only these two methods record anything: onRewardVerify is logged as "shown" and onResult as
     * "result:" plus its success flag.
     */
    VideoCallback videoCallback() {
        return new VideoCallback() {
            public void onResult(boolean success, String message) { events.add("result:" + success); }
            public void onRewardVerify() { events.add("shown"); }
        };
    }

    @Test
    public void rewardVideoReportsItsResultToTheScreen() {
        QfqAdLoaderUtil.loadRewardVideo(activity, "reward", videoCallback());
        awaitShown();
        StandIn.close();
        idle();
        assertEquals(List.of("shown", "result:true"), events);
    }

    @Test
    public void fullScreenVideoReportsItsResultToTheScreen() {
        QfqAdLoaderUtil.loadFullScreenVideoAd(activity, "fullscreen", videoCallback());
        awaitShown();
        StandIn.close();
        idle();
        assertEquals(List.of("shown", "result:true"), events);
    }

    @Test
    public void interstitialShowsAndIsDismissed() {
        // Here the ad shows over the given activity; the true passed in the next test starts
        // QfqCsjAdDialogActivity instead.
        QfqAdLoaderUtil.loadInteractionAd(activity, 1, "interaction", false, new AdListeners.AdInteractionListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClicked() { events.add("click"); }
            public void onDismiss() { events.add("dismiss"); }
            public void onError(int code, String message) { events.add("error:" + code); }
        });
        awaitShown();
        StandIn.close();
        idle();
        assertEquals(List.of("show", "dismiss"), events);
    }

    @Test
    public void interstitialInItsHostActivityClosesWithTheAd() {
        QfqAdLoaderUtil.loadInteractionAd(activity, 1, "interaction", true, null);
        // Robolectric only records started activities, so the test takes the intent and builds the
        // host activity from it itself.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(QfqCsjAdDialogActivity.class.getName(), intent.getComponent().getClassName());
        QfqCsjAdDialogActivity host = Robolectric.buildActivity(QfqCsjAdDialogActivity.class, intent).setup().get();
        BackendRule.await(() -> StandIn.shown != null);
        // The host must stay open while its ad is showing and finish only once the ad closes.
        assertFalse(host.isFinishing());
        StandIn.close();
        idle();
        assertTrue(host.isFinishing());
    }

    @Test
    public void feedShowsInTheScreensContainer() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        QfqAdLoaderUtil.loadFeedAd(activity, container, "feed", true, new AdBase() {
            public void onAdShow() { events.add("show"); }
            public void onAdClicked() { events.add("click"); }
            public void onError(int code, String message) { events.add("error:" + code); }
        });
        awaitShown();
        // A feed ad is not closed; the click is what drives the second callback.
        StandIn.click();
        idle();
        assertEquals(List.of("show", "click"), events);
        assertTrue(container.getChildCount() > 0);
    }

    @Test
    public void bannerViewShowsAndRefreshesAfterItsInterval() {
        // Only created here, so the banner can be set as content before start, resume and visible
        // run.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).create();
        // as the screen's layout declares it: the ad code, loading at once, a refresh every 30 s
        QfqBannerAdView banner = new QfqBannerAdView(screen.get(), Robolectric.buildAttributeSet()
                .addAttribute(app.client.main.R.attr.qfq_banner_ad_code, "banner")
                .addAttribute(app.client.main.R.attr.qfq_auto_load_banner, "true").build());
        // Called after each load, the first and every refresh, with whether it succeeded.
        banner.setCallback(success -> events.add("banner:" + success));
        screen.get().setContentView(banner);
        screen.start().resume().visible();
        BackendRule.await(() -> !events.isEmpty());
        idle();
        assertEquals(List.of("banner:true"), events);
        assertTrue(banner.getChildCount() > 0);

        // After 29 s the count is still 1; one more second reaches the 30 s interval, and the
        // refreshed load's result is awaited because it may land after the looper step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(1, events.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BackendRule.await(() -> events.size() == 2);
        assertEquals(List.of("banner:true", "banner:true"), events);

        // no refresh while the screen is paused
        screen.pause();
        // Two full intervals pass while paused, and the count stays at 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(2, events.size());
    }

    @Test
    public void nativeFeedIsBoundIntoTheScreensLayout() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        QfqAdLoaderUtil.loadFeedAdWithCallback(activity, R.layout.qfq_ad_large_pic, container, 0, 0, "feed", new QfqAdLoader.QfqFeedCallback() {
            public void onAdShow() { events.add("show"); }
            public void onAdError(int code, String message) { events.add("error:" + code); }
        });
        // Waits on events rather than StandIn.shown and expects exactly one show callback.
        BackendRule.await(() -> !events.isEmpty());
        assertEquals(List.of("show"), events);
        // The binding is found by tags taken from string resources; "Ad" and "Open" are the title
        // and button text the network's ad carries.
        TextView title = container.findViewWithTag(activity.getString(R.string.qfq_tag_gm_native_title));
        assertEquals("Ad", title.getText().toString());
        TextView action = container.findViewWithTag(activity.getString(R.string.qfq_tag_gm_native_callToAction));
        assertEquals("Open", action.getText().toString());
    }

    @Test
    public void feedViewLoadsTheAdItsLayoutNames() {
        QfqFeedAdView view = new QfqFeedAdView(activity, Robolectric.buildAttributeSet()
                .addAttribute(app.main.ui.R.attr.qfq_ad_code, "feed").build());
        view.setListener(new FeedAdLoader.FeedAdListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClicked() { events.add("click"); }
            public void onError(int code, String message) { events.add("error:" + code); }
        });
        // The listener is set before the view is attached, so no callback can come before it.
        activity.setContentView(view);
        awaitShown();
        idle();
        assertEquals(List.of("show"), events);
        assertTrue(view.getChildCount() > 0);
    }

    @Test
    public void rewardVideoBehindTheConfirmDialogReportsItsResult() {
        // Unlike the direct reward video, the expected log below has only "result:true" and no
        // "shown" entry.
        QfqAdLoaderUtil.loadVideoWithNumberDialog(activity, 4, "reward", "再领", 50, "金币", videoCallback());
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        assertEquals(QfqVideoDialog1Activity.class.getName(), dialog.getComponent().getClassName());
        // the video loads 3 s after the dialog opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        awaitShown();
        StandIn.close();
        idle();
        assertEquals(List.of("result:true"), events);
    }

    /** The ad window of this type that the page opens (its ad on the feed position), set up. */
    QfqPopAdWindowActivity openAdWindow(int type) {
        PopupNavigator.openPopWindow(type, "https://web.example/page/home", activity, "{\"title\":\"恭喜\",\"adCode\":\"feed\"}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        try {
            // The activity class is read from the intent, since the type decides it; type 2 gives
            // QfqPackPopActivity.
            return (QfqPopAdWindowActivity) Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class missing from the intent turns into a test failure rather than a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void popWindowShowsItsFeedAdOrElseTheAppsOwnAd() {
        QfqPopAdWindowActivity window = openAdWindow(0);
        awaitShown();
        idle();
        // The window marks itself rendered once the network's feed ad fills its container.
        assertTrue(window.isAdRendered);
        ViewGroup container = window.findViewById(ran9.qehd7.wadgunho.R.id.qfq_pop_ad_container);
        assertTrue(container.getChildCount() > 0);

        // the pack window (type 2), when the network has no ad: the app's own ad for the
        // position (Ads/List) takes its place
        StandIn.fill = false;
        QfqPopAdWindowActivity pack = openAdWindow(2);
        assertEquals(QfqPackPopActivity.class, pack.getClass());
        ViewGroup packContainer = pack.findViewById(ran9.qehd7.wadgunho.R.id.qfq_pop_ad_container);
        // Waits until the container's last child is the app's own feed ad, the one that replaced
        // the missing network ad.
        BackendRule.await(() -> packContainer.getChildCount() > 0
                && packContainer.getChildAt(packContainer.getChildCount() - 1) instanceof QfqSelfFeedAd);
    }
}
