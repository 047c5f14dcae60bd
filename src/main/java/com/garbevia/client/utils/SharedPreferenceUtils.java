/*
 * Typed getters and setters over a single SharedPreferences file, which each call looks up by name
 * from the context. A getter returns its default when the key is unset.
 */
package com.garbevia.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values live in one private preferences file. Writes use apply, so they reach disk in the
 * background but are visible to reads at once.
 */
public final class SharedPreferenceUtils {

    /**
     * Changing this name points every read at a new, empty file, so all stored values would read
     * as defaults.
     */
    private static final String PREFERENCE_NAME = "soqu_preferences";

    private static SharedPreferences get(Context context) {
        // The context caches the instance per name within the process, so looking it up on each
        // call does not reread the file.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * An unset key gives an empty string.
     */
    public static String getStringPreference(Context context, String key) {
        return getStringPreference(context, key, "");
    }

    /**
     * A null defaultValue gives null for an unset key.
     */
    public static String getStringPreference(Context context, String key, String defaultValue) {
        // If the key holds a value of another type, getString throws ClassCastException; the other
        // getters do the same.
        return get(context).getString(key, defaultValue);
    }

    public static void setStringPreference(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static int getIntegerPreference(Context context, String key, int defaultValue) {
        return get(context).getInt(key, defaultValue);
    }

    public static void setIntegerPreference(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    public static long getLongPreference(Context context, String key, long defaultValue) {
        return get(context).getLong(key, defaultValue);
    }

    public static void setLongPreference(Context context, String key, long value) {
        get(context).edit().putLong(key, value).apply();
    }

    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        return get(context).getBoolean(key, defaultValue);
    }

    public static void setBooleanPreference(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }
}
