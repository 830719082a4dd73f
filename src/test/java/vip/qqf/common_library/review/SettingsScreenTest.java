package vip.qqf.common_library.review;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ran7.bt7.ehstxckxy.settings.QfqSettingsActivity;
import vip.qqf.common_library.R;

/** The function settings screen: its one switch (manual ads) is kept while the config offers it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    static final String MANUAL_ADS_OPEN = "{\"status\":0,\"model\":{\"turn\":1,\"exAdTurn\":1,\"adTurn\":1,"
            + "\"template\":{\"masterControl\":{\"isManualAdOpen\":true,\"freezeExAdMin\":30}}}}";

    @Test
    public void switchIsKeptAcrossARestartOfTheScreen() {
        TabHost.startWithStoredAdConfig(MANUAL_ADS_OPEN);
        ActivityController<QfqSettingsActivity> screen = Robolectric.buildActivity(QfqSettingsActivity.class).setup();
        CheckBox box = screen.get().findViewById(R.id.cb_switch);
        assertTrue(box.isChecked());
        box.performClick();
        assertFalse(box.isChecked());
        screen.pause().stop().destroy();

        CheckBox again = Robolectric.buildActivity(QfqSettingsActivity.class).setup().get().findViewById(R.id.cb_switch);
        assertFalse(again.isChecked());
        again.performClick();
        assertTrue(Robolectric.buildActivity(QfqSettingsActivity.class).setup().get()
                .<CheckBox>findViewById(R.id.cb_switch).isChecked());
    }
}
