package com.dalvomex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * key names the preferences file and key2 the entry inside it. Every file is opened MODE_PRIVATE.
 */
public class PreferencesUtils {

    /**
     * Removes every entry in the file named by key, not a single value.
     */
    public static void clear(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // commit writes synchronously and blocks the calling thread until the disk write ends; its
        // success result is ignored.
        sharedPreferences.edit().clear().commit();
    }

    /**
     * defaultValue is returned only when the entry is absent. An entry stored under another type
     * throws ClassCastException.
     */
    public static boolean getBoolean(Context context, String key, String key2, boolean defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        boolean result = sharedPreferences.getBoolean(key2, defaultValue);
        return result;
    }

    public static float getFloat(Context context, String key, String key2, float defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        float result = sharedPreferences.getFloat(key2, defaultValue);
        return result;
    }

    public static int getInt(Context context, String key, String key2, int defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        int result = sharedPreferences.getInt(key2, defaultValue);
        return result;
    }

    public static long getLong(Context context, String key, String key2, long defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        long result = sharedPreferences.getLong(key2, defaultValue);
        return result;
    }

    public static String getString(Context context, String key, String key2,
                                   String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        String result = sharedPreferences.getString(key2, defaultValue);
        return result;
    }

    public static void putBoolean(Context context, String key, String key2, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(key2, value).commit();
    }

    public static void putFloat(Context context, String key, String key2, float value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        sharedPreferences.edit().putFloat(key2, value).commit();
    }

    public static void putInt(Context context, String key, String key2, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(key2, value).commit();
    }

    public static void putLong(Context context, String key, String key2, long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong(key2, value).commit();
    }

    /**
     * All entries are written in one commit. Keys already in the file but not in map are kept.
     */
    public static void putMap(Context context, String key, Map<String, String> map) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }

    /**
     * Passing a null value removes the entry, as SharedPreferences treats putString(null) like
     * remove.
     */
    public static void putString(Context context, String key, String key2, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key2, value).commit();
    }

    public static void remove(Context context, String key, String key2) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        sharedPreferences.edit().remove(key2).commit();
    }

}
