/*
 * Small static helpers: ISO-8601 UTC date conversion, UUIDs, comma joining, JSON to Bundle
 * copying, and null-aware string and equality checks. None keeps state, and a fresh date format is
 * made for each call.
 */
package com.dalvomex.utils;

import android.os.Bundle;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class MLUtils {

    /**
     * Separators used in the SDK's strings: COMMA joins keys ("a,-b"), WAVE the parts of a cache
     * file name.
     */
    public enum Separator {
        COMMA(","), WAVE("~");

        private final String value;

        Separator(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    /**
     * ISO-8601 in UTC with milliseconds, e.g. "2015-10-21T07:28:00.000Z".
     */
    private static SimpleDateFormat dateFormat() {
        // A new format per call avoids sharing a SimpleDateFormat, which is not thread-safe,
        // between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // Without this the pattern's literal 'Z' would label local time as UTC.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String dateToString(Date date) {
        return dateFormat().format(date);
    }

    /**
     * Returns null for null or a string in another format.
     */
    public static Date stringToDate(String string) {
        if (string == null) {
            return null;
        }
        try {
            // parse reads from the start and may leave trailing text unused, so
            // "2015-10-21T07:28:00.000Zjunk" still parses.
            return dateFormat().parse(string);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    public static String getString(JSONObject json) {
        return json.toString();
    }

    public static String getString(JSONArray array) {
        return array.toString();
    }

    public static String joinCollection(List<String> list) {
        // Gives "" for an empty list, and "a,-b" for ["a", "-b"].
        return TextUtils.join(Separator.COMMA.value(), list);
    }

    public static boolean isNotNullAndNotEmpty(String string) {
        return string != null && string.length() > 0;
    }

    /**
     * Every value is put as its string form.
     */
    public static Bundle toBundle(JSONObject json) {
        Bundle bundle = new Bundle();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // optString gives the value's string form, so 5 becomes "5" and a nested object
            // becomes its JSON text.
            bundle.putString(key, json.optString(key));
        }
        return bundle;
    }

    public static String toLowerCase(String string) {
        // Locale.US keeps the result independent of the device locale; under a Turkish locale
        // "TITLE" would otherwise become "tıtle".
        return string == null ? null : string.toLowerCase(Locale.US);
    }

    public static boolean equals(Object a, Object b) {
        // True when both are null; otherwise a's equals decides.
        return a == null ? b == null : a.equals(b);
    }
}
