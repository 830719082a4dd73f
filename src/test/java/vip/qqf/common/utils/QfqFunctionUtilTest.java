/*
 * Tests that a view's click action is throttled by the shared interval. Taps at 0 and at
 * CLICK_INTERVAL − 1 ms run the action once. A tap exactly CLICK_INTERVAL after the first one runs
 * it again, so a tap that was dropped does not restart the timer.
 */
package vip.qqf.common.utils;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** Repeated taps within the interval run the click action once; a tap after it runs it again. */
@RunWith(RobolectricTestRunner.class)
public class QfqFunctionUtilTest {
    @Test
    public void clickEventDropsTapsWithinTheInterval() {
        View view = new View(RuntimeEnvironment.getApplication());
        AtomicInteger clicks = new AtomicInteger();
        QfqFunctionUtil.setClickEvent(view, clicks::incrementAndGet);

        // Robolectric's clock moves only when it is advanced, so the gaps between taps are exact.
        view.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(QfqFunctionUtil.CLICK_INTERVAL - 1));
        view.performClick();
        assertEquals(1, clicks.get());

        // The third tap is only 1 ms after the dropped tap but a full interval after the accepted
        // one; the count of 2 shows the interval is measured from the last tap that ran.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        view.performClick();
        assertEquals(2, clicks.get());
    }
}
