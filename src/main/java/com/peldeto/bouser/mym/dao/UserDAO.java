/*
 * Deprecated store for a user's active services, kept as one comma-joined text column in a table
 * with an autoincrement id. Static methods create or drop the table and check sqlite_master for it
 * on a database the caller passes in. getUserBO reads back only the first row, and deleteAllData
 * empties the table but keeps it.
 */
package com.peldeto.bouser.mym.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldeto.bouser.mym.bo.UserMergeBO;

import java.util.Arrays;

/**
 * DAO for user data
 *
 */
@Deprecated
public class UserDAO extends AbstractDAO {

    public static final String TABLE_NAME = "User";

    private static final String COLUMN_ID = "id";

    private static final String COLUMN_ACTIVE_SERVICES = "active_services";

    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
            COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" + ", " +
            COLUMN_ACTIVE_SERVICES + " TEXT NOT NULL " +
            ");";

    private static final String SQL_REMOVE_TABLE = " DROP TABLE " + TABLE_NAME + ";";

    public UserDAO(Context context) {
        super(context);
    }

    @Deprecated
    public static void createTable(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
    }


    @Deprecated
    public static void deleteTable(SQLiteDatabase db) {
        db.execSQL(SQL_REMOVE_TABLE);
    }


    /**
     * Returns false for a closed database or when sqlite_master lists no table of that name. The
     * cursor is closed in every case.
     */
    @Deprecated
    public static boolean isTableExists(SQLiteDatabase db) {
        if (!db.isOpen()) {
            return false;
        }
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", TABLE_NAME});
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            int count = cursor.getInt(0);
            return count > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Splits the stored text on commas, so "a,b" gives [a, b] and an empty string gives a list
     * holding one empty string.
     */
    private UserMergeBO cursorToBO(Cursor cursor) {
        UserMergeBO userBO = new UserMergeBO();
        userBO.setActiveServices(Arrays.asList(cursor.getString(cursor.getColumnIndex(COLUMN_ACTIVE_SERVICES)).split(",")));
        return userBO;
    }

    /**
     * Returns null when the table has no rows. Otherwise it maps only the first row the query
     * returns.
     */
    public UserMergeBO getUserBO() {
        UserMergeBO result = null;
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.rawQuery("SELECT * FROM " + TABLE_NAME, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = cursorToBO(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return result;
    }

    /**
     * Deletes every row but leaves the table in place, unlike deleteTable.
     */
    public void deleteAllData() {
        try {
            openDatabase();
            database.delete(TABLE_NAME, null, null);
        } finally {
            closeDatabase();
        }
    }

}
