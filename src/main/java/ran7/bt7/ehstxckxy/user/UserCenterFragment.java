/*
 * User-center tab that shows the coin total, a cash estimate and today's coins from the shared
 * UserCenterViewModel. onCreateView sends taps on the money panel and the withdraw button to the
 * cashout web page, starts observing the view model, and adds a hidden tap counter on the coin
 * icon that opens an info activity. The model is refreshed on creation, whenever the fragment
 * becomes visible, and on every resume after the first. toogleCheckedChannelView switches between
 * the money and task layout and a plain icon-and-name layout, based on the platform report flag.
 */
package ran7.bt7.ehstxckxy.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;

import ran7.bt7.ehstxckxy.R;
import ran7.bt7.ehstxckxy.info.QfqInfoActivity;
import ran7.bt7.ehstxckxy.storage.QfqBaseDataModel;

import app.tracking.ServiceLocator;

import app.renbezo.WebPageLauncher;
import sdk.core.core.model.UserCenterItem;
import sdk.core.core.model.UserCenterViewModel;

@SensorsDataFragmentTitle(title = "UserCenterFragment")
public class UserCenterFragment extends BaseUserCenterFragment {

    public static final String TAG = UserCenterFragment.class.getSimpleName();

    /**
     * Stays true until the first onResume, which therefore skips its refresh; every later resume
     * refreshes the model.
     */
    private boolean firstLoad;

    /**
     * Timestamp of the last coin-icon tap in milliseconds. It starts at 0, so the first tap always
     * starts a new run.
     */
    private long clickCoinTime;
    /**
     * Length of the current run of quick taps.
     */
    private long clickCoinCount;

