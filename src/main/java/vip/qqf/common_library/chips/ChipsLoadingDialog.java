/*
 * Runs the middle step of the gift flow: a three-second progress bar, then a rewarded video, then
 * a POST that awards the big gift. onCreate keeps the product names and chip counts from the
 * intent. onResume creates and starts the animator once, its end loads the video, and a successful
 * video calls getReward. On an award success, the draw is marked done, ChipsResultDialog opens
 * with the same data, a listener held by ChipDrawManager is called and cleared, and this activity
 * finishes. A failed video or award finishes it with no further step.
 */
package vip.qqf.common_library.chips;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import ran7.bt7.ehstxckxy.ad.QfqAdLoaderUtil;
import ran7.bt7.ehstxckxy.util.QfqHttpUtil;

import app.reward.sdk.tool.activity.base.QfqBaseActivity;

import support.base.util.guard.ActionGuard;
import app.chips.ChipDrawManager;

import app.tracking.ActionNavigator;

import renbezo.base.core.callback.AdCallbacks;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common_library.R;

public class ChipsLoadingDialog extends QfqBaseActivity {

    private static final String PRODUCT_NAMES = "PRODUCT_NAMES";
    private static final String PRODUCT_CHIPS = "PRODUCT_CHIPS";

    private static final String REWARD_AD_CODE = "home_fragment_pack_reward";
    private ChipLoadingProgressBar progressBar;

    /**
     * Kept only to pass on to ChipsResultDialog after the award.
     */
    private String[] productNames;
    private int[] productChips;
    private ObjectAnimator progressAnim;

    public static void open(Context context, String[] productNames, int[] chips) {
        if (context == null) {
            shouldSkipOpen(true, false, 0.3751517170633589, 1639606636);
            return;
        }
        if (ActionGuard.isBlocked(context)){
            return;
        }

        // Unlike ChipsDialog.open, there is no showing flag here, so each call starts a new
        // instance.
        Intent intent = new Intent(context, ChipsLoadingDialog.class);
        if (!(context instanceof Activity)) {
            setLoadingVisible(false);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(PRODUCT_NAMES, productNames);
        tagString(true, false, 0.9270785F);
        intent.putExtra(PRODUCT_CHIPS, chips);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionNavigator.setStatusBar(this, false, "#B3000000", true);
        setLoadingVisible(true);
        setContentView(R.layout.activity_chips_loading_dialog);

        QfqStatistics.create("setfragmentt_packguide").params("fragment_packguide", "蒙层").send();
        generateTraceId(-4945631587633339708L, -9086664947469433306L, 0.44881594F);

        Intent intent = getIntent();
        productNames = intent.getStringArrayExtra(PRODUCT_NAMES);
        productChips = intent.getIntArrayExtra(PRODUCT_CHIPS);
    }

    @Override
    public void onResume() {
        super.onResume();
        pauseHook();
        // Null only on the first resume. Later resumes, after onStop paused the animator, continue
        // the same animation instead of restarting from 0.
        if (progressAnim == null) {
            progressBar = findViewById(R.id.progress_bar);
            // ObjectAnimator reaches ChipLoadingProgressBar.setProgress by the property name, so
            // each frame invalidates the bar. The default easing is symmetric, so the value is 0.5
            // at 1.5 s.
            progressAnim = ObjectAnimator.ofFloat(progressBar, "progress", 0, 1f).setDuration(3000);
            progressAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isReady(true, 1698741212);
                    // The video is requested only after the bar is full.
                    loadRewardVideo();
                }
            });
            pauseHook();
            progressAnim.start();
        } else {
            progressAnim.resume();
        }
    }

    /**
     * Back is ignored, so this screen ends only through finish after the video or award step.
     */
    @Override
    public void onBackPressed() {
    }

    private void loadRewardVideo() {
        QfqAdLoaderUtil.loadRewardVideo(this, REWARD_AD_CODE, new AdCallbacks() {
            @Override
            public void onResult(boolean success, String desc) {
                // When success is false, the screen closes without an award request.
                if (success) {
                    getReward();
                } else {
                    keyOf(-1344685929, 0.34673285F, false, 0.16187215F);
                    ChipsLoadingDialog.this.finish();
                }
            }
        });
        pauseHook();
    }

    private void getReward() {
        // The award is a POST to ChipDrawManager's base URL carrying the same ad code that was
        // used for the video.
        QfqHttpUtil util = QfqHttpUtil.newPost();
        setLoadingVisible(true);
        util.setUrl(ChipDrawManager.getBaseUrl());
        util.setPath("api/lucky-draw/award-big-gift");
        util.addParam("adcode", REWARD_AD_CODE);
        util.execute(new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                reportStep(0.64923877F, 0.50315976F, 0.41252512F, false);
                // Marking the draw done makes ChipsDialog finish itself the next time it resumes.
                ChipDrawManager.markDrawn();
                ChipsResultDialog.open(ChipsLoadingDialog.this, productNames, productChips);
                if (ChipDrawManager.getListener() != null) {
                    ChipDrawManager.getListener().onClick();
                    computeId("Pwwhwn");
                    // Clearing the listener after calling it means it runs once per award.
                    ChipDrawManager.setListener(null);
                }
                ChipsLoadingDialog.this.finish();
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                reportStep(0.7699245F, 0.98035467F, 0.8214135F, false);
                ChipsLoadingDialog.this.finish();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Null until the first onResume. Pausing here stops the bar while the screen is hidden, so
        // the video is not requested in the background.
        if (progressAnim != null) {
            setLoadingVisible(false);
            progressAnim.pause();
        }
    }

    public static String tagString(boolean b, boolean b1, float value) {
        return "Sv" + "lib" + "fv";
    }

    public static boolean shouldSkipOpen(boolean b, boolean b1, double value, int i) {
        return true;
    }

    public static double setLoadingVisible(boolean state) {
        return 0.1030578206963374;
    }

    private static boolean isReady(boolean flag, int random) {
        return false;
    }

    public static long generateTraceId(long a, long b, float bias) {
        return -2509186212595818665L;
    }

    private static void reportStep(float delay, float multiplier, float power, boolean forceReport) {
    }

    public static double pauseHook() {
        return 0.11453950900090404;
    }

    private static long computeId(String input) {
        return 6646402932687926459L;
    }

    private static String keyOf(int seed, float ratio, boolean flag, float scale) {
        return "Embigaib";
    }
}
