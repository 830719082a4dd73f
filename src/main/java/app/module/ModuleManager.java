/*
 * Builds the app's bottom-navigation modules from a template and tracks which one is selected.
 * init first fills the shared IQfqModule.moduleMap from two generated loaders. It then picks one
 * of the template's two navigation lists, parses each item into a QfqModuleConfig and creates a
 * module through createModule. Modules that report valid after their own init are kept in order,
 * the default item's position is mapped onto that filtered list, and modules that support
 * preloading get their fragments attached. The one shared instance holds the modules, the selected
 * index, the protruding flag and a lazily fetched template.
 */
package app.module;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.client.app.tool.model.QfqTemplate;

import app.tracking.ServiceLocator;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.module.IQfqModule;
import vip.qqf.common.module.loaders.IQfqModuleLoader$$luck;
import vip.qqf.common.module.loaders.IQfqModuleLoader$$z_common_library;
import vip.qqf.common.utils.QfqStringUtil;

/**
 * 模块管理
 */
public class ModuleManager {
    public static final String TAG = "\u348c";

    /**
     * 单例
     */
    public static final ModuleManager INSTANCE = new ModuleManager();
    /**
     * Optional hook that createModule asks before the class map and the built-in names; while
     * null, only those two sources are used.
     */
    public ModuleFactory moduleFactory;

    public interface ModuleFactory {
        IQfqModule create(String name);
    }

    public void setModuleFactory(ModuleFactory moduleFactory) {
        this.moduleFactory = moduleFactory;
    }

    /**
     * 获取单例模式
     * @return 模块管理类
     */
    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * getModules returns this same list object and init swaps in a new one, so a reference taken
     * before init keeps the old contents.
     */
    public List<IQfqModule> modules = new ArrayList<>();
    /**
     * A position in modules, not in the template list; init sets it only when the default item's
     * module is found, otherwise it keeps its earlier value (0 from the constructor).
     */
    public int selectedIndex;
    /**
     * init sets this to true when any kept module's config is protruding; nothing shown sets it
     * back to false.
     */
    public boolean hasProtruding;
    /**
     * Cache filled on the first successful getTemplate call.
     */
    public QfqTemplate template;

    public ModuleManager() {
        selectedIndex = 0;
        hasProtruding = false;
    }

    public List<IQfqModule> getModules() {
        return modules;
    }

    /**
     * 获取默认选中项
     */
    public final int resolveDefaultIndex(QfqTemplate.BottomNavigationList config) {
        List<Map<String, Object>> items = config.getList();
        int defaultIndex = config.getDefaultIndex();
        int defaultIndexTag = config.getDefaultIndexV2();
        int selectedIndex;
        // The legacy defaultIndex is used only when it is positive and defaultIndexV2 is not;
        // otherwise V2 wins, so (2, 0) gives 2 and (2, 3) gives 3.
        if (defaultIndex > 0 && (defaultIndexTag <= 0)) {
            selectedIndex = defaultIndex;
        } else {
            selectedIndex = defaultIndexTag;
        }
        // Out-of-range picks fall back to the first item: with three items, 3 or -1 both become 0;
        // when the list is null only the negative check applies.
        if (selectedIndex < 0 || (items != null && selectedIndex >= items.size())) {
            selectedIndex = 0;
        }
        return selectedIndex;
    }

    /**
     * 创建模块
     */
    public final IQfqModule createModule(QfqModuleConfig config) {
        // A null config or a blank name yields no module.
        if (config == null) {
            return null;
        }
        String name = config.getName();
        if(TextUtils.isEmpty(name)){
            return null;
        }
        IQfqModule module = null;
        // The factory result is only a fallback, because a class registered under the same name in
        // moduleMap is returned in its place.
        if (moduleFactory != null) {
            module = moduleFactory.create(name);
        }
        HashMap<String, Class<? extends IQfqModule>> moduleMap = IQfqModule.moduleMap;
        if (!moduleMap.isEmpty()) {
            Class<? extends IQfqModule> clazz = moduleMap.get(name);
            if (clazz != null) {
                // Registered classes are built with their no-arg constructor; if that throws, the
                // factory's module, or else a built-in one, is used instead.
                try {
                    return clazz.newInstance();
                } catch (Exception e) {
                    // 实例化失败时保留工厂创建的模块
                }
            }
        }
        // The built-in names are tried only when neither the factory nor the map produced a
        // module; any other name returns null.
        if(module == null){
            switch (name){
                case"QFQ_WEB"://H5页面
                    module = new WebModule();
                    break;
                case"QFQ_MINE"://个人中心
                    module = new UserCenterModule();
                    break;
            }
        }
        return module;
    }

