package com.peldeto.mmx.userprofile.implementation.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Opening hours of the stored dealers, one row per dealer and activity code (the hours as the
 * back office words them). DealerDAO writes and reads them with the dealer, on its open
 * database.
 */
public class DealerOpeningHoursDAO extends AbstractDAO {

    public static final String TABLE_NAME = "DealerOpeningHours";
    private static final String COLUMN_DEALER_ID = "dealer_id";
    private static final String COLUMN_BUSINESS_CODE = "business_code";
    private static final String COLUMN_HOURS = "hours";

    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
            COLUMN_DEALER_ID + " TEXT NOT NULL, " +
            COLUMN_BUSINESS_CODE + " TEXT NOT NULL, " +
            COLUMN_HOURS + " TEXT, " +
            "PRIMARY KEY (" + COLUMN_DEALER_ID + ", " + COLUMN_BUSINESS_CODE + "));";

    public DealerOpeningHoursDAO(Context context) {
        super(context.getApplicationContext());
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
    }

    /**
     * Replaces the hours of the dealer by the given ones; a null map only removes them.
     */
    static void replace(SQLiteDatabase db, String dealerId, Map<String, String> hoursByBusiness) {
        db.delete(TABLE_NAME, COLUMN_DEALER_ID + " = ?", new String[]{dealerId});
        if (hoursByBusiness == null) {
            return;
        }
        for (Map.Entry<String, String> entry : hoursByBusiness.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put(COLUMN_DEALER_ID, dealerId);
            values.put(COLUMN_BUSINESS_CODE, entry.getKey());
            values.put(COLUMN_HOURS, entry.getValue());
            db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    static Map<String, String> read(SQLiteDatabase db, String dealerId) {
        Map<String, String> hours = new LinkedHashMap<>();
        Cursor cursor = db.query(TABLE_NAME, null, COLUMN_DEALER_ID + " = ?", new String[]{dealerId}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                hours.put(cursor.getString(cursor.getColumnIndex(COLUMN_BUSINESS_CODE)), cursor.getString(cursor.getColumnIndex(COLUMN_HOURS)));
            }
        } finally {
            cursor.close();
        }
        return hours;
    }
}
