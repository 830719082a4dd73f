/*
 * Supplies the settings page; createFragment leaves construction to SettingFragment.newInstance
 * instead of calling a constructor.
 */
package app.common.feature.page;

import androidx.fragment.app.Fragment;

import vip.qqf.common.module.QfqFragmentModule;
import vip.qqf.common_library.setting.SettingFragment;

public class SettingFragmentModule extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        return SettingFragment.newInstance();
    }
}
