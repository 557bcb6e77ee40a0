/*
 * Keeps one SQLite database for trips, alerts and last positions that is shared across the
 * process, and opens and closes it by reference count. getInstance builds the singleton and its
 * open helper once. Callers then pair each openDatabase with a closeDatabase, and only the first
 * open and the last close reach the helper and the connection. The nested helper creates the
 * schema at version 5 and brings older databases forward step by step.
 */
package com.peldeto.carprotocol.bta.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.peldeto.logger.MyMLogger;

import java.util.concurrent.atomic.AtomicInteger;

public class BTAProtocolDatabaseManager {

    /**
     * Number of openDatabase calls not yet matched by closeDatabase; it only changes inside the
     * synchronized open and close methods, so each test and change there happens as one step.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();

    private static BTAProtocolDatabaseManager instance;
    /**
     * Static and set once by initializeInstance, so the nested helper's getDatabase can reach it
     * as well.
     */
    private static ProtocolSQLiteOpenHelper mDatabaseHelper;
    /**
     * Connection shared by all current openers; it is set on the open that moves the count from 0
     * to 1 and closed when the count returns to 0.
     */
    private SQLiteDatabase mDatabase;

    public static synchronized BTAProtocolDatabaseManager getInstance(final Context context) {
        if (instance == null) {
            // The application context is passed so the singleton, which lives for the whole
            // process, holds no reference to an activity or other short-lived context.
            initializeInstance(context.getApplicationContext());
        }
        return instance;
    }

    private static synchronized void initializeInstance(final Context context) {
        if (instance == null) {

            MyMLogger.INSTANCE.d("Initializing instance...");
            instance = new BTAProtocolDatabaseManager();
            mDatabaseHelper = new ProtocolSQLiteOpenHelper(context);
        }
    }

    public synchronized SQLiteDatabase openDatabase() {
        // Only the first opener asks the helper for the connection: with two callers the count
        // goes 0 to 1 and opens, then 1 to 2 and reuses mDatabase.
        if (mOpenCounter.incrementAndGet() == 1) {
            try {
                mDatabase = mDatabaseHelper.getWritableDatabase();
            } catch (RuntimeException e) {
                // The count is taken back, so the next open tries again; a closeDatabase the
                // caller still makes finds the count at zero.
                mOpenCounter.decrementAndGet();
                throw e;
            }
        }
        return mDatabase;
    }

    public synchronized void closeDatabase() {
        // The guard keeps an unmatched close from taking the count below zero; with two open
        // callers the first close goes 2 to 1 and leaves the connection open, and the second goes
        // 1 to 0 and closes it.
        if (mOpenCounter.get() > 0 && mOpenCounter.decrementAndGet() == 0) {
            mDatabase.close();
        }
    }

    private static class ProtocolSQLiteOpenHelper extends SQLiteOpenHelper {

        private final static String DATABASE_NAME = "BTA2Protocol.db";
        /**
         * Raising this number makes the framework call onUpgrade on the next open, with the stored
         * version as oldVersion.
         */
        private final static int DATABASE_VERSION = 5;

        public ProtocolSQLiteOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Runs only when the file has no schema yet and builds all three tables directly at the
         * current version, so new installs never run the upgrade steps.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.d(getClass().getSimpleName(), "Creating database...");

            // One row per vehicle and trip number; columns declared DEFAULT -1 take -1 when an
            // insert omits them, and source takes 'BTA'.
            String sql = "create table Trip(vin TEXT NOT NULL, tripNumber INTEGER ,travelTime INTEGER ,distance INTEGER ,tripFuelConsumption INTEGER,startDateTime INTEGER ,startMileage FLOAT ,startPositionPQI INTEGER ,startPositionLatitude INTEGER ,startPositionLongitude INTEGER ,startPositionAltitude INTEGER ,startPositionAddressText TEXT ,endDateTime INTEGER ,endMileAge FLOAT ,endPositionPQI INTEGER ,endPositionLatitude INTEGER ,endPositionLongitude INTEGER ,endPositionAltitude INTEGER ,endPositionAddressText TEXT ,destinationPositionLatitude INTEGER ,destinationPositionLongitude INTEGER ,destinationAddressText TEXT ,distanceToNextMaintenance INTEGER DEFAULT -1 ,daysUntilNextMaintenance INTEGER DEFAULT -1 ,maintenancePassed INTEGER ,fuelLevel INTEGER ,fuelAutonomy INTEGER ,otherEnergyType INTEGER ,otherEnergyLevel INTEGER ,otherEnergyAutonomy INTEGER ,categoryId INTEGER DEFAULT -1 ,pricePerLiter INTEGER DEFAULT 0 ,source TEXT DEFAULT 'BTA' ,PRIMARY KEY (vin, tripNumber));";
            db.execSQL(sql);

