package renbezo.base.core.callback;

/**
 * A video callback that also wants to hear that the video is on screen, where the reward starts.
 */
public interface RewardVideoListener {
    void onRewardVerify();
}
