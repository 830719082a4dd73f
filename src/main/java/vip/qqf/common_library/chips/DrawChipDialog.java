/*
 * Runs a short draw animation that highlights six card views in turn and lands on the card for the
 * won chip, then plays a rewarded video ad before the result. open passes the product name and
 * chip number as extras, and onCreate stores them and logs a show event. onResume builds and
 * starts the animator on first entry, or resumes it after onStop paused it. When the animation
 * ends, loadRewardVideo requests the ad; on success DrawChipResultDialog opens with the same name
 * and chip, and this screen finishes whatever the outcome.
 */
package vip.qqf.common_library.chips;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;

import ran7.bt7.ehstxckxy.ad.QfqAdLoaderUtil;

import app.reward.sdk.tool.activity.base.QfqBaseActivity;

import support.base.util.guard.ActionGuard;

import app.tracking.ActionNavigator;

import renbezo.base.core.callback.AdCallbacks;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common_library.R;

public class DrawChipDialog extends QfqBaseActivity {
    /**
     * Ad placement code handed to the loader for the rewarded video.
     */
    private static final String REWARD_AD_CODE = "home_fragment_pack_reward";
    public static void open(Context context, String productName, int productChip) {
        if (context == null) {
            return;
        }
        if(ActionGuard.isBlocked(context)){
            return;
        }
        Intent intent = new Intent(context, DrawChipDialog.class);
        intent.putExtra(PRODUCT_NAME, productName);
        intent.putExtra(PRODUCT_CHIP, productChip);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }


    private static final String PRODUCT_NAME = "PRODUCT_NAME";
    private static final String PRODUCT_CHIP = "PRODUCT_CHIP";
    private String productName;
    private int productChip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionNavigator.setStatusBar(this, false, "#B3000000", true);
        setContentView(R.layout.draw_lottery_chip_dialog);
        Intent intent = getIntent();
        productName = intent.getStringExtra(PRODUCT_NAME);
        // Defaults to 0 when missing; the animation then ends at value 59, and 59 % 6 is 5, so it
        // stops on the sixth card.
        productChip = intent.getIntExtra(PRODUCT_CHIP, 0);
        QfqStatistics.create("setfragmentt_packguide").params("fragment_packguide", "碎片展示弹窗").send();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null animator marks the first resume. Later resumes continue the paused run instead of
        // restarting it, so the draw is not replayed after the app returns from the background.
        if (cardAnimator == null) {
            View[] cards = new View[]{findViewById(R.id.iv_card1), findViewById(R.id.iv_card2), findViewById(R.id.iv_card3), findViewById(R.id.iv_card4), findViewById(R.id.iv_card5), findViewById(R.id.iv_card6)};
            // Cycle through all cards ten times, then stop on the won chip
            cardAnimator = ValueAnimator.ofInt(0, 6 * 10 + productChip - 1).setDuration(3000L);
            cardAnimator.setInterpolator(new LinearInterpolator());
            cardAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Example: for chip 4 the animator runs from 0 to 63, and 63 % 6 is 3, so the
                    // final highlight is cards[3], the fourth card. The old card is cleared and
                    // the new one highlighted only when the index changes, not on every frame.
                    int cur = (int) animation.getAnimatedValue() % 6;
                    if (cur != currentCard) {
                        cards[currentCard].setBackground(null);
                        currentCard = cur;
                        cards[currentCard].setBackgroundResource(R.drawable.bg_lottery_chip_card);
                    }
                }
            });
            cardAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Runs once the full 3000 ms run completes, so the ad loads only after the
                    // landing card is shown.
                    loadRewardVideo();
                }
            });
            cardAnimator.start();
        } else {
            cardAnimator.resume();
        }
    }

    private void loadRewardVideo() {
        QfqAdLoaderUtil.loadRewardVideo(this, REWARD_AD_CODE, new AdCallbacks() {
            @Override
            public void onResult(boolean isOk, String msg) {
                if (isOk) {
                    DrawChipResultDialog.open(DrawChipDialog.this, productName, productChip);
                }
                // finish runs for both success and failure, so a failed ad ends the flow without a
                // result screen.
                finish();
            }
        });

    }

    /**
     * Index in the cards array of the highlighted card; it starts at 0 to match the first animated
     * value.
     */
    private int currentCard = 0;
    private ValueAnimator cardAnimator;

    @Override
    public void onStop() {
        super.onStop();
        if (cardAnimator != null) {
            // Pairs with resume in onResume. Pausing in onStop rather than onPause keeps the
            // animation running while the screen is still partly visible.
            cardAnimator.pause();
        }
    }

    @Override
    public void onBackPressed() {

    }
}
