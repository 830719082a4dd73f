/*
 * Exercises the float red packet against the backend that SignedIn sets up.
 * QfqFloatPackageDialog.open takes a callback and starts the dialog, which the test builds from
 * the started intent. Opening the packet plays a reward video, and closing the award pop-up
 * finishes the packet; the callback then has true and the balance reaches 50. A second test
 * finishes two unopened packets and checks that each callback got false.
 */
package vip.qqf.common_library.reward;

import static org.junit.Assert.assertEquals;
import static vip.qqf.common_library.reward.SignedIn.open;


import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import sdk.core.core.model.UserCenterViewModel;
import vip.qqf.common_library.R;

/**
 * The float packet's reward (the newcomer and check-in rewards, as the main screen opens them,
 * are StartUpStepsTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogsTest {
    @Rule
    public SignedIn user = new SignedIn();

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
        // The close is handled on the main looper, so this waits for it instead of asserting at
        // once.
        SignedIn.await(packet::isFinishing);
        assertEquals(Boolean.TRUE, opened.get());
        UserCenterViewModel.getInstance().refresh();
        SignedIn.await(() -> UserCenterViewModel.getInstance().getCoin() == 50);
    }

    @Test
    public void eachOpenPacketTellsItsOwnCaller() {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> results = new ArrayList<>();
        QfqFloatPackageDialog.open(home, opened -> results.add("first:" + opened));
        QfqFloatPackageDialog first = open(QfqFloatPackageDialog.class, SignedIn.started(home));
        QfqFloatPackageDialog.open(home, opened -> results.add("second:" + opened));
        QfqFloatPackageDialog second = open(QfqFloatPackageDialog.class, SignedIn.started(home));
        first.finish();
        second.finish();
        // The prefixes show that each dialog reported only to the callback given when it was
        // opened, not to the latest one.
        assertEquals(List.of("first:false", "second:false"), results);
    }
}
