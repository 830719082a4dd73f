package app.callback;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Result of loading a CSJ reward video through TtVideoAdManager.
 */
public interface RewardVideoCallback {
    void onRewardVideoAdLoad(TTRewardVideoAd ad);

    void onRewardVideoError(int code, String message);
}
