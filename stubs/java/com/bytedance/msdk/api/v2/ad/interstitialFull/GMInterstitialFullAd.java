// Stand-in for the GroMore mediation SDK: an interstitial shown over the activity.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.StandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd extends StandIn.Ad {
    private boolean ready;
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Context context, String unitId) { super(unitId); }

    public void loadAd(GMAdSlotInterstitialFull slot, final GMInterstitialFullAdLoadCallback callback) {
        // Cached follows load at once here, unlike GroMore's SDK.
        StandIn.load(() -> {
            ready = true;
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        }, callback::onInterstitialFullLoadFail);
    }

    public boolean isReady() { return ready; }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) { this.listener = listener; }

    public void showAd(Activity activity) {
        ready = false;
        StandIn.post(() -> { StandIn.shown = this; listener.onInterstitialFullShow(); });
    }

    /**
     * Here it only clears ready; GroMore's destroy also frees the ad.
     */
    public void destroy() { ready = false; }

    @Override public void click() { listener.onInterstitialFullClick(); }
    @Override public void skip() { listener.onSkippedVideo(); }
    @Override public void close() { listener.onInterstitialFullClosed(); }
}
