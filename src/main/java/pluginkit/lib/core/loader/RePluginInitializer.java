package pluginkit.lib.core.loader;

import android.content.Context;

import java.io.File;

import plugin.remote.RemotePluginInfo;

/**
 * Prepares the RePlugin host and finds the file of a plugin by its name. Plugin files are kept in
 * the app's "plugins" folder as name.apk; nothing is downloaded here.
 */
public class RePluginInitializer {
    private static final RePluginInitializer INSTANCE = new RePluginInitializer();

    private File pluginDir;

    public static RePluginInitializer getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        pluginDir = new File(context.getFilesDir(), "plugins");
        pluginDir.mkdirs();
    }

    public void load(Context context, String pluginName, PluginLoadCallback callback) {
        if (pluginDir == null) {
            initialize(context.getApplicationContext());
        }
        File file = new File(pluginDir, pluginName + ".apk");
        if (!file.isFile()) {
            callback.onLoadResult(null, -1, "plugin " + pluginName + " not found");
            return;
        }
        RemotePluginInfo info = new RemotePluginInfo();
        info.setPath(file.getAbsolutePath());
        callback.onLoadProgress(info, file.length(), file.length());
        callback.onLoadResult(info, 2, null);
    }
}
