/*
 * Builds a bottom tab bar from a list of modules and keeps one of them selected. setData reads the
 * selected index and the bar mode from ModuleManager. It then stores each module's index in its
 * config, and creates or reuses a TabHolder, styles it in bindTab and adds its root view. Every
 * click path ends in selectTab and switchToPosition, which either let an action-1 module handle
 * itself without moving the selection, or deselect the old module, select the new one, notify the
 * listener and rebind both tabs. Holders are cached by position in tabHolders, and the bar height
 * is fixed by tabHeight.
 */
package ran2.gh9.jtkikr.view;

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

import ran2.gh9.jtkikr.R;

import app.base.core.util.DensityUtil;
import app.module.ModuleManager;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.module.IQfqModule;
import vip.qqf.common.utils.QfqImageUtil;

/**
 *  底部 tabs
 */
public class QfqBottomTabView extends LinearLayout {

    /**
     * Index of the selected tab. switchToPosition reads it to find the module to deselect, and
     * setData overwrites it from ModuleManager.
     */
    public int curPageIndex;
    public List<IQfqModule> modules;
    /**
     * Tab views keyed by position, filled by getOrCreateTab and read by refreshTabState.
     */
    public final SparseArray<TabHolder> tabHolders;
    public OnTabSelectedListener tabSelectedListener;
    /**
     * Set only in setData, and chooses between the 72 and 49 heights in updateTabHeight.
     */
    public boolean isLargeScreen;
    /**
     * Pixel height forced on the bar in onMeasure.
     */
    public int tabHeight;

    public QfqBottomTabView(Context context) {
        this(context, null);
    }

