// Stand-in for the CSJ/Pangle ad SDK: a reward video; shown, it plays to its end and grants the reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd implements StandIn.User {
    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { this.listener = listener; }
    public void setDownloadListener(TTAppDownloadListener listener) { }

    public void showRewardVideoAd(Activity activity) {
        StandIn.post(() -> {
            StandIn.shown = this;
            listener.onAdShow();
            listener.onVideoComplete();
            // No video plays, unlike the SDK's own page; the reward of 1 is verified at once on
            // showing.
            listener.onRewardVerify(true, 1, "reward", 0, "");
        });
    }

    @Override public void click() { listener.onAdVideoBarClick(); }
    @Override public void skip() { listener.onSkippedVideo(); }
    @Override public void close() { listener.onAdClose(); }
}
