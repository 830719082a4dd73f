package ran9.qehd7.wadgunho.tool.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.client.app.tool.model.QfqAdSlot;

import ads.video.rewarded.AdSelector;
import ads.video.rewarded.DeviceInfo;
import ads.video.rewarded.RequestSigner;
import app.reward.sdk.tool.activity.base.QfqBasePopAdWindowActivity;
import sdk.ads.client.tool.model.deliver.QfqPopWindowModel;

/**
 * The ad pop-up window that a web page opens (type 0): the window's title and text, its feed ad,
 * a button and a close button. Its actions go back to the page under the md5 of the page's token
 * (model.fromUrl), and a finish notice under that token closes it.
 */
public class QfqPopAdWindowActivity extends QfqBasePopAdWindowActivity {
    public LinearLayout panel;
    public TextView titleTv;
    public TextView descTv;
    public Button actionBtn;
    /** What the window shows and where it answers, read from its model by readModel. */
    public String titleText;
    public String descText;
    public String buttonText;
    public String buttonData;
    public String adCode;
    public String fromUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!readModel()) {
            finish();
            return;
        }
        mNotificationName = RequestSigner.md5Hex(fromUrl);
        registerListener();
        buildViews();
        adSlot = new QfqAdSlot.Builder().adCode(adCode)
                .adViewAcceptedSize(getResources().getDisplayMetrics().widthPixels * 4 / 5, 0).build();
        adInfo = AdSelector.getAdInfo(adCode, 0);
        RelativeLayout container = new RelativeLayout(this);
        panel.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        loadFeedAd(container);
    }

    /** Takes the window's model from the intent; false when there is none. */
    public boolean readModel() {
        model = (QfqPopWindowModel) getIntent().getSerializableExtra("ext_popwindow_model");
        if (model == null) {
            return false;
        }
        titleText = model.title;
        descText = model.desc;
        if (model.bottomButtonInfo != null) {
            buttonText = model.bottomButtonInfo.text;
            buttonData = model.bottomButtonInfo.data;
        }
        adCode = model.adCode;
        fromUrl = model.fromUrl;
        return true;
    }

    /** Title, text and button as the model gives them; the close button waits for the ad. */
    public void buildViews() {
        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(Color.parseColor("#B3000000"));
        panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        panel.setPadding(pad, pad, pad, pad);
        titleTv = new TextView(this);
        titleTv.setTextColor(Color.BLACK);
        titleTv.setTextSize(18);
        titleTv.setText(titleText);
        panel.addView(titleTv);
        descTv = new TextView(this);
        descTv.setTextColor(Color.DKGRAY);
        descTv.setText(descText);
        panel.addView(descTv);
        if (!DeviceInfo.isEmptyString(buttonText)) {
            actionBtn = new Button(this);
            actionBtn.setText(buttonText);
            actionBtn.setOnClickListener(v -> sendMessage(buttonData));
            panel.addView(actionBtn);
        }
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels * 4 / 5, RelativeLayout.LayoutParams.WRAP_CONTENT);
        panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        panel.setId(View.generateViewId());
        root.addView(panel, panelParams);
        closeBtnRl = new RelativeLayout(this);
        TextView close = new TextView(this);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setPadding(pad, pad / 2, pad, pad / 2);
        closeBtnRl.addView(close);
        closeBtnRl.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.BELOW, panel.getId());
        closeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        root.addView(closeBtnRl, closeParams);
        setContentView(root);
    }

    @Override
    public void initCloseBtn() {
        closeBtnRl.setVisibility(View.VISIBLE);
        closeBtnRl.setOnClickListener(v -> sendMessage("close"));
    }

    @Override
    public void showCloseBtn() {
        closeBtnRl.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        panel.startAnimation(animation);
    }

    @Override
    public void stopAnimation() {
        if (panel != null) {
            panel.clearAnimation();
        }
    }

    @Override
    public void onBackPressed() {
        sendMessage("close");
    }
}
