/*
 * Stores the activities of each stored dealer as rows keyed by dealer id and code, and exposes
 * only static methods. DealerDAO calls replace and read on the database it has already opened, and
 * replace runs inside DealerDAO's own transaction. This class never opens or closes the database
 * itself, and a failed write rolls back together with the dealer row.
 */
package com.peldeto.bouser.mym.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldeto.mmx.dealers.idealers.bo.BusinessBO;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities (EnumBusiness codes, with their type) of the stored dealers, one row per dealer and code. DealerDAO writes and reads them
 * with the dealer, on its open database.
 */
public final class DealerBusinessDAO {

    public static final String TABLE_NAME = "DealerBusiness";
    private static final String COLUMN_DEALER_ID = "dealer_id";
    private static final String COLUMN_CODE = "code";
    private static final String COLUMN_DESCRIPTION = "description";
    private static final String COLUMN_TYPE = "type";

    /**
     * The composite primary key keeps at most one row per dealer and code.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
            COLUMN_DEALER_ID + " TEXT NOT NULL, " +
            COLUMN_CODE + " TEXT NOT NULL, " +
            COLUMN_DESCRIPTION + " TEXT, " +
            COLUMN_TYPE + " TEXT, " +
            "PRIMARY KEY (" + COLUMN_DEALER_ID + ", " + COLUMN_CODE + "));";

    private DealerBusinessDAO() {
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
    }

    /**
     * Replaces the rows of the dealer by the given ones; a null list only removes them. Entries
     * without code are skipped.
     */
    static void replace(SQLiteDatabase db, String dealerId, List<BusinessBO> items) {
        // Deleting first drops activities the dealer no longer has. Without this step, old codes
        // would survive each update.
        db.delete(TABLE_NAME, COLUMN_DEALER_ID + " = ?", new String[]{dealerId});
        if (items == null) {
            return;
        }
        for (BusinessBO item : items) {
            if (item == null || item.getCode() == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put(COLUMN_DEALER_ID, dealerId);
            values.put(COLUMN_CODE, item.getCode());
            values.put(COLUMN_DESCRIPTION, item.getDescription());
            values.put(COLUMN_TYPE, item.getType());
            // If the list holds the same code twice, the later entry replaces the earlier one
            // because of the primary key.
            db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    static List<BusinessBO> read(SQLiteDatabase db, String dealerId) {
        List<BusinessBO> items = new ArrayList<>();
        // The query has no ORDER BY, so the returned order follows SQLite's row order rather than
        // the order of the list that was written.
        Cursor cursor = db.query(TABLE_NAME, null, COLUMN_DEALER_ID + " = ?", new String[]{dealerId}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                items.add(new BusinessBO(cursor.getString(cursor.getColumnIndex(COLUMN_CODE)),
                        cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION)),
                        cursor.getString(cursor.getColumnIndex(COLUMN_TYPE))));
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
