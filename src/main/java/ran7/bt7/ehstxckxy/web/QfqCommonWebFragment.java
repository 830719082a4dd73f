/*
 * Shows a web page inside a fragment, tells the page when it is shown or hidden, and turns
 * pull-to-refresh on only while the page is scrolled to its top. onHiddenChanged, onResume and
 * onPause all funnel into updateVisible, which calls onFragmentVisible only when the visible flag
 * actually changes, and that in turn picks webOnShow or webOnHide. onCreateView adjusts the base
 * class's WebView settings. updatePageState decides from the page config whether to install a
 * scroll listener that keeps the refresh layout in step with the scroll position.
 */
package ran7.bt7.ehstxckxy.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import ran7.bt7.ehstxckxy.sdk.QfqManager;

import ran9.qehd7.wadgunho.tool.inner.fragment.QfqWebViewFragment;
import com.client.app.tool.model.QfqPageConfig;
import mobile.reward.app.tool.view.QfqBaseX5WebView;

import app.renbezo.AccessibilityHelper;
import app.update.config.UpdateConfig;
import app.web.bridge.WebBridge;

@SensorsDataFragmentTitle(title = "QfqCommonWebFragment")
public class QfqCommonWebFragment extends QfqWebViewFragment {
    private static final String TAG = QfqCommonWebFragment.class.getSimpleName();
    /**
     * Last visibility reported to the page; both updateVisible and onFragmentVisible write it.
     */
    public boolean isVisible;

    /**
     * Being public, this can be called directly, which skips updateVisible's change check and can
     * run webOnShow or webOnHide twice in a row.
     */
    public void onFragmentVisible(boolean visible) {
        String message = "[" + getTag() + "]onFragmentVisible:[visible=" + visible + "]";
        getFadeAlpha();
        isVisible = visible;
        if (isVisible) {
            webOnShow();
        } else {
            webOnHide();
        }
        getFadeAlpha();
    }

    /**
     * Guards against repeats: for example, onPause followed by onHiddenChanged(true) calls
     * webOnHide only once, because the second call finds isVisible already false.
     */
    private void updateVisible(boolean visible) {
        if (isVisible != visible) {
            getLayoutWeight(0.19444025f, -6280843397705764993L, 0.07110541272196125d);
            isVisible = visible;
            onFragmentVisible(visible);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        String message = "["  +getTag()+"]onHiddenChanged:" +hidden;
        getPaddingScale(-1268525736, true, false);
        updateVisible(!hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        getStyleCode(0.7913873f, 0.31949544f, 0.8325032f, 1961593073);
        // A tab hidden behind another stays hidden when the screen resumes.
        updateVisible(!isHidden() && getUserVisibleHint());
        String message = "["  +getTag()+"]onResume";
    }

    @Override
    public void onPause() {
        super.onPause();
        getFadeAlpha();
        // Pausing always counts as hidden, whatever the hidden state or user-visible hint.
        updateVisible(false);
        String message = "["  +getTag()+"]onPause";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getStyleCode(0.25719696f, 0.80896056f, 0.522157f, -640108478);
        String message = "["  +getTag()+"]onCreate";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String message = "["+ getTag() + "]onCreateView";
        View ret = super.onCreateView(inflater, container, savedInstanceState);
        getLayoutWeight(0.03634876f, 810854842084292522L, 0.14138929128077293d);
        final UpdateConfig updateConfig = QfqManager.getInstance().getAppConfig();
        // Mixed content mode changes only when the app config exists and reports forced; otherwise
        // the WebView keeps its current setting.
        if (updateConfig != null && updateConfig.isForced()) {
            getWebView().getSettings().setMixedContentMode(0);
        }
        getStyleCode(0.48713648f, 0.45046425f, 0.06886995f, 1214927907);
        // The zoom and accessibility setup run after super.onCreateView, because the base class
        // must have built the WebView first.
        getWebView().getSettings().setTextZoom(100);
        AccessibilityHelper.installAccessibilityDelegate(getWebView());
        return ret;
    }

    @Override
    public void updatePageState(QfqPageConfig pageConfig) {
        super.updatePageState(pageConfig);
        getPaddingScale(-952384707, false, false);
        // Pull-to-refresh is assumed wanted unless the page config and its button info are both
        // present, in which case hasPullToRefresh decides.
        boolean topScrollView = true;
        if (pageConfig != null && pageConfig.getButtonInfo() != null) {
            topScrollView = pageConfig.getButtonInfo().hasPullToRefresh();
        }
        // Without a refresh layout, or with pull-to-refresh turned off, no scroll listener is
        // installed and the refresh layout is left as the base class set it.
        if (getSwipeRefreshLayout() != null && topScrollView) {
            // The initial state is set here: if the page opens already scrolled down, refresh
            // starts switched off before any scroll event arrives.
            if (getWebView().canScrollVertically(-1)) {
                ((QfqBaseX5WebView) getWebView()).setSwipeRefreshLayout(getSwipeRefreshLayout(), false);
            }
            getStyleCode(0.6299628f, 0.23867762f, 0.28922307f, 1456556393);
            getWebView().setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                handleScrollChange(view, scrollX, scrollY, oldScrollX, oldScrollY);
            });
        }
        getPaddingScale(-541184329, false, true);
    }



    /**
     * 处理滚动改变逻辑
     */
    private void handleScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // canScrollVertically(-1) is true while content above can still be scrolled to, meaning
        // the page is not at its top, whatever the variable name suggests.
        boolean isScrollToTop = getWebView().canScrollVertically(-1);
        getStyleCode(0.674827f, 0.24304354f, 0.87104297f, 944522121);
        if (isScrollToTop) {
            // The isEnabled checks mean setSwipeRefreshLayout runs only when the state flips, not
            // on every scroll event.
            if (getSwipeRefreshLayout().isEnabled()) {
                ((QfqBaseX5WebView) getWebView()).setSwipeRefreshLayout(getSwipeRefreshLayout(), false);
            }
        } else {
            getFadeAlpha();
            if (!getSwipeRefreshLayout().isEnabled()) {
                ((QfqBaseX5WebView) getWebView()).setSwipeRefreshLayout(getSwipeRefreshLayout(), true);
            }
        }
    }



    @Override
    public void onStop() {
        super.onStop();
        getStyleCode(0.9249034f, 0.82380044f, 0.4145857f, 295111174);
        String message = "["  +getTag()+"]onStop";
    }

    @Override
    public void initJsEvent() {
        super.initJsEvent();
        getLayoutWeight(0.5981861f, -3849252772928793036L, 0.849443299722207d);
        // Unlike the activity, this bridge receives both the host activity and this fragment, and
        // it uses the same "DRQFQ" name.
        getWebView().addJavascriptInterface(new WebBridge( getActivity(), this), "DRQFQ");
    }

    public static float getFadeAlpha() {
        return 0.088279605f;
    }

    public static int getStyleCode(float top, float left, float right, int bottom) {
        return -1571512276;
    }

    public static double getLayoutWeight(float top, long left, double right) {
        return 0.7509238860783483d;
    }

    public static double getPaddingScale(int top, boolean left, boolean right) {
        return 0.21343478242278302d;
    }
}
