package vip.qqf.common_library.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vip.qqf.common_library.reward.SignedIn.open;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.feature.web.WithdrawJsBridge;
import app.withdraw.WithdrawManager;
import sdk.core.core.model.ApiConfig;
import sdk.core.core.model.UserCenterViewModel;
import vip.qqf.common_library.R;

/**
 * The wallet as WithdrawManager opens it, for a user with coins and WeChat bound, on the backend
 * stand-in: balance and options, help and details, the supplement packet, and a withdraw through
 * the captcha, the video tips and the full-screen video to Withdraw/Withdraw.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public SignedIn user = new SignedIn();

    /**
     * The coins argument must equal what first-award gives on this backend, or the await below
     * fails after 30 s.
     */
    QfqWalletDialog openWallet(int coins) {
        assertEquals("ok", user.request(false, WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/first-award"));
        assertEquals("ok", user.request(false, ApiConfig.getBaseUrl(), "share/bindwechat", "openId", "o-wx", "nickname", "wx"));
        UserCenterViewModel.getInstance().refresh();
        SignedIn.await(() -> UserCenterViewModel.getInstance().getCoin() == coins);
        // Waits for the withdraw options to be loaded before the wallet is opened, so the list has
        // rows to bind.
        WithdrawManager.refreshWithdrawList();
        SignedIn.await(() -> WithdrawManager.getWithdrawList().getValue() != null);
        AppCompatActivity me = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WithdrawManager.openWallet(me, "我的页面v2");
        // open asserts that the screen started next is the wallet, then builds it from that
        // intent.
        return open(QfqWalletDialog.class, SignedIn.started(me));
    }

    /**
     * Returns the bound view holder for the row, or null while that row is not yet bound, which is
     * why callers first await option(wallet, 2) != null.
     */
    static RecyclerView.ViewHolder option(QfqWalletDialog wallet, int position) {
        RecyclerView options = vip.qqf.common_library.review.TabHost.laidOut(wallet.findViewById(R.id.rv_list));
        return options.findViewHolderForAdapterPosition(position);
    }

    /** The user reads the captcha's digits off its picture. */
    static String digits(QfqWithdrawVerifyDialog verify) throws Exception {
        // verifyCode is private and filled in asynchronously, so it is read by reflection once
        // await sees it non-null.
        Field svg = QfqWithdrawVerifyDialog.class.getDeclaredField("verifyCode");
        svg.setAccessible(true);
        SignedIn.await(() -> {
            try {
                return svg.get(verify) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // Takes one digit per matching tag in document order, e.g. ">4</text>…>7</text>" gives
        // "47"; text with more than one character in a tag is skipped.
        Matcher digit = Pattern.compile(">(\\d)</text>").matcher((String) svg.get(verify));
        StringBuilder code = new StringBuilder();
        while (digit.find()) {
            code.append(digit.group(1));
        }
        return code.toString();
    }

    @Test
    public void showsBalanceAndOptionsHelpDetailsAndTheSupplementPacket() {
        QfqWalletDialog wallet = openWallet(3000);
        assertEquals("3000", ((TextView) wallet.findViewById(R.id.tv_money)).getText().toString());
        // 3000 coins show as 0.3, the same amount as option 0 (0.3元), so that option can be
        // withdrawn below while option 1 (1元) cannot.
        assertEquals("0.3", ((TextView) wallet.findViewById(R.id.tv_cash)).getText().toString());
        SignedIn.await(() -> option(wallet, 2) != null);
        assertEquals("0.3元", ((TextView) option(wallet, 0).itemView.findViewById(R.id.tv_money_bottom)).getText().toString());
        assertEquals("5元", ((TextView) option(wallet, 2).itemView.findViewById(R.id.tv_money_bottom)).getText().toString());
        // the guide's first step points at the supplement packet; "知道了" moves it on
        assertEquals("看视频即可补充金币", ((TextView) wallet.findViewById(R.id.tv_guide_text)).getText().toString());
        wallet.findViewById(R.id.tv_ok).performClick();
        assertEquals("金币足够即可提现", ((TextView) wallet.findViewById(R.id.tv_guide_text)).getText().toString());

        wallet.findViewById(R.id.iv_help).performClick();
        // started() takes the next started intent off the queue, so each check sees the screen its
        // own click opened.
        assertEquals(QfqWithdrawHelpDialog.class.getName(), SignedIn.started(wallet).getComponent().getClassName());
        wallet.findViewById(R.id.iv_detail).performClick();
        assertEquals(QfqWithdrawDetailActivity.class.getName(), SignedIn.started(wallet).getComponent().getClassName());

        // the supplement packet (once a day): its reward video, then my-wallet-award
        SignedIn.await(() -> "今天剩余观看次数:1".contentEquals(((TextView) wallet.findViewById(R.id.tv_remain_count)).getText()));
        // The remaining count of 1 shown above means the once-a-day packet is still available.
        wallet.findViewById(R.id.iv_supplement).performClick();
        QfqWalletPacketDialog packet = open(QfqWalletPacketDialog.class, SignedIn.started(wallet));
        packet.findViewById(R.id.iv_open).performClick();
        SignedIn.watchVideo();
        // the award's window; closing it closes the packet
        SignedIn.popUp(packet).sendMessage("close");
        SignedIn.await(packet::isFinishing);
        UserCenterViewModel.getInstance().refresh();
        // The packet's award is 200 coins, so the balance goes from 3000 to 3200.
        SignedIn.await(() -> UserCenterViewModel.getInstance().getCoin() == 3000 + 200);
        // onResume is called directly so the wallet fetches its remaining count again, which drops
        // from 1 to 0.
        wallet.onResume();
        SignedIn.await(() -> "今天剩余观看次数:0".contentEquals(((TextView) wallet.findViewById(R.id.tv_remain_count)).getText()));
        SignedIn.pass(500);
        wallet.findViewById(R.id.iv_supplement).performClick();
        // With no views left, the tap shows this toast instead of starting a packet.
        assertEquals("今天次数已用完，请明天再来", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawPassesTheCaptchaAndTheVideoThenTheBalanceDropsAndTheRecordShows() throws Exception {
        QfqWalletDialog wallet = openWallet(3000);
        SignedIn.await(() -> option(wallet, 2) != null);
        // too few coins for 1元
        option(wallet, 1).itemView.findViewById(R.id.iv_withdraw).performClick();
        // 3000 coins cover 0.3元 but not 1元, so this option is refused before any captcha.
        assertEquals("您账户金币余额不足", ShadowToast.getTextOfLatestToast());

        // 0.3元: the captcha first
        option(wallet, 0).itemView.findViewById(R.id.iv_withdraw).performClick();
        // The intent is kept because receiveResult below must name it to deliver the captcha's
        // result to the wallet.
        Intent verifyIntent = SignedIn.started(wallet);
        QfqWithdrawVerifyDialog verify = open(QfqWithdrawVerifyDialog.class, verifyIntent);
        String code = digits(verify);
        // Flips only the first digit: "4721" becomes "0721" and "0721" becomes "1721", so the code
        // is always wrong. An empty code would throw at charAt(0).
        String wrong = (code.charAt(0) == '0' ? "1" : "0") + code.substring(1);
        ((EditText) verify.findViewById(R.id.et_verify_code)).setText(wrong);
        verify.findViewById(R.id.tv_ok).performClick();
        SignedIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the captcha open for another try; the correct digits are read again
        // below.
        assertTrue(!verify.isFinishing());
        ((EditText) verify.findViewById(R.id.et_verify_code)).setText(digits(verify));
        verify.findViewById(R.id.tv_ok).performClick();
        SignedIn.await(verify::isFinishing);
        // The correct code finishes the captcha with RESULT_OK, which the wallet needs to go on to
        // the video tips.
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        shadowOf(wallet).receiveResult(verifyIntent, Activity.RESULT_OK, null);

        // the video tips (3 s), then the full-screen video, then Withdraw/Withdraw
        Intent tipsIntent = SignedIn.started(wallet);
        QfqWithdrawVideoTipsActivity tips = open(QfqWithdrawVideoTipsActivity.class, tipsIntent);
        assertEquals("+0.3元现金", ((TextView) tips.findViewById(R.id.tv_money)).getText().toString());
        // pass advances 16 ms frames until it reaches 3100 ms (194 frames, 3104 ms), just past the
        // tips' 3 s, after which the tips screen has finished itself.
        SignedIn.pass(3100);
        assertTrue(tips.isFinishing());
        // The tips' own result code and intent are forwarded to the wallet, which only then starts
        // the full-screen video.
        shadowOf(wallet).receiveResult(tipsIntent, shadowOf(tips).getResultCode(), shadowOf(tips).getResultIntent());
        SignedIn.watchVideo();
        SignedIn.await(() -> "提现0.3元成功，微信稍后到账".equals(ShadowToast.getTextOfLatestToast()));

        UserCenterViewModel.getInstance().refresh();
        // The 0.3元 withdraw took all 3000 coins, which matches the 0.3 shown for 3000 coins at the
        // start.
        SignedIn.await(() -> UserCenterViewModel.getInstance().getCoin() == 0);
        // A fresh detail screen loads the records itself; the await waits until the adapter holds
        // exactly the one withdraw.
        QfqWithdrawDetailActivity details = Robolectric.buildActivity(QfqWithdrawDetailActivity.class).setup().get();
        SignedIn.await(() -> {
            RecyclerView list = details.findViewById(R.id.rv_list);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        // laidOut is needed because a view holder only exists for a row that has been laid out.
        RecyclerView.ViewHolder record = vip.qqf.common_library.review.TabHost.laidOut(details.findViewById(R.id.rv_list))
                .findViewHolderForAdapterPosition(0);
        assertEquals("提现0.3元", ((TextView) record.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("提现成功", ((TextView) record.itemView.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void aPageShowsTheWithdrawTipsWhoseButtonOpensTheWallet() {
        // No WeChat binding or coin check here: the tips and wallet only need the first award and
        // the withdraw list.
        assertEquals("ok", user.request(false, WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/first-award"));
        WithdrawManager.refreshWithdrawList();
        SignedIn.await(() -> WithdrawManager.getWithdrawList().getValue() != null);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // the page's bridge (DRQFQ) when the progress is full
        new WithdrawJsBridge(page).navToWithdrawTips(3000);
        QfqWithdrawTipsDialog tips = open(QfqWithdrawTipsDialog.class, SignedIn.started(page));
        tips.findViewById(R.id.iv_action).performClick();
        assertTrue(tips.isFinishing());
        // The wallet is started from the tips screen itself, not from the page.
        open(QfqWalletDialog.class, SignedIn.started(tips));
    }
}
