package adsdk.core.ad.api;

import java.util.Set;

/**
 * The host app's settings for the ad SDK, built by the host and handed to AdManager.init.
 */
public class AdConfig {
    private final String appId;
    private final String appName;
    private final String appChannel;
    private final String version;
    private final String packageName;
    private final String appTitle;
    private final boolean debug;
    private final boolean showDialog;
    private final Set<String> tags;

    private AdConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        appChannel = builder.appChannel;
        version = builder.version;
        packageName = builder.packageName;
        appTitle = builder.appTitle;
        debug = builder.debug;
        showDialog = builder.showDialog;
        tags = builder.tags;
    }

    /** The app id sent as _appid with every request. */
    public String getAppKey() {
        return appId;
    }

    /** The app's display name. */
    public String getAppName() {
        return appName;
    }

    /** The channel the app was shipped on. */
    public String getDefaultChannel() {
        return appChannel;
    }

    /** The key that signs requests. */
    public String getSubKey() {
        return appTitle;
    }

    /** The client version sent as qfq_cv. */
    public String getConfigVersion() {
        return version;
    }

    public String getPackageName() {
        return packageName;
    }

    /** The channels on which the server's match check (CheckIsMatch) decides whether ads show. */
    public Set<String> getChannels() {
        return tags;
    }

    public boolean isDebug() {
        return debug;
    }

    /** Debug builds talk to the test servers. */
    public boolean isTestEnvironment() {
        return debug;
    }

    /** Whether the config status report is sent after the ad config arrives. */
    public boolean isReportEnabled() {
        return showDialog;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private String appChannel;
        private String version;
        private String packageName;
        private String appTitle;
        private boolean debug;
        private boolean showDialog;
        private Set<String> tags;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setAppTitle(String appTitle) {
            this.appTitle = appTitle;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setShowDialog(boolean showDialog) {
            this.showDialog = showDialog;
            return this;
        }

        public Builder setTags(Set<String> tags) {
            this.tags = tags;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
