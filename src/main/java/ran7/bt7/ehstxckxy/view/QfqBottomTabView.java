/*
 * Builds a bottom tab bar from a list of modules. setData reads the tall-bar flag and the selected
 * index from ModuleManager, tags each module's config with its position and adds one tab view per
 * module. Tab views are cached by position in holders. bindTab paints each tab in its selected or
 * normal look from the module's config and wires its click handlers. A click runs onTabClick and
 * then selectTab, which either only notifies an action-1 module, or deselects the current module,
 * selects the new one, tells the listener and repaints both tabs. onMeasure forces the height to
 * tabHeight, so updateTabHeight must run whenever largeTab changes.
 */
package ran7.bt7.ehstxckxy.view;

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

import app.main.ui.R;

import app.module.ModuleManager;
import app.renbezo.DisplayUtil;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.module.IQfqModule;
import vip.qqf.common.utils.QfqImageUtil;

public class QfqBottomTabView extends LinearLayout {
    public List<IQfqModule> modules;
    /**
     * Holders are keyed by tab position and kept across setData calls, so a later module list
     * reuses the holder already built for each position.
     */
    public final SparseArray<TabItemHolder> holders;
    public OnTabSelectedListener tabSelectedListener;
    /**
     * Stays false until setData reads it. It chooses between a 72dp and a 49dp bar height.
     */
    public boolean largeTab;
    public int tabHeight;
    /**
     * Index of the selected page. selectTab uses it to deselect the previous module before
     * switching.
     */
    public int curPageIndex;

    public QfqBottomTabView(Context context) {
        this(context, null);
    }

