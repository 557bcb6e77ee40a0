/*
 * Stores the operations listed under each maintenance step of a car, keyed by user email and vin,
 * in the shared database reached through AbstractDAO. Each public call opens the database, does
 * its work and closes it again before returning. Callers insert a step's operations under its step
 * id, read them back by user, vin and step id, and remove all of a car's operations for a user.
 * Detail lines are packed into one text column with OPERATION_DETAILS_SEPARATOR on write and split
 * back on read.
 */
package com.peldeto.bouser.mym.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.peldeto.bouser.mym.bo.MaintenanceOperationBO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MaintenanceOperationDAO extends AbstractDAO {

    /**
     * Table name
     */
    public static final String TABLE_NAME = "MaintenanceOperationBO";
    /**
     * BO attributs as constants
     */
    public static final String COLUMN_MAINTENANCEO_ID = "id";
    public static final String COLUMN_MAINTENANCEO_STEPID = "maintenanceStep_id";
    public static final String COLUMN_MAINTENANCEO_USERNAME = "email";
    public static final String COLUMN_MAINTENANCEO_VIN = "vin";
    public static final String COLUMN_MAINTENANCEO_TITLE = "title";
    public static final String COLUMN_MAINTENANCEO_DETAILS = "details";

    /**
     * Joins and splits a BO's detail lines. String.split drops trailing empty pieces, so details
     * ["a", ""] are stored as "a;;" and read back as ["a"].
     */
    public static final String OPERATION_DETAILS_SEPARATOR = ";;";

    /**
     * DDL script
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + COLUMN_MAINTENANCEO_ID + " INTEGER, " + COLUMN_MAINTENANCEO_STEPID + " INTEGER, " + COLUMN_MAINTENANCEO_USERNAME + " TEXT, " + COLUMN_MAINTENANCEO_VIN + " TEXT, " + COLUMN_MAINTENANCEO_TITLE + " TEXT, " + COLUMN_MAINTENANCEO_DETAILS + " TEXT, PRIMARY KEY (" + COLUMN_MAINTENANCEO_ID + "));";

    /**
     * Speeds up lookups by email; createTable creates it together with the table.
     */
    private static final String SQL_CREATE_INDEX = " CREATE INDEX maintenance_operation_email ON " + TABLE_NAME + "(" + COLUMN_MAINTENANCEO_USERNAME + ");";

    /**
     * The order of these columns does not matter to cursorToBO, which finds each column by name.
     */
    private static final String[] ALL_COLUMNS = {COLUMN_MAINTENANCEO_USERNAME, COLUMN_MAINTENANCEO_STEPID, COLUMN_MAINTENANCEO_TITLE, COLUMN_MAINTENANCEO_DETAILS, COLUMN_MAINTENANCEO_VIN, COLUMN_MAINTENANCEO_ID};

    public MaintenanceOperationDAO(Context context) {
        super(context.getApplicationContext());
    }

    public static void createTable(SQLiteDatabase database) {
        database.execSQL(SQL_CREATE_TABLE);
        database.execSQL(SQL_CREATE_INDEX);
    }

    /**
     * Only delegates to AbstractDAO, which does nothing when the context is null and then leaves
     * database unset.
     */
    @Override
    protected void openDatabase() {
        super.openDatabase();
    }

    @Override
    protected void closeDatabase() {
        super.closeDatabase();
    }

    /**
     * Returns how many rows matched both email and vin. The step id is not part of the filter, so
     * every step of the car is cleared.
     */
    public int delete(String email, String vin) {
        openDatabase();
        int removedRows = database.delete(TABLE_NAME, COLUMN_MAINTENANCEO_USERNAME + " = ? AND " + COLUMN_MAINTENANCEO_VIN + " = ?", new String[]{email, vin});
        closeDatabase();
        return removedRows;
    }

    /**
     * Each operation becomes its own row. The id is left out of the values, and id is the table's
     * single INTEGER primary key, so SQLite gives each new row its own id.
     */
    public void insert(String email, String vin, int maintenanceStepId, List<MaintenanceOperationBO> maintenanceOperationBOList) {
        openDatabase();
        // A null list still opens and closes the database, and nothing is written.
        if (maintenanceOperationBOList == null) {
            closeDatabase();
            return;
        }
        for (MaintenanceOperationBO maintenanceOperationBO : maintenanceOperationBOList) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_MAINTENANCEO_STEPID, maintenanceStepId);
            values.put(COLUMN_MAINTENANCEO_USERNAME, email);
            values.put(COLUMN_MAINTENANCEO_VIN, vin);
            values.put(COLUMN_MAINTENANCEO_TITLE, maintenanceOperationBO.getTitle());
            // A null or empty detail list leaves the column null, which cursorToBO reads back as
            // an empty list.
            if (maintenanceOperationBO.getDetails() != null && !maintenanceOperationBO.getDetails().isEmpty()) {
                values.put(COLUMN_MAINTENANCEO_DETAILS, TextUtils.join(OPERATION_DETAILS_SEPARATOR, maintenanceOperationBO.getDetails()));
            }

            // A failed insert returns -1 without throwing, and the loop goes on with the next
            // operation.
            database.insert(TABLE_NAME, null, values);
        }
        closeDatabase();
    }

    //CONVERT YOP/FROM OBJ BO TO DAO

    private MaintenanceOperationBO cursorToBO(Cursor cursor) {
        MaintenanceOperationBO maintenanceOperationBO = new MaintenanceOperationBO();
        maintenanceOperationBO.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_MAINTENANCEO_TITLE)));
        // Null or empty text gives an empty list; otherwise the text is split on the separator
        // into a fixed-size list, e.g. "oil;;filter" gives ["oil", "filter"].
        String operationDetails = cursor.getString(cursor.getColumnIndex(COLUMN_MAINTENANCEO_DETAILS));
        if (!TextUtils.isEmpty(operationDetails)) {
            maintenanceOperationBO.setDetails(Arrays.asList(operationDetails.split(OPERATION_DETAILS_SEPARATOR)));
        } else {
            maintenanceOperationBO.setDetails(Collections.<String>emptyList());
        }
        return maintenanceOperationBO;
    }

    //FETCH DATA METHODS

    List<MaintenanceOperationBO> getByUserAndVIN(String email, String vin, int stepId) {
        openDatabase();
        // Filters on vin, email and step id together. The step id is bound as text, as all
        // selection arguments are.
        Cursor cursor = database.query(TABLE_NAME, ALL_COLUMNS, COLUMN_MAINTENANCEO_VIN + " = ?" + " AND " + " " + COLUMN_MAINTENANCEO_USERNAME + " = ?" + " AND " + " " + COLUMN_MAINTENANCEO_STEPID + " = ? ", new String[]{vin, email, String.valueOf(stepId)}, null, null, null);
        List<MaintenanceOperationBO> maintenanceOperationBOs = cursoToList(cursor);
        if (cursor != null) {
            cursor.close();
        }
        closeDatabase();
        return maintenanceOperationBOs;
    }


    /**
     * Walks the cursor from its first row. On an empty cursor moveToFirst leaves it after the last
     * row, so an empty list comes back, and a null cursor also yields an empty list.
     */
    private List<MaintenanceOperationBO> cursoToList(Cursor cursor) {
        List<MaintenanceOperationBO> maintenanceOperationBOList = new ArrayList<>();
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                MaintenanceOperationBO maintenanceOperationBO = cursorToBO(cursor);
                maintenanceOperationBOList.add(maintenanceOperationBO);
                cursor.moveToNext();
            }
        }
        return maintenanceOperationBOList;
    }

}
