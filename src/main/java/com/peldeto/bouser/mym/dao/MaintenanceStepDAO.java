/*
 * Keeps each car's maintenance plan. insert writes one row per step, then hands the step's
 * operations and packages to the two DAOs given to the constructor. getListStep reverses this: it
 * reads the rows by id and asks those DAOs for each step's children. getInterventionsMaintenance
 * builds a lighter view from the same rows, and the car-level getters read single columns through
 * getCarValue. Each public method opens and closes the inherited database itself and finishes that
 * pair before calling the other DAOs, and no method uses a transaction.
 */
package com.peldeto.bouser.mym.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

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
 * The maintenance steps of the cars (table MaintenanceStepBO of BOUserMymarque.db), one
 * row per user, vin and step id. The operations of a step are kept by MaintenanceOperationDAO and
 * its packages by PackageDAO (under the step id). Per-car values of the last maintenance read
 * (mileage, date, countdown) are repeated on each step row. Dates are in milliseconds.
 */
public class MaintenanceStepDAO extends AbstractDAO {

    public static final String TABLE_NAME = "MaintenanceStepBO";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_USERNAME = "email";
    public static final String COLUMN_VIN = "vin";
    public static final String COLUMN_CODE = "code";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_AGE = "age";
    public static final String COLUMN_MILEAGE_THEO = "mileageTheo";
    public static final String COLUMN_MILEAGE_COMPUTED = "mileageComputed";
    public static final String COLUMN_DATE_COMPUTED = "dateComputed";
    public static final String COLUMN_SOURCE = "source";
    public static final String COLUMN_IS_ALERT = "isAlert";
    public static final String COLUMN_AUTHORIZED_DEALER = "authorizedDealer";
    public static final String COLUMN_MILEAGE_EDITABLE = "mileageEditable";
    public static final String COLUMN_PACKAGES_MINIMAL_PRICE = "packagesMinimalPrice";
    public static final String COLUMN_COMMENT = "comment";
    /**
     * The columns from here to the distance column hold values of the whole car taken from
     * MaintenanceBO, written identically on every step row and read back from any one row by
     * getCarValue.
     */
    public static final String COLUMN_LAST_UPDATE_MILEAGE = "lastUpdateMileage";
    public static final String COLUMN_LAST_UPDATE_DATE = "lastUpdateDate";
    public static final String COLUMN_MAINTENANCE_PASSED = "maintenancePassed";
    /**
     * The -1 defaults apply only to rows inserted without these columns. toContentValues always
     * supplies them.
     */
    public static final String COLUMN_DAYS_BEFORE_MAINTENANCE = "daysBeforeMaintenance";
    public static final String COLUMN_DISTANCE_BEFORE_MAINTENANCE = "distanceBeforeMaintenance";
    /**
     * Added in version 14.
     */
    public static final String COLUMN_DATE_DUE = "dateDue";
    public static final String COLUMN_DATE_OVERDUE = "dateOverdue";
    /**
     * Added in version 18, with the performed-maintenance columns below.
     */
    public static final String COLUMN_REFERENCE = "reference";
    public static final String COLUMN_PERFORMED = "performed";
    public static final String COLUMN_PERFORMED_ID = "performedId";
    public static final String COLUMN_PERFORMED_DATE = "performedDate";
    public static final String COLUMN_PERFORMED_MILEAGE = "performedMileage";
    public static final String COLUMN_PERFORMED_COST = "performedCost";
    public static final String COLUMN_PERFORMED_COMMENT = "performedComment";

    /**
     * Both createTable and upgradeTableAddColumnDueOverdue use this array, so a new table and an
     * altered one end up with the same definitions.
     */
    private static final String[][] DUE_OVERDUE_COLUMNS = {
            {COLUMN_DATE_DUE, "INTEGER"},
            {COLUMN_DATE_OVERDUE, "INTEGER"}};

