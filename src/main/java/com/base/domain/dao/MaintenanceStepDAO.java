package com.base.domain.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.peldeto.bouser.mym.bo.MaintenanceBO;
import com.peldeto.bouser.mym.bo.MaintenanceOperationBO;
import com.peldeto.bouser.mym.bo.MaintenanceStepBO;
import com.peldeto.bouser.mym.bo.OperationBO;
import com.peldeto.bouser.mym.bo.PackageBO;
import com.peldeto.bouser.mym.rest.mapping.MaintenanceInterventionsInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Maintenance steps of the user's cars, stored in the MaintenanceStepBO table laid out by
 * com.peldeto.bouser.mym.dao.MaintenanceStepDAO. The operations of a step go through
 * MaintenanceOperationDAO and its packages through PackageDAO, both keyed by the step id.
 * The car-level values of the last read (mileage, date, countdown) are repeated on every row.
 */
public class MaintenanceStepDAO extends AbstractDAO {

    private static final String TABLE_NAME = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.TABLE_NAME;
    private static final String COLUMN_ID = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_ID;
    private static final String COLUMN_USERNAME = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_USERNAME;
    private static final String COLUMN_VIN = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_VIN;
    private static final String COLUMN_CODE = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_CODE;
    private static final String COLUMN_TITLE = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_TITLE;
    private static final String COLUMN_CATEGORY = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_CATEGORY;
    private static final String COLUMN_AGE = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_AGE;
    private static final String COLUMN_MILEAGE_THEO = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_MILEAGE_THEO;
    private static final String COLUMN_MILEAGE_COMPUTED = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_MILEAGE_COMPUTED;
    private static final String COLUMN_DATE_COMPUTED = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_DATE_COMPUTED;
    private static final String COLUMN_SOURCE = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_SOURCE;
    private static final String COLUMN_IS_ALERT = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_IS_ALERT;
    private static final String COLUMN_AUTHORIZED_DEALER = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_AUTHORIZED_DEALER;
    private static final String COLUMN_MILEAGE_EDITABLE = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_MILEAGE_EDITABLE;
    private static final String COLUMN_PACKAGES_MINIMAL_PRICE = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_PACKAGES_MINIMAL_PRICE;
    private static final String COLUMN_COMMENT = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_COMMENT;
    private static final String COLUMN_LAST_UPDATE_MILEAGE = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_LAST_UPDATE_MILEAGE;
    private static final String COLUMN_LAST_UPDATE_DATE = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_LAST_UPDATE_DATE;
    private static final String COLUMN_MAINTENANCE_PASSED = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_MAINTENANCE_PASSED;
    private static final String COLUMN_DAYS_BEFORE_MAINTENANCE = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_DAYS_BEFORE_MAINTENANCE;
    private static final String COLUMN_DISTANCE_BEFORE_MAINTENANCE = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_DISTANCE_BEFORE_MAINTENANCE;
    private static final String COLUMN_DATE_DUE = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_DATE_DUE;
    private static final String COLUMN_DATE_OVERDUE = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_DATE_OVERDUE;
    private static final String COLUMN_REFERENCE = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_REFERENCE;
    private static final String COLUMN_PERFORMED = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_PERFORMED;
    private static final String COLUMN_PERFORMED_ID = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_PERFORMED_ID;
    private static final String COLUMN_PERFORMED_DATE = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_PERFORMED_DATE;
    private static final String COLUMN_PERFORMED_MILEAGE = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_PERFORMED_MILEAGE;
    private static final String COLUMN_PERFORMED_COST = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_PERFORMED_COST;
    private static final String COLUMN_PERFORMED_COMMENT = com.peldeto.bouser.mym.dao.MaintenanceStepDAO.COLUMN_PERFORMED_COMMENT;

    private final MaintenanceOperationDAO maintenanceOperationDAO;
    private final PackageDAO packageDAO;

