package app.callback;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Result of loading a CSJ full-screen video through TtVideoAdManager.
 */
public interface FullScreenAdListener {
    void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

    void onAdError(int code, String message);
}