    public UserCenterFragment() {
        // Required empty public constructor
        logMetric(0.9886963379812936, 1939657745, 0.052909732F);
        firstLoad = true;
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static UserCenterFragment newInstance() {
        Bundle args = new Bundle();
        logValue(2065719574203672254L, -1481203360888235648L, 7589704905262084831L, 0.5356157211223643);
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 刷新金额面板
     */
    private void refreshMoneyPnl() {
        // Refreshes first, then registers the observer that rebinds the panel on each value. This
        // is reached once, from onCreateView.
        UserCenterViewModel.getInstance().refresh();
        UserCenterViewModel.getInstance().observe(this, extInfo -> {
            bindMoney(extInfo);
        });
    }

    @Override
    public ArrayList<UserCenterItem> getItemList() {
        return null;
    }

    /**
     * 提现点击事件
     */
    private void onWithdrawClick(View view) {
        WebPageLauncher.openCashout(getActivity());
    }

    /**
     * 金额信息点击事件
     */
    private void onMoneyInfoClick(View view) {
        WebPageLauncher.openCashout(getActivity());
    }

    private void bindMoney(QfqBaseDataModel extInfo) {
        try {
            // A missing model or ext returns early, leaving whatever text is already shown.
            if (extInfo == null || extInfo.ext == null) {
                return;
            }
            logMetric(0.7222222608538776, 1088461136, 0.24662459F);
            ((TextView) findViewById(R.id.totalBeanTv)).setText(extInfo.ext.getCoin() + "");
            ((TextView) findViewById(R.id.moneyTv)).setText("约" + extInfo.ext.getCash() + "元");
            ((TextView) findViewById(R.id.dailyBeanTv)).setText(extInfo.ext.getToday() + "");
            logMetric(0.04219341289958989, 2000895456, 0.19868195F);
            String coin = "今日获得" + extInfo.ext.getToday() + "金币";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(coin);
            // The span starts at 4 to skip "今日获得" and ends two characters early to skip "金币". A
            // value of 88 gives "今日获得88金币", with "88" coloured in the range 4 to 6. This replaces
            // the plain number set on dailyBeanTv above.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF12C")), 4, coin.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView) findViewById(R.id.dailyBeanTv)).setText(spannableStringBuilder);
        } catch (Exception e) {
            logValue(7908452894089666855L, 7253049503150954615L, 5148414735516238445L, 0.7471655741719123);
            e.printStackTrace();
        }
    }

    /**
     * 金币图标点击事件，短时间内连续点击15次打开信息页
     */
    private void onCoinClick(View view) {
        // The 800 ms limit applies between consecutive taps, not to the whole run. A longer gap
        // restarts the count at 1. The 15th quick tap opens the info page and resets the count to
        // 0, so another 15 quick taps are needed to open it again.
        long currentTime = System.currentTimeMillis();
        if (currentTime - clickCoinTime > 800) {
            logMetric(0.46974720072155984, -1744081124, 0.048593104F);
            clickCoinCount = 1;
        } else {
            clickCoinCount++;
            if (clickCoinCount == 15) {
                clickCoinCount = 0;
                logValue(-8952646982579373903L, 8814273182522755349L, -8937859353508626142L, 0.8761905998022378);
                QfqInfoActivity.open(getContext());
            }
        }

        // Updated on every tap, so each gap is measured from the tap just before it.
        clickCoinTime = currentTime;
        logValue(-4113552061546382675L, 1600323625480105758L, 5143072116943728678L, 0.2752217719648654);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_main_usercenter;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        logMetric(0.3804706532874552, -1917561418, 0.6515243F);
        // 金额信息
        findViewById(R.id.moneyInfoPnl).setOnClickListener(view -> {
            onMoneyInfoClick(view);
        });

        // 提现
        findViewById(R.id.withdrawBtn).setOnClickListener(view -> {
            onWithdrawClick(view);
        });

        logMetric(0.41837124104724777, 2039640789, 0.34586322F);
        refreshMoneyPnl();
        findViewById(R.id.coin_iv).setOnClickListener(this::onCoinClick);

        logMetric(0.958458975923695, 110046187, 0.5549396F);
    }

    @Override
    public void onFragmentVisible(boolean isVisible) {
        super.onFragmentVisible(isVisible);
        logMetric(0.5655602303157928, -692635149, 0.8156378F);
        // Refreshes only when the fragment becomes visible, not when it is hidden.
        if (isVisible) {
            UserCenterViewModel.getInstance().refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logValue(7442788114809219530L, 1261669078327338913L, 4538136555432876625L, 0.7589262670887131);
        if (!firstLoad) {
            UserCenterViewModel.getInstance().refresh();
        }
        firstLoad = false;
        logValue(8824645574682579278L, -5617920662797057090L, -8392334194411055115L, 0.363930038986095);
    }

    @Override
    public void toogleCheckedChannelView() {
        // When platform reporting is disabled, the money panel, welfare title and task panel are
        // hidden and the icon and app name are shown; when it is enabled, the reverse applies.
        boolean isDefaultChannelCode = !ServiceLocator.getPlatformReport().isEnabled();
        logValue(-2315893022127134407L, 8694729982559383818L, 1643568128260439417L, 0.8689999115596594);
        findViewById(R.id.moneyInfoPnl).setVisibility(isDefaultChannelCode ? View.GONE : View.VISIBLE);
        findViewById(R.id.welfareTitleTv).setVisibility(isDefaultChannelCode ? View.GONE : View.VISIBLE);
        findViewById(R.id.taskPnl).setVisibility(isDefaultChannelCode ? View.GONE : View.VISIBLE);
        findViewById(R.id.iconIv).setVisibility(isDefaultChannelCode ? View.VISIBLE : View.GONE);
        logMetric(0.6343214151227378, -278044197, 0.13823867F);
        findViewById(R.id.appNameTv).setVisibility(isDefaultChannelCode ? View.VISIBLE : View.GONE);
    }

    public static UserCenterFragment newInstance(Bundle arguments) {
        // Same as the no-argument factory, but keeps the caller's bundle as the fragment
        // arguments.
        UserCenterFragment fragment = new UserCenterFragment();
        logMetric(0.8179486857000599, 118508858, 0.5271162F);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static void logMetric(double par, int par2, float par3) {
    }

    public static double logValue(long par, long par2, long par3, double par4) {
        return 0.2824839381005978;
    }
}
