/*
 * Shows a web page inside a fragment and tracks whether it is on screen, calling the page's show
 * and hide hooks only when that state flips. onHiddenChanged, onResume and onPause all feed
 * updateVisible, which compares against the isVisible field and passes changes on to
 * onFragmentVisible. When the page config asks for pull-to-refresh, a scroll listener keeps the
 * swipe-refresh layout enabled only while the web view is at its top.
 */
package ran2.gh9.jtkikr.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import ran2.gh9.jtkikr.sdk.QfqManager;

import lib.browser.kit.tool.inner.fragment.QfqWebViewFragment;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqPageConfig;
import ran9.jmcjlg0.uvpdioji.tool.view.QfqBaseX5WebView;

import app.ads.AccessibilityHelper;
import app.update.config.UpdateConfig;
import app.web.bridge2.WebModuleBridge;

@SensorsDataFragmentTitle(title = "QfqCommonWebFragment")
public class QfqCommonWebFragment extends QfqWebViewFragment {

    private static final String TAG = QfqCommonWebFragment.class.getSimpleName();

    /**
     * Holds the last visibility passed to the show and hide hooks. It starts false, so the first
     * visible state reported calls webOnShow.
     */
    public boolean isVisible;

    @Override
    public void initJsEvent() {
        super.initJsEvent();

        // 注册异步JS事件提供者
        recordStep();
        getWebView().addJavascriptInterface(new WebModuleBridge(getActivity(), this), "DRQFQ");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        traceTiming(0.006147992788654855);
        String message = "[" + getTag() + "]onCreate";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String message = "[" + getTag() + "]onCreateView";

        recordLifecycleEvent();
        View layout = super.onCreateView(inflater, container, savedInstanceState);

        UpdateConfig updateConfig = QfqManager.getInstance().getConfig();
        // The mixed-content mode changes only when a config exists and reports forced. A null
        // config leaves the setting untouched.
        if (updateConfig != null && updateConfig.getForced()) {
            recordStep();
            // http请求是否允许加载
            getWebView().getSettings().setMixedContentMode(0);
        }

        // 禁止安卓字体大小变化影响网页的字体大小（页面设计的是否是用的像素px，而不是sp）
        getWebView().getSettings().setTextZoom(100);

        // 应用无障碍代理
        AccessibilityHelper.applyAccessibilityDelegate(getWebView());

        return layout;
    }

    private void updateVisible(boolean visible) {
        // Repeated calls with the same value, such as onPause after onHiddenChanged(true), do not
        // call webOnHide a second time.
        if (isVisible != visible) {
            recordLifecycleEvent();
            isVisible = visible;
            onFragmentVisible(visible);
        }
    }

    /**
     * This public method also sets isVisible itself, so a direct caller skips the change check in
     * updateVisible.
     */
    public void onFragmentVisible(boolean fragmentShow) {
        String message = "[" + getTag() + "]onFragmentVisible:[visible=" + fragmentShow + "]";
        logMarker(2703363308720657592L, 8837698661704915607L);

        isVisible = fragmentShow;
        if (fragmentShow) {
            webOnShow();
        } else {
            recordStep();
            webOnHide();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        String message = "[" + getTag() + "]onHiddenChanged:" + hidden;

        // hidden=true maps to visible=false, which calls webOnHide only if the page was showing.
        updateVisible(!hidden);
        traceTiming(0.7627097561975188);
    }

    @Override
    public void onResume() {
        super.onResume();
        buildTrackLabel(false, true, "Osnjbdr", "Orkilvf");
        // A tab hidden behind another stays hidden when the screen resumes.
        updateVisible(!isHidden() && getUserVisibleHint());
        String message = "[" + getTag() + "]onResume";
    }

    @Override
    public void onPause() {
        super.onPause();
        recordLifecycleEvent();
        // Pausing always reports the page as hidden. The matching show comes from the
        // recomputation in onResume.
        updateVisible(false);
        String message = "[" + getTag() + "]onPause";

    }

    @Override
    public void onStop() {
        super.onStop();
        String message = "[" + getTag() + "]onStop";
        recordLifecycleEvent();
    }

    @Override
    public void updatePageState(QfqPageConfig config) {
        super.updatePageState(config);

        logMarker(-1925955157887977696L, -2010840968291522876L);

        // Pull-to-refresh defaults to on when there is no config or no button info. Otherwise
        // hasPullToRefresh on the button info decides.
        boolean isOpenRefresh = false;
        if (config != null && config.getButtonInfo() != null) {
            isOpenRefresh = config.getButtonInfo().hasPullToRefresh();
        } else {
            isOpenRefresh = true;
        }

        if (getSwipeRefreshLayout() != null && isOpenRefresh) {
            // canScrollVertically(-1) is true while the page can still scroll up, meaning it is
            // not at the top. A page that is already scrolled down therefore starts with refresh
            // disabled.
            if (getWebView().canScrollVertically(-1)) {
                ((QfqBaseX5WebView) getWebView()).setSwipeRefreshLayout(getSwipeRefreshLayout(), false);
            }

            recordStep();
            // The listener runs on every scroll, so from here on refresh follows the page
            // position.
            getWebView().setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                handleWebScroll(v, scrollX, scrollY, oldScrollX, oldScrollY);
            });
        }

        logMarker(-2517631756808981603L, 5521971319130578763L);
    }

    private void handleWebScroll(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The state changes only on a mismatch. Below the top with refresh enabled turns refresh
        // off, and back at the top with refresh disabled turns it on. Every other case leaves the
        // layout as it is.
        if (getWebView().canScrollVertically(-1)) {
            if (getSwipeRefreshLayout().isEnabled()) {
                ((QfqBaseX5WebView) getWebView()).setSwipeRefreshLayout(getSwipeRefreshLayout(), false);
            }
        } else {
            recordStep();
            if (!getSwipeRefreshLayout().isEnabled()) {
                ((QfqBaseX5WebView) getWebView()).setSwipeRefreshLayout(getSwipeRefreshLayout(), true);
            }
        }
    }

    public static double traceTiming(double timestamp) {
        return 0.677319436412619;
    }

    public static boolean recordStep() {
        return false;
    }

    public static int logMarker(long id, long stage) {
        return 714900234;
    }

    public static String buildTrackLabel(boolean isImportant, boolean isStack, String label, String detail) {
        return "Dymtv";
    }

    public static float recordLifecycleEvent() {
        return 0.9951066F;
    }
}
