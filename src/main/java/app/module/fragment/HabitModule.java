/*
 * Supplies the habit page: each createFragment call returns a newly constructed HabitFragment.
 */
package app.module.fragment;

import androidx.fragment.app.Fragment;

import vip.qqf.common.module.QfqFragmentModule;
import vip.qqf.common_library.review.habit.HabitFragment;

/**
 * Fragment 模块：「习惯」模块。
 */
public class HabitModule extends QfqFragmentModule {

    @Override
    public Fragment createFragment() {
        return new HabitFragment();
    }
}
