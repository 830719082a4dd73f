/*
 * Tests the chip flows from start to finish, driving real activities through a stack of
 * Robolectric controllers that copies Android's. settle starts every activity the app asked for,
 * pausing and stopping the one it covers. It also removes finishing activities and resumes
 * whichever one becomes the top, repeating until nothing changes. step advances the main looper 50
 * ms, sleeps 5 ms so other threads can make progress, then settles; waitFor, watchVideo and run
 * all loop over step. setUp clears the stored date and the static flags, so each test starts as on
 * a day when no chips were drawn.
 */
package vip.qqf.common_library.chips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.StandIn;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.chips.ChipDrawManager;
import app.common.feature.web.WithdrawJsBridge;
import app.luckydraw.LuckyDrawManager;
import app.tracking.PlatformRule;
import backend.BackendRule;
import ran7.bt7.ehstxckxy.util.QfqHttpUtil;
import sdk.core.core.model.ApiConfig;
import vip.qqf.common_library.R;
import vip.qqf.common_library.web.MyCommonWebActivity;

/**
 * The chips flows as the chips page starts them (CommonBaseMainActivity.openChipsWeb's page, whose
 * "DRQFQ" bridge has showChips), each screen opening the next, against the backend stand-in and
 * the CSJ stand-in's reward video.
 */
@RunWith(RobolectricTestRunner.class)
public class ChipsTest {
    @Rule
    public PlatformRule platform = new PlatformRule();

    /**
     * Used to read the started activities, with shadowOf(app), and to build the intents.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /** The screens open, as Android keeps them: the top one resumed, those below stopped. */
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The screens opened, in order. */
    final List<String> screens = new ArrayList<>();

    /**
     * The stored CHIPS_DATE and the static drawn, listener and shown values would otherwise carry
     * over from one test to the next.
     */
    @Before
    public void setUp() throws Exception {
        platform.start(null);
        BackendRule.bind();
        MMKV.defaultMMKV().removeValueForKey("CHIPS_DATE");
        ChipDrawManager.drawn = false;
        ChipDrawManager.setListener(null);
        StandIn.shown = null;
    }

