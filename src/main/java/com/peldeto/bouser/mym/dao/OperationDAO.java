/*
 * Stores the operations of a user's car in one table of the shared database opened through
 * AbstractDAO, each with the packages PackageDAO keeps for it. The table holds three kinds of
 * rows: operations of a given type outside any appointment (appointmentId ''), maintenance-step
 * operations (type 1, with an id derived from the step id), and operations stored under an
 * appointment id. Each write goes to this table and then to PackageDAO under the same user, vin
 * and operation id, and each delete clears the matching packages as well. Reads rebuild
 * OperationBO objects and attach their packages through PackageDAO.
 */
package com.peldeto.bouser.mym.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.peldeto.bouser.mym.bo.OperationBO;
import com.peldeto.bouser.mym.bo.PackageBO;
import com.peldeto.logger.MyMLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OperationDAO extends AbstractDAO {
    private static final String TABLE_NAME = "Operation";
    private static final String SEPARATOR = ",";
    private static final String COLUMN_OPERATION_ID = "id";
    private static final String COLUMN_OPERATION_ICON = "icon";
    private static final String COLUMN_OPERATION_ALERTS = "alerts";
    private static final String COLUMN_OPERATION_USERNAME = "email";
    private static final String COLUMN_OPERATION_TITLE = "title";
    private static final String COLUMN_OPERATION_CODE = "code";
    private static final String COLUMN_OPERATION_VIN = "vin";
    private static final String COLUMN_OPERATION_TYPE = "type";
    /**
     * Defaults to '', which marks rows that belong to no appointment. It is part of the primary
     * key, so the same operation id can exist once outside appointments and once per appointment.
     */
    private static final String COLUMN_APPOINTMENT_ID = "appointmentId";
    /**
     * Added in version 19: 1 when the operation belongs to the maintenance, or the security,
     * category.
     */
    private static final String COLUMN_OPERATION_MAINTENANCE = "maintenance";
    private static final String COLUMN_OPERATION_SECURITY = "security";

    /**
     * The primary key is (id, email, vin, appointmentId), and inserts use CONFLICT_REPLACE, so
     * writing a row with an existing key overwrites that row.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + COLUMN_OPERATION_ID + " INTEGER, " + COLUMN_OPERATION_CODE + " TEXT, " + COLUMN_OPERATION_ICON + " TEXT, " + COLUMN_OPERATION_TITLE + " TEXT, " + COLUMN_OPERATION_ALERTS + " TEXT, " + COLUMN_OPERATION_USERNAME + " TEXT, " + COLUMN_OPERATION_VIN + " TEXT, " + COLUMN_OPERATION_TYPE + " TEXT, " + COLUMN_OPERATION_MAINTENANCE + " INTEGER, " + COLUMN_OPERATION_SECURITY + " INTEGER, " + COLUMN_APPOINTMENT_ID + " TEXT NOT NULL DEFAULT '', PRIMARY KEY (" + COLUMN_OPERATION_ID + ", " + COLUMN_OPERATION_USERNAME + ", " + COLUMN_OPERATION_VIN + ", " + COLUMN_APPOINTMENT_ID + "));";

    /**
     * Receives every package write, read and delete that follows the matching operation change.
     */
    private PackageDAO packagesDAO;

    public OperationDAO(Context c, PackageDAO packagesDAO) {
        super(c.getApplicationContext());
        this.packagesDAO = packagesDAO;
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
    }

    /**
     * Adds the two columns to a table created without them; rows already stored get null in both.
     */
    public static void upgradeTableAddColumnMaintenanceAndSecurity(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_OPERATION_MAINTENANCE + " INTEGER");
        db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_OPERATION_SECURITY + " INTEGER");
    }

    /**
     * Replaces the stored operations (and their packages) of each type present in the list by the
     * list, for the user and vin, outside any appointment. Operations without id (0) get their
     * position in the list, from 1, as id.
     */
    public void insertForPackagesOrInterventions(String username, String vin, List<OperationBO> operationBOs) {
        if (operationBOs == null) {
            return;
        }
        // Collects the distinct types so each type present is cleared once before writing, e.g.
        // types [2, 2, 3] clear types 2 and 3 only.
        java.util.Set<Integer> types = new java.util.HashSet<>();
        for (OperationBO bo : operationBOs) {
            types.add(bo.getType());
        }
        // Each deleteForType opens and closes the database itself, so all the deletes finish
        // before this method opens it for the inserts.
        for (Integer type : types) {
            deleteForType(username, vin, type);
        }
        openDatabase();
        try {
            // Position counts every operation, including those that keep their own id: for ids [7,
            // 0, 0] the stored ids are 7, 2 and 3.
            int position = 0;
            for (OperationBO bo : operationBOs) {
                position++;
                if (bo.getId() == 0) {
                    bo.setId(position);
                }
                // Two operations that end up with the same id share a key and replace each other:
                // for ids [0, 1] both get id 1 and only the second row remains.
                database.insertWithOnConflict(TABLE_NAME, null, toContentValues(username, vin, bo), SQLiteDatabase.CONFLICT_REPLACE);
                // Step id -1 marks packages that belong to an operation rather than to a
                // maintenance step.
                packagesDAO.insert(username, vin, -1, bo.getId(), bo.getPackages());
            }
        } finally {
            closeDatabase();
        }
    }

    /**
     * Stores the operations chosen for an appointment, with their packages, under its id.
     * Operations without id (0) get their position in the list, from 1, as id.
     */
    public void insertForAppointment(String username, List<OperationBO> operationBOs, String vin, String appointmentId) {
        // A null list stores nothing and leaves the appointment's earlier rows in place. A
        // non-null list only adds or overwrites rows; nothing is deleted first.
        if (operationBOs == null) {
            return;
        }
        openDatabase();
        try {
            int position = 0;
            for (OperationBO bo : operationBOs) {
                position++;
                if (bo.getId() == 0) {
                    bo.setId(position);
                }
                ContentValues cv = toContentValues(username, vin, bo);
                // Overrides the '' default so these rows stay apart from the ones outside
                // appointments.
                cv.put(COLUMN_APPOINTMENT_ID, appointmentId);
                database.insertWithOnConflict(TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                packagesDAO.insertForAppointment(username, vin, bo.getId(), bo.getPackages(), appointmentId);
            }
        } finally {
            closeDatabase();
        }
    }

    /**
     * The operations of an appointment with their packages, in the order they were stored.
     */
    public List<OperationBO> getListForAppointment(String username, String vin, String appointmentId) {
        openDatabase();
        // Ordering by rowid gives insertion order; a row overwritten through CONFLICT_REPLACE is
        // deleted and inserted again, so it moves to the end.
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_OPERATION_USERNAME + " = ? AND " + COLUMN_OPERATION_VIN + " = ? AND " + COLUMN_APPOINTMENT_ID + " = ? ORDER BY rowid", new String[] { username, vin, appointmentId });
        // cursorToList closes both the cursor and the database opened just above.
        return cursorToList(cursor, username, vin, appointmentId);
    }

    public void deleteForAppointment(String username, String vin, String appointmentId) {
        openDatabase();
        try {
            database.delete(TABLE_NAME, COLUMN_OPERATION_USERNAME + " = ? AND " + COLUMN_OPERATION_VIN + " = ? AND " + COLUMN_APPOINTMENT_ID + " = ? ", new String[] { username, vin, appointmentId });
        } finally {
            closeDatabase();
        }
        // Packages are cleared after this database is closed, through PackageDAO's own calls.
        packagesDAO.deleteForAppointment(username, vin, appointmentId);
    }

    /**
     * Removes every operation of the user, with the packages.
     */
    public void delete(String username) {
        openDatabase();
        try {
            database.delete(TABLE_NAME, COLUMN_OPERATION_USERNAME + " = ? ", new String[] { username });
        } finally {
            closeDatabase();
        }
        packagesDAO.deleteForUser(username);
    }

    /**
     * Removes the operations of the user and vin stored outside any appointment, of every type,
     * with their operation and maintenance-step packages.
     */
    public int delete(String username, String vin) {
        openDatabase();
        int result;
        try {
            // Only rows outside appointments match, so the car's appointment rows stay.
            result = database.delete(TABLE_NAME, COLUMN_OPERATION_USERNAME + " = ? AND " + COLUMN_OPERATION_VIN + " = ? AND " + COLUMN_APPOINTMENT_ID + " = '' ", new String[] { username, vin });
        } finally {
            closeDatabase();
        }
        // Both package groups are cleared because this delete covers every type, maintenance steps
        // (type 1) included.
        packagesDAO.deleteForOperationPackage(username, vin);
        packagesDAO.deleteForMaintenanceStep(username, vin);
        return result;
    }

    /**
     * Maintenance operations are stored outside appointments with type 1 and an id derived from
     * the step, so each step holds at most one operation per user and car, and a second insert for
     * the same step replaces the first.
     */
    void insertForMaintenance(String username, String vin, OperationBO bo, int stepId) {
        openDatabase();
        ContentValues cv = toContentValues(username, vin, bo);
        int generateId = generateIdForMaintenance(stepId);
        cv.put(COLUMN_OPERATION_ID, generateId);
        cv.put(COLUMN_OPERATION_TYPE, 1);
        database.insertWithOnConflict(TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        // Packages are filed under the step id and the derived operation id, so
        // getMaintenancePackages can find them by step.
        packagesDAO.insert(username, vin, stepId, generateId, bo.getPackages());
        closeDatabase();
    }

    OperationBO getOperationForMaintenance(String username, String vin, int stepId) {
        Cursor cursor = null;
        openDatabase();
        OperationBO result = null;
        try {
            // Looks the row up by the same derived id and type 1 that insertForMaintenance wrote.
            cursor = database.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + TABLE_NAME + "." + COLUMN_OPERATION_USERNAME + " = ? " + " AND " + TABLE_NAME + "." + COLUMN_OPERATION_VIN + " = ? " + " AND " + TABLE_NAME + "." + COLUMN_OPERATION_TYPE + " = ? " + " AND " + TABLE_NAME + "." + COLUMN_OPERATION_ID + " = ? ", new String[] { username, vin, String.valueOf(1), String.valueOf(generateIdForMaintenance(stepId)) });

            // Any count other than one, including zero, leaves the result null.
            if (cursor.getCount() == 1) {
                cursor.moveToFirst();
                result = cursorToData(cursor);
                List<PackageBO> packages = packagesDAO.getMaintenancePackages(username, vin, stepId);
                result.setPackages(packages);
            }

        } catch (Exception e) {
            // A failure while reading is logged and null is returned; the finally block still
            // closes the cursor and the database.
            MyMLogger.INSTANCE.e(e, "Could not retrieve operation information for maintenance step with vin=" + vin);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return result;
    }

    //L'appoitmentId peut etre null, car non utilisée pour cette partie là
    public List<OperationBO> getListOperations(String username, String vin, int type) {
        openDatabase();
        // Only rows outside appointments match. No ORDER BY is given, so rows come back in the
        // order SQLite returns them.
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + TABLE_NAME + "." + COLUMN_OPERATION_USERNAME + " = ? " + " AND " + TABLE_NAME + "." + COLUMN_OPERATION_VIN + " = ? " + " AND " + TABLE_NAME + "." + COLUMN_OPERATION_TYPE + " = ? " + " AND " + TABLE_NAME + "." + COLUMN_APPOINTMENT_ID + " = '' ", new String[] { username, vin, String.valueOf(type) });
        return cursorToList(cursor, username, vin, null);
    }

    int deleteForType(String username, String vin, int type) {
        openDatabase();
        int result = database.delete(TABLE_NAME, COLUMN_OPERATION_USERNAME + " = ? AND " + COLUMN_OPERATION_VIN + " = ? AND " + COLUMN_OPERATION_TYPE + " = ? AND " + COLUMN_APPOINTMENT_ID + " = '' ", new String[] { username, vin, String.valueOf(type) });
        // Type 1 rows are maintenance-step operations, so their packages are the step packages.
        // Any other type clears all operation packages of the user and car, not only those of this
        // type.
        if (type != 1) {
            packagesDAO.deleteForOperationPackage(username, vin);
        } else {
            packagesDAO.deleteForMaintenanceStep(username, vin);
        }

        closeDatabase();
        return result;
    }

    private List<OperationBO> cursorToList(Cursor cursor, String username, String vin, String appointmentId) {
        List<OperationBO> results = new ArrayList<OperationBO>();

        // A null or empty cursor skips the loop but still reaches the closing steps below.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int operationId = cursor.getInt(cursor.getColumnIndex(COLUMN_OPERATION_ID));
                OperationBO current = cursorToData(cursor);
                // Packages are looked up by the operation id read from the row; for maintenance
                // rows that id is the negative derived one.
                List<PackageBO> packages = packagesDAO.getOperationPackages(username, vin, operationId, appointmentId);
                current.setPackages(packages);
                results.add(current);
                // Stops on the last row instead of stepping past it, which ends the loop just as
                // the isAfterLast check would.
                if (cursor.isLast()) {
                    break;
                }
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // Closes the database the caller opened, so each caller must call openDatabase before
        // handing its cursor here.
        closeDatabase();
        return results;
    }

    private OperationBO cursorToData(Cursor cursor) {
        OperationBO result = new OperationBO();
        result.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_OPERATION_ID)));
        result.setIcon(cursor.getString(cursor.getColumnIndex(COLUMN_OPERATION_ICON)));
        result.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_OPERATION_TITLE)));
        result.setCode(cursor.getString(cursor.getColumnIndex(COLUMN_OPERATION_CODE)));
        result.setType(cursor.getInt(cursor.getColumnIndex(COLUMN_OPERATION_TYPE)));
        result.setMaintenance(cursor.getInt(cursor.getColumnIndex(COLUMN_OPERATION_MAINTENANCE)));
        result.setSecurity(cursor.getInt(cursor.getColumnIndex(COLUMN_OPERATION_SECURITY)));
        // Alerts were joined with the comma separator, so an alert containing a comma comes back
        // split at that comma. A null column leaves the BO's alerts as they were.
        final String alerts = cursor.getString(cursor.getColumnIndex(COLUMN_OPERATION_ALERTS));
        if (alerts != null) {
            result.setAlerts(Arrays.asList(TextUtils.split(alerts, SEPARATOR)));
        }
        return result;
    }

    private ContentValues toContentValues(String username, String vin, OperationBO operationBO) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_OPERATION_VIN, vin);
        contentValues.put(COLUMN_OPERATION_USERNAME, username);
        contentValues.put(COLUMN_OPERATION_ID, operationBO.getId());
        contentValues.put(COLUMN_OPERATION_CODE, operationBO.getCode());
        contentValues.put(COLUMN_OPERATION_ICON, operationBO.getIcon());
        contentValues.put(COLUMN_OPERATION_TITLE, operationBO.getTitle());
        contentValues.put(COLUMN_OPERATION_TYPE, operationBO.getType());
        contentValues.put(COLUMN_OPERATION_MAINTENANCE, operationBO.getMaintenance());
        contentValues.put(COLUMN_OPERATION_SECURITY, operationBO.getSecurity());
        // A null or empty alert list writes no alerts value, so the column is null, and a replaced
        // row loses its old alerts.
        if (operationBO.getAlerts() != null && !operationBO.getAlerts().isEmpty()) {
            contentValues.put(COLUMN_OPERATION_ALERTS, TextUtils.join(SEPARATOR, operationBO.getAlerts()));
        }
        return contentValues;
    }

    /**
     * For step 5 the id is -1005. Step ids from 0 up give ids from -1000 down, which keeps them
     * apart from the positive ids that list positions produce.
     */
    private int generateIdForMaintenance(int stepId) {
        // Maps a maintenance step id to a negative operation id
        return -1000 - stepId;
    }
}
