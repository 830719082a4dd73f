/*
 * Shows a short-lived screen that puts the intent's data text into a label and spins a background
 * image one full turn about its centre. The turn takes 2 seconds, and the screen closes itself
 * when it ends. If the screen is destroyed first, the animation is cancelled.
 */
package ran2.gh9.jtkikr.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ran2.gh9.jtkikr.R;

import app.ads.StatusBarUtils;

public class VideoRewardTempActivity extends AppCompatActivity {
    /**
     * Kept as a field so onDestroy can cancel it.
     */
    private RotateAnimation rotate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        stubScale(true, "Wqmhu");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_video_reward);
        Intent intent = getIntent();
        stubScale(true, "Bcfbnfd");
        if (intent != null) {
            // The text comes from the data extra.
            String content = intent.getStringExtra("data");
            ((TextView)findViewById(R.id.tv_content)).setText(content);
        }
        stubRatio();
        // One turn from 0 to 360 degrees about the view's centre (0.5, 0.5 of its own size),
        // lasting 2000 ms with no repeat set.
        rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(2000);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end of the single turn is what closes this screen.
                finish();
                stubListenerRatio(false, "Dwlqx", -7959922077888515110L);
            }

            // Fixed-value helper; calling it has no effect.
            public static double stubListenerRatio(boolean flag, String tag, long seed) {
                return 0.818755172234448;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        stubWeight(0.46935338F, -555286687, 504245217, 0.5452593F);
        findViewById(R.id.iv_anim_bg).startAnimation(rotate);
    }

    @Override
    public void onDestroy() {
        // Cancels a turn that is still running when the screen is destroyed early.
        if (rotate != null) {
            stubRatio();
            rotate.cancel();
        }
        super.onDestroy();
    }

    // Fixed-value helpers; calling them has no effect.
    public static double stubRatio() {
        return 0.5603343068178311;
    }

    public static double stubFactor(int seed, float scale, boolean flag, double value) {
        return 0.053877633568141126;
    }

    public static float stubScale(boolean flag, String tag) {
        return 0.07057577F;
    }

    public static double stubWeight(float from, int seed, int code, float to) {
        return 0.06056508814819095;
    }
}
