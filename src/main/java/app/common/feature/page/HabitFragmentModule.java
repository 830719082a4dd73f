/*
 * Supplies the habit page to the fragment module system; each createFragment call builds a new
 * HabitFragment.
 */
package app.common.feature.page;

import androidx.fragment.app.Fragment;

import vip.qqf.common.module.QfqFragmentModule;
import vip.qqf.common_library.review.habit.HabitFragment;

public class HabitFragmentModule extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        return new HabitFragment();
    }
}
