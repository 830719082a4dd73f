package plugin.host.util;

/**
 * Maps a running activity class to the plugin it belongs to, so that the splash is kept off the
 * plugin screens listed in IQfqModule.splashWhiteList. Plugin screens run in RePlugin's container
 * activities; the RePlugin stand-in runs none, so no activity of this host belongs to a plugin.
 */
public class PluginNames {

    /**
     * The plugin's name, or null for a host activity.
     */
    public static String resolvePluginName(String activityClass) {
        return null;
    }
}
