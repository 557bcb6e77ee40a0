/*
 * Persists each user's trip categories in the TripCategory table. toContentValues turns a
 * TripCategory into a row, and getTripCategoryList rebuilds them. Both insertTripCategory and
 * updateTripCategory write with replace, so an existing row with the same id and user is
 * overwritten instead of failing. Each instance method is synchronized on the DAO and closes the
 * database in a finally block, even when a query throws.
 */
package com.peldeto.mmx.userprofile.implementation.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.peldeto.mmx.user.iuser.bo.TripCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The trip categories of each user, keyed by user and category id.
 */
public class TripCategoryDAO extends AbstractDAO {

    public static final String TABLE_NAME = "TripCategory";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_USER_EMAIL = "user_email";
    private static final String COLUMN_LABEL = "label";
    private static final String COLUMN_SHORT_LABEL = "short_label";
    private static final String COLUMN_ENABLED = "enabled";

    /**
     * The key is the id plus the user email, so each category id exists once per user. enabled is
     * stored as an integer that defaults to 0.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
            COLUMN_ID + " INTEGER NOT NULL, " +
            COLUMN_USER_EMAIL + " TEXT NOT NULL, " +
            COLUMN_LABEL + " TEXT, " +
            COLUMN_SHORT_LABEL + " TEXT, " +
            COLUMN_ENABLED + " INTEGER NOT NULL DEFAULT 0, " +
            "PRIMARY KEY (" + COLUMN_ID + ", " + COLUMN_USER_EMAIL + "));";

    public TripCategoryDAO(Context context) {
        super(context.getApplicationContext());
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
    }

    private static ContentValues toContentValues(TripCategory category) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, category.getId());
        values.put(COLUMN_USER_EMAIL, category.getUserEmail());
        values.put(COLUMN_LABEL, category.getLabel());
        values.put(COLUMN_SHORT_LABEL, category.getShortLabel());
        // The flag is stored as 1 or 0, and getTripCategoryList reads it back as true only for 1.
        values.put(COLUMN_ENABLED, category.isEnabled() ? 1 : 0);
        return values;
    }

    /**
     * The user's categories by id; with nonEmptyLabelOnly, only those with a label or a short label (the
     * no-category entry, id 0, has only a short label; unused slots have neither).
     */
    public synchronized List<TripCategory> getTripCategoryList(String userEmail, boolean nonEmptyLabelOnly) {
        List<TripCategory> categories = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDatabase();
            // Rows come sorted by id, so the id 0 entry comes first when it is stored.
            cursor = database.query(TABLE_NAME, null, COLUMN_USER_EMAIL + " = ?", new String[]{userEmail}, null, null, COLUMN_ID);
            while (cursor.moveToNext()) {
                TripCategory category = new TripCategory(
                        cursor.getInt(cursor.getColumnIndex(COLUMN_ID)),
                        cursor.getString(cursor.getColumnIndex(COLUMN_USER_EMAIL)),
                        cursor.getString(cursor.getColumnIndex(COLUMN_LABEL)),
                        cursor.getString(cursor.getColumnIndex(COLUMN_SHORT_LABEL)),
                        cursor.getInt(cursor.getColumnIndex(COLUMN_ENABLED)) == 1);
                // TextUtils.isEmpty treats null and an empty string alike, so a label stored as
                // either counts as missing.
                if (!nonEmptyLabelOnly || !TextUtils.isEmpty(category.getLabel()) || !TextUtils.isEmpty(category.getShortLabel())) {
                    categories.add(category);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return categories;
    }

    /**
     * Rows are written one by one, so an exception partway leaves the earlier ones stored. An
     * empty list only opens and closes the database.
     */
    public synchronized void insertTripCategory(List<TripCategory> categories) {
        try {
            openDatabase();
            for (TripCategory category : categories) {
                database.insertWithOnConflict(TABLE_NAME, null, toContentValues(category), SQLiteDatabase.CONFLICT_REPLACE);
            }
        } finally {
            closeDatabase();
        }
    }

    /**
     * Writes the category over the one with the same user and id, adding it when missing.
     */
    public synchronized void updateTripCategory(TripCategory category) {
        try {
            openDatabase();
            database.insertWithOnConflict(TABLE_NAME, null, toContentValues(category), SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            closeDatabase();
        }
    }

    public synchronized void deleteAllTripCategoriesByUser(String userEmail) {
        try {
            openDatabase();
            // Removes every category row of the user, whatever its id.
            database.delete(TABLE_NAME, COLUMN_USER_EMAIL + " = ?", new String[]{userEmail});
        } finally {
            closeDatabase();
        }
    }
}