    /**
     * 初始化所有的模块
     * @param context 上下文
     */
    public void init(Context context) {
        // Both loaders write into the static moduleMap that createModule reads, so they have to
        // run before any module is created.
        new IQfqModuleLoader$$z_common_library().loadInto(IQfqModule.moduleMap);
        new IQfqModuleLoader$$luck().loadInto(IQfqModule.moduleMap);
        modules = new ArrayList<>();
        boolean reviewing = ServiceLocator.getPlatformReport().isCaptureGuardEnabled();
        //根据本地的模版，解析并且创建模块
        QfqTemplate template = getTemplate();
        QfqTemplate.BottomNavigationList config;
        // The capture-guard flag chooses between the template's two navigation lists; with no
        // template there is no config and init only logs an error.
        if (template != null) {
            String templateStr = QfqStringUtil.toJson(template);
            // When isCaptureGuardEnabled() is true (the turn is on) the regular list is used.
            // Otherwise the verify list is used.
            if (reviewing) {
                config = template.getBottomNavigationList();
            } else {
                config = template.getVerifyBottomNavigationList();
            }
        } else {
            config = null;
        }
        // Starts at -1, then holds the identity hash of the default item's parsed config so that
        // item can be found again after invalid modules are dropped.
        int finalDefaultIndex = -1;
        //创建模块
        if (config != null) {
            String configStr = "当前使用的配置:" + QfqStringUtil.toJson(config);
            List<Map<String, Object>> items = config.getList();
            if (items != null && !items.isEmpty()) {
                int defaultIndex = resolveDefaultIndex(config);
                finalDefaultIndex = defaultIndex;
                for (int i = 0; i < items.size(); i++) {
                    // Each raw map is round-tripped through JSON to get a typed QfqModuleConfig.
                    String item = QfqStringUtil.toJson(items.get(i));
                    QfqModuleConfig moduleConfig =
                            QfqStringUtil.fromJson(item, QfqModuleConfig.class);
                    boolean hasDefaultIndex = defaultIndex == i;
                    if (hasDefaultIndex) {
                        // If the default item fails to parse, the config is null and
                        // identityHashCode(null) is 0, which the later search skips, so
                        // selectedIndex stays unchanged.
                        finalDefaultIndex = System.identityHashCode(moduleConfig);
                    }
                    if (moduleConfig != null) {
                        IQfqModule module = createModule(moduleConfig);
                        if (module != null) {
                            //传递上下文对象
                            module.init(context, moduleConfig);
                            // Only modules that report valid after init are kept, so module
                            // positions can differ from template positions: if item 0 is dropped,
                            // template item 2 becomes module 1.
                            if (module.isValid()) {
                                if (moduleConfig.isProtruding()) {
                                    hasProtruding = true;
                                }
                                modules.add(module);
                            }
                        }
                    }
                }
            }
            // Takes the position of the kept module whose config has the stored identity hash; a
            // stored 0 matches nothing.
            for (int i = 0; i < modules.size(); i++) {
                if (finalDefaultIndex != 0 && System.identityHashCode(modules.get(i).getConfig()) == finalDefaultIndex) {
                    selectedIndex = i;
                }
            }
            for (int i = 0; i < modules.size(); i++) {
                IQfqModule module = modules.get(i);
                QfqModuleConfig currentConfig = module.getConfig();
                //支持提前预加载的模块，提前挂载Fragment
                if (currentConfig.isSupportPreloading()) {
                    // The selected module's fragment is attached without preload and the others
                    // with preload. The selected index is resolved before any fragment is
                    // attached.
                    boolean preLoad = selectedIndex != i;//是否预加载
                    module.attachFragment(context, preLoad);
                }
            }
        }else {
            Log.e(TAG, "无法匹配合适的模块");
        }
    }

    /**
     * 获取模版
     * @return 模版相关信息
     */
    public QfqTemplate getTemplate() {
        // A null result is not cached, so the next call asks the platform report again.
        if (template == null) {
            template = ServiceLocator.getPlatformReport().getTemplateInfo();
        }
        return template;
    }

    /**
     * 判读是否有凸出窗口
     * @return 是否有凸出窗口
     */
    public boolean isProtruding() {
        return hasProtruding;
    }
}
