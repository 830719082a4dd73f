/*
 * Shows one interaction ad and closes itself afterwards. onCreate takes ad type, code, action id
 * and task id from the launching Intent, or from the saved state after recreation. It builds a
 * QfqAdSlot from them and asks AdManager for the ad. The activity finishes when no ad can be
 * created, when the ad is dismissed, or when it errors.
 */
package app.reward.sdk.tool.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.reward.sdk.R;
import com.client.app.tool.model.QfqAdSlot;

import adsdk.core.ad.api.AdListeners;
import adsdk.core.ad.api.AdManager;

public class QfqCsjAdDialogActivity extends Activity {

    public int adType;
    public String adCode;
    public String actionId;
    public String taskId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Fades this activity in over the transition that opened it.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        loadTrace(0.32919640858457333, 0.94291824F, true);
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // A missing type extra defaults to 1, whereas a restored state without the key reads
            // 0.
            adType = intent.getIntExtra("type", 1);
            typeStamp(false, 0.45931143F, 0.7903034509697072);
            adCode = intent.getStringExtra("code");
            actionId = intent.getStringExtra("actionId");
            taskId = intent.getStringExtra("taskId");
        } else {
            loadTrace(0.4662586080152388, 0.002907157F, false);
            adType = savedInstanceState.getInt("type");
            adCode = savedInstanceState.getString("code");
            actionId = savedInstanceState.getString("actionId");
            taskId = savedInstanceState.getString("taskId");
        }

        readyCheck("Qugdu", 5380167907640598607L, true, 235372323);

        // This runs again after recreation, so a restored activity requests a new ad.
        this.showAd();
    }

    /**
     * Saves the four values under the same keys onCreate reads back. Renaming a key on either side
     * loses that value after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("type", adType);
        typeStamp(true, 0.09263104F, 0.6148638417839725);
        outState.putString("code", adCode);
        outState.putString("actionId", actionId);
        outState.putString("taskId", taskId);
        super.onSaveInstanceState(outState);
        saveTrace(1755475815, 0.41390735F, 891130515);
    }

    /**
     * The slot fields come straight from the four instance fields, so adCode, actionId and taskId
     * may be null when the Intent lacked them.
     */
    public final void showAd() {
        QfqAdSlot.Builder builder = new QfqAdSlot.Builder();
        loadTrace(0.13029606136207728, 0.29003668F, true);
        QfqAdSlot.Builder slotBuilder = builder
                .adCode(adCode)
                .interactionType(adType)
                .actionId(actionId)
                .taskId(taskId);
        loadTrace(0.9473996036822715, 0.13881058F, true);
        QfqAdSlot slot = slotBuilder.build();
        AdListeners listeners = AdManager.getInstance().createInteraction(slot, this);
        // With no ad for this slot there is nothing to show, so the activity closes without
        // waiting for callbacks.
        if (listeners == null) {
            finish();
            loadTrace(0.6231694397480411, 0.8645575F, true);
        } else {
            listeners.showAd(null, new AdListeners.AdInteractionListener() {
                @Override
                public void onAdShow() {
                    // nothing
                }

                @Override
                public void onDismiss() {
                    finish();
                }

                @Override
                public void onAdClicked() {
                    // nothing
                }

                @Override
                public void onError(int errorCode, String msg) {
                    finish();
                    errorFlag();
                }

                public static boolean errorFlag() {
                    return true;
                }
            });
        }
    }

    // Placeholder hooks without side effects
    public static double saveTrace(int first, float weight, int second) {
        return 0.5219295417094014;
    }

    public static int loadTrace(double value, float weight, boolean flag) {
        return -313651339;
    }

    public static boolean readyCheck(String label, long value, boolean flag, int code) {
        return false;
    }

    public static long typeStamp(boolean flag, float weight, double value) {
        return -1837203848775158823L;
    }
}
