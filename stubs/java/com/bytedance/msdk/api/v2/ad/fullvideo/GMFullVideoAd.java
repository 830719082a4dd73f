// Stand-in for the GroMore mediation SDK: a full-screen video; shown, it plays to its end at once.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.StandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

public class GMFullVideoAd extends StandIn.Ad {
    private boolean ready;
    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Context context, String unitId) { super(unitId); }

    public void loadAd(GMAdSlotFullVideo slot, final GMFullVideoAdLoadCallback callback) {
        // Load and cache are reported together here; GroMore's SDK reports caching after the video
        // file downloads.
        StandIn.load(() -> {
            ready = true;
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        }, callback::onFullVideoLoadFail);
    }

    public boolean isReady() { return ready; }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) { this.listener = listener; }

    public void showFullAd(Activity activity) {
        ready = false;
        StandIn.post(() -> { StandIn.shown = this; listener.onFullVideoAdShow(); listener.onVideoComplete(); });
    }

    @Override public void click() { listener.onFullVideoAdClick(); }
    @Override public void skip() { listener.onSkippedVideo(); }
    @Override public void close() { listener.onFullVideoAdClosed(); }
}
