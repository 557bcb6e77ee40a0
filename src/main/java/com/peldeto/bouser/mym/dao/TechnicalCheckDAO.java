/*
 * Keeps each car's technical checks in one SQLite table, keyed by check id, user email and vin.
 * bulkInsertUpdate converts each check with toContentValues and upserts it, getByUserAndVIN
 * rebuilds checks with cursorToBO in id order, and deleteByUserAndVIN clears one car. Dates go
 * through toMillis and toDate so that a missing date stays null in both directions. Each public
 * method opens the database, runs its statement or loop, and closes it again before returning.
 */
package com.peldeto.bouser.mym.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldeto.bouser.mym.bo.TechnicalCheckBO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The technical inspections of the cars (table TechnicalCheckBO of BOUserMymarque.db),
 * one row per user, vin and check id, with what the user declared once it was performed. Dates
 * are in milliseconds.
 */
public class TechnicalCheckDAO extends AbstractDAO {

    public static final String TABLE_NAME = "TechnicalCheckBO";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_USERNAME = "email";
    public static final String COLUMN_VIN = "vin";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_THEORIC_DATE = "theoricDate";
    public static final String COLUMN_DATE_COMPUTED = "dateComputed";
    public static final String COLUMN_MILEAGE = "mileage";
    public static final String COLUMN_IS_ALERT = "isAlert";
    public static final String COLUMN_MILEAGE_EDITABLE = "mileageEditable";
    public static final String COLUMN_PACKAGES_MINIMAL_PRICE = "packagesMinimalPrice";
    public static final String COLUMN_PERFORMED = "performed";
    public static final String COLUMN_PERFORMED_ID = "performedId";
    public static final String COLUMN_PERFORMED_DATE = "performedDate";
    public static final String COLUMN_PERFORMED_MILEAGE = "performedMileage";
    public static final String COLUMN_PERFORMED_COST = "performedCost";
    public static final String COLUMN_PERFORMED_COMMENT = "performedComment";

    /**
     * A row is identified by the pair of check id and car, so the same check id can exist for
     * different vins or users. toContentValues always supplies performed and performedId, so these
     * defaults do not take effect on rows written by this class.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
            COLUMN_ID + " INTEGER NOT NULL, " +
            COLUMN_USERNAME + " TEXT NOT NULL, " +
            COLUMN_VIN + " TEXT NOT NULL, " +
            COLUMN_TITLE + " TEXT, " +
            COLUMN_DESCRIPTION + " TEXT, " +
            COLUMN_THEORIC_DATE + " INTEGER, " +
            COLUMN_DATE_COMPUTED + " INTEGER, " +
            COLUMN_MILEAGE + " INTEGER, " +
            COLUMN_IS_ALERT + " INTEGER, " +
            COLUMN_MILEAGE_EDITABLE + " INTEGER, " +
            COLUMN_PACKAGES_MINIMAL_PRICE + " INTEGER, " +
            COLUMN_PERFORMED + " INTEGER NOT NULL DEFAULT 0, " +
            COLUMN_PERFORMED_ID + " INTEGER NOT NULL DEFAULT -1, " +
            COLUMN_PERFORMED_DATE + " INTEGER, " +
            COLUMN_PERFORMED_MILEAGE + " INTEGER, " +
            COLUMN_PERFORMED_COST + " REAL, " +
            COLUMN_PERFORMED_COMMENT + " TEXT, " +
            "PRIMARY KEY (" + COLUMN_ID + ", " + COLUMN_USERNAME + ", " + COLUMN_VIN + "));";

    public TechnicalCheckDAO(Context context) {
        super(context.getApplicationContext());
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
    }

    /**
     * Returns the number of rows removed, which is 0 when the user has no checks stored for that
     * vin.
     */
    public int deleteByUserAndVIN(String email, String vin) {
        openDatabase();
        int removedRows = database.delete(TABLE_NAME, COLUMN_USERNAME + " = ? AND " + COLUMN_VIN + " = ?", new String[]{email, vin});
        closeDatabase();
        return removedRows;
    }

    /**
     * Inserts each check of the user, or replaces the stored one with the same id and vin. A null
     * list stores nothing.
     */
    public void bulkInsertUpdate(String email, List<TechnicalCheckBO> technicalChecks) {
        if (technicalChecks == null) {
            return;
        }
        openDatabase();
        // The vin in the key comes from each check, not from a parameter, so one call can store
        // checks for several cars of the same user. CONFLICT_REPLACE removes the old row and
        // inserts the new one, which works as a full overwrite because every column is put.
        for (TechnicalCheckBO technicalCheck : technicalChecks) {
            database.insertWithOnConflict(TABLE_NAME, null, toContentValues(email, technicalCheck), SQLiteDatabase.CONFLICT_REPLACE);
        }
        closeDatabase();
    }

    /**
     * Boxing to Long lets a null date be stored as SQL NULL instead of 0. For example, a null
     * performed date leaves performedDate NULL, and toDate then reads it back as null.
     */
    private static Long toMillis(Date date) {
        return date == null ? null : date.getTime();
    }

