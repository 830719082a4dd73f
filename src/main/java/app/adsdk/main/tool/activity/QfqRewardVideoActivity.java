/*
 * Fetches the own-ad list for the ad id in the adInfo extra, renders the first result path as a
 * QfqSelfFeedAd and forwards show, click and error events to the static
 * RewardVideoLauncher.callback. The shown flag, set by the ad view's onAdShow, decides at close
 * time whether onVideoComplete fires before onAdClose. Every failure goes through fail, which
 * reports onError and finishes the page without onAdClose.
 */
package app.adsdk.main.tool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.client.app.tool.model.QfqAdInfo;
import com.evrizo.sdk.tool.model.res.QfqRespSelfAd;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import ads.video.rewarded.AdSelector;
import ads.video.rewarded.DensityUtil;
import app.ads.reward.AdDisplay;
import app.ads.reward.AdListener;
import app.ads.reward.RewardVideoLauncher;
import app.net.api.NetworkApi;
import ran9.qehd7.wadgunho.R;
import ran9.qehd7.wadgunho.tool.own.QfqSelfFeedAd;

/**
 * The app's own reward video (channel official): the ad of the slot's ad id from the own-ad
 * server (Ads/List), shown until the user closes it; closing after the ad showed earns the reward.
 * Events go to RewardVideoLauncher's callback.
 */
public class QfqRewardVideoActivity extends Activity {
    /**
     * Stays false when the user closes before the ad view reported a show, so that close earns no
     * reward.
     */
    private boolean shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_reward_video);
        findViewById(R.id.qfq_reward_video_close).setOnClickListener(v -> {
            // Read from the static field at click time; with no callback set, the button just
            // finishes the page.
            AdDisplay.AdDisplayCallback callback = RewardVideoLauncher.callback;
            if (callback != null) {
                // The reward (onVideoComplete) comes before onAdClose, and only after the ad was
                // shown.
                if (shown) {
                    callback.onVideoComplete();
                }
                callback.onAdClose();
            }
            finish();
        });
        QfqAdInfo adInfo = (QfqAdInfo) getIntent().getSerializableExtra("adInfo");
        JSONObject params = new JSONObject();
        try {
            params.put("appId", AdSelector.getPlatformId("official"));
            // When adInfo is missing this puts null, and org.json's put with a null value removes
            // the key, so the request goes without codeId.
            params.put("codeId", adInfo == null ? null : adInfo.getAdId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both listeners run on the main thread, as ApiRequest states, so show and fail can touch
        // views directly.
        NetworkApi.getInstance().postForm(null, "Ads/List", params, response -> {
            QfqRespSelfAd ad = response == null ? null : new Gson().fromJson(response.toString(), QfqRespSelfAd.class);
            // A null response, a missing model or list, or an empty list all end in fail with code
            // 1000.
            if (ad == null || ad.getModel() == null || ad.getModel().getAdsList() == null || ad.getModel().getAdsList().isEmpty()) {
                fail(1000, "自主广告异常");
            } else {
                show(ad);
            }
        }, error -> fail(1000, error.getMessage()));
    }

    @Override
    public void onBackPressed() {
        // Back behaves exactly like the close button, so the same reward and close callbacks fire.
        findViewById(R.id.qfq_reward_video_close).performClick();
    }

    private void show(QfqRespSelfAd ad) {
        QfqSelfFeedAd view = new QfqSelfFeedAd(this, ad, DensityUtil.getScreenWidth(this));
        view.setAdInteractionListener(new AdListener() {
            @Override
            public void onAdShow() {
                shown = true;
                if (RewardVideoLauncher.callback != null) {
                    RewardVideoLauncher.callback.onAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                if (RewardVideoLauncher.callback != null) {
                    RewardVideoLauncher.callback.onAdClicked();
                }
            }

            @Override
            public void onError(int code, String message) {
                fail(code, message);
            }
        });
        ((ViewGroup) findViewById(R.id.qfq_reward_video_container)).addView(view);
        // Loading starts after the listener is set and the view is in the container, so the view's
        // onAdShow can set shown.
        view.loadAdContent();
    }

    /**
     * The caller hears onError instead of onAdClose on this path.
     */
    private void fail(int code, String message) {
        if (RewardVideoLauncher.callback != null) {
            RewardVideoLauncher.callback.onError(code, message);
        }
        finish();
    }
}
