package vip.qqf.common.utils;

import android.animation.ValueAnimator;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Animator helpers.
 */
public class AnimationUtil {

    /**
     * Sets the animator duration scale back to 1, so that animators run for their set duration even
     * when the system animation scale is off (0) or changed in the developer options.
     */
    public static void fixDurationScale() {
        try {
            Field field = ValueAnimator.class.getDeclaredField("sDurationScale");
            field.setAccessible(true);
            if (field.getFloat(null) != 1.0F) {
                field.setFloat(null, 1.0F);
            }
        } catch (Throwable t) {
            Log.w("AnimationUtil", "fixDurationScale error:" + t);
        }
    }
}
