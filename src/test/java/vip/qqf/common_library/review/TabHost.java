package vip.qqf.common_library.review;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.module.QfqFragmentModule;
import vip.qqf.common_library.R;

/**
 * The main screen's part for one tab, under Robolectric: a screen with the tabs' page container,
 * into which the tab module, once selected, puts its page. Also plays the system's part for the
 * screens that the page opens (starting them, handing their result back).
 */
public class TabHost {
    public final ActivityController<AppCompatActivity> controller;
    public final AppCompatActivity activity;
    public final QfqFragmentModule module;

    public TabHost(QfqFragmentModule module, String name) {
        startApp();
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.fragment_container);
        activity.setContentView(container);
        QfqModuleConfig config = new QfqModuleConfig();
        config.setName(name);
        this.module = module;
        module.init(activity, config);
        module.onModuleSelected(activity, true, true);
        idle();
    }

    public Fragment page() {
        return module.fragment;
    }

    public <T extends View> T view(int id) {
        return module.fragment.requireView().findViewById(id);
    }

    /** The screen the page asked for last, as the system would start it. */
    public Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The user comes back to the main screen from another one. */
    public void comeBack() {
        controller.pause().stop().restart().resume();
        idle();
    }

    /** What the app's start does before its pages run: the store, then the SDK with the app's config. */
    public static void startApp() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        ran7.bt7.ehstxckxy.sdk.QfqManager.getInstance().init(app, new platform.base.core.sdk.QfqSdkConfig());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out as the screen would, so that its rows exist. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 2400));
        return list;
    }

    /** The user taps row position of a list. */
    public static void tapRow(RecyclerView list, int position) {
        laidOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
        idle();
    }
}
