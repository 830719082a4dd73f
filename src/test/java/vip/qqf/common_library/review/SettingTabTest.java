/*
 * Checks the settings tab's rows and the function settings screen, with the ad platform started by
 * PlatformRule against a backend whose ad config is edited before the start. startPlatform sets
 * exAdTurn plus a template masterControl whose isManualAdOpen decides whether the 功能设置 row is
 * listed at all. The platform outlives a single test, so an @After step points the SDK at a plain
 * backend and refetches its config until settings are off again. Rows are found by their infoTv
 * titles and tapped through TabHost, and each started intent is checked for its class and web
 * address.
 */
package vip.qqf.common_library.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.adsdk.main.tool.activity.QfqExtWebActivity;
import app.ads.core.AdSdkManager;
import app.tracking.ActionNavigator;
import app.tracking.PlatformRule;
import backend.AppServer;
import backend.BackendRule;
import com.google.gson.JsonObject;
import sdk.core.core.model.ApiConfig;
import app.common.feature.page.SettingFragmentModule;
import ran7.bt7.ehstxckxy.settings.QfqPermissionActivity;
import ran7.bt7.ehstxckxy.settings.QfqSettingsActivity;
import ran7.bt7.ehstxckxy.web.QfqPrivacyWebActivity;
import vip.qqf.common_library.R;

/** The settings tab: each row opens its page; the function settings' switch is kept. */
@RunWith(RobolectricTestRunner.class)
public class SettingTabTest {

    /**
     * Owns the backend and the platform start that startPlatform drives.
     */
    @Rule
    public final PlatformRule platform = new PlatformRule();

    /**
     * The ad platform runs on a backend whose ad config opens (or not) the manual-ad switch, and
     * has fetched that config at its start.
     */
    private void startPlatform(boolean manualAdsOpen) throws Exception {
        // The lambda edits the backend's data before the platform fetches it: adConfig gets
        // exAdTurn 1 and a template.masterControl object holding isManualAdOpen and freezeExAdMin
        // 30.
        platform.start(data -> {
            JsonObject config = data.getAsJsonObject("adConfig");
            config.addProperty("exAdTurn", 1);
            JsonObject control = new JsonObject();
            control.addProperty("isManualAdOpen", manualAdsOpen);
            control.addProperty("freezeExAdMin", 30);
            JsonObject template = new JsonObject();
            template.add("masterControl", control);
            config.add("template", template);
        });
    }

    /** The platform is one per process: later tests get the backend's own config back. */
    @After
    public void restoreAdConfig() throws Exception {
        // A backend left with its own config; the server property is pointed at it so the next
        // fetchAdConfig reads from it instead of the edited one.
        AppServer plain = AppServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, plain.url());
        try {
            AdSdkManager.getInstance().fetchAdConfig(null);
            // Waits until the refetched config has turned settings off; the finally stops the
            // plain backend even when the wait fails.
            BackendRule.await(() -> !ActionNavigator.isSettingsEnabled());
        } finally {
            plain.stop();
        }
    }


    /**
     * Lays the list out and reads each position's infoTv text in adapter order, which relies on
     * every position having a bound holder after laidOut.
     */
    private static List<String> titles(RecyclerView list) {
        TabHost.laidOut(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.infoTv)).getText().toString());
        }
        return titles;
    }

    /**
     * Taps the row whose title matches and returns the screen it started, or null when none was
     * started.
     */
    private static Intent tap(TabHost tab, String title) {
        RecyclerView list = tab.view(R.id.recyclerView);
        TabHost.tapRow(list, titles(list).indexOf(title));
        return tab.nextStarted();
    }

    @Test
    public void eachRowOpensItsPage() throws Exception {
        startPlatform(true);
        TabHost tab = new TabHost(new SettingFragmentModule(), "QFQ_SETTING");
        // With manual ads open, exactly these six rows are listed, in this order.
        assertEquals(List.of("当前版本", "隐私政策", "用户协议", "意见反馈", "功能设置", "隐私权限管理"),
                titles(tab.view(R.id.recyclerView)));

        // Privacy opens its own web screen while the agreement uses the shared web screen; both
        // URLs carry a query after the path.
        Intent privacy = tap(tab, "隐私政策");
        assertEquals(QfqPrivacyWebActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getStringExtra("ext_webView_from_url").contains("page/help/privacy_protocol?"));
        Intent protocol = tap(tab, "用户协议");
        assertEquals(QfqExtWebActivity.class.getName(), protocol.getComponent().getClassName());
        assertTrue(protocol.getStringExtra("ext_webView_from_url").contains("page/help/protocol?"));
        // Feedback's URL ends at the path, with no query.
        assertTrue(tap(tab, "意见反馈").getStringExtra("ext_webView_from_url").endsWith("page/help/feedbacklist"));
        assertEquals(QfqPermissionActivity.class.getName(), tap(tab, "隐私权限管理").getComponent().getClassName());
        assertEquals(QfqSettingsActivity.class.getName(), tap(tab, "功能设置").getComponent().getClassName());
    }

    @Test
    public void functionSettingsRowIsOfferedOnlyWhenTheAdConfigOpensManualAds() throws Exception {
        startPlatform(false);
        TabHost tab = new TabHost(new SettingFragmentModule(), "QFQ_SETTING");
        // With isManualAdOpen false, the 功能设置 row is left out.
        assertFalse(titles(tab.view(R.id.recyclerView)).contains("功能设置"));
    }

    @Test
    public void functionSettingsSwitchIsKeptAcrossARestartOfItsScreen() throws Exception {
        startPlatform(true);
        TabHost tab = new TabHost(new SettingFragmentModule(), "QFQ_SETTING");
        Intent settings = tap(tab, "功能设置");

        // The screen is built from the intent the row started, as the system would.
        QfqSettingsActivity screen = Robolectric.buildActivity(QfqSettingsActivity.class, settings).setup().get();
        CheckBox box = screen.findViewById(R.id.cb_switch);
        // The switch starts checked, so the unchecked state seen next comes only from the click.
        assertTrue(box.isChecked());
        box.performClick();
        assertFalse(box.isChecked());
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());

        // A second screen from the same intent must show the switch off, so the choice was stored
        // and not just held in the first screen's views. The click there and a third screen
        // confirm that it turns back on.
        CheckBox again = Robolectric.buildActivity(QfqSettingsActivity.class, settings).setup().get().findViewById(R.id.cb_switch);
        assertFalse(again.isChecked());
        again.performClick();
        assertTrue(Robolectric.buildActivity(QfqSettingsActivity.class, settings).setup().get()
                .<CheckBox>findViewById(R.id.cb_switch).isChecked());
        assertEquals(View.VISIBLE, again.getVisibility());
    }
}
