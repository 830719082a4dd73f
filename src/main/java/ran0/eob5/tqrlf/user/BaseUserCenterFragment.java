/*
 * Builds a user-center screen whose subclass supplies the layout and, optionally, the list of
 * setting rows; when it supplies none, rows come from the shared ListController's live data.
 * onCreateView inflates the layout, restores or reads the ad settings, wires the list, lets the
 * subclass switch its view, then starts ad loading and, for a logged-in user, fetches up to two
 * task tiles from the server. Feed and interstitial ads share one Handler-based cooldown: after a
 * feed load, or after an interstitial error or dismissal, the matching flag is cleared and a
 * delayed runnable sets it again after the configured gap. The gaps and ad codes survive
 * recreation through the saved instance state.
 */
package ran0.eob5.tqrlf.user;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.R;
import ran0.eob5.tqrlf.ad.AppCompatAdLoaderUtil;
import app.main.module.settings.AppCompatPermissionActivity;
import app.main.module.settings.AppCompatSettingsActivity;
import app.main.module.storage.TabItemModel;
import app.main.module.user.viewholder.UserSettingViewHolder;

import sdk.ad.core.api.util.UserSession;
import app.tracking.AdRegistryEntry;
import app.tracking.AdDispatcher;
import sdk.ad.core.api.BaseAdAdapter;
import sdk.ad.core.api.InterstitialAd;

import jsonkit.internal.reflect.token.JsonTypeToken;

import common.lib.base.helper.StringChecker;
import common.lib.base.helper.ListController;
import common.lib.base.helper.ImageLoader;
import common.lib.base.helper.ApiConfig;
import app.ads.util.PageNavigator;
import common.lib.base.cache.AdCache;

import vip.qqf.common.base.QfqBaseFragment;
import vip.qqf.common.utils.QfqStringUtil;

public abstract class BaseUserCenterFragment extends QfqBaseFragment {

    /**
     * Root of the inflated layout; findViewById below searches only inside it and returns null
     * until onCreateView has inflated it.
     */
    private View contentView;
    /**
     * Rows the adapter reads on every call; the whole list is replaced, by the subclass list or by
     * live data, and the adapter is then notified.
     */
    private List<StringChecker> list = new ArrayList<>();
    private RecyclerView.Adapter<UserSettingViewHolder> adapter;

    /**
     * Time and running count of taps on the "version" row, used to detect seven quick taps in a
     * row.
     */
    private long lastVersionClickedTime = 0;
    private long lastVersionClickedCount = 0;

    /**
     * Keys shared by the fragment arguments and the saved instance state.
     */
    public static final String FEED_AD_CODE = "feedAdCode";
    public static final String INTERACTION_AD_CODE = "interationAdCode";
    public static final String FEED_AD_GAP_SECOND = "feedAdGapTime";
    public static final String DIALOG_AD_GAP_SECOND = "dialogAdGapTime";

    /**
     * Both gaps are held in milliseconds once onCreateView has set them; a dialog gap of -1 turns
     * the interstitial off for good.
     */
    private int feedAdGapTime = 0;
    private int dialogAdGapTime = 0;
    /**
     * Gates checked by loadQfqAdvert; each is false while its cooldown runs and is set true again
     * by a delayed runnable.
     */
    private boolean feedAdShow = true;
    private boolean dialogAdShow = true;
    private String feedAdCode;
    private String interactionAdCode;

    /**
     * Bound to the looper of the thread that constructs the fragment; the delayed re-enable
     * runnables run on it.
     */
    private Handler timerHandler = new Handler();

	@Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come first, because every later step finds its views through contentView.
        contentView = inflater.inflate(getContentLayoutId(), container, false);

