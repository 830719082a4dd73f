/*
 * Abstract user-center screen that inflates a layout chosen by the subclass, fills a settings
 * list, shows up to two promo tabs fetched from the server, and loads feed and interstitial ads.
 * onCreateView runs a fixed order: inflate contentView, read ad gaps and codes from saved state or
 * arguments, build the list, let the subclass toggle its channel view, load ads, then request
 * tabs. Ads are throttled by the feedAdShow and dialogAdShow flags. Each flag is cleared when its
 * ad loads and set back later by a delayed callback on timerHandler. findViewById searches only
 * contentView, so every lookup depends on the view having been inflated first.
 */
package ran7.bt7.ehstxckxy.user;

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

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ran7.bt7.ehstxckxy.R;
import ran7.bt7.ehstxckxy.ad.QfqAdLoaderUtil;
import ran7.bt7.ehstxckxy.settings.QfqPermissionActivity;
import ran7.bt7.ehstxckxy.settings.QfqSettingsActivity;
import ran7.bt7.ehstxckxy.storage.TabItemModel;

import adsdk.core.ad.api.AdManager;
import adsdk.core.ad.api.AdListeners;
import ads.video.rewarded.PopupNavigator;
import app.tracking.ApiResponses;
import app.tracking.ServiceLocator;

import com.google.gson.reflect.TypeToken;

import app.renbezo.WebPageLauncher;
import app.update.checker.UpdateCheckerHolder;
import sdk.core.core.model.UserCenterItem;
import sdk.core.core.model.UserCenterViewModel;
import sdk.core.core.model.ApiConfig;

import vip.qqf.common.base.QfqBaseFragment;
import vip.qqf.common.utils.QfqImageUtil;
import vip.qqf.common.utils.QfqStringUtil;

public abstract class BaseUserCenterFragment extends QfqBaseFragment {

    /**
     * Bundle keys shared by arguments and saved state. In arguments the gap values are seconds; in
     * saved state they are stored already converted to milliseconds.
     */
    public static final String FEED_AD_GAP_SECOND = "feedAdGapTime";

    public static final String DIALOG_AD_GAP_SECOND = "dialogAdGapTime";

    public static final String FEED_AD_CODE = "feedAdCode";

    public static final String INTERACTION_AD_CODE = "interationAdCode";

    /**
     * Epoch milliseconds of the previous tap on the version row. A tap within 800 ms of it
     * continues the current burst.
     */
    private long lastVersionClickedTime = 0;

    /**
     * Taps counted in the current burst on the version row.
     */
    private long lastVersionClickedCount = 0;

    private RecyclerView.Adapter<BaseViewHolder> adapter;

    /**
     * Rows backing the adapter. The field is replaced wholesale, by getItemList or by LiveData,
     * and then the adapter is notified.
     */
    private List<UserCenterItem> list = new ArrayList();

    private View contentView;

    /**
     * Milliseconds that must pass before a feed or interstitial ad may load again. A negative
     * dialog gap turns interstitials off.
     */
    private int feedAdGapTime = 0;
    private int dialogAdGapTime = 0;
    /**
     * Gates that let the next load go ahead. Each is cleared when its ad is requested and reset by
     * a delayed callback.
     */
    private boolean feedAdShow = true;
    private boolean dialogAdShow = true;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. The flag
     * resets run there.
     */
    private Handler timerHandler = new Handler();
    private String feedAdCode, interactionAdCode;

