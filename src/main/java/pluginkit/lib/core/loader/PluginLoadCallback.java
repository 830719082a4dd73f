package pluginkit.lib.core.loader;

import plugin.remote.RemotePluginInfo;

/**
 * Result of RePluginInitializer.load: code 1 means the plugin is installed, a code above 1 means
 * its file was fetched to RemotePluginInfo.getPath() and is to be installed, 0 or below is a
 * failure with its message.
 */
public class PluginLoadCallback {

    public void onLoadResult(RemotePluginInfo remotePluginInfo, int errorCode, String errorMessage) {
    }

    public void onLoadProgress(RemotePluginInfo remotePluginInfo, long current, long total) {
    }
}
