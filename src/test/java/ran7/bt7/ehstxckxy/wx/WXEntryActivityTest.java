/*
 * Feeds WXEntryActivity responses as WeChat would deliver them: answer builds the activity and
 * passes a BaseResp to onResp. A SendAuth response with a code leads to the openid and user
 * details being stored in preferences, after which QfqManager becomes available and the user is
 * bound. A WXLaunchMiniProgram response finishes the entry screen, relaunches the app's launch
 * component and reports bind_wechat. A cancelled login shows a toast and leaves QfqManager
 * unavailable. Tests that reach the backend start the platform first.
 */
package ran7.bt7.ehstxckxy.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.tracking.PlatformRule;
import backend.BackendRule;
import ran7.bt7.ehstxckxy.MainApplication;
import ran7.bt7.ehstxckxy.sdk.QfqManager;
import sdk.core.core.model.UserCenterViewModel;
import vip.qqf.common.utils.QfqPreferencesUtil;

/**
 * WeChat answers the app through WXEntryActivity (the alias WeChat opens): a login code becomes the
 * user's openid (WeiXin/GetUserInfo), kept for the app's WeChat login; the return from the
 * mini program checks the binding (v1/getuser). A share's result: PageCallbackTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WXEntryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public PlatformRule platform = new PlatformRule();

    /** WeChat opens the entry screen and hands it its answer. */
    private WXEntryActivity answer(BaseResp resp) {
        // setup() takes the activity through resume before onResp, so the response reaches an
        // entry screen that is already open.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(resp);
        return entry;
    }

    private void logInWithWeChat() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code-1";
        answer(resp);
        // Returns only once QfqManager reports available, so callers continue with a logged-in
        // user.
        BackendRule.await(() -> QfqManager.getInstance().isAvailable());
    }

    @Test
    public void loginCodeBecomesTheStoredOpenidAndLogsIn() throws Exception {
        platform.start(null);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code-1";
        answer(resp);

        // The openid is stored after a server round trip, so it is polled until non-empty before
        // its content is checked.
        BackendRule.await(() -> !QfqPreferencesUtil.getString(app, "login_wx_openid", "").isEmpty());
        assertTrue(QfqPreferencesUtil.getString(app, "login_wx_openid", "").startsWith("o"));
        assertTrue(QfqPreferencesUtil.getString(app, "login_wx_info_detail", "").contains("nickname"));
        // QfqManager logs in with that openid (binduser), which binds the user to WeChat.
        BackendRule.await(() -> QfqManager.getInstance().isAvailable());
        assertTrue(UserCenterViewModel.getInstance().getUserInfo().isBound());
    }

    @Test
    public void miniProgramReturnChecksTheBindingAndReopensTheApp() throws Exception {
        platform.start(null);
        logInWithWeChat();
        // Drops intents started during login so that the next started activity is the relaunch
        // caused by the mini program answer.
        shadowOf(app).clearNextStartedActivities();

        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        WXEntryActivity entry = answer(resp);
        assertTrue(entry.isFinishing());
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), relaunch.getComponent());
        // bind_wechat must be counted exactly once; a second report would make the count 2 and the
        // await would never succeed.
        BackendRule.await(() -> events("bind_wechat") == 1);
    }

    private long events(String name) {
        // Read under the server object's monitor and filtered by eventName, counting matches
        // instead of collecting them.
        synchronized (platform.server) {
            return platform.server.events.stream().filter(e -> e.has("eventName") && name.equals(e.get("eventName").getAsString())).count();
        }
    }

    @Test
    public void cancelledLoginIsToldAndFails() throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXEntryActivity entry = answer(resp);
        assertEquals("登陆取消", ShadowToast.getTextOfLatestToast());
        assertFalse(QfqManager.getInstance().isAvailable());
        assertTrue(entry.isFinishing());
    }
}
