/*
 * Builds the Me tab for a signed-in user and checks what it shows. The first test hosts
 * UserCenterFragmentModule through TabHost, waits for the balance text, taps menu rows found by
 * their infoTv text and drains the started intents. The second sets useNewUserCenter in the
 * module's ext, so the module places QfqUserAccountFragment into an activity's fragment_container
 * instead. Both first call first-award, which gives the 3000 coins every balance assertion
 * expects. row lays a list out before scanning its children; lastStarted keeps only the final
 * intent of the queue.
 */
package ran7.bt7.ehstxckxy.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.common.feature.page.UserCenterFragmentModule;
import app.withdraw.WithdrawManager;
import ran7.bt7.ehstxckxy.R;
import ran7.bt7.ehstxckxy.settings.QfqPermissionActivity;
import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common_library.review.TabHost;
import vip.qqf.common_library.reward.QfqUserAccountFragment;
import vip.qqf.common_library.reward.SignedIn;

/**
 * The "Me" tab (UserCenterFragment, as its tab module creates it) for a signed-in user on the
 * backend stand-in: the balance from v1/getuser's ext, the menu, the task tiles of v1/OtherTabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    @Rule
    public SignedIn user = new SignedIn();

    @Test
    public void showsTheBalanceTheMenuAndTheTaskTiles() {
        // The newcomer reward supplies the 3000 coins asserted below; without it the balance text
        // never reaches "3000" and the await never succeeds.
        assertEquals("ok", user.request(false, WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/first-award"));
        TabHost tab = new TabHost(new UserCenterFragmentModule(), "QFQ_MINE");
        SignedIn.await(() -> tab.page().getView() != null);
        assertTrue(tab.page() instanceof UserCenterFragment);

        TextView coins = tab.view(R.id.totalBeanTv);
        // The balance is set after the user request returns, so it is polled rather than read
        // once. 3000 coins shown as about 0.3 means 10000 coins to one unit of money.
        SignedIn.await(() -> "3000".contentEquals(coins.getText()));
        assertEquals("约0.3元", ((TextView) tab.view(R.id.moneyTv)).getText().toString());
        assertEquals("今日获得3000金币", ((TextView) tab.view(R.id.dailyBeanTv)).getText().toString());

        // the menu: a tap on the permission entry opens the permission page
        RecyclerView menu = tab.view(R.id.recyclerView);
        // Lets the adapter's posted work run before row scans the children.
        tab.idle();
        View permission = row(menu, "隐私权限管理");
        permission.performClick();
        Intent started = tab.nextStarted();
        assertEquals(QfqPermissionActivity.class.getName(), started.getComponent().getClassName());

        // seven quick taps on the version: the update check on the first, the debug page on the 7th
        View version = row(menu, "当前版本");
        // Seven clicks back to back. The first also starts an update check, so several intents are
        // queued and only the last one is the debug page.
        for (int i = 0; i < 7; i++) {
            version.performClick();
        }
        Intent debug = lastStarted(tab);
        assertTrue(debug.getStringExtra("ext_webView_from_url").contains("page/help/debug"));

        // the task tiles: at most two, from v1/OtherTabs; the web tile opens its page and reports
        LinearLayout tasks = tab.view(R.id.taskPnl);
        // Tiles arrive from v1/OtherTabs after a round trip. The second child is the help tile;
        // its click opens the web page and reports usercenter_2.
        SignedIn.await(() -> tasks.getChildCount() == 2);
        View help = tasks.getChildAt(1);
        assertEquals("玩法说明", ((TextView) help.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("立即查看", ((TextView) help.findViewById(R.id.moreTv)).getText().toString());
        help.performClick();
        assertEquals("https://web.example/page/help/protocol", lastStarted(tab).getStringExtra("ext_webView_from_url"));
        SignedIn.await(() -> user.server.events.stream()
                .anyMatch(e -> e.has("statisticid") && "usercenter_2".equals(e.get("statisticid").getAsString())));
    }

    static View row(RecyclerView list, String title) {
        // Forces a layout pass so the adapter's rows exist as children. Only those children are
        // searched, so an entry outside the laid-out area counts as missing.
        TabHost.laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (title.contentEquals(((TextView) child.findViewById(R.id.infoTv)).getText())) {
                return child;
            }
        }
        // Fails with the missing title instead of returning null, so callers can call performClick
        // directly on the result.
        throw new AssertionError("no menu entry " + title);
    }

    static Intent lastStarted(TabHost tab) {
        Intent last = null;
        // nextStarted takes one intent at a time until it returns null. The loop keeps the last
        // one, so earlier intents such as the update check are passed over.
        for (Intent next = tab.nextStarted(); next != null; next = tab.nextStarted()) {
            last = next;
        }
        assertNotNull(last);
        return last;
    }

    @Test
    public void theNewUserCenterWhenTheModuleAsksForItShowsTheBalanceAndTheMenu() {
        assertEquals("ok", user.request(false, WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/first-award"));
        // the main screen's tab container, with the Me tab's module configured for the new page
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(main);
        // The container carries the common library's fragment_container id, the view the module's
        // fragment is placed into in this test.
        container.setId(vip.qqf.common_library.R.id.fragment_container);
        main.setContentView(container);
        QfqModuleConfig config = new QfqModuleConfig();
        config.setName("QFQ_MINE");
        // useNewUserCenter set to true is what leads the module to create QfqUserAccountFragment
        // rather than UserCenterFragment.
        config.setExt(Collections.singletonMap("useNewUserCenter", true));
        UserCenterFragmentModule module = new UserCenterFragmentModule();
        module.init(main, config);
        // The fragment is created on selection, so module.fragment is null before this call; the
        // await below waits for both the fragment and its view.
        module.onModuleSelected(main, true, true);
        SignedIn.await(() -> module.fragment != null && module.fragment.getView() != null);
        assertTrue(module.fragment instanceof QfqUserAccountFragment);

        View page = module.fragment.getView();
        SignedIn.await(() -> "3000".contentEquals(((TextView) page.findViewById(vip.qqf.common_library.R.id.tv_coin)).getText()));
        // These are the same 3000 coins as in the first test, formatted by this page with a
        // different currency sign and, in the daily line, a colon.
        assertEquals("约0.3¥", ((TextView) page.findViewById(vip.qqf.common_library.R.id.tv_cash)).getText().toString());
        assertEquals("今日获得：3000金币", ((TextView) page.findViewById(vip.qqf.common_library.R.id.tv_today_coin)).getText().toString());
        RecyclerView menu = page.findViewById(vip.qqf.common_library.R.id.rv_list);
        SignedIn.await(() -> menu.getAdapter() != null);
        row(menu, "意见反馈").performClick();
        assertTrue(SignedIn.started(main).getStringExtra("ext_webView_from_url").contains("page/help/feedbacklist"));
    }
}
