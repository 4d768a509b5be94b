/*
 * Opens the marketing SQLite database at schema version 1 and, when it is first created, makes two
 * tables: the event table from EventContract and the campaign table that CampaignDao uses. Each
 * table gives its id column a UNIQUE constraint, so a second event with the same event id or a
 * second campaign with the same objectId is rejected.
 */
package com.dalvomex.internal.marketing;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The marketing database: the campaigns fetched with their local state, and the events that
 * trigger them.
 */
public class MarketingDbHelper extends SQLiteOpenHelper {

    public MarketingDbHelper(Context context) {
        super(context, "DalvoMexMarketing.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes _ID an alias of the SQLite rowid, which is filled in
        // automatically.
        db.execSQL("CREATE TABLE " + EventContract.EventEntry.TABLE_NAME + " ("
                + EventContract.EventEntry._ID + " INTEGER PRIMARY KEY, "
                + EventContract.EventEntry.COLUMN_EVENT_ID + " TEXT UNIQUE, "
                + EventContract.EventEntry.COLUMN_CAMPAIGN_ID + " TEXT)");
        db.execSQL("CREATE TABLE " + CampaignDao.TABLE_NAME + " ("
                + CampaignDao._ID + " INTEGER PRIMARY KEY, "
                + CampaignDao.COLUMN_OBJECT_ID + " TEXT UNIQUE, "
                + CampaignDao.COLUMN_CREATIVE_ID + " TEXT, "
                + CampaignDao.COLUMN_VISIBILITY + " INTEGER, "
                + CampaignDao.COLUMN_PERCENT + " INTEGER, "
                + CampaignDao.COLUMN_META_DATA + " TEXT)");
    }

    /**
     * With an empty body, a higher version number in the constructor would leave existing tables
     * exactly as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
