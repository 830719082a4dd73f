// Stand-in for the TopOn/AnyThink mediation SDK: a reward video; shown, it plays to its end and
// grants the reward.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandIn;

import java.util.Map;

public class ATRewardVideoAd implements StandIn.User {
    /** Whether an ad is loaded and not yet shown. */
    public static class Status {
        private final boolean ready;

        Status(boolean ready) { this.ready = ready; }

        public boolean isReady() { return ready; }
    }

    private final ATAdInfo info;
    private ATRewardVideoExListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) { info = new ATAdInfo(placementId); }

    public void setAdListener(ATRewardVideoExListener listener) { this.listener = listener; }
    /**
     * Extras are ignored here, unlike TopOn's SDK.
     */
    public void setLocalExtra(Map<String, Object> extra) { }

    public void load() {
        StandIn.load(() -> { ready = true; listener.onRewardedVideoAdLoaded(); },
                e -> listener.onRewardedVideoAdFailed(e));
    }

    public Status checkAdStatus() { return new Status(ready); }

    public void show(Activity activity) {
        ready = false;
        // All three events fire in one main-looper task here; TopOn's SDK spreads them over
        // playback.
        StandIn.post(() -> {
            StandIn.shown = this;
            listener.onRewardedVideoAdPlayStart(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
        });
    }

    @Override public void click() { listener.onRewardedVideoAdPlayClicked(info); }
    @Override public void skip() { close(); }
    @Override public void close() { listener.onRewardedVideoAdClosed(info); }
}
