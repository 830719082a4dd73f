/*
 * Resizes an activity's content view so it stays within the visible window area when that area
 * shrinks, as when a soft keyboard opens or the activity is in multi-window mode. The constructor
 * takes the first child of android.R.id.content, keeps its layout params and registers a
 * global-layout listener. Each layout pass compares the window's visible height with the last one
 * seen and, on a change, gives the child an explicit height or returns it to MATCH_PARENT. The
 * listener captures the activity and stays registered until detach removes it.
 */
package app.renbezo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class ContentHeightObserver {
    public View contentView;
    public FrameLayout.LayoutParams contentLayoutParams;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public int statusBarHeight = 0;
    /**
     * Starts at 0, so the first nonzero measurement always counts as a change.
     */
    public int previousVisibleHeight;

    public ContentHeightObserver(Activity activity) {
        trackToken();
        trackStep("Ecohdddw", -1903606463, 0.6058948205224761);
        // Looked up by the framework dimen name; it is used only when the keyboard case applies on
        // KitKat and later.
        statusBarHeight = getStatusBarHeight(activity);
        trackFlag(0.09339434F, 0.44933236F);
        // The cast requires the content container to be a FrameLayout, which also makes its
        // child's params FrameLayout.LayoutParams.
        final FrameLayout activityRoot = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = activityRoot.getChildAt(0);
        // Without a child no listener is registered, and detach then has nothing to remove.
        if (contentView != null) {
            contentLayoutParams = (FrameLayout.LayoutParams)contentView.getLayoutParams();
            globalLayoutListener = () -> onGlobalLayout(activityRoot,activity);
            trackToken();
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }else {
            trackStep("Bfpwxkn", -5735326, 0.08168586810299794);
        }
    }

    public static ContentHeightObserver attach(Activity activity) {
        return new ContentHeightObserver(activity);
    }

    public static int getStatusBarHeight(Activity activity) {
        return getSystemDimen(activity, "status_bar_height");
    }

    public static int getSystemDimen(Context context, String dimenName) {
        // getIdentifier returns 0 for an unknown name, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier(dimenName, "dimen", "android");
        trackValue();
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    private void onGlobalLayout(FrameLayout activityRoot,Activity activity) {
        int heightDifference = 0;
        activityRoot.getRootView().getHeight();
        trackLayout(-3221919907347620657L, -867243704, 20082545, "Ibhdmaiux");
        int frameHeight = activityRoot.getHeight();
        //应用可显示的高度
        int visibleHeight = getVisibleDisplayHeight();
        trackValue();
        // Only changes in visible height are acted on, so the relayout that setContentHeight
        // requests does not trigger another resize.
        if (visibleHeight != previousVisibleHeight) {
            previousVisibleHeight = visibleHeight;
            // 键盘或多窗口分屏模式都会引起变化
            heightDifference = frameHeight - visibleHeight;
            trackLayout(-4001867114013949020L, -1768609184, -1183691968, "Xxicn");
            int currentApiVersion = android.os.Build.VERSION.SDK_INT;
            if (currentApiVersion >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()) {
                // 分屏模式
                if (heightDifference > 0) {
                    setContentHeight(frameHeight - heightDifference);
                } else {
                    trackToken();
                    setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                }
            } else {
                // Outside multi-window, a drop of more than a quarter of the frame is taken as the
                // keyboard: with frame 2000 and visible 1200, 800 > 500, so the height becomes
                // 1200 (plus the status bar on KitKat and later); a 300 px drop leaves
                // MATCH_PARENT.
                if (heightDifference > (frameHeight / 4)) {
                    // 键盘弹出
                    trackToken();
                    if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
                        // 加上状态栏高度
                        setContentHeight(frameHeight - heightDifference + statusBarHeight);
                    } else {
                        setContentHeight(frameHeight - heightDifference);
                    }
                } else {
                    // 键盘隐藏
                    // 未使用分屏
                    trackStep("Prhxsa", -591154600, 0.6639781845362103);
                    setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
        }
        trackStep("Tvwuf", 973769179, 0.8150992891724604);
    }

    /**
     * 获取应用当前可显示的高度
     */
    public final int getVisibleDisplayHeight() {
        Rect rect = new Rect();
        trackToken();
        contentView.getWindowVisibleDisplayFrame(rect);
        // Height of the window's visible frame, which shrinks when system UI such as the keyboard
        // covers part of the window.
        return rect.bottom - rect.top;
    }

    /**
     * 调整布局
     */
    public final void setContentHeight(int newHeight) {
        // Skips requestLayout when the height already matches, which avoids an extra layout pass.
        if (contentLayoutParams.height != newHeight) {
            trackFlag(0.95026475F, 0.56730753F);
            contentLayoutParams.height = newHeight;
            contentView.requestLayout();
        }
    }

    public void detach() {
        try {
            // Each reference is checked first, and any exception during removal is swallowed so
            // detach never throws.
            if (globalLayoutListener != null && contentView != null && contentView.getViewTreeObserver() != null) {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
        }catch (Exception e){
            return;
        }
        trackFlag(0.2227894F, 0.74904704F);
    }

    public static double trackLayout(long l, int i, int i1, String s) {
        return 0.9722359805341405;
    }

    public static double trackStep(String s, int i, double d) {
        return 0.6087058035198796;
    }

    public static int trackToken() {
        return 1999021139;
    }

    public static boolean trackFlag(float f, float f1) {
        return false;
    }

    public static double trackValue() {
        return 0.40314411311077225;
    }

}
