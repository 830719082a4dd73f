// Stand-in for the GDT ad SDK: a splash fetched and put into the app's container in one go.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.StandIn;

/**
 * fetchDelay is ignored and no countdown runs, so onADTick never fires and dismissal comes only
 * through StandIn.
 */
public class SplashAD implements StandIn.User {
    private final Context context;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        StandIn.load(() -> {
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            View view = StandIn.label(context);
            container.addView(view);
            listener.onADPresent();
            StandIn.whenShown(view, () -> { StandIn.shown = this; listener.onADExposure(); });
        }, listener::onNoAD);
    }

    @Override public void click() { listener.onADClicked(); }
    @Override public void skip() { listener.onADDismissed(); }
    /** The countdown ends. */
    @Override public void close() { listener.onADDismissed(); }
}
