/*
 * Keeps one process-wide handle to the app's SQLite database and hands it out under a reference
 * count. Callers pair openDatabase with closeDatabase: the first open makes the helper open the
 * writable database, creating or upgrading it if needed, later opens reuse that handle, and the
 * last close shuts it. The nested helper builds the tables through the DAO classes on a fresh
 * install and steps older files up to the current version one block at a time. It also turns on
 * foreign-key enforcement each time the database opens. Failures in these paths are recorded in
 * Firebase Crashlytics.
 */
package com.peldeto.bouser.mym.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.peldeto.bouser.mym.UserContractExtraDAO;
import com.peldeto.bouser.mym.bo.DealerDetailsDAO;
import com.peldeto.bouser.mym.dao.AlertDao;
import com.peldeto.bouser.mym.dao.CarUpdateInfoDAO;
import com.peldeto.bouser.mym.dao.ChargingTipDAO;
import com.peldeto.bouser.mym.dao.ClubBookingDAO;
import com.peldeto.bouser.mym.dao.DealerAppointmentDAO;
import com.peldeto.bouser.mym.dao.DealerBusinessDAO;
import com.peldeto.bouser.mym.dao.DealerDAO;
import com.peldeto.bouser.mym.dao.DealerOpeningHoursDAO;
import com.peldeto.bouser.mym.dao.DealerServicesDAO;
import com.peldeto.bouser.mym.dao.FaqChargingTipDao;
import com.peldeto.bouser.mym.dao.LoyaltyAccessoriesDAO;
import com.peldeto.bouser.mym.dao.LoyaltyContentDAO;
import com.peldeto.bouser.mym.dao.LoyaltyDAO;
import com.peldeto.bouser.mym.dao.MaintenanceOperationDAO;
import com.peldeto.bouser.mym.dao.MaintenanceStepDAO;
import com.peldeto.bouser.mym.dao.MultiprotocolCeaDAO;
import com.peldeto.bouser.mym.dao.O2XVehicleAlertsDAO;
import com.peldeto.bouser.mym.dao.O2XVehicleInformationDAO;
import com.peldeto.bouser.mym.dao.OperationDAO;
import com.peldeto.bouser.mym.dao.PackageDAO;
import com.peldeto.bouser.mym.dao.SFIDDetailsDAO;
import com.peldeto.bouser.mym.dao.SendToNavDestinationDAO;
import com.peldeto.bouser.mym.dao.SubPackageDAO;
import com.peldeto.bouser.mym.dao.TechnicalCheckDAO;
import com.peldeto.bouser.mym.dao.UserCarExtraDAO;
import com.peldeto.bouser.mym.dao.UserDAO;
import com.peldeto.bouser.mym.dao.WhatsNewDAO;
import com.peldeto.bouser.mym.dao.connectedService.CarConnectedServicesDAO;
import com.peldeto.bouser.mym.dao.connectedService.OfferConnectedServiceDAO;
import com.peldeto.bouser.mym.dao.connectedService.PriceOfferConnectedServiceDAO;
import com.peldeto.logger.MyMLogger;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Singleton with a private constructor; all access to the shared handle goes through the
 * synchronized methods below.
 */
public final class BOUserMyMarqueDatabaseManager {

    /**
     * Created once by initializeInstance and then returned on every getInstance call.
     */
    private static BOUserMyMarqueDatabaseManager instance;
    /**
     * Static so that one open helper, and so one database file, backs the single instance.
     */
    private static BOUserMyMarqueSQLiteOpenHelper mDatabaseHelper;
    /**
     * The handle shared by every caller between the first openDatabase and the matching last
     * closeDatabase; null while closed or after a failed open.
     */
    private SQLiteDatabase mDatabase;
    private static final String DATABASE_NAME = "BOUserMymarque.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade when
     * the file is older, so raising it needs a matching block at the end of onUpgrade.
     */
    private static final int DATABASE_VERSION = 26;
    /**
     * Number of openDatabase calls not yet matched by closeDatabase; the handle is opened when it
     * goes from 0 to 1 and closed when it returns to 0.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();

    private BOUserMyMarqueDatabaseManager() { }

    /**
     * Synchronized so two threads can't both see a null instance; the application context is
     * passed on so no shorter-lived context is held by the static helper.
     */
    public static synchronized BOUserMyMarqueDatabaseManager getInstance(Context context) {
        if (instance==null)
            initializeInstance(context.getApplicationContext());

        return instance;
    }

    private static synchronized void initializeInstance(Context context) {
        if (instance == null) {
            instance = new BOUserMyMarqueDatabaseManager();
            mDatabaseHelper = new BOUserMyMarqueSQLiteOpenHelper(context);
        }
    }