    public MaintenanceStepDAO(Context context, MaintenanceOperationDAO maintenanceOperationDAO, PackageDAO packageDAO) {
        super(context.getApplicationContext());
        this.maintenanceOperationDAO = maintenanceOperationDAO;
        this.packageDAO = packageDAO;
    }

    /**
     * Removes the steps of the user and vin with their operations and step packages.
     */
    public int delete(String email, String vin) {
        openDatabase();
        int removedRows = database.delete(TABLE_NAME, COLUMN_USERNAME + " = ? AND " + COLUMN_VIN + " = ?", new String[]{email, vin});
        closeDatabase();
        maintenanceOperationDAO.delete(email, vin);
        packageDAO.deleteForMaintenanceStep(email, vin);
        return removedRows;
    }

    /**
     * Stores every step of the maintenance with the car-level values of the read, then its
     * operations and the packages of its operation. A null maintenance or step list stores nothing.
     */
    public void insert(String email, String vin, MaintenanceBO maintenance) {
        if (maintenance == null || maintenance.getSteps() == null) {
            return;
        }
        for (MaintenanceStepBO step : maintenance.getSteps()) {
            openDatabase();
            database.insertWithOnConflict(TABLE_NAME, null, toContentValues(email, vin, maintenance, step), android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
            closeDatabase();
            maintenanceOperationDAO.insert(email, vin, step.getId(), step.getOperations());
            OperationBO operation = step.getOperationBO();
            if (operation != null) {
                packageDAO.insert(email, vin, step.getId(), operation.getId(), operation.getPackages());
            }
        }
    }

    /**
     * Writes what the user declared for the stored step (performed or not, its back-office id,
     * date, mileage, cost and comment); the rest of the row stays. Returns the rows changed.
     */
    public int updatePerformed(String email, String vin, MaintenanceStepBO step) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PERFORMED, step.isPerformed() ? 1 : 0);
        values.put(COLUMN_PERFORMED_ID, step.getPerformedId());
        values.put(COLUMN_PERFORMED_DATE, toMillis(step.getPerformedDate()));
        values.put(COLUMN_PERFORMED_MILEAGE, step.getPerformedMileage());
        values.put(COLUMN_PERFORMED_COST, step.getPerformedCost());
        values.put(COLUMN_PERFORMED_COMMENT, step.getPerformedComment());
        openDatabase();
        int updatedRows = database.update(TABLE_NAME, values, COLUMN_ID + " = ? AND " + COLUMN_USERNAME + " = ? AND " + COLUMN_VIN + " = ?",
                new String[]{String.valueOf(step.getId()), email, vin});
        closeDatabase();
        return updatedRows;
    }

    private ContentValues toContentValues(String email, String vin, MaintenanceBO maintenance, MaintenanceStepBO step) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, step.getId());
        values.put(COLUMN_USERNAME, email);
        values.put(COLUMN_VIN, vin);
        values.put(COLUMN_CODE, step.getCode());
        values.put(COLUMN_TITLE, step.getTitle());
        values.put(COLUMN_CATEGORY, step.getCategory());
        values.put(COLUMN_AGE, step.getAge());
        values.put(COLUMN_MILEAGE_THEO, step.getMileageTheo());
        values.put(COLUMN_MILEAGE_COMPUTED, step.getMileageComputed());
        values.put(COLUMN_DATE_COMPUTED, toMillis(step.getDateComputed()));
        values.put(COLUMN_SOURCE, step.getSource());
        values.put(COLUMN_IS_ALERT, step.isAlert() ? 1 : 0);
        values.put(COLUMN_AUTHORIZED_DEALER, step.isAuthorized_dealer() ? 1 : 0);
        values.put(COLUMN_MILEAGE_EDITABLE, step.isMileageEditable() ? 1 : 0);
        values.put(COLUMN_PACKAGES_MINIMAL_PRICE, step.getPackagesMinimalPrice());
        values.put(COLUMN_COMMENT, step.getComment());
        values.put(COLUMN_LAST_UPDATE_MILEAGE, maintenance.getMileage());
        values.put(COLUMN_LAST_UPDATE_DATE, toMillis(maintenance.getDate()));
        values.put(COLUMN_MAINTENANCE_PASSED, maintenance.isCarMaintenancePassed() ? 1 : 0);
        values.put(COLUMN_DAYS_BEFORE_MAINTENANCE, maintenance.getCarNextMaintenanceDays());
        values.put(COLUMN_DISTANCE_BEFORE_MAINTENANCE, maintenance.getCarNextMaintenanceDistance());
        values.put(COLUMN_DATE_DUE, toMillis(step.getDateDue()));
        values.put(COLUMN_DATE_OVERDUE, toMillis(step.getDateOverdue()));
        values.put(COLUMN_REFERENCE, step.getReference());
        values.put(COLUMN_PERFORMED, step.isPerformed() ? 1 : 0);
        values.put(COLUMN_PERFORMED_ID, step.getPerformedId());
        values.put(COLUMN_PERFORMED_DATE, toMillis(step.getPerformedDate()));
        values.put(COLUMN_PERFORMED_MILEAGE, step.getPerformedMileage());
        values.put(COLUMN_PERFORMED_COST, step.getPerformedCost());
        values.put(COLUMN_PERFORMED_COMMENT, step.getPerformedComment());
        return values;
    }

    private static Long toMillis(Date date) {
        return date == null ? null : date.getTime();
    }

    private static Date toDate(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return cursor.isNull(index) ? null : new Date(cursor.getLong(index));
    }

    private MaintenanceStepBO cursorToBO(Cursor cursor) {
        MaintenanceStepBO step = new MaintenanceStepBO();
        step.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
        step.setVin(cursor.getString(cursor.getColumnIndex(COLUMN_VIN)));
        step.setCode(cursor.getString(cursor.getColumnIndex(COLUMN_CODE)));
        step.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)));
        step.setCategory(cursor.getInt(cursor.getColumnIndex(COLUMN_CATEGORY)));
        step.setAge(cursor.getInt(cursor.getColumnIndex(COLUMN_AGE)));
        step.setMileageTheo(cursor.getLong(cursor.getColumnIndex(COLUMN_MILEAGE_THEO)));
        step.setMileageComputed(cursor.getLong(cursor.getColumnIndex(COLUMN_MILEAGE_COMPUTED)));
        step.setDateComputed(toDate(cursor, COLUMN_DATE_COMPUTED));
        step.setSource(cursor.getString(cursor.getColumnIndex(COLUMN_SOURCE)));
        step.setAlert(cursor.getInt(cursor.getColumnIndex(COLUMN_IS_ALERT)) == 1);
        step.setAuthorized_dealer(cursor.getInt(cursor.getColumnIndex(COLUMN_AUTHORIZED_DEALER)) == 1);
        step.setMileageEditable(cursor.getInt(cursor.getColumnIndex(COLUMN_MILEAGE_EDITABLE)) == 1);
        step.setPackagesMinimalPrice(cursor.getInt(cursor.getColumnIndex(COLUMN_PACKAGES_MINIMAL_PRICE)));
        step.setComment(cursor.getString(cursor.getColumnIndex(COLUMN_COMMENT)));
        step.setDateDue(toDate(cursor, COLUMN_DATE_DUE));
        step.setDateOverdue(toDate(cursor, COLUMN_DATE_OVERDUE));
        step.setReference(cursor.getString(cursor.getColumnIndex(COLUMN_REFERENCE)));
        step.setPerformed(cursor.getInt(cursor.getColumnIndex(COLUMN_PERFORMED)) == 1);
        step.setPerformedId(cursor.getInt(cursor.getColumnIndex(COLUMN_PERFORMED_ID)));
        step.setPerformedDate(toDate(cursor, COLUMN_PERFORMED_DATE));
        step.setPerformedMileage(cursor.getInt(cursor.getColumnIndex(COLUMN_PERFORMED_MILEAGE)));
        step.setPerformedCost(cursor.getFloat(cursor.getColumnIndex(COLUMN_PERFORMED_COST)));
        step.setPerformedComment(cursor.getString(cursor.getColumnIndex(COLUMN_PERFORMED_COMMENT)));
        return step;
    }

    private List<MaintenanceStepBO> readSteps(String email, String vin) {
        openDatabase();
        Cursor cursor = database.query(TABLE_NAME, null, COLUMN_USERNAME + " = ? AND " + COLUMN_VIN + " = ?", new String[]{email, vin}, null, null, COLUMN_ID);
        List<MaintenanceStepBO> steps = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                steps.add(cursorToBO(cursor));
            }
            cursor.close();
        }
        closeDatabase();
        return steps;
    }

    /**
     * The steps of the user and vin by id, each with its operations and, when stored, the
     * packages of its operation.
     */
    public List<MaintenanceStepBO> getListStep(String email, String vin) {
        List<MaintenanceStepBO> steps = readSteps(email, vin);
        for (MaintenanceStepBO step : steps) {
            step.setOperations(maintenanceOperationDAO.getByUserAndVIN(email, vin, step.getId()));
            List<PackageBO> packages = packageDAO.getMaintenancePackages(email, vin, step.getId());
            if (packages != null && !packages.isEmpty()) {
                OperationBO operation = new OperationBO();
                operation.setPackages(packages);
                step.setOperationBO(operation);
            }
        }
        return steps;
    }

    /**
     * The steps as interventions: title, theoretical mileage, due window and operation titles.
     */
    public List<MaintenanceInterventionsInfo.Intervention> getInterventionsMaintenance(String email, String vin) {
        List<MaintenanceInterventionsInfo.Intervention> interventions = new ArrayList<>();
        for (MaintenanceStepBO step : readSteps(email, vin)) {
            MaintenanceInterventionsInfo.Intervention intervention = new MaintenanceInterventionsInfo.Intervention();
            intervention.setId(step.getId());
            intervention.setTitle(step.getTitle());
            intervention.setMileage(step.getMileageTheo());
            intervention.setDateDue(step.getDateDue());
            intervention.setDateOverdue(step.getDateOverdue());
            List<String> operations = new ArrayList<>();
            for (MaintenanceOperationBO operation : maintenanceOperationDAO.getByUserAndVIN(email, vin, step.getId())) {
                operations.add(operation.getTitle());
            }
            intervention.setOperations(operations);
            interventions.add(intervention);
        }
        return interventions;
    }

    /**
     * Reads one car-level column from any step row of the vin; null when the vin has no step or
     * the value is NULL.
     */
    private Long getCarValue(String vin, String column) {
        openDatabase();
        Cursor cursor = database.query(TABLE_NAME, new String[]{column}, COLUMN_VIN + " = ?", new String[]{vin}, null, null, null, "1");
        Long value = null;
        if (cursor != null) {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = cursor.getLong(0);
            }
            cursor.close();
        }
        closeDatabase();
        return value;
    }

    public Long getLastUpdateMileage(String vin) {
        return getCarValue(vin, COLUMN_LAST_UPDATE_MILEAGE);
    }

    public Date getLastUpdateDate(String vin) {
        Long millis = getCarValue(vin, COLUMN_LAST_UPDATE_DATE);
        return millis == null ? null : new Date(millis);
    }

    public Boolean isMaintenancePassed(String vin) {
        Long passed = getCarValue(vin, COLUMN_MAINTENANCE_PASSED);
        return passed == null ? null : passed == 1L;
    }

    public Integer getDaysBeforeMaintenance(String vin) {
        Long days = getCarValue(vin, COLUMN_DAYS_BEFORE_MAINTENANCE);
        return days == null ? null : days.intValue();
    }

    public Long getDistanceBeforeMaintenance(String vin) {
        return getCarValue(vin, COLUMN_DISTANCE_BEFORE_MAINTENANCE);
    }
}
