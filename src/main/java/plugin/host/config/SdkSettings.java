package plugin.host.config;

import app.update.config.UpdateConfig;

/**
 * The SDK config shared with the plugins, set in QfqBaseApplication.attachBaseContext.
 */
public class SdkSettings {
    public static UpdateConfig sdkConfig;
}
