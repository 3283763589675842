/*
 * Reads and writes typed values in one private SharedPreferences file, and every accessor opens
 * that file through prefs, so all keys share one namespace. All setters but setSettingLong save
 * with apply, which updates the in-memory values at once and writes to disk in the background.
 * setSettingLong saves with commit, which blocks the caller until the disk write ends.
 */
package com.quavitra.ads.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across starts, for the ad SDK and the app, in one SharedPreferences file.
 */
public final class PreferenceUtils {
    /**
     * Renaming this file name hides every value stored under the old name.
     */
    public static final String NAME = "gad_prefs";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * As with any SharedPreferences getter, a key stored with another type makes the read throw
     * ClassCastException rather than return def.
     */
    public static boolean getPrefBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static float getPrefFloat(Context context, String key, float def) {
        return prefs(context).getFloat(key, def);
    }

    public static void setPrefFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    public static String getPrefString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void setPrefString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getPrefInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static void setPrefInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getPrefLong(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    /**
     * Written at once (commit), for times that decide what the next start does.
     */
    public static void setSettingLong(Context context, String key, long value) {
        // commit runs the disk write on the calling thread, so a call from the main thread waits
        // for it.
        prefs(context).edit().putLong(key, value).commit();
    }
}
