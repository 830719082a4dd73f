// Stand-in for the GroMore mediation SDK: a splash put into the app's container when shown.
package com.bytedance.msdk.api.v2.ad.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.StandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd extends StandIn.Ad {
    private final View view;
    private GMSplashAdListener listener;

    public GMSplashAd(Context context, String unitId) {
        super(unitId);
        view = StandIn.view(context);
    }

    /**
     * The fallback request is ignored here; GroMore's SDK loads from it when its mediation config
     * is unavailable.
     */
    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo fallback, final GMSplashAdLoadCallback callback) {
        if (!StandIn.answer) {
            new Handler(Looper.getMainLooper()).postDelayed(callback::onAdLoadTimeout, slot.getTimeOut());
            return;
        }
        StandIn.load(callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

    public void setAdSplashListener(GMSplashAdListener listener) { this.listener = listener; }

    public void showAd(ViewGroup container) {
        container.addView(view);
        StandIn.whenShown(view, () -> { StandIn.shown = this; listener.onAdShow(); });
    }

    @Override public void click() { listener.onAdClicked(); }
    @Override public void skip() { listener.onAdSkip(); }
    /** The countdown ends. */
    @Override public void close() { listener.onAdDismiss(); }
}
