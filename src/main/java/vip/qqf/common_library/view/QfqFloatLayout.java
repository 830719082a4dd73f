/*
 * Makes a frame layout drift inside a rectangle, sliding horizontally from edge to edge while its
 * Y follows a slanted line that bounces off the rectangle's top and bottom. Becoming visible calls
 * startMoving, which waits for layout if the range is unknown, jumps to a random spot, then
 * startAnimation runs one leg. Each leg's end starts the next unless detached is set. Hiding,
 * leaving the window or stopMoving set detached and cancel the animator, and a bound lifecycle
 * pauses it on stop and resumes it on resume.
 */
package vip.qqf.common_library.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;

import java.util.Random;

/**
 * 悬浮布局
 */
public class QfqFloatLayout extends FrameLayout {

    public ValueAnimator animator;
    public final Random random = new Random();
    public int baseY;
    public int targetX;
    public int lastX;
    public long maxDuration;
    /**
     * Set by stopMoving and cleared on becoming visible; read when a leg ends to choose between
     * chaining the next leg and clearing moving.
     */
    public boolean detached;
    /**
     * Guards startMoving against re-entry; it is only cleared when a leg ends while detached.
     */
    public boolean moving;
    /**
     * Bounds for X and Y in parent coordinates; while empty it is filled from the parent's visible
     * rect after layout.
     */
    public final Rect movingRange;
    public boolean movingLeft;
    public boolean movingUp;
    /**
     * Slant of each leg in degrees; the vertical step is the horizontal offset divided by its
     * tangent.
     */
    public int angle;
    public LifecycleObserver lifecycleObserver;
    private Lifecycle boundLifecycle;

    public QfqFloatLayout(@NonNull Context context) {
        this(context, null);
    }

    public QfqFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        angle = 60;
        maxDuration = 5000L;
        movingRange = new Rect();

