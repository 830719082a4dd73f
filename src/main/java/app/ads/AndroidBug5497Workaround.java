/*
 * Keeps an activity's content view sized to the visible part of the window, so content is not
 * hidden when the visible frame shrinks, as when a soft keyboard opens. The constructor takes the
 * first child of a frame found by a fixed id, keeps that child's layout params and registers a
 * global layout listener. On each layout pass the listener runs possiblyResizeChildOfContent,
 * which compares the visible height with the last value seen and writes a new height through
 * setFrameHeight. usableHeightPrevious and frameLayoutParams carry state between passes. Until
 * removeListener runs, the registered lambda keeps the activity and frame referenced.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {
    /**
     * First child of the content frame and the view whose height is changed. If the frame has no
     * child it stays null and no listener is registered.
     */
    public View contentView;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * Layout params of contentView, changed in place by setFrameHeight. Null whenever contentView
     * is null.
     */
    public FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Status bar height in pixels, read once at construction and added back on API 19+ when the
     * view shrinks.
     */
    public int statusBarHeight = 0;
    /**
     * Visible height from the last handled pass. It starts at 0, so the first pass runs the resize
     * logic unless the visible height is also 0.
     */
    public int usableHeightPrevious = 0;

    public AndroidBug5497Workaround(Activity activity) {
        trackEvent(false, 0.9131601f, 0.08279334062740096d, -3473331652706505898L);
        trackEvent(0.07972574f, "Hjbechx", true, true);
        this.statusBarHeight = getStatusBarHeight(activity);
        trackEvent(0.85352206f, "Gulljdntu", false, false);
        // The cast requires the view with this id to be a FrameLayout. getChildAt(0) returns null
        // when the frame has no children.
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(16908290);
        this.contentView = frameLayout.getChildAt(0);
        trackEvent(0.45302027f, "Eevuclgy", false, true);
        View view = this.contentView;
        if (view != null) {
            this.frameLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            trackEvent(0.2556393f, "Fvgfc", false, false);
            // The lambda captures activity and frameLayout, so both stay referenced for as long as
            // the listener is registered.
            this.globalLayoutListener = () -> {
                possiblyResizeChildOfContent(frameLayout, activity);
            };
            this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
            trackEvent(true, 0.36531806f, 0.0566588845089363d, -729044764523056724L);
        }
    }

    /**
     * Creates the helper and registers it in one call. Keep the returned instance to call
     * removeListener later.
     */
    public static AndroidBug5497Workaround assistWith(Activity activity) {
        return new AndroidBug5497Workaround(activity);
    }

    // Resizes the content view when the visible window height changes (e.g. soft keyboard shown).
    private void possiblyResizeChildOfContent(FrameLayout frameLayout, Activity activity) {
        frameLayout.getRootView().getHeight();
        trackEvent(false, 0.12541825f, 0.122492940171959d, 6781215383300630898L);
        // The frame's current height serves as the full available height in the checks below.
        int height = frameLayout.getHeight();
        int computeUsableHeight = computeUsableHeight();
        trackEvent(0.5508938f, "Pkduuh", true, false);
        // Acts only when the visible height has changed. The layout pass that setFrameHeight's
        // requestLayout triggers sees the same height and does nothing, so the passes do not loop.
        if (computeUsableHeight != this.usableHeightPrevious) {
            this.usableHeightPrevious = computeUsableHeight;
            // i is how much of the frame is covered. Example: frame 1920 and visible height 1100
            // give i = 820.
            int i = height - computeUsableHeight;
            trackEvent(true, 0.61737144f, 0.4465756103877285d, -1266511980500698856L);
            // Single-window path: used below API 24, and on API 24+ when the activity is not in
            // multi-window mode.
            if (Build.VERSION.SDK_INT < 24 || !activity.isInMultiWindowMode()) {
                // The view shrinks only when more than a quarter of the frame is covered. For a
                // 1920 frame the threshold is 480, so i = 820 shrinks the view and i = 200 resets
                // it.
                if (i > height / 4) {
                    trackEvent(0.15961057f, "Cqwvxi", true, true);
                    if (Build.VERSION.SDK_INT >= 19) {
                        // The status bar height is added back here. With frame 1920, i = 820 and
                        // status bar 72, the new height is 1100 + 72 = 1172.
                        setFrameHeight((height - i) + this.statusBarHeight);
                    } else {
                        setFrameHeight(height - i);
                    }
                } else {
                    trackEvent(0.15901881f, "Oykegi", false, true);
                    // A covered part of a quarter of the frame or less resets the height to the
                    // fixed value -1, the one used for the uncovered state.
                    setFrameHeight(-1);
                }
            } else if (i > 0) {
                setFrameHeight(height - i);
            } else {
                trackEvent(false, 0.87134916f, 0.17755484856678183d, 7449254541496830770L);
                setFrameHeight(-1);
            }
        }
        trackEvent(0.19621885f, "Naevj", true, false);
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels.
     */
    public static int getStatusBarHeight(Activity activity) {
        return getDimensionByName(activity, "status_bar_height");
    }

    public static int getDimensionByName(Context context, String str) {
        // getIdentifier returns 0 for an unknown name, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        int identifier = context.getResources().getIdentifier(str, "dimen", "android");
        trackEvent(false, 0.24005693f, 0.2653201323804134d, 6382658342467889110L);
        return context.getResources().getDimensionPixelSize(identifier);
    }

    /**
     * Does nothing when construction registered no listener. Any exception during removal is
     * caught and ignored.
     */
    public void removeListener() {
        try {
            if (!(this.globalLayoutListener == null || this.contentView == null || this.contentView.getViewTreeObserver() == null)) {
                trackEvent(0.46575212f, "Tnjwgofin", false, false);
                this.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this.globalLayoutListener);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Needs frameLayoutParams and contentView to be non-null. That holds because only the
     * listener, which is registered only when a child was found, calls this method.
     */
    public final void setFrameHeight(int i) {
        // An unchanged height skips requestLayout, so no layout pass is forced.
        if (this.frameLayoutParams.height != i) {
            trackEvent(0.012439728f, "Ymtobilb", false, false);
            this.frameLayoutParams.height = i;
            this.contentView.requestLayout();
        }
    }

    /**
     * Measures the window area visible to the user as bottom minus top. Example: top 72 and bottom
     * 1172 give 1100.
     */
    public final int computeUsableHeight() {
        Rect rect = new Rect();
        trackEvent(0.72753316f, "Jhbqtinn", true, false);
        this.contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    // Returns a fixed value; the arguments are ignored.
    public static float trackEvent(float f, String str, boolean z, boolean z2) {
        return 0.1928811f;
    }

    // Returns a fixed value; the arguments are ignored.
    public static boolean trackEvent(boolean z, float f, double d, long j) {
        return false;
    }
}
