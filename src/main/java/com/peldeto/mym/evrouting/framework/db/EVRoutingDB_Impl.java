/*
 * Opens and checks the SQLite file behind EVRoutingDB and hands out its single DAO.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates the table and the master row,
 * drops the table on destructive migration, checks the schema on disk, and passes create and open
 * events to the registered callbacks. The invalidation tracker watches that same table, so
 * observers learn of writes. clearAllTables empties it, and getSavedDestinationDao builds the DAO
 * once and shares it across threads.
 */
package com.peldeto.mym.evrouting.framework.db;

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
import com.peldeto.mym.evrouting.framework.db.dao.SavedDestinationDao;
import com.peldeto.mym.evrouting.framework.db.dao.SavedDestinationDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of EVRoutingDB, written by hand in the form Room's annotation processor
 * gives (the build runs no annotation processor): one table, ev_routing_saved_destination_table,
 * whose columns are those SavedDestinationDao_Impl writes and reads, at schema version 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EVRoutingDB_Impl extends EVRoutingDB {
  // volatile so that a thread reading it outside the lock in getSavedDestinationDao sees a fully
  // built DAO.
  private volatile SavedDestinationDao _savedDestinationDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // The delegate declares schema version 1; the identity hash passed to RoomOpenHelper below is
    // the same one that createAllTables stores, and RoomOpenHelper compares the stored hash with
    // it when the database is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // uid is the only key and is assigned by SQLite; numeric columns are NOT NULL, and of the
        // TEXT columns only time_saved_at and vin are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ev_routing_saved_destination_table` (`destination_place_id` TEXT, `destination_longitude` REAL NOT NULL, `destination_latitude` REAL NOT NULL, `destination_place_name` TEXT, `destination_address` TEXT, `user_place_id` TEXT, `user_longitude` REAL NOT NULL, `user_latitude` REAL NOT NULL, `user_place_name` TEXT, `user_address` TEXT, `is_favorite` INTEGER NOT NULL, `plug_types_selected` TEXT, `current_charge_percent` INTEGER NOT NULL, `min_charge_at_dest_percent` INTEGER NOT NULL, `avoid_tolls` INTEGER NOT NULL, `traffic` INTEGER NOT NULL, `time_saved_at` TEXT NOT NULL, `vin` TEXT NOT NULL, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one row in the master table, holding the
        // schema's identity hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e5c1f0a6b27d4b3c9f1a0d7e2c4b8a91')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Runs only on destructive migration; after the drop each registered callback is told, and
        // the table is created again.
        _db.execSQL("DROP TABLE IF EXISTS `ev_routing_saved_destination_table`");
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
        // mDatabase must be set before the invalidation tracker is initialised on this connection.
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
        // Removes FTS sync triggers before any migration changes the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase _db) {
        // The capacity of 19 matches the 19 columns declared in createAllTables.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(19);
        _columns.put("destination_place_id", new TableInfo.Column("destination_place_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("destination_longitude", new TableInfo.Column("destination_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("destination_latitude", new TableInfo.Column("destination_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("destination_place_name", new TableInfo.Column("destination_place_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("destination_address", new TableInfo.Column("destination_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("user_place_id", new TableInfo.Column("user_place_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("user_longitude", new TableInfo.Column("user_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("user_latitude", new TableInfo.Column("user_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("user_place_name", new TableInfo.Column("user_place_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("user_address", new TableInfo.Column("user_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("plug_types_selected", new TableInfo.Column("plug_types_selected", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("current_charge_percent", new TableInfo.Column("current_charge_percent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("min_charge_at_dest_percent", new TableInfo.Column("min_charge_at_dest_percent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("avoid_tolls", new TableInfo.Column("avoid_tolls", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("traffic", new TableInfo.Column("traffic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("time_saved_at", new TableInfo.Column("time_saved_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("vin", new TableInfo.Column("vin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // uid is the only column with a primary-key position (1); every other column has 0.
        _columns.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("ev_routing_saved_destination_table", _columns, _foreignKeys, _indices);
        // Reads the table as it exists on disk, so the check is made against the real schema and
        // not against the declared one.
        final TableInfo _existing = TableInfo.read(_db, "ev_routing_saved_destination_table");
        // Any difference in columns, types, nullability, primary key, foreign keys or indices
        // fails validation, and the message lists the expected and the found table.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "ev_routing_saved_destination_table(com.peldeto.mym.evrouting.domain.entities.SelectedDestination).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e5c1f0a6b27d4b3c9f1a0d7e2c4b8a91", "3a9d2b71c6e04f58a1b7d9e0f2c3a4b5");
    // The file name comes from the configuration, so the same code opens a named file or an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only this table is tracked; with no shadow tables and no views, both maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ev_routing_saved_destination_table");
  }

  @Override
  public void clearAllTables() {
    // Deleting on the main thread is rejected before any work is done.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs in a transaction, and endTransaction runs in finally so the transaction is
      // closed even if the DELETE throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ev_routing_saved_destination_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves the write-ahead log into the main file; VACUUM then runs only outside
      // a transaction, because SQLite refuses VACUUM inside one.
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
    // Room checks these converter classes against the converters the database was built with.
    _typeConvertersMap.put(SavedDestinationDao.class, SavedDestinationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs, and the next method returns no auto migrations.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public SavedDestinationDao getSavedDestinationDao() {
    // Double-checked locking: the fast path skips the lock, and the second check under the lock
    // ensures that only one DAO is built.
    if (_savedDestinationDao != null) {
      return _savedDestinationDao;
    } else {
      synchronized (this) {
        if (_savedDestinationDao == null) {
          _savedDestinationDao = new SavedDestinationDao_Impl(this);
        }
        return _savedDestinationDao;
      }
    }
  }
}
