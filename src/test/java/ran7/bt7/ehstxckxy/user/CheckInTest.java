package ran7.bt7.ehstxckxy.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendRule;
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
        BackendRule.await(() -> UserCenterViewModel.getInstance().getHomeSettingLiveData().getValue() != null);

        QfqCheckInPacketDialog dialog = Robolectric.buildActivity(QfqCheckInPacketDialog.class).setup().get();
        idle(1500);
        SignedIn.watchVideo();
        BackendRule.await(dialog::isFinishing);
        assertEquals(10, UserCenterViewModel.getInstance().getCoin());
        // once a day: a second red-packet check-in is refused by the server
        QfqCheckInPacketDialog again = Robolectric.buildActivity(QfqCheckInPacketDialog.class).setup().get();
        idle(1500);
        SignedIn.watchVideo();
        BackendRule.await(again::isFinishing);
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertEquals(10, UserCenterViewModel.getInstance().getCoin());
    }
}
