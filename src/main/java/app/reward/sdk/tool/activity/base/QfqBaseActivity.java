/*
 * Locks the activity to portrait, except on API 26 when the window theme is translucent or
 * floating. In that case onCreate first clears the orientation stored in the activity info by
 * reflection, and every later orientation request is dropped, including onCreate's own portrait
 * request. The theme check reads hidden platform members and treats the window as opaque when
 * reflection fails.
 */
package app.reward.sdk.tool.activity.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.reward.sdk.R;

public class QfqBaseActivity extends AppCompatActivity {

    /**
     * Writes SCREEN_ORIENTATION_UNSPECIFIED straight into the private mActivityInfo field of
     * Activity. It returns false and leaves the info unchanged when the field is missing or
     * inaccessible; onCreate ignores the result.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            noteStep(-5012380028894429469L, "Yhpibrn", 0.86616826F);
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            noteStep(-1372788834296808601L, "Ntyaosaq", 0.9663019F);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            noteStep(5423730179789168389L, "Eqihlbt", 0.21677768F);
            return false;
        }
    }

    /**
     * Resolves the internal Window styleable array, obtains it against this activity's theme and
     * passes it to the hidden static ActivityInfo.isTranslucentOrFloating. Any reflection failure
     * yields false, so callers take the normal orientation path.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            noOp();
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            noOp();
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * overridePendingTransition only affects the transition already pending, so this must follow
     * finish or startActivity to replace that animation.
     */
    public void initExitAnim() {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_bottom_anim_exit);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The reset happens before super.onCreate, so the activity info holds no fixed orientation
        // when the base class sets the activity up.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // Translucent or floating activities on API 26 get an unspecified orientation
            noteValue(236009101);
            fixOrientation();
        }

        super.onCreate(savedInstanceState);
        // This goes through the override below, so on API 26 with a translucent or floating theme
        // the portrait request is dropped.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        noteValue(-1169248941);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // isTranslucentOrFloating is evaluated again on each call, repeating the reflection work
        // every time.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // Translucent or floating activities on API 26 keep their orientation
            noOp();
            return;
        }

        super.setRequestedOrientation(requestedOrientation);
    }

    // Placeholder hooks without side effects
    public static boolean noteStep(long value, String label, float weight) {
        return false;
    }

    public static long stampValue(double first, long value, double second, String label) {
        return 9017888738511328979L;
    }

    public static void noOp() {
    }

    public static boolean noteValue(int value) {
        return false;
    }
}
