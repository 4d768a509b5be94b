package com.dalvomex.internal.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Maps entities to table rows and back.
 */
public abstract class BaseDao<T extends BaseEntity> {

    protected abstract ContentValues toValues(T entity);

    protected abstract T toEntity(Cursor cursor);
}
