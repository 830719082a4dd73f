/*
 * Inflates the pager layout and exposes its bottom tab view. Page index, size, selection and
 * listener calls pass straight through to it. bindTabs initializes the shared ModuleManager and,
 * when there is at most one module, hides the tab bar and clears the fragment container's padding.
 * It then gives the module list to the tab view.
 */
package ran7.bt7.ehstxckxy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import java.util.List;

import app.main.ui.R;

import app.module.ModuleManager;

import vip.qqf.common.module.IQfqModule;

public class QfqPager extends RelativeLayout {
    public final ModuleManager moduleManager;
    public final QfqBottomTabView tabView;

    public QfqPager(Context context) {
        this(context, null);
    }

    public QfqPager(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqPager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqPager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        moduleManager = ModuleManager.getInstance();
        LayoutInflater.from(context).inflate(R.layout.qfq_pager, this);
        tabView = findViewById(R.id.bottom_tab_view);
    }

    public int getCurPageIndex() {
        return tabView.getCurPageIndex();
    }

    public int getPageSize() {
        return tabView.getTabSize();
    }

    public void setCurPage(int position) {
        // Goes through selectTab with checkTime false: the listener is still notified on a real
        // switch, but no statistics are reported.
        tabView.setCurPosition(position);
    }

    public QfqBottomTabView.OnTabSelectedListener getOnTabSelectedListener() {
        return tabView.getOnTabSelectedListener();
    }

    public void setOnTabSelectedListener(QfqBottomTabView.OnTabSelectedListener onTabSelectedListener) {
        tabView.setOnTabSelectedListener(onTabSelectedListener);
    }

    public void bindTabs(Context context) {
        moduleManager.init(context);
        List<IQfqModule> modules = moduleManager.getModules();
        // With zero or one module the bar is hidden. setData still runs; it ignores a null or
        // empty list but builds one tab for a single module.
        if (modules == null || modules.size() <= 1) {
            tabView.setVisibility(GONE);
            findViewById(R.id.fragment_container).setPadding(0, 0, 0, 0);
        }

        tabView.setData(moduleManager.getModules());
    }

    public int findPageIndex(String module) {
        IQfqModule qfqModule = tabView.findModuleByName(module);
        // Returns -1 for an unknown name or a module without a config. Otherwise it returns the
        // position stored by setData, so the result is only meaningful after bindTabs.
        return qfqModule == null || qfqModule.getConfig() == null ? -1 : qfqModule.getConfig().getTmpPos();
    }

    public IQfqModule getModule(int pos) {
        return tabView.getModule(pos);
    }
}
