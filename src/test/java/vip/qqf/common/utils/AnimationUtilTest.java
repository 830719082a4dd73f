package vip.qqf.common.utils;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With the system animation scale off, the splash's progress animator still gets its duration. */
@RunWith(RobolectricTestRunner.class)
public class AnimationUtilTest {
    @Test
    public void fixDurationScaleRestoresTheAnimatorScale() {
        ValueAnimator.setDurationScale(0f);

        AnimationUtil.fixDurationScale();

        assertEquals(1f, ValueAnimator.getDurationScale(), 0f);
    }
}
