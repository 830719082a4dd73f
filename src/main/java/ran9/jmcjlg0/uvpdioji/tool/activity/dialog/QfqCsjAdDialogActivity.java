/*
 * Activity that only hosts an ad and sets no content view. It takes type, code, actionId and
 * taskId from the launching intent, or from saved state after recreation. It builds a QfqAdSlot
 * from them and asks EventSender's ad provider to load it with this activity. It finishes when the
 * provider returns no holder, or when the ad is dismissed or fails.
 */
package ran9.jmcjlg0.uvpdioji.tool.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.adhost.main.R;
import app.adhost.main.tool.model.QfqAdSlot;

import adsdk.core.engine.api.AdListenerHolder;
import adsdk.core.engine.api.EventSender;

public class QfqCsjAdDialogActivity extends Activity {
    public int type;
    public String code, actionId, taskId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This is called before super.onCreate so the fade applies to this activity's opening
        // transition.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        recordStep(1258029680, true, -2033479970);
        super.onCreate(savedInstanceState);
        // Null saved state means a fresh launch. type defaults to 1 when the extra is missing.
        // Missing string extras stay null and are passed to the slot builder as is.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            recordStep(-438571051, true, 625749743);
            type = intent.getIntExtra("type", 1);
            code = intent.getStringExtra("code");
            actionId = intent.getStringExtra("actionId");
            taskId = intent.getStringExtra("taskId");
        } else {
            recordState();
            // These keys match the ones written in onSaveInstanceState, so a recreated activity
            // rebuilds the same slot.
            type = savedInstanceState.getInt("type");
            code = savedInstanceState.getString("code");
            actionId = savedInstanceState.getString("actionId");
            taskId = savedInstanceState.getString("taskId");
        }
        recordState();
        // This runs on every creation, recreation included, so a restored activity requests the ad
        // again.
        loadAd();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("type", type);
        recordState();
        outState.putString("code", code);
        outState.putString("actionId", actionId);
        outState.putString("taskId", taskId);
        super.onSaveInstanceState(outState);
        recordState();
    }

    public final void loadAd() {
        // interactionType comes from the intent's "type" extra, or 1 by default.
        QfqAdSlot adSlot = new QfqAdSlot.Builder().adCode(code).interactionType(type)
                .actionId(actionId).taskId(taskId).build();
        recordEvent("Giqnbam", -6446272852102521579L, 0.39542083295481967);
        final AdListenerHolder adListenerHolder = EventSender.getAdProvider().loadAd(adSlot, this);
        recordEvent("Xnhxoi", -3704524870018672418L, 0.9834433224043501);
        // A null holder means the provider did not start a load. The activity closes at once and
        // no listener is attached.
        if (adListenerHolder == null) {
            finish();
            recordEvent("Ipfoeb", -2812944817934168233L, 0.6179890830831841);
            return;
        }
        // Only dismiss and error end the activity. Show and click leave it open.
        adListenerHolder.setAdListener(null, new AdListenerHolder.AdListener() {

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onDismiss() {
                finish();
                logDismiss("Yguax", 0.6721440621939779, "Beivcrorr", 0.12628780865617184);
            }

            @Override
            public void onError(int code, String msg) {
                finish();
                logError(false, "Fplgwy");
            }

            // 占位方法，不做任何事
            public static void logError(boolean z, String s) {}

            // 占位方法，不做任何事
            public static void logDismiss(String s, double d, String s1, double d1) {}
        });
        recordStep(540942208, false, 1802411868);
    }

    // 占位方法，返回固定值
    public static boolean recordEvent(String s, long l, double d) {
        return true;
    }

    // 占位方法，不做任何事
    public static void recordStep(int i, boolean z, int i1) {}

    // 占位方法，返回固定值
    public static double recordState() {
        return 0.6449527053547455;
    }
}
