/*
 * Reads and writes the campaign table that MarketingDbHelper creates, converting rows through
 * CampaignEntity. insertOrUpdate copies each Campaign's local state and raw JSON into an entity
 * and upserts it keyed on objectId, while the two findAll methods read back either every row or
 * the rows of given campaigns. Every read goes through query, which closes its cursor even when
 * mapping a row throws. Because objectId is UNIQUE in the table, a campaign has at most one row.
 */
package com.dalvomex.internal.marketing;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.dalvomex.internal.database.BaseDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps CampaignEntity rows to the campaign table, keyed by the campaign's objectId.
 */
public class CampaignDao extends BaseDao<CampaignEntity> {
    static final String TABLE_NAME = "campaign";
    static final String _ID = BaseColumns._ID;
    static final String COLUMN_OBJECT_ID = "objectId";
    static final String COLUMN_CREATIVE_ID = "creativeId";
    static final String COLUMN_VISIBILITY = "visibility";
    static final String COLUMN_PERCENT = "percent";
    static final String COLUMN_META_DATA = "metaData";

    private MarketingDbHelper dbHelper;

    public CampaignDao(MarketingDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    protected ContentValues toValues(CampaignEntity entity) {
        // _ID is not written, so SQLite assigns it on insert and keeps the existing value on
        // update.
        ContentValues values = new ContentValues();
        values.put(COLUMN_OBJECT_ID, entity.objectId);
        values.put(COLUMN_CREATIVE_ID, entity.creativeId);
        values.put(COLUMN_VISIBILITY, entity.visibility);
        values.put(COLUMN_PERCENT, entity.percent);
        values.put(COLUMN_META_DATA, entity.metaData);
        return values;
    }

    @Override
    protected CampaignEntity toEntity(Cursor cursor) {
        CampaignEntity entity = new CampaignEntity();
        // getColumnIndex gives -1 for an absent column; query asks for all columns, so every index
        // here is found.
        entity.id = cursor.getLong(cursor.getColumnIndex(_ID));
        entity.objectId = cursor.getString(cursor.getColumnIndex(COLUMN_OBJECT_ID));
        entity.creativeId = cursor.getString(cursor.getColumnIndex(COLUMN_CREATIVE_ID));
        entity.visibility = cursor.getInt(cursor.getColumnIndex(COLUMN_VISIBILITY));
        entity.percent = cursor.getInt(cursor.getColumnIndex(COLUMN_PERCENT));
        entity.metaData = cursor.getString(cursor.getColumnIndex(COLUMN_META_DATA));
        return entity;
    }

    public List<CampaignEntity> findAll() {
        // A null selection with null arguments matches every row.
        return query(null, null);
    }

    /**
     * The stored rows of the given campaigns.
     */
    public List<CampaignEntity> findAll(List<Campaign> campaigns) {
        List<CampaignEntity> entities = new ArrayList<>();
        // One query per campaign; a campaign without a stored row adds nothing, so the result can
        // be shorter than the input while keeping its order.
        for (Campaign campaign : campaigns) {
            entities.addAll(query(COLUMN_OBJECT_ID + " = ?", new String[]{campaign.getObjectId()}));
        }
        return entities;
    }

    private List<CampaignEntity> query(String where, String[] args) {
        List<CampaignEntity> entities = new ArrayList<>();
        // The null column list selects all columns, which toEntity relies on.
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE_NAME, null, where, args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                entities.add(toEntity(cursor));
            }
        } finally {
            cursor.close();
        }
        return entities;
    }

    /**
     * Stores each campaign's visibility, percent, target creative and JSON, replacing its row.
     */
    public void insertOrUpdate(List<Campaign> campaigns) {
        // No transaction wraps the loop, so each update or insert commits on its own.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        for (Campaign campaign : campaigns) {
            CampaignEntity entity = new CampaignEntity();
            entity.objectId = campaign.getObjectId();
            entity.creativeId = campaign.getTargetCreativeId();
            entity.visibility = campaign.getVisibility();
            entity.percent = campaign.getPercent();
            entity.metaData = campaign.getMetaData();
            ContentValues values = toValues(entity);
            // update returns the number of rows changed; 0 means no row has this objectId yet, so
            // one is inserted. E.g. the first save of a campaign inserts, and a later save with
            // visibility 1 rewrites that same row.
            if (db.update(TABLE_NAME, values, COLUMN_OBJECT_ID + " = ?", new String[]{entity.objectId}) == 0) {
                db.insert(TABLE_NAME, null, values);
            }
        }
    }

    public void clearForTest() {
        // Deletes every row of the table.
        dbHelper.getWritableDatabase().delete(TABLE_NAME, null, null);
    }
}
