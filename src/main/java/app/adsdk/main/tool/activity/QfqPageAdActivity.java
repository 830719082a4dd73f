/*
 * Builds an ad slot from the codeId extra, as wide as the screen, and asks AdManager for a feed
 * loader. It then shows the ad in the page's container with a listener that does nothing.
 */
package app.adsdk.main.tool.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.websdk.app.R;
import app.reward.sdk.tool.activity.base.QfqBaseActivity;
import com.client.app.tool.model.QfqAdSlot;

import ads.video.rewarded.DensityUtil;
import adsdk.core.ad.api.AdManager;
import adsdk.core.ad.api.FeedAdLoader;
import app.tracking.ActionNavigator;

/**
 * A page with one feed ad, for the ad code a web page names (QFQ2019.openPageAd, extra codeId).
 * The close button ends it.
 */
public class QfqPageAdActivity extends QfqBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_page_ad);
        findViewById(R.id.close_iv).setOnClickListener(v -> finish());
        QfqAdSlot slot = new QfqAdSlot.Builder()
                .adCode(getIntent().getStringExtra("codeId"))
                .adViewAcceptedSize(DensityUtil.getScreenWidth(this), 0)
                .userId(ActionNavigator.getUserId())
                .build();
        // When no loader comes back, the page shows only its close button and no ad.
        FeedAdLoader loader = AdManager.getInstance().createFeed(slot, this);
        if (loader != null) {
            ViewGroup adContainer = findViewById(R.id.ad_container);
            // Passing false keeps the ad's own dislike control hidden. Because every listener
            // method is empty, an error leaves the container blank and the page open.
            loader.showInto(adContainer, new FeedAdLoader.FeedAdListener() {
                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onError(int code, String message) {
                }
            }, false);
        }
    }
}
