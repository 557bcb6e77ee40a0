/*
 * Keeps the schema helpers and the read and delete calls for a per-user car table that sits apart
 * from the main car record. The static methods take the SQLiteDatabase handed over during creation
 * or upgrade and never open one themselves. The instance methods open the inherited database,
 * check that the table exists, read every row into a UserCarMergeBO or delete them all, and close
 * again. Because both instance methods are synchronized on the same object, reads and deletes
 * through one instance never overlap.
 */
package com.peldeto.bouser.mym.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.peldeto.bouser.mym.bo.UserCarMergeBO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Extra data of the user cars (warranty and review dates, vehicle type, LCDV attributes) that
 * versions 3 to 16 of the database kept here, apart from the Car table of UserProfile.db. Fresh
 * installs never create the table; the user profile database reads the rows once to move them to
 * the Car table, then empties it.
 */
public class UserCarExtraDAO extends AbstractDAO {

    public static final String TABLE_NAME = "UserCarExtra";
    private static final String COLUMN_USER_EMAIL = "userEmail";
    private static final String COLUMN_VIN = "vin";
    private static final String COLUMN_WARRANTY_START_DATE = "warrantyStartDate";
    private static final String COLUMN_REVIEW_SUBMITTED = "isReviewSubmitted";
    private static final String COLUMN_REVIEW_MAX_DATE = "reviewMaxDate";
    /**
     * Added by upgradeTableAddColumnTypeVehicle (version 11).
     */
    private static final String COLUMN_TYPE_VEHICLE = "typeVehicle";
    /**
     * Added by upgradeTableAddLCDVAttributes (version 14); attributes are joined with ",".
     */
    private static final String COLUMN_LCDV_ATTRIBUTES = "lcdvAttributes";

    /**
     * The two later columns are not part of this statement, so a table made here only gets them
     * through the two upgrade methods; the composite key allows one row per user email and vin.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
            COLUMN_USER_EMAIL + " TEXT NOT NULL, " +
            COLUMN_VIN + " TEXT NOT NULL, " +
            COLUMN_WARRANTY_START_DATE + " INTEGER, " +
            COLUMN_REVIEW_SUBMITTED + " INTEGER, " +
            COLUMN_REVIEW_MAX_DATE + " INTEGER, " +
            "PRIMARY KEY (" + COLUMN_USER_EMAIL + ", " + COLUMN_VIN + "));";

    public UserCarExtraDAO(Context context) {
        // Only the application context is passed on, so a DAO built from an Activity does not keep
        // that Activity alive.
        super(context.getApplicationContext());
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
    }

    public static void upgradeTableAddColumnTypeVehicle(SQLiteDatabase db) {
        // Because of the column check, running this twice, or on a table that already has the
        // column, does nothing.
        addColumnIfMissing(db, COLUMN_TYPE_VEHICLE, "INTEGER");
    }

    public static void upgradeTableAddLCDVAttributes(SQLiteDatabase db) {
        addColumnIfMissing(db, COLUMN_LCDV_ATTRIBUTES, "TEXT");
    }

    private static void addColumnIfMissing(SQLiteDatabase db, String column, String type) {
        // LIMIT 0 returns no rows, but the cursor still carries the column names, which is all the
        // check needs; the table must already exist, or SQLite throws a no such table error.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " LIMIT 0", null);
        boolean missing = cursor.getColumnIndex(column) < 0;
        cursor.close();
        if (missing) {
            // Rows that already exist get NULL in the new column.
            db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + column + " " + type);
        }
    }

    /**
     * Dates are stored as epoch milliseconds; a NULL column reads as 0 through getLong and becomes
     * a null Date, and only a stored 1 counts as review submitted. The two later columns are
     * looked up by index, so a table that was never upgraded yields typeVehicle 0 and no
     * attributes. For example, "A1,B2" becomes ["A1", "B2"], while NULL or "" becomes an empty
     * list.
     */
    private static UserCarMergeBO cursorToCar(Cursor cursor) {
        UserCarMergeBO car = new UserCarMergeBO();
        car.setUserEmail(cursor.getString(cursor.getColumnIndex(COLUMN_USER_EMAIL)));
        car.setVin(cursor.getString(cursor.getColumnIndex(COLUMN_VIN)));
        long warrantyStartDate = cursor.getLong(cursor.getColumnIndex(COLUMN_WARRANTY_START_DATE));
        car.setWarrantyStartDate(warrantyStartDate > 0 ? new Date(warrantyStartDate) : null);
        car.setReviewSubmitted(cursor.getInt(cursor.getColumnIndex(COLUMN_REVIEW_SUBMITTED)) == 1);
        long reviewMaxDate = cursor.getLong(cursor.getColumnIndex(COLUMN_REVIEW_MAX_DATE));
        car.setReviewMaxDate(reviewMaxDate > 0 ? new Date(reviewMaxDate) : null);
        int typeIndex = cursor.getColumnIndex(COLUMN_TYPE_VEHICLE);
        car.setTypeVehicle(typeIndex < 0 ? 0 : cursor.getInt(typeIndex));
        int attributesIndex = cursor.getColumnIndex(COLUMN_LCDV_ATTRIBUTES);
        String attributes = attributesIndex < 0 ? null : cursor.getString(attributesIndex);
        car.setAttributes(TextUtils.isEmpty(attributes) ? new ArrayList<>() : Arrays.asList(TextUtils.split(attributes, ",")));
        return car;
    }

    /**
     * Every stored car extra; empty when the table does not exist.
     */
    public synchronized List<UserCarMergeBO> getCarExtraList() {
        List<UserCarMergeBO> cars = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDatabase();
            if (!isTableExists(database, TABLE_NAME)) {
                return cars;
            }
            cursor = database.query(TABLE_NAME, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                cars.add(cursorToCar(cursor));
            }
        } finally {
            // Both closes also run on the early return for a missing table, with the cursor
            // released before the database.
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return cars;
    }

    public synchronized void deleteAllData() {
        try {
            openDatabase();
            // Without this check, delete would throw on installs where the table was never
            // created.
            if (isTableExists(database, TABLE_NAME)) {
                database.delete(TABLE_NAME, null, null);
            }
        } finally {
            closeDatabase();
        }
    }
}
