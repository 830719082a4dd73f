/*
 * Hosts the about-us tab module in a TabHost and checks, row by row, which screen each tap starts
 * and which web address it carries in the ext_webView_from_url extra. The version row and the logo
 * hide two more pages behind repeated taps: seven taps on the version start a debug web page, and
 * fifteen on the logo start the info screen.
 */
package vip.qqf.common_library.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.adsdk.main.tool.activity.QfqExtWebActivity;
import app.common.feature.page.AboutUsFragmentModule;
import ran7.bt7.ehstxckxy.info.QfqInfoActivity;
import ran7.bt7.ehstxckxy.settings.QfqPermissionActivity;
import vip.qqf.common_library.R;

/** The about-us tab: each entry opens its page; quick taps on the version and the logo open the hidden ones. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTabTest {

    /**
     * Taps the view with the given id, runs the main looper and joins the started screen's class
     * name and its url extra with a space, so one string can be checked with startsWith and
     * contains; a screen started without that extra gives the class name followed by "null".
     */
    private static String opened(TabHost tab, int row) {
        tab.view(row).performClick();
        TabHost.idle();
        Intent intent = tab.nextStarted();
        return intent.getComponent().getClassName() + " " + intent.getStringExtra("ext_webView_from_url");
    }

    @Test
    public void eachEntryOpensItsPage() {
        TabHost tab = new TabHost(new AboutUsFragmentModule(), "QFQ_ABOUT_US");
        String privacy = opened(tab, R.id.ll_privacy);
        assertTrue(privacy.startsWith(QfqExtWebActivity.class.getName() + " https://"));
        assertTrue(privacy.contains("page/help/privacy_protocol?"));
        assertTrue(opened(tab, R.id.ll_protocol).contains("page/help/protocol"));
        assertTrue(opened(tab, R.id.ll_feedback).contains("page/help/feedbacklist"));
        assertTrue(opened(tab, R.id.ll_permission).startsWith(QfqPermissionActivity.class.getName()));
        // The looper is not idled between these clicks, so they land back to back like quick taps.
        for (int i = 0; i < 7; i++) {
            tab.view(R.id.ll_version).performClick();
        }
        assertTrue(tab.nextStarted().getStringExtra("ext_webView_from_url").contains("page/help/debug"));
        for (int i = 0; i < 15; i++) {
            tab.view(R.id.iv_logo).performClick();
        }
        assertEquals(QfqInfoActivity.class.getName(), tab.nextStarted().getComponent().getClassName());
    }
}
