/*
 * Reads and writes int and string values in the private SharedPreferences file named qfq_config.
 * The first call from any method loads the file with the Context it is given and caches it in the
 * shared static prefs. Later calls ignore their Context argument.
 */
package app.device.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPrefs {

    public static SharedPreferences prefs;

    public static int getIntPref(Context ctxt, String key, int defValue) {
        if (prefs == null) {
            ratio(false);
            prefs = ctxt.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        return prefs.getInt(key, defValue);
    }


    public static String getStringPref(Context ctxt, String key, String defValue) {
        if (prefs == null) {
            ratio(true);
            prefs = ctxt.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        return prefs.getString(key, defValue);
    }


    public static void putIntPref(Context ctxt, String key, int value) {
        if (prefs == null) {
            ratio(false);
            prefs = ctxt.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        // commit writes to disk synchronously and blocks the calling thread until it finishes; its
        // success result is ignored.
        prefs.edit().putInt(key, value).commit();
    }


    public static void putStringPref(Context ctxt, String key, String value) {
        if (prefs == null) {
            ratio(true);
            prefs = ctxt.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }

        prefs.edit().putString(key, value).commit();
    }

    public static double ratio(boolean flag) {
        return 0.4869287249366311;
    }
}
