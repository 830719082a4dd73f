/*
 * Opens the debug page QfqInfoActivity on a started platform and checks what it shows and how it
 * reacts. open() starts the platform with the served data unchanged, lets QfqInfoActivity.open
 * record its intent on the application, builds the page from that intent and drains the main
 * looper. One test checks the app text, the ad tree and copy on tap. The other counts taps on the
 * title to clear the stored WeChat openid.
 */
package ran7.bt7.ehstxckxy.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.tracking.PlatformRule;
import ran7.bt7.ehstxckxy.MainApplication;
import ran7.bt7.ehstxckxy.R;
import ran7.bt7.ehstxckxy.info.lib.JsonRecyclerView;
import vip.qqf.common.utils.QfqPreferencesUtil;

/**
 * The hidden debug page: the app's ids and versions, the template and ad config as JSON trees, a
 * tap copies, and seven quick taps on the title drop the stored WeChat login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class QfqInfoActivityTest {
    /**
     * The same application object is used to start the page, read its clipboard and hold the
     * preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public PlatformRule platform = new PlatformRule();

    private Activity open() throws Exception {
        platform.start(null);
        QfqInfoActivity.open(app);
        // Robolectric records the start instead of performing it, so the page is built from the
        // recorded intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(QfqInfoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void showsTheAppsValuesAndCopiesOnTap() throws Exception {
        Activity page = open();
        TextView appInfo = page.findViewById(R.id.tv_app_info);
        String text = appInfo.getText().toString();
        assertTrue(text, text.contains("packageName: " + app.getPackageName()));
        assertTrue(text, text.contains("channelId: official"));
        assertTrue(text, text.contains("componentVersion: vip.qqf.component-4.2.6"));
        JsonRecyclerView adInfo = page.findViewById(R.id.rv_ad_info);
        assertTrue(adInfo.getAdapter().getItemCount() > 1);

        // The tap puts the whole text on the clipboard and shows a toast.
        appInfo.performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sevenQuickTapsDropTheWeChatLogin() throws Exception {
        // Seeded before open(), so the page starts with a stored login.
        QfqPreferencesUtil.putString(app, "login_wx_openid", "o-user");
        Activity page = open();
        View title = page.findViewById(R.id.toogle_wechat_tv);

        // Six taps in a row fall one short of seven.
        for (int i = 0; i < 6; i++) {
            title.performClick();
        }
        // A pause of more than 800 ms starts the count again.
        Thread.sleep(850);
        title.performClick();
        assertEquals("o-user", QfqPreferencesUtil.getString(app, "login_wx_openid", ""));

        // The tap after the pause plus these six make seven quick taps in a row, which clears the
        // openid, sets the MMKV flag and shows the reopen toast.
        for (int i = 0; i < 6; i++) {
            title.performClick();
        }
        assertEquals("", QfqPreferencesUtil.getString(app, "login_wx_openid", ""));
        assertTrue(MMKV.defaultMMKV().decodeBool("login_with_wx_once"));
        assertEquals("请重新打开APP", ShadowToast.getTextOfLatestToast());
    }
}
