/*
 * Keeps one shared writable handle to the user profile SQLite database, and defines how that
 * database's schema is created and then upgraded version by version. Callers get the singleton
 * through getInstance and pair each openDatabase with a closeDatabase; a counter opens the
 * connection on the first open and closes it when the last holder releases it. The nested helper
 * builds every table on a fresh install, and on upgrade runs, in ascending order, each step whose
 * target is above the stored version. The version 17 step also copies data held by BOUserService
 * into new columns and then deletes it there. Creation and upgrade failures are logged to
 * Crashlytics and rethrown.
 */
package com.peldeto.mmx.userprofile.implementation.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.peldeto.bouser.mym.bo.UserCarMergeBO;
import com.peldeto.bouser.mym.bo.UserContractMergeBO;
import com.peldeto.bouser.mym.bo.UserMergeBO;
import com.peldeto.bouser.mym.impl.service.BOUserService;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.userprofile.implementation.dao.CarDAO;
import com.peldeto.bouser.mym.dao.DealerBusinessDAO;
import com.peldeto.bouser.mym.dao.DealerDAO;
import com.peldeto.bouser.mym.dao.DealerOpeningHoursDAO;
import com.peldeto.mmx.userprofile.implementation.dao.DealerPreferredDAO;
import com.peldeto.bouser.mym.dao.DealerServicesDAO;
import com.peldeto.mmx.userprofile.implementation.dao.MapSoftUpdateDAO;
import com.peldeto.mmx.userprofile.implementation.dao.OrderDAO;
import com.peldeto.mmx.userprofile.implementation.dao.TripCategoryDAO;
import com.peldeto.mmx.userprofile.implementation.dao.UserCarUINDAO;
import com.peldeto.mmx.userprofile.implementation.dao.UserContractDAO;
import com.peldeto.mmx.userprofile.implementation.dao.UserDAO;
import com.peldeto.mmx.userprofile.implementation.dao.UserPreferencesDAO;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class UserProfileDatabaseManager {

  /**
   * SQLite file name under the app's database directory; a different name would open a separate,
   * empty database.
   */
  private static final String DATABASE_NAME =
      "UserProfile.db";
  /**
   * SQLiteOpenHelper compares this with the version stored in the file: a new file goes to
   * onCreate, and a lower stored version goes to onUpgrade. A schema change needs this bump, a
   * matching step in onUpgrade and the same change in onCreate, because fresh installs never run
   * onUpgrade.
   */
  private static final int DATABASE_VERSION = 24;

  /**
   * Set once, under the class lock, by initializeInstance.
   */
  private static UserProfileDatabaseManager instance;

  private static UserProfileSQLiteOpenHelper mDatabaseHelper;
  /**
   * Handle given to every caller between the first open and the last close; it stays null when
   * opening failed with SQLiteException.
   */
  private SQLiteDatabase mDatabase;

  /**
   * Counts openDatabase calls not yet matched by closeDatabase; 0 means no caller holds the
   * handle.
   */
  private AtomicInteger mOpenCounter = new AtomicInteger();

  /**
   * Passes the application context so the singleton outlives no activity, and the class lock stops
   * two threads from creating two instances.
   */
  public static synchronized UserProfileDatabaseManager getInstance(Context context) {
    if (instance == null) {
      UserProfileDatabaseManager.initializeInstance(context.getApplicationContext());
    }
    return instance;
  }

  /**
   * Creates the manager and its helper together; the helper does not touch the file until
   * getWritableDatabase is called.
   */
  private static synchronized void initializeInstance(Context context) {
    if (instance == null) {
      instance = new UserProfileDatabaseManager();
      mDatabaseHelper = new UserProfileSQLiteOpenHelper(context);
    }
  }

  private UserProfileDatabaseManager() { }

  /**
   * Only the call that moves the counter from 0 to 1 opens the file, and getWritableDatabase may
   * run onCreate or onUpgrade at that point; later calls reuse the same handle. For example, three
   * overlapping callers give a counter of 3 and one connection. After a SQLiteException, null is
   * returned and the counter keeps its increment, so callers check for null and still call
   * closeDatabase.
   */
  public synchronized SQLiteDatabase openDatabase() {
    if(mOpenCounter.incrementAndGet() == 1) {
      // Opening new database
      try{
        mDatabase = mDatabaseHelper.getWritableDatabase();
      }catch (SQLiteException sqlException){
        mDatabase = null;
        MyMLogger.INSTANCE.d(sqlException.getMessage());
        FirebaseCrashlytics.getInstance().log("Userprofile -> " + "OpenDatabase() : Failed to create DB = " + sqlException.getMessage());
        FirebaseCrashlytics.getInstance().recordException(sqlException);
      }catch (Exception e){
        FirebaseCrashlytics.getInstance().log("Userprofile -> " + "OpenDatabase() : Failed to create DB = " + e.getMessage());
        FirebaseCrashlytics.getInstance().recordException(e);
        throw e;
      }
    }
    //Check if database is null
    if(mDatabase == null){
      MyMLogger.INSTANCE.d("DataBase is NULL with OpenCounter = "+mOpenCounter.get());
      FirebaseCrashlytics.getInstance().log("Userprofile -> " + "OpenDatabase() : DataBase is NULL with OpenCounter = "+mOpenCounter.get());
    }
    return mDatabase;
  }

  /**
   * Each call undoes one open, and only the return to 0 closes the connection; the next 0 to 1
   * open replaces the closed handle.
   */
  public synchronized void closeDatabase() {
    if(mOpenCounter.decrementAndGet() == 0) {
      // Closing database
      if (mDatabase != null) {
        mDatabase.close();
      }
    }
  }

  /**
   * Static nested, so it holds no reference to the manager; the context is kept for the version 17
   * migration, which reads BOUserService.
   */
  private static class UserProfileSQLiteOpenHelper extends SQLiteOpenHelper {

    private final Context context;

    public UserProfileSQLiteOpenHelper(Context context) {
      // A null cursor factory means the default cursors are used.
      super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
      this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      MyMLogger.INSTANCE.i("Creating database...");
      try {
        UserDAO.createTable(db);
        CarDAO.createTable(db);
        UserCarUINDAO.createTable(db);
        DealerDAO.createTable(db);
        DealerBusinessDAO.createTable(db);
        DealerPreferredDAO.createTable(db);
        DealerOpeningHoursDAO.createTable(db);
        DealerServicesDAO.createTable(db);
        UserPreferencesDAO.createTable(db);
        TripCategoryDAO.createTable(db);
        UserContractDAO.createTable(db);
        OrderDAO.createTable(db);
        MapSoftUpdateDAO.Companion.createTable(db);
      }
      catch (Exception e) {
        MyMLogger.INSTANCE.e(e,"Userprofile -> " + "onCreate() : Failed to upgrade DB " + DATABASE_VERSION + ", error = " + e.getMessage()) ;
        FirebaseCrashlytics.getInstance().log("Userprofile -> " + "onCreate() : Failed to upgrade DB " + DATABASE_VERSION + ", error = " + e.getMessage()) ;
        FirebaseCrashlytics.getInstance().recordException(e);
        throw e;
      }
    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      MyMLogger.INSTANCE.i("Upgrading database from version " + oldVersion + " to " + newVersion);
      try {
        if (oldVersion < 6 && newVersion > oldVersion) {
          FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 6);
          // An ALTER ... ADD COLUMN that is not wrapped in its own try throws if the column
          // exists, and that goes to the outer catch and aborts the whole upgrade.
          db.execSQL(" ALTER TABLE Dealer ADD COLUMN culture TEXT ");
        }

        if (oldVersion < 7 && newVersion > oldVersion) {
          FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 7);
          db.execSQL(" ALTER TABLE Car ADD COLUMN order_id TEXT ");
        }

        if (oldVersion < 8 && newVersion > oldVersion) {
          FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 8);
          // The table gets whatever definition OrderDAO.createTable currently has.
          OrderDAO.createTable(db);
        }

        if (oldVersion < 10 && newVersion > oldVersion) {
          FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 10);
          db.execSQL(" ALTER TABLE User ADD COLUMN address2 TEXT ");
        }

        if (oldVersion < 12 && newVersion > oldVersion) {
          FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 12);
          db.execSQL(" ALTER TABLE User ADD COLUMN misc_data TEXT ");
        }

        if (oldVersion < 13 && newVersion > oldVersion) {
          FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 13);
          db.execSQL(" ALTER TABLE Car ADD COLUMN smart_apps_protocol TEXT ");
          UserCarUINDAO.createTable(db);
        }

        if (oldVersion < 14 && newVersion > oldVersion) {
          FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 14);
          // Only SQLiteException is swallowed here, so an existing brand column does not stop the
          // later steps.
          try {
            db.execSQL(" ALTER TABLE Dealer ADD COLUMN brand TEXT ");
          }
          catch (SQLiteException e) {
            // ignored
          }
        }

        if (oldVersion < 15 && newVersion > oldVersion) {
          FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 15);
          try {
            // Both statements share one try, so if the first fails the second is skipped.
            db.execSQL(" ALTER TABLE UserConnectedServicesContract ADD COLUMN associationID TEXT ");
            db.execSQL(" ALTER TABLE UserConnectedServicesContract ADD COLUMN listFDS TEXT ");
          }
          catch (SQLiteException e) {
            // ignored
          }
        }

        if (oldVersion < 16 && newVersion > oldVersion) {
          FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 16);
          try {
            db.execSQL(" ALTER TABLE Dealer ADD COLUMN jockey TEXT ");
            db.execSQL(" ALTER TABLE Dealer ADD COLUMN onlineFormUrl TEXT ");
            db.execSQL(" ALTER TABLE Dealer ADD COLUMN type TEXT ");
            db.execSQL(" ALTER TABLE Dealer ADD COLUMN O2C TEXT ");
          }
          catch (SQLiteException e) {
            // ignored
          }
        }

        if (oldVersion < 17 && newVersion > oldVersion) {
          FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 17);
          // Columns are added before each transfer because the transfers write into them. A
          // SQLiteException anywhere skips the rest of this step, but the upgrade continues with
          // 18; other exceptions from BOUserService reach the outer catch.
          try {
            // This part migrates extra data kept by the BO user service into the Car, contract and User tables
            db.execSQL(" ALTER TABLE Car ADD COLUMN warrantyStartDate INTEGER ");
            db.execSQL(" ALTER TABLE Car ADD COLUMN isReviewSubmitted INTEGER ");
            db.execSQL(" ALTER TABLE Car ADD COLUMN reviewMaxDate INTEGER ");
            db.execSQL(" ALTER TABLE Car ADD COLUMN typeVehicle INTEGER ");
            db.execSQL(" ALTER TABLE Car ADD COLUMN lcdvAttributes TEXT ");
            //Add extra car data to the new columns and set up values
            transferCarExtraData(context, db);

            db.execSQL(" ALTER TABLE UserConnectedServicesContract ADD COLUMN title TEXT ");
            db.execSQL(" ALTER TABLE UserConnectedServicesContract ADD COLUMN is_extensible INTEGER ");
            db.execSQL(" ALTER TABLE UserConnectedServicesContract ADD COLUMN category TEXT ");
            //Add extra contract data to the new columns and set up values
            transferUserContractExtraData(context, db);

            //Add extra user data to the new column and set up values
            db.execSQL(" ALTER TABLE User ADD COLUMN active_services TEXT ");
            transferUserData(context, db);

          } catch (SQLiteException e) {
           MyMLogger.INSTANCE.e(e, "Error on onUpgrade 17");
          }

        }
        if (oldVersion < 18 && newVersion > oldVersion) {
          FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 18);
          try {
            db.execSQL(" ALTER TABLE UserConnectedServicesContract ADD COLUMN status_reason TEXT ");
          }catch (SQLiteException e) {
            MyMLogger.INSTANCE.e(e, "Error on onUpgrade 18");
          }
        }
        if(oldVersion < 19 && newVersion > oldVersion){
          FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 19);
          // The Car oid column is guarded by an existence check, so running this step on a table
          // that already has it does not fail with a duplicate column.
          UserDAO.upgradeTableAddColumnIsOnlyYouMember(db);
          // check If Car oid has not been added yet
          boolean shouldUpgradeCar = CarDAO.checkIfColumnNotExist(db, "oid");
          if (shouldUpgradeCar) {
            CarDAO.upgradeTableAddColumnOid(context, db);
          }
        }
        // The table is looked up in sqlite_master first, so DROP does not fail on databases that
        // never had it; the threshold 21 also covers stored version 20.
        if(oldVersion < 21 && newVersion > oldVersion){
          try{
            String sql = "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?";
            // Type and name are passed as bound arguments rather than built into the SQL.
            Cursor c = db.rawQuery(sql, new String[]{"table", "Charging_Tip"});
            // COUNT(*) always returns a row, so the table exists only if the count is positive
            boolean tableExists = c.moveToFirst() && c.getInt(0) > 0;
            c.close();
            if(tableExists){
              db.execSQL(" DROP TABLE Charging_Tip ");
            }
          } catch(SQLiteException e){
            MyMLogger.INSTANCE.e(e,"Error on delete charging_tip table");
          }
        }

        if (oldVersion < 22 && newVersion > oldVersion) {
          // Add new column needed for free trial
          UserContractDAO.upgradeTableAddFreeTrialColumn(db);

        }

        if (oldVersion < 23 && newVersion > oldVersion) {
          FirebaseCrashlytics.getInstance().log("Upgrade DB from" + oldVersion + " to " + 23);
          db.execSQL(" ALTER TABLE Car ADD COLUMN socMiniPrecond TEXT ");
        }

        if (oldVersion < 24 && newVersion > oldVersion) {
          // onCreate calls the same method, so fresh and upgraded databases both get this table.
          MapSoftUpdateDAO.Companion.createTable(db);
        }


      }
      catch (Exception e) {
        MyMLogger.INSTANCE.e(e,"Userprofile -> " + "onUpgrade() : Failed to upgrade DB from " + oldVersion + " to " + newVersion + ", error = " + e.getMessage());
        FirebaseCrashlytics.getInstance().log("Userprofile -> " + "onUpgrade() : Failed to upgrade DB from " + oldVersion + " to " + newVersion + ", error = " + e.getMessage());
        FirebaseCrashlytics.getInstance().recordException(e);
        // The rethrow makes SQLiteOpenHelper roll back the upgrade transaction and keep the old
        // stored version, so the next open starts again from oldVersion.
        throw e;
      }
    }

    /**
     * Use to transfer active services from BO to new table for User from database version 17
     */
    private void transferUserData(Context context, SQLiteDatabase db) {
      // With no BO user, no row is updated, but the BO user data is still deleted below.
      UserMergeBO userMergeBO = BOUserService.getInstance(context).getUserMergeBO();
      if (userMergeBO != null) {
        ContentValues values = new ContentValues();
        values.put("active_services", userMergeBO.getActiveServices());
        // A null where clause writes the same active_services value to every row of User.
        db.update("User", values, null, null);
      }

      //delete old user data
      BOUserService.getInstance(context).deleteAllUserData();
    }

    /**
     * Use to Transfer contract extra table data from BO to new table from database version 17
     */
    private void transferUserContractExtraData(Context context, SQLiteDatabase db) {
      List<UserContractMergeBO> userContractsList = BOUserService.getInstance(context).getUserContractsList();
      if (!userContractsList.isEmpty()) {
        for (UserContractMergeBO userContract : userContractsList) {
          ContentValues values = new ContentValues();
          // A missing title or category is left out of the values, so that column stays null
          // instead of becoming an empty string.
          if (userContract.getTitle() != null){
            values.put("title", userContract.getTitle());
          }
          // SQLite has no boolean type, so the flag is stored as 1 or 0.
          values.put("is_extensible", userContract.is_extensible() ? 1 : 0 );
          if (userContract.getCategory() != null){
            values.put("category", userContract.getCategory());
          }
          // Rows are matched on the userId column against the BO user email plus the VIN; a
          // contract with no matching row changes nothing.
          db.update("UserConnectedServicesContract", values, "userId = ? AND vin = ?", new String[] {userContract.getUserEmail(),userContract.getVin()});
        }
      }
      //delete old contract data
      BOUserService.getInstance(context).deleteAllUserContractData();
    }

    /**
     * Use to transfer extra table data from BO to new table from database version 17
     */
    private void transferCarExtraData(Context context, SQLiteDatabase db) {
      List<UserCarMergeBO> carExtras = BOUserService.getInstance(context).getCarExtraList();

      // Here the BO data is deleted only when at least one entry was transferred.
      if (!carExtras.isEmpty()) {
        for (UserCarMergeBO car : carExtras) {
          ContentValues values = new ContentValues();
          values.put("typeVehicle", car.getTypeVehicle());
          if (car.getWarrantyStartDate() != null) {
            // Dates are stored as epoch milliseconds from getTime in the INTEGER columns.
            values.put("warrantyStartDate", car.getWarrantyStartDate().getTime());
          }
          if (car.getReviewMaxDate() != null) {
            values.put("reviewMaxDate", car.getReviewMaxDate().getTime());
          }
          values.put("isReviewSubmitted", car.isReviewSubmitted() ? 1 : 0);
          // Null attributes become "", and otherwise their string form; the Object cast gives both
          // branches one type for String.valueOf.
          values.put("lcdvAttributes", String.valueOf(car.getAttributes() == null ? "" : (Object) car.getAttributes()));
          // Each entry updates the Car rows matched by user_email and vin; if no row matches,
          // nothing is inserted.
          db.update(
                  "Car",
                  values,
                  "user_email = ? AND vin = ? ",
                  new String[] {car.getUserEmail(),car.getVin() }
          );
        }
        //delete old car data
        BOUserService.getInstance(context).deleteAllData();
      }
    }

  }

}
