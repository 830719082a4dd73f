/*
 * Tests how tab modules place and show their pages, and how a module reports its statistics. Each
 * test builds a FragmentActivity and creates modules through init, each with a config that carries
 * a name and a statistics key. The first test gives the activity a FrameLayout with the id named
 * "fragment_container". It then attaches and selects modules as the tab bar would, and checks each
 * fragment's hidden state, its visible flag, its parent view and its tag. The second test installs
 * a recording sink in QfqStatistics and checks that only a module with a statistics key sends an
 * event.
 */
package vip.qqf.common.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.base.QfqBaseFragment;
import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.utils.QfqResourceUtil;

/** Tab modules put their pages into the main screen's container and show only the selected one. */
@RunWith(RobolectricTestRunner.class)
public class QfqFragmentModuleTest {

    /**
     * Public and static so that the FragmentManager can build it through its no-argument
     * constructor. It returns a plain View so the test can check which container that view was
     * added to.
     */
    public static class PageFragment extends QfqBaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }
    }

    /**
     * The smallest module possible: it only supplies the fragment, so the behaviour being tested
     * is QfqFragmentModule's own.
     */
    static class PageModule extends QfqFragmentModule {
        @Override
        public Fragment createFragment() {
            return new PageFragment();
        }
    }

    /**
     * The name becomes the fragment's tag, as the findFragmentByTag assertion shows; a null
     * statistics key means the module sends no event.
     */
    private static PageModule module(FragmentActivity activity, String name, String statistics) {
        QfqModuleConfig config = new QfqModuleConfig();
        config.setName(name);
        config.setStatistics(statistics);
        PageModule module = new PageModule();
        module.init(activity, config);
        return module;
    }

    @Test
    public void selectedModuleShowsItsPageAndTheOthersHide() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        FrameLayout container = new FrameLayout(activity);
        // The id is looked up by its resource name; the assertion that the page's parent is this
        // container depends on the container carrying that id.
        container.setId(QfqResourceUtil.getId(activity, "fragment_container"));
        activity.setContentView(container);
        PageModule home = module(activity, "QFQ_HOME", null);
        PageModule mine = module(activity, "QFQ_MINE", null);

        // As the module manager and tab bar do it: the other tab is preloaded, the default selected.
        mine.attachFragment(activity, true);
        // Fragment transactions commit asynchronously, so the looper is idled next, before any
        // state is read.
        home.onModuleSelected(activity, true, false);
        ShadowLooper.idleMainLooper();
        assertTrue(home.isShowing());
        assertFalse(home.fragment.isHidden());
        assertTrue(mine.fragment.isHidden());
        assertTrue(((QfqBaseFragment) home.fragment).isVisible);
        assertFalse(((QfqBaseFragment) mine.fragment).isVisible);
        // Proves the page's view went into this container and not some other view in the activity.
        assertEquals(container, home.fragment.getView().getParent());
        assertEquals(home.fragment, activity.getSupportFragmentManager().findFragmentByTag("QFQ_HOME"));

        // The old tab is deselected before the new one is selected, in the order a tab switch
        // uses.
        home.onModuleSelected(activity, false, true);
        mine.onModuleSelected(activity, true, true);
        ShadowLooper.idleMainLooper();
        assertFalse(home.isShowing());
        assertTrue(home.fragment.isHidden());
        assertFalse(mine.fragment.isHidden());
        // back from another screen, only the shown page is visible
        controller.pause().resume();
        assertFalse(((QfqBaseFragment) home.fragment).isVisible);
        assertTrue(((QfqBaseFragment) mine.fragment).isVisible);
    }

    @Test
    public void statisticsSendsTheModuleKeyWithTheClickFlag() throws Exception {
        List<String> sent = new ArrayList<>();
        // Replaces the global sink with a lambda that records "key params" for each event, so the
        // events can be counted.
        QfqStatistics.init((key, params) -> sent.add(key + " " + params));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        module(activity, "QFQ_MINE", "tab_mine").statistics(true);
        module(activity, "QFQ_HOME", null).statistics(true);

        // Only the module with a key sent an event; the expected text is that key, a space, then
        // the JSON {"click":true}.
        assertEquals(1, sent.size());
        assertEquals("tab_mine " + new JSONObject().put("click", true), sent.get(0));
    }
}
