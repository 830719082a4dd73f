/*
 * Shows a splash ad by handing the work to a FullScreenAd helper. The helper is built from the
 * slot's other-splash flag, the real-time flag and the code. Both show methods ignore the
 * ViewGroup and the custom-timer flag and call showDelayed with the listener and activity.
 */
package ad.cache;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ad.sdk.core.base.SplashAdLoader;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import com.adsdk.common.tool.model.QfqAdSlot;

public class SplashAd3 extends BaseAdController implements SplashAdLoader {
    public FullScreenAd splashHelper;

    public SplashAd3(QfqAdSlot slot, QfqAdInfo ad, String code, Activity activity, int isRealTime) {
        super(slot, ad, code, activity, false);
        splashHelper = new FullScreenAd(slot.isOtherSplash(), isRealTime, code);
    }

    @Override
    public void showSplashAd(ViewGroup viewGroup, @NonNull SplashAdCallback listener) {
        splashHelper.showDelayed(listener, getActivity());
    }

    @Override
    public void showSplashAdWithFlag(ViewGroup viewGroup, @NonNull SplashAdCallback listener, boolean needCustomTimer) {
        splashHelper.showDelayed(listener, getActivity());
    }
}
