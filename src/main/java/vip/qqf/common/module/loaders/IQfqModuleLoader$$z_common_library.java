package vip.qqf.common.module.loaders;

import java.util.Map;

import app.common.feature.page.AboutUsFragmentModule;
import app.common.feature.page.HabitFragmentModule;
import app.common.feature.page.SettingFragmentModule;
import app.common.feature.page.UserCenterFragmentModule;
import app.common.feature.page.WeightFragmentModule;

import vip.qqf.common.module.IQfqModule;

/**
 * Registers the tab modules of the common library by module name. "QFQ_MINE" puts the common
 * library's user center in place of ModuleManager's built-in one.
 */
public class IQfqModuleLoader$$z_common_library {
    public void loadInto(Map<String, Class<? extends IQfqModule>> moduleMap) {
        moduleMap.put("QFQ_MINE", UserCenterFragmentModule.class);
        moduleMap.put("QFQ_HABIT", HabitFragmentModule.class);
        moduleMap.put("QFQ_WEIGHT", WeightFragmentModule.class);
        moduleMap.put("QFQ_ABOUT_US", AboutUsFragmentModule.class);
        moduleMap.put("QFQ_SETTING", SettingFragmentModule.class);
    }
}
