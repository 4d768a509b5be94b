/*
 * Each call opens the named private preferences file; writes use apply, so they are saved in the
 * background but read back at once.
 */
package com.ixdelin.mobile.module.common.utils;

import android.content.Context;

/**
 * Single values in a named preferences file.
 */
public class PreferenceUtils {

    public static void putLong(Context context, String file, String key, long value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static void putInt(Context context, String file, String key, int value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /**
     * defValue comes back when the key is absent.
     */
    public static String getString(Context context, String file, String key, String defValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
