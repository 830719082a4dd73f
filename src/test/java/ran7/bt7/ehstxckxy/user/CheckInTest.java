package ran7.bt7.ehstxckxy.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.renbezo.TimeFormatter;
import app.withdraw.WithdrawManager;
import ran7.bt7.ehstxckxy.R;
import sdk.core.core.model.ApiConfig;
import sdk.core.core.model.UserCenterViewModel;
import vip.qqf.common_library.reward.SignedIn;

/**
 * The check-in screens of the "Me" tab's version on the backend stand-in: the red-packet check-in
 * with its reward video, and the daily check-in with its doubling.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {
    @Rule
    public SignedIn user = new SignedIn();

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void redPacketCheckInPlaysTheVideoThenAddsTheCoins() {
        UserCenterViewModel.getInstance().loadHomeSetting(null, 0);
        SignedIn.await(() -> UserCenterViewModel.getInstance().getHomeSettingLiveData().getValue() != null);

        QfqCheckInPacketDialog dialog = Robolectric.buildActivity(QfqCheckInPacketDialog.class).setup().get();
        idle(1500);
        SignedIn.watchVideo();
        SignedIn.await(dialog::isFinishing);
        // the balance as the server keeps it (v1/getuser, as the app asks for the user)
        assertEquals("ok", user.request(true, ApiConfig.getBaseUrl(), "v1/getuser"));
        assertEquals(10, UserCenterViewModel.getInstance().getCoin());
        // once a day: a second red-packet check-in is refused by the server
        QfqCheckInPacketDialog again = Robolectric.buildActivity(QfqCheckInPacketDialog.class).setup().get();
        idle(1500);
        SignedIn.watchVideo();
        SignedIn.await(again::isFinishing);
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertEquals("ok", user.request(true, ApiConfig.getBaseUrl(), "v1/getuser"));
        assertEquals(10, UserCenterViewModel.getInstance().getCoin());
    }

    @Test
    public void dailyCheckInOpensFromTheSettingsAndDoublesItsCoinsThroughTheVideo() {
        // a new user: the check-in settings open the newcomer gift first, which hands its amount back
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserCenterViewModel.getInstance().loadHomeSetting(screen, 7);
        Intent giftIntent = SignedIn.started(screen);
        assertEquals(QfqNewcomerRewardDialog.class.getName(), giftIntent.getComponent().getClassName());
        QfqNewcomerRewardDialog gift = Robolectric.buildActivity(QfqNewcomerRewardDialog.class, giftIntent).setup().get();
        assertEquals("3000金币", ((TextView) gift.findViewById(R.id.tv_content)).getText().toString());
        gift.findViewById(R.id.ll_action).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(gift).getResultCode());
        assertEquals(3000f, shadowOf(gift).getResultIntent().getFloatExtra("count", 0), 0);

        // the newcomer reward taken, so that the settings open the check-in dialog
        assertEquals("ok", user.request(false, WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/first-award"));
        UserCenterViewModel.getInstance().loadHomeSetting(screen, 7);
        Intent opened = SignedIn.started(screen);
        assertEquals(QfqCheckInDialog.class.getName(), opened.getComponent().getClassName());

        QfqCheckInDialog dialog = Robolectric.buildActivity(QfqCheckInDialog.class, opened).setup().get();
        Button normal = dialog.findViewById(R.id.btn_normal);
        assertEquals("普通签到(10金币)", normal.getText().toString());
        normal.performClick();
        // the reward window with its "奖励翻倍" button; the user takes it and watches the video
        SignedIn.popUp(dialog).sendMessage("double");
        SignedIn.watchVideo();
        // Charge/MultipleDo doubles the 10 coins; its reward window closes the dialog
        SignedIn.popUp(dialog).sendMessage("close");
        assertTrue(dialog.isFinishing());
        UserCenterViewModel.getInstance().refresh();
        SignedIn.await(() -> UserCenterViewModel.getInstance().getCoin() == 3000 + 20);

        // checked in: the settings open no check-in dialog any more, and the server refuses another
        UserCenterViewModel.getInstance().loadHomeSetting(screen, 7);
        SignedIn.await(() -> UserCenterViewModel.getInstance().getHomeSettingLiveData().getValue().getCheckinRemain() == 0);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("error:今日已签到", user.request(false, ApiConfig.getLoginBaseUrl(), "Home/Checkin", "checkinType", 0));
    }

    @Test
    public void countdownToTheNextCheckInKeepsItsHours() {
        TimeFormatter countdown = TimeFormatter.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("02:05", countdown.formatDuration(125));
        assertEquals("01:00:00", countdown.formatDuration(3600));
        assertEquals("05:23:10", countdown.formatDuration(5 * 3600 + 23 * 60 + 10));
    }
}
