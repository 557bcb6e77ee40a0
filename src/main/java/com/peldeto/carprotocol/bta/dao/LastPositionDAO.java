/*
 * Keeps at most one last known position per vehicle in an SQLite table whose primary key is the
 * VIN, and reads it back as a pair of car status and LocationBO. insertOrUpdate writes a whole row
 * through replace-on-conflict, including the car status. update rewrites the date, coordinates and
 * address of an existing row and leaves its car status alone. Each method opens the database first
 * and closes it in a finally block.
 */
package com.peldeto.carprotocol.bta.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.core.util.Pair;

import com.peldeto.carprotocol.bta.service.LocationBO;
import com.peldeto.logger.MyMLogger;

import java.util.Date;

public class LastPositionDAO extends AbstractDAO {

    private static final String TABLE_NAME = "LastPosition";

    private static final String COLUMN_VIN = "vin";
    private static final String COLUMN_DATE = "date";
    private static final String COLUMN_LATITUDE = "latitude";
    private static final String COLUMN_LONGITUDE= "longitude";
    private static final String COLUMN_CAR_STATUS= "carStatus";
    private static final String COLUMN_ADDRESS= "address";

    private static final String[] ALL_COLUMNS = {
            COLUMN_VIN,
            COLUMN_DATE,
            COLUMN_LATITUDE,
            COLUMN_LONGITUDE,
            COLUMN_CAR_STATUS,
            COLUMN_ADDRESS
    };

    /**
     * With the VIN as the sole primary key, a second insert for the same VIN replaces the earlier
     * row instead of adding history.
     */
    public static final String SQL_CREATE_TABLE =
            "create table "
                    + TABLE_NAME
                    + "("
                    + COLUMN_VIN + " TEXT NOT NULL, "
                    + COLUMN_DATE + " INTEGER NOT NULL ,"
                    + COLUMN_LATITUDE + " INTEGER DEFAULT -1,"
                    + COLUMN_LONGITUDE + " INTEGER DEFAULT -1,"
                    + COLUMN_CAR_STATUS + " INT DEFAULT -1,"
                    + COLUMN_ADDRESS + " TEXT ,"
                    + "PRIMARY KEY (" + COLUMN_VIN + ")"
                    + ");";

    public LastPositionDAO(final Context context) {
        super(context);
    }


    /**
     * Reads only the date, coordinates and address; the car status is read separately in
     * getLastPosition, and the VIN is not put on the object.
     */
    private LocationBO cursorToBO(Cursor cursor) {
        LocationBO locationBO = new LocationBO();
        locationBO.setLatitude(cursor.getFloat(cursor.getColumnIndex(COLUMN_LATITUDE)));
        locationBO.setLongitude(cursor.getFloat(cursor.getColumnIndex(COLUMN_LONGITUDE)));
        locationBO.setDate(new Date(cursor.getLong(cursor.getColumnIndex(COLUMN_DATE))));
        locationBO.setAddress(cursor.getString(cursor.getColumnIndex(COLUMN_ADDRESS)));
        // The source is set to BTA on every read; it is not stored in the table.
        locationBO.setSource("BTA");
        return locationBO;
    }

    /**
     * Leaves out the VIN and car status, which callers add themselves; getDate must not be null.
     */
    private ContentValues BOToContentValues(LocationBO locationBO) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_DATE, locationBO.getDate().getTime());
        contentValues.put(COLUMN_LONGITUDE, locationBO.getLongitude());
        contentValues.put(COLUMN_LATITUDE, locationBO.getLatitude());
        contentValues.put(COLUMN_ADDRESS, locationBO.getAddress());
        return contentValues;
    }


    /**
     * This method  insert the new LocationBO if the vin is not in the DB or update it if it exist (by
     * action 'Replace')
     * @param vin
     * @param locationBO The new LocationBO
     * @return {@code true} if the info has been well inserted otherwise {@code false}
     */

    public boolean insertOrUpdate(String vin,final LocationBO
            locationBO,int carStatus) {

        openDatabase();
        boolean result = false;
        try {
            final ContentValues contentValues = BOToContentValues(locationBO);
            // Because replace swaps in a whole new row, the carStatus passed here overwrites the
            // stored one, and an address left null in locationBO clears the stored address.
            contentValues.put(COLUMN_CAR_STATUS,carStatus);
            contentValues.put(COLUMN_VIN,vin);

            long insert = database.insertWithOnConflict(
                    TABLE_NAME,
                    null,
                    contentValues,
                    SQLiteDatabase.CONFLICT_REPLACE
            );
            // A non-negative row id means success; -1 from insertWithOnConflict means failure.
            result = insert >=
                    0;
        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e, "Could not insert on " +
                    "update = " + locationBO.toString());
        } finally {
            closeDatabase();
        }
        return result;
    }

    /**
     * Returns nothing, and when no row has this VIN no row is created, so a first position must go
     * through insertOrUpdate; the stored car status is kept.
     */
    public void update(String vin,final LocationBO
            locationBO) {

        openDatabase();
        try {
            final ContentValues contentValues = BOToContentValues(locationBO);
            contentValues.put(COLUMN_VIN,vin);

            database.update(
                    TABLE_NAME,
                    contentValues,
                    COLUMN_VIN + "= ? ",
                    new String[]{vin}
            );
        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e, "Could not insert on " +
                    "update = " + locationBO.toString());
        } finally {
            closeDatabase();
        }
    }


    /**
     * Returns null when the VIN has no row or the query fails, so callers must check for null
     * before reading the pair.
     */
    public Pair<Integer,LocationBO> getLastPosition(String vin) {
        openDatabase();
        Cursor cursor = null;
        Pair<Integer,LocationBO> lastPosition = null;
        try {
            // The DESC order with limit 1 picks the newest row, although the VIN key already
            // allows at most one.
            cursor = database.query(
                    TABLE_NAME,
                    ALL_COLUMNS,
                    COLUMN_VIN + " = ? ",
                    new String[]{vin},
                    null, null,
                    COLUMN_DATE + " DESC",
                    String.valueOf(1));
            if (cursor.getCount() == 1) {
                cursor.moveToFirst();
                // The first element is the stored car status, which falls back to the column
                // default of -1 only if a row was written without it.
                lastPosition = new Pair<>(cursor.getInt(cursor.getColumnIndex(COLUMN_CAR_STATUS)),cursorToBO
                        (cursor));
            }
        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e, "Could not retrieve information" +
                    " from database=>");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return lastPosition;
    }

}
