/*
 * Holds the page container and the bottom tab bar from qfq_pager, and passes its index, size,
 * listener and module queries on to QfqBottomTabView. setup initialises the ModuleManager
 * singleton and hides the bar with fewer than two modules, then hands the modules to the tab view.
 * Until setup has supplied modules, getPageSize returns 0 and getModule throws, because the tab
 * view's list starts empty.
 */
package ran2.gh9.jtkikr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import java.util.List;

import ran2.gh9.jtkikr.R;

import app.module.ModuleManager;

import vip.qqf.common.module.IQfqModule;

public class QfqPager extends RelativeLayout {
    public final ModuleManager pageManager;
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


        pageManager = ModuleManager.getInstance();

        LayoutInflater.from(context).inflate(R.layout.qfq_pager, this);
        tabView = findViewById(R.id.bottom_tab_view);
    }

    public int getCurPageIndex() {
        return tabView.getCurPageIndex();
    }

    public QfqBottomTabView.OnTabSelectedListener getOnTabSelectedListener() {
        return tabView.getOnTabSelectedListener();
    }

    public int getPageSize() {
        return tabView.getTabSize();
    }

    public void setCurPage(int position) {
        tabView.setCurPosition(position);
    }

    public void setOnTabSelectedListener(QfqBottomTabView.OnTabSelectedListener listener) {
        tabView.setOnTabSelectedListener(listener);
    }

    public IQfqModule getModule(int position) {
        return tabView.getModule(position);
    }

    public void setup(Context context) {
        pageManager.init(context);

        List<IQfqModule> modules = pageManager.getModules();
        // With exactly one module the bar is hidden but setData still runs, so that module is
        // still marked selected. A null list makes setData return early.
        if (modules == null || modules.size() <= 1) {
            // 页面不足两个时隐藏 Tab 栏目
            tabView.setVisibility(View.GONE);
            // The container's padding is cleared whenever the bar is hidden.
            findViewById(R.id.fragment_container).setPadding(0, 0, 0, 0);
        }

        tabView.setData(pageManager.getModules());
    }

    /**
     * Returns the index stored by setData, or -1 for an empty or unknown name or a module with a
     * null config.
     */
    public int getPositionByName(String viewName) {
        IQfqModule module = tabView.findModuleByName(viewName);
        if (module != null && module.getConfig() != null) {
            return module.getConfig().getTmpPos();
        }

        return -1;
    }
}
