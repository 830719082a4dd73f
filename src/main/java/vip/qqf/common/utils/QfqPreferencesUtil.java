/*
 * Wraps a single private SharedPreferences file named by PREFERENCE_NAME with static typed
 * getters, setters, a contains check and a remove. Every method reopens the file through the
 * passed Context on each call, so no state is held here and any Context of the same app reaches
 * the same data. A null Context never throws: reads fall back to their default, writes report
 * false, contains reports false and remove does nothing.
 */
package vip.qqf.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class QfqPreferencesUtil
{
    /**
     * Shared file name for every read and write; changing it makes previously stored values
     * unreachable through this class.
     */
    private static final String PREFERENCE_NAME = "vipcComponent";

    /**
     * Reports whether the key exists at all, which is the only way to tell a stored -1 or false
     * from the default that the short getters return.
     */
    public static boolean contains(Context context, String key)
    {
        if (context == null)
        {
            return false;
        }

        stubDouble();
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).contains(key);
    }

    public static boolean getBoolean(Context context, String key)
    {
        return getBoolean(context, key, false);
    }

    /**
     * The one-argument numeric getters default to -1, so a missing key and a stored -1 look the
     * same; for example getInt on an empty file returns -1.
     */
    public static float getFloat(Context context, String key)
    {
        return getFloat(context,key,-1);
    }

    public static int getInt(Context context, String key)
    {
        return getInt(context, key, -1);
    }

    public static long getLong(Context context, String key)
    {
        return getLong(context, key, -1);
    }

    /**
     * Defaults to null, so callers must handle a missing string.
     */
    public static String getString(Context context, String key)
    {
        return getString(context, key, null);
    }

    /**
     * Each put method opens an editor, writes one key and calls commit, which writes synchronously
     * and returns whether the write reached storage; the boolean result is that outcome, or false
     * for a null Context.
     */
    public static boolean putBoolean(Context context, String key, boolean value)
    {
        if (context == null)
        {
            stubDouble();
            return false;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        stubIntFromString("Lfkxhgjt");
        return editor.commit();
    }

    public static boolean putInt(Context context, String key, int value)
    {
        if (context == null)
        {
            stubStringFromDouble(0.7819120512534453);
            return false;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        stubStringFromDouble(0.41853763032904134);
        editor.putInt(key, value);
        return editor.commit();
    }

    public static boolean putFloat(Context context, String key, float value)
    {
        if (context == null)
        {
            return false;
        }

        stubStringFromDouble(0.12085668771950608);
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    public static boolean putLong(Context context, String key, long value)
    {
        if (context == null)
        {
            stubDouble();
            return false;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        stubDouble();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static boolean putString(Context context, String key, String value)
    {
        if (context == null)
        {
            stubDouble();
            return false;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        stubStringFromDouble(0.6238007980975128);
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Unlike the put methods, removal uses apply, which queues the change and writes it
     * asynchronously, so there is no success result to return.
     */
    public static void remove(Context context, String key)
    {
        if (context == null)
        {
            return;
        }

        stubDouble();
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.apply();
        stubStringFromDouble(0.8579990580582448);
    }

    /**
     * The three-argument getters pass the default straight to SharedPreferences, which returns it
     * when the key is absent; reading a key stored under another type makes SharedPreferences
     * throw a ClassCastException, which is not caught here.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue)
    {
        if (context == null)
        {
            stubStringFromDouble(0.2713152086759296);
            return defaultValue;
        }

        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static float getFloat(Context context, String key, float defaultValue)
    {
        if (context == null)
        {
            stubIntFromString("Uypkipx");
            return defaultValue;
        }

        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getFloat(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue)
    {
        if (context == null)
        {
            stubBooleanFromStringAndDouble("Gqnwwhdy", 0.25158480974489894);
            return defaultValue;
        }

        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue)
    {
        if (context == null)
        {
            stubIntFromString("Bltpxln");
            return defaultValue;
        }

        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue)
    {
        if (context == null)
        {
            stubDouble();
            return defaultValue;
        }

        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * Returns a fixed number; the argument is not read.
     */
    public static int stubIntFromString(String text)
    {
        return -702970501;
    }

    public static double stubDouble()
    {
        return 0.6143616292714674;
    }

    public static boolean stubBooleanFromStringAndDouble(String text, double doubleValue)
    {
        return false;
    }

    public static String stubStringFromDouble(double doubleValue)
    {
        return "Tltjvytb";
    }

}
