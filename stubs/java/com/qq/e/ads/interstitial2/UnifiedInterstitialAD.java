// Stand-in for the GDT ad SDK: an interstitial, or a full-screen video that plays to its end at once.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.StandIn;

/**
 * show and showFullScreenAD draw nothing and only post the open, exposure and video events; unlike
 * the SDK, the video duration limits and VideoOption are ignored.
 */
public class UnifiedInterstitialAD implements StandIn.User {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) { }
    public void setMinVideoDuration(int seconds) { }
    public void setMaxVideoDuration(int seconds) { }
    public void setMediaListener(UnifiedInterstitialMediaListener listener) { mediaListener = listener; }

    public void loadAD() { StandIn.load(listener::onADReceive, listener::onNoAD); }

    public void loadFullScreenAD() {
        StandIn.load(() -> { listener.onADReceive(); listener.onVideoCached(); }, listener::onNoAD);
    }

    public void show() { shown(); }

    public void showFullScreenAD(Activity activity) { shown(); }

    private void shown() {
        StandIn.post(() -> {
            StandIn.shown = this;
            if (destroyed) return;
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoComplete();
            }
        });
    }

    public void destroy() { destroyed = true; }

    @Override public void click() { listener.onADClicked(); }
    @Override public void skip() { close(); }
    @Override public void close() { listener.onADClosed(); }
}
