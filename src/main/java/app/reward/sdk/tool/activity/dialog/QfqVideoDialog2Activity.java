/*
 * Reads the dialog model from the intent, fills the two texts, loads the icon when its URL is not
 * empty, and then schedules its own finish on a DelayedTaskScheduler. Both the timed finish and a
 * missing model go through finishAction, which plays the fade-out.
 */
package app.reward.sdk.tool.activity.dialog;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.reward.sdk.R;
import sdk.ads.client.tool.model.deliver.QfqPullVideoDialog2Model;

import app.ad.core.DelayedTaskScheduler;
import ads.video.rewarded.DeviceInfo;
import ads.video.rewarded.ImageLoadHelper;

/**
 * Second style of the dialog shown before a pulled video: an icon and two lines of text
 * (extra ext_pull_video_dialog_2_model). It closes itself after adConfig.time seconds, 3 by
 * default; back presses are ignored.
 */
public class QfqVideoDialog2Activity extends AppCompatActivity {

    private DelayedTaskScheduler handler;

    /**
     * Left empty so the back key does nothing, and only the timer closes the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The same fade pair is applied here on entry and again in finishAction after finish.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_video_dialog2);

        QfqPullVideoDialog2Model model =
                (QfqPullVideoDialog2Model) getIntent().getSerializableExtra("ext_pull_video_dialog_2_model");
        // Without a model there is nothing to show, so the page closes at once and no timer is
        // made.
        if (model == null) {
            finishAction();
            return;
        }
        ((TextView) findViewById(R.id.qfq_pull_dialog_text1_tv)).setText(model.text1);
        ((TextView) findViewById(R.id.qfq_pull_dialog_text2_tv)).setText(model.text2);
        if (model.icon != null && !DeviceInfo.isEmptyString(model.icon.iconUrl)) {
            ImageView iconIv = findViewById(R.id.qfq_pull_dialog_coin_Iv);
            ImageLoadHelper.loadImage(this, iconIv, model.icon.iconUrl);
        }
        // A missing adConfig or a time of zero or less falls back to 3. For example, time 5 gives
        // 5000 ms and the fallback gives 3000 ms.
        int time = model.adConfig != null && model.adConfig.time > 0 ? model.adConfig.time : 3;
        handler = new DelayedTaskScheduler();
        // Multiplying by 1000L does the product in long arithmetic, so a large time cannot
        // overflow int.
        handler.postDelayed(this::finishAction, time * 1000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // handler is null when onCreate returned early on a missing model.
        if (handler != null) {
            handler.removeTask(null);
            handler = null;
        }
    }

    private void finishAction() {
        finish();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }
}
