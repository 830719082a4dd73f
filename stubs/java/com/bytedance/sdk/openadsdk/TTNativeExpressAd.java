// Stand-in for the CSJ/Pangle ad SDK: a template (express) ad for banners, feeds and interstitials.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd implements StandIn.User {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String message, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    /** The interstitial's listener: also told when the ad is dismissed. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final View view;
    private final boolean interstitial;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context, boolean interstitial) {
        this.view = StandIn.view(context);
        this.interstitial = interstitial;
        if (!interstitial) StandIn.whenShown(view, this::shown);
    }

    private void shown() {
        StandIn.shown = this;
        if (listener != null) listener.onAdShow(view, getInteractionType());
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) { this.listener = listener; }
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) { dislike = callback; }
    public void setDownloadListener(TTAppDownloadListener listener) { }
    public int getInteractionType() { return 2; }

    /** Renders the template: the view comes back through onRenderSuccess. */
    public void render() {
        StandIn.post(() -> { if (listener != null) listener.onRenderSuccess(view, 300, 150); });
    }

    /** The interstitial goes over the activity at once. */
    public void showInteractionExpressAd(Activity activity) { StandIn.post(this::shown); }

    public void destroy() { listener = null; }

    @Override public void click() { listener.onAdClicked(view, getInteractionType()); }
    @Override public void skip() { close(); }
    /** The interstitial is dismissed; a banner or feed ad is closed through the dislike choice. */
    @Override public void close() {
        if (interstitial && listener instanceof AdInteractionListener) {
            ((AdInteractionListener) listener).onAdDismiss();
        } else if (dislike != null) {
            dislike.onSelected(0, "close", false);
        }
    }
}
