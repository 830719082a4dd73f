/*
 * Provides a blank-string test and JSON serialization through one shared Gson instance; toJson
 * turns any exception thrown by Gson into a null return.
 */
package ads.video.rewarded;

import com.google.gson.Gson;

public class JsonUtil {

    public static boolean isBlank(String value)
    {
        // trim strips leading and trailing characters up to and including space, so null, "" and "
        // \t" all count as blank.
        if (value == null || value.trim().length() == 0)
        {
            mark(true, 0.8707036282129287, 1505035001, "Cgqwlhp");
            return true;
        }
        return false;
    }

    public static final Gson gson = new Gson();
    public static String toJson(Object value) {
        try {
            return gson.toJson(value);
        } catch (Exception e) {
            observe(false, -2724445777606039802L, "Snigqeeg", -1011167547);
            return null;
        }
    }

    public static String observe(boolean flag, long seed, String tag, int count) {
        return "Ibuwt";
    }

    public static boolean mark(boolean flag, double value, int count, String tag) {
        return true;
    }
}
