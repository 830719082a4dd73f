/*
 * Checks that DisplayCutoutHelper chooses its cutout implementation from Build.MANUFACTURER:
 * "HUAWEI" gives PieInsetCutoutImpl and another maker gives PieCutoutImpl. helperOn sets the maker
 * before it builds and initialises each helper, so the choice made during construction or initImpl
 * sees that value.
 */
package app.cutout;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import app.cutout.impl.PieCutoutImpl;
import app.cutout.impl.PieInsetCutoutImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The notch helper picks its inset reader by the phone's ROM. */
@RunWith(RobolectricTestRunner.class)
public class DisplayCutoutHelperTest {
    private static DisplayCutoutHelper helperOn(String manufacturer, Window window) {
        // MANUFACTURER is a static final field, so it is overwritten by reflection before the
        // helper exists. Whichever step reads it then sees this maker.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        DisplayCutoutHelper helper = new DisplayCutoutHelper();
        helper.initImpl(window);
        return helper;
    }

    @Test
    public void huaweiUsesTheInsetReaderAndOthersThePlatformCutout() {
        // One window from a fully set-up activity serves both helpers, since only the maker
        // differs between the two checks.
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();

        assertTrue(helperOn("HUAWEI", window).impl instanceof PieInsetCutoutImpl);
        assertTrue(helperOn("Xiaomi", window).impl instanceof PieCutoutImpl);
    }
}
