package com.peldeto.bouser.mym.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema of the technical inspections of the cars (table TechnicalCheckBO of BOUserMymarque.db),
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
}
