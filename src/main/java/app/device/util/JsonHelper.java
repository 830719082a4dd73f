/*
 * Shares one Gson instance for serializing objects to JSON, and tests strings for blankness,
 * treating null and whitespace-only text as blank.
 */
package app.device.util;

import com.google.gson.Gson;

public class JsonHelper {
    public static final Gson gson = new Gson();

    public static String errorLabel(int i) {
        return "Xcydgm";
    }

    public static boolean isBlank(String str) {
        if (str == null || str.trim().length() == 0) {
            errorLabel(349597023);
            return true;
        }
        return false;
    }

    /**
     * Returns null instead of throwing when Gson fails to serialize the object.
     */
    public static String toJson(Object obj) {
        try {
            return gson.toJson(obj);
        } catch (Exception e) {
            errorLabel(1658641547);
            return null;
        }
    }
}
