/*
 * Turns the gap between two epoch-millisecond times into a short localized phrase, with one string
 * resource per unit.
 */
package com.ixdelin.mobile.module.common.utils;

import android.content.Context;

import com.ixdelin.mobile.module.common.R;

public class TimeUtil {
    /**
     * Units in milliseconds; DAY is 86,400,000.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * How long before now the time lies, in the largest whole unit: seconds, minutes, hours,
     * "yesterday" (24 to 48 hours), days, months (30 days) or years (365 days).
     */
    public static String getRelativeTime(Context context, long now, long time) {
        // A time later than now is clamped to 0, which reads as zero seconds.
        long diff = Math.max(0, now - time);
        if (diff < MINUTE) {
            return context.getString(R.string.time_ago_seconds, diff / 1000);
        } else if (diff < HOUR) {
            return context.getString(R.string.time_ago_minutes, diff / MINUTE);
        } else if (diff < DAY) {
            return context.getString(R.string.time_ago_hours, diff / HOUR);
        } else if (diff < 2 * DAY) {
            // No number is passed here: a 30-hour gap gives the yesterday string.
            return context.getString(R.string.time_ago_yesterday);
        } else if (diff < 30 * DAY) {
            return context.getString(R.string.time_ago_days, diff / DAY);
        } else if (diff < 365 * DAY) {
            // Months are 30-day blocks: 45 days gives 1, 364 days gives 12.
            return context.getString(R.string.time_ago_months, diff / (30 * DAY));
        }
        // Integer division drops the remainder: 800 days gives 2.
        return context.getString(R.string.time_ago_years, diff / (365 * DAY));
    }
}
