// Stand-in for the TopOn/AnyThink mediation SDK: a native ad rendered (as "Ad") into the app's
// ATNativeAdView; shown once that view is on screen.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandIn;

import java.util.List;

public class NativeAd implements StandIn.User {
    private final ATAdInfo info;
    private ATNativeAdView view;
    private ATNativeEventExListener listener;
    private ATNativeDislikeListener dislike;

    NativeAd(ATAdInfo info) { this.info = info; }

    public void setNativeEventListener(ATNativeEventExListener listener) { this.listener = listener; }
    public void setDislikeCallbackListener(ATNativeDislikeListener listener) { dislike = listener; }

    /** The renderer is the app's; the stand-in draws the ad itself. */
    public void renderAdView(ATNativeAdView view, Object renderer) {
        this.view = view;
        view.addView(StandIn.view(view.getContext()));
    }

    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        this.view = view;
        StandIn.whenShown(view, () -> {
            StandIn.shown = this;
            if (listener != null) listener.onAdImpressed(view, info);
        });
    }

    @Override public void click() { listener.onAdClicked(view, info); }
    @Override public void skip() { close(); }
    @Override public void close() { if (dislike != null) dislike.onAdCloseButtonClick(view, info); }
}
