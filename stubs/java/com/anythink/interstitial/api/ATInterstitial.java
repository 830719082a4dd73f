// Stand-in for the TopOn/AnyThink mediation SDK: an interstitial, its video played to its end at once.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandIn;

public class ATInterstitial implements StandIn.User {
    private final ATAdInfo info;
    private ATInterstitialExListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) { info = new ATAdInfo(placementId); }

    public void setAdListener(ATInterstitialExListener listener) { this.listener = listener; }

    public void load() {
        StandIn.load(() -> { ready = true; listener.onInterstitialAdLoaded(); },
                e -> listener.onInterstitialAdLoadFail(e));
    }

    public boolean isAdReady() { return ready; }

    public void show(Activity activity) {
        ready = false;
        // All three events fire in one post with no playback between them, while in the real SDK
        // the video ends only after it has played.
        StandIn.post(() -> {
            StandIn.shown = this;
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdVideoStart(info);
            listener.onInterstitialAdVideoEnd(info);
        });
    }

    @Override public void click() { listener.onInterstitialAdClicked(info); }
    @Override public void skip() { close(); }
    @Override public void close() { listener.onInterstitialAdClose(info); }
}
