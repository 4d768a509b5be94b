/*
 * Thin static wrapper over android.util.Log. Each method writes only if isLoggable passes for its
 * level, and the overloads without a tag use TAG.
 */
package com.dalvomex;

import android.util.Log;

/**
 * The SDK's logger. A message is written when its level reaches DalvoMex's log level, or always
 * in debug mode (TestUtils.debug).
 */
public class MLLog {

    private static final String TAG = "ML[DalvoMex]";

    /**
     * When true, messages of every level are written, whatever DalvoMex's log level is.
     */
    static boolean mode = false;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isLoggable(Log.DEBUG)) Log.d(tag, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isLoggable(Log.INFO)) Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (isLoggable(Log.WARN)) Log.w(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isLoggable(Log.ERROR)) Log.e(tag, msg);
    }

    public static void e(String tag, Throwable throwable) {
        // String.valueOf turns a null message into the text "null", and the throwable itself is
        // still logged with it.
        if (isLoggable(Log.ERROR)) Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }

    private static boolean isLoggable(int level) {
        // Android's levels rise from DEBUG through INFO and WARN to ERROR. With the log level at
        // Log.WARN, w and e write but d and i do not.
        return mode || level >= DalvoMex.getLogLevel();
    }
}