        setTranslationZ(10);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Any non-visible state stops the drift, and becoming visible restarts it from a random
        // position.
        switch (visibility) {
            case VISIBLE:
                detached = false;
                startMoving(true);
                break;
            default:
                stopMoving();
                break;
        }
    }

    public final void showFor(boolean randomPosition) {
        ensureMovingRange();
        if (randomPosition) {
            setRandomPosition();
        }
        setVisibility(VISIBLE);
        startAnimation();
    }

    /**
     * Casts the parent to ViewGroup, so the view must already sit in a parent group here.
     */
    public final void ensureMovingRange() {
        if (movingRange.isEmpty()) {
            ((ViewGroup) getParent()).getLocalVisibleRect(movingRange);
            String message = "ensureMovingRange:" + movingRange.toShortString();
        }
    }

    public void stopMoving() {
        detached = true;
        if (animator != null)
            animator.cancel();
    }

    public void bindLifecycle(Lifecycle lifecycle) {
        if (lifecycle == null)
            return;

        // One observer at a time; the old one is removed from the lifecycle it was added to.
        if (lifecycleObserver != null) {
            (boundLifecycle != null ? boundLifecycle : lifecycle).removeObserver(lifecycleObserver);
            lifecycleObserver = null;
        }

        // Pauses on stop rather than cancelling, so the leg continues where it left off on resume;
        // other events are ignored.
        lifecycleObserver = (LifecycleEventObserver) (source, event) -> {
            if (Lifecycle.Event.ON_RESUME == event)
                resumeMoving();
            else if (Lifecycle.Event.ON_STOP == event)
                pauseMoving();
        };

        lifecycle.addObserver(lifecycleObserver);
        boundLifecycle = lifecycle;
    }

    public void resumeMoving() {
        // Only a paused animator is resumed; a null or running one is left alone.
        if (animator == null || !animator.isPaused())
            return;

        animator.resume();
    }

    public void startMoving(boolean randomPosition) {
        String message = "startMoving:" + moving;
        if (moving)
            return;

        moving = true;
        detached = false;

        if (randomPosition) {
            // Hidden until showFor places it; this goes through setVisibility and so also runs
            // stopMoving.
            setVisibility(INVISIBLE);
        }

        if (movingRange.isEmpty()) {
            // Sizes and the parent rect are unknown before layout, so the start waits for one
            // global layout and then unregisters the listener.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    showFor(randomPosition);
                }
            });
        } else {
            showFor(randomPosition);
        }
    }

    public void pauseMoving() {
        if (animator == null || animator.isPaused())
            return;

        animator.pause();
    }

    public final void setRandomPosition() {
        int width = getWidth();
        int height = getHeight();
        int widthRange = movingRange.right - width;
        int heightRange = movingRange.bottom - height;

        if (widthRange > 0) {
            // With range left 0, right 1080 and width 80, x is drawn from 0 to 999, keeping the
            // view inside the right edge.
            int x = movingRange.left + random.nextInt(widthRange);
            setX(x);
            String message = "setRandomPosition x:" + x;
        }

        if (heightRange > 0) {
            int y = movingRange.top + random.nextInt(movingRange.bottom - height);
            setY(y);
            String message = "setRandomPosition y:" + y;
        }

    }

    public final void startAnimation() {
        // With no room to move on either axis no leg runs, and the view stays where it was placed.
        if (movingRange.width() <= getWidth() || movingRange.height() <= getHeight()) {
            return;
        }

        if (animator != null) {
            // Listeners are removed before cancelling so the old animator's end callback cannot
            // start another leg.
            animator.removeAllListeners();

            if (animator.isRunning())
                animator.cancel();

            animator = null;
        }

        // Each leg measures its Y offset from the Y it starts at.
        baseY = (int) getY();
        // A fresh slant between 30 and 69 degrees for every leg.
        angle = random.nextInt(40) + 30;
        updateTargetX();

        animator = ObjectAnimator.ofInt(lastX, targetX);
        int targetXAbs = Math.abs(lastX - targetX);
        // Duration scales with distance over the full span: with right 1080, width 80 and
        // maxDuration 5000, going from X 300 to 0 takes 300 / 1000 * 5000 = 1500 ms.
        long duration = (long) (targetXAbs * 1F / (movingRange.right - getWidth()) * maxDuration);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> updatePosition(targetXAbs, a));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Also runs after cancel, which is how touching the top or bottom begins a new leg
                // with the flipped vertical direction.
                if (detached) {
                    moving = false;
                } else {
                    startAnimation();
                }
            }
        });
        animator.start();
    }

    private void updatePosition(int targetAbsetX, ValueAnimator a) {
        int x = (int) a.getAnimatedValue();
        setX(x);

        // With angle 60 the tangent is about 1.73, so 100 px of horizontal travel moves Y by about
        // 58 px.
        double tanAngle = Math.tan(Math.toRadians(angle));

        // 当前X和初始X的偏移量
        int offsetX;
        if (movingLeft) {
            offsetX = lastX - x;
        } else {
            offsetX = x - lastX;
        }

        // 当前Y
        double y = movingUp ? baseY - offsetX / tanAngle : baseY + offsetX / tanAngle;
        setY((int) y);

        // Y向下
        if (!movingUp && (int) y >= movingRange.bottom - getHeight()) {
            // Bottom reached: switch to upward and end the leg, so the end callback starts a new
            // leg from this Y.
            movingUp = true;
            animator.cancel();
        }

        if (movingUp && (int) y <= movingRange.top) {
            // Top reached: switch to downward and end the leg the same way.
            movingUp = false;
            animator.cancel();
        }
    }

    public final void updateTargetX() {
        int width = getWidth();
        float x = getX();

        // Direction flips only when X sits exactly on an edge, as a completed leg leaves it;
        // anywhere between, the previous direction is kept.
        if (x == movingRange.left)
            movingLeft = false;

        if (x == movingRange.right - width)
            movingLeft = true;

        lastX = (int) x;

        if (movingLeft) {
            targetX = movingRange.left;
        } else {
            targetX = movingRange.right - width;
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Ends the current leg without chaining another, so no animator keeps moving a detached
        // view.
        stopMoving();
    }

    public void setMovingRange(Rect range) {
        // Null or empty ranges are ignored so the current range, or the parent fallback, stays in
        // use.
        if (range == null || range.isEmpty())
            return;

        movingRange.set(range);
    }

    public void setMaxDuration(long maxDuration) {
        // Time for a leg spanning the whole travel width; shorter legs get a proportional share.
        this.maxDuration = maxDuration;
    }
}
