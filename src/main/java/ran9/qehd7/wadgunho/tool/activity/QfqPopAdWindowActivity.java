/*
 * Builds a pop-up from a serialized window model. onCreate reads the model, subscribes through
 * registerListener under the md5 of its fromUrl, fills the title, text and optional buttons, and
 * wires each button to sendMessage with its data string. It then builds an ad slot from the model.
 * If AdSelector finds ad info for the code, loadFeedAd takes the container. Otherwise the close
 * button is set up and the background light starts spinning at once. Fields such as model, adSlot,
 * adInfo and countDownTimer are not declared here and come from the base activity.
 */
package ran9.qehd7.wadgunho.tool.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.io.Serializable;

import ran9.qehd7.wadgunho.R;
import app.reward.sdk.tool.activity.base.QfqBasePopAdWindowActivity;
import com.client.app.tool.model.QfqAdSlot;
import sdk.ads.client.tool.model.deliver.QfqPackPopModel;
import sdk.ads.client.tool.model.deliver.QfqPopWindowModel;

import ads.video.rewarded.AdSelector;
import ads.video.rewarded.DensityUtil;
import ads.video.rewarded.DeviceInfo;
import ads.video.rewarded.RequestSigner;
import app.tracking.ActionNavigator;

/**
 * Pop-up window that a web page opens (extra ext_popwindow_model): title, text, a feed ad of the
 * model's ad code and its buttons. A button sends its data to the page that opened the window
 * (QFQ.onDialogButtonClick); the close button appears once the ad is shown, after the model's
 * count-down.
 */
