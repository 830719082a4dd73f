// Stand-in for the GroMore mediation SDK: a native ad, either express (render() gives a view) or
// self-rendered in the app's layout (large-image mode, no image to fetch).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.StandIn;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.v2.GMAdDislike;

import java.util.Collections;
import java.util.List;

public class GMNativeAd extends StandIn.Ad {
    private final boolean express;
    private final View expressView;
    private GMNativeAdListener listener;
    private TTDislikeCallback dislike;

    GMNativeAd(Context context, String unitId, boolean express) {
        super(unitId);
        this.express = express;
        this.expressView = express ? StandIn.view(context) : null;
    }

    public boolean isExpressAd() { return express; }
    public void setNativeAdListener(GMNativeAdListener listener) { this.listener = listener; }

    /** Express: the view comes through onRenderSuccess and counts as shown once on screen. */
    public void render() {
        StandIn.post(() -> {
            if (listener instanceof GMNativeExpressAdListener) {
                ((GMNativeExpressAdListener) listener).onRenderSuccess(300, 150);
            }
            StandIn.whenShown(expressView, this::shown);
        });
    }

    public View getExpressView() { return expressView; }

    /** Self-rendered: shown once the app's view is on screen. */
    public void registerView(ViewGroup container, List<View> creativeViews, List<View> clickViews, GMViewBinder binder) {
        StandIn.whenShown(container, this::shown);
    }

    private void shown() {
        StandIn.shown = this;
        if (listener != null) listener.onAdShow();
    }

    public boolean hasDislike() { return true; }
    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) { dislike = callback; }
    public GMAdDislike getDislikeDialog(Activity activity) { return new GMAdDislike(); }

    /** 3: one large image. */
    public int getAdImageMode() { return 3; }
    /** 3: opens a landing page. */
    public int getInteractionType() { return 3; }
    public String getTitle() { return "Ad"; }
    public String getDescription() { return "Ad"; }
    public String getSource() { return "Ad"; }
    public String getActionText() { return "Open"; }
    public String getIconUrl() { return null; }
    public String getImageUrl() { return null; }
    public List<String> getImageList() { return Collections.emptyList(); }

    @Override public void click() { listener.onAdClick(); }
    @Override public void skip() { close(); }
    @Override public void close() { if (dislike != null) dislike.onSelected(0, "not interested"); }
}
