// Stand-in for the Kuaishou ad SDK: a full-screen video; shown, it plays to its end at once.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd implements StandIn.User {
    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onSkippedVideo();
        void onVideoPlayStart();
    }

    private boolean enabled = true;
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd() {}

    /** True until the ad has been shown. */
    public boolean isAdEnable() { return enabled; }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        enabled = false;
        StandIn.post(() -> { StandIn.shown = this; listener.onVideoPlayStart(); listener.onVideoPlayEnd(); });
    }

    @Override public void click() { listener.onAdClicked(); }
    @Override public void skip() { listener.onSkippedVideo(); }
    @Override public void close() { listener.onPageDismiss(); }
}