        // Ad codes and gaps are settled before loadQfqAdvert runs, so the first load uses them.
        onCreateView(savedInstanceState);
        initRecycleView();
        toogleCheckedChannelView();
        // Also called on first visibility; the first feed load clears feedAdShow, so the second
        // call skips the feed while the gap runs.
        loadQfqAdvert();
        loadOtherTabs();
        return contentView;
    }

    /**
     * 指定布局
     */
    public abstract int getContentLayoutId();

    /**
     * Returning null or an empty list makes the fragment observe the controller's live data
     * instead.
     */
    public abstract ArrayList<StringChecker> getItemList();

    /**
     * 点击了 item, 预留了 扩展接口, 只适用于 {@link ListController} 中没有处理的情况
     * @param key id
     */
    public void onItemListClicked(String key) {}

    /**
     * 切换用户中心数据
     */
    public abstract void toogleCheckedChannelView();

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops pending re-enable timers once the fragment itself is gone.
        if (timerHandler != null) {
            // Removes pending re-enable runnables so they cannot run after the fragment is
            // destroyed.
            timerHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onFragmentVisible(boolean isFirstTime) {
        super.onFragmentVisible(isFirstTime);

        // Ads are reloaded only on the first visibility; later visibility changes do nothing here.
        if(isFirstTime){
            loadQfqAdvert();
        }

    }

    private void initRecycleView() {
        ListController controller = ListController.getInstance();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // getItemCount and onBindViewHolder read the list field, so reassigning it and notifying
        // is enough to refresh.
        adapter = new RecyclerView.Adapter<UserSettingViewHolder>() {

            @Override
            public int getItemCount() {
                return list.size();
            }

            @NonNull
            @Override
            public UserSettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_usercenter_setting_item, parent,
                        false);

                UserSettingViewHolder viewHolder = new UserSettingViewHolder(convertView);

                return viewHolder;
            }

            @Override
            public void onBindViewHolder(@NonNull UserSettingViewHolder viewHolder, int i) {
                StringChecker model = list.get(i);

                final int index = i;

                viewHolder.setInfoTv(model.title, model.description);
				
                View infoLl = viewHolder.itemView.findViewById(R.id.moreIv);
                // The arrow icon and the more text exclude each other: the icon shows only when
                // moreText is empty, and moreTv then gets an empty string.
                infoLl.setVisibility(TextUtils.isEmpty(model.moreText)?View.VISIBLE:View.GONE);
                viewHolder.setTextView(R.id.moreTv, TextUtils.isEmpty(model.moreText)?"":model.moreText);

                viewHolder.itemView.setOnClickListener(v -> {
                    ListController.ItemClickHandler itemClickHandler = controller.getClickHandler();

                    // The controller's click handler gets the first chance; the built-in keys
                    // apply only when no handler exists or it returns false.
                    if (itemClickHandler == null || !itemClickHandler.handleClick(index, model)) {

                        switch (model.key) {
                            case "privacy":
                                PageNavigator.openPrivacyPolicy(getActivity());
                                break;
                            case "agreement":
                                PageNavigator.openProtocol(getActivity());
                                break;
                            case "person":

                                PageNavigator.openProfile(getActivity());
                                break;
                            case "withdraw":
                            case "beanDetail":
                                PageNavigator.openCashoutList(getActivity());
                                break;
                            case "version":

                                // A tap more than 800 ms after the previous one starts a new run
                                // at count 1 and sets the debug flag; quicker taps add one each.
                                // Example: taps every 300 ms reach 7 on the seventh tap, which
                                // resets the count to 0 and opens the debug page.
                                if (System.currentTimeMillis() - lastVersionClickedTime > 800) {
                                    lastVersionClickedCount = 1;
                                    AdCache.getInstance().setDebugEnabled(getActivity(), true);
                                } else {
                                    lastVersionClickedCount++;
                                    if (lastVersionClickedCount == 7) {
                                        lastVersionClickedCount = 0;
                                        PageNavigator.openDebugPage(getActivity());
                                    }
                                }
                                // Updated on every tap, so the 800 ms limit is measured between
                                // consecutive taps, not from the first tap of the run.
                                lastVersionClickedTime = System.currentTimeMillis();
                                break;
                            case "permission":
                                Intent intent = new Intent(getContext(), AppCompatPermissionActivity.class);
                                startActivity(intent);
                                break;
                            case "feedback":
                                PageNavigator.openFeedback(getActivity());
                                break;
                            case "settings":
                                Intent setIntent = new Intent(getContext(), AppCompatSettingsActivity.class);
                                startActivity(setIntent);
                                break;
                            // Keys not listed above go to the onItemListClicked hook.
                            default:
                                onItemListClicked(model.key);
                        }

                    }

                });
            }
        };

        recyclerView.setAdapter(adapter);

        ArrayList<StringChecker> lisss = getItemList();
        if(lisss==null || lisss.isEmpty()){
            // Observing with the view lifecycle owner detaches the observer when the view is
            // destroyed.
            controller.getItemsLiveData().observe(getViewLifecycleOwner(), list -> updateList(list));
        }else{
            list = lisss;
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Null updates are ignored, so the rows already shown stay in place.
     */
    private void updateList(List list) {
        if(list==null){
            return;
        }
        this.list = list;
        adapter.notifyDataSetChanged();
    }

    public View findViewById(int rid){
        if(contentView!=null){
            return contentView.findViewById(rid);
        }
        return null;
    }

	@Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
		
        // The gaps saved here are already in milliseconds; the restore path reads them back as
        // they are, without converting again.
        outState.putInt(FEED_AD_GAP_SECOND, feedAdGapTime);
        outState.putInt(DIALOG_AD_GAP_SECOND, dialogAdGapTime);
		
        outState.putString(FEED_AD_CODE, feedAdCode);
        outState.putString(INTERACTION_AD_CODE, interactionAdCode);
		
        super.onSaveInstanceState(outState);
    }
	
	/**
	 * Restores the ad settings from the saved state, else reads them from the arguments, else
	 * falls back to defaults.
	 */
	public void onCreateView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            feedAdGapTime = savedInstanceState.getInt(FEED_AD_GAP_SECOND);
            dialogAdGapTime = savedInstanceState.getInt(DIALOG_AD_GAP_SECOND);
            // A -1 gap saved from a disabled dialog keeps the interstitial off after recreation.
            if (dialogAdGapTime == -1) {
                dialogAdShow = false;
            }
            feedAdCode = savedInstanceState.getString(FEED_AD_CODE);
            interactionAdCode = savedInstanceState.getString(INTERACTION_AD_CODE);
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Seconds are raised to at least 60, then turned into milliseconds: 30 gives 60000
                // and 90 gives 90000; a missing key reads as 0 and so gives 60000.
                feedAdGapTime = Math.max(bundle.getInt(FEED_AD_GAP_SECOND), 60) * 1000;

                dialogAdGapTime = bundle.getInt(DIALOG_AD_GAP_SECOND, -1);
                 
				feedAdCode = bundle.getString(FEED_AD_CODE);
                interactionAdCode = bundle.getString(INTERACTION_AD_CODE);

                // A missing dialog key leaves -1, which turns the interstitial off; any other
                // value gets the same 60-second floor and conversion as the feed gap.
                if (dialogAdGapTime != -1) {
                    dialogAdGapTime = Math.max(dialogAdGapTime, 60) * 1000;
                }else{
                    dialogAdShow = false;
                }

            } else {
                // With no arguments at all, both gaps are 60 seconds and the default ad codes are
                // used.
                feedAdGapTime = 60 * 1000;
                dialogAdGapTime = 60 * 1000;
                feedAdCode = "usercenter_feed";
                interactionAdCode = "usercenter_interaction";
            }
        }
    }
	
	/**
	 * Loads server-defined task tiles into taskPnl; it does nothing unless a user is logged in.
	 */
	private void loadOtherTabs() {

        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("flags", "usercenter");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        BaseAdAdapter.getInstance().postRequest(ApiConfig.getBaseUrl(), "v1/OtherTabs", jsonObject, new AdRegistryEntry.ResponseCallback() {
            @Override
            public void onResponse(JSONObject vv) {
                try {
                    JSONObject v = null;

                    if (vv != null) {
                        // A response without "model" makes the chained call throw; the catch below
                        // takes it, and the panel is left untouched.
                        v = vv.optJSONObject("model").optJSONObject("tabs");
                    }

					
                    if (v == null || !v.has("usercenter")) {
                        return;
                    }
					
                    // The type token keeps the element type, so the "usercenter" array is parsed
                    // as a list of TabItemModel.
                    ArrayList<TabItemModel> datas = QfqStringUtil.fromJson(v.opt("usercenter").toString(), new JsonTypeToken<ArrayList<TabItemModel>>() {
                    }.getType());

                    if (datas == null || datas.isEmpty()) {
                        return;
                    }

                    LinearLayout taskPnl = (LinearLayout) findViewById(R.id.taskPnl);
                    // The panel is cleared only after a non-empty list is parsed, so an empty or
                    // failed response keeps the earlier tiles.
                    taskPnl.removeAllViews();

                    for (TabItemModel model : datas) {
						
                        // At most two tiles are added; this is checked before each one, and items
                        // skipped by the check below do not count.
                        if (taskPnl.getChildCount() >= 2) {
                            return;
                        }

                        int action = model.action;

                        // An action-4 item is skipped when AdDispatcher.isActionHandled returns
                        // true for its package name.
                        if (action == 4 && model.actionSetting != null) {
                            if (AdDispatcher.isActionHandled(getActivity(), model.actionSetting.packageName,"{}")) {
                                continue;
                            }
                        }
						
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_usercenter_task_item, null);

                        TextView titleTv = view.findViewById(R.id.titleTv);
                        TextView descTv = view.findViewById(R.id.descTv);
                        TextView moreTv = view.findViewById(R.id.moreTv);
                        // Action 4 gets one button label and every other action gets the second.
                        moreTv.setText((action==4)?"下载领取":"立即查看");

                        titleTv.setText(model.title);
                        descTv.setText(model.desc);

                        ImageView logoIv = view.findViewById(R.id.imageIv);
                        ImageLoader.load(getActivity(), model.icon, logoIv);

                        view.setOnClickListener(v1 -> {

                            // A tile without actionSetting does nothing on click, not even the
                            // statistics call.
                            if(model.actionSetting==null){
                                return;
                            }

                            switch (action) {
                                case 4:
                                    AdDispatcher.openAction(getActivity(), model.actionSetting.url, model.actionSetting.name,"","{}");
                                    break;
                                case 6:
                                    PageNavigator.openWebPage(getActivity(), model.actionSetting.url, model.title);
                                    break;
                                case 7:
                                    AdDispatcher.dispatch(1, model.actionSetting.url, null, getActivity());
                                    break;
                            }
                            
                            // Reached for any action, including ones the switch does not handle.
                            // Example: id 12 is reported as "usercenter_12".
                            recommend2Summary0602("usercenter_"+model.id, "");
                        });

                        taskPnl.addView(view);

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String e) {

            }
        });

    }

    /**
     * 加载广告
     */
    private void loadQfqAdvert() {
        try {

            if(!isAdded()){
                return;
            }

            // Layouts without an advertIv container, or a user who is not logged in, skip both
            // feed and interstitial.
            if (contentView == null || findViewById(R.id.advertIv) == null || !UserSession.getInstance().isLoggedIn()) {
                return;
            }

            if (feedAdShow) {
                FrameLayout viewGroup = (FrameLayout) findViewById(R.id.advertIv);
                viewGroup.setVisibility(View.VISIBLE);
				
                AppCompatAdLoaderUtil.loadFeedWithDefaults(getActivity(),viewGroup,feedAdCode,null);
				
                // The feed cooldown starts as soon as the load is requested, not when the ad is
                // shown.
                refreshFeedAdLogic();
            }

            if (isVisible && dialogAdShow) {// dialog 弹窗
                // Cleared before the load starts, so repeated calls cannot request a second
                // interstitial; only onError and onDismiss arm its return.
                dialogAdShow = false;
				
                AppCompatAdLoaderUtil.loadInteractionAd(getActivity(),2, interactionAdCode, true, new InterstitialAd.InterstitialAdListener() {

                    @Override
                    public void onError(int i, String s) {
                        refreshDialogAdLogic();
                    }

                    @Override
                    public void onDismiss() {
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
     * 推荐频道统计
     */
    private void recommend2Summary0602(String statisticid,String eventName) {
        // An empty statistic id sends nothing; the only caller passes an empty event name, and
        // both the response and any error are ignored.
        if(TextUtils.isEmpty(statisticid)){
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("statisticid", statisticid);
            jsonObject.put("eventName", eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        BaseAdAdapter.getInstance().postRequest(ApiConfig.getBaseUrl(), "home/Recommend2Summary0602", jsonObject, new AdRegistryEntry.ResponseCallback() {
            @Override
            public void onResponse(JSONObject r) {

            }

            @Override
            public void onErrorResponse(String e) {

            }
        });
    }
	
    /**
     * 刷新广告展示机制
     */
    private void refreshDialogAdLogic() {
        // With the -1 gap (dialog turned off), nothing is scheduled and dialogAdShow stays false.
        if(dialogAdGapTime < 0){
            return;
        }
        dialogAdShow = false;
        // Re-enabling only sets the flag; the ad itself is loaded by a later loadQfqAdvert call.
        timerHandler.postDelayed(() -> allowDialogAd(), dialogAdGapTime);
    }

    private void refreshFeedAdLogic() {
        feedAdShow = false;
        // Same cooldown for the feed, using feedAdGapTime, which is never negative once
        // onCreateView has set it.
        timerHandler.postDelayed(() -> allowFeedAd(), feedAdGapTime);
    }

    private void allowDialogAd() {
        dialogAdShow = true;
    }

    private void allowFeedAd() {
        feedAdShow = true;
    }
}
