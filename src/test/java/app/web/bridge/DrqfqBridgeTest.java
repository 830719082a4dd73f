package app.web.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.common.feature.web.WithdrawJsBridge;
import ran7.bt7.ehstxckxy.web.QfqCommonWebActivity;
import vip.qqf.common_library.reward.QfqWithdrawTipsDialog;
import vip.qqf.common_library.setting.SettingActivity;

/**
 * The page's "DRQFQ" object (WebBridge, and WithdrawJsBridge on the app's own page), called as
 * the page calls it: each call runs on the screen's UI thread and opens what it names.
 */
@RunWith(RobolectricTestRunner.class)
public class DrqfqBridgeTest {

    private static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void webModuleTypeZeroOpensTheCommonPageAndReloadOutsideTheMainScreenSaysDataIsLost() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebBridge drqfq = new WebBridge(page);

        drqfq.openWebModuleWithType(0, "https://web.example/m", "{\"toolbar\":{}}");
        Intent intent = next(page);
        assertEquals(QfqCommonWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://web.example/m", intent.getStringExtra("ext_webView_from_url"));
        assertEquals("{\"toolbar\":{}}", intent.getStringExtra("ext_webView_pageconfig"));

        // Only type 0 opens a page.
        drqfq.openWebModuleWithType(1, "https://web.example/m", null);
        assertNull(next(page));

        drqfq.reloadPage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("数据已丢失，无法重新加载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawBridgeOpensSettingsAndWithdrawTips() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WithdrawJsBridge drqfq = new WithdrawJsBridge(page);

        drqfq.gotoSetting();
        assertEquals(SettingActivity.class.getName(), next(page).getComponent().getClassName());

        drqfq.navToWithdrawTips(3000);
        Intent tips = next(page);
        assertEquals(QfqWithdrawTipsDialog.class.getName(), tips.getComponent().getClassName());
        assertEquals(3000, tips.getIntExtra("coin", 0));
    }
}
