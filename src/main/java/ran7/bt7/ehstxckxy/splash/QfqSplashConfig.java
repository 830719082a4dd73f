/*
 * Holds the splash-ad settings as a plain mutable bean: the ad cache flag, the protocol-consent
 * flag, whether a long stay in the background restarts the splash and how long that stay must be,
 * the splash activity, the load timeout, three prompt texts and an interceptor. QfqSplashManager
 * reads the cache flag, the restart flag, both timeouts and the activity class; it keeps its own
 * interceptor rather than the one stored here.
 */
package ran7.bt7.ehstxckxy.splash;

import android.app.Activity;

import app.callback.AdGate;

/**
 * 开屏广告的配置参数
 */
public class QfqSplashConfig {
    /**
     * Handed to AdSlotHandler.show as its cache flag on every load; true unless changed.
     */
    private boolean shouldCache = true;

    /**
     * 是否必须同意协议
     * 默认：true
     */
    private boolean mustAgreeProtocol = true;

    /**
     * 是否支持超时启动
     * 默认：true
     */
    private boolean supportTimeoutStarted = true;

    /**
     * 超时启动时长，单位：毫秒
     * 默认：30秒
     */
    private long maxTimeout = 30 * 1000;

    /**
     * 开屏广告页面
     */
    private Class<? extends Activity> splashActivity;

    /**
     * 开屏广告超时，单位：毫秒
     */
    private long loadSplashTimeout;

    /**
     * 加载广告提示文案
     */
    private String loadSplashTips;

    /**
     * 重新加载广告提示文案
     */
    private String reloadSplashTips;

    /**
     * 加载广告失败后提示文案
     */
    private String loadSplashErrorTips;

    /**
     * 拦截器
     */
    private AdGate intercept;

    /**
     * Leaves every tip null and loadSplashTimeout at 0; loadConfig builds this when neither stored
     * JSON nor a caller config is available.
     */
    public QfqSplashConfig() {
    }

    public QfqSplashConfig(String loadSplashTips, String reloadSplashTips, String loadSplashErrorTips) {
        this.loadSplashTips = loadSplashTips;
        this.reloadSplashTips = reloadSplashTips;
        this.loadSplashErrorTips = loadSplashErrorTips;
    }

    public boolean isShouldCache() {
        return shouldCache;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public boolean isMustAgreeProtocol() {
        return mustAgreeProtocol;
    }

    public void setMustAgreeProtocol(boolean mustAgreeProtocol) {
        this.mustAgreeProtocol = mustAgreeProtocol;
    }

    public boolean isSupportTimeoutStarted() {
        return supportTimeoutStarted;
    }

    public void setSupportTimeoutStarted(boolean supportTimeoutStarted) {
        this.supportTimeoutStarted = supportTimeoutStarted;
    }

    public Class<? extends Activity> getSplashActivity() {
        // Falls back to QfqSplashActivity while none is set, so startSplash always gets a class to
        // launch.
        return splashActivity == null ? QfqSplashActivity.class : splashActivity;
    }

    public void setSplashActivity(Class<? extends Activity> splashActivity) {
        this.splashActivity = splashActivity;
    }

    public long getLoadSplashTimeout() {
        return loadSplashTimeout;
    }

    public void setLoadSplashTimeout(long loadSplashTimeout) {
        this.loadSplashTimeout = loadSplashTimeout;
    }

    public String getLoadSplashTips() {
        return loadSplashTips;
    }

    public void setLoadSplashTips(String loadSplashTips) {
        this.loadSplashTips = loadSplashTips;
    }

    public String getReloadSplashTips() {
        return reloadSplashTips;
    }

    public void setReloadSplashTips(String reloadSplashTips) {
        this.reloadSplashTips = reloadSplashTips;
    }

    public String getLoadSplashErrorTips() {
        return loadSplashErrorTips;
    }

    public void setLoadSplashErrorTips(String loadSplashErrorTips) {
        this.loadSplashErrorTips = loadSplashErrorTips;
    }

    public long getMaxTimeout() {
        return maxTimeout;
    }

    public void setMaxTimeout(long maxTimeout) {
        this.maxTimeout = maxTimeout;
    }

    public AdGate getIntercept() {
        return intercept;
    }

    public void setIntercept(AdGate intercept) {
        this.intercept = intercept;
    }
}
