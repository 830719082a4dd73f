/*
 * Supplies the about-us page to the fragment module system by returning a new AboutUsFragment each
 * time createFragment is called.
 */
package app.common.feature.page;

import androidx.fragment.app.Fragment;

import vip.qqf.common.module.QfqFragmentModule;
import vip.qqf.common_library.review.about.AboutUsFragment;

public class AboutUsFragmentModule extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        return new AboutUsFragment();
    }
}
