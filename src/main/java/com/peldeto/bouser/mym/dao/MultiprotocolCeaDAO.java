/*
 * Keeps one datemmx text value per VIN in a SQLite table whose primary key is the VIN.
 * insertOrUpdate writes with REPLACE, so a later call for the same VIN overwrites the earlier
 * value. cursorToBO maps a row back into a MultiprotocolCeaBO.
 */
package com.peldeto.bouser.mym.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldeto.bouser.mym.bo.MultiprotocolCeaBO;
import com.peldeto.logger.MyMLogger;

public class MultiprotocolCeaDAO extends AbstractDAO {
    public static final String TABLE_NAME = "MultiprotocolCea";

    private static final String COLUMN_VIN = "vin";
    private static final String COLUMN_DATEMMX = "datemmx";

    /**
     * Both columns are NOT NULL and the VIN is the only key, so the table holds at most one row
     * per VIN.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
            COLUMN_VIN + " TEXT NOT NULL" + ", " +
            COLUMN_DATEMMX + " TEXT NOT NULL" +
            ", PRIMARY KEY (" + COLUMN_VIN + "));";

    private static final String[] ALL_COLUMNS = {
            COLUMN_VIN,
            COLUMN_DATEMMX};

    public MultiprotocolCeaDAO(Context context) {
        super(context.getApplicationContext());
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
    }


    private MultiprotocolCeaBO cursorToBO(Cursor cursor) {
        MultiprotocolCeaBO multiprotocolCeaBO = new MultiprotocolCeaBO();
        multiprotocolCeaBO.setDateMmx(cursor.getString(cursor.getColumnIndex(COLUMN_DATEMMX)));
        multiprotocolCeaBO.setVin(cursor.getString(cursor.getColumnIndex(COLUMN_VIN)));
        return multiprotocolCeaBO;
    }

    private ContentValues boToContentValues(String vin, String datemmx) {
        ContentValues multiprotocolCeaData = new ContentValues();
        multiprotocolCeaData.put(COLUMN_DATEMMX, datemmx);
        multiprotocolCeaData.put(COLUMN_VIN, vin);
        return multiprotocolCeaData;
    }

    /**
     * Returns true when SQLite reports a row id above zero. A null VIN or datemmx breaks NOT NULL,
     * so the insert fails and false is returned; exceptions are logged.
     */
    public boolean insertOrUpdate(String vin ,String datemmx) {
        long insertIndex = -1;
        try {
            openDatabase();
            final ContentValues contentValues = boToContentValues(vin, datemmx);
            // REPLACE overwrites an existing row for the VIN, so the stored datemmx is updated.
            insertIndex = database.insertWithOnConflict(TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception ex){
            MyMLogger.INSTANCE.e(ex, "Could not insertOrUpdate or update multiprotocol datemmx ");
        } finally {
            closeDatabase();
        }
        return insertIndex > 0;
    }

}
