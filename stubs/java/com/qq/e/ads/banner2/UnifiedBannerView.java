// Stand-in for the GDT ad SDK: a banner view the app adds to its layout, then loads.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;

/**
 * Shows a text label once StandIn answers; posId is ignored, whereas the SDK fetches the banner
 * placed there.
 */
public class UnifiedBannerView extends FrameLayout implements StandIn.User {
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        StandIn.load(() -> {
            if (listener == null) return;
            addView(StandIn.label(getContext()));
            listener.onADReceive();
            StandIn.whenShown(this, () -> {
                StandIn.shown = this;
                if (listener != null) listener.onADExposure();
            });
        }, e -> { if (listener != null) listener.onNoAD(e); });
    }

    public void destroy() { listener = null; }

    @Override public void click() { listener.onADClicked(); }
    @Override public void skip() { close(); }
    @Override public void close() { listener.onADClosed(); }
}
