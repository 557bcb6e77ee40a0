/*
 * Persists TripBO objects as rows of the Trip table and reads them back. Every access borrows the
 * shared connection through openDatabase and hands it back through closeDatabase in a finally
 * block. toContentValues flattens a trip and its start and end CarInfoBO into one row, and
 * cursorToTrip rebuilds the three objects from it. Selections are built from the BY_VIN and
 * BY_DATES fragments, optionally extended by withCategories, and run through queryTrips or count,
 * with every value passed as a bound argument. Every public method is synchronized on the DAO
 * instance, so calls on one TripDAO never overlap.
 */
package com.peldeto.carprotocol.bta.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldeto.carprotocol.bta.service.LocationBO;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.car.protocol.icarprotocol.bo.CarInfoBO;
import com.peldeto.mmx.car.protocol.icarprotocol.bo.TripBO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Trips of the connected cars, in the Trip table of BTA2Protocol.db (created by
 * BTAProtocolDatabaseManager). A trip is keyed by vin and trip number. Dates are stored in
 * milliseconds. A trip is invalid when its distance is -1 or its consumption is negative.
 * Category filters are lists of category ids; a null list does not filter.
 */
public class TripDAO extends AbstractDAO {

    private static final String TABLE_NAME = "Trip";
    private static final String COLUMN_VIN = "vin";
    private static final String COLUMN_TRIP_NUMBER = "tripNumber";
    private static final String COLUMN_TRAVEL_TIME = "travelTime";
    private static final String COLUMN_DISTANCE = "distance";
    private static final String COLUMN_CONSUMPTION = "tripFuelConsumption";
    private static final String COLUMN_START_DATE = "startDateTime";
    private static final String COLUMN_START_MILEAGE = "startMileage";
    private static final String COLUMN_START_LATITUDE = "startPositionLatitude";
    private static final String COLUMN_START_LONGITUDE = "startPositionLongitude";
    private static final String COLUMN_START_ADDRESS = "startPositionAddressText";
    private static final String COLUMN_END_DATE = "endDateTime";
    private static final String COLUMN_END_MILEAGE = "endMileAge";
    private static final String COLUMN_END_LATITUDE = "endPositionLatitude";
    private static final String COLUMN_END_LONGITUDE = "endPositionLongitude";
    private static final String COLUMN_END_ADDRESS = "endPositionAddressText";
    private static final String COLUMN_DESTINATION_LATITUDE = "destinationPositionLatitude";
    private static final String COLUMN_DESTINATION_LONGITUDE = "destinationPositionLongitude";
    private static final String COLUMN_DESTINATION_ADDRESS = "destinationAddressText";
    private static final String COLUMN_DISTANCE_NEXT_MAINTENANCE = "distanceToNextMaintenance";
    private static final String COLUMN_DAYS_NEXT_MAINTENANCE = "daysUntilNextMaintenance";
    private static final String COLUMN_MAINTENANCE_PASSED = "maintenancePassed";
    private static final String COLUMN_FUEL_LEVEL = "fuelLevel";
    private static final String COLUMN_FUEL_AUTONOMY = "fuelAutonomy";
    private static final String COLUMN_CATEGORY_ID = "categoryId";
    private static final String COLUMN_PRICE_PER_LITER = "pricePerLiter";
    private static final String COLUMN_SOURCE = "source";

    /**
     * The parentheses matter. Without them, "vin = ? AND distance = -1 OR consumption < 0" would
     * also match the trips of every other car whose consumption is negative.
     */
    private static final String INVALID_TRIP = "(" + COLUMN_DISTANCE + " = -1 OR " + COLUMN_CONSUMPTION + " < 0)";

    public TripDAO(Context context) {
        // Keeps the application context rather than the one passed in, so a long-lived DAO does
        // not hold on to a caller's activity or service; context itself must not be null here.
        super(context.getApplicationContext());
    }

