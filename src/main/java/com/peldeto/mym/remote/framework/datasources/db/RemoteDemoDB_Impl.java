/*
 * Room database implementation for one table, remote_vehicle_information, at schema version 1.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and checks that table and
 * forwards lifecycle events to the registered callbacks. The invalidation tracker watches the same
 * table, clearAllTables empties it, and the single DAO is created lazily on first request. The
 * schema written in createAllTables and the one expected in onValidateSchema must match column by
 * column, or opening the database fails validation.
 */
package com.peldeto.mym.remote.framework.datasources.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RemoteDemoDB_Impl extends RemoteDemoDB {
  // Volatile so the double-checked creation in getRemoteVehicleInformationDao gives other threads
  // a fully constructed DAO.
  private volatile RemoteVehicleInformationDao _remoteVehicleInformationDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(
      @NonNull final DatabaseConfiguration configuration) {
    // The 1 is the schema version; the two strings after the delegate are the identity hashes that
    // RoomOpenHelper compares with the value stored in room_master_table when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // vin is the non-null text primary key; every other column is nullable and has no default,
        // which matches the entries built in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `remote_vehicle_information` (`vin` TEXT NOT NULL, `last_update` INTEGER, `precond_information` TEXT, `electric_energy_information` TEXT, `fuel_energy_information` TEXT, `door_state` TEXT, `vehicle_service` TEXT, PRIMARY KEY(`vin`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the same identity hash that is passed to RoomOpenHelper, so later opens
        // can detect a schema change.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '58b9b82e3d6cd02396ee340ff559757c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // The table is dropped first, then each registered callback hears of the destructive
        // migration with the same database.
        _db.execSQL("DROP TABLE IF EXISTS `remote_vehicle_information`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before the user callbacks run, so those
        // callbacks can already query and observe the table.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        // Runs before any migration; with no FTS tables here, it has no triggers to remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase _db) {
        // Builds the expected TableInfo: vin is not null with primary-key position 1, and the six
        // other columns are nullable with position 0, with no foreign keys or indices. It is
        // compared with what TableInfo.read finds, and a mismatch returns false with both
        // descriptions in the message.
        final HashMap<String, TableInfo.Column> _columnsRemoteVehicleInformation = new HashMap<String, TableInfo.Column>(7);
        _columnsRemoteVehicleInformation.put("vin", new TableInfo.Column("vin", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteVehicleInformation.put("last_update", new TableInfo.Column("last_update", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteVehicleInformation.put("precond_information", new TableInfo.Column("precond_information", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteVehicleInformation.put("electric_energy_information", new TableInfo.Column("electric_energy_information", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteVehicleInformation.put("fuel_energy_information", new TableInfo.Column("fuel_energy_information", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteVehicleInformation.put("door_state", new TableInfo.Column("door_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteVehicleInformation.put("vehicle_service", new TableInfo.Column("vehicle_service", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteVehicleInformation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteVehicleInformation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteVehicleInformation = new TableInfo("remote_vehicle_information", _columnsRemoteVehicleInformation, _foreignKeysRemoteVehicleInformation, _indicesRemoteVehicleInformation);
        final TableInfo _existingRemoteVehicleInformation = TableInfo.read(_db, "remote_vehicle_information");
        if (! _infoRemoteVehicleInformation.equals(_existingRemoteVehicleInformation)) {
          return new RoomOpenHelper.ValidationResult(false, "remote_vehicle_information(com.peldeto.mym.remote.framework.datasources.db.RemoteVehicleInformationModel).\n"
                  + " Expected:\n" + _infoRemoteVehicleInformation + "\n"
                  + " Found:\n" + _existingRemoteVehicleInformation);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "58b9b82e3d6cd02396ee340ff559757c", "fa6db8f9195ba28e1c452542888d9a64");
    // The database file name and helper factory both come from the DatabaseConfiguration passed
    // in.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so remote_vehicle_information is the only name the
    // tracker observes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "remote_vehicle_information");
  }

  @Override
  public void clearAllTables() {
    // Fails if called on the main thread, because the delete, checkpoint and VACUUM below are
    // blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction that the finally block always ends, even if the
      // delete throws.
      _db.execSQL("DELETE FROM `remote_vehicle_information`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL is checkpointed, then VACUUM reclaims file space; VACUUM runs only when no outer
      // transaction is open, because SQLite forbids it inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converters the DAO needs, keyed by the DAO interface.
    _typeConvertersMap.put(RemoteVehicleInformationDao.class, RemoteVehicleInformationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migration specs exist, so an empty set is returned.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Version 1 has no auto-migrations, so an empty list is returned.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public RemoteVehicleInformationDao getRemoteVehicleInformationDao() {
    // Fast path without locking; the second null check inside the lock ensures only one DAO is
    // created even if two threads arrive together.
    if (_remoteVehicleInformationDao != null) {
      return _remoteVehicleInformationDao;
    } else {
      synchronized(this) {
        if(_remoteVehicleInformationDao == null) {
          _remoteVehicleInformationDao = new RemoteVehicleInformationDao_Impl(this);
        }
        return _remoteVehicleInformationDao;
      }
    }
  }
}
