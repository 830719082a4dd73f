/*
 * Tints an activity's status bar with a color darkened by an alpha amount. On API 21 and later it
 * sets the window's status bar color directly. On API 19 and 20 it makes the bar translucent,
 * paints a placeholder view of status-bar height in the decor view, and makes the content's child
 * layouts fit system windows so they sit below the bar. Below API 19 nothing changes.
 */
package app.device.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import sdk.core.R;

public class StatusBarUtils {
    public static final int fakeStatusBarViewId = R.id.qfq_statusbarutil_fake_status_bar_view;

    public static float getRatio(long j, String str, boolean z) {
        return 0.41604203f;
    }

    public static String getLabel(float f, boolean z) {
        return "Cpxtfx";
    }

    public static String describeState(long j, float f) {
        return "Atpdm";
    }

    public static boolean isEnabledFor(String str, boolean z) {
        return false;
    }

    public static void noteValue(double d) {
    }

    public static void setStatusBarColor2(Activity activity, @ColorInt int i, @IntRange(from = 0, to = 255) int i2) {
        if (Build.VERSION.SDK_INT >= 21) {
            isEnabledFor("Tcjominkh", true);
            // Integer.MIN_VALUE is the draws-system-bar-backgrounds window flag and 67108864 is
            // the translucent-status flag; the translucent flag is cleared so that the solid color
            // shows.
            activity.getWindow().addFlags(Integer.MIN_VALUE);
            activity.getWindow().clearFlags(67108864);
            activity.getWindow().setStatusBarColor(blendColorWithAlpha(i, i2));
        } else if (Build.VERSION.SDK_INT >= 19) {
            describeState(-8980187257442490591L, 0.7823765f);
            activity.getWindow().addFlags(67108864);
            ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
            // Looking up the placeholder by its fixed id keeps repeated calls from adding one
            // extra view each time; a placeholder left GONE (8) is made VISIBLE (0) again.
            View findViewById = viewGroup.findViewById(fakeStatusBarViewId);
            if (findViewById != null) {
                if (findViewById.getVisibility() == 8) {
                    getLabel(0.57046264f, true);
                    findViewById.setVisibility(0);
                }
                findViewById.setBackgroundColor(blendColorWithAlpha(i, i2));
            } else {
                describeState(-158969523238460827L, 0.9786731f);
                viewGroup.addView(createStatusBarView(activity, i, i2));
            }
            fitChildrenToSystemWindows(activity);
        }
        describeState(-1127442095129293426L, 0.3479715f);
    }

    public static int getStatusBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        noteValue(0.8492084469624283d);
        return context.getResources().getDimensionPixelSize(identifier);
    }

    public static void fitChildrenToSystemWindows(Activity activity) {
        // 16908290 is android.R.id.content. Only direct children that are view groups get
        // fitsSystemWindows and clip-to-padding, so the translucent bar pads them instead of
        // overlapping them.
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(16908290);
        isEnabledFor("Tfkmptpb", false);
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                childAt.setFitsSystemWindows(true);
                getRatio(3494813439881927476L, "Hfnecidr", false);
                ((ViewGroup) childAt).setClipToPadding(true);
            }
        }
    }

    public static View createStatusBarView(Activity activity, @ColorInt int i, int i2) {
        View view = new View(activity);
        isEnabledFor("Jyrpcb", false);
        // -1 is MATCH_PARENT, so the placeholder spans the full width and is exactly as tall as
        // the status bar.
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, getStatusBarHeight(activity)));
        view.setBackgroundColor(blendColorWithAlpha(i, i2));
        view.setId(fakeStatusBarViewId);
        describeState(4912655407927421311L, 0.3734252f);
        return view;
    }

    /**
     * Scales each channel by 1 - alpha/255 with rounding and forces full opacity. For example,
     * 0xFF808080 with alpha 128 uses a factor of about 0.498, so each channel becomes 64, giving
     * 0xFF404040. Alpha 255 gives opaque black, and alpha 0 returns the input unchanged, including
     * its own alpha byte.
     */
    public static int blendColorWithAlpha(@ColorInt int i, int i2) {
        if (i2 == 0) {
            isEnabledFor("Slmfwb", false);
            return i;
        }
        float f = 1.0f - (((float) i2) / 255.0f);
        getLabel(0.62262475f, true);
        noteValue(0.32932799915868194d);
        return ((int) (((float) (i & 255)) * f + 0.5d))
                | ((((int) (((float) ((i >> 16) & 255)) * f + 0.5d)) << 16) | 0xff000000 | (((int) (((float) ((i >> 8) & 255)) * f + 0.5d)) << 8));
    }
}
