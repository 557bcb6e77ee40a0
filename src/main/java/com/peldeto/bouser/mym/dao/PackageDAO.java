/*
 * Stores the packages of a car's maintenance steps and operations in the SQLite table Package,
 * keyed by user, vin and appointment id, and keeps their subpackages in step through a
 * SubPackageDAO. Each write or read opens the database, runs its statement, closes it, and hands
 * the matching subpackage work to subpackagesDAO, so the two tables are written and cleared
 * together. Rows not tied to an appointment carry an empty appointment id. Reads rebuild each
 * PackageBO with its subpackages attached, looking them up by the parent's operation id and
 * reference.
 */
package com.peldeto.bouser.mym.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.peldeto.bouser.mym.bo.PackageBO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PackageDAO extends AbstractDAO {

    private static final String TABLE_NAME = "Package";
    static final String SEPARATOR = ",";
    private static final String COLUMN_REFERENCE = "reference";
    private static final String COLUMN_REFERENCETP = "referenceTp";
    private static final String COLUMN_TITLE = "title";
    private static final String COLUMN_DESCRIPTION = "description";
    private static final String COLUMN_NATURE = "nature";
    private static final String COLUMN_OPERATION = "operation";
    private static final String COLUMN_NIVEAUZT = "niveauZt";
    private static final String COLUMN_TYPEOPERATION = "typeOperation";
    private static final String COLUMN_TYPEBTOB = "typeBtob";
    private static final String COLUMN_PRICE = "price";
    private static final String COLUMN_USERNAME = "email";
    private static final String COLUMN_VIN = "vin";
    private static final String COLUMN_MAINTENANCE_STEPID = "maintenanceStep_id";
    private static final String COLUMN_OPERATION_ID = "operation_id";
    private static final String COLUMN_APPOINTMENT_ID = "appointmentId";

    private final SubPackageDAO subpackagesDAO;
    /**
     * The key holds user, vin, appointment id, reference and operation id but not the maintenance
     * step id. With CONFLICT_REPLACE, a package with the same reference and operation id written
     * for another step therefore replaces the earlier row. appointmentId is NOT NULL with default
     * '', so non-appointment rows are matched with = '' and never with IS NULL.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + COLUMN_REFERENCE + " TEXT, " + COLUMN_REFERENCETP + " TEXT, " + COLUMN_TITLE + " TEXT, " + COLUMN_DESCRIPTION + " TEXT, " + COLUMN_NATURE + " TEXT, " + COLUMN_OPERATION + " TEXT, " + COLUMN_NIVEAUZT + " TEXT, " + COLUMN_TYPEOPERATION + " TEXT, " + COLUMN_TYPEBTOB + " TEXT, " + COLUMN_PRICE + " INTEGER, " + COLUMN_OPERATION_ID + " INTEGER, " + COLUMN_MAINTENANCE_STEPID + " INTEGER, " + COLUMN_USERNAME + " TEXT, " + COLUMN_VIN + " TEXT, " + COLUMN_APPOINTMENT_ID + " TEXT NOT NULL DEFAULT '', PRIMARY KEY (" + COLUMN_USERNAME + ", " + COLUMN_VIN + ", " + COLUMN_APPOINTMENT_ID + ", " + COLUMN_REFERENCE + ", " + COLUMN_OPERATION_ID + "));";

    public PackageDAO(Context c) {
        super(c.getApplicationContext());
        subpackagesDAO = new SubPackageDAO(c.getApplicationContext());
    }

    /**
     * Fails if the table already exists, as the statement has no IF NOT EXISTS.
     */
    public static void createTable(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
    }

    /**
     * Removes the non-appointment packages that belong to a maintenance step and returns how many
     * package rows were deleted. Packages with step id NULL or -1 survive together with their
     * subpackages, and subpackage rows are not counted in the result.
     */
    public int deleteForMaintenanceStep(String username, String vin) {
        openDatabase();
        // SQLite applies the column's INTEGER affinity to '-1', so it compares as the number -1. A
        // row with a NULL step id never matches !=. Afterwards, subpackages without an appointment
        // are removed for the whole user and vin, and those of the remaining packages are written back.
        List<PackageBO> kept = new ArrayList<PackageBO>();
        // Parallel to kept: the operation id at each index is the first half of the subpackage
        // parent key used when reinserting.
        List<Integer> keptOperationIds = new ArrayList<Integer>();
        Cursor cursor = database.rawQuery("SELECT " + COLUMN_REFERENCE + ", " + COLUMN_OPERATION_ID + " FROM " + TABLE_NAME + " WHERE " + COLUMN_USERNAME + " = ? AND " + COLUMN_VIN + " = ? AND (" + COLUMN_MAINTENANCE_STEPID + " IS NULL OR " + COLUMN_MAINTENANCE_STEPID + " = '-1') AND " + COLUMN_APPOINTMENT_ID + " = '' ", new String[] { username, vin });
        while (cursor != null && cursor.moveToNext()) {
            PackageBO parent = new PackageBO();
            parent.setReference(cursor.getString(0));
            parent.setOperationId(cursor.getInt(1));
            // Subpackages are read now, before subpackagesDAO.delete removes them, so they can be
            // written back afterwards.
            parent.setSubpackages(subpackagesDAO.getPackages(username, vin, parent, ""));
            kept.add(parent);
            keptOperationIds.add(cursor.getInt(1));
        }
        if (cursor != null) {
            cursor.close();
        }
        // Example: with no appointment and step ids 3, -1 and NULL, only the row with 3 is
        // deleted; the other two were read into kept above.
        int result = database.delete(TABLE_NAME, COLUMN_USERNAME + " = ? AND " + COLUMN_VIN + " = ? AND " + COLUMN_MAINTENANCE_STEPID + " != '-1' AND " + COLUMN_APPOINTMENT_ID + " = '' ", new String[] { username, vin });
        closeDatabase();
        subpackagesDAO.delete(username, vin);
        // Each kept package is the parent of its own subpackages, so they go back under the key
        // built from its operation id and reference, e.g. 7 and "P2" give "7_P2", with an empty
        // appointment id.
        for (int i = 0; i < kept.size(); i++) {
            subpackagesDAO.insert(username, vin, keptOperationIds.get(i), kept.get(i).getSubpackages(), kept.get(i), "");
        }
        return result;
    }

    /**
     * Deletes the non-appointment packages that belong to an operation rather than a step
     * (operation id not -1, step id -1) and returns the count. Their subpackage rows are left in
     * place, and a row with NULL in either column matches neither comparison.
     */
    int deleteForOperationPackage(String username, String vin) {
        openDatabase();
        int result = database.delete(TABLE_NAME, COLUMN_USERNAME + " = ? AND " + COLUMN_VIN + " = ? AND " + COLUMN_OPERATION_ID + " != '-1' AND " + COLUMN_MAINTENANCE_STEPID + " = '-1' " + " AND " + COLUMN_APPOINTMENT_ID + " = '' ", new String[] { username, vin });
        closeDatabase();
        return result;
    }

    void insert(String username, String vin, int stepId, int operationId, List<PackageBO> packages) {
        insert(username, vin, stepId, operationId, packages, "");
    }

    /**
     * Packages of an operation chosen for an appointment, stored under the appointment id.
     */
    void insertForAppointment(String username, String vin, int operationId, List<PackageBO> packages, String appointmentId) {
        // Step id -1 marks these rows as belonging to an operation, not to a maintenance step.
        insert(username, vin, -1, operationId, packages, appointmentId);
    }

    /**
     * Returns without opening the database when packages is null. Each row is written with
     * CONFLICT_REPLACE, which deletes a row with the same key before inserting, so a repeated
     * insert overwrites instead of duplicating. Its subpackages follow under the same operation id
     * and appointment id.
     */
    private void insert(String username, String vin, int stepId, int operationId, List<PackageBO> packages, String appointmentId) {
        if (packages == null) {
            return;
        }
        openDatabase();
        for (PackageBO current : packages) {
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_MAINTENANCE_STEPID, stepId);
            cv.put(COLUMN_OPERATION_ID, operationId);
            cv.put(COLUMN_APPOINTMENT_ID, appointmentId);
            toContentValues(username, vin, current, cv);
            database.insertWithOnConflict(TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            subpackagesDAO.insert(username, vin, operationId, current.getSubpackages(), current, appointmentId);
        }
        closeDatabase();
    }

    void deleteForAppointment(String username, String vin, String appointmentId) {
        openDatabase();
        database.delete(TABLE_NAME, COLUMN_USERNAME + " = ? AND " + COLUMN_VIN + " = ? AND " + COLUMN_APPOINTMENT_ID + " = ? ", new String[] { username, vin, appointmentId });
        closeDatabase();
        subpackagesDAO.deleteForAppointment(username, vin, appointmentId);
    }

    /**
     * Deletes every package of the user across all vins and appointments, then all of the user's
     * subpackages.
     */
    void deleteForUser(String username) {
        openDatabase();
        database.delete(TABLE_NAME, COLUMN_USERNAME + " = ? ", new String[] { username });
        closeDatabase();
        subpackagesDAO.deleteForUser(username);
    }

    /**
     * Description is set only for a non-empty list, so an absent or empty list stores NULL and
     * reads back with no description list. Example: ["Oil", "Filter"] is stored as "Oil,Filter".
     */
    private void toContentValues(String username, String vin, PackageBO packageBO, ContentValues cv) {
        cv.put(COLUMN_USERNAME, username);
        cv.put(COLUMN_VIN, vin);
        if (packageBO.getDescriptions() != null && !packageBO.getDescriptions().isEmpty()) {
            cv.put(COLUMN_DESCRIPTION, TextUtils.join(SEPARATOR, packageBO.getDescriptions()));
        }
        cv.put(COLUMN_REFERENCE, packageBO.getReference());
        cv.put(COLUMN_REFERENCETP, packageBO.getReferenceTp());
        cv.put(COLUMN_TITLE, packageBO.getTitle());
        cv.put(COLUMN_NATURE, packageBO.getNature());
        cv.put(COLUMN_OPERATION, packageBO.getOperation());
        cv.put(COLUMN_NIVEAUZT, packageBO.getNiveauZt());
        cv.put(COLUMN_TYPEOPERATION, packageBO.getTypeOperation());
        cv.put(COLUMN_TYPEBTOB, packageBO.getTypeBtob());
        cv.put(COLUMN_PRICE, packageBO.getPrice());
    }

    List<PackageBO> getOperationPackages(String username, String vin, int operationId, String appointmentId) {
        return getPackages(username, vin, operationId, COLUMN_OPERATION_ID, appointmentId);
    }

    List<PackageBO> getMaintenancePackages(String username, String vin, int stepId) {
        return getPackages(username, vin, stepId, COLUMN_MAINTENANCE_STEPID, "");
    }

    /**
     * colum is concatenated into the SQL, so it must be one of the column constants. The id is
     * bound as text, e.g. "12", and SQLite applies the column's INTEGER affinity to it, so it
     * matches the stored 12. A null appointment id becomes '', because the column never holds NULL
     * and = NULL matches no row.
     */
    private List<PackageBO> getPackages(String username, String vin, int id, String colum, String appointmentId) {
        openDatabase();
        String appointmentIdStr = appointmentId == null ? "" : appointmentId;

        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_USERNAME + " = ? " + " AND " + COLUMN_VIN + " = ? " + " AND " + colum + " = ? " + " AND " + COLUMN_APPOINTMENT_ID + " = ? ", new String[] { username, vin, Integer.toString(id), appointmentIdStr });
        List<PackageBO> results = new ArrayList<PackageBO>();
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                PackageBO result = new PackageBO();
                result.setPrice(cursor.getInt(cursor.getColumnIndex(COLUMN_PRICE)));
                result.setReference(cursor.getString(cursor.getColumnIndex(COLUMN_REFERENCE)));
                result.setReferenceTp(cursor.getString(cursor.getColumnIndex(COLUMN_REFERENCETP)));
                result.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)));
                result.setNature(cursor.getString(cursor.getColumnIndex(COLUMN_NATURE)));
                result.setOperation(cursor.getString(cursor.getColumnIndex(COLUMN_OPERATION)));
                result.setNiveauZt(cursor.getString(cursor.getColumnIndex(COLUMN_NIVEAUZT)));
                result.setTypeOperation(cursor.getString(cursor.getColumnIndex(COLUMN_TYPEOPERATION)));
                result.setTypeBtob(cursor.getString(cursor.getColumnIndex(COLUMN_TYPEBTOB)));
                final String description = cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION));
                result.setMaintenanceStepId(cursor.getInt(cursor.getColumnIndex(COLUMN_MAINTENANCE_STEPID)));
                result.setOperationId(cursor.getInt(cursor.getColumnIndex(COLUMN_OPERATION_ID)));
                if (description != null) {
                    // Splits on the comma, so a single description that itself contains a comma
                    // comes back as two entries.
                    result.setDescriptions(Arrays.asList(TextUtils.split(description, SEPARATOR)));
                }

                List<PackageBO> subpackages = subpackagesDAO.getPackages(username, vin, result, appointmentIdStr);
                result.setSubpackages(subpackages);

                results.add(result);
            }

        }
        if (cursor != null) {
            cursor.close();
        }
        closeDatabase();
        return results;
    }
}