            // An alert is keyed by vehicle, code and activation date, so the same code can be
            // stored again with a different dateActive.
            String sql_alerts = "create table Alert(idTrip INTEGER NOT NULL ,vin TEXT NOT NULL, dateActive INTEGER NOT NULL ,dateResolved INTEGER DEFAULT 0,alertCode TEXT NOT NULL,text TEXT,description TEXT ,severity TEXT, PRIMARY KEY (vin,alertCode,dateActive));";

            db.execSQL(sql_alerts);


            // Keyed by vin alone, so the table holds at most one last position per vehicle.
            String sql_position = "create table LastPosition(vin TEXT NOT NULL, date INTEGER NOT NULL ,latitude INTEGER DEFAULT -1,longitude INTEGER DEFAULT -1,carStatus INT DEFAULT -1,address TEXT ,PRIMARY KEY (vin));";

            db.execSQL(sql_position);
        }

        /**
         * The steps are not exclusive and run in ascending order: a database at version 1 passes
         * through all three, while one at version 3 skips the LastPosition step and runs the last
         * two.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(getClass().getSimpleName(), "Upgrading database from version " + oldVersion + " to " + newVersion);

            if (oldVersion < 2 && newVersion > oldVersion) {
                String sql_position = "create table LastPosition(vin TEXT NOT NULL, date INTEGER NOT NULL ,latitude INTEGER DEFAULT -1,longitude INTEGER DEFAULT -1,carStatus INT DEFAULT -1,address TEXT ,PRIMARY KEY (vin));";

                db.execSQL(sql_position);
            }

            // Trip is dropped and recreated rather than altered, so every stored trip row is lost
            // in this step; the new definition matches the one in onCreate.
            if (oldVersion < 4 && newVersion > oldVersion) {

                String sql = " DROP TABLE Trip;";
                db.execSQL(sql);
                sql = "create table Trip(vin TEXT NOT NULL, tripNumber INTEGER ,travelTime INTEGER ,distance INTEGER ,tripFuelConsumption INTEGER,startDateTime INTEGER ,startMileage FLOAT ,startPositionPQI INTEGER ,startPositionLatitude INTEGER ,startPositionLongitude INTEGER ,startPositionAltitude INTEGER ,startPositionAddressText TEXT ,endDateTime INTEGER ,endMileAge FLOAT ,endPositionPQI INTEGER ,endPositionLatitude INTEGER ,endPositionLongitude INTEGER ,endPositionAltitude INTEGER ,endPositionAddressText TEXT ,destinationPositionLatitude INTEGER ,destinationPositionLongitude INTEGER ,destinationAddressText TEXT ,distanceToNextMaintenance INTEGER DEFAULT -1 ,daysUntilNextMaintenance INTEGER DEFAULT -1 ,maintenancePassed INTEGER ,fuelLevel INTEGER ,fuelAutonomy INTEGER ,otherEnergyType INTEGER ,otherEnergyLevel INTEGER ,otherEnergyAutonomy INTEGER ,categoryId INTEGER DEFAULT -1 ,pricePerLiter INTEGER DEFAULT 0 ,source TEXT DEFAULT 'BTA' ,PRIMARY KEY (vin, tripNumber));";
                db.execSQL(sql);
            }

            // Removes two tables that the version-5 schema does not have; Alert and LastPosition
            // are left as they were.
            if (oldVersion < 5 && newVersion > oldVersion) {

                String sql = " DROP TABLE TripPositions;";
                db.execSQL(sql);

                sql = " DROP TABLE CarInfo;";
                db.execSQL(sql);

            }

        }

        /**
         * Goes straight to the helper and never touches mOpenCounter, so a connection obtained
         * here is not counted by openDatabase or closeDatabase.
         */
        public synchronized SQLiteDatabase getDatabase() {
            return mDatabaseHelper.getWritableDatabase();
        }
    }
}
