/*
 * Tests two loading overlays placed over an activity's content frame: ProgressLoadingView, whose
 * QfqStyleProgress goes from spinner to a result mark and then hides, and the TipLoadingView
 * singleton, whose text tip removes itself. Each test first adds a placeholder child, so the
 * overlay is expected at index 1, on top. The paused main looper is then advanced by set times to
 * walk through each stage.
 */
package app.ui.widget.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import mobile.reward.app.tool.view.loading.QfqStyleProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The web page's loading overlays: a result mark after the spinner, and a tip that goes away. */
@RunWith(RobolectricTestRunner.class)
public class LoadingViewTest {

    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void progressShowsTheResultThenHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        content(activity).addView(new View(activity));
        ProgressLoadingView loading = new ProgressLoadingView();
        loading.attach(content(activity));
        loading.show(3);
        // Showing is posted to the main thread, so the looper is idled before the overlay is
        // looked for among the content's children.
        ShadowLooper.idleMainLooper();
        QfqStyleProgress progress = loading.progressView;
        assertEquals(loading.view, content(activity).getChildAt(1));
        assertEquals(QfqStyleProgress.Status.Loading, progress.getStatus());

        // After 250 ms from show(3), the progress is expected to carry the LoadFail mark while it
        // is still visible.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertEquals(QfqStyleProgress.Status.LoadFail, progress.getStatus());
        assertEquals(View.VISIBLE, progress.getVisibility());

        // Advancing a further RESULT_SHOW_TIME, the time the result mark stays, makes the progress
        // GONE.
        ShadowLooper.idleMainLooper(QfqStyleProgress.RESULT_SHOW_TIME, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void tipShowsItsTextAndDismissesItself() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        content(activity).addView(new View(activity));
        TipLoadingView.getInstance().showTip(activity, "加载中");
        ShadowLooper.idleMainLooper();
        View tip = TipLoadingView.getInstance().view;
        assertEquals(tip, content(activity).getChildAt(1));
        assertEquals("加载中", TipLoadingView.getInstance().tipView.getText().toString());

        // 6000 ms is waited so that it outlasts the tip's own dismissal delay. After that the tip
        // view has been detached from the content frame.
        ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);
        assertNull(tip.getParent());
    }
}
