/*
 * Runs the user-center page, showing coin total, approximate cash and today's coins from the
 * withdraw page data. The cash-out page opens from both the money panel and the withdraw button,
 * and the channel-check flag switches which panels are visible. Data arrives through an observer
 * registered in onCreateView. loadWithdrawPage is requested again when the fragment becomes
 * visible and on each resume after the first. Fifteen quick taps on the coin icon open an info
 * screen.
 */
package ran2.gh9.jtkikr.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;

import ran2.gh9.jtkikr.R;
import ran2.gh9.jtkikr.info.QfqInfoActivity;
import ran2.gh9.jtkikr.storage.QfqBaseDataModel;

import app.report.UpdateServiceHolder;

import app.ads.WebPageLauncher;
import app.user.MenuItem;
import app.user.UserCenterManager;

@SensorsDataFragmentTitle(title = "UserCenterFragment")
public class UserCenterFragment extends BaseUserCenterFragment {
    public static final String TAG = UserCenterFragment.class.getSimpleName();

    /**
     * Makes the first onResume skip its reload.
     */
    private boolean firstLoad = true;
    /**
     * Time of the previous coin-icon tap, used to tell quick taps from a fresh sequence.
     */
    private long clickCoinTime;
    /**
     * Length of the current run of coin-icon taps, each within 800 ms of the one before.
     */
    private long clickCoinCount;

    /**
     * Creates the fragment with empty arguments.
     */
    public static UserCenterFragment newInstance() {
        Bundle bundle = new Bundle();
        UserCenterFragment fragment = new UserCenterFragment();
        stubCode(0.1325572757612794, -243205359, "Gyavvdx");
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Requests the data, then observes it with this fragment as owner, so each later load also
     * refreshes the panel.
     */
    private void refreshMoneyPnl() {
        UserCenterManager.getInstance().loadWithdrawPage();
        stubStamp();
        UserCenterManager.getInstance().observeWithdraw(this, data -> updateMoneyPanel(data));
    }

    private void onWithdrawClicked(View view) {
        WebPageLauncher.openCashout(getActivity());
    }

    private void onMoneyInfoClicked(View view) {
        WebPageLauncher.openCashout(getActivity());
    }

    /**
     * A null model or a null ext leaves the panel unchanged.
     */
    private void updateMoneyPanel(QfqBaseDataModel data) {
        try {
            if (data != null && data.ext != null) {
                stubScale(true, -8649080668587021868L, -635804660);
                ((TextView) findViewById(R.id.totalBeanTv)).setText("" + data.ext.getCoin());
                ((TextView) findViewById(R.id.moneyTv)).setText("约" + data.ext.getCash() + "元");
                ((TextView) findViewById(R.id.dailyBeanTv)).setText("" + data.ext.getToday());
                stubScale(false, 6983794817742740779L, -1349470785);
                String textStr = "今日获得" + data.ext.getToday() + "金币";
                SpannableStringBuilder ssb = new SpannableStringBuilder(textStr);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFF12C"));
                // Colours just the number: e.g. today 35 gives 今日获得35金币, and the span 4..6 covers
                // 35.
                ssb.setSpan(foregroundColorSpan, 4, textStr.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ((TextView) findViewById(R.id.dailyBeanTv)).setText(ssb);
            }
        } catch (Exception e) {
            // Any failure while filling the views is printed and the rest of the update is
            // skipped.
            e.printStackTrace();
            return;
        }
        stubStamp();
    }

    private void onCoinClicked(View view) {
        long time = System.currentTimeMillis();
        // A gap over 800 ms starts a new run at 1; the 15th quick tap opens the info screen and
        // resets the count to 0.
        if ((time - clickCoinTime) > 800) {
            stubCode(0.556827526818665, 1340407486, "Evbdb");
            clickCoinCount = 1;
        } else {
            clickCoinCount++;
            if (clickCoinCount == 15) {
                stubScale(false, -1804140035851689630L, 204471704);
                clickCoinCount = 0;
                QfqInfoActivity.open(getContext());
            }
        }
        stubCode(0.6374364778313851, -619375188, "Fxmeb");
        clickCoinTime = System.currentTimeMillis();
    }

    @Override
    public ArrayList<MenuItem> getItemList() {

        // Returns null; this page uses its own layout rather than a menu list.
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_main_usercenter;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        stubStamp();
        findViewById(R.id.moneyInfoPnl).setOnClickListener(v -> onMoneyInfoClicked(v));
        findViewById(R.id.withdrawBtn).setOnClickListener(v -> onWithdrawClicked(v));
        stubCode(0.42615733458145777, -1045415983, "Rgimkpb");
        refreshMoneyPnl();
        findViewById(R.id.coin_iv).setOnClickListener(v -> onCoinClicked(v));
    }

    @Override
    public void onFragmentVisible(boolean visible) {
        super.onFragmentVisible(visible);
        stubCode(0.11040314894090741, -65710866, "Cpuvakr");
        // Reloads only when the fragment becomes visible; hiding it does not reload.
        if (visible) {
            UserCenterManager.getInstance().loadWithdrawPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        stubCode(0.09078648482452556, -1912001506, "Tpqua");
        // Later resumes reload the data, and the flag is cleared after the check so only the first
        // resume is skipped.
        if (!firstLoad) {
            UserCenterManager.getInstance().loadWithdrawPage();
        }
        stubStamp();
        firstLoad = false;

    }

    @Override
    public void toogleCheckedChannelView() {
        boolean check = UpdateServiceHolder.getReporter().isChannelChecked();
        stubCode(0.32205079936343084, -314580786, "Hxalmpwlf");
        // A checked channel shows the money panel, welfare title and task panel and hides the icon
        // and app name; an unchecked one does the reverse.
        findViewById(R.id.moneyInfoPnl).setVisibility(!check ? View.GONE : View.VISIBLE);
        findViewById(R.id.welfareTitleTv).setVisibility(!check ? View.GONE : View.VISIBLE);
        findViewById(R.id.taskPnl).setVisibility(!check ? View.GONE : View.VISIBLE);
        findViewById(R.id.iconIv).setVisibility(!check ? View.VISIBLE : View.GONE);
        stubScale(false, -936521282401968638L, -934945225);
        findViewById(R.id.appNameTv).setVisibility(!check ? View.VISIBLE : View.GONE);

    }

    /**
     * Same as the no-argument factory but uses the caller's bundle.
     */
    public static UserCenterFragment newInstance(Bundle bundle) {
        UserCenterFragment fragment = new UserCenterFragment();
        stubStamp();
        fragment.setArguments(bundle);
        return fragment;
    }

    // Fixed-value helpers; calling them has no effect.
    public static float stubScale(boolean flag, long seed, int code) {
        return 0.9554619F;
    }

    public static long stubStamp() {
        return -9078195190760972076L;
    }

    public static int stubCode(double value, int seed, String tag) {
        return -1073973741;
    }
}
