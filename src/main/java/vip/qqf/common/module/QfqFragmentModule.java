/*
 * Keeps one fragment per module in the fragment field. init must set config before attaching,
 * because both the fragment tag and the statistics key come from it. Selection state lives in
 * showing, which onModuleSelected updates even when no fragment manager is available. Only a
 * FragmentActivity context yields a manager; with any other context, attaching and selecting
 * change nothing on screen.
 */
package vip.qqf.common.module;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.utils.QfqResourceUtil;

/**
 * A tab module whose page is a fragment in the main screen's fragment_container: added on
 * attachFragment or on its first selection, then shown while the tab is selected and hidden
 * otherwise.
 */
public abstract class QfqFragmentModule implements IQfqModule {
    public QfqModuleConfig config;
    public Fragment fragment;
    public boolean showing;

    public abstract Fragment createFragment();

    @Override
    public void init(Context context, QfqModuleConfig config) {
        this.config = config;
    }

    @Override
    public boolean isValid() {
        return config != null;
    }

    @Override
    public QfqModuleConfig getConfig() {
        return config;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void attachFragment(Context context, boolean preLoad) {
        FragmentManager manager = getFragmentManager(context);
        // An existing fragment means the page was added before, so each module instance adds at
        // most one page.
        if (manager == null || fragment != null) {
            return;
        }
        fragment = createFragment();
        // fragment stays null here, so a later selection calls createFragment again.
        if (fragment == null) {
            return;
        }
        int containerId = QfqResourceUtil.getId(context, "fragment_container");
        FragmentTransaction transaction = manager.beginTransaction().add(containerId, fragment, config.getName());
        if (preLoad) {
            transaction.hide(fragment);
        }
        // Commits even after the activity's state has been saved, though the change may then be
        // lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onModuleSelected(Context context, boolean selected, boolean changed) {
        showing = selected;
        FragmentManager manager = getFragmentManager(context);
        if (manager == null) {
            return;
        }
        if (fragment == null) {
            if (selected) {
                // The first selection adds the page visible. Deselecting a module whose page was
                // never added does nothing.
                attachFragment(context, false);
            }
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (selected) {
            transaction.show(fragment);
        } else {
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void statistics(boolean click) {
        String key = config.getStatistics();
        // A null or empty key sends no event.
        if (!TextUtils.isEmpty(key)) {
            QfqStatistics.create(key).params("click", click).send();
        }
    }

    private static FragmentManager getFragmentManager(Context context) {
        return context instanceof FragmentActivity ? ((FragmentActivity) context).getSupportFragmentManager() : null;
    }
}
