/*
 * Supplies the weight page to the fragment module system, returning a new WeightFragment on every
 * createFragment call.
 */
package app.common.feature.page;

import androidx.fragment.app.Fragment;

import vip.qqf.common.module.QfqFragmentModule;
import vip.qqf.common_library.review.weight.WeightFragment;

public class WeightFragmentModule extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        return new WeightFragment();
    }
}
