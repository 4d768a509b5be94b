package com.dalvomex.im;

import android.util.Log;

import java.util.Arrays;

/**
 * Logging for the IM client. Debug lines are written only while debugEnabled is set; errors always.
 */
public class ParrotLog {

    public static boolean debugEnabled;

    static void d(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    static void e(String tag, Throwable error) {
        Log.e(tag, error.getMessage(), error);
    }

    /**
     * Logs a socket event with its arguments, e.g. "login [{"success":true,"id":"u1"}]".
     */
    static void log(String tag, String event, Object... args) {
        if (debugEnabled) {
            Log.d(tag, event + " " + Arrays.toString(args));
        }
    }
}