    /**
     * SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given. Existing rows
     * therefore get performed 0 and performedId -1 when
     * upgradeTableAddColumnPerformedMaintenanceChanges runs.
     */
    private static final String[][] PERFORMED_COLUMNS = {
            {COLUMN_REFERENCE, "TEXT"},
            {COLUMN_PERFORMED, "INTEGER NOT NULL DEFAULT 0"},
            {COLUMN_PERFORMED_ID, "INTEGER NOT NULL DEFAULT -1"},
            {COLUMN_PERFORMED_DATE, "INTEGER"},
            {COLUMN_PERFORMED_MILEAGE, "INTEGER"},
            {COLUMN_PERFORMED_COST, "REAL"},
            {COLUMN_PERFORMED_COMMENT, "TEXT"}};

    /**
     * columns() ends each fragment with ", ", so the PRIMARY KEY clause can follow directly. The
     * key of id, email and vin is what lets insert's CONFLICT_REPLACE overwrite a step stored
     * before for the same user and car.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
            COLUMN_ID + " INTEGER NOT NULL, " +
            COLUMN_USERNAME + " TEXT NOT NULL, " +
            COLUMN_VIN + " TEXT NOT NULL, " +
            COLUMN_CODE + " TEXT, " +
            COLUMN_TITLE + " TEXT, " +
            COLUMN_CATEGORY + " INTEGER, " +
            COLUMN_AGE + " INTEGER, " +
            COLUMN_MILEAGE_THEO + " INTEGER, " +
            COLUMN_MILEAGE_COMPUTED + " INTEGER, " +
            COLUMN_DATE_COMPUTED + " INTEGER, " +
            COLUMN_SOURCE + " TEXT, " +
            COLUMN_IS_ALERT + " INTEGER, " +
            COLUMN_AUTHORIZED_DEALER + " INTEGER, " +
            COLUMN_MILEAGE_EDITABLE + " INTEGER, " +
            COLUMN_PACKAGES_MINIMAL_PRICE + " INTEGER, " +
            COLUMN_COMMENT + " TEXT, " +
            COLUMN_LAST_UPDATE_MILEAGE + " INTEGER, " +
            COLUMN_LAST_UPDATE_DATE + " INTEGER, " +
            COLUMN_MAINTENANCE_PASSED + " INTEGER, " +
            COLUMN_DAYS_BEFORE_MAINTENANCE + " INTEGER DEFAULT -1, " +
            COLUMN_DISTANCE_BEFORE_MAINTENANCE + " INTEGER DEFAULT -1, " +
            columns(DUE_OVERDUE_COLUMNS) +
            columns(PERFORMED_COLUMNS) +
            "PRIMARY KEY (" + COLUMN_ID + ", " + COLUMN_USERNAME + ", " + COLUMN_VIN + "));";

    private final MaintenanceOperationDAO maintenanceOperationDAO;
    private final PackageDAO packageDAO;

    /**
     * The application context is kept rather than the given one. The delegate DAOs are shared, not
     * built here.
     */
    public MaintenanceStepDAO(Context context, MaintenanceOperationDAO maintenanceOperationDAO, PackageDAO packageDAO) {
        super(context.getApplicationContext());
        this.maintenanceOperationDAO = maintenanceOperationDAO;
        this.packageDAO = packageDAO;
    }

    /**
     * Joins name and type pairs into a column list. For example, the due and overdue pairs give
     * "dateDue INTEGER, dateOverdue INTEGER, ", and an empty array gives "".
     */
    private static String columns(String[][] definitions) {
        StringBuilder builder = new StringBuilder();
        for (String[] definition : definitions) {
            builder.append(definition[0]).append(' ').append(definition[1]).append(", ");
        }
        return builder.toString();
    }

