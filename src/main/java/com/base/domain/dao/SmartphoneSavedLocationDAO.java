package com.base.domain.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.peldeto.carprotocol.bta.service.LocationBO;

import java.util.Date;

/**
 * The last position of the phone saved for each car (by VIN), used to find a car that reports no
 * position of its own. One row per VIN, in a database of its own.
 */
public class SmartphoneSavedLocationDAO extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "SmartphoneSavedLocation.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_NAME = "SmartphoneSavedLocation";
    private static final String COLUMN_VIN = "vin";
    private static final String COLUMN_LATITUDE = "latitude";
    private static final String COLUMN_LONGITUDE = "longitude";
    private static final String COLUMN_DATE = "date";

    /** Where a position read back from here comes from. */
    public static final String SOURCE_SMARTPHONE = "SMARTPHONE";

    public SmartphoneSavedLocationDAO(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                + COLUMN_VIN + " TEXT NOT NULL PRIMARY KEY, "
                + COLUMN_LATITUDE + " REAL NOT NULL, "
                + COLUMN_LONGITUDE + " REAL NOT NULL, "
                + COLUMN_DATE + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // only one version so far
    }

    /** The position saved for the car, or null when none is. */
    public synchronized LocationBO getLocation(String vin) {
        try (Cursor cursor = getReadableDatabase().query(TABLE_NAME,
                new String[]{COLUMN_LATITUDE, COLUMN_LONGITUDE, COLUMN_DATE},
                COLUMN_VIN + " = ?", new String[]{vin}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            LocationBO location = new LocationBO();
            location.setLatitude(cursor.getFloat(0));
            location.setLongitude(cursor.getFloat(1));
            location.setDate(cursor.isNull(2) ? null : new Date(cursor.getLong(2)));
            location.setSource(SOURCE_SMARTPHONE);
            return location;
        }
    }

    /** Saves the position for the car, replacing the one saved before. */
    public synchronized void insertOrUpdateLocation(String vin, LocationBO location) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_VIN, vin);
        values.put(COLUMN_LATITUDE, location.getLatitude());
        values.put(COLUMN_LONGITUDE, location.getLongitude());
        if (location.getDate() != null) {
            values.put(COLUMN_DATE, location.getDate().getTime());
        } else {
            values.putNull(COLUMN_DATE);
        }
        getWritableDatabase().insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Forgets the position saved for the car; gives the number of rows removed. */
    public synchronized int deleteLocation(String vin) {
        return getWritableDatabase().delete(TABLE_NAME, COLUMN_VIN + " = ?", new String[]{vin});
    }
}
