/*
 * Shows an interim screen with the text passed in the "data" intent extra and spins a background
 * image one full turn over two seconds. When that single rotation ends, the activity finishes
 * itself, so the screen lasts exactly as long as the animation.
 */
package ran7.bt7.ehstxckxy.user;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ran7.bt7.ehstxckxy.R;

import app.renbezo.StatusBarUtils;

/**
 * 奖励视频中间页
 */
public class VideoRewardTempActivity extends AppCompatActivity {
    private RotateAnimation rotate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_video_reward);
        if (getIntent() != null) {
            String content = getIntent().getStringExtra("data");
            TextView textView = findViewById(R.id.tv_content);
            textView.setText(content);
        }
        // The pivot is the view's centre (half its width and half its height), so the image turns
        // in place.
        rotate = new RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotate.setDuration(2000);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        findViewById(R.id.iv_anim_bg).startAnimation(rotate);
    }

    @Override
    public void onDestroy() {
        if (rotate != null) {
            // Cancelling here stops a rotation that is still running when the activity is
            // destroyed.
            rotate.cancel();
        }
        super.onDestroy();
    }
}
