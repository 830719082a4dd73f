/*
 * Supplies two animators that scale a view on both axes from a start scale up to full size 1. The
 * start scale is half size by default.
 */
package adapter.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleInAnimation implements BaseAnimation {
    private static final float DEFAULT_SCALE_FROM = .5f;
    public final float startScale;

    public ScaleInAnimation() {
        this(DEFAULT_SCALE_FROM);
    }

    public ScaleInAnimation(float from) {
        startScale = from;
    }

    @Override
    public Animator[] getAnimators(View view) {
        // Both axes share startScale, so the view grows without changing its aspect ratio.
        return new ObjectAnimator[]{
                ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f)};
    }
}
