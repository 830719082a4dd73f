package junk0;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import junk0.blwj8.ttrxwsrmcmjy1.Eemuq6Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The manifest, the linked resources and R reach the host: a declared activity sets its layout. */
@RunWith(RobolectricTestRunner.class)
public class JunkActivityTest {
    @Test
    public void activitySetsItsLayoutFromTheManifest() {
        Eemuq6Activity activity = Robolectric.buildActivity(Eemuq6Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertEquals(FrameLayout.class, content.getChildAt(0).getClass());
    }
}
