package com.peldeto.mmx.userprofile.implementation.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldeto.mmx.dealers.idealers.bo.ServicesBO;

import java.util.ArrayList;
import java.util.List;

/**
 * Services of the stored dealers, one row per dealer and code. DealerDAO writes and reads them
 * with the dealer, on its open database.
 */
public final class DealerServicesDAO {

    public static final String TABLE_NAME = "DealerServices";
    private static final String COLUMN_DEALER_ID = "dealer_id";
    private static final String COLUMN_CODE = "code";
    private static final String COLUMN_DESCRIPTION = "description";

    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
            COLUMN_DEALER_ID + " TEXT NOT NULL, " +
            COLUMN_CODE + " TEXT NOT NULL, " +
            COLUMN_DESCRIPTION + " TEXT, " +
            "PRIMARY KEY (" + COLUMN_DEALER_ID + ", " + COLUMN_CODE + "));";

    private DealerServicesDAO() {
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
    }

    /**
     * Replaces the rows of the dealer by the given ones; a null list only removes them. Entries
     * without code are skipped.
     */
    static void replace(SQLiteDatabase db, String dealerId, List<ServicesBO> items) {
        db.delete(TABLE_NAME, COLUMN_DEALER_ID + " = ?", new String[]{dealerId});
        if (items == null) {
            return;
        }
        for (ServicesBO item : items) {
            if (item == null || item.getCode() == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put(COLUMN_DEALER_ID, dealerId);
            values.put(COLUMN_CODE, item.getCode());
            values.put(COLUMN_DESCRIPTION, item.getDescription());
            db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    static List<ServicesBO> read(SQLiteDatabase db, String dealerId) {
        List<ServicesBO> items = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAME, null, COLUMN_DEALER_ID + " = ?", new String[]{dealerId}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                items.add(new ServicesBO(cursor.getString(cursor.getColumnIndex(COLUMN_CODE)),
                        cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION))));
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
