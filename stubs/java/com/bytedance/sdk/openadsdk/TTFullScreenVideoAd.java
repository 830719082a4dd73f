// Stand-in for the CSJ/Pangle ad SDK: a full-screen video; shown, it plays to its end at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd implements StandIn.User {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        // No video page opens, unlike the SDK; show and completion come at once.
        StandIn.post(() -> { StandIn.shown = this; listener.onAdShow(); listener.onVideoComplete(); });
    }

    @Override public void click() { listener.onAdVideoBarClick(); }
    @Override public void skip() { listener.onSkippedVideo(); }
    @Override public void close() { listener.onAdClose(); }
}
