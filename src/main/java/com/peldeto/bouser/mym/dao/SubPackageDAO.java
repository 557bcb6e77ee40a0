/*
 * Stores subpackages in the SQLite table SubPackage and links each one to its parent package
 * through a text key made of the parent's operation id and reference. PackageDAO drives every
 * write and read, passing the parent PackageBO and operation id. generateParentId builds the same
 * key both to insert rows and to look them up. Rows not tied to an appointment hold an empty
 * appointment id, which delete and getPackages match on.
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

public class SubPackageDAO extends AbstractDAO {

    private static final String TABLE_NAME = "SubPackage";
    private static final String SEPARATOR = ",";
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
    private static final String COLUMN_PARENT_ID = "parent_id";
    private static final String COLUMN_APPOINTMENT_ID = "appointmentId";

    /**
     * parent_id is declared INTEGER, but keys such as "12_P1" are not well-formed integers, so
     * SQLite stores them as text, and the bound text key compares equal to them. Because the key
     * includes parent_id, the same reference under two parents gives two rows, while a repeat
     * under one parent replaces the earlier row on insert.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + COLUMN_REFERENCE + " TEXT, " + COLUMN_REFERENCETP + " TEXT, " + COLUMN_TITLE + " TEXT, " + COLUMN_DESCRIPTION + " TEXT, " + COLUMN_NATURE + " TEXT, " + COLUMN_OPERATION + " TEXT, " + COLUMN_NIVEAUZT + " TEXT, " + COLUMN_TYPEOPERATION + " TEXT, " + COLUMN_TYPEBTOB + " TEXT, " + COLUMN_PRICE + " INTEGER, " + COLUMN_PARENT_ID + " INTEGER, " + COLUMN_USERNAME + " TEXT, " + COLUMN_VIN + " TEXT, " + COLUMN_APPOINTMENT_ID + " TEXT NOT NULL DEFAULT '', PRIMARY KEY (" + COLUMN_USERNAME + ", " + COLUMN_VIN + ", " + COLUMN_APPOINTMENT_ID + ", " + COLUMN_REFERENCE + ", " + COLUMN_PARENT_ID + "));";

    public SubPackageDAO(Context c) {
        super(c.getApplicationContext());
    }

    /**
     * Fails if SubPackage already exists, as the statement has no IF NOT EXISTS.
     */
    public static void createTable(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
    }

    /**
     * Deletes the non-appointment subpackages of this user and vin, whatever their parent, and
     * returns the number of rows removed.
     */
    int delete(String username, String vin) {
        openDatabase();
        int result = database.delete(TABLE_NAME, COLUMN_USERNAME + " = ? AND " + COLUMN_VIN + " = ? AND " + COLUMN_APPOINTMENT_ID + " = '' ", new String[] { username, vin });
        closeDatabase();
        return result;
    }

    /**
     * A null list returns without opening the database. The parent key comes from the operationId
     * argument, not from parentPackage's own operation id. Callers must pass the id the parent is
     * stored under, because getPackages rebuilds the key from the parent's stored operation id.
     */
    void insert(String username, String vin, int operationId, List<PackageBO> subpackages, PackageBO parentPackage, String appointmentId) {
        if (subpackages == null) {
            return;
        }
        openDatabase();
        for (PackageBO pack : subpackages) {
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_APPOINTMENT_ID, appointmentId);
            cv.put(COLUMN_PARENT_ID, generateParentId(operationId, parentPackage));
            toContentValues(username, vin, pack, cv);
            database.insertWithOnConflict(TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        }
        closeDatabase();
    }

    /**
     * Same field mapping as the package table: description is written only for a non-empty list
     * and is otherwise left NULL.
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

    /**
     * Looks rows up by the key made from parentPackage's operation id and reference, e.g. 12 and
     * "P1" give "12_P1", so the parent must carry both as they were when written. A null
     * appointment id is read as ''. Each result gets the parent's reference but no ids of its own,
     * and no match returns an empty list.
     */
    List<PackageBO> getPackages(String username, String vin, PackageBO parentPackage, String appointmentId) {
        openDatabase();
        String appointmentIdStr = appointmentId == null ? "" : appointmentId;
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_USERNAME + " = ? " + " AND " + COLUMN_VIN + " = ? " + " AND " + COLUMN_PARENT_ID + " = ? " + " AND " + COLUMN_APPOINTMENT_ID + " = ? ",
                new String[] { username, vin, generateParentId(parentPackage.getOperationId(), parentPackage), appointmentIdStr });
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
                result.setParentReference(parentPackage.getReference());
                if (description != null) {
                    result.setDescriptions(Arrays.asList(TextUtils.split(description, SEPARATOR)));
                }
                results.add(result);
            }

        }
        if (cursor != null) {
            cursor.close();
        }
        closeDatabase();
        return results;
    }

    /**
     * Joins with an underscore; string concatenation turns a null reference into "null", e.g. 5
     * and null give "5_null".
     */
    private String generateParentId(int operationId, PackageBO parentPackage) {
        return operationId + "_" + parentPackage.getReference();
    }

    /**
     * Removes only the subpackages of the given appointment for this user and vin.
     */
    void deleteForAppointment(String username, String vin, String appointmentId) {
        openDatabase();
        database.delete(TABLE_NAME, COLUMN_USERNAME + " = ? AND " + COLUMN_VIN + " = ? AND " + COLUMN_APPOINTMENT_ID + " = ? ", new String[] { username, vin, appointmentId });
        closeDatabase();
    }

    /**
     * Removes all of the user's subpackages across vins and appointments.
     */
    void deleteForUser(String username) {
        openDatabase();
        database.delete(TABLE_NAME, COLUMN_USERNAME + " = ? ", new String[] { username });
        closeDatabase();
    }
}
