/*
 * Shows a screen with one action button and a feed ad, and leaving it ends the whole app process.
 * open starts the screen as a new task from any context. onCreate sets the layout and requests a
 * "risk_feed" ad sized to the screen width. finish closes the activity and then kills the process.
 */
package ran9.qehd7.wadgunho.tool.risk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import ran9.qehd7.wadgunho.R;
import app.reward.sdk.tool.activity.base.QfqBaseActivity;
import com.client.app.tool.model.QfqAdSlot;

import ads.video.rewarded.DensityUtil;
import adsdk.core.ad.api.AdManager;
import adsdk.core.ad.api.FeedAdLoader;
import app.tracking.ActionNavigator;

public class QfqRiskActivity extends QfqBaseActivity {

    public static void open(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, QfqRiskActivity.class);
        // NEW_TASK lets a non-activity context, such as the application context, start this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Because the process is killed here, the button and any other path that calls finish end
        // the app instead of returning to an earlier screen.
        Process.killProcess(Process.myPid());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_risk);
        findViewById(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The ad width is the screen width minus 76 dp. For example, a 1080 px screen at density 3
        // gives 1080 - 228 = 852 px.
        int adWidth = DensityUtil.getScreenWidth(this) - DensityUtil.dpToPx(this, 76.0F);
        QfqAdSlot qfqAdSlot = new QfqAdSlot.Builder()
                .adCode("risk_feed")
                .adViewAcceptedSize(adWidth, 0)
                .userId(ActionNavigator.getUserId())
                .build();
        FeedAdLoader loader = AdManager.getInstance().createFeed(qfqAdSlot, this);
        // When createFeed returns null, no ad is requested and the container stays empty.
        if (loader != null) {
            ViewGroup adContainer = findViewById(R.id.ad_container);
            // The listener only logs shows and errors under the "TEST_RISK" tag; clicks are
            // ignored.
            loader.showInto(adContainer, new FeedAdLoader.FeedAdListener() {
                @Override
                public void onAdShow() {
                    Log.e("TEST_RISK", "onAdShow");
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onError(int code, String message) {
                    Log.e("TEST_RISK", "onError:" + code + " " + message);
                }
            }, false);
        }
    }
}
