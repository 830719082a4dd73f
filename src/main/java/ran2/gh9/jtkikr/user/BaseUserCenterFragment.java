/*
 * Drives a user-center screen where the subclass supplies the layout, an optional fixed menu and a
 * click hook, while this code resolves ad slot codes and refresh gaps, fills a menu list, shows
 * feed and interstitial ads, and fetches up to two promoted task tiles from the server.
 * onCreateView runs these steps in order after inflating, since every lookup goes through
 * contentView. Ad refresh is gated by two flags that showing an ad clears and a delayed Handler
 * callback sets back. onFragmentVisible retries the ads, and the resolved settings go into saved
 * state so a restore reuses them unchanged.
 */
package ran2.gh9.jtkikr.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.host.main.R;
import app.host.main.ad.QfqAdLoaderUtil;
import app.host.main.settings.QfqPermissionActivity;
import app.host.main.settings.QfqSettingsActivity;
import ran2.gh9.jtkikr.storage.TabItemModel;

import sdk.base.core.api.AdProvider;
import sdk.base.core.api.AdListenerHolder;
import app.report.AdUtils;
import app.report.AdDataSource;
import app.report.UpdateServiceHolder;

import lib.data.reflect.type.AdCallback;

import app.ads.WebPageLauncher;
import app.update.handler.UpdateHandlerProvider;
import app.user.ImageUtils;
import app.user.MenuItem;
import app.user.UserCenterManager;
import app.user.ApiUrls;

import vip.qqf.common.base.QfqBaseFragment;
import vip.qqf.common.utils.QfqStringUtil;

/**
 * The layout a subclass returns is searched for the ids recyclerView, taskPnl and advertIv, and
 * only advertIv is checked for absence before use.
 */
public abstract class BaseUserCenterFragment extends QfqBaseFragment {
    /**
     * Bundle keys shared by launch arguments and saved state; the two gap keys carry seconds in
     * arguments but milliseconds once saved.
     */
    public static final String INTERACTION_AD_CODE = "interationAdCode";
    public static final String FEED_AD_CODE = "feedAdCode";
    public static final String FEED_AD_GAP_SECOND = "feedAdGapTime";
    public static final String DIALOG_AD_GAP_SECOND = "dialogAdGapTime";

    //1*60*1000毫秒，feed广告刷新时间间隔
    private int feedAdGapTime;

    //弹窗广告刷新时间间隔,-1  默认不展示 用户避让功能
    private int dialogAdGapTime;

    /**
     * Root view from onCreateView; findViewById searches only inside it, so it must be set before
     * any lookup.
     */
    private View contentView;

    //广告刷新计时器
    private Handler timerHandler = new Handler();

    //定时展现feed广告
    private boolean feedAdShow = true;

    //定时展现弹窗
    private boolean dialogAdShow = true;

    /**
     * Feed ad slot code, taken from saved state, from arguments or from the default
     * usercenter_feed.
     */
    private String feedAdCode;

    /**
     * Interstitial ad slot code, resolved the same way with the default usercenter_interaction.
     */
    private String interactionAdCode;

