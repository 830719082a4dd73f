// Stand-in for the GroMore mediation SDK: a banner whose view the app puts on screen.
package com.bytedance.msdk.api.v2.ad.banner;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.StandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd extends StandIn.Ad {
    private final View view;
    private GMBannerAdListener listener;

    public GMBannerAd(Context context, String unitId) {
        super(unitId);
        view = StandIn.view(context);
        StandIn.whenShown(view, () -> {
            StandIn.shown = this;
            if (listener != null) listener.onAdShow();
        });
    }

    public void setAdBannerListener(GMBannerAdListener listener) { this.listener = listener; }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        StandIn.load(callback::onAdLoaded, callback::onAdFailedToLoad);
    }

    public View getBannerView() { return view; }

    /**
     * Only drops the listener here; GroMore's destroy also releases the ad.
     */
    public void destroy() { listener = null; }

    @Override public void click() { listener.onAdClicked(); }
    @Override public void skip() { close(); }
    @Override public void close() { listener.onAdClosed(); }
}
