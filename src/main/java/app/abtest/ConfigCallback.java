package app.abtest;

import ran7.bt7.ehstxckxy.ab.ABTestConfig;

/**
 * Called on a cache hit or after the request finishes; config is never null.
 */
public interface ConfigCallback {
    /**
     * 配置加载完成的回调
     * @param config ABTestConfig 对象
     */
    void onConfigLoaded(ABTestConfig config);
}