    /**
     * Runs one ALTER per column, because SQLite's ADD COLUMN takes a single column. If a statement
     * fails, the columns added before it stay unless the caller's own transaction rolls back.
     */
    private static void addColumns(SQLiteDatabase db, String[][] definitions) {
        for (String[] definition : definitions) {
            db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + definition[0] + " " + definition[1]);
        }
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
    }

    /**
     * Must not run on a table made by createTable, which already has these columns; SQLite rejects
     * a duplicate column name.
     */
    public static void upgradeTableAddColumnDueOverdue(SQLiteDatabase db) {
        addColumns(db, DUE_OVERDUE_COLUMNS);
    }

    public static void upgradeTableAddColumnPerformedMaintenanceChanges(SQLiteDatabase db) {
        addColumns(db, PERFORMED_COLUMNS);
    }

    /**
     * Removes the steps of the user and vin with their operations and step packages.
     */
    public int delete(String email, String vin) {
        openDatabase();
        // The returned count covers only step rows. Operations and packages are removed afterwards
        // by separate calls, so an exception there leaves the steps already gone.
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
        // A null step list returns before the database is opened.
        if (maintenance == null || maintenance.getSteps() == null) {
            return;
        }
        for (MaintenanceStepBO step : maintenance.getSteps()) {
            // The database is opened and closed around each single insert so that no connection is
            // held open while MaintenanceOperationDAO.insert opens and closes its own.
            openDatabase();
            // CONFLICT_REPLACE rewrites the whole row, including the performed columns, which come
            // from the step object. A value stored by updatePerformed is lost unless the step
            // carries it again.
            database.insertWithOnConflict(TABLE_NAME, null, toContentValues(email, vin, maintenance, step), SQLiteDatabase.CONFLICT_REPLACE);
            closeDatabase();
            // MaintenanceOperationDAO.insert only adds rows, each with a new id. Inserting the
            // same maintenance twice without delete(email, vin) first stores each step's
            // operations twice.
            maintenanceOperationDAO.insert(email, vin, step.getId(), step.getOperations());
            OperationBO operation = step.getOperationBO();
            if (operation != null) {
                // Packages are filed under both the step id and the operation's id. A step without
                // an operation stores no packages.
                packageDAO.insert(email, vin, step.getId(), operation.getId(), operation.getPackages());
            }
        }
    }

    /**
     * Writes what the user declared for the stored step (performed or not, its back-office id,
     * date, mileage, cost and comment); the rest of the row stays. Returns the rows changed.
     */
    public int updatePerformed(String email, String vin, MaintenanceStepBO step) {
        // Only the performed columns are set, so code, title, dates and car-level values keep what
        // insert wrote.
        ContentValues values = new ContentValues();
        values.put(COLUMN_PERFORMED, step.isPerformed() ? 1 : 0);
        values.put(COLUMN_PERFORMED_ID, step.getPerformedId());
        // A null performed date stores NULL through toMillis, and toDate reads it back as null.
        values.put(COLUMN_PERFORMED_DATE, toMillis(step.getPerformedDate()));
        values.put(COLUMN_PERFORMED_MILEAGE, step.getPerformedMileage());
        values.put(COLUMN_PERFORMED_COST, step.getPerformedCost());
        values.put(COLUMN_PERFORMED_COMMENT, step.getPerformedComment());
        openDatabase();
        // Nothing is inserted when no row matches the step id, user and vin; the method then
        // returns 0.
        int updatedRows = database.update(TABLE_NAME, values, COLUMN_ID + " = ? AND " + COLUMN_USERNAME + " = ? AND " + COLUMN_VIN + " = ?",
                new String[]{String.valueOf(step.getId()), email, vin});
        closeDatabase();
        return updatedRows;
    }

    /**
     * Step fields and the car-level values of the maintenance share one row. Booleans are stored
     * as 1 or 0, and dates as epoch milliseconds.
     */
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

    /**
     * Returns a boxed Long so a missing date becomes a NULL column instead of a number. For
     * example, a Date of 1500 ms stores 1500.
     */
    private static Long toMillis(Date date) {
        return date == null ? null : date.getTime();
    }

    private static Date toDate(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // The isNull check turns a NULL column into a null Date, so it is not built from whatever
        // getLong returns for NULL.
        return cursor.isNull(index) ? null : new Date(cursor.getLong(index));
    }

    /**
     * The query in readSteps fetches every column, so each getColumnIndex finds its column,
     * provided older tables have gone through both upgrade methods. The email is not copied into
     * the step.
     */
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
        // Booleans are read as value == 1, so any other stored number reads as false.
        step.setAlert(cursor.getInt(cursor.getColumnIndex(COLUMN_IS_ALERT)) == 1);
        step.setAuthorized_dealer(cursor.getInt(cursor.getColumnIndex(COLUMN_AUTHORIZED_DEALER)) == 1);
        step.setMileageEditable(cursor.getInt(cursor.getColumnIndex(COLUMN_MILEAGE_EDITABLE)) == 1);
        step.setPackagesMinimalPrice(cursor.getInt(cursor.getColumnIndex(COLUMN_PACKAGES_MINIMAL_PRICE)));
        step.setComment(cursor.getString(cursor.getColumnIndex(COLUMN_COMMENT)));
        step.setDateDue(toDate(cursor, COLUMN_DATE_DUE));
        step.setDateOverdue(toDate(cursor, COLUMN_DATE_OVERDUE));
        step.setReference(cursor.getString(cursor.getColumnIndex(COLUMN_REFERENCE)));
        step.setPerformed(cursor.getInt(cursor.getColumnIndex(COLUMN_PERFORMED)) == 1);
        // Rows that got their performed columns through the upgrade read -1 here until the step is
        // reinserted or updatePerformed runs.
        step.setPerformedId(cursor.getInt(cursor.getColumnIndex(COLUMN_PERFORMED_ID)));
        step.setPerformedDate(toDate(cursor, COLUMN_PERFORMED_DATE));
        step.setPerformedMileage(cursor.getInt(cursor.getColumnIndex(COLUMN_PERFORMED_MILEAGE)));
        step.setPerformedCost(cursor.getFloat(cursor.getColumnIndex(COLUMN_PERFORMED_COST)));
        step.setPerformedComment(cursor.getString(cursor.getColumnIndex(COLUMN_PERFORMED_COMMENT)));
        return step;
    }

    private List<MaintenanceStepBO> readSteps(String email, String vin) {
        openDatabase();
        // Rows are ordered by step id. A user and vin with no rows give an empty list.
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
            // Each step costs its own operation query and package query, each opening and closing
            // the database.
            step.setOperations(maintenanceOperationDAO.getByUserAndVIN(email, vin, step.getId()));
            List<PackageBO> packages = packageDAO.getMaintenancePackages(email, vin, step.getId());
            // An OperationBO is rebuilt only to carry packages, so its id and other fields are not
            // restored. A step with no stored packages keeps a null operation.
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
        // Packages are not read here; only the step rows and the operation titles are used.
        for (MaintenanceStepBO step : readSteps(email, vin)) {
            MaintenanceInterventionsInfo.Intervention intervention = new MaintenanceInterventionsInfo.Intervention();
            intervention.setId(step.getId());
            intervention.setTitle(step.getTitle());
            intervention.setMileage(step.getMileageTheo());
            intervention.setDateDue(step.getDateDue());
            intervention.setDateOverdue(step.getDateOverdue());
            List<String> operations = new ArrayList<>();
            // Operation titles keep the order in which the operation query returns them.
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
            // moveToFirst returns false when no row exists, and isNull catches a stored NULL; both
            // leave value null.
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
        // A stored 1 gives true and any other number false. A vin with no rows gives null, not
        // false.
        return passed == null ? null : passed == 1L;
    }

    public Integer getDaysBeforeMaintenance(String vin) {
        Long days = getCarValue(vin, COLUMN_DAYS_BEFORE_MAINTENANCE);
        // intValue keeps only the low 32 bits of a value outside the int range.
        return days == null ? null : days.intValue();
    }

    public Long getDistanceBeforeMaintenance(String vin) {
        return getCarValue(vin, COLUMN_DISTANCE_BEFORE_MAINTENANCE);
    }
}
