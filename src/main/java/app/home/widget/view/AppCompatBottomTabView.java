/*
 * Bottom navigation bar that builds one tab view per module and switches the selected page when a
 * tab is clicked. setData reads the large-screen flag and stored page index from CounterStore,
 * rebuilds every tab and tells the module at that index it is selected. A click goes through
 * selectTabAt to switchToPage, which deselects the old module, selects the new one, notifies the
 * listener and rebinds both tabs. Tab views are cached by position in holders, kept in step with
 * the modules list, and the bar's height is forced to 49 dp or 72 dp.
 */
package app.home.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.home.widget.R;

import appkit.core.ui.module.CounterStore;
import app.ads.util.ScreenUtils;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.module.IQfqModule;
import vip.qqf.common.utils.QfqImageUtil;

public class AppCompatBottomTabView extends LinearLayout {
    /**
     * Tab holders keyed by position; cleared in setData so positions always match the current
     * modules list.
     */
    public final SparseArray<TabViewHolder> holders;
    public List<IQfqModule> modules;
    /**
     * Index of the selected module; switchToPage compares clicks against it.
     */
    public int curPageIndex;
    public boolean isLargeScreen;
    public int tabHeight;
    public TabSelectedListener tabSelectedListener;

    public static class TabViewHolder {
        public View itemView;
        public ImageView icon;
        public TextView title;
        public View content;

        public TabViewHolder(View view) {
            itemView = view;
            icon = view.findViewById(R.id.iv_icon);
            title = view.findViewById(R.id.tv_name);
            content = view.findViewById(R.id.content);
        }
    }

    public AppCompatBottomTabView(Context context) {
        this(context, null);
    }

    public AppCompatBottomTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppCompatBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public AppCompatBottomTabView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        this.curPageIndex = 0;
        modules = new ArrayList<>();
        holders = new SparseArray<>();


        // These inflated children are removed by setData's removeAllViews before the tabs are
        // added.
        LayoutInflater.from(context).inflate(R.layout.qfq_tab_layout, this);

