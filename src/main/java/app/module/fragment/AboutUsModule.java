package app.module.fragment;

import androidx.fragment.app.Fragment;

import vip.qqf.common.module.QfqFragmentModule;
import vip.qqf.common_library.review.about.AboutUsFragment;

/**
 * Fragment 模块：「关于我们」页。
 */
public class AboutUsModule extends QfqFragmentModule {

    /**
     * 创建「关于我们」 Fragment 实例。
     * 每次调用均新建实例。
     *
     * @return AboutUsFragment 实例
     */
    @Override
    public Fragment createFragment() {
        return new AboutUsFragment();
    }
}
