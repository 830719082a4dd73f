package plugin.host.config;

import android.content.Context;

/**
 * The host's plugin callbacks, kept in the RePlugin configuration with the host context.
 */
public class PluginCallback {
    private final Context context;

    public PluginCallback(Context context) {
        this.context = context;
    }
}