    public QfqBottomTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * isLargeScreen is still false here, so the first height is the 49 value until setData
     * recomputes it.
     */
    public QfqBottomTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        curPageIndex = 0;
        modules = new ArrayList<>();
        tabHolders = new SparseArray<>();
        LayoutInflater.from(context).inflate(R.layout.qfq_tab_layout, this);
        updateTabHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored and replaced with tabHeight EXACTLY; the width spec
        // passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(tabHeight, MeasureSpec.EXACTLY));
    }

    public int getCurPageIndex() {
        return curPageIndex;
    }

    public OnTabSelectedListener getOnTabSelectedListener() {
        return tabSelectedListener;
    }

    /**
     * 页面数量
     */
    public int getTabSize() {
        return modules == null ? 0 : modules.size();
    }

    /**
     * 设置当前页面
     */
    public void setCurPosition(int position) {
        switchToPosition(position, false);
    }

    /**
     * 设置数据
     */
    public void setData(List<IQfqModule> ms) {
        // A null or empty list keeps the current modules, tabs and index as they are.
        if (ms == null || ms.isEmpty()) {
            return;
        }

        // isLargeScreen must be set before updateTabHeight runs, or the height would be computed
        // from the old mode.
        isLargeScreen = ModuleManager.getInstance().isProtruding();
        curPageIndex = ModuleManager.getInstance().getSelectedIndex();
        updateTabHeight();

        modules = ms;
        // Clears every child, including what the constructor inflated from qfq_tab_layout, before
        // the tabs are added again.
        removeAllViews();

        for (int i = 0; i < ms.size(); ++i) {
            // The initial selection is announced with statistics(false) and without a listener
            // callback, so it is not reported as a click.
            if (curPageIndex == i) {
                IQfqModule o = ms.get(i);
                o.onModuleSelected(getContext(), true, false);
                o.statistics(false);
            }

            // 设置临时位置
            ms.get(i).getConfig().setTmpPos(i);
            // 设置数据
            addTab(i);
        }
    }

    // 监听器
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public final void selectTab(int position) {
        switchToPosition(position, true);
    }

    /**
     * Does nothing for positions that never had a holder created.
     */
    public final void refreshTabState(int position) {
        TabHolder tab = tabHolders.get(position);
        if (tab == null) {
            return;
        }

        bindTab(tab, position);
    }

    /**
     * 相应 TAB 的点击事件
     */
    private void onNormalTabClick(int position, View v) {
        selectTab(position);
    }

    /**
     * Empty or unparseable strings fall back to transparent; for example "#ZZZ" makes parseColor
     * throw, and the method returns Color.TRANSPARENT.
     */
    public final int parseColorOrDefault(String c) {
        if (TextUtils.isEmpty(c)) {
            return Color.TRANSPARENT;
        }
        try {
            return Color.parseColor(c);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }

    public final void updateTabHeight() {
        tabHeight = isLargeScreen ? DensityUtil.toPx(getContext(), 72) : DensityUtil.toPx(getContext(), 49);
    }

    /**
     * "凸起" 图片的点击事件
     */
    private void onProtrudingImageClick(int position, View v) {
        selectTab(position);
    }

    /**
     * modules.get throws IndexOutOfBoundsException for a position outside the list.
     */
    public IQfqModule getModule(int position) {
        return modules.get(position);
    }

    /**
     * Returns the first module whose config name equals viewName, skips modules with a null
     * config, and returns null for an empty name or when nothing matches.
     */
    public IQfqModule findModuleByName(String viewName) {
        if (TextUtils.isEmpty(viewName)) {
            return null;
        }

        for (IQfqModule module : modules) {
            QfqModuleConfig config = module.getConfig();
            if (config == null) {
                continue;
            }
            if (viewName.equals(config.getName())) {
                return module;
            }
        }
        return null;
    }

    /**
     * Out-of-range positions get no holder, so nothing is added.
     */
    public void addTab(int position) {
        TabHolder tabHolder = getOrCreateTab(position);
        if (tabHolder != null) {
            bindTab(tabHolder, position);
            addView(tabHolder.root);
        }
    }

    // 页面跳转
    public final void switchToPosition(int position, boolean switchTrigger) {
        // No bounds check here, so a bad position throws from modules.get.
        IQfqModule module1 = modules.get(position);
        QfqModuleConfig config = module1.getConfig();
        // Action 1 modules only get onModuleSelected(false, ...) and statistics on click;
        // curPageIndex, the listener and both tabs' styling stay unchanged.
        if (1 == config.getAction()) {
            // 跳转页面
            module1.onModuleSelected(getContext(), false, switchTrigger);
            if (switchTrigger) { // 来自点击事件的上报
                module1.statistics(true);
            }
            return;
        }

        // Tapping the already selected tab does nothing and does not call the listener.
        if (curPageIndex == position) { // 当前页面
            return;
        }

        // 取消选择前一个页面
        modules.get(curPageIndex).onModuleSelected(getContext(), false, false);
        refreshTabState(curPageIndex);

        // 选择当前页面
        module1.onModuleSelected(getContext(), true, switchTrigger);
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(position);
        }
        if (switchTrigger) { // 用户点击了按钮
            module1.statistics(true);
        }
        // curPageIndex is updated only after this, so getCurPageIndex still returns the previous
        // index while onTabSelected runs.
        refreshTabState(position);

        curPageIndex = position;
    }

    /**
     * @param tabHolder Tab 子项引用
     * @param position  所在索引位置
     */
    public final void bindTab(TabHolder tabHolder, int position) {
        // Out-of-range positions are ignored.
        if (position < 0 || position >= modules.size()) {
            return;
        }

        IQfqModule iQfqModule = modules.get(position);
        QfqModuleConfig config = iQfqModule.getConfig();

        boolean useIconTint = config.isUseIconTint();
        // The selected style follows the module's isShowing(), not curPageIndex.
        boolean isSelected = iQfqModule.isShowing();

        // 记录需要使用的图片地址
        String img;

        if (isSelected) {// 被选择
            img = config.getSelectedImg();

            // 只有在指定需要 tint 并且不存在 选中图片 的情况下 将 icon 着色为选中颜色
            if (useIconTint && TextUtils.isEmpty(img)) {
                tabHolder.icon.setImageTintList(ColorStateList.valueOf(parseColorOrDefault(config.getSelectedColor())));
            } else {
                tabHolder.icon.setImageTintList(null);
            }

            // With no selected image the normal image is used; for example useIconTint true and an
            // empty selected image gives the normal image tinted with the selected colour.
            if (TextUtils.isEmpty(img)) {
                img = config.getNormalImg();
            }

            tabHolder.title.setTextColor(parseColorOrDefault(config.getSelectedColor()));
        } else {//未被选择（恢复为普通状态）
            img = config.getNormalImg();

            // When not selected, the icon is tinted with the normal colour only if useIconTint is
            // set; otherwise the tint is cleared.
            tabHolder.icon.setImageTintList(useIconTint ? ColorStateList.valueOf(parseColorOrDefault(config.getNormalColor())) : null);
            tabHolder.title.setTextColor(parseColorOrDefault(config.getNormalColor()));
        }

        // Falls back to icon_default_tab as the default drawable.
        QfqImageUtil.load(tabHolder.icon, img, 0, 0, 0, R.drawable.icon_default_tab);

        // 此处根据配置判断是否为突出图片，若是突出则分别处理图片和文字的点击事件
        if (config.isProtruding()) {
            tabHolder.root.setBackgroundColor(Color.TRANSPARENT);
            tabHolder.icon.setOnClickListener(v -> onProtrudingImageClick(position, v));
            tabHolder.title.setOnClickListener(v -> onProtrudingTextClick(position, v));
        } else {
            tabHolder.root.setBackgroundResource(R.drawable.bg_bottom_tab_view);
            tabHolder.content.setOnClickListener(v -> onNormalTabClick(position, v));
        }

        tabHolder.title.setText(config.getTitle());
    }

    /**
     * "凸起" 文字的点击事件
     */
    private void onProtrudingTextClick(int position, View v) {
        selectTab(position);
    }

    public final TabHolder getOrCreateTab(int position) {

        // 索引越界检查
        if (position < 0 || position >= modules.size()) {
            return null;
        }

        // The layout is chosen from isProtruding only when the holder is first created for this
        // position; later calls return the cached holder.
        QfqModuleConfig config = modules.get(position).getConfig();
        TabHolder tabHolder = tabHolders.get(position);

        if (tabHolder == null) {
            // Inflated with attachToRoot false so that addTab can add the root itself.
            View item_tab_view = config.isProtruding() ?
                    LayoutInflater.from(getContext()).inflate(R.layout.qfq_protruding_item_tab, this, false) :
                    LayoutInflater.from(getContext()).inflate(R.layout.qfq_item_tab, this, false);

            tabHolder = new TabHolder(item_tab_view);
            tabHolders.append(position, tabHolder);
        }
        return tabHolder;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    /**
     * Both item layouts must provide iv_icon, tv_name and content, or findViewById leaves the
     * matching field null.
     */
    public static class TabHolder {
        public View root;
        public ImageView icon;
        public TextView title;
        public View content;

        public TabHolder(View view) {
            root = view;
            icon = view.findViewById(R.id.iv_icon);
            title = view.findViewById(R.id.tv_name);
            content = view.findViewById(R.id.content);
        }
    }
}
