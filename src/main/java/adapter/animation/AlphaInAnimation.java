/*
 * Supplies one fade-in animator for a view. The animator runs the view's alpha from a start value
 * up to fully opaque at 1. The start value is configurable and is 0 by default.
 */
package adapter.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class AlphaInAnimation implements BaseAnimation {
    private static final float DEFAULT_ALPHA_FROM = 0f;
    public final float startAlpha;

    public AlphaInAnimation() {
        this(DEFAULT_ALPHA_FROM);
    }

    public AlphaInAnimation(float from) {
        startAlpha = from;
    }

    @Override
    public Animator[] getAnimators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f)
        };
    }
}
