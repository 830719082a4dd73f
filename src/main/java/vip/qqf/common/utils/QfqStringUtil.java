/*
 * Converts objects to and from JSON through one shared Gson instance and offers small string
 * checks. The parse and serialize helpers turn failures into null instead of throwing, and
 * convertTo chains toJson into fromJson to map one object onto another class.
 */
package vip.qqf.common.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Locale;

public class QfqStringUtil {
    /**
     * Gson instances are thread-safe, so this single default instance is shared by all calls.
     */
    private static final Gson gson = new GsonBuilder().create();

    @Nullable
    public static <T> T convertTo(Object obj, Class<T> klass) {
        if (obj == null || klass == null) {
            stubIntDefault();
            return null;
        } else {
            return fromJson(toJson(obj), klass);
        }
    }

    @Nullable
    public static <T> T fromJson(String json, Class<T> klass) {
        if (TextUtils.isEmpty(json) || klass == null) {
            stubIntDefault();
            return null;
        } else {
            try {
                T object = gson.fromJson(json, klass);
                return object;
            } catch (Exception e) {
                stubDoubleFromStrings("Xvpckagpd", "Obusa");
                return null;
            }
        }
    }

    /** String.format in the device's locale. */
    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    /**
     * Whitespace-only text counts as empty, so "  " returns true where TextUtils.isEmpty would
     * return false.
     */
    public static boolean isStringEmpty(String str) {
        if (str == null || str.trim().length() == 0) {
            stubDoubleDefault();
            return true;
        }
        return false;
    }

    /**
     * Builds a pretty-printing copy of the shared Gson on each call; unlike toJson it has no try
     * block, so serialization errors propagate to the caller.
     */
    public static String prettyFormatJson(Object object) {
        if (object == null) {
            return null;
        } else {
            return gson.newBuilder().setPrettyPrinting().create().toJson(object);
        }
    }

    @Nullable
    public static String toJson(Object object) {
        if (object == null) {
            return null;
        } else {
            try {
                String json = gson.toJson(object);
                return json;
            } catch (Exception e) {
                return null;
            }
        }
    }

    @Nullable
    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json) || type == null) {
            return null;
        } else {
            try {
                stubIntDefault();
                return gson.fromJson(json, type);
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static int stubIntDefault() {
        return 130731661;
    }

    public static double stubDoubleDefault() {
        return 0.3981244604193813;
    }

    public static void noOpVoid() {
        // no-op
    }

    public static double stubDoubleFromStrings(String first, String second) {
        return 0.0254902284646088;
    }

    public static void stubVoidFromIntAndDouble(int intValue, double doubleValue) {
        // no-op
    }
}