    /**
     * Returns the shared handle, or null if opening failed with an SQLiteException; every call,
     * including one that returned null, must be matched by one closeDatabase.
     */
    public synchronized SQLiteDatabase openDatabase() {
        // Only the first caller of a cycle opens the file, e.g. three calls in a row give counts
        // 1, 2, 3 and only the first reaches getWritableDatabase.
        if(mOpenCounter.incrementAndGet()==1) {
            try{
                // May run onCreate or onUpgrade of the helper below before returning, so a first
                // open can be slow.
                mDatabase = mDatabaseHelper.getWritableDatabase();
            } catch (SQLiteException sqLiteException) {
                // An SQLiteException is logged but not rethrown and the count is kept, so the
                // caller carries on to the null check below and gets null.
                MyMLogger.INSTANCE.e(sqLiteException, sqLiteException.getMessage());
                // On stores failed DB creation as next LOGS into firebase.
                FirebaseCrashlytics.getInstance().log("BOUserMyMarque -> OpenDatabase() : Failed to create DB = " + sqLiteException.getMessage());
                FirebaseCrashlytics.getInstance().recordException(sqLiteException);
            } catch (Exception exception) {
                // On stores failed DB creation as next LOGS into firebase.
                FirebaseCrashlytics.getInstance().log("BOUserMyMarque -> OpenDatabase() : Failed to create DB = " + exception.getMessage());
                FirebaseCrashlytics.getInstance().recordException(exception);
                // Other failures are rethrown after logging and the count is taken back, so the
                // caller gets no database; a closeDatabase it still makes finds the count at zero.
                mOpenCounter.decrementAndGet();
                throw exception;
            }
        }

        // Reached on every call, so a null handle is also reported to callers that didn't perform
        // the open, with the current count in the message.
        if (mDatabase == null) {
            MyMLogger.INSTANCE.e("DataBase is NULL with OpenCounter = " + mOpenCounter.get());
            // On stores DataBase NULL creation as next LOGS into firebase.
            FirebaseCrashlytics.getInstance().log("BOUserMyMarque -> OpenDatabase() : DataBase is NULL with OpenCounter = "+ mOpenCounter.get());
        }

        return mDatabase;
    }

    /**
     * Closes the file only when the last holder releases it; earlier calls just lower the count.
     */
    public synchronized void closeDatabase() {
        // The count check first keeps an unmatched call from driving the count below zero; e.g.
        // with a count of 0 nothing changes.
        if(mOpenCounter.get() > 0 && mOpenCounter.decrementAndGet() == 0) {
            if (mDatabase != null)
                mDatabase.close();
            // Cleared so the next openDatabase cycle opens a new handle instead of returning a
            // closed one.
            mDatabase = null;
        }
    }

    /**
     * Owns the schema: onCreate builds a fresh file at the current version, onUpgrade migrates
     * older files, and onOpen sets per-connection options.
     */
    private static class BOUserMyMarqueSQLiteOpenHelper extends SQLiteOpenHelper {
        public BOUserMyMarqueSQLiteOpenHelper(Context context) {
            // No cursor factory is passed, so the default cursors are used.
            super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Called only when the file does not exist yet; the tables are created in the order
         * listed, and onUpgrade is not run afterwards.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            MyMLogger.INSTANCE.i("Creating database...");
            try{
                MaintenanceOperationDAO.createTable(db);
                PackageDAO.createTable(db);
                MaintenanceStepDAO.createTable(db);
                OperationDAO.createTable(db);
                TechnicalCheckDAO.createTable(db);
                DealerDAO.createTable(db);
                DealerOpeningHoursDAO.createTable(db);
                DealerBusinessDAO.createTable(db);
                DealerServicesDAO.createTable(db);
                DealerAppointmentDAO.createTable(db);
                SubPackageDAO.createTable(db);
                ClubBookingDAO.createTable(db);
                MultiprotocolCeaDAO.createTable(db);
                FaqChargingTipDao.Companion.createTable(db);
                CarConnectedServicesDAO.Companion.createTable(db);
                O2XVehicleInformationDAO.Companion.createTable(db);
                O2XVehicleAlertsDAO.Companion.createTable(db);
                SFIDDetailsDAO.createTable(db);
                DealerDetailsDAO.createTable(db);
                SendToNavDestinationDAO.Companion.createTable(db);
                AlertDao.Companion.createTable(db);
                LoyaltyContentDAO.Companion.createTable(db);
                ChargingTipDAO.Companion.createTable(db);
                OfferConnectedServiceDAO.Companion.createTable(db);
                PriceOfferConnectedServiceDAO.Companion.createTable(db);
                LoyaltyDAO.Companion.createTable(db);
                LoyaltyAccessoriesDAO.Companion.createTable(db);
                WhatsNewDAO.Companion.createTable(db);
            }catch (Exception exception) {
                // The error is logged and recorded and then rethrown so the open fails rather than
                // leaving a partly built schema in use.
                MyMLogger.INSTANCE.e(exception, "BOUserMyMarque -> onCreate() : Failed to upgrade DB " + DATABASE_VERSION + ", error = " + exception.getMessage());
                FirebaseCrashlytics.getInstance().log("BOUserMyMarque -> onCreate() : Failed to upgrade DB " + DATABASE_VERSION + ", error = " + exception.getMessage());
                FirebaseCrashlytics.getInstance().recordException(exception);
                throw exception;
            }
        }

