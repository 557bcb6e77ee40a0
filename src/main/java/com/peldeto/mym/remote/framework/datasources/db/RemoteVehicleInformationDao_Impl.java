/*
 * Implements the demo vehicle DAO over Room's statement API: an insert-or-replace adapter, an
 * update adapter keyed on vin and a shared delete statement are built once in the constructor and
 * reused. Insert and update share bindAll, which fills the seven columns in query order through
 * the converters; update binds the vin again for its WHERE. Each write runs in its own
 * transaction, and the read maps at most the first matching row back into a model.
 */
package com.peldeto.mym.remote.framework.datasources.db;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * RemoteVehicleInformationDao over the table RemoteDemoDB_Impl creates, written by hand in the form
 * Room's annotation processor gives (the build runs no annotation processor). Field conversions are
 * RemoteVehicleInformationConverters'.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RemoteVehicleInformationDao_Impl implements RemoteVehicleInformationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RemoteVehicleInformationModel> __insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<RemoteVehicleInformationModel> __updateAdapter;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // The adapters hold only SQL text and binding code; nothing touches the database until a method
  // runs.
  public RemoteVehicleInformationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<RemoteVehicleInformationModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // SQLite's OR REPLACE deletes any row that would conflict on a unique key and inserts this
        // one instead of failing.
        return "INSERT OR REPLACE INTO `remote_vehicle_information` (`vin`,`last_update`,`precond_information`,`electric_energy_information`,`fuel_energy_information`,`door_state`,`vehicle_service`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, RemoteVehicleInformationModel value) {
        bindAll(stmt, value);
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<RemoteVehicleInformationModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT fails the statement on a constraint violation; a vin that matches no row simply
        // updates nothing.
        return "UPDATE OR ABORT `remote_vehicle_information` SET `vin` = ?,`last_update` = ?,`precond_information` = ?,`electric_energy_information` = ?,`fuel_energy_information` = ?,`door_state` = ?,`vehicle_service` = ? WHERE `vin` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, RemoteVehicleInformationModel value) {
        bindAll(stmt, value);
        // Parameter 8 is the WHERE vin; since parameter 1 sets vin to that same value, an update
        // can never move a row to another vin.
        stmt.bindString(8, value.getVin());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Prepared once and handed out by acquire; each use must be followed by release so the
        // statement can be reused.
        return "DELETE FROM remote_vehicle_information WHERE vin = ?";
      }
    };
  }

  // bindString rejects null, so a null value must go through bindNull to be stored as SQL NULL.
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Positions 1 to 7 follow the column list of both the insert and the update query; changing the
  // column order in either needs the same change here.
  private static void bindAll(SupportSQLiteStatement stmt, RemoteVehicleInformationModel value) {
    // Bound with no null check, so the model's vin must be non-null.
    stmt.bindString(1, value.getVin());
    // A Date one second after the epoch is stored as 1000; a missing date as NULL.
    final Long lastUpdate = RemoteVehicleInformationConverters.fromDate(value.getLastUpdate());
    if (lastUpdate == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindLong(2, lastUpdate);
    }
    // Nested objects are stored as JSON text; the two energy fields share a converter but go to
    // columns 4 and 5.
    bindNullable(stmt, 3, RemoteVehicleInformationConverters.toJson(value.getPrecondInformation()));
    bindNullable(stmt, 4, RemoteVehicleInformationConverters.toJson(value.getElectricEnergyInformation()));
    bindNullable(stmt, 5, RemoteVehicleInformationConverters.toJson(value.getFuelEnergyInformation()));
    bindNullable(stmt, 6, RemoteVehicleInformationConverters.toJson(value.getDoorState()));
    bindNullable(stmt, 7, RemoteVehicleInformationConverters.fromServiceType(value.getVehicleService()));
  }

  @Override
  public void insertRemoteVehicleInformation(final RemoteVehicleInformationModel remoteVehicleInformationModel) {
    // Room throws here if the thread is inside a coroutine transaction, where a blocking write is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapter.insert(remoteVehicleInformationModel);
      // Without this, endTransaction rolls the write back, as happens when insert throws.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRemoteVehicleInformation(final RemoteVehicleInformationModel remoteVehicleInformationModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's count of changed rows is dropped, so a vin with no row passes without notice.
      __updateAdapter.handle(remoteVehicleInformationModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRemoteVehicleInformation(final String vin) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a new one while it is in use; release in
    // the outer finally returns it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    _stmt.bindString(1, vin);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public RemoteVehicleInformationModel getRemoteVehicleInformation(final String vin) {
    // Takes a pooled query with one argument slot; release in the finally gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM remote_vehicle_information WHERE vin = ?", 1);
    _statement.bindString(1, vin);
    __db.assertNotSuspendingTransaction();
    // The cursor is used as returned, not copied into memory first, and no cancellation signal is
    // given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name, so SELECT * works whatever the column order; a missing
      // column throws IllegalArgumentException.
      final int _vin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _lastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
      final int _precond = CursorUtil.getColumnIndexOrThrow(_cursor, "precond_information");
      final int _electric = CursorUtil.getColumnIndexOrThrow(_cursor, "electric_energy_information");
      final int _fuel = CursorUtil.getColumnIndexOrThrow(_cursor, "fuel_energy_information");
      final int _doors = CursorUtil.getColumnIndexOrThrow(_cursor, "door_state");
      final int _service = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_service");
      // No row for the vin gives null; if several matched, only the first is read.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // Each nullable column is tested with isNull first, because getLong on NULL returns 0 and
      // the date would read back as the epoch instead of null.
      return new RemoteVehicleInformationModel(
          _cursor.getString(_vin),
          RemoteVehicleInformationConverters.toDate(_cursor.isNull(_lastUpdate) ? null : _cursor.getLong(_lastUpdate)),
          RemoteVehicleInformationConverters.toPrecondInformation(_cursor.isNull(_precond) ? null : _cursor.getString(_precond)),
          RemoteVehicleInformationConverters.toEnergyInformation(_cursor.isNull(_electric) ? null : _cursor.getString(_electric)),
          RemoteVehicleInformationConverters.toEnergyInformation(_cursor.isNull(_fuel) ? null : _cursor.getString(_fuel)),
          RemoteVehicleInformationConverters.toDoorsState(_cursor.isNull(_doors) ? null : _cursor.getString(_doors)),
          RemoteVehicleInformationConverters.toServiceType(_cursor.isNull(_service) ? null : _cursor.getString(_service)));
    } finally {
      // Both run even when a converter throws on malformed JSON.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty: nothing has to be handed to the database builder for this DAO's conversions, which
    // are plain static calls.
    return Collections.emptyList();
  }
}
