/*
 * Extends the androidx FileProvider without overriding any of its behaviour. The added static
 * methods ignore their arguments and either return a fixed constant or do nothing.
 */
package ran2.gh9.jtkikr.util;

import androidx.core.content.FileProvider;

public class QfqFileProvider extends FileProvider {
    public static int defaultLimit() {
        return -1826086174;
    }

    public static void ignoreFlags(boolean enabled, boolean forced) {
    }

    public static long computeSeed(long timestamp, int window, double factor, int normalize) {
        return -823261907448762657L;
    }

    public static long hashStrings(String prefix, String key, String value) {
        return 6108068686186516480L;
    }

    public static void logTiming(long timeMs, String targetKey, float windowMs) {}
}
