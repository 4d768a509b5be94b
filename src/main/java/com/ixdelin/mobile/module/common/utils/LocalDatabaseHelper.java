package com.ixdelin.mobile.module.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixdelin.mobile.module.common.R;
import com.ixdelin.mobile.module.common.widget.wheel.model.CityItem;
import com.ixdelin.mobile.module.common.widget.wheel.model.DistrictItem;
import com.ixdelin.mobile.module.common.widget.wheel.model.ProvinceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The zone table (province, city and district codes with their names) shipped as raw/zones.csv,
 * one "code,parent code,name" line each (parent 0 for a province), loaded into SQLite on first use.
 * A province without cities (the last three) stands as its own city and district.
 */
public class LocalDatabaseHelper extends SQLiteOpenHelper {
    private static LocalDatabaseHelper instance;
    private final Context context;

    private LocalDatabaseHelper(Context context) {
        super(context, "zone.db", null, 1);
        this.context = context;
    }

    public static synchronized LocalDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocalDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE zone (code TEXT PRIMARY KEY, parent TEXT, name TEXT)");
        String text = StreamUtil.readString(context.getResources().openRawResource(R.raw.zones));
        for (String line : text.split("\n")) {
            String[] fields = line.trim().split(",");
            if (fields.length == 3) {
                db.execSQL("INSERT INTO zone (code, parent, name) VALUES (?, ?, ?)", fields);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getReadableDatabase();
    }

    /**
     * The zone's name after those of the zones above it, joined with "-", a name equal to the one
     * above left out: 440106 gives "Guangdong-Guangzhou-Tianhe", 110101 "Beijing-Dongcheng".
     * An unknown code gives "".
     */
    public String getZoneName(SQLiteDatabase db, String zoneCode) {
        String name = "";
        String above = null;
        String code = zoneCode;
        while (code != null) {
            Cursor cursor = db.rawQuery("SELECT parent, name FROM zone WHERE code = ?", new String[]{code});
            code = null;
            if (cursor.moveToFirst()) {
                String zone = cursor.getString(1);
                if (!zone.equals(above)) {
                    name = name.isEmpty() ? zone : zone + "-" + name;
                }
                above = zone;
                code = cursor.getString(0);
            }
            cursor.close();
        }
        return name;
    }

    public List<ProvinceItem> getProvinces(SQLiteDatabase db) {
        List<ProvinceItem> items = new ArrayList<>();
        for (String[] zone : children(db, "0")) {
            items.add(new ProvinceItem(zone[0], zone[1]));
        }
        return items;
    }

    public List<CityItem> getCities(SQLiteDatabase db, String provinceCode) {
        List<CityItem> items = new ArrayList<>();
        for (String[] zone : children(db, provinceCode)) {
            items.add(new CityItem(zone[0], zone[1]));
        }
        return items;
    }

    public List<DistrictItem> getDistricts(SQLiteDatabase db, String cityCode) {
        List<DistrictItem> items = new ArrayList<>();
        for (String[] zone : children(db, cityCode)) {
            items.add(new DistrictItem(zone[0], zone[1]));
        }
        return items;
    }

    /**
     * The zones under parent by code, or the parent zone itself when it has none.
     */
    private List<String[]> children(SQLiteDatabase db, String parent) {
        List<String[]> zones = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT code, name FROM zone WHERE parent = ? ORDER BY code", new String[]{parent});
        if (cursor.getCount() == 0) {
            cursor.close();
            cursor = db.rawQuery("SELECT code, name FROM zone WHERE code = ?", new String[]{parent});
        }
        while (cursor.moveToNext()) {
            zones.add(new String[]{cursor.getString(0), cursor.getString(1)});
        }
        cursor.close();
        return zones;
    }
}
