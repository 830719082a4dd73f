package app.ads.reward;

/**
 * Reward-ad callbacks. Adds time-over and skip events to those of AdListener, which it does not
 * extend.
 */
public interface RewardAdListener {
    /**
     * 广告展示回调
     */
    void onAdShow();

    /**
     * 广告时间结束回调
     */
    void onAdTimeOver();

    /**
     * 广告跳过回调
     */
    void onAdSkip();

    /**
     * 广告点击回调
     */
    void onAdClicked();

    /**
     * 广告错误回调
     * @param code
     * @param message
     */
    void onError(int code, String message);
}