    private RecyclerView.Adapter<BaseViewHolder> adapter;
    /**
     * Menu entries backing the adapter; the whole list is replaced by getItemList or by the
     * manager's data, and it is not edited in place.
     */
    private List<MenuItem> list = new ArrayList<>();
    /**
     * Time of the previous version tap; together with the count below it detects seven taps each
     * under 800 ms apart.
     */
    private long lastVersionClickedTime = 0;
    private long lastVersionClickedCount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the later steps find views through this
        // root, so it is assigned first.
        contentView = inflater.inflate(getContentLayoutId(), container, false);
        // The Bundle overload runs before the list and ads so that slot codes, gaps and flags are
        // set when loadQfqAdvert reads them.
        onCreateView(savedInstanceState);//处理广告代码位及其他
        initRecycleView();//菜单列表
        toogleCheckedChannelView();
        loadQfqAdvert();//qfq广告
        loadOtherTabs();//其他tab
        return contentView;
    }

    /**
     * Resolves ad settings in three tiers. Saved state already holds milliseconds and is read as
     * stored. Arguments hold seconds, raised to at least 60 and scaled, so 30 becomes 60000 and 90
     * becomes 90000. With neither, both gaps are 60000 ms and default slot codes are used.
     */
    public void onCreateView(Bundle savedInstanceState) {
        //透传广告展现时间间隔
        if (null != savedInstanceState) {
            feedAdGapTime = savedInstanceState.getInt(FEED_AD_GAP_SECOND);
            dialogAdGapTime = savedInstanceState.getInt(DIALOG_AD_GAP_SECOND);
            // A saved -1 means dialogs were switched off, so the flag is cleared again because a
            // fresh instance starts with it true.
            if (dialogAdGapTime == -1) {
                dialogAdShow = false;
            }
            feedAdCode = savedInstanceState.getString(FEED_AD_CODE);
            interactionAdCode = savedInstanceState.getString(INTERACTION_AD_CODE);
        } else {
            //首次加载或者进程异常加载
            Bundle arguments = getArguments();
            if (null != arguments) {
                //间隔最少60秒
                feedAdGapTime = Math.max(arguments.getInt(FEED_AD_GAP_SECOND), 60) * 1000;
                // A missing key yields -1 here, so dialog ads are off unless the caller asks for
                // them.
                dialogAdGapTime = arguments.getInt(DIALOG_AD_GAP_SECOND, -1);
                feedAdCode = arguments.getString(FEED_AD_CODE);
                interactionAdCode = arguments.getString(INTERACTION_AD_CODE);

                //-1 表示不展示弹窗广告
                if (dialogAdGapTime != -1) {
                    dialogAdGapTime = Math.max(dialogAdGapTime, 60) * 1000;
                } else {
                    dialogAdShow = false;
                }
            } else {
                // Without any arguments dialog ads stay enabled with a 60 s gap, unlike arguments
                // that merely lack the key.
                feedAdGapTime = 60000;
                dialogAdGapTime = 60000;
                feedAdCode = "usercenter_feed";
                interactionAdCode = "usercenter_interaction";
            }
        }
    }

    public abstract int getContentLayoutId();

    public abstract void toogleCheckedChannelView();

    public abstract ArrayList<MenuItem> getItemList();

    /**
     * Hook for menu keys the built-in switch does not handle; the default does nothing.
     */
    public void onItemListClicked(String itemKey) {
    }

    /**
     * The adapter is attached before data arrives, so either data source only has to swap the list
     * and notify.
     */
    private void initRecycleView() {
        final UserCenterManager mgr = UserCenterManager.getInstance();
        //菜单列表
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecyclerView.Adapter<BaseViewHolder>() {
            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_usercenter_setting_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                MenuItem menuItem = list.get(position);
                TextView tv = holder.getView(R.id.infoTv);
                tv.setText(menuItem.title);
                Drawable drawable = getResources().getDrawable(menuItem.icon);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first or the icon would have empty bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv.setCompoundDrawables(drawable, null, null, null);

                View view = holder.getView(R.id.moreIv);
                // The arrow shows only when there is no subtitle; otherwise the subtitle text
                // takes its place.
                view.setVisibility(TextUtils.isEmpty(menuItem.subtitle) ? View.VISIBLE : View.GONE);
                holder.setText(R.id.moreTv, TextUtils.isEmpty(menuItem.subtitle) ? "" : menuItem.subtitle);
                // The position is captured at bind time and passed on to the listener along with
                // the item.
                holder.itemView.setOnClickListener(view1 -> handleClick(mgr, position, menuItem, view1));
            }

            // A listener from UserCenterManager gets the tap first and consumes it by returning
            // true; otherwise known keys open screens and unknown keys go to onItemListClicked.
            private void handleClick(UserCenterManager mgr, int position, MenuItem menuItem, View view1) {
                UserCenterManager.MenuClickListener listener = mgr.getConfigCache();
                if (null == listener || !listener.onItemClick(position, menuItem)) {
                    switch (menuItem.key) {
                        case "beanDetail":
                        case "withdraw":
                            WebPageLauncher.openCashoutList(getActivity());
                            break;
                        case "permission":
                            startActivity(new Intent(getContext(), QfqPermissionActivity.class));
                            break;
                        case "person":
                            WebPageLauncher.openProfile(getActivity());
                            break;
                        case "feedback":
                            WebPageLauncher.openFeedback(getActivity());
                            break;
                        case "privacy":
                            WebPageLauncher.openPrivacyActivity(getActivity());
                            break;
                        case "agreement":
                            WebPageLauncher.openUserAgreement(getActivity());//用户协议
                            break;
                        case "version":
                            // Taps more than 800 ms apart start a new run at 1 and check for
                            // updates, while quicker taps only count. Seven taps each within 800
                            // ms of the last reach 7 on the seventh, which opens the debug page
                            // and resets the count to 0 without repeating the update check.
                            if (System.currentTimeMillis() - lastVersionClickedTime > 800) {
                                lastVersionClickedCount = 1;
                                UpdateHandlerProvider.getHandler().checkUpdate(getActivity(),true);
                            } else {
                                lastVersionClickedCount++;
                                //连续点击7次
                                if (lastVersionClickedCount == 7) {
                                    lastVersionClickedCount = 0;
                                    WebPageLauncher.openDebugPage(getActivity());
                                }
                            }
                            // Stamped after every tap so the gap is measured from the previous
                            // tap, not from the first tap of the run.
                            lastVersionClickedTime = System.currentTimeMillis();
                            break;
                        case "settings":
                            startActivity(new Intent(getContext(), QfqSettingsActivity.class));
                            break;
                        default:
                            onItemListClicked(menuItem.key);
                            break;
                    }
                }
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        };
        recyclerView.setAdapter(adapter);

        // A non-empty list from the subclass wins; otherwise the manager's live data is observed
        // for the view's lifetime and replaces the list each time it emits.
        ArrayList<MenuItem> itemList = getItemList();
        if (null != itemList && !itemList.isEmpty()) {
            this.list = itemList;
            adapter.notifyDataSetChanged();
        } else {
            mgr.getMenuData().observe(getViewLifecycleOwner(), this::onListLoaded);
        }
    }

    /**
     * Null emissions are ignored so the current menu stays shown.
     */
    private void onListLoaded(List list) {
        if (null == list) return;
        this.list = list;
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs only when the reporter is enabled. It posts flags=usercenter to v1/OtherTabs and reads
     * model.tabs.usercenter as a TabItemModel list. Any exception in the response handler is
     * printed and stops the fill, and error responses are ignored.
     */
    private void loadOtherTabs() {
        if (!UpdateServiceHolder.getReporter().isEnabled()) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("flags", "usercenter");//flags传入flags为usercenter，
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdProvider.getInstance().sendRequest(ApiUrls.getBaseUrl(), "v1/OtherTabs", object, new AdDataSource.ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject tabsObj = null;
                    if (null != response) {
                        JSONObject modelObj = response.optJSONObject("model");
                        tabsObj = modelObj.optJSONObject("tabs");
                    }
                    if (null != tabsObj && tabsObj.has("usercenter")) {
                        Object userCenterObj = tabsObj.opt("usercenter");
                        ArrayList<TabItemModel> tabList = QfqStringUtil.fromJson(userCenterObj.toString(), new AdCallback<ArrayList<TabItemModel>>() {
                        }.getType());
                        if (null != tabList && !tabList.isEmpty()) {
                            LinearLayout taskPnl = (LinearLayout) findViewById(R.id.taskPnl);
                            // Cleared before filling so a repeated response replaces the old tiles
                            // rather than adding to them.
                            taskPnl.removeAllViews();
                            for (final TabItemModel item : tabList) {
                                int childCount = taskPnl.getChildCount();
                                // The check counts views already added, so skipped items do not
                                // use up the two slots; with three entries where the first is
                                // already installed, the second and third are shown.
                                if (childCount >= 2) break;//最多保留2个
                                int action = item.action;
                                // Action 4 is a download offer, and it is hidden when its package
                                // is already on the device.
                                if (action == 4 && null != item.actionSetting) {
                                    String packageName = item.actionSetting.packageName;
                                    boolean installed = AdUtils.isPackageInstalled(getActivity(), packageName, "{}");
                                    if (installed) continue;//已安装则跳过
                                }
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_usercenter_task_item, null);
                                TextView titleTv = view.findViewById(R.id.titleTv);
                                titleTv.setText(item.title);
                                TextView descTv = view.findViewById(R.id.descTv);
                                descTv.setText(item.desc);
                                TextView moreTv = view.findViewById(R.id.moreTv);
                                moreTv.setText(action == 4 ? "下载领取" : "立即查看");

                                ImageView imageView = view.findViewById(R.id.imageIv);
                                ImageUtils.loadImage(getActivity(), item.icon, imageView);
                                view.setOnClickListener(v -> onTabClicked(item, action, v));
                                taskPnl.addView(view);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Entries without actionSetting return before reporting. Action 7 goes to trackAction,
            // 6 opens a titled page and 4 starts the download. Any other action opens nothing but
            // is still reported as usercenter_ plus the item id.
            private void onTabClicked(TabItemModel item, int action, View v) {
                if (null == item.actionSetting) return;
                switch (action) {
                    case 7: {
                        AdUtils.trackAction(1, item.actionSetting.url, null, getActivity());
                    }
                    break;
                    case 6: {
                        //打开标题网页
                        WebPageLauncher.openTitledPage(getActivity(), item.actionSetting.url, item.title);
                    }
                    break;
                    case 4: {
                        //下载应用
                        AdUtils.launchAd(getActivity(), item.actionSetting.url, item.actionSetting.name, "", "{}");
                    }
                    break;
                }
                //统计上报
                recommend2Summary0602("usercenter_" + item.id, "");
            }

            @Override
            public void onErrorResponse(String code) {

            }
        });

    }

    /**
     * Sends a statistic without waiting on it: an empty id sends nothing, and the server reply and
     * errors are ignored.
     */
    private void recommend2Summary0602(String id, String eventName) {
        if (TextUtils.isEmpty(id)) return;
        JSONObject object = new JSONObject();
        try {
            object.put("statisticid", id);
            object.put("eventName", eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdProvider.getInstance().sendRequest(ApiUrls.getBaseUrl(), "home/Recommend2Summary0602", object, new AdDataSource.ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
            }

            @Override
            public void onErrorResponse(String code) {
            }
        });
    }


    /**
     * Called on creation and each time the fragment becomes visible, so the flags decide whether
     * anything new is shown. It returns early when the fragment is detached, the view or advertIv
     * is missing, or the reporter is disabled, and it prints any exception instead of throwing.
     */
    private void loadQfqAdvert() {
        try {
            if (!isAdded() || null == contentView || null == findViewById(R.id.advertIv) || !UpdateServiceHolder.getReporter().isEnabled())
                return;

            //处理feed广告
            if (feedAdShow) {
                FrameLayout advertPanel = (FrameLayout) findViewById(R.id.advertIv);
                advertPanel.setVisibility(View.VISIBLE);
                // Loading clears feedAdShow until the gap passes, so becoming visible again within
                // the gap keeps the current feed ad.
                QfqAdLoaderUtil.loadFeedAd(getActivity(), advertPanel, feedAdCode, null);
                //刷新feed广告间隔逻辑
                refreshFeedAdLogic();
            }

            //处理个人中心弹窗广告
            if (isVisible && dialogAdShow) {
                // Cleared before the request so another visibility event cannot stack a second
                // dialog while this one is open; it is re-armed only after dismissal or an error.
                dialogAdShow = false;
                QfqAdLoaderUtil.showInteractionAd(getActivity(), 2, interactionAdCode, false, new AdListenerHolder.AdListener() {
                    @Override
                    public void onDismiss() {
                        //关闭弹窗
                        refreshDialogAdLogic();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        //加载错误
                        refreshDialogAdLogic();
                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdClicked() {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A negative gap means dialogs are off, so the flag stays false and nothing is scheduled;
     * otherwise the flag becomes true again after the gap, for example 60000 ms after dismissal.
     */
    private void refreshDialogAdLogic() {
        if (dialogAdGapTime < 0) return;
        dialogAdShow = false;
        timerHandler.postDelayed(this::showDialogAd, dialogAdGapTime);
    }


    /**
     * A load happens only while the flag is true, and only this callback sets it back, so at most
     * one feed reset is pending at a time.
     */
    private void refreshFeedAdLogic() {
        feedAdShow = false;
        timerHandler.postDelayed(this::showFeedAd, feedAdGapTime);
    }

    private void showFeedAd() {
        feedAdShow = true;
    }

    private void showDialogAd() {
        dialogAdShow = true;
    }

    /**
     * Searches inside contentView only and returns null before inflation, which loadQfqAdvert
     * checks for.
     */
    public View findViewById(int id) {
        if (null != contentView) {
            return contentView.findViewById(id);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != timerHandler) {
            // Drops pending re-arm callbacks once the fragment itself is gone.
            timerHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onFragmentVisible(boolean show) {
        super.onFragmentVisible(show);
        if (show) {
            loadQfqAdvert();
        }
    }

    //保存广告参数
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the already scaled millisecond gaps, which is why the restore branch neither
        // multiplies nor clamps them again.
        outState.putInt(FEED_AD_GAP_SECOND, feedAdGapTime);
        outState.putInt(DIALOG_AD_GAP_SECOND, dialogAdGapTime);
        outState.putString(FEED_AD_CODE, feedAdCode);
        outState.putString(INTERACTION_AD_CODE, interactionAdCode);
        super.onSaveInstanceState(outState);
    }

    public static String labelFor(float value) {
        return "Sisewt";
    }

    public static long seedFor(boolean flag) {
        return 8057871783186702504L;
    }

    public static double weightOf(String key) {
        return 0.4281413949345708;
    }

    public static boolean checkThreshold(double value) {
        return false;
    }

    public static int codeOf(String first, String second, float ratio, int index) {
        return 776579680;
    }
}
