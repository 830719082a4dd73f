// Stand-in for RePlugin's host library (com.qihoo360.replugin.RePlugin): a plugin host cannot run
// here (it needs its own processes, class loaders and the host's generated manifest), and the
// library is not served by Maven. The host's start-up calls (kept under the shrunk names the app
// calls, u348c.㒌 and u348c.و) only keep the configuration. install takes note of a plugin file
// that exists; startActivity hands the intent to the system, which fails for a plugin's screen.
package com.qihoo360.replugin;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;

public class RePlugin {

    public static PluginInfo install(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        return new PluginInfo(file.getAbsolutePath());
    }

    public static boolean startActivity(Context context, Intent intent) {
        try {
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** The host application's hooks (RePlugin.App in the unshrunk library). */
    public static class u348c {
        private static Object config;

        /** Called from the host's attachBaseContext with its configuration. */
        public static void 㒌(Application application, Object hostConfig) {
            config = hostConfig;
        }

        /** Called from the host's onCreate. */
        public static void و() {
        }
    }
}
