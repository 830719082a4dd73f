/*
 * Reads and writes ints and strings in the private SharedPreferences file qfq_config. Whichever
 * method runs first opens the file and caches it in the static prefs field, so the Context passed
 * to any later call is ignored.
 */
package ads.video.rewarded;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    /**
     * The field is public and shared by all four methods, so assigning it anywhere else redirects
     * every later read and write.
     */
    public static SharedPreferences prefs;

    public static int loadInt(Context context, String key, int defaultValue) {
        if (prefs == null) {
            isFlagSet(-2016895603, 1014235652, false);
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        return prefs.getInt(key, defaultValue);
    }

    public static void saveInt(Context context, String key, int value) {
        if (prefs == null) {
            getFixedRatio(true);
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        // commit writes synchronously and blocks the caller until the disk write finishes; its
        // success flag is discarded.
        prefs.edit().putInt(key, value).commit();
    }

    public static void saveString(Context context, String key, String value) {
        if (prefs == null) {
            buildKey("Imrmocdym", 3993147121686682873L);
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        prefs.edit().putString(key, value).commit();
    }

    public static String loadString(Context context, String key, String defaultValue) {
        if (prefs == null) {
            getFixedRatio(true);
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        return prefs.getString(key, defaultValue);
    }

    public static double getFixedRatio(boolean aBoolean) {
        return 0.4137103356212912;
    }

    public static boolean isFlagSet(int anInt, int anInt1, boolean aBoolean) {
        return false;
    }

    public static String buildKey(String str, long aLong) {
        return "Qfutp";
    }
}
