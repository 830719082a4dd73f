// Stand-in for the CSJ/Pangle ad SDK: a splash ad whose view the app puts on screen.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd implements StandIn.User {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onAdSkip();
        void onAdTimeOver();
    }

    private final View view;
    private AdInteractionListener listener;

    /**
     * Nothing counts down here: onAdTimeOver comes only through close, while the SDK's splash
     * calls it when its countdown ends.
     */
    TTSplashAd(Context context) {
        view = StandIn.view(context);
        StandIn.whenShown(view, () -> {
            StandIn.shown = this;
            if (listener != null) listener.onAdShow(view, 2);
        });
    }

    public View getSplashView() { return view; }
    public void setSplashInteractionListener(AdInteractionListener listener) { this.listener = listener; }
    public void setDownloadListener(TTAppDownloadListener listener) { }

    @Override public void click() { listener.onAdClicked(view, 2); }
    @Override public void skip() { listener.onAdSkip(); }
    /** The countdown ends. */
    @Override public void close() { listener.onAdTimeOver(); }
}
