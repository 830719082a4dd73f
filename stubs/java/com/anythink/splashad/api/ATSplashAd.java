// Stand-in for the TopOn/AnyThink mediation SDK: a splash loaded first, then put into the app's
// container. Its events go to the private field mListener, which the app swaps by reflection.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandIn;

import java.util.Map;

public class ATSplashAd implements StandIn.User {
    private final ATAdInfo info;
    private final int timeoutMs;
    private ATSplashExListener mListener;

    public ATSplashAd(Context context, String placementId, Object defaultRequest, ATSplashExListener listener, int timeoutMs) {
        this.info = new ATAdInfo(placementId);
        this.mListener = listener;
        this.timeoutMs = timeoutMs;
    }

    /**
     * Extras are ignored here, unlike TopOn's SDK.
     */
    public void setLocalExtra(Map<String, Object> extra) { }

    public void loadAd() {
        if (!StandIn.answer) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> mListener.onAdLoadTimeout(), timeoutMs);
            return;
        }
        // isTimeout is always false here; TopOn's SDK reports true for an ad that arrives after
        // the timeout.
        StandIn.load(() -> mListener.onAdLoaded(false), e -> mListener.onNoAdError(e));
    }

    public void show(Activity activity, ViewGroup container) {
        View view = StandIn.view(activity);
        container.addView(view);
        StandIn.whenShown(view, () -> { StandIn.shown = this; mListener.onAdShow(info); });
    }

    @Override public void click() { mListener.onAdClick(info); }
    @Override public void skip() { close(); }
    @Override public void close() { mListener.onAdDismiss(info, null); }
}
