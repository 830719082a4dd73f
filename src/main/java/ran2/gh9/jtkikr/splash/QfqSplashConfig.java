/*
 * Holds the settings for loading a splash ad: tip texts, a load timeout, a cache flag, a protocol
 * flag, how long a stay in the background counts as a timeout, the activity that shows the splash,
 * and an AdGate. The no-argument constructor fills in the defaults, and the three-string
 * constructor runs it before it stores the tips. QfqSplashManager reads this object through
 * getters when it decides whether to relaunch the splash and when it sets up a load.
 */
package ran2.gh9.jtkikr.splash;

import android.app.Activity;

import app.callback.AdGate;

public class QfqSplashConfig {

    private String loadSplashTips;

    private String loadSplashErrorTips;

    // 加载开屏的超时时间，单位：ms；<=0时使用默认值
    private long loadSplashTimeout;

    private String reloadSplashTips;

    /**
     * When this is null, getSplashActivity returns QfqSplashActivity.class instead.
     */
    private Class<? extends Activity> splashActivity;

    private boolean shouldCache;

    // 默认true
    private boolean mustAgreeProtocol;

    // 切换到前台时，是否需要判定开屏已经超时了；true:判定超时（默认）；false:不判定超时
    private boolean supportTimeoutStarted;

    private long maxTimeout; // 当从后台回到前台，计算的超时时间超过这个时，算作超时，单位：ms

    /**
     * QfqSplashManager.startSplash checks the manager's own intercept field, not this one.
     */
    private AdGate intercept;

    public QfqSplashConfig() {
        shouldCache = true;
        mustAgreeProtocol = true;
        supportTimeoutStarted = true;
        // 30 * 1000 = 30000 ms; QfqSplashManager.isTimedOut compares elapsed milliseconds against
        // this with a strict greater-than.
        maxTimeout = 30 * 1000; // 默认切换到前台时，超过30秒算作超时
    }

    public QfqSplashConfig(String tips, String reloadSplashTips, String errorTips) {
        // Chaining to this() first means the tip constructor keeps the cache, protocol and timeout
        // defaults.
        this();
        this.loadSplashTips = tips;
        this.reloadSplashTips = reloadSplashTips;
        this.loadSplashErrorTips = errorTips;
    }

    public AdGate getIntercept() {
        return intercept;
    }

    public String getLoadSplashErrorTips() {
        return loadSplashErrorTips;
    }

    public long getLoadSplashTimeout() {
        return loadSplashTimeout;
    }

    public String getLoadSplashTips() {
        return loadSplashTips;
    }

    public long getMaxTimeout() {
        return maxTimeout;
    }

    public String getReloadSplashTips() {
        return reloadSplashTips;
    }

    public Class<? extends Activity> getSplashActivity() {
        // Callers always get a launchable class, because null falls back to QfqSplashActivity.
        if(splashActivity == null){
            return QfqSplashActivity.class;
        }
        return splashActivity;
    }

    public boolean isMustAgreeProtocol() {
        return mustAgreeProtocol;
    }

    public boolean isShouldCache() {
        return shouldCache;
    }

    public boolean isSupportTimeoutStarted() {
        return supportTimeoutStarted;
    }

    public void setIntercept(AdGate intercept) {
        this.intercept = intercept;
    }

    public void setLoadSplashErrorTips(String loadSplashErrorTips) {
        this.loadSplashErrorTips = loadSplashErrorTips;
    }

    /**
     * QfqSplashManager.loadSplashAd uses this value only when it is greater than 0, so 0 or a
     * negative value keeps its 15000 ms default.
     */
    public void setLoadSplashTimeout(long loadSplashTimeout) {
        this.loadSplashTimeout = loadSplashTimeout;
    }

    public void setLoadSplashTips(String loadSplashTips) {
        this.loadSplashTips = loadSplashTips;
    }

    /**
     * Milliseconds; isTimedOut converts nanoTime differences to ms before comparing them with
     * this.
     */
    public void setMaxTimeout(long maxTimeout) {
        this.maxTimeout = maxTimeout;
    }

    public void setMustAgreeProtocol(boolean mustAgreeProtocol) {
        this.mustAgreeProtocol = mustAgreeProtocol;
    }

    public void setReloadSplashTips(String reloadSplashTips) {
        this.reloadSplashTips = reloadSplashTips;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public void setSplashActivity(Class<? extends Activity> splashActivity) {
        this.splashActivity = splashActivity;
    }

    public void setSupportTimeoutStarted(boolean supportTimeoutStarted) {
        this.supportTimeoutStarted = supportTimeoutStarted;
    }

}
