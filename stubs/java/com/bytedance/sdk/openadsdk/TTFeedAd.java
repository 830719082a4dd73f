// Stand-in for the CSJ/Pangle ad SDK: a self-rendered feed ad (large-image mode, no image to fetch).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class TTFeedAd extends TTNativeAd {
    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);
        void onVideoError(int errorCode, int extraCode);
        void onVideoAdStartPlay(TTFeedAd ad);
        void onVideoAdPaused(TTFeedAd ad);
        void onVideoAdContinuePlay(TTFeedAd ad);
        void onProgressUpdate(long current, long duration);
        void onVideoAdComplete(TTFeedAd ad);
    }

    private final Context context;

    TTFeedAd(Context context) { this.context = context; }

    public String getTitle() { return "Ad"; }
    public String getDescription() { return "Ad"; }
    public Bitmap getAdLogo() { return null; }
    /**
     * Empty even though the mode is one large image, where the SDK's feed ad carries the image to
     * draw.
     */
    public List<TTImage> getImageList() { return Collections.emptyList(); }
    /** 3: one large image. */
    public int getImageMode() { return 3; }
    public View getAdView() { return StandIn.view(context); }
    public void setVideoAdListener(VideoAdListener listener) { }
}
