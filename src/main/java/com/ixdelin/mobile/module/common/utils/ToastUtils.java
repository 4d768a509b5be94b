package com.ixdelin.mobile.module.common.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Short toasts and debug logging. The forms without a Context use the application context that
 * the Application hands to init() at start.
 */
public class ToastUtils {
    private static final String TAG = "ixdelin";
    private static Context appContext;

    /**
     * Called once by the Application before any screen opens.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(String text) {
        show(appContext, text);
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void log(String text) {
        Log.d(TAG, text);
    }
}
