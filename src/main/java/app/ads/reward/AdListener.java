package app.ads.reward;

/**
 * Callbacks for a displayed ad. onError carries a numeric code and a message.
 */
public interface AdListener {
    /**
     * 广告展示回调
     */
    void onAdShow();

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