        /**
         * SQLiteOpenHelper calls this only when the stored version is lower than DATABASE_VERSION,
         * so newVersion > oldVersion holds in every block and the choice rests on oldVersion;
         * blocks run in ascending order, e.g. a file at version 20 runs the blocks for 21 through
         * 26 in turn.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            MyMLogger.INSTANCE.i("Upgrading database from version "+oldVersion+" to "+newVersion);
            try {
                // Each block applies the changes introduced in one version and runs only for files
                // older than that version.
                if (oldVersion < 2 && newVersion > oldVersion) {
                    FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 2);
                    db.execSQL(" ALTER TABLE DealerAppointment ADD COLUMN isDevis INTEGER ");
                    SubPackageDAO.createTable(db);
                }

                if (oldVersion < 3 && newVersion > oldVersion) {
                    FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 3);
                    UserCarExtraDAO.createTable(db);
                }

                if (oldVersion < 4 && newVersion > oldVersion) {
                    FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 4);
                    CarUpdateInfoDAO.createTable(db);
                }

                // A file older than version 3 got UserCarExtra from the version-3 block in this
                // same pass, so the ALTER below runs only for files that already had the table,
                // e.g. oldVersion 4 runs it and oldVersion 2 skips it.
                if (oldVersion < 5 && newVersion > oldVersion) {
                    FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 5);
                    ClubBookingDAO.createTable(db);
                    if (oldVersion >= 3)// AddColumn only if version >= 3
                        db.execSQL(" ALTER TABLE UserCarExtra ADD COLUMN reviewMaxDate INTEGER ");
                }

                // The table is dropped and recreated, so its stored rows are lost.
                if (oldVersion < 6 && newVersion > oldVersion) {
                    FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 6);
                    CarUpdateInfoDAO.remove(db);//Delete OLD table
                    CarUpdateInfoDAO.createTable(db);//CreateNEW table
                }

                if (oldVersion < 7 && newVersion > oldVersion) {
                    FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 7);
                    db.execSQL(" ALTER TABLE DealerAppointment ADD COLUMN basketId TEXT ");
                }

                // Version 8 brings no schema change here; the block only records the step.
                if (oldVersion < 8 && newVersion > oldVersion) {
                    FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 8);
                }

                // Adds basketId only where it is still absent; for oldVersion below 7 the
                // version-7 block has just added it and the check skips it, while a file at 7 or 8
                // gets it only if missing, since SQLite rejects adding an existing column.
                if (oldVersion < 9 && newVersion > oldVersion) {
                    FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 9);
                    // Opening a cursor on the whole table is used to read its column names;
                    // getColumnIndex returns -1 for a missing column.
                    Cursor c = db.rawQuery("SELECT * FROM DealerAppointment",null);
                    int basketIdIndex = c.getColumnIndex("basketId");
                    c.close();
                    if(basketIdIndex < 0)//-1 if Column is not in the table
                        db.execSQL(" ALTER TABLE DealerAppointment ADD COLUMN basketId TEXT ");
                }

                if (oldVersion < 10 && newVersion > oldVersion) {
                    FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 10);
                    MultiprotocolCeaDAO.createTable(db);
                }

                if (oldVersion < 11 && newVersion > oldVersion) {
                    FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 11);
                    UserDAO.createTable(db);
                    CarConnectedServicesDAO.Companion.createTable(db);
                    UserCarExtraDAO.upgradeTableAddColumnTypeVehicle(db);
                }

                // Repeats the version-11 changes only when the User table is missing.
                if (oldVersion < 12 && newVersion > oldVersion) {
                    FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 12);
                    if(!UserDAO.isTableExists(db)) {
                        UserDAO.createTable(db);
                        CarConnectedServicesDAO.Companion.createTable(db);
                        UserCarExtraDAO.upgradeTableAddColumnTypeVehicle(db);
                    }
                }

                // Drops and recreates the User table, so the stored rows in it are lost.
                if (oldVersion < 13 && newVersion > oldVersion) {
                    FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 13);
                    UserDAO.deleteTable(db);
                    UserDAO.createTable(db);
                }

                if (oldVersion < 14 && newVersion > oldVersion) {
                    FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 14);
                    MaintenanceStepDAO.upgradeTableAddColumnDueOverdue(db);
                    UserCarExtraDAO.upgradeTableAddLCDVAttributes(db);
                    O2XVehicleInformationDAO.Companion.createTable(db);
                    O2XVehicleAlertsDAO.Companion.createTable(db);
                }

                if (oldVersion < 15 && newVersion > oldVersion) {
                    FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 15);

                    SFIDDetailsDAO.createTable(db);
                    CarConnectedServicesDAO.Companion.upgradeTableAddColumnUrlPrice(db);
                    UserContractExtraDAO.Companion.createTable(db);
                    SendToNavDestinationDAO.Companion.createTable(db);
                }

                if (oldVersion < 16 && newVersion > oldVersion) {
                    FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 16);

                    CarConnectedServicesDAO.Companion.upgradeTableAddColumnCategorization(db);
                }

                // Same column probe as the version-9 block: the category column is added only if
                // the cursor does not report it.
                if (oldVersion < 17 && newVersion > oldVersion) {
                    FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 17);

                    //Check if column Category already added or not
                    Cursor c1 = db.rawQuery("SELECT * FROM UserContractExtra",null);
                    int columnCategoryIndex = c1.getColumnIndex("category");
                    c1.close();
                    if(columnCategoryIndex < 0)//-1 if Category column is not in the table
                        UserContractExtraDAO.Companion.upgradeTableAddColumnCategory(db);
                }

                // The column probe checks for reference, but the method run when it is missing is
                // upgradeTableAddColumnPerformedMaintenanceChanges.
                if (oldVersion < 18 && newVersion > oldVersion) {
                    FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 18);

                    //Check if column reference already added or not
                    Cursor c2 = db.rawQuery("SELECT * FROM MaintenanceStepBO",null);
                    int columnReferenceIndex = c2.getColumnIndex("reference");
                    c2.close();
                    if(columnReferenceIndex < 0)//-1 if reference column is not in the table
                        MaintenanceStepDAO.upgradeTableAddColumnPerformedMaintenanceChanges(db);

                    DealerDetailsDAO.Companion.createTable(db);
                    FaqChargingTipDao.Companion.createTable(db);
                }

                if (oldVersion < 19 && newVersion > oldVersion) {
                    FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 19);

                    AlertDao.Companion.createTable(db);
                    OperationDAO.upgradeTableAddColumnMaintenanceAndSecurity(db);
                }

                if (oldVersion < 20 && newVersion > oldVersion) {
                    FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 20);

                    LoyaltyContentDAO.Companion.createTable(db);
                    DealerAppointmentDAO.upgradeTableAddColumnValetService(db);
                }

                // Each step checks first, so it can run on a file where the table or column is
                // already present.
                if (oldVersion < 21 && newVersion > oldVersion) {
                    FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 21);
                    // Creates LoyaltyContent if the version-20 block left it missing, before a
                    // column is added to it below.
                    if(!LoyaltyContentDAO.isTableExists(db, "LoyaltyContent"))
                        LoyaltyContentDAO.Companion.createTable(db);

                    if(LoyaltyContentDAO.Companion.checkIfColumnNotExist(db, "cgu_url"))
                        LoyaltyContentDAO.Companion.upgradeTableAddColumnCGUUrl(db);

                    //Add new table 'ChargingTipDAO'
                    ChargingTipDAO.Companion.createTable(db);
                    // These two tables and ChargingTip are created without an existence check.
                    OfferConnectedServiceDAO.Companion.createTable(db);
                    PriceOfferConnectedServiceDAO.Companion.createTable(db);
                }

                if (oldVersion < 22 && newVersion > oldVersion) {
                    FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 22);
                    LoyaltyDAO.Companion.createTable(db);
                    LoyaltyAccessoriesDAO.Companion.createTable(db);
                }

                // Adds the PLP columns only when plp_row_id is absent, then brings the loyalty
                // tables to their current names.
                if (oldVersion < 23 && newVersion > oldVersion) {
                    FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 23);

                    if(LoyaltyDAO.Companion.checkIfColumnNotExist(db, "plp_row_id")) {
                        LoyaltyDAO.Companion.upgradeTableAddPLPColumns(db);
                    }

                    if(!LoyaltyContentDAO.isTableExists(db, "LoyaltyContent"))//if Table not exists because RENAMED for instance.
                        LoyaltyContentDAO.Companion.renameTableToLoyaltyContent(db);

                    // The accessories table is renamed only when the new name is absent and the
                    // old OnlyYouAccessories table exists; otherwise nothing changes here.
                    if(!LoyaltyAccessoriesDAO.isTableExists(db, "LoyaltyAccessories")//if Table not exists because RENAMED for instance.
                            &&  LoyaltyAccessoriesDAO.isTableExists(db, "OnlyYouAccessories"))//can be renamed if table old table exists
                        LoyaltyAccessoriesDAO.Companion.renameTableToLoyaltyAccessories(db);

                    if (DealerAppointmentDAO.checkIfColumnNotExist(db, "premium_service")) {
                        DealerAppointmentDAO.upgradeTableAddColumnPremiumService(db);
                    }
                }

                // Each column is added only if missing, so a file that already has some of them
                // gets only the rest.
                if (oldVersion < 24 && newVersion > oldVersion) {
                    FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 24);
                    if(OfferConnectedServiceDAO.Companion.checkIfColumnNotExist(db, "isFreeTrial")) {
                        OfferConnectedServiceDAO.Companion.upgradeTableAddFreeTrialColumns(db);
                    }

                    if(SendToNavDestinationDAO.Companion.checkIfColumnNotExist(db, "is_favorite")) {
                        SendToNavDestinationDAO.Companion.upgradeTableAddColumnIsFavourite(db);
                    }

                    if(SendToNavDestinationDAO.Companion.checkIfColumnNotExist(db, "lmg_shown_for_tripid")) {
                        SendToNavDestinationDAO.Companion.upgradeTableAddColumnLmgShowForTripId(db);
                    }

                    // A missing LoyaltyAccessories table is created, while an existing one only
                    // gets cta_label added if missing.
                    if(!LoyaltyAccessoriesDAO.isTableExists(db, "LoyaltyAccessories")){
                        LoyaltyAccessoriesDAO.Companion.createTable(db);
                    }else {
                        if (LoyaltyAccessoriesDAO.Companion.checkIfColumnNotExist(db, "cta_label"))
                            LoyaltyAccessoriesDAO.Companion.upgradeTableAddColumnCTALabel(db);
                    }

                    if(OfferConnectedServiceDAO.Companion.checkIfColumnNotExist(db, "fromPrice")) {
                        OfferConnectedServiceDAO.Companion.upgradeTableAddColumnFromPrice(db);
                    }

                    if(PriceOfferConnectedServiceDAO.Companion.checkIfColumnNotExist(db, "columnTypeDiscount")) {
                        PriceOfferConnectedServiceDAO.Companion.upgradeTableAddColumnTypeDiscount(db);
                    }
                }

                // Unlike the earlier blocks, these last two do not log a Crashlytics step.
                if (oldVersion < 25 && newVersion > oldVersion) {
                    if(!WhatsNewDAO.isTableExists(db, "whatsnew")) {
                        WhatsNewDAO.Companion.createTable(db);
                    }
                }

                // CarUpdateInfo is dropped if present and not recreated; onCreate does not create
                // it either.
                if (oldVersion < 26 && newVersion > oldVersion) {
                    if(CarUpdateInfoDAO.isTableExists(db, "CarUpdateInfo")) {
                        CarUpdateInfoDAO.remove(db);//Delete OLD table
                    }
                }
            }catch (Exception exception) {
                // On stores failed DB upgrade as next LOGS into firebase.
                MyMLogger.INSTANCE.e(exception, "BOUserMyMarque -> onUpgrade() : Failed to upgrade DB from "+oldVersion+" to "+newVersion+", error = "+exception.getMessage());
                // The helper runs onUpgrade inside a transaction and stores the new version only
                // on success, so rethrowing rolls back and the next open retries from the same
                // oldVersion.
                FirebaseCrashlytics.getInstance().log("BOUserMyMarque -> onUpgrade() : Failed to upgrade DB from "+oldVersion+" to "+newVersion+", error = "+exception.getMessage());
                FirebaseCrashlytics.getInstance().recordException(exception);
                throw exception;
            }
        }

        /**
         * Runs on each open, after any onCreate or onUpgrade.
         */
        @Override
        public void onOpen(SQLiteDatabase database) {
            super.onOpen(database);
            // SQLite leaves foreign-key enforcement off by default and the setting applies per
            // connection, so it is set on every open rather than once at creation.
            database.execSQL("PRAGMA foreign_keys=ON");
        }
    }
}
