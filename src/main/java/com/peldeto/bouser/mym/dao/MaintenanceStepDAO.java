package com.peldeto.bouser.mym.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema of the maintenance steps of the cars (table MaintenanceStepBO of BOUserMymarque.db), one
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
    public static final String COLUMN_LAST_UPDATE_MILEAGE = "lastUpdateMileage";
    public static final String COLUMN_LAST_UPDATE_DATE = "lastUpdateDate";
    public static final String COLUMN_MAINTENANCE_PASSED = "maintenancePassed";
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

    private static final String[][] DUE_OVERDUE_COLUMNS = {
            {COLUMN_DATE_DUE, "INTEGER"},
            {COLUMN_DATE_OVERDUE, "INTEGER"}};

    private static final String[][] PERFORMED_COLUMNS = {
            {COLUMN_REFERENCE, "TEXT"},
            {COLUMN_PERFORMED, "INTEGER NOT NULL DEFAULT 0"},
            {COLUMN_PERFORMED_ID, "INTEGER NOT NULL DEFAULT -1"},
            {COLUMN_PERFORMED_DATE, "INTEGER"},
            {COLUMN_PERFORMED_MILEAGE, "INTEGER"},
            {COLUMN_PERFORMED_COST, "REAL"},
            {COLUMN_PERFORMED_COMMENT, "TEXT"}};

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

    public MaintenanceStepDAO(Context context, MaintenanceOperationDAO maintenanceOperationDAO, PackageDAO packageDAO) {
        super(context.getApplicationContext());
        this.maintenanceOperationDAO = maintenanceOperationDAO;
        this.packageDAO = packageDAO;
    }

    private static String columns(String[][] definitions) {
        StringBuilder builder = new StringBuilder();
        for (String[] definition : definitions) {
            builder.append(definition[0]).append(' ').append(definition[1]).append(", ");
        }
        return builder.toString();
    }

    private static void addColumns(SQLiteDatabase db, String[][] definitions) {
        for (String[] definition : definitions) {
            db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + definition[0] + " " + definition[1]);
        }
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
    }

    public static void upgradeTableAddColumnDueOverdue(SQLiteDatabase db) {
        addColumns(db, DUE_OVERDUE_COLUMNS);
    }

    public static void upgradeTableAddColumnPerformedMaintenanceChanges(SQLiteDatabase db) {
        addColumns(db, PERFORMED_COLUMNS);
    }
}
