/*
 * Shows the user's account page: coin total, estimated cash and today's coins, plus a list of
 * settings items. Both come from the shared UserCenterViewModel and are observed with the view
 * lifecycle, and a refresh is requested each time the fragment becomes visible. Item clicks go
 * first to an optional interceptor, then to a switch on the item key. Quick taps count toward
 * hidden actions: seven on the version item open the debug page, and fifteen on the coin icon open
 * QfqInfoActivity.
 */
package vip.qqf.common_library.reward;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import ran7.bt7.ehstxckxy.info.QfqInfoActivity;
import ran7.bt7.ehstxckxy.settings.QfqPermissionActivity;
import ran7.bt7.ehstxckxy.storage.QfqBaseDataModel;

import app.withdraw.WithdrawManager;

import app.renbezo.WebPageLauncher;
import app.update.checker.UpdateCheckerHolder;
import sdk.core.core.model.UserCenterItem;
import sdk.core.core.model.UserCenterViewModel;

import vip.qqf.common.base.QfqBaseFragment;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;

public class QfqUserAccountFragment extends QfqBaseFragment {
    private TextView tvCoin;
    private TextView tvCash;
    private TextView tvTodayCoin;
    private RecyclerView rvList;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_qfq_user_account, container, false);

        tvCoin = rootView.findViewById(R.id.tv_coin);
        tvCash = rootView.findViewById(R.id.tv_cash);
        tvTodayCoin = rootView.findViewById(R.id.tv_today_coin);
        rvList = rootView.findViewById(R.id.rv_list);

        View iconMyPage = rootView.findViewById(R.id.iv_withdraw);
        QfqFunctionUtil.setClickEvent(iconMyPage, this::openMyPage);

        // Both observers are tied to getViewLifecycleOwner(), so they stop when the view is
        // destroyed. They have to be set up here, after the views they write to are found.
        observeMoney();
        setList();

        rootView.findViewById(R.id.iv_coin).setOnClickListener(this::onCoinIconClicked);

        return rootView;
    }

    @Override
    public void onFragmentVisible(boolean isVisible) {
        super.onFragmentVisible(isVisible);
        if (isVisible) {
            // The refresh result comes back through the observer set in observeMoney.
            UserCenterViewModel.getInstance().refresh();
        }
    }

    /**
     * 监听金钱变化
     */
    private void observeMoney() {
        UserCenterViewModel.getInstance().observe(getViewLifecycleOwner(), this::showAccountInfo);
    }

    /**
     * 获取配置列表
     */
    private void setList() {
        LiveData<List<UserCenterItem>> liveData = UserCenterViewModel.getInstance().getItems();
        liveData.observe(getViewLifecycleOwner(), this::updateList);
    }

    private void openMyPage() {
        WithdrawManager.openWallet(getContext(), "我的页面v2");
    }

    private void updateList(List<UserCenterItem> list) {
        // A null or empty list leaves the current adapter as it is.
        if (null == list || list.isEmpty()) {
            return;
        }
        // A new adapter is built for each list update, not updated in place.
        rvList.setAdapter(new MyAdapter(list));
    }

    private void showAccountInfo(QfqBaseDataModel data) {
        // Without data or its ext part the old texts stay.
        if (data == null || data.ext == null) {
            return;
        }
        tvCoin.setText(String.valueOf(data.ext.getCoin()));
        // Cash is shown with one decimal, so 0.56 shows as "约0.6¥".
        tvCash.setText(String.format(Locale.getDefault(), "约%.1f¥", data.ext.getCash()));
        tvTodayCoin.setText(String.format(Locale.getDefault(), "今日获得：%d金币", data.ext.getToday()));
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvMore;

        public MyViewHolder(@NonNull View v) {
            super(v);
            tvTitle = v.findViewById(R.id.infoTv);
            tvMore = v.findViewById(R.id.moreTv);
        }
    }

    public class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private final List<UserCenterItem> mData;

        public MyAdapter(List<UserCenterItem> data) {
            mData = data;
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            UserCenterItem item = mData.get(position);
            holder.tvTitle.setText(item.title);            //标题名称
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);//前面的icon图标
            holder.tvMore.setText(item.moreText);     //后面的提示文字
            // The position and item are captured when the row is bound and passed to the click
            // handler.
            holder.itemView.setOnClickListener(v -> onItemClicked(position, item, v));
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_usercenter_setting_item, parent, false));
        }

        private void onItemClicked(int position, UserCenterItem item, View view) {
            UserCenterViewModel.ItemClickInterceptor handler = UserCenterViewModel.getInstance().getItemClickInterceptor();
            // If the interceptor returns true, the default action for the key is skipped.
            if (null != handler && handler.intercept(position, item)) {
                // 自定义处理了点击，直接返回
                return;
            }
            // A key that matches no case does nothing.
            switch (item.key) {
                case "beanDetail":
                case "withdraw":
                    WebPageLauncher.openCashoutDetails(getActivity());
                    break;
                case "agreement":
                    WebPageLauncher.openUserProtocol(getActivity());
                    break;
                case "privacy":
                    WebPageLauncher.openPrivacyPolicy(getActivity());
                    break;
                case "person":
                    WebPageLauncher.openProfileBind(getActivity());
                    break;
                case "permission":
                    startActivity(new Intent(getContext(), QfqPermissionActivity.class));
                    break;
                case "feedback":
                    WebPageLauncher.openFeedback(getActivity());
                    break;
                case "version":
                    long now = System.currentTimeMillis();
                    // A tap more than 800 ms after the last one starts a new count and checks for
                    // updates. Quicker taps only add to the count, and the update check runs only
                    // on the first tap of a run.
                    if (now - lastVersionClickedTime > 800) {
                        lastVersionClickedCount = 1;
                        UpdateCheckerHolder.getInstance().checkUpdate(getActivity(), true);
                    } else {
                        lastVersionClickedCount++;
                        // The 7th tap in a quick run (the first tap plus six more) opens the debug
                        // page. The count resets to 0, so the next quick tap counts as 1.
                        if (lastVersionClickedCount == 7) {
                            lastVersionClickedCount = 0; //debug调试
                            WebPageLauncher.openDebugPage(getActivity());
                        }
                    }
                    // The timestamp is updated on every tap, so each 800 ms gap is measured from
                    // the tap before.
                    lastVersionClickedTime = System.currentTimeMillis();
                    break;
            }
        }
    }

    /**
     * Both timestamps start at 0, so the first tap always counts as the start of a new run.
     */
    private long lastVersionClickedTime = 0;
    private long lastVersionClickedCount = 0;
    private long clickCoinTime;
    private long clickCoinCount;

    private void onCoinIconClicked(View view) {
        // The same 800 ms tap counting as the version item: a run of 15 quick taps opens
        // QfqInfoActivity and sets the count back to 0.
        if (System.currentTimeMillis() - clickCoinTime > 800) {
            clickCoinCount = 1;
        } else {
            clickCoinCount++;
            if (clickCoinCount == 15) {
                clickCoinCount = 0;
                QfqInfoActivity.open(getContext());
            }
        }
        clickCoinTime = System.currentTimeMillis();
    }
}
