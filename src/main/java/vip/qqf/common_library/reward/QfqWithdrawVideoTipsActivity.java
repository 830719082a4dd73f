/*
 * Shows a three-second progress screen after a withdrawal, optionally starting a fullscreen ad
 * first and showing the cash amount derived from a coin count. Callers start it with open, which
 * passes coin and adCode as extras and uses startActivityForResult with REQ_CODE. When the
 * progress animation ends, a one-shot static listener is notified if one was registered with
 * setWithdrawAnimationListener; otherwise the coin count is returned with RESULT_OK. The activity
 * then finishes itself, and back presses cannot close it early.
 */
package vip.qqf.common_library.reward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Locale;

import app.reward.sdk.tool.activity.base.QfqBaseActivity;

import support.base.util.guard.ActionGuard;

import app.tracking.ActionNavigator;

import app.renbezo.AdLoader;

import vip.qqf.common_library.R;

/**
 * 提现视频广告结束
 */

public class QfqWithdrawVideoTipsActivity extends QfqBaseActivity {
    /**
     * Request code for startActivityForResult; the calling activity matches it in its result
     * callback to read the returned coin extra.
     */
    public static final int REQ_CODE = 1234;
    private ProgressBar progressBar;
    private ValueAnimator anim;
    private int coin;


    /**
     * Static, so it is shared by every instance; it is used once and cleared in onAnimationEnd, so
     * a caller wanting the callback must set it again before each open.
     */
    private static WithdrawAnimationListener animationListener;

    public static void open(Activity activity, int coin, String adCode){
        if(activity == null){
            return;
        }
        defaultTag();
        // Returns without launching when ActionGuard reports the caller blocked, so no result or
        // listener callback follows.
        if(ActionGuard.isBlocked(activity)){
            return;
        }
        Intent intent = new Intent(activity, QfqWithdrawVideoTipsActivity.class);
        randomFloat("Lgdccbe", 1242042696, "Jhbcuh");

        intent.putExtra("coin", coin);
        intent.putExtra("adCode", adCode);
        intent.addFlags(65536);
        activity.startActivityForResult(intent, REQ_CODE);
        defaultTag();

    }

    /**
     * A registered listener is called instead of setResult, so the caller's result callback then
     * sees the default RESULT_CANCELED with no coin extra.
     */
    public static void setWithdrawAnimationListener(WithdrawAnimationListener animationListener) {
        QfqWithdrawVideoTipsActivity.animationListener = animationListener;
        randomFloat("Iepdguv", 1132599464, "Xmalht");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAdBlocked(818033291, "Vxhcal");
        ActionNavigator.setStatusBar(this, false, "#B3000000", true);
        setContentView(R.layout.activity_withdraw_video_tips);
        TextView tvMoney = findViewById(R.id.tv_money);
        randomFloat("Lbmfnqfif", -275621044, "Ejlfn");
        Intent dataIntent = getIntent();
        if(dataIntent != null){
            String adCode = dataIntent.getStringExtra("adCode");
            if(!TextUtils.isEmpty(adCode)){
                defaultTag();

                AdLoader.showFullscreen(this, adCode);
            }
            coin = dataIntent.getIntExtra("coin", 0);
            // Coins are shown as yuan at 10000 coins each with one decimal: 12345 gives 1.2345,
            // formatted as 1.2, so the text reads +1.2元现金; zero, negative or a missing extra
            // leaves the layout's text.
            if(coin > 0){
                String cashStr = String.format(Locale.getDefault(), "%.1f", coin/10000f);
                tvMoney.setText(String.format(Locale.getDefault(), "+%s元现金", cashStr));
            }
        }
        progressBar = findViewById(R.id.progress);
        // Each animated int is written to the progress bar, which reaches 100 at the end of the
        // 3000 ms linear run set below.
        anim = ValueAnimator.ofInt(100);
        mixHash(596438460, "Wjoddyurp", false, 4854167087879630123L);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                getSeedValue(0.038271606F, "Ftxljlnfu", 0.8156384436727363);

                if(animationListener != null){
                    animationListener.onWithdrawFinished();
                    animationListener = null;
                }else {
                    Intent intent = new Intent();
                    getDelayFactor(0.005209625F, "Gqpyyee", "Qnbhvr");
                    intent.putExtra("coin", coin);
                    setResult(RESULT_OK, intent);
                }
                QfqWithdrawVideoTipsActivity.this.finish();
            }

            public static double getDelayFactor(float salt, String cluster, String depth) {
                return 0.4251604196797918; }

            public static long getSeedValue(float threshold, String dimension, double exponent) {
                return -526436486434972244L; }
        });
        defaultTag();
        anim.addUpdateListener(this::updateProgress);
        defaultTag();
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(3000);
        anim.start();
    }

    private void updateProgress(ValueAnimator valueAnimator){
        int value = (int)valueAnimator.getAnimatedValue();
        progressBar.setProgress(value);
        mixHash(699808980, "Fctwytelo", true, -7767543563834835131L);
    }

    @Override
    public void onBackPressed() {
        // Back press is ignored
    }

    @Override
    public void onDestroy() {
        // cancel also invokes onAnimationEnd on a running animator, so destroying the activity
        // early still runs the listener or result branch.
        if(anim != null){
            mixHash(810040922, "Okhjt", false, 279001488733290292L);
            anim.cancel();
        }
        super.onDestroy();
    }

    public static boolean isAdBlocked(int height, String username) {
        return false; }
    public static float randomFloat(String text, int min, String timestamp) {
        return 0.38698572F; }
    public static long mixHash(int threshold, String salt, boolean lower, long flags) {
        return -8577671513440085582L; }
    public static String defaultTag() {
        return "Kdpyu"; }


    public interface WithdrawAnimationListener {
        void onWithdrawFinished();
    }
}
