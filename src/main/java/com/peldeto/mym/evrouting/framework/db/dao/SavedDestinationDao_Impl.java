/*
 * Keeps one SQLite table of per-vehicle destinations, where rows with is_favorite = 0 act as saved
 * destinations and rows with is_favorite = 1 act as favorites. The constructor builds one insert
 * adapter and two reusable delete statements on the shared RoomDatabase. Every write runs inside a
 * begin/mark-successful/end transaction, so a failure partway through rolls back. Every read binds
 * the vin (and sometimes a place id), maps each cursor row to a SelectedDestination column by
 * column, and closes the cursor and releases the query in a finally block. Every method first
 * asserts it is not inside a suspending transaction, so these are blocking calls.
 */
package com.peldeto.mym.evrouting.framework.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.peldeto.mym.evrouting.domain.entities.SelectedDestination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements SavedDestinationDao on top of the RoomDatabase passed in. All statement helpers are
 * created once in the constructor and reused by every call on this instance.
 */
public final class SavedDestinationDao_Impl implements SavedDestinationDao {
  /**
   * The database that owns the table. It is used for transactions and for running queries, and
   * every statement helper below is bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT for a whole SelectedDestination row. Both insertDestination and
   * insertFavorite use this one adapter.
   */
  private final EntityInsertionAdapter<SelectedDestination> __insertionAdapterOfSelectedDestination;

