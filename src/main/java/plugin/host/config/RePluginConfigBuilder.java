package plugin.host.config;

import com.qihoo360.replugin.RePluginEventCallbacks;

/**
 * The RePlugin host configuration that QfqBaseApplication hands to RePlugin.u348c.㒌 from
 * attachBaseContext: whether plugins are on, and the host's plugin and event callbacks.
 */
public class RePluginConfigBuilder {
    private boolean enabled;
    private PluginCallback pluginCallback;
    private RePluginEventCallbacks eventCallbacks;

    public RePluginConfigBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public RePluginConfigBuilder setPluginCallback(PluginCallback pluginCallback) {
        this.pluginCallback = pluginCallback;
        return this;
    }

    public RePluginConfigBuilder setEventCallbacks(RePluginEventCallbacks eventCallbacks) {
        this.eventCallbacks = eventCallbacks;
        return this;
    }
}
