/*
 * Maps EventEntity objects to and from rows of the event table opened through MarketingDbHelper.
 * toValues and toEntity convert in each direction, find looks a row up by event id, and
 * insertOrUpdate writes a row. When the insert is ignored on a conflict, insertOrUpdate updates
 * the row matching the event id instead. Callers can pass their own SQLiteDatabase to
 * insertOrUpdate, or let the DAO open a writable one.
 */
package com.dalvomex.internal.marketing;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvomex.internal.database.BaseDao;
import com.dalvomex.internal.database.NotNullContentValues;

public class EventDao extends BaseDao<EventEntity> {
    private MarketingDbHelper dbHelper;

    public EventDao(MarketingDbHelper dbHelper){
        this.dbHelper=dbHelper;
    }

    @Override
    protected ContentValues toValues(EventEntity entity) {
        // _ID is never put, so SQLite assigns the row id on insert and an update leaves it
        // unchanged.
        NotNullContentValues values = new NotNullContentValues();
        values.putStringIfNotNull(EventContract.EventEntry.COLUMN_EVENT_ID, entity.getEventId());
        values.putStringIfNotNull(EventContract.EventEntry.COLUMN_CAMPAIGN_ID, entity.getCampaignId());
        return values.getValues();
    }

    @Override
    protected EventEntity toEntity(Cursor cursor) {
        // Columns are looked up by name, so the cursor must include _ID, eventId and campaignId;
        // find queries with a null column list, which selects them all.
        return EventEntity.create(
                cursor.getLong(cursor.getColumnIndex(EventContract.EventEntry._ID)),
                cursor.getString(cursor.getColumnIndex(EventContract.EventEntry.COLUMN_EVENT_ID)),
                cursor.getString(cursor.getColumnIndex(EventContract.EventEntry.COLUMN_CAMPAIGN_ID)));
    }

    public void clearForTest(){
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        writableDatabase.delete(EventContract.EventEntry.TABLE_NAME,null,null);
    }

    /**
     * Returns null for a null id or when no row matches; if several rows share the event id, only
     * the first one the cursor yields is used.
     */
    public EventEntity find(String id){
        EventEntity campaignEntity = null;
        if(id!=null){
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            String where= EventContract.EventEntry.COLUMN_EVENT_ID+" = ?";
            Cursor cursor = database.query(EventContract.EventEntry.TABLE_NAME,null,where,new String[]{id},null,null,null);
            try {
                if(cursor.moveToNext()){
                    campaignEntity = toEntity(cursor);
                }
            } finally {
                // Closing in finally releases the cursor even when toEntity throws.
                cursor.close();
            }
        }
        return campaignEntity;
    }

    public long insertOrUpdate(SQLiteDatabase db,EventEntity entity){
        ContentValues values = toValues(entity);
        String selection = EventContract.EventEntry.COLUMN_EVENT_ID + " = ? ";
        String[] args = new String[]{entity.getEventId()};
        // With CONFLICT_IGNORE the insert returns -1 instead of throwing when a table constraint
        // rejects the row. The code then updates by eventId. The result is therefore a row id
        // after an insert but a count of updated rows after the fallback; for example, one
        // existing match returns 1.
        long l = db.insertWithOnConflict(EventContract.EventEntry.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        if(l==-1){
            l = db.update(EventContract.EventEntry.TABLE_NAME, values, selection, args);
        }
        return l;
    }

    public long insertOrUpdate(EventEntity entity){
        return insertOrUpdate(dbHelper.getWritableDatabase(),entity);
    }
}