  /**
   * Reusable DELETE that removes a vehicle's non-favorite rows. It is acquired and released around
   * each clearSavedDestinations call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearSavedDestinations;

  /**
   * Reusable DELETE that removes one favorite by vin and place id. It is acquired and released
   * around each deleteFavorite call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavorite;

  /**
   * Only wires up the helpers. No SQL runs here, because each helper compiles its query lazily
   * from createQuery when first used.
   */
  public SavedDestinationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSelectedDestination = new EntityInsertionAdapter<SelectedDestination>(__db) {
      @Override
      public String createQuery() {
        // The column list and the nineteen placeholders are positional. bind below must fill index
        // N with the value for the Nth column. OR ABORT makes a constraint conflict throw, which
        // leaves the surrounding transaction unmarked so it rolls back.
        return "INSERT OR ABORT INTO `ev_routing_saved_destination_table` (`destination_place_id`,`destination_longitude`,`destination_latitude`,`destination_place_name`,`destination_address`,`user_place_id`,`user_longitude`,`user_latitude`,`user_place_name`,`user_address`,`is_favorite`,`plug_types_selected`,`current_charge_percent`,`min_charge_at_dest_percent`,`avoid_tolls`,`traffic`,`time_saved_at`,`vin`,`uid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      // Copies one entity into the insert statement by 1-based index. Nullable strings become SQL
      // NULL rather than the text "null". Booleans become 1 or 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, SelectedDestination value) {
        // Each nullable string field uses this pattern. Binding a null through bindString is not
        // attempted, and bindNull is used instead.
        if (value.getPlaceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlaceId());
        }
        // Coordinates are primitive doubles, so they are always bound as numbers and never as
        // NULL.
        stmt.bindDouble(2, value.getLongitude());
        stmt.bindDouble(3, value.getLatitude());
        if (value.getPlaceName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlaceName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        if (value.getUserPlaceId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserPlaceId());
        }
        stmt.bindDouble(7, value.getUserLongitude());
        stmt.bindDouble(8, value.getUserLatitude());
        if (value.getUserPlaceName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserPlaceName());
        }
        if (value.getUserAddress() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserAddress());
        }
        // Booleans are stored as integers, for example true → 1 and false → 0. The readers below
        // turn any nonzero value back into true.
        final int _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getPlugTypesSelected() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPlugTypesSelected());
        }
        // The charge percentages are bound exactly as given, with no range check. A value like 150
        // is stored unchanged.
        stmt.bindLong(13, value.getCurrentChargePercent());
        stmt.bindLong(14, value.getMinChargeAtDestPercent());
        final int _tmp_1 = value.getAvoidTolls() ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        final int _tmp_2 = value.getTraffic() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        // time_saved_at is stored as text. getFavoriteDestinations sorts on this text, not on a
        // parsed time.
        if (value.getTimeSavedAt() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTimeSavedAt());
        }
        if (value.getVin() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getVin());
        }
        // Placeholder 19 is wrapped in nullif(?, 0), so a uid of 0 is passed to SQLite as NULL,
        // while any other uid, such as 7, is stored as 7.
        stmt.bindLong(19, value.getUid());
      }
    };
    // Deletes only rows with is_favorite = 0, so a vehicle's favorites survive a clear.
    this.__preparedStmtOfClearSavedDestinations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ev_routing_saved_destination_table WHERE vin = ? AND is_favorite = 0";
        return _query;
      }
    };
    // Matches on vin, destination_place_id and is_favorite = 1 together. A saved (non-favorite)
    // row with the same place id is never removed here.
    this.__preparedStmtOfDeleteFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ev_routing_saved_destination_table where vin = ? AND destination_place_id = ? AND is_favorite = 1";
        return _query;
      }
    };
  }

  /**
   * Inserts one row as given. Whether it becomes a saved destination or a favorite depends only on
   * the entity's isFavorite value, not on which insert method is called.
   */
  @Override
  public void insertDestination(final SelectedDestination destination) {
    __db.assertNotSuspendingTransaction();
    // The insert runs inside its own transaction. If the adapter throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSelectedDestination.insert(destination);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same steps and same adapter as insertDestination. A favorite passed here with isFavorite false
   * is still stored with is_favorite = 0.
   */
  @Override
  public void insertFavorite(final SelectedDestination favorite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSelectedDestination.insert(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every non-favorite row for the given vin. The number of rows deleted is discarded.
   */
  @Override
  public void clearSavedDestinations(final String vin) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. It must be handed back with release in the finally
    // block, or the next caller has to compile a fresh one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSavedDestinations.acquire();
    int _argIndex = 1;
    // A null vin binds NULL. In SQL "vin = NULL" is never true, so a null vin deletes nothing.
    if (vin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vin);
    }
    // Parameters are bound before the transaction starts. Only the execute step is inside the
    // transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and also runs on failure, so the shared statement is
      // always returned.
      __preparedStmtOfClearSavedDestinations.release(_stmt);
    }
  }

  /**
   * Deletes favorite rows matching both vin and placeId. If duplicates exist, all of them go, and
   * if either argument is null nothing matches.
   */
  @Override
  public void deleteFavorite(final String vin, final String placeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavorite.acquire();
    int _argIndex = 1;
    if (vin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vin);
    }
    // The place id fills the second placeholder, after vin, matching the order of the two "?" in
    // the DELETE.
    _argIndex = 2;
    if (placeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, placeId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFavorite.release(_stmt);
    }
  }

  /**
   * Returns the vehicle's non-favorite row, or null when there is none. A null vin also yields
   * null, since NULL never equals anything in SQL.
   */
  @Override
  public SelectedDestination getSavedDestination(final String vin) {
    final String _sql = "SELECT * FROM ev_routing_saved_destination_table WHERE vin = ? AND is_favorite = 0";
    // Borrows a pooled query object sized for one argument. It is returned to the pool by release
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vin);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal. The cursor
    // stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before reading. If any named column is absent
      // from the result, the lookup throws and the finally block still cleans up.
      final int _cursorIndexOfDestinationPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_place_id");
      final int _cursorIndexOfDestinationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_longitude");
      final int _cursorIndexOfDestinationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_latitude");
      final int _cursorIndexOfDestinationPlaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_place_name");
      final int _cursorIndexOfDestinationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_address");
      final int _cursorIndexOfUserPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_place_id");
      final int _cursorIndexOfUserLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "user_longitude");
      final int _cursorIndexOfUserLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "user_latitude");
      final int _cursorIndexOfUserPlaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_place_name");
      final int _cursorIndexOfUserAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfPlugTypesSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "plug_types_selected");
      final int _cursorIndexOfCurrentChargePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "current_charge_percent");
      final int _cursorIndexOfMinChargeAtDestPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "min_charge_at_dest_percent");
      final int _cursorIndexOfAvoidTolls = CursorUtil.getColumnIndexOrThrow(_cursor, "avoid_tolls");
      final int _cursorIndexOfTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic");
      final int _cursorIndexOfTimeSavedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "time_saved_at");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final SelectedDestination _result;
      // Only the first row is read. The query has no ORDER BY and no LIMIT, so if several
      // non-favorite rows exist for one vin, SQLite decides which one comes back.
      if(_cursor.moveToFirst()) {
        final String _tmpPlaceId;
        // Nullable text columns are checked with isNull first, so a stored NULL comes back as a
        // Java null.
        if (_cursor.isNull(_cursorIndexOfDestinationPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getString(_cursorIndexOfDestinationPlaceId);
        }
        final double _tmpLongitude;
        // Double and int columns are read straight into primitives with no isNull check.
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfDestinationLongitude);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfDestinationLatitude);
        final String _tmpPlaceName;
        if (_cursor.isNull(_cursorIndexOfDestinationPlaceName)) {
          _tmpPlaceName = null;
        } else {
          _tmpPlaceName = _cursor.getString(_cursorIndexOfDestinationPlaceName);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfDestinationAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfDestinationAddress);
        }
        final String _tmpUserPlaceId;
        if (_cursor.isNull(_cursorIndexOfUserPlaceId)) {
          _tmpUserPlaceId = null;
        } else {
          _tmpUserPlaceId = _cursor.getString(_cursorIndexOfUserPlaceId);
        }
        final double _tmpUserLongitude;
        _tmpUserLongitude = _cursor.getDouble(_cursorIndexOfUserLongitude);
        final double _tmpUserLatitude;
        _tmpUserLatitude = _cursor.getDouble(_cursorIndexOfUserLatitude);
        final String _tmpUserPlaceName;
        if (_cursor.isNull(_cursorIndexOfUserPlaceName)) {
          _tmpUserPlaceName = null;
        } else {
          _tmpUserPlaceName = _cursor.getString(_cursorIndexOfUserPlaceName);
        }
        final String _tmpUserAddress;
        if (_cursor.isNull(_cursorIndexOfUserAddress)) {
          _tmpUserAddress = null;
        } else {
          _tmpUserAddress = _cursor.getString(_cursorIndexOfUserAddress);
        }
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        // Any nonzero stored value maps to true. For example 1 → true, 0 → false, and 2 → true.
        _tmpIsFavorite = _tmp != 0;
        final String _tmpPlugTypesSelected;
        if (_cursor.isNull(_cursorIndexOfPlugTypesSelected)) {
          _tmpPlugTypesSelected = null;
        } else {
          _tmpPlugTypesSelected = _cursor.getString(_cursorIndexOfPlugTypesSelected);
        }
        final int _tmpCurrentChargePercent;
        _tmpCurrentChargePercent = _cursor.getInt(_cursorIndexOfCurrentChargePercent);
        final int _tmpMinChargeAtDestPercent;
        _tmpMinChargeAtDestPercent = _cursor.getInt(_cursorIndexOfMinChargeAtDestPercent);
        final boolean _tmpAvoidTolls;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAvoidTolls);
        _tmpAvoidTolls = _tmp_1 != 0;
        final boolean _tmpTraffic;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTraffic);
        _tmpTraffic = _tmp_2 != 0;
        final String _tmpTimeSavedAt;
        if (_cursor.isNull(_cursorIndexOfTimeSavedAt)) {
          _tmpTimeSavedAt = null;
        } else {
          _tmpTimeSavedAt = _cursor.getString(_cursorIndexOfTimeSavedAt);
        }
        final String _tmpVin;
        if (_cursor.isNull(_cursorIndexOfVin)) {
          _tmpVin = null;
        } else {
          _tmpVin = _cursor.getString(_cursorIndexOfVin);
        }
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        // The constructor arguments follow the same column order as the INSERT, with uid last.
        _result = new SelectedDestination(_tmpPlaceId,_tmpLongitude,_tmpLatitude,_tmpPlaceName,_tmpAddress,_tmpUserPlaceId,_tmpUserLongitude,_tmpUserLatitude,_tmpUserPlaceName,_tmpUserAddress,_tmpIsFavorite,_tmpPlugTypesSelected,_tmpCurrentChargePercent,_tmpMinChargeAtDestPercent,_tmpAvoidTolls,_tmpTraffic,_tmpTimeSavedAt,_tmpVin,_tmpUid);
      } else {
        // No matching row gives null. Callers must handle a null result rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen on every path, including when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the vehicle's favorites, newest first by the text in time_saved_at.
   */
  @Override
  public List<SelectedDestination> getFavoriteDestinations(final String vin) {
    // The DESC sort compares time_saved_at as strings. The order is chronological only if the
    // stored strings sort by time as text, and NULL values come last.
    final String _sql = "SELECT * FROM ev_routing_saved_destination_table WHERE vin = ? AND is_favorite = 1 ORDER BY time_saved_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vin);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDestinationPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_place_id");
      final int _cursorIndexOfDestinationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_longitude");
      final int _cursorIndexOfDestinationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_latitude");
      final int _cursorIndexOfDestinationPlaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_place_name");
      final int _cursorIndexOfDestinationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_address");
      final int _cursorIndexOfUserPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_place_id");
      final int _cursorIndexOfUserLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "user_longitude");
      final int _cursorIndexOfUserLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "user_latitude");
      final int _cursorIndexOfUserPlaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_place_name");
      final int _cursorIndexOfUserAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfPlugTypesSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "plug_types_selected");
      final int _cursorIndexOfCurrentChargePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "current_charge_percent");
      final int _cursorIndexOfMinChargeAtDestPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "min_charge_at_dest_percent");
      final int _cursorIndexOfAvoidTolls = CursorUtil.getColumnIndexOrThrow(_cursor, "avoid_tolls");
      final int _cursorIndexOfTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic");
      final int _cursorIndexOfTimeSavedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "time_saved_at");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      // The list is pre-sized to the cursor's row count. For example, three favorites give a
      // capacity of 3.
      final List<SelectedDestination> _result = new ArrayList<SelectedDestination>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and ends the loop once
      // the rows run out.
      while(_cursor.moveToNext()) {
        final SelectedDestination _item;
        final String _tmpPlaceId;
        if (_cursor.isNull(_cursorIndexOfDestinationPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getString(_cursorIndexOfDestinationPlaceId);
        }
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfDestinationLongitude);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfDestinationLatitude);
        final String _tmpPlaceName;
        if (_cursor.isNull(_cursorIndexOfDestinationPlaceName)) {
          _tmpPlaceName = null;
        } else {
          _tmpPlaceName = _cursor.getString(_cursorIndexOfDestinationPlaceName);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfDestinationAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfDestinationAddress);
        }
        final String _tmpUserPlaceId;
        if (_cursor.isNull(_cursorIndexOfUserPlaceId)) {
          _tmpUserPlaceId = null;
        } else {
          _tmpUserPlaceId = _cursor.getString(_cursorIndexOfUserPlaceId);
        }
        final double _tmpUserLongitude;
        _tmpUserLongitude = _cursor.getDouble(_cursorIndexOfUserLongitude);
        final double _tmpUserLatitude;
        _tmpUserLatitude = _cursor.getDouble(_cursorIndexOfUserLatitude);
        final String _tmpUserPlaceName;
        if (_cursor.isNull(_cursorIndexOfUserPlaceName)) {
          _tmpUserPlaceName = null;
        } else {
          _tmpUserPlaceName = _cursor.getString(_cursorIndexOfUserPlaceName);
        }
        final String _tmpUserAddress;
        if (_cursor.isNull(_cursorIndexOfUserAddress)) {
          _tmpUserAddress = null;
        } else {
          _tmpUserAddress = _cursor.getString(_cursorIndexOfUserAddress);
        }
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        final String _tmpPlugTypesSelected;
        if (_cursor.isNull(_cursorIndexOfPlugTypesSelected)) {
          _tmpPlugTypesSelected = null;
        } else {
          _tmpPlugTypesSelected = _cursor.getString(_cursorIndexOfPlugTypesSelected);
        }
        final int _tmpCurrentChargePercent;
        _tmpCurrentChargePercent = _cursor.getInt(_cursorIndexOfCurrentChargePercent);
        final int _tmpMinChargeAtDestPercent;
        _tmpMinChargeAtDestPercent = _cursor.getInt(_cursorIndexOfMinChargeAtDestPercent);
        final boolean _tmpAvoidTolls;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAvoidTolls);
        _tmpAvoidTolls = _tmp_1 != 0;
        final boolean _tmpTraffic;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTraffic);
        _tmpTraffic = _tmp_2 != 0;
        final String _tmpTimeSavedAt;
        if (_cursor.isNull(_cursorIndexOfTimeSavedAt)) {
          _tmpTimeSavedAt = null;
        } else {
          _tmpTimeSavedAt = _cursor.getString(_cursorIndexOfTimeSavedAt);
        }
        final String _tmpVin;
        if (_cursor.isNull(_cursorIndexOfVin)) {
          _tmpVin = null;
        } else {
          _tmpVin = _cursor.getString(_cursorIndexOfVin);
        }
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        // Each row builds a fresh SelectedDestination. No entity objects are shared between list
        // entries.
        _item = new SelectedDestination(_tmpPlaceId,_tmpLongitude,_tmpLatitude,_tmpPlaceName,_tmpAddress,_tmpUserPlaceId,_tmpUserLongitude,_tmpUserLatitude,_tmpUserPlaceName,_tmpUserAddress,_tmpIsFavorite,_tmpPlugTypesSelected,_tmpCurrentChargePercent,_tmpMinChargeAtDestPercent,_tmpAvoidTolls,_tmpTraffic,_tmpTimeSavedAt,_tmpVin,_tmpUid);
        _result.add(_item);
      }
      // When no favorites match, including the case of a null vin, an empty list is returned,
      // never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a single favorite by vin and place id. It returns null when none matches or when
   * either argument is null.
   */
  @Override
  public SelectedDestination getFavoriteDestination(final String vin, final String placeId) {
    // The two placeholders are bound in order as vin and then place id. The pooled query below is
    // sized for exactly two arguments.
    final String _sql = "SELECT * FROM ev_routing_saved_destination_table WHERE vin = ? AND destination_place_id = ? AND is_favorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (vin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vin);
    }
    _argIndex = 2;
    if (placeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, placeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDestinationPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_place_id");
      final int _cursorIndexOfDestinationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_longitude");
      final int _cursorIndexOfDestinationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_latitude");
      final int _cursorIndexOfDestinationPlaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_place_name");
      final int _cursorIndexOfDestinationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_address");
      final int _cursorIndexOfUserPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_place_id");
      final int _cursorIndexOfUserLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "user_longitude");
      final int _cursorIndexOfUserLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "user_latitude");
      final int _cursorIndexOfUserPlaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_place_name");
      final int _cursorIndexOfUserAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfPlugTypesSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "plug_types_selected");
      final int _cursorIndexOfCurrentChargePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "current_charge_percent");
      final int _cursorIndexOfMinChargeAtDestPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "min_charge_at_dest_percent");
      final int _cursorIndexOfAvoidTolls = CursorUtil.getColumnIndexOrThrow(_cursor, "avoid_tolls");
      final int _cursorIndexOfTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic");
      final int _cursorIndexOfTimeSavedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "time_saved_at");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final SelectedDestination _result;
      // Only the first matching row is mapped. If the same place was stored as a favorite more
      // than once, the others are ignored here.
      if(_cursor.moveToFirst()) {
        final String _tmpPlaceId;
        if (_cursor.isNull(_cursorIndexOfDestinationPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getString(_cursorIndexOfDestinationPlaceId);
        }
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfDestinationLongitude);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfDestinationLatitude);
        final String _tmpPlaceName;
        if (_cursor.isNull(_cursorIndexOfDestinationPlaceName)) {
          _tmpPlaceName = null;
        } else {
          _tmpPlaceName = _cursor.getString(_cursorIndexOfDestinationPlaceName);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfDestinationAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfDestinationAddress);
        }
        final String _tmpUserPlaceId;
        if (_cursor.isNull(_cursorIndexOfUserPlaceId)) {
          _tmpUserPlaceId = null;
        } else {
          _tmpUserPlaceId = _cursor.getString(_cursorIndexOfUserPlaceId);
        }
        final double _tmpUserLongitude;
        _tmpUserLongitude = _cursor.getDouble(_cursorIndexOfUserLongitude);
        final double _tmpUserLatitude;
        _tmpUserLatitude = _cursor.getDouble(_cursorIndexOfUserLatitude);
        final String _tmpUserPlaceName;
        if (_cursor.isNull(_cursorIndexOfUserPlaceName)) {
          _tmpUserPlaceName = null;
        } else {
          _tmpUserPlaceName = _cursor.getString(_cursorIndexOfUserPlaceName);
        }
        final String _tmpUserAddress;
        if (_cursor.isNull(_cursorIndexOfUserAddress)) {
          _tmpUserAddress = null;
        } else {
          _tmpUserAddress = _cursor.getString(_cursorIndexOfUserAddress);
        }
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        final String _tmpPlugTypesSelected;
        if (_cursor.isNull(_cursorIndexOfPlugTypesSelected)) {
          _tmpPlugTypesSelected = null;
        } else {
          _tmpPlugTypesSelected = _cursor.getString(_cursorIndexOfPlugTypesSelected);
        }
        final int _tmpCurrentChargePercent;
        _tmpCurrentChargePercent = _cursor.getInt(_cursorIndexOfCurrentChargePercent);
        final int _tmpMinChargeAtDestPercent;
        _tmpMinChargeAtDestPercent = _cursor.getInt(_cursorIndexOfMinChargeAtDestPercent);
        final boolean _tmpAvoidTolls;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAvoidTolls);
        _tmpAvoidTolls = _tmp_1 != 0;
        final boolean _tmpTraffic;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTraffic);
        _tmpTraffic = _tmp_2 != 0;
        final String _tmpTimeSavedAt;
        if (_cursor.isNull(_cursorIndexOfTimeSavedAt)) {
          _tmpTimeSavedAt = null;
        } else {
          _tmpTimeSavedAt = _cursor.getString(_cursorIndexOfTimeSavedAt);
        }
        final String _tmpVin;
        if (_cursor.isNull(_cursorIndexOfVin)) {
          _tmpVin = null;
        } else {
          _tmpVin = _cursor.getString(_cursorIndexOfVin);
        }
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result = new SelectedDestination(_tmpPlaceId,_tmpLongitude,_tmpLatitude,_tmpPlaceName,_tmpAddress,_tmpUserPlaceId,_tmpUserLongitude,_tmpUserLatitude,_tmpUserPlaceName,_tmpUserAddress,_tmpIsFavorite,_tmpPlugTypesSelected,_tmpCurrentChargePercent,_tmpMinChargeAtDestPercent,_tmpAvoidTolls,_tmpTraffic,_tmpTimeSavedAt,_tmpVin,_tmpUid);
      } else {
        // The null result mirrors getSavedDestination: a missing favorite is reported as null, not
        // as an error.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, since every field maps directly to a text, real or integer column and
   * no type converter classes are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