public class QfqPopAdWindowActivity extends QfqBasePopAdWindowActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_pop_ad_window);
        // Accepts either model type; a missing or other extra gives null and ends the activity
        // before any view is bound.
        model = popModelOf(getIntent().getSerializableExtra("ext_popwindow_model"));
        if (model == null) {
            finish();
            return;
        }
        // The opening page listens on the md5 of its own URL.
        mNotificationName = RequestSigner.md5Hex(model.fromUrl);
        registerListener();

        bgLightIv = findViewById(R.id.qfq_pop_light_iv);
        topCloseBtn = findViewById(R.id.qfq_pop_top_close_iv);
        closeBtnRl = findViewById(R.id.qfq_pop_close_rl);
        countTv = findViewById(R.id.qfq_pop_count_tv);
        setText(R.id.qfq_pop_title_tv, model.title);
        // Falls back to coinDesc when desc is empty; setText hides the view when the chosen text
        // is empty too.
        setText(R.id.qfq_pop_desc_tv, DeviceInfo.isEmptyString(model.desc) ? model.coinDesc : model.desc);
        if (model.topButtonInfo != null) {
            setButton(R.id.qfq_pop_top_btn, model.topButtonInfo.text, model.topButtonInfo.data);
        }
        if (model.bottomButtonInfo != null) {
            setButton(R.id.qfq_pop_bottom_btn, model.bottomButtonInfo.text, model.bottomButtonInfo.data);
        }
        // With no close button or empty data the message sent is "close".
        closeBtnRl.setOnClickListener(v -> sendMessage(model.closeButton == null
                || DeviceInfo.isEmptyString(model.closeButton.data) ? "close" : model.closeButton.data));
        if (model.topCloseButton != null) {
            topCloseBtn.setVisibility(View.VISIBLE);
            topCloseBtn.setOnClickListener(v -> sendMessage(DeviceInfo.isEmptyString(model.topCloseButton.data)
                    ? "close" : model.topCloseButton.data));
        }

        RelativeLayout container = findViewById(R.id.qfq_pop_ad_container);
        // Width is the screen width less 76 dp, e.g. 1080 px at density 3 gives 1080 − 228 = 852
        // px; height is passed as 0.
        adSlot = new QfqAdSlot.Builder()
                .adCode(model.adCode)
                .adViewAcceptedSize(DensityUtil.getScreenWidth(this) - DensityUtil.dpToPx(this, 76.0F), 0)
                .userId(ActionNavigator.getUserId())
                .actionId(model.actionId)
                .taskId(model.taskId)
                .build();
        // No ad code means no lookup; in both no-ad cases the close button and animation start
        // right away instead of after loading.
        adInfo = DeviceInfo.isEmptyString(model.adCode) ? null : AdSelector.getAdInfo(model.adCode, 0);
        if (adInfo == null) {
            initCloseBtn();
            showAnimation();
        } else {
            loadFeedAd(container);
        }
    }

    /**
     * The pack and take windows are given a QfqPackPopModel: its title, ad code, page and buttons
     * make the window's model.
     */
    private static QfqPopWindowModel popModelOf(Serializable extra) {
        if (extra instanceof QfqPopWindowModel) {
            return (QfqPopWindowModel) extra;
        }
        // Only title, ad code, page URL, close button and top button are copied from the pack
        // model; desc, coinDesc, the bottom button and the top close button stay unset here.
        if (!(extra instanceof QfqPackPopModel)) {
            return null;
        }
        QfqPackPopModel pack = (QfqPackPopModel) extra;
        QfqPopWindowModel popModel = new QfqPopWindowModel();
        popModel.title = pack.title;
        popModel.adCode = pack.adCode;
        popModel.fromUrl = pack.fromUrl;
        if (pack.closeButton != null) {
            popModel.closeButton = new QfqPopWindowModel.CloseButton();
            popModel.closeButton.visible = pack.closeButton.visible;
            popModel.closeButton.time = pack.closeButton.time;
            popModel.closeButton.data = pack.closeButton.data;
        }
        if (pack.topButtonInfo != null) {
            popModel.topButtonInfo = new QfqPopWindowModel.TopButtonInfo();
            popModel.topButtonInfo.text = pack.topButtonInfo.text;
            popModel.topButtonInfo.data = pack.topButtonInfo.data;
            popModel.topButtonInfo.isVideo = pack.topButtonInfo.isVideo;
        }
        return popModel;
    }

    private void setText(int id, String text) {
        TextView view = findViewById(id);
        view.setText(text);
        // Empty text hides the view rather than leaving a blank row.
        view.setVisibility(DeviceInfo.isEmptyString(text) ? View.GONE : View.VISIBLE);
    }

    private void setButton(int id, String text, final String data) {
        Button button = findViewById(id);
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> sendMessage(data));
    }

    /** The close button, usable once the model's count-down (seconds) has run. */
    @Override
    public void initCloseBtn() {
        // visible 0 keeps the close button hidden; a missing closeButton shows it usable at once,
        // since time then reads as 0.
        if (model.closeButton != null && model.closeButton.visible == 0) {
            return;
        }
        closeBtnRl.setVisibility(View.VISIBLE);
        int time = model.closeButton == null ? 0 : model.closeButton.time;
        if (time <= 0) {
            closeBtnRl.setEnabled(true);
            countTv.setVisibility(View.GONE);
            return;
        }
        closeBtnRl.setEnabled(false);
        countDownTimer = new CountDownTimer(time * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up so the count reads whole seconds, e.g. 2400 ms
                // gives (2400 + 999) / 1000 = 3.
                countTv.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                countTv.setVisibility(View.GONE);
                closeBtnRl.setEnabled(true);
            }
        }.start();
    }

    /** Shown, not yet usable, while the ad loads. */
    @Override
    public void showCloseBtn() {
        closeBtnRl.setVisibility(View.VISIBLE);
        closeBtnRl.setEnabled(false);
    }

    @Override
    public void showAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        animation.setInterpolator(new LinearInterpolator());
        // One full turn every 3.5 s, repeating until stopAnimation clears it.
        animation.setDuration(3500);
        animation.setRepeatCount(Animation.INFINITE);
        bgLightIv.startAnimation(animation);
    }

    @Override
    public void stopAnimation() {
        // Null-checked because onCreate returns before binding views when the model is missing.
        if (bgLightIv != null) {
            bgLightIv.clearAnimation();
        }
    }
}