    public QfqBottomTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqBottomTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        curPageIndex = 0;
        modules = new ArrayList<>();
        holders = new SparseArray<>();
        LayoutInflater.from(context).inflate(R.layout.qfq_tab_layout, this);
        // largeTab is still false here, so the bar starts at the 49dp height.
        updateTabHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded, and the bar is always measured exactly tabHeight
        // tall.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(tabHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getCurPageIndex() {
        return curPageIndex;
    }

    public int getTabSize() {
        return modules == null ? 0 : modules.size();
    }

    public OnTabSelectedListener getOnTabSelectedListener() {
        return tabSelectedListener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    public void setData(List<IQfqModule> modules) {
        // A null or empty list is ignored, so the existing tabs and the selected index stay
        // unchanged.
        if (modules == null || modules.isEmpty()) {
            return;
        }

        largeTab = ModuleManager.getInstance().isProtruding();
        curPageIndex = ModuleManager.getInstance().getSelectedIndex();
        // Runs after largeTab is read so the new height matches the new flag. The next measure
        // pass applies it.
        updateTabHeight();
        this.modules = modules;
        // Also removes whatever the constructor inflated from qfq_tab_layout. Cached holders
        // survive, so addTab re-adds their root views.
        removeAllViews();

        for (int i = 0; i < modules.size(); i++) {
            // Only the module at the stored index is notified, with checkTime false and
            // statistics(false). If that index is not below the list size, no module is selected
            // here.
            if (curPageIndex == i) {
                IQfqModule mod = modules.get(i);
                mod.onModuleSelected(getContext(), true, false);
                mod.statistics(false);
            }

            // The stored position lets QfqPager.findPageIndex map a module name back to a tab
            // index.
            modules.get(i).getConfig().setTmpPos(i);
            addTab(i);
        }
    }

    public IQfqModule getModule(int pos) {
        // There is no bounds check, so an out-of-range position throws IndexOutOfBoundsException.
        return modules.get(pos);
    }

    /**
     * This is programmatic selection: checkTime is false, so statistics(true) is not called, but
     * the listener is still notified on a real switch.
     */
    public void setCurPosition(int position) {
        selectTab(position, false);
    }

    public void addTab(int position) {
        TabItemHolder holder = getTabHolder(position);
        if (holder == null) {
            return;
        }

        bindTab(holder, position);
        // Views are appended in call order, so in the setData loop the child order matches the
        // module order.
        addView(holder.rootView);
    }

    public final TabItemHolder getTabHolder(int position) {
        if (position < 0 || position >= modules.size()) {
            return null;
        }

        QfqModuleConfig config = modules.get(position).getConfig();
        TabItemHolder holder = holders.get(position);
        // The first request for a position inflates its view, using a separate layout for
        // protruding modules. attachToRoot is false, so addTab does the attaching.
        if (holder == null) {
            View rootView;
            if (config.isProtruding()) {
                rootView = LayoutInflater.from(getContext()).inflate(R.layout.qfq_protruding_item_tab, this, false);
            } else {
                rootView = LayoutInflater.from(getContext()).inflate(R.layout.qfq_item_tab, this, false);
            }
            holder = new TabItemHolder(rootView);
            holders.append(position, holder);
        }
        return holder;
    }

    public final void bindTab(TabItemHolder holder, int position) {
        if (position < 0 || position >= modules.size()) {
            return;
        }

        IQfqModule module = modules.get(position);
        QfqModuleConfig config = module.getConfig();
        boolean tint = config.isUseIconTint();

        String iconUrl;
        // The look follows module.isShowing(), not curPageIndex. The icon is tinted with the
        // selected color only when tinting is on and there is no selected image. For example, with
        // tint on and an empty selected image, the normal image is shown tinted in the selected
        // color.
        if (module.isShowing()) {
            iconUrl = config.getSelectedImg();
            if (tint && TextUtils.isEmpty(iconUrl)) {
                holder.iconView.setImageTintList(ColorStateList.valueOf(parseColor(config.getSelectedColor())));
            } else {
                holder.iconView.setImageTintList(null);
            }

            if (TextUtils.isEmpty(iconUrl)) {
                iconUrl = config.getNormalImg();
            }
            holder.titleView.setTextColor(parseColor(config.getSelectedColor()));
        } else {
            iconUrl = config.getNormalImg();
            // In the normal state the normal image is tinted with the normal color only when
            // tinting is on.
            holder.iconView.setImageTintList(tint ? ColorStateList.valueOf(parseColor(config.getNormalColor())) : null);
            holder.titleView.setTextColor(parseColor(config.getNormalColor()));
        }

        QfqImageUtil.load(holder.iconView, iconUrl, 0, 0, 0, R.drawable.icon_default_tab);

        // Protruding tabs get a transparent background and separate click handlers on the icon and
        // the title. Other tabs listen on contentView. Each bind replaces the listeners, and each
        // captures its position.
        if (config.isProtruding()) {
            holder.rootView.setBackgroundColor(Color.TRANSPARENT);
            holder.iconView.setOnClickListener(v -> onProtrudingIconClick(position, v));
            holder.titleView.setOnClickListener(v -> onProtrudingTextClick(position, v));
        } else {
            holder.rootView.setBackgroundResource(R.drawable.bg_bottom_tab_view);
            holder.contentView.setOnClickListener(v -> onTabContentClick(position, v));
        }
        holder.titleView.setText(config.getTitle());
    }

    /**
     * An empty or unparsable string gives 0, which is fully transparent. For example, "#ff0000"
     * gives 0xFFFF0000, while "#zz" gives 0.
     */
    public final int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0;
        }

        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException ignore) {
            return 0;
        }
    }

    public final void updateTabHeight() {
        if (largeTab) {
            tabHeight = DisplayUtil.dpToPx(getContext(), 72f);
        } else {
            tabHeight = DisplayUtil.dpToPx(getContext(), 49f);
        }
    }

    /**
     * All three click handlers ignore the clicked view and route to onTabClick.
     */
    private void onTabContentClick(int index, View view) {
        onTabClick(index);
    }

    private void onProtrudingIconClick(int index, View view) {
        onTabClick(index);
    }

    private void onProtrudingTextClick(int index, View view) {
        onTabClick(index);
    }

    public final void onTabClick(int index) {
        // User clicks pass checkTime true, so a real switch also reports statistics(true).
        selectTab(index, true);
    }

    /**
     * Scans linearly and returns the first module whose config name equals the given name. Modules
     * with a null config are skipped.
     */
    public IQfqModule findModuleByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        for (IQfqModule module : modules) {
            QfqModuleConfig config = module.getConfig();
            if (config != null && name.equals(config.getName())) {
                return module;
            }
        }
        return null;
    }

    public final void selectTab(int index, boolean checkTime) {
        IQfqModule module = modules.get(index);
        QfqModuleConfig config = module.getConfig();
        // action 为 1 的模块只通知模块本身，不切换当前页
        if (1 == config.getAction()) {
            // This runs before the same-index check, so even the current tab is notified.
            // curPageIndex and the listener are left untouched.
            module.onModuleSelected(getContext(), false, checkTime);
            if (checkTime) {
                module.statistics(true);
            }
            return;
        }

        // Tapping the already-selected tab does nothing: there is no listener call and no
        // statistics.
        if (curPageIndex == index) {
            return;
        }

        // The old module is told it is unselected, and its tab is repainted, before the new module
        // is selected.
        modules.get(curPageIndex).onModuleSelected(getContext(), false, false);
        refreshTab(curPageIndex);

        module.onModuleSelected(getContext(), true, checkTime);
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(index);
        }

        if (checkTime) {
            module.statistics(true);
        }
        refreshTab(index);
        // curPageIndex is updated last, so getCurPageIndex still returns the old index inside the
        // listener callback.
        curPageIndex = index;
    }

    public final void refreshTab(int position) {
        TabItemHolder holder = holders.get(position);
        // Positions that never had a view built are skipped.
        if (holder == null) {
            return;
        }

        bindTab(holder, position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public static class TabItemHolder {
        public View rootView;
        public ImageView iconView;
        public TextView titleView;
        public View contentView;

        public TabItemHolder(View view) {
            this.rootView = view;
            this.iconView = rootView.findViewById(R.id.iv_icon);
            this.titleView = rootView.findViewById(R.id.tv_name);
            this.contentView = rootView.findViewById(R.id.content);
        }
    }
}
