package app.callback;

/**
 * 广告展示决策回调。
 */
public interface AdGate {

    /**
     * 是否允许展示该广告位。
     * <p>
     * true=允许展示，false=屏蔽。
     *
     * @param posId 广告位字符串 ID
     * @return 是否允许展示
     */
    boolean isAllowed(String posId);
}
