package ran7.bt7.ehstxckxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.umeng.message.StandIn;
import com.umeng.message.entity.UMessage;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowBuild;

import app.wallpaper.WallpaperLauncher;

import backend.BackendRule;
import ran7.bt7.ehstxckxy.user.QfqNewcomerRewardDialog;
import sdk.core.core.model.UserCenterViewModel;
import vip.qqf.common_library.push.NotificationGuideActivity;
import vip.qqf.common_library.push.NotificationPermissionDialog;
import vip.qqf.common_library.reward.QfqCheckInRewardV2Dialog;
import vip.qqf.common_library.reward.QfqNewcomerRewardV2Dialog;
import vip.qqf.common_library.reward.QfqRewardV2Dialog;
import vip.qqf.common_library.reward.QfqWalletDialog;
import ran9.qehd7.wadgunho.tool.risk.QfqRiskActivity;

/**
 * What the main screen starts once the first splash has ended, and the app's config, from the
 * launcher icon against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = "ran7.bt7.ehstxckxy.splash")
public class StartUpStepsTest {

    private static final long WAIT = 60_000;

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * A new user: the newcomer reward and the check-in settings' newcomer gift; taken, the gift
     * hands its amount to the main screen, which plays the newcomer reward; then the check-in
     * reward, and the notification prompt (notifications are off), whose "去开启" opens the
     * system's settings and the guide panel, which closes itself after 5 s.
     */
    @Test
    public void newUserGetsTheNewcomerRewardThenTheCheckInRewardThenTheNotificationPrompt() {
        AppHost host = new AppHost("rewards");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        StartTest.start(host);
        assertTrue(host.runUntil(() -> host.screen(QfqNewcomerRewardDialog.class) != null
                && host.screen(QfqNewcomerRewardV2Dialog.class) != null, WAIT));
        host.tap(host.screen(QfqNewcomerRewardDialog.class).findViewById(R.id.ll_action));
        assertTrue(host.runUntil(() -> host.top() instanceof QfqNewcomerRewardV2Dialog
                && ((QfqNewcomerRewardV2Dialog) host.top()).forceNewcomerReward, WAIT));
        host.tap(host.top().findViewById(vip.qqf.common_library.R.id.tv_get_reward));
        assertTrue(host.runUntil(() -> UserCenterViewModel.getInstance().getCoin() == 3000, WAIT));
        QfqRewardV2Dialog reward = host.waitFor(QfqRewardV2Dialog.class, WAIT);
        host.run(6_000);
        host.tap(reward.findViewById(vip.qqf.common_library.R.id.tv_ok));

        QfqCheckInRewardV2Dialog checkIn = host.waitFor(QfqCheckInRewardV2Dialog.class, WAIT);
        host.tap(checkIn.findViewById(vip.qqf.common_library.R.id.iv_get_reward));
        QfqRewardV2Dialog signReward = host.waitFor(QfqRewardV2Dialog.class, WAIT);
        assertTrue(host.runUntil(() -> UserCenterViewModel.getInstance().getCoin() == 3010, WAIT));
        host.run(6_000);
        host.tap(signReward.findViewById(vip.qqf.common_library.R.id.tv_ok));
        host.waitFor(NotificationPermissionDialog.class, WAIT);
        host.tapText("去开启");
        host.waitFor(NotificationGuideActivity.class, WAIT);
        assertTrue(host.runUntil(() -> host.screen(NotificationGuideActivity.class) == null, 5_500));

        // both taken (the wallet's guide opened too; its answer, which sets its remaining videos,
        // comes before the app is closed, as a closed wallet's answer crashes it, see the README):
        // the next launch opens neither
        TextView remaining = host.screen(QfqWalletDialog.class).findViewById(vip.qqf.common_library.R.id.tv_remain_count);
        assertTrue(host.runUntil(() -> remaining.getText().toString().startsWith("今天剩余观看次数"), WAIT));
        host.closeTask();
        int seen = host.screens.size();
        host.launch();
        StartTest.reachMain(host);
        host.run(3_000);
        assertEquals(Arrays.asList("MainActivity", "QfqSplashActivity", "MainActivity"), host.screens.subList(seen, host.screens.size()));
    }

    /** In review (the ad config's turn 0) the main screen shows the review tabs, and no check-in settings are asked: no newcomer gift. */
    @Test
    public void reviewModeOpensNoNewcomerGift() {
        synchronized (backend.server) {
            backend.server.data.getAsJsonObject("adConfig").addProperty("turn", 0);
        }
        AppHost host = new AppHost("review");
        MainActivity main = StartTest.start(host);
        assertEquals("QFQ_HABIT", main.pager.getModule(0).getConfig().getName());
        // the start-up steps ran: the newcomer reward opened
        assertTrue(host.runUntil(() -> host.screens.contains("QfqNewcomerRewardV2Dialog"), WAIT));
        host.run(5_000);
        assertFalse(host.screens.contains("QfqNewcomerRewardDialog"));
    }

    /** The "我的" tab's withdraw opens the wallet with the withdraw options the start loaded. */
    @Test
    public void meTabWithdrawOpensTheWallet() {
        AppHost host = new AppHost("wallet");
        MainActivity main = StartTest.start(host);
        main.switchTab("{\"name\":\"QFQ_MINE\"}");
        host.run(500);
        host.tap(main.findViewById(vip.qqf.common_library.R.id.iv_withdraw));
        assertEquals("我的页面v2", host.waitFor(QfqWalletDialog.class, WAIT).getIntent().getStringExtra("STATISTICS"));
    }

    /** On an emulator the risk check opens the risk page over the main screen; closed, it ends the app and comes back at the next launch. */
    @Test
    public void riskyDeviceGetsTheRiskPageAndKeepsIt() {
        ShadowBuild.setFingerprint("generic/sdk_gphone64/emulator64:15");
        AppHost host = new AppHost("risk");
        StartTest.start(host);
        host.waitFor(QfqRiskActivity.class, WAIT).finish();
        host.closeTask();
        host.launch();
        host.waitFor(QfqRiskActivity.class, WAIT);
    }

    /**
     * Push registers with the app's Umeng key and secret: the device token reaches the backend and
     * is kept; a pushed message shows the app's notification, and a tap on it opens the app.
     */
    @Test
    public void pushRegistersAndATappedNotificationOpensTheApp() throws Exception {
        AppHost host = new AppHost("push");
        StartTest.start(host);
        assertTrue(host.runUntil(() -> received("\"path\":\"home/umengdevicetoken\"")
                && MMKV.defaultMMKV().decodeString("UMENG_TOKEN") != null, WAIT));
        UMessage msg = new UMessage();
        msg.title = "签到提醒";
        msg.builder_id = 1;
        StandIn.push(RuntimeEnvironment.getApplication(), msg);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(vip.qqf.common_library.R.layout.notification_umeng_view, notification.contentView.getLayoutId());
        notification.contentIntent.send();
        assertTrue(host.runUntil(() -> received("\\\"pushstatus\\\":\\\"点击\\\""), WAIT));
        assertTrue(host.top() instanceof MainActivity);
    }

    private boolean received(String text) {
        synchronized (backend.server) {
            return backend.server.events.stream().anyMatch(e -> e.toString().contains(text));
        }
    }

    /** The live wallpaper draws the app's wallpaper. */
    @Test
    public void liveWallpaperDrawsTheAppsWallpaper() {
        StartTest.start(new AppHost("wallpaper"));
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        assertTrue(WallpaperLauncher.getInstance().getListener().onDraw(true, new Canvas(bitmap)));
        assertTrue(bitmap.getPixel(45, 80) != 0);
    }
}