    /**
     * The isNull check is needed because getLong returns 0 for a NULL column, which would
     * otherwise turn a missing date into the epoch.
     */
    private static Date toDate(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return cursor.isNull(index) ? null : new Date(cursor.getLong(index));
    }

    private ContentValues toContentValues(String email, TechnicalCheckBO technicalCheck) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, technicalCheck.getId());
        values.put(COLUMN_USERNAME, email);
        values.put(COLUMN_VIN, technicalCheck.getVin());
        values.put(COLUMN_TITLE, technicalCheck.getTitle());
        values.put(COLUMN_DESCRIPTION, technicalCheck.getDescription());
        values.put(COLUMN_THEORIC_DATE, toMillis(technicalCheck.getTheoricDate()));
        values.put(COLUMN_DATE_COMPUTED, toMillis(technicalCheck.getDateComputed()));
        values.put(COLUMN_MILEAGE, technicalCheck.getMileage());
        // Booleans are stored as 1 or 0, and cursorToBO reads back true only for exactly 1.
        values.put(COLUMN_IS_ALERT, technicalCheck.isAlert() ? 1 : 0);
        values.put(COLUMN_MILEAGE_EDITABLE, technicalCheck.isMileageEditable() ? 1 : 0);
        values.put(COLUMN_PACKAGES_MINIMAL_PRICE, technicalCheck.getPackagesMinimalPrice());
        values.put(COLUMN_PERFORMED, technicalCheck.isPerformed() ? 1 : 0);
        values.put(COLUMN_PERFORMED_ID, technicalCheck.getPerformedId());
        values.put(COLUMN_PERFORMED_DATE, toMillis(technicalCheck.getPerformedDate()));
        values.put(COLUMN_PERFORMED_MILEAGE, technicalCheck.getPerformedMileage());
        values.put(COLUMN_PERFORMED_COST, technicalCheck.getPerformedCost());
        values.put(COLUMN_PERFORMED_COMMENT, technicalCheck.getPerformedComment());
        return values;
    }

    private TechnicalCheckBO cursorToBO(Cursor cursor) {
        TechnicalCheckBO technicalCheck = new TechnicalCheckBO();
        technicalCheck.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
        technicalCheck.setVin(cursor.getString(cursor.getColumnIndex(COLUMN_VIN)));
        technicalCheck.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)));
        technicalCheck.setDescription(cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION)));
        technicalCheck.setTheoricDate(toDate(cursor, COLUMN_THEORIC_DATE));
        technicalCheck.setDateComputed(toDate(cursor, COLUMN_DATE_COMPUTED));
        // Unlike the date columns, NULL numeric columns are not checked here, so a NULL mileage,
        // price, performed mileage or cost reads back as 0.
        technicalCheck.setMileage(cursor.getLong(cursor.getColumnIndex(COLUMN_MILEAGE)));
        technicalCheck.setAlert(cursor.getInt(cursor.getColumnIndex(COLUMN_IS_ALERT)) == 1);
        technicalCheck.setMileageEditable(cursor.getInt(cursor.getColumnIndex(COLUMN_MILEAGE_EDITABLE)) == 1);
        technicalCheck.setPackagesMinimalPrice(cursor.getInt(cursor.getColumnIndex(COLUMN_PACKAGES_MINIMAL_PRICE)));
        technicalCheck.setPerformed(cursor.getInt(cursor.getColumnIndex(COLUMN_PERFORMED)) == 1);
        technicalCheck.setPerformedId(cursor.getInt(cursor.getColumnIndex(COLUMN_PERFORMED_ID)));
        technicalCheck.setPerformedDate(toDate(cursor, COLUMN_PERFORMED_DATE));
        technicalCheck.setPerformedMileage(cursor.getInt(cursor.getColumnIndex(COLUMN_PERFORMED_MILEAGE)));
        technicalCheck.setPerformedCost(cursor.getFloat(cursor.getColumnIndex(COLUMN_PERFORMED_COST)));
        technicalCheck.setPerformedComment(cursor.getString(cursor.getColumnIndex(COLUMN_PERFORMED_COMMENT)));
        return technicalCheck;
    }

    /**
     * The checks of the user and vin by id; an empty list when none is stored.
     */
    public List<TechnicalCheckBO> getByUserAndVIN(String email, String vin) {
        openDatabase();
        // A null column list selects every column, and the order-by argument sorts rows by check
        // id ascending.
        Cursor cursor = database.query(TABLE_NAME, null, COLUMN_USERNAME + " = ? AND " + COLUMN_VIN + " = ?", new String[]{email, vin}, null, null, COLUMN_ID);
        List<TechnicalCheckBO> technicalChecks = new ArrayList<>();
        if (cursor != null) {
            // A fresh cursor starts before the first row, so moveToNext visits each matching row
            // once. The cursor is closed before closeDatabase runs.
            while (cursor.moveToNext()) {
                technicalChecks.add(cursorToBO(cursor));
            }
            cursor.close();
        }
        closeDatabase();
        return technicalChecks;
    }
}
