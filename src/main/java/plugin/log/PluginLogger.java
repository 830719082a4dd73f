/*
 * Static info, warning and error logging entry points; each body is empty, so calls have no
 * effect.
 */
package plugin.log;

public class PluginLogger {
    public static void logInfo(String msg) {
    }

    public static void logWarning(String msg) {
    }

    public static void logError(String msg) {
    }
}
