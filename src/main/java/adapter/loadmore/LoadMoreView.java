package adapter.loadmore;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Holds the footer state and toggles its loading, fail and end sub-views. Subclasses supply the
 * layout and view ids.
 */
public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;// 默认第一次加载
    public static final int STATUS_LOADING = 2;// 加载中布局
    /**
     * STATUS_FAIL is private, so outside code cannot name it, yet setLoadMoreStatus still accepts
     * its value 3.
     */
    private static final int STATUS_FAIL = 3;// 加载失败布局
    public static final int STATUS_END = 4;// 加载结束布局
    /**
     * This can be written directly or through setLoadMoreStatus. A value outside 1 to 4 makes
     * convert leave every view as it was.
     */
    public int loadMoreStatus = STATUS_DEFAULT;
    /**
     * 加载更多，加载完成时是否隐藏该布局
     */
    public boolean loadMoreEndGone = false;

    /**
     * get the layout of LoadMoreView
     *
     * @return LoadMoreView Layout ID
     */
    @LayoutRes
    public abstract int getLoadMoreLayoutId();

    /**
     * get the view of loading view
     *
     * @return visibility id
     */
    @IdRes
    public abstract int getLoadingViewId();

    /**
     * get the view of load fail View
     *
     * @return visibility id
     */
    @IdRes
    public abstract int getLoadFailViewId();

    /**
     * get the view of load end view
     *
     * @return visibility id, 0 if there is no load end view
     */
    @IdRes
    public abstract int getLoadEndViewId();

    /*viewHolder绑定数据进行相应的逻辑操作*/
    public void convert(BaseViewHolder holder) {
        // Each state shows at most one of the three sub-views, and STATUS_DEFAULT hides all of
        // them. An unknown status changes no visibility.
        switch (loadMoreStatus) {
            case STATUS_LOADING:
                setLoadingVisible(holder, true);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, false);
                break;
            case STATUS_FAIL:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, true);
                setLoadEndVisible(holder, false);
                break;
            case STATUS_END:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, true);
                break;
            case STATUS_DEFAULT:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, false);
                break;
            default:
                break;
        }
    }

    /* set the loading status of view*/
    public void setLoadMoreStatus(int status) {
        this.loadMoreStatus = status;
    }

    /**
     * get the current loading status of view.
     *
     * @return STATUS_DEFAULT, STATUS_LOADING, STATUS_FAIL, STATUS_END
     */
    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public final void setLoadingVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadingViewId(), visible);
    }

    public final void setLoadFailVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadFailViewId(), visible);
    }

    /**
     * An end view id of 0 means there is no end view, so the visibility call is skipped rather
     * than looking up id 0.
     */
    public final void setLoadEndVisible(BaseViewHolder holder, boolean visible) {
        int id = getLoadEndViewId();
        if (id != 0) {
            holder.setVisible(id, visible);
        }
    }

    /**
     * If loading view is gone when loading finished.
     *
     * @return true: loading view is gone
     * false: loading view is visible
     */
    public final boolean isLoadEndGone() {
        // With no end view (id 0) the footer always counts as gone at the end, whatever
        // loadMoreEndGone says.
        return getLoadEndViewId() == 0 || loadMoreEndGone;
    }

    /**
     * if set loading view is gone when loading finished.
     *
     * @param gone true: loading view is gone
     *             false: loading view is visible
     */
    public final void setLoadMoreEndGone(boolean gone) {
        this.loadMoreEndGone = gone;
    }


}
