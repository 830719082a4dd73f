/*
 * Splash-ad slot handler that passes all display work to a SplashAdHelper built from the slot's
 * other-splash flag, the given type and the source.
 */
package ad.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import adsdk.core.ad.api.AdSlotHandler;
import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;

public class GmSplashAd2 extends BaseAdController implements AdSlotHandler {

    public SplashAdHelper splashHelper;

    public GmSplashAd2(QfqAdSlot qfqAdSlot, QfqAdInfo qfqAdInfo, String source, Activity activity, int type) {
        super(qfqAdSlot, qfqAdInfo, source, activity, false);

        stubVoidFloat(0.6439911f);

        splashHelper = new SplashAdHelper(qfqAdSlot.isOtherSplash(), type, source);
    }

    @Override
    public void show(ViewGroup container, @NonNull SplashAdListener listener) {
        splashHelper.show(listener, getActivity());
        stubVoidMixed(false, "Hpmii", 622156518167754426L, 0.15100811007368709d);
    }

    public static void stubVoidFloat(float v) {
    }

    public static void stubVoidMixed(boolean b, String s, long l, double v) {
    }

    /**
     * Like the two-argument show, this ignores both the container and the flag; the helper shows
     * the splash with the listener and the current activity.
     */
    @Override
    public void show(ViewGroup container, @NonNull SplashAdListener listener, boolean flag) {
        splashHelper.show(listener, getActivity());
    }
}
