/*
 * Wraps SharedPreferences in static calls: each one opens the named preferences file, then either
 * reads one typed value or writes through a fresh editor that is committed before returning. No
 * state is kept between calls; the Context only supplies the preferences file.
 */
package com.dalvomex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * fileName names the preferences file and key the entry inside it. Every file is opened
 * MODE_PRIVATE.
 */
public class PreferencesUtils {

    /**
     * Removes every entry in the file named by fileName, not a single value.
     */
    public static void clear(Context context, String fileName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // commit writes synchronously and its success flag is dropped, so callers get no signal
        // when the write fails.
        sharedPreferences.edit().clear().commit();
    }

    public static boolean getBoolean(Context context, String fileName, String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Returns defaultValue when the key is absent; a key stored with another type makes
        // SharedPreferences throw ClassCastException, which holds for every typed getter here.
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static float getFloat(Context context, String fileName, String key, float defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sharedPreferences.getFloat(key, defaultValue);
    }

    public static int getInt(Context context, String fileName, String key, int defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static long getLong(Context context, String fileName, String key, long defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // The value must have been stored with putLong; an int stored under the same key via
        // putInt fails on this read.
        return sharedPreferences.getLong(key, defaultValue);
    }

    public static String getString(Context context, String fileName, String key,
                                   String defaultValue) {
        // With a null defaultValue an absent key reads back as null.
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String fileName, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Each put opens its own editor and commits at once, so several puts mean several writes;
        // putMap batches its entries instead.
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public static void putFloat(Context context, String fileName, String key, float value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        sharedPreferences.edit().putFloat(key, value).commit();
    }

    public static void putInt(Context context, String fileName, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(key, value).commit();
    }

    public static void putLong(Context context, String fileName, String key, long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong(key, value).commit();
    }

    public static void putMap(Context context, String fileName, Map<String, String> map) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // All entries go into one editor and one commit, so they are stored together; a null value
        // removes its key rather than storing null.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }

    public static void putString(Context context, String fileName, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, value).commit();
    }

    public static void remove(Context context, String fileName, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Removing an absent key leaves the file unchanged.
        sharedPreferences.edit().remove(key).commit();
    }

}
