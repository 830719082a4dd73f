// Stand-in for the CSJ/Pangle ad SDK: a self-rendered ad, drawn by the app in its own views.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TTNativeAd implements StandIn.User {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);
        void onAdCreativeClick(View view, TTNativeAd ad);
        void onAdShow(TTNativeAd ad);
    }

    private ViewGroup container;
    private AdInteractionListener listener;

    public int getInteractionType() { return 2; }
    public void setActivityForDownloadApp(Activity activity) { }

    /** The ad counts as shown once the app's views are on screen. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        this.container = container;
        this.listener = listener;
        Runnable shown = () -> { StandIn.shown = this; listener.onAdShow(this); };
        StandIn.whenShown(container, shown);
    }

    @Override public void click() { listener.onAdClicked(container, this); }
    @Override public void skip() { }
    @Override public void close() { }
}
