/*
 * Binds the load-more layout and its loading, fail and end view ids to fixed library resources.
 * Because an end view id is given, whether the end view hides depends only on the loadMoreEndGone
 * flag.
 */
package adapter.loadmore;

import com.chad.library.R;

public final class SimpleLoadMoreView extends LoadMoreView {

    @Override public int getLoadMoreLayoutId() {
        return R.layout.quick_view_load_more;
    }

    @Override public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
