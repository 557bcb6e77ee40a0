package com.base.domain.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldeto.bouser.mym.bo.TechnicalCheckBO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Technical inspections of the user's cars, stored in the TechnicalCheckBO table laid out by
 * com.peldeto.bouser.mym.dao.TechnicalCheckDAO: one row per user, vin and check id. Dates are in
 * milliseconds.
 */
public class TechnicalCheckDAO extends AbstractDAO {

    private static final String TABLE_NAME = com.peldeto.bouser.mym.dao.TechnicalCheckDAO.TABLE_NAME;
    private static final String COLUMN_ID = com.peldeto.bouser.mym.dao.TechnicalCheckDAO.COLUMN_ID;
    private static final String COLUMN_USERNAME = com.peldeto.bouser.mym.dao.TechnicalCheckDAO.COLUMN_USERNAME;
    private static final String COLUMN_VIN = com.peldeto.bouser.mym.dao.TechnicalCheckDAO.COLUMN_VIN;
    private static final String COLUMN_TITLE = com.peldeto.bouser.mym.dao.TechnicalCheckDAO.COLUMN_TITLE;
    private static final String COLUMN_DESCRIPTION = com.peldeto.bouser.mym.dao.TechnicalCheckDAO.COLUMN_DESCRIPTION;
    private static final String COLUMN_THEORIC_DATE = com.peldeto.bouser.mym.dao.TechnicalCheckDAO.COLUMN_THEORIC_DATE;
    private static final String COLUMN_DATE_COMPUTED = com.peldeto.bouser.mym.dao.TechnicalCheckDAO.COLUMN_DATE_COMPUTED;
    private static final String COLUMN_MILEAGE = com.peldeto.bouser.mym.dao.TechnicalCheckDAO.COLUMN_MILEAGE;
    private static final String COLUMN_IS_ALERT = com.peldeto.bouser.mym.dao.TechnicalCheckDAO.COLUMN_IS_ALERT;
    private static final String COLUMN_MILEAGE_EDITABLE = com.peldeto.bouser.mym.dao.TechnicalCheckDAO.COLUMN_MILEAGE_EDITABLE;
    private static final String COLUMN_PACKAGES_MINIMAL_PRICE = com.peldeto.bouser.mym.dao.TechnicalCheckDAO.COLUMN_PACKAGES_MINIMAL_PRICE;
    private static final String COLUMN_PERFORMED = com.peldeto.bouser.mym.dao.TechnicalCheckDAO.COLUMN_PERFORMED;
    private static final String COLUMN_PERFORMED_ID = com.peldeto.bouser.mym.dao.TechnicalCheckDAO.COLUMN_PERFORMED_ID;
    private static final String COLUMN_PERFORMED_DATE = com.peldeto.bouser.mym.dao.TechnicalCheckDAO.COLUMN_PERFORMED_DATE;
    private static final String COLUMN_PERFORMED_MILEAGE = com.peldeto.bouser.mym.dao.TechnicalCheckDAO.COLUMN_PERFORMED_MILEAGE;
    private static final String COLUMN_PERFORMED_COST = com.peldeto.bouser.mym.dao.TechnicalCheckDAO.COLUMN_PERFORMED_COST;
    private static final String COLUMN_PERFORMED_COMMENT = com.peldeto.bouser.mym.dao.TechnicalCheckDAO.COLUMN_PERFORMED_COMMENT;

    public TechnicalCheckDAO(Context context) {
        super(context.getApplicationContext());
    }

    public int deleteByUserAndVIN(String email, String vin) {
        openDatabase();
        int removedRows = database.delete(TABLE_NAME, COLUMN_USERNAME + " = ? AND " + COLUMN_VIN + " = ?", new String[]{email, vin});
        closeDatabase();
        return removedRows;
    }

    /**
     * Inserts each check of the user, or replaces the stored one with the same id and vin. A null
     * list stores nothing.
     */
    public void bulkInsertUpdate(String email, List<TechnicalCheckBO> technicalChecks) {
        if (technicalChecks == null) {
            return;
        }
        openDatabase();
        for (TechnicalCheckBO technicalCheck : technicalChecks) {
            database.insertWithOnConflict(TABLE_NAME, null, toContentValues(email, technicalCheck), SQLiteDatabase.CONFLICT_REPLACE);
        }
        closeDatabase();
    }

    private static Long toMillis(Date date) {
        return date == null ? null : date.getTime();
    }

