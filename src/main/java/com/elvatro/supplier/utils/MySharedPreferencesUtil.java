/*
 * Wraps reads and writes of private app settings; each call fetches the preferences from the given
 * context. Writes use apply, so they take effect in memory at once and are saved to disk in the
 * background.
 */
package com.elvatro.supplier.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings in one preferences file ("config"). Both spellings the callers use
 * (getSharedPrefrences / getSharedPreferences) read and write the same file.
 */
public class MySharedPreferencesUtil {
    private static final String FILE_NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored text, or "" when none.
     */
    public static String getSharedPrefrences(Context context, String key) {
        // The one-argument getSharedPrefrences returns a String, while getSharedPreferences with
        // the same arguments returns a boolean. The spelling decides the type.
        return sp(context).getString(key, "");
    }

    /**
     * Reading a key with a type other than the one it was saved with throws ClassCastException.
     * For example, a key written by putInt and then read as a boolean fails this way.
     */
    public static boolean getSharedPrefrences(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void saveSharedPrefrences(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void saveSharedPrefrences(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The stored flag, or false when none.
     */
    public static boolean getSharedPreferences(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void saveSharedPreferences(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The stored number, or -1 when none.
     */
    public static int getInt(Context context, String key) {
        // A stored -1 cannot be told apart from a missing key.
        return sp(context).getInt(key, -1);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
