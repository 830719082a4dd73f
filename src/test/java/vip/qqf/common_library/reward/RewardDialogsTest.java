package vip.qqf.common_library.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vip.qqf.common_library.reward.SignedIn.open;

import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;


import app.withdraw.WithdrawManager;
import sdk.core.core.model.UserCenterViewModel;
import vip.qqf.common_library.R;
import vip.qqf.common_library.push.NotificationPermissionDialog;

/**
 * The newcomer and check-in rewards as WithdrawManager.checkAwardStatus opens them (is-award on the
 * backend stand-in), each through its video to the reward dialog, and the notification prompt
 * that follows a reward dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogsTest {
    @Rule
    public SignedIn user = new SignedIn();

    /** The reward dialog counts its coins up and fills its bar (5 s); then the user takes them. */
    static void takeReward(QfqRewardV2Dialog reward, int coin) {
        SignedIn.pass(6000);
        assertEquals(String.valueOf(coin), ((TextView) reward.findViewById(R.id.tv_reward)).getText().toString());
        reward.findViewById(R.id.tv_ok).performClick();
        assertTrue(reward.isFinishing());
    }

    @Test
    public void newcomerRewardOnceThenTheCheckInRewardAndTheNotificationPrompt() {
        shadowOf(user.app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // a new user: the newcomer reward, through its full-screen video, then first-award
        WithdrawManager.checkAwardStatus(home, false);
        QfqNewcomerRewardV2Dialog newcomer = open(QfqNewcomerRewardV2Dialog.class, SignedIn.started(home));
        newcomer.findViewById(R.id.tv_get_reward).performClick();
        SignedIn.watchVideo();
        QfqRewardV2Dialog reward = open(QfqRewardV2Dialog.class, SignedIn.started(newcomer));
        assertTrue(newcomer.isFinishing());
        takeReward(reward, 3000);
        // not checked in yet: the newcomer's reward dialog goes on to the check-in reward
        QfqCheckInRewardV2Dialog checkIn = open(QfqCheckInRewardV2Dialog.class, SignedIn.started(reward));

        // the check-in reward: its reward video, then sign-award (3 s later)
        checkIn.findViewById(R.id.iv_get_reward).performClick();
        SignedIn.watchVideo();
        SignedIn.pass(3000);
        QfqRewardV2Dialog signReward = open(QfqRewardV2Dialog.class, SignedIn.started(checkIn));
        takeReward(signReward, 10);
        // a check-in reward dialog asks for notifications on its way out (they are off)
        assertEquals(NotificationPermissionDialog.class.getName(), SignedIn.started(signReward).getComponent().getClassName());
        UserCenterViewModel.getInstance().refresh();
        SignedIn.await(() -> UserCenterViewModel.getInstance().getCoin() == 3010);

        // both taken: checkAwardStatus opens neither again, and the server refuses them
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the screens opened so far (the wallet's guide among them)
        }
        WithdrawManager.checkAwardStatus(home, false);
        SignedIn.await(() -> WithdrawManager.isShown());
        SignedIn.pass(1000);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("error:新人红包已领取", user.request(false, WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/first-award"));
        assertEquals("error:今日已签到", user.request(false, WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/sign-award", "adcode", "x"));
    }

    @Test
    public void floatPacketPlaysItsVideoThenAddsItsCoins() {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicReference<Boolean> opened = new AtomicReference<>();
        QfqFloatPackageDialog.open(home, opened::set);
        QfqFloatPackageDialog packet = open(QfqFloatPackageDialog.class, SignedIn.started(home));
        packet.findViewById(R.id.iv_open).performClick();
        SignedIn.watchVideo();
        // award-float-hong-bao's window; closing it closes the packet, which tells its view
        SignedIn.popUp(packet).sendMessage("close");
        SignedIn.await(packet::isFinishing);
        assertEquals(Boolean.TRUE, opened.get());
        UserCenterViewModel.getInstance().refresh();
        SignedIn.await(() -> UserCenterViewModel.getInstance().getCoin() == 50);
    }
}
