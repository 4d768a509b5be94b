/*
 * Names the SQLite table and columns for stored events; EventEntry inherits the _ID row-id column
 * from BaseColumns, which EventDao reads back.
 */
package com.dalvomex.internal.marketing;

import android.provider.BaseColumns;

public class EventContract {

    public static class EventEntry implements BaseColumns {
        public static final String TABLE_NAME = "event";
        public static final String COLUMN_EVENT_ID = "eventId";
        public static final String COLUMN_CAMPAIGN_ID = "campaignId";
    }
}
