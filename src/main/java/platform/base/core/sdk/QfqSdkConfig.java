package platform.base.core.sdk;

import app.update.config.UpdateConfig;

/**
 * The app's SDK config, made by QfqBaseApplication.createQfqSdkConfig and handed to
 * QfqManager.init. It keeps the values in UpdateConfig's fields (app name in downloadUrl, app id in
 * fallbackUrl, channel in defaultUrl, debug in forced, WeChat login in ignorable, WeChat app id in
 * notice) and reads them back under the names that the app's callers use.
 */
public class QfqSdkConfig extends UpdateConfig {

    private boolean beta;
    private boolean fullScreen;
    private String umId;
    private String packageName;

    /**
     * The config that the plugin host receives (SdkSettings.sdkConfig).
     */
    public UpdateConfig getAppConfig() {
        return this;
    }

    public String getAppId() {
        return resolveFallbackUrl();
    }

    public void setAppId(String appId) {
        setFallbackUrl(appId);
    }

    public void setAppName(String appName) {
        setDownloadUrl(appName);
    }

    public String getChannel() {
        return resolveApkUrl();
    }

    public String getChannelId() {
        return getChannel();
    }

    public boolean isDebug() {
        return isForced();
    }

    public void setDebug(boolean debug) {
        setForced(debug);
    }

    /**
     * Beta (test) servers and pages in place of the production ones.
     */
    public boolean isBeta() {
        return beta;
    }

    public boolean isBetaEnv() {
        return beta;
    }

    public boolean isTestEnv() {
        return beta;
    }

    public void setBeta(boolean beta) {
        this.beta = beta;
    }

    /**
     * The splash ad fills the screen, without the logo strip at the bottom.
     */
    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * Logs in with the stored WeChat account (QfqManager.autoLogin) instead of anonymously.
     */
    public void setLoginOnce(boolean loginOnce) {
        setIgnorable(loginOnce);
    }

    public String getUmId() {
        return umId;
    }

    public void setUmId(String umId) {
        this.umId = umId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
