package vip.qqf.common.module;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import vip.qqf.common.dto.QfqModuleConfig;

/**
 * One bottom tab of the main screen, built from its QfqModuleConfig.
 */
public interface IQfqModule {
    /**
     * Component names of activities before which no splash is shown.
     */
    Set<String> splashWhiteList = new HashSet<>();

    /**
     * Module classes by module name (QfqModuleConfig.getName()), filled by the module loaders.
     */
    HashMap<String, Class<? extends IQfqModule>> moduleMap = new HashMap<>();

    void init(Context context, QfqModuleConfig config);

    boolean isValid();

    QfqModuleConfig getConfig();

    /**
     * Adds the module's page to the main screen ahead of its selection; hidden when preLoad is
     * true.
     */
    void attachFragment(Context context, boolean preLoad);

    /**
     * The tab was selected or left; changed is true when the user made the change.
     */
    void onModuleSelected(Context context, boolean selected, boolean changed);

    /**
     * Reports the tab being shown; click is true when the user tapped it.
     */
    void statistics(boolean click);

    boolean isShowing();
}
