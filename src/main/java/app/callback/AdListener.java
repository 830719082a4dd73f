package app.callback;

/**
 * 广告事件回调。
 */
public interface AdListener {

    /**
     * 广告已展示回调。
     *
     * @param posId 广告位字符串 ID
     */
    void onAdShow(String posId);

    /**
     * 广告播放/结果结束回调。
     *
     * @param code 结果码
     */
    void onAdFinished(int code);
}
