package com.dalvomex.internal.database;

import android.content.ContentValues;

/**
 * ContentValues that leave out null values instead of writing NULL.
 */
public class NotNullContentValues {

    private final ContentValues values = new ContentValues();

    public void putStringIfNotNull(String key, String value) {
        if (value != null) {
            values.put(key, value);
        }
    }

    public ContentValues getValues() {
        return values;
    }
}
