/*
 * Supplies the settings page: createFragment delegates to SettingFragment.newInstance instead of
 * calling a constructor, returning whatever that factory builds.
 */
package app.module.fragment;

import androidx.fragment.app.Fragment;

import vip.qqf.common.module.QfqFragmentModule;
import vip.qqf.common_library.setting.SettingFragment;

/**
 * Fragment 模块：「设置」页。
 */
public class SettingModule extends QfqFragmentModule {

    /**
     * 创建「设置」 Fragment。
     *
     * @return SettingFragment 实例
     */
    @Override
    public Fragment createFragment() {
        return SettingFragment.newInstance();
    }
}