    /**
     * Trip-level columns are always written. Start and end columns are written only when that
     * CarInfoBO exists, and dates only when set. An update leaves the columns it omits untouched,
     * while a CONFLICT_REPLACE insert drops the old row, so omitted values are not carried over.
     */
    private ContentValues toContentValues(TripBO trip) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_VIN, trip.getCarID());
        values.put(COLUMN_TRIP_NUMBER, trip.getIdTrip());
        values.put(COLUMN_TRAVEL_TIME, trip.getLength());
        values.put(COLUMN_DISTANCE, trip.getDistance());
        values.put(COLUMN_CONSUMPTION, trip.getConsumption());
        values.put(COLUMN_CATEGORY_ID, trip.getCategoryId());
        values.put(COLUMN_PRICE_PER_LITER, trip.getPricePerLiter());
        values.put(COLUMN_SOURCE, trip.getSource());
        CarInfoBO start = trip.getCarInfoStart();
        if (start != null) {
            if (start.getDateInfo() != null) {
                // Stored as epoch milliseconds from getTime; readDate turns them back into a Date.
                values.put(COLUMN_START_DATE, start.getDateInfo().getTime());
            }
            values.put(COLUMN_START_MILEAGE, start.getMileage());
            values.put(COLUMN_START_LATITUDE, start.getLatitude());
            values.put(COLUMN_START_LONGITUDE, start.getLongitude());
            values.put(COLUMN_START_ADDRESS, start.getAddress());
        }
        CarInfoBO end = trip.getCarInfoEnd();
        if (end != null) {
            if (end.getDateInfo() != null) {
                values.put(COLUMN_END_DATE, end.getDateInfo().getTime());
            }
            values.put(COLUMN_END_MILEAGE, end.getMileage());
            values.put(COLUMN_END_LATITUDE, end.getLatitude());
            values.put(COLUMN_END_LONGITUDE, end.getLongitude());
            values.put(COLUMN_END_ADDRESS, end.getAddress());
            values.put(COLUMN_DESTINATION_LATITUDE, end.getDestinationLatitude());
            values.put(COLUMN_DESTINATION_LONGITUDE, end.getDestinationLongitude());
            values.put(COLUMN_DESTINATION_ADDRESS, end.getDestinationAddress());
            values.put(COLUMN_DISTANCE_NEXT_MAINTENANCE, end.getNextMaintenanceDistance());
            values.put(COLUMN_DAYS_NEXT_MAINTENANCE, end.getNextMaintenanceDays());
            // The boolean is stored as 1 or 0; cursorToTrip reads it back as true only for 1.
            values.put(COLUMN_MAINTENANCE_PASSED, end.isMaintenancePassed() ? 1 : 0);
            values.put(COLUMN_FUEL_LEVEL, end.getFuelLevel());
            values.put(COLUMN_FUEL_AUTONOMY, end.getFuelAutonomy());
        }
        return values;
    }

    /**
     * Always builds both a start and an end CarInfoBO, even for a row written without them, and
     * gives both the row's vin as car id.
     */
    private TripBO cursorToTrip(Cursor cursor) {
        TripBO trip = new TripBO();
        String vin = cursor.getString(cursor.getColumnIndex(COLUMN_VIN));
        trip.setCarID(vin);
        trip.setIdTrip(cursor.getLong(cursor.getColumnIndex(COLUMN_TRIP_NUMBER)));
        trip.setLength(cursor.getLong(cursor.getColumnIndex(COLUMN_TRAVEL_TIME)));
        trip.setDistance(cursor.getFloat(cursor.getColumnIndex(COLUMN_DISTANCE)));
        trip.setConsumption(cursor.getFloat(cursor.getColumnIndex(COLUMN_CONSUMPTION)));
        trip.setCategoryId(cursor.getInt(cursor.getColumnIndex(COLUMN_CATEGORY_ID)));
        trip.setPricePerLiter(cursor.getFloat(cursor.getColumnIndex(COLUMN_PRICE_PER_LITER)));
        trip.setSource(cursor.getString(cursor.getColumnIndex(COLUMN_SOURCE)));

        CarInfoBO start = new CarInfoBO();
        start.setCarID(vin);
        start.setDateInfo(readDate(cursor, COLUMN_START_DATE));
        start.setMileage(cursor.getFloat(cursor.getColumnIndex(COLUMN_START_MILEAGE)));
        start.setLatitude(cursor.getFloat(cursor.getColumnIndex(COLUMN_START_LATITUDE)));
        start.setLongitude(cursor.getFloat(cursor.getColumnIndex(COLUMN_START_LONGITUDE)));
        start.setAddress(cursor.getString(cursor.getColumnIndex(COLUMN_START_ADDRESS)));
        trip.setCarInfoStart(start);

        CarInfoBO end = new CarInfoBO();
        end.setCarID(vin);
        end.setDateInfo(readDate(cursor, COLUMN_END_DATE));
        end.setMileage(cursor.getFloat(cursor.getColumnIndex(COLUMN_END_MILEAGE)));
        end.setLatitude(cursor.getFloat(cursor.getColumnIndex(COLUMN_END_LATITUDE)));
        end.setLongitude(cursor.getFloat(cursor.getColumnIndex(COLUMN_END_LONGITUDE)));
        end.setAddress(cursor.getString(cursor.getColumnIndex(COLUMN_END_ADDRESS)));
        end.setDestinationLatitude(cursor.getFloat(cursor.getColumnIndex(COLUMN_DESTINATION_LATITUDE)));
        end.setDestinationLongitude(cursor.getFloat(cursor.getColumnIndex(COLUMN_DESTINATION_LONGITUDE)));
        end.setDestinationAddress(cursor.getString(cursor.getColumnIndex(COLUMN_DESTINATION_ADDRESS)));
        end.setNextMaintenanceDistance(cursor.getInt(cursor.getColumnIndex(COLUMN_DISTANCE_NEXT_MAINTENANCE)));
        end.setNextMaintenanceDays(cursor.getInt(cursor.getColumnIndex(COLUMN_DAYS_NEXT_MAINTENANCE)));
        end.setMaintenancePassed(cursor.getInt(cursor.getColumnIndex(COLUMN_MAINTENANCE_PASSED)) == 1);
        end.setFuelLevel(cursor.getFloat(cursor.getColumnIndex(COLUMN_FUEL_LEVEL)));
        end.setFuelAutonomy(cursor.getFloat(cursor.getColumnIndex(COLUMN_FUEL_AUTONOMY)));
        trip.setCarInfoEnd(end);
        return trip;
    }

    private static Date readDate(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A NULL column yields a null Date rather than the epoch, so a trip with no recorded date
        // stays recognisable.
        return cursor.isNull(index) ? null : new Date(cursor.getLong(index));
    }

    /**
     * Appends " AND categoryId IN (?, ...)" and its arguments when categories is not null.
     */
    private static String withCategories(String selection, List<String> args, List<Integer> categories) {
        // A null list leaves both the selection and args untouched. An empty list still adds the
        // clause, with no placeholder inside the parentheses.
        if (categories == null) {
            return selection;
        }
        // Placeholders are positional, so args must already hold the values of the base selection
        // before the category ids are appended. For categories [2, 5], "vin = ?" becomes "vin = ?
        // AND categoryId IN (?, ?)" and args becomes [vin, "2", "5"].
        StringBuilder builder = new StringBuilder(selection).append(" AND ").append(COLUMN_CATEGORY_ID).append(" IN (");
        for (int i = 0; i < categories.size(); i++) {
            builder.append(i == 0 ? "?" : ", ?");
            args.add(String.valueOf(categories.get(i)));
        }
        return builder.append(")").toString();
    }

    /**
     * A null column list selects every column, and a null limit means no limit. The cursor is
     * closed and the connection released even when the query throws. The result is empty when
     * nothing matches.
     */
    private List<TripBO> queryTrips(String selection, List<String> args, String orderBy, String limit) {
        List<TripBO> trips = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.query(TABLE_NAME, null, selection, args.toArray(new String[0]), null, null, orderBy, limit);
            while (cursor.moveToNext()) {
                trips.add(cursorToTrip(cursor));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return trips;
    }

    private int count(String selection, List<String> args) {
        Cursor cursor = null;
        try {
            openDatabase();
            // The selection is put after WHERE, so it must not be empty; its values are still
            // bound through args. With no result row the count is 0.
            cursor = database.rawQuery("SELECT COUNT(*) FROM " + TABLE_NAME + " WHERE " + selection, args.toArray(new String[0]));
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
    }

    /**
     * Each value goes through String.valueOf, so a Date must be passed as getTime() and a null
     * value becomes the text "null".
     */
    private static List<String> args(Object... values) {
        List<String> args = new ArrayList<>();
        for (Object value : values) {
            args.add(String.valueOf(value));
        }
        return args;
    }

    private static final String BY_VIN = COLUMN_VIN + " = ?";
    /**
     * Both bounds are inclusive and apply to the start date only, so a trip that began before
     * startDate is excluded even if it ended inside the range. Rows with no start date never
     * match.
     */
    private static final String BY_DATES = BY_VIN + " AND " + COLUMN_START_DATE + " >= ? AND " + COLUMN_START_DATE + " <= ?";
    private static final String NEWEST_FIRST = COLUMN_START_DATE + " DESC";

    public synchronized List<TripBO> getAllTrips(String vin, List<Integer> categories) {
        List<String> args = args(vin);
        // args starts with the vin, and withCategories appends the category ids after it, matching
        // the order of the placeholders.
        return queryTrips(withCategories(BY_VIN, args, categories), args, NEWEST_FIRST, null);
    }

    public synchronized int countAllInvalidTrips(String vin, List<Integer> categories) {
        List<String> args = args(vin);
        // Counts only the rows matching INVALID_TRIP, within the optional category filter.
        return count(withCategories(BY_VIN + " AND " + INVALID_TRIP, args, categories), args);
    }

    /**
     * Trips that started between the two dates, both included.
     */
    public synchronized List<TripBO> getTripsByDates(String vin, Date startDate, Date endDate, List<Integer> categories) {
        // Both dates must be non-null. A trip starting exactly at endDate's millisecond is still
        // included.
        List<String> args = args(vin, startDate.getTime(), endDate.getTime());
        return queryTrips(withCategories(BY_DATES, args, categories), args, NEWEST_FIRST, null);
    }

    public synchronized int countTripsByDates(String vin, Date startDate, Date endDate, List<Integer> categories) {
        List<String> args = args(vin, startDate.getTime(), endDate.getTime());
        return count(withCategories(BY_DATES, args, categories), args);
    }

    public synchronized int countInvalidTripsByDates(String vin, Date startDate, Date endDate, List<Integer> categories) {
        List<String> args = args(vin, startDate.getTime(), endDate.getTime());
        return count(withCategories(BY_DATES + " AND " + INVALID_TRIP, args, categories), args);
    }

    public synchronized List<TripBO> getTripsByDatesAndCategory(String vin, Date startDate, Date endDate, int category) {
        List<String> args = args(vin, startDate.getTime(), endDate.getTime(), category);
        // Same range as getTripsByDates, restricted to one category id given as a plain int.
        return queryTrips(BY_DATES + " AND " + COLUMN_CATEGORY_ID + " = ?", args, NEWEST_FIRST, null);
    }

    /**
     * Inserts or replaces every trip; returns the row id of each write, -1 for a failed one, and
     * an empty list when the batch fails and is rolled back.
     */
    public synchronized List<Long> bulkInsertTripBOs(List<TripBO> trips) {
        // Runs every insert in one transaction. setTransactionSuccessful is reached only after the
        // loop, so if any step throws, endTransaction rolls everything back. For three trips where
        // the second throws, no row is kept and the list is cleared.
        List<Long> rowIds = new ArrayList<>();
        try {
            openDatabase();
            database.beginTransaction();
            try {
                for (TripBO trip : trips) {
                    // A row that conflicts is replaced rather than failing the batch.
                    rowIds.add(database.insertWithOnConflict(TABLE_NAME, null, toContentValues(trip), SQLiteDatabase.CONFLICT_REPLACE));
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception e) {
            // The ids of rolled-back rows would be meaningless, so they are dropped after logging.
            MyMLogger.INSTANCE.e(e, "Could not insert trips");
            rowIds.clear();
        } finally {
            closeDatabase();
        }
        return rowIds;
    }

    /**
     * Returns 1 when the trip was written, 0 otherwise.
     */
    public synchronized int insertTrip(TripBO trip) {
        // Starts at -1 so that a thrown exception leads to a result of 0.
        long rowId = -1;
        try {
            openDatabase();
            rowId = database.insertWithOnConflict(TABLE_NAME, null, toContentValues(trip), SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e, "Could not insert trip");
        } finally {
            closeDatabase();
        }
        return rowId > -1 ? 1 : 0;
    }

    /**
     * Returns the number of rows updated.
     */
    public synchronized int updateTrip(TripBO trip) {
        try {
            openDatabase();
            // Matches on vin and trip number. It never inserts, so it returns 0 when the trip is
            // not stored yet. Exceptions reach the caller here, unlike in insertTrip.
            return database.update(TABLE_NAME, toContentValues(trip), COLUMN_VIN + " = ? AND " + COLUMN_TRIP_NUMBER + " = ?",
                    new String[]{trip.getCarID(), String.valueOf(trip.getIdTrip())});
        } finally {
            closeDatabase();
        }
    }

    public synchronized TripBO getTripById(String vin, long tripId) {
        // No ordering is given; if several rows matched, the first one the database returns is
        // used.
        List<TripBO> trips = queryTrips(BY_VIN + " AND " + COLUMN_TRIP_NUMBER + " = ?", args(vin, tripId), null, null);
        return trips.isEmpty() ? null : trips.get(0);
    }

    /**
     * The trip that ended last, null when the car has none.
     */
    public synchronized TripBO getLastTrip(String vin) {
        // Ordered by end date, so "last" means the trip that finished most recently, whatever its
        // start.
        List<TripBO> trips = queryTrips(BY_VIN, args(vin), COLUMN_END_DATE + " DESC", "1");
        return trips.isEmpty() ? null : trips.get(0);
    }

    /**
     * The trip that started first, null when the car has none.
     */
    public synchronized TripBO getFirstTrip(String vin) {
        List<TripBO> trips = queryTrips(BY_VIN, args(vin), COLUMN_START_DATE + " ASC", "1");
        return trips.isEmpty() ? null : trips.get(0);
    }

    public synchronized int deleteTrip(String vin, long tripId) {
        try {
            openDatabase();
            // Returns the number of rows deleted, 0 when the trip is absent; exceptions reach the
            // caller.
            return database.delete(TABLE_NAME, COLUMN_VIN + " = ? AND " + COLUMN_TRIP_NUMBER + " = ?", new String[]{vin, String.valueOf(tripId)});
        } finally {
            closeDatabase();
        }
    }

    public synchronized int deleteAllTrips(String vin) {
        try {
            openDatabase();
            // Removes every trip of the car and returns how many were deleted.
            return database.delete(TABLE_NAME, BY_VIN, new String[]{vin});
        } finally {
            closeDatabase();
        }
    }

    /**
     * Returns the ids of the trips actually deleted.
     */
    public synchronized List<Long> deleteListOfTrips(String vin, List<Long> tripIds) {
        List<Long> deleted = new ArrayList<>();
        // Each id is deleted in its own open and close, with no shared transaction, so a failure
        // part way leaves the earlier deletions done. The nested call re-enters the monitor this
        // thread already holds. For ids [4, 7] where only 4 is stored, the result is [4].
        for (Long tripId : tripIds) {
            if (deleteTrip(vin, tripId) > 0) {
                deleted.add(tripId);
            }
        }
        return deleted;
    }

    /**
     * Where the last trip ended, null when the car has no trip.
     */
    public synchronized LocationBO getEndPositionOfLastTrip(String vin) {
        // Relies on getLastTrip's end-date order; the location's date is the trip's end date.
        TripBO trip = getLastTrip(vin);
        if (trip == null || trip.getCarInfoEnd() == null) {
            return null;
        }
        CarInfoBO end = trip.getCarInfoEnd();
        LocationBO location = new LocationBO();
        location.setTripId(trip.getIdTrip());
        location.setLatitude(end.getLatitude());
        location.setLongitude(end.getLongitude());
        location.setAddress(end.getAddress());
        location.setDate(end.getDateInfo());
        location.setSource(trip.getSource());
        return location;
    }

    /**
     * The destination set in the navigation during the last trip, null when the car has no trip.
     */
    public synchronized LocationBO getDestinationOfLastTrip(String vin) {
        TripBO trip = getLastTrip(vin);
        if (trip == null || trip.getCarInfoEnd() == null) {
            return null;
        }
        CarInfoBO end = trip.getCarInfoEnd();
        LocationBO location = new LocationBO();
        location.setTripId(trip.getIdTrip());
        // The date set below is the end date of the trip, not the moment the destination was
        // entered.
        location.setLatitude(end.getDestinationLatitude());
        location.setLongitude(end.getDestinationLongitude());
        location.setAddress(end.getDestinationAddress());
        location.setDate(end.getDateInfo());
        location.setSource(trip.getSource());
        return location;
    }
}