    /**
     * 初始化 RecycleView
     */
    private void initRecycleView() {
        UserCenterViewModel viewModel = UserCenterViewModel.getInstance();
        RecyclerView view = (RecyclerView) findViewById(R.id.recyclerView);
        view.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Every adapter callback reads the list field at call time, so assigning a new list and
        // calling notifyDataSetChanged is enough to refresh the rows.
        adapter = new RecyclerView.Adapter<BaseViewHolder>() {

            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_usercenter_setting_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

                final UserCenterItem item = list.get(position);

                TextView titleTv = holder.getView(R.id.infoTv);
                titleTv.setText(item.title);
                Drawable drawable = getResources().getDrawable(item.iconRes);
                // setCompoundDrawables does not size the drawable, so without these bounds the
                // icon would be drawn with empty bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable, null, null, null);

                View moreIv = holder.getView(R.id.moreIv);
                // The arrow icon and the extra text exclude each other: with no moreText the arrow
                // shows and the text is blank.
                moreIv.setVisibility(TextUtils.isEmpty(item.moreText) ? View.VISIBLE : View.GONE);
                holder.setText(R.id.moreTv, TextUtils.isEmpty(item.moreText) ? "" : item.moreText);

                holder.itemView.setOnClickListener(view -> onItemClick(viewModel, position, item, view));
            }

            @Override
            public int getItemCount() {
                return list.size();
            }

            private void onItemClick(UserCenterViewModel viewModel, int position, UserCenterItem item, View view) {

                // A registered interceptor sees the click first. Returning true skips all built-in
                // handling, including the subclass hook.
                UserCenterViewModel.ItemClickInterceptor clickInterceptor = viewModel.getItemClickInterceptor();
                if (clickInterceptor != null && clickInterceptor.intercept(position, item)) {
                    return;
                }

                switch (item.key) {
                    case "agreement":
                        // 用户协议
                        WebPageLauncher.openUserProtocol(getActivity());
                        break;
                    case "beanDetail":
                    case "withdraw":
                        // 提现订单 或 金币明细
                        WebPageLauncher.openCashoutDetails(getActivity());
                        break;
                    case "feedback":
                        // 问题反馈
                        WebPageLauncher.openFeedback(getActivity());
                        break;
                    case "person":
                        WebPageLauncher.openProfileBind(getActivity());
                        break;
                    case "privacy":
                        // 隐私政策
                        WebPageLauncher.openPrivacyPolicy(getActivity());
                        break;
                    case "version":
                        // 版本号点击 7 下 打开调试页
                        if (System.currentTimeMillis() - lastVersionClickedTime > 800) {
                            lastVersionClickedCount = 1;
                            // 检查版本更新
                            UpdateCheckerHolder.getInstance().checkUpdate(getActivity(), true);
                        } else {
                            lastVersionClickedCount++;
                            if (lastVersionClickedCount == 7) {
                                lastVersionClickedCount = 0;
                                // 打开调试页面
                                WebPageLauncher.openDebugPage(getActivity());
                            }
                        }
                        // The time is refreshed on every tap, so the 800 ms window is measured
                        // from the previous tap, not from the first tap of the burst.
                        lastVersionClickedTime = System.currentTimeMillis();

                        break;
                    case "permission":
                        // 权限管理
                        startActivity(new Intent(getContext(), QfqPermissionActivity.class));
                        break;
                    case "settings":
                        // 设置
                        startActivity(new Intent(getContext(), QfqSettingsActivity.class));
                        break;
                    default:
                        // Keys not handled above go to the subclass hook, which does nothing by
                        // default.
                        onItemListClicked(item.key);
                }
            }
        };
        view.setAdapter(adapter);
        // A non-empty list from the subclass wins. The shared LiveData is observed only when
        // getItemList returns null or an empty list, and the observer is tied to the view
        // lifecycle.
        ArrayList<UserCenterItem> localList = getItemList();
        if (localList != null && !localList.isEmpty()) {
            list = localList;
            adapter.notifyDataSetChanged();
        } else {
            viewModel.getItems().observe(getViewLifecycleOwner(), list -> updateList(list));
        }
    }

    /**
     * 加载其他标签项 (最多两项, 放在 taskPnl 中)
     */
    private void loadOtherTabs() {

        // With the platform report unavailable, no tab request is made and taskPnl keeps its
        // layout contents.
        if (!ServiceLocator.getPlatformReport().isAvailable()) {
            return;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("flags", "usercenter");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdManager.getInstance().postRequest(ApiConfig.getBaseUrl(), "v1/OtherTabs", json, new ApiResponses.ApiResponseCallback() {

            // Action 4 downloads the app, 7 opens through PopupNavigator and 6 opens a titled
            // page. Any other code opens nothing but is still reported, provided actionSetting is
            // present.
            private void onTabClicked(TabItemModel model, int yMode, View view) {
                if (model.actionSetting == null) {
                    return;
                }

                if (yMode == 4) {
                    // app 跳转
                    PopupNavigator.downloadApp(getActivity(), model.actionSetting.url, model.actionSetting.name, "", "{}");
                } else if (yMode == 7) {
                    PopupNavigator.openWebPage(1, model.actionSetting.url, null, getActivity());
                } else if (yMode == 6) {
                    // 普通网页
                    WebPageLauncher.openPageWithTitle(getActivity(), model.actionSetting.url, model.title);
                }

                // The statistic id is the tab id with a prefix, e.g. id 12 gives "usercenter_12",
                // sent with an empty event name.
                recommend2Summary0602("usercenter_" + model.id, "");
            }

            @Override
            public void onResponse(JSONObject response) {

                try {
                    // If the response lacks a "model" object, the chained call throws. The catch
                    // below absorbs it, so no tabs are shown.
                    JSONObject tabs = response != null ? response.optJSONObject("model").optJSONObject("tabs") : null;

                    if (tabs == null || !tabs.has("usercenter")) {
                        return;
                    }

                    TypeToken<ArrayList<TabItemModel>> typeRef = new TypeToken<ArrayList<TabItemModel>>() {
                    };

                    // The TypeToken keeps the generic element type, so the JSON array parses into
                    // TabItemModel objects rather than untyped maps.
                    ArrayList<TabItemModel> list = (ArrayList<TabItemModel>) QfqStringUtil.fromJson(tabs.opt("usercenter").toString(), typeRef.getType());
                    if (list == null || list.isEmpty()) {
                        return;
                    }

                    // Clearing the panel first stops a later response from adding entries on top
                    // of earlier ones.
                    LinearLayout taskPnl = (LinearLayout) findViewById(R.id.taskPnl);
                    // 移除所有子 view
                    taskPnl.removeAllViews();

                    for (TabItemModel model : list) {

                        // 最多只添加两项
                        if (taskPnl.getChildCount() >= 2) {
                            // Only added children count toward the limit. For [installed app, web,
                            // web, web], the first is skipped and the second and third are shown;
                            // return then ends the loop.
                            return;
                        }
                        int yMode = model.action;

                        // 过滤 已安装的 app 的标签
                        if (yMode == 4 && model.actionSetting != null && PopupNavigator.isAppInstalled(getActivity(), model.actionSetting.packageName, "{}")) {
                            continue;
                        }

                        // Inflating with a null parent means the layout params of the item root
                        // are not applied when it is added to taskPnl.
                        View itemPnl = LayoutInflater.from(getActivity()).inflate(R.layout.layout_usercenter_task_item, null);
                        TextView nameTv = itemPnl.findViewById(R.id.titleTv);
                        nameTv.setText(model.title);

                        TextView descTv = itemPnl.findViewById(R.id.descTv);
                        descTv.setText(model.desc);

                        TextView moreTv = itemPnl.findViewById(R.id.moreTv);
                        // app 模块下载领取
                        moreTv.setText(yMode == 4 ? "下载领取" : "立即查看");

                        ImageView imageIv = itemPnl.findViewById(R.id.imageIv);
                        QfqImageUtil.load(imageIv, model.icon);

                        itemPnl.setOnClickListener(view -> onTabClicked(model, yMode, view));

                        taskPnl.addView(itemPnl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String message) {
            }
        });
    }

    /*
        投递 Summary
     */
    private void recommend2Summary0602(String id, String target) {

        // An empty or null id sends nothing.
        if (TextUtils.isEmpty(id)) {
            return;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("statisticid", id);
            json.put("eventName", target);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The response and any error are ignored; the post is only a report.
        AdManager.getInstance().postRequest(ApiConfig.getBaseUrl(), "home/Recommend2Summary0602", json, new ApiResponses.ApiResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
            }

            @Override
            public void onErrorResponse(String message) {

            }
        });
    }

    /**
     * 加载广告
     */
    private void loadQfqAdvert() {
        try {
            // Runs from onCreateView and on each visibility change, so it first checks that the
            // fragment is attached, the view is inflated and the layout holds an ad container.
            if (!isAdded() || contentView == null || findViewById(R.id.advertIv) == null) {
                return;
            }

            // 平台不可用时不加载广告
            if (ServiceLocator.getPlatformReport().isAvailable() == false) {
                return;
            }

            // feed 广告
            if (feedAdShow == true) {
                // After the feed ad loads, feedAdShow stays false for feedAdGapTime (for example
                // 60000 ms), so visibility changes within that time do not reload it.
                FrameLayout advertIv = (FrameLayout) findViewById(R.id.advertIv);
                advertIv.setVisibility(View.VISIBLE);

                QfqAdLoaderUtil.loadFeedAdAutoPlay(getActivity(), advertIv, feedAdCode, null);

                refreshFeedAdLogic();
            }

            // 插屏广告
            if (isVisible == true) {
                if (dialogAdShow == true) {
                    // The flag is cleared before the load, so a second call while the ad is still
                    // loading does not request another.
                    dialogAdShow = false;
                    QfqAdLoaderUtil.loadInteractionAd(getActivity(), 2, interactionAdCode, false, new AdListeners.AdInteractionListener() {
                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onError(int i, String s) {
                            // Re-enabling is scheduled only on error or dismiss. If neither
                            // callback fires, no further interstitial is requested.
                            refreshDialogAdLogic();
                        }

                        @Override
                        public void onDismiss() {
                            refreshDialogAdLogic();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshDialogAdLogic() {
        // A negative gap returns before any reset is scheduled, so dialogAdShow stays false for
        // good.
        if (dialogAdGapTime < 0) {
            return;
        }
        dialogAdShow = false;
        // The flag is already false from the load; this clears it again and queues the reset after
        // the gap.
        timerHandler.postDelayed(() -> resetDialogAdShow(), dialogAdGapTime);
    }

    /**
     * 开启下次展示的开关
     */
    private void refreshFeedAdLogic() {
        feedAdShow = false;
        timerHandler.postDelayed(() -> resetFeedAdShow(), feedAdGapTime);
    }

    /**
     * 重置标志位
     */
    private void resetDialogAdShow() {
        dialogAdShow = true;
    }

    /**
     * A null emission is ignored and the current rows stay.
     */
    private void updateList(List list) {
        if (list == null) {
            return;
        }
        this.list = list;
        adapter.notifyDataSetChanged();
    }

    /**
     * 重置标志位
     */
    private void resetFeedAdShow() {
        feedAdShow = true;
    }

    /**
     * Returns null until onCreateView has assigned contentView.
     */
    public View findViewById(int viewId) {
        if (contentView != null) {
            return contentView.findViewById(viewId);
        }
        return null;
    }

    /**
     * 由子类切换渠道校验的 View
     */
    public abstract void toogleCheckedChannelView();

    /**
     * 未内置处理的列表项点击
     */
    public void onItemListClicked(String itemKey) {
    }

    /**
     * 构建自定义的列表项
     */
    public abstract ArrayList<UserCenterItem> getItemList();

    /**
     * 内容布局 id
     */
    public abstract int getContentLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        contentView = inflater.inflate(getContentLayoutId(), container, false);
        // Must run before loadQfqAdvert, because it sets the ad codes and gaps that the load uses.
        onCreateView(savedInstanceState);
        initRecycleView();
        // 是否显示 渠道验证的 View 由子类实现
        toogleCheckedChannelView();
        // 显示广告
        loadQfqAdvert();
        // 加载新的标签
        loadOtherTabs();
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending flag resets once the fragment itself is gone.
        if (timerHandler != null) {
            // A null token removes every pending flag reset posted on this handler.
            timerHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onFragmentVisible(boolean b) {
        super.onFragmentVisible(b);
        // Becoming visible retries both ads; the show flags decide whether anything actually
        // loads.
        if (b == true) {
            loadQfqAdvert();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The gaps are saved in milliseconds, which is why the restore path does not multiply them
        // again.
        outState.putInt(FEED_AD_GAP_SECOND, feedAdGapTime);
        outState.putInt(DIALOG_AD_GAP_SECOND, dialogAdGapTime);
        outState.putString(FEED_AD_CODE, feedAdCode);
        outState.putString(INTERACTION_AD_CODE, interactionAdCode);
        super.onSaveInstanceState(outState);
    }

    public void onCreateView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restored gaps are already in milliseconds and are used as they are.
            feedAdGapTime = savedInstanceState.getInt(FEED_AD_GAP_SECOND);
            dialogAdGapTime = savedInstanceState.getInt(DIALOG_AD_GAP_SECOND);
            feedAdCode = savedInstanceState.getString(FEED_AD_CODE);
            interactionAdCode = savedInstanceState.getString(INTERACTION_AD_CODE);
            // A saved negative dialog gap keeps interstitials off after recreation.
            if (dialogAdGapTime < 0) {
                dialogAdShow = false;
            }
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                // Seconds are clamped to at least 60 and then converted: 30 → 60000 ms, a missing
                // key (0) → 60000 ms, 120 → 120000 ms.
                feedAdGapTime = Math.max(arguments.getInt(FEED_AD_GAP_SECOND), 60) * 1000;
                // A missing key defaults to -1, which means interstitials are disabled.
                dialogAdGapTime = arguments.getInt(DIALOG_AD_GAP_SECOND, -1);

                feedAdCode = arguments.getString(FEED_AD_CODE);
                interactionAdCode = arguments.getString(INTERACTION_AD_CODE);

                // Only exactly -1 disables. Another negative value such as -5 becomes max(-5, 60)
                // = 60, i.e. 60000 ms.
                if (dialogAdGapTime != -1) {
                    dialogAdGapTime = Math.max(dialogAdGapTime, 60) * 1000;
                } else {
                    dialogAdShow = false;
                }
            } else {
                // With no arguments, both ads use a 60-second gap and the default codes, and both
                // show flags stay true.
                feedAdGapTime = 60 * 1000;
                dialogAdGapTime = 60 * 1000;

                feedAdCode = "usercenter_feed";
                interactionAdCode = "usercenter_interaction";
            }
        }
    }

    public static long placeholderStamp(int unused1, double unused2, double unused3) {
        return -6889907694535312990L;
    }
}
