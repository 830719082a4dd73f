package app.module.fragment;

import androidx.fragment.app.Fragment;

import vip.qqf.common.module.QfqFragmentModule;
import vip.qqf.common_library.review.weight.WeightFragment;

/**
 * Fragment 模块：承载 {@link WeightFragment}。
 */
public class WeightModule extends QfqFragmentModule {

    /**
     * 创建 WeightFragment 实例。
     * <p>每次调用均新建实例。</p>
     *
     * @return WeightFragment 实例
     */
    @Override
    public Fragment createFragment() {
        return new WeightFragment();
    }
}