    @After
    public void tearDown() {
        // Finishes the activities from top to bottom; settle then pauses, stops and destroys each
        // one.
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).get().finish();
        }
        settle();
    }

    @Test
    public void bigGiftGuideThenVideoGivesTheSixChipsOnceADay() {
        WithdrawJsBridge page = openChipsPage();
        page.showChips();
        waitFor(ChipsLoadingDialog.class);
        watchVideo();
        ChipsResultDialog result = waitFor(ChipsResultDialog.class);
        // screens lists every activity in the order it opened, with the chips page first.
        assertEquals(List.of("MyCommonWebActivity", "ChipsDialog", "ChipsLoadingDialog", "ChipsResultDialog"), screens);
        // The six chips the gift listed: one of each product, two more of those furthest from done.
        assertEquals(List.of("蓝牙耳机 1号碎片1张", "蓝牙耳机 2号碎片1张", "保温杯 1号碎片1张", "充电宝 1号碎片1张",
                "充电宝 2号碎片1张", "话费 10 元 1号碎片1张"), cards(result));
        assertTrue(ChipDrawManager.isDrawn());

        // A second try the same day asks nothing and opens nothing.
        result.findViewById(R.id.iv_close).performClick();
        // The second try runs for 10 s of looper time; screens must still hold 4 entries, so no
        // new activity opened.
        page.showChips();
        run(10000);
        assertEquals(4, screens.size());
    }

    @Test
    public void oneChipOfferedThenDrawnAfterTheVideo() {
        // The big gift was taken today (the chips page's loading posts this), not on this install.
        awardBigGift();
        List<String> closed = new ArrayList<>();
        openChipsPage();
        // The listener records each close, so the test can check that closing the result reports
        // back exactly once.
        ChipDrawManager.requestBigGift(top(), new ChipsDialog.ClickAction() {
            @Override
            public void onClick() {
                closed.add("click");
            }
        });
        OneChipDialog offer = waitFor(OneChipDialog.class);
        offer.findViewById(R.id.iv_gift_receive).performClick();
        waitFor(DrawChipDialog.class);
        watchVideo();
        DrawChipResultDialog won = waitFor(DrawChipResultDialog.class);
        assertEquals(List.of("MyCommonWebActivity", "OneChipDialog", "DrawChipDialog", "DrawChipResultDialog"), screens);
        // The product furthest from complete, its next chip number.
        assertEquals("保温杯", text(won, R.id.tv_product));
        assertEquals("2号碎片1张", text(won, R.id.tv_tip));
        // After the single chip is drawn, the day is marked as shown.
        assertTrue(ChipDrawManager.isShownToday());

        won.findViewById(R.id.iv_close).performClick();
        settle();
        assertEquals(List.of("click"), closed);
    }

    @Test
    public void energyResultDoubledAfterTheVideo() {
        List<Integer> heard = new ArrayList<>();
        LuckyDrawManager.setReceiveListener(heard::add);
        openChipsPage();
        // Opens with 5, which the video doubles to 10.
        ReceiveEnergyResultDialog.open(top(), 5);
        ReceiveEnergyResultDialog energy = waitFor(ReceiveEnergyResultDialog.class);
        assertEquals("5能量", text(energy, R.id.tv_energy));

        StandIn.shown = null; // the feed ad under the amount
        energy.findViewById(R.id.iv_receive_double).performClick();
        watchVideo();
        // The listener hears the original amount, 5, and not the doubled one, and the double
        // button becomes INVISIBLE so it cannot be pressed again.
        BackendRule.await(() -> !heard.isEmpty());
        assertEquals("10能量", text(energy, R.id.tv_energy));
        assertEquals(View.INVISIBLE, energy.findViewById(R.id.iv_receive_double).getVisibility());
        assertEquals(List.of(5), heard);
    }

    @Test
    public void bigGiftTakenTodayIsNotOfferedAgainNorAwardedTwice() {
        awardBigGift();
        // Shown today on this install, the process started again: the server's answer stops it.
        MMKV.defaultMMKV().encode("CHIPS_DATE", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
        openChipsPage().showChips();
        // Waits for the server's answer to set the drawn flag, then gives other screens 1 s to
        // open; none may.
        BackendRule.await(ChipDrawManager::isDrawn);
        run(1000);
        assertEquals(List.of("MyCommonWebActivity"), screens);

        // A guide left open from before: its video is watched, the award refused, no chips shown.
        ChipsLoadingDialog.open(top(), new String[6], new int[6]);
        waitFor(ChipsLoadingDialog.class);
        watchVideo();
        run(5000);
        assertFalse(screens.contains("ChipsResultDialog"));
        // The guide must also have closed, not stayed on top.
        assertFalse(top() instanceof ChipsLoadingDialog);
    }

    /**
     * Posts the award straight to the backend. The reference stays null while the request is
     * pending, so the await polls until onFinish sets true or false; the award must have
     * succeeded.
     */
    static void awardBigGift() {
        AtomicReference<Boolean> done = new AtomicReference<>();
        QfqHttpUtil.post(ChipDrawManager.getBaseUrl(), "api/lucky-draw/award-big-gift").addParam("adcode", "home_fragment_pack_reward")
                .execute(new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onFinish(boolean result) {
                        done.set(result);
                    }
                });
        BackendRule.await(() -> done.get() != null);
        assertTrue(done.get());
    }

    /** The chips page, as CommonBaseMainActivity.openChipsWeb opens it; its "DRQFQ" bridge. */
    WithdrawJsBridge openChipsPage() {
        // The URL is the API base plus raise/home. The page joins the stack by hand because it is
        // built directly, not started through the application.
        Intent intent = new Intent(app, MyCommonWebActivity.class)
                .putExtra("ext_webView_from_url", ApiConfig.getBaseUrl() + "raise/home");
        ActivityController<MyCommonWebActivity> page = Robolectric.buildActivity(MyCommonWebActivity.class, intent).setup();
        stack.add(page);
        screens.add("MyCommonWebActivity");
        WebView webView = page.get().getWebView();
        // Returns the object registered under "DRQFQ": null if none was registered, and a
        // ClassCastException if it is of another type.
        return (WithdrawJsBridge) shadowOf(webView).getJavascriptInterface("DRQFQ");
    }

    /** The reward video plays (CSJ's stand-in); the user closes it once it has run. */
    void watchVideo() {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && StandIn.shown == null; ) {
            step();
        }
        assertNotNull("no reward video shown", StandIn.shown);
        StandIn.close();
        // Clearing shown makes the next watchVideo wait for a new video instead of returning at
        // once.
        StandIn.shown = null;
    }

    /** Lets time pass until cls is on top (10 s at most, the backend's answers included). */
    <T extends Activity> T waitFor(Class<T> cls) {
        // Runs on wall-clock time, so slow backend answers still count against the 10 s; the
        // failure message lists the screens opened so far.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !cls.isInstance(top()); ) {
            step();
        }
        assertTrue("wanted " + cls.getSimpleName() + " on top; screens " + screens, cls.isInstance(top()));
        return cls.cast(top());
    }

    /**
     * Takes one step per 50 ms, so run(1000) is 20 steps: 1 s of looper time and about 100 ms of
     * real sleep.
     */
    void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            step();
        }
    }

    void step() {
        // idleFor moves the simulated clock forward and runs the tasks that become due; the short
        // real sleep then lets background work reach the looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        settle();
    }

    Activity top() {
        // null when the stack is empty, for example before the chips page opens.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Starts the screens asked for and closes the finished ones. */
    void settle() {
        // Repeats until one pass neither starts nor removes an activity, because each can cause
        // the other.
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (!stack.isEmpty()) {
                    // The activity being covered is paused and stopped, as Android does when a new
                    // screen opens over it.
                    stack.get(stack.size() - 1).pause().stop();
                }
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                    screens.add(cls.getSimpleName());
                    stack.add(Robolectric.buildActivity(cls, intent).setup());
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                changed = true;
            }
            // Scans from the top down, so removing an entry by index does not shift the entries
            // not yet visited.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> screen = stack.get(i);
                if (screen.get().isFinishing()) {
                    // Only the top activity is resumed, so only it needs a pause; those below were
                    // already stopped when they were covered.
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    if (wasTop) {
                        screen.pause();
                    }
                    screen.stop().destroy();
                    if (wasTop && !stack.isEmpty()) {
                        // The activity that is uncovered again is restarted and resumed, as when a
                        // user returns to a screen.
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    changed = true;
                }
            }
            // Runs the work that these lifecycle changes posted; a start it causes is handled by
            // the next pass or the next settle.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String text(Activity activity, int id) {
        // Throws if the id is missing or the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Each card of the result grid: product and chip. */
    static List<String> cards(ChipsResultDialog result) {
        // A RecyclerView creates its children only during layout, so the grid is measured 1080
        // wide and at most 1920 tall, then laid out. Only the cards that fit are read, in layout
        // order.
        RecyclerView grid = result.findViewById(R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 1920);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            cards.add(((TextView) card.findViewById(R.id.tv_product)).getText() + " " + ((TextView) card.findViewById(R.id.tv_tip)).getText());
        }
        return cards;
    }
}