    private static Date toDate(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return cursor.isNull(index) ? null : new Date(cursor.getLong(index));
    }

    private ContentValues toContentValues(String email, TechnicalCheckBO technicalCheck) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, technicalCheck.getId());
        values.put(COLUMN_USERNAME, email);
        values.put(COLUMN_VIN, technicalCheck.getVin());
        values.put(COLUMN_TITLE, technicalCheck.getTitle());
        values.put(COLUMN_DESCRIPTION, technicalCheck.getDescription());
        values.put(COLUMN_THEORIC_DATE, toMillis(technicalCheck.getTheoricDate()));
        values.put(COLUMN_DATE_COMPUTED, toMillis(technicalCheck.getDateComputed()));
        values.put(COLUMN_MILEAGE, technicalCheck.getMileage());
        values.put(COLUMN_IS_ALERT, technicalCheck.isAlert() ? 1 : 0);
        values.put(COLUMN_MILEAGE_EDITABLE, technicalCheck.isMileageEditable() ? 1 : 0);
        values.put(COLUMN_PACKAGES_MINIMAL_PRICE, technicalCheck.getPackagesMinimalPrice());
        values.put(COLUMN_PERFORMED, technicalCheck.isPerformed() ? 1 : 0);
        values.put(COLUMN_PERFORMED_ID, technicalCheck.getPerformedId());
        values.put(COLUMN_PERFORMED_DATE, toMillis(technicalCheck.getPerformedDate()));
        values.put(COLUMN_PERFORMED_MILEAGE, technicalCheck.getPerformedMileage());
        values.put(COLUMN_PERFORMED_COST, technicalCheck.getPerformedCost());
        values.put(COLUMN_PERFORMED_COMMENT, technicalCheck.getPerformedComment());
        return values;
    }

    private TechnicalCheckBO cursorToBO(Cursor cursor) {
        TechnicalCheckBO technicalCheck = new TechnicalCheckBO();
        technicalCheck.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
        technicalCheck.setVin(cursor.getString(cursor.getColumnIndex(COLUMN_VIN)));
        technicalCheck.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)));
        technicalCheck.setDescription(cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION)));
        technicalCheck.setTheoricDate(toDate(cursor, COLUMN_THEORIC_DATE));
        technicalCheck.setDateComputed(toDate(cursor, COLUMN_DATE_COMPUTED));
        technicalCheck.setMileage(cursor.getLong(cursor.getColumnIndex(COLUMN_MILEAGE)));
        technicalCheck.setAlert(cursor.getInt(cursor.getColumnIndex(COLUMN_IS_ALERT)) == 1);
        technicalCheck.setMileageEditable(cursor.getInt(cursor.getColumnIndex(COLUMN_MILEAGE_EDITABLE)) == 1);
        technicalCheck.setPackagesMinimalPrice(cursor.getInt(cursor.getColumnIndex(COLUMN_PACKAGES_MINIMAL_PRICE)));
        technicalCheck.setPerformed(cursor.getInt(cursor.getColumnIndex(COLUMN_PERFORMED)) == 1);
        technicalCheck.setPerformedId(cursor.getInt(cursor.getColumnIndex(COLUMN_PERFORMED_ID)));
        technicalCheck.setPerformedDate(toDate(cursor, COLUMN_PERFORMED_DATE));
        technicalCheck.setPerformedMileage(cursor.getInt(cursor.getColumnIndex(COLUMN_PERFORMED_MILEAGE)));
        technicalCheck.setPerformedCost(cursor.getFloat(cursor.getColumnIndex(COLUMN_PERFORMED_COST)));
        technicalCheck.setPerformedComment(cursor.getString(cursor.getColumnIndex(COLUMN_PERFORMED_COMMENT)));
        return technicalCheck;
    }

    /**
     * The checks of the user and vin by id; an empty list when none is stored.
     */
    public List<TechnicalCheckBO> getByUserAndVIN(String email, String vin) {
        openDatabase();
        Cursor cursor = database.query(TABLE_NAME, null, COLUMN_USERNAME + " = ? AND " + COLUMN_VIN + " = ?", new String[]{email, vin}, null, null, COLUMN_ID);
        List<TechnicalCheckBO> technicalChecks = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                technicalChecks.add(cursorToBO(cursor));
            }
            cursor.close();
        }
        closeDatabase();
        return technicalChecks;
    }
}