        // isLargeScreen is still false here, so the initial height is the 49 dp value.
        updateTabHeight();
    }

    public void setData(List<IQfqModule> datas) {
        // A null or empty list leaves the previous tabs, modules and index untouched.
        if (datas == null || datas.isEmpty()) {
            return;
        }

        isLargeScreen = CounterStore.getInstance().isLargeScreen();
        curPageIndex = CounterStore.getInstance().getCurPageIndex();
        updateTabHeight();
        modules = datas;
        removeAllViews();
        holders.clear();
        for (int i = 0; i < datas.size(); i++) {
            // Only the module at the stored index is told it is selected; the rest receive no call
            // here.
            if (curPageIndex == i) {
                IQfqModule module = datas.get(i);
                module.onModuleSelected(getContext(), true, false);
                module.statistics(false);
            }
            final QfqModuleConfig config = datas.get(i).getConfig();
            config.setTmpPos(i);
            // Runs after modules is replaced, because getOrCreateHolder and bindTab index into
            // that list.
            addTabView(i);
        }
    }

    public void addTabView(int position) {
        TabViewHolder holder = getOrCreateHolder(position);
        // Null only for a position outside the modules list.
        if (holder == null) {
            return;
        }

        bindTab(holder, position);
        addView(holder.itemView);
    }

    public IQfqModule findModuleByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (IQfqModule module : modules) {
            final QfqModuleConfig config = module.getConfig();
            if (config == null) {
                continue;
            }
            // The first module whose config name matches wins; modules without a config are
            // skipped.
            if (name.equals(config.getName())) {
                return module;
            }
        }
        return null;
    }

    public TabSelectedListener getOnTabSelectedListener() {
        return tabSelectedListener;
    }

    public void setOnTabSelectedListener(TabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public int getCurPageIndex() {
        return curPageIndex;
    }

    public void setCurPosition(int position) {
        // Passes false, so a programmatic switch records no statistics.
        switchToPage(position, false);
    }

    public int getTabSize() {
        return modules == null ? 0 : modules.size();
    }

    public IQfqModule getModule(int position) {
        // No range check: an out-of-range position throws IndexOutOfBoundsException.
        return modules.get(position);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height spec, so the bar is exactly tabHeight tall whatever its
        // layout height says.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(tabHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void onProtrudingTextClick(int itemIndex, View view) {
        selectTabAt(itemIndex);
    }

    private void onProtrudingIconClick(int itemIndex, View view) {
        selectTabAt(itemIndex);
    }

    private void onTabClick(int itemIndex, View view) {
        selectTabAt(itemIndex);
    }

    public final TabViewHolder getOrCreateHolder(int position) {
        if (position < 0 || position >= modules.size()) {
            return null;
        }

        QfqModuleConfig config = modules.get(position).getConfig();
        TabViewHolder holder = holders.get(position);
        // The protruding or normal layout is chosen only when a holder is first created for a
        // position.
        if (null == holder) {
            final View view;
            if (config.isProtruding()) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.qfq_protruding_item_tab, AppCompatBottomTabView.this, false);
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.qfq_item_tab, AppCompatBottomTabView.this, false);
            }
            holder = new TabViewHolder(view);
            holders.append(position, holder);
        }
        return holder;
    }

    public final void updateTabHeight() {
        if (isLargeScreen) {
            // 72 dp on large screens, otherwise 49 dp.
            tabHeight = ScreenUtils.dp2px(getContext(), 72);
        } else {
            tabHeight = ScreenUtils.dp2px(getContext(), 49);
        }
    }

    public final void bindTab(TabViewHolder holder, int position) {
        if (position < 0 || position >= modules.size()) {
            return;
        }
        IQfqModule module = modules.get(position);
        QfqModuleConfig config = module.getConfig();

        boolean useIconTint = config.isUseIconTint();
        String img;
        if (module.isShowing()) {
            img = config.getSelectedImg();
            // Tinted with the selected colour only when tinting is on and no selected image
            // exists; a dedicated selected image is shown untinted and the normal image is the
            // fallback.
            if (useIconTint && TextUtils.isEmpty(img)) {
                holder.icon.setImageTintList(ColorStateList.valueOf(parseColor(config.getSelectedColor())));
            } else {
                holder.icon.setImageTintList(null);
            }
            if (TextUtils.isEmpty(img)) {
                img = config.getNormalImg();
            }
            holder.title.setTextColor(parseColor(config.getSelectedColor()));
        } else {
            img = config.getNormalImg();
            holder.icon.setImageTintList(useIconTint ? ColorStateList.valueOf(parseColor(config.getNormalColor())) : null);
            holder.title.setTextColor(parseColor(config.getNormalColor()));
        }
        QfqImageUtil.load(holder.icon, img, 0, 0, 0, R.drawable.icon_default_tab);

        if (config.isProtruding()) { // 凸起
            // Protruding tabs get a transparent background with separate clickable icon and title;
            // normal tabs make the whole content area clickable. Setting listeners replaces
            // earlier ones, so rebinding does not stack them.
            holder.itemView.setBackgroundColor(0);
            holder.icon.setOnClickListener(v -> onProtrudingIconClick(position, v));
            holder.title.setOnClickListener(v -> onProtrudingTextClick(position, v));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_bottom_tab_view);
            holder.content.setOnClickListener(v -> onTabClick(position, v));
        }
        holder.title.setText(config.getTitle());
    }

    public final void selectTabAt(int position) {
        switchToPage(position, true);
    }

    public final void switchToPage(int position, boolean isNotUserSelect) {
        // No range check here either; a bad position throws.
        final IQfqModule module = modules.get(position);
        QfqModuleConfig config = module.getConfig();
        // action 为 1 的模块只触发选中回调，不切换当前页
        if (1 == config.getAction()) {
            // Such modules only get a deselected call; curPageIndex, the tab visuals and the
            // listener are left alone.
            module.onModuleSelected(getContext(), false, isNotUserSelect);
            if (isNotUserSelect) { // 用户点击才统计
                module.statistics(true);
            }
            return;
        }
        // Clicking the current tab does nothing: no callbacks and no statistics.
        if (curPageIndex != position) {
            // Example: current 0, click 2: module 0 deselected and tab 0 rebound, module 2
            // selected, listener gets 2, statistics recorded, tab 2 rebound, curPageIndex becomes
            // 2.
            modules.get(curPageIndex).onModuleSelected(getContext(), false, false);
            refreshTab(curPageIndex);

            module.onModuleSelected(getContext(), true, isNotUserSelect);

            if (tabSelectedListener != null) {
                tabSelectedListener.onTabSelected(position);
            }
            if (isNotUserSelect) { // 用户点击才统计
                module.statistics(true);
            }
            refreshTab(position);
            // Updated last, so during onTabSelected getCurPageIndex still returns the old page.
            curPageIndex = position;
        }
    }

    public final void refreshTab(int position) {
        TabViewHolder holder = holders.get(position);
        if (holder == null) {
            return;
        }
        bindTab(holder, position);
    }

    public final int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            // Empty or unparseable colours give 0, which is fully transparent.
            return 0;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public interface TabSelectedListener {
        void onTabSelected(int position);
    }
}
