/*
 * Stores dealer appointments and quotations in a SQLite table keyed by user email, id and VIN, and
 * maps rows to and from DealerAppointmentBO. Reading a row also fills in its dealer through
 * DealerDAO and its operations through OperationDAO. Writing an appointment also writes its
 * operations and dealer through those DAOs. Public methods bracket their work with openDatabase
 * and closeDatabase; insertOrUpdate calls the basket query and delete, which open and close again
 * inside its own pair. Static methods create or upgrade the table on a database the caller passes
 * in.
 */
package com.peldeto.bouser.mym.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldeto.bouser.mym.bo.DealerAgendaBO;
import com.peldeto.bouser.mym.bo.DealerAppointmentBO;
import com.peldeto.logger.MyMLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * DAO for dealer appointments
 *
 */
public class DealerAppointmentDAO extends AbstractDAO {

    public static final String TABLE_NAME = "DealerAppointment";

    private static final String COLUMN_USER_EMAIL = "userEmail";

    private static final String COLUMN_ID = "id";

    private static final String COLUMN_VIN = "vin";

    private static final String COLUMN_DATE_CREATED = "date_created";

    private static final String COLUMN_DATE_UPDATED = "date_updated";

    /**
     * Holds the time slot's start time as text; the column name differs from the constant's name.
     */
    private static final String COLUMN_DATE_HOUR = "date_start_time";
    /**
     * Holds the slot's day as text. getFromDate compares it through strftime, so a value SQLite
     * cannot parse as a date, such as an empty string, yields NULL and that row is never returned
     * there.
     */
    private static final String COLUMN_DATE_DAY = "date_day";

    private static final String COLUMN_DISCOUNT = "discount";

    private static final String COLUMN_CONTACT_PHONE = "contact_phone";

    private static final String COLUMN_OPTION_MOBILITY = "withMobility";

    private static final String COLUMN_COMMENT = "comment";

    private static final String COLUMN_CONTACT_OPTION = "contact_option";

    private static final String COLUMN_CALENDAR_ID = "calendarId";

    private static final String COLUMN_DEALER_ID = "dealerId";

    /**
     * Stored as 1 or 0. It separates quotations, listed by getQuotations, from appointments,
     * listed by getFromDate.
     */
    public static final String COLUMN_IS_QUOTATION = "isDevis";

    /**
     * Declared TEXT but written from getBasketId and read back with getInt; insertOrUpdate matches
     * on its string form.
     */
    public static final String COLUMN_BASKET_ID = "basketId";


    /**
     * The valet and premium columns are in the create statement and can also be added by the ALTER
     * statements below, for tables created without them.
     */
    public static final String COLUMN_VALET_SERVICE = "valet_service";
    public static final String COLUMN_PREMIUM_SERVICE = "premium_service";

    /**
     * The primary key is the triple (userEmail, id, vin), so the same id may exist for other users
     * or VINs. Day, hour, contact phone and dealer id are NOT NULL, which is why boToContentValues
     * writes empty strings when the phone or time slot is missing.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
            COLUMN_USER_EMAIL + " TEXT NOT NULL" + ", " +
            COLUMN_ID + " TEXT NOT NULL" + ", " +
            COLUMN_VIN + " TEXT NOT NULL" + ", " +
            COLUMN_DATE_DAY + " TEXT NOT NULL " + "," +
            COLUMN_DATE_HOUR + " TEXT NOT NULL " + "," +
            COLUMN_DISCOUNT + " INTEGER " + "," +
            COLUMN_DATE_CREATED + " INTEGER," +
            COLUMN_DATE_UPDATED + " INTEGER," +
            COLUMN_CONTACT_PHONE + " TEXT NOT NULL " + "," +
            COLUMN_COMMENT + " TEXT" + " ," +
            COLUMN_DEALER_ID + " TEXT NOT NULL," +
            COLUMN_CALENDAR_ID + " TEXT" + " ," +
            COLUMN_OPTION_MOBILITY + " INTEGER" + " ," +

            COLUMN_CONTACT_OPTION + " INTEGER" + " ," +
            COLUMN_IS_QUOTATION + " INTEGER" + " ," +
            COLUMN_BASKET_ID + " TEXT" + " ," +
            COLUMN_VALET_SERVICE + " TEXT" + " ," +
            COLUMN_PREMIUM_SERVICE + " TEXT" + " ," +
            "PRIMARY KEY (" + COLUMN_USER_EMAIL + "," + COLUMN_ID + "," + COLUMN_VIN + "));";


    /**
     * SQLite rejects ADD COLUMN for a column that already exists, so checkIfColumnNotExist is the
     * guard to use before running this.
     */
    private static final String SQL_ALTER_TABLE_ADD_COLUMN_VALET_SERVICE = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_VALET_SERVICE + " TEXT";

    private static final String SQL_ALTER_TABLE_ADD_COLUMN_PREMIUM_SERVICE = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_PREMIUM_SERVICE + " TEXT";

    /**
     * Projection for the query() calls. cursorToBO looks up every column by name, so order here
     * does not matter, but each column it reads must be listed.
     */
    private static final String[] ALL_COLUMNS = {
            COLUMN_USER_EMAIL,
            COLUMN_ID,
            COLUMN_VIN,
            COLUMN_DATE_CREATED,
            COLUMN_DATE_UPDATED,
            COLUMN_DATE_HOUR,
            COLUMN_DATE_DAY,
            COLUMN_DISCOUNT,
            COLUMN_CONTACT_PHONE,
            COLUMN_COMMENT,
            COLUMN_CONTACT_OPTION,
            COLUMN_OPTION_MOBILITY,
            COLUMN_CALENDAR_ID,
            COLUMN_DEALER_ID,
            COLUMN_IS_QUOTATION,
            COLUMN_BASKET_ID,
            COLUMN_VALET_SERVICE,
            COLUMN_PREMIUM_SERVICE};

    /**
     * Formats the getFromDate argument as yyyy-MM-dd, the form strftime parses. Locale.ENGLISH
     * keeps the digits ASCII on any device locale.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /**
     * Supplied by the caller and used both to load and to write the operations of each
     * appointment.
     */
    private final OperationDAO operationDAO;
    private final DealerDAO dealerDAO;

    /**
     * Only the application context is passed on to AbstractDAO and to the DealerDAO built here.
     */
    public DealerAppointmentDAO(Context context, OperationDAO operationDAO) {
        super(context.getApplicationContext());
        this.operationDAO = operationDAO;
        this.dealerDAO = new DealerDAO(context.getApplicationContext());
    }

    /**
     * Creates the full current schema, including the valet and premium columns, so the upgrade
     * methods are not needed after this.
     */
    public static void createTable(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
    }


    /**
     * Maps the cursor's current row. Flags are true only when the stored integer is 1. The time
     * slot is rebuilt from the day, hour and discount columns. Each row also triggers one
     * DealerDAO call and one OperationDAO call, so a list of n rows makes 2n extra DAO calls.
     */
    private DealerAppointmentBO cursorToBO(Cursor cursor) {
        DealerAppointmentBO appointmentBO = new DealerAppointmentBO();

        appointmentBO.setUserEmail(cursor.getString(cursor.getColumnIndex(COLUMN_USER_EMAIL)));
        appointmentBO.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
        appointmentBO.setVin(cursor.getString(cursor.getColumnIndex(COLUMN_VIN)));
        appointmentBO.setComment(cursor.getString(cursor.getColumnIndex(COLUMN_COMMENT)));
        appointmentBO.setContactPhone(cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_PHONE)));
        appointmentBO.setContactOption(cursor.getInt(cursor.getColumnIndex(COLUMN_CONTACT_OPTION)));
        appointmentBO.setWithMobilitySolution(cursor.getInt(cursor.getColumnIndex(COLUMN_OPTION_MOBILITY)) == 1);
        appointmentBO.setCalendarId(cursor.getString(cursor.getColumnIndex(COLUMN_CALENDAR_ID)));
        appointmentBO.setCreationDate(new Date(cursor.getLong(cursor.getColumnIndex(COLUMN_DATE_CREATED))));
        appointmentBO.setUpdateDate(new Date(cursor.getLong(cursor.getColumnIndex(COLUMN_DATE_UPDATED))));
        appointmentBO.setQuotation(cursor.getInt(cursor.getColumnIndex(COLUMN_IS_QUOTATION)) == 1);
        appointmentBO.setValetService(cursor.getString(cursor.getColumnIndex(COLUMN_VALET_SERVICE)));
        appointmentBO.setSelectedLoyaltyService(cursor.getString(cursor.getColumnIndex(COLUMN_PREMIUM_SERVICE)));
        DealerAgendaBO.TimeSlotBO timeSlotBO = new DealerAgendaBO.TimeSlotBO();
        timeSlotBO.setDay(cursor.getString(cursor.getColumnIndex(COLUMN_DATE_DAY)));
        timeSlotBO.setStartTime(cursor.getString(cursor.getColumnIndex(COLUMN_DATE_HOUR)));
        timeSlotBO.setDiscount(cursor.getInt(cursor.getColumnIndex(COLUMN_DISCOUNT)));
        appointmentBO.setTimeSlotBO(timeSlotBO);

        appointmentBO.setDealerBO(dealerDAO.getById(cursor.getString(cursor.getColumnIndex(COLUMN_DEALER_ID))));
        // Reads email, VIN and id back from the object, so the setters above must run before this
        // line.
        appointmentBO.setOperations(operationDAO.getListForAppointment(appointmentBO.getUserEmail(), appointmentBO.getVin(), appointmentBO.getId()));
        appointmentBO.setBasketId(cursor.getInt(cursor.getColumnIndex(COLUMN_BASKET_ID)));
        return appointmentBO;
    }


    /**
     * A null cursor gives an empty list. On an empty cursor moveToFirst fails and isAfterLast is
     * already true, so the loop body never runs.
     */
    private List<DealerAppointmentBO> cursorToBOList(Cursor cursor) {
        List<DealerAppointmentBO> listDealers = new ArrayList<>();
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DealerAppointmentBO dealerBO = cursorToBO(cursor);
                listDealers.add(dealerBO);
                cursor.moveToNext();
            }
        }
        return listDealers;
    }

    /**
     * Side effect: when the appointment has no id, this assigns "D" plus the current time in
     * milliseconds to the caller's object. For example, a clock reading of 1234 gives "D1234".
     * Callers then reuse that id to store the operations.
     */
    private ContentValues boToContentValues(DealerAppointmentBO appointmentBO, String userEmail) {
        ContentValues appointmentData = new ContentValues();
        appointmentData.put(COLUMN_USER_EMAIL, userEmail);

        if (appointmentBO.getId() == null) {
            appointmentBO.setId("D" + String.valueOf(System.currentTimeMillis()));
        }

        appointmentData.put(COLUMN_ID, appointmentBO.getId());
        appointmentData.put(COLUMN_VIN, appointmentBO.getVin());
        appointmentData.put(COLUMN_COMMENT, appointmentBO.getComment());
        appointmentData.put(COLUMN_CONTACT_OPTION, appointmentBO.getContactOption());
        appointmentData.put(COLUMN_OPTION_MOBILITY, appointmentBO.isWithMobilitySolution() ? 1 : 0);
        appointmentData.put(COLUMN_CALENDAR_ID, appointmentBO.getCalendarId());
        // The column is NOT NULL, so a missing phone becomes "".
        appointmentData.put(COLUMN_CONTACT_PHONE, appointmentBO.getContactPhone() == null ? "" : appointmentBO.getContactPhone());
        // Without a time slot, empty day and hour satisfy NOT NULL and the discount is set to 0.
        // Such a row cannot match the date filter in getFromDate.
        if (appointmentBO.getTimeSlotBO() != null) {
            appointmentData.put(COLUMN_DATE_DAY, appointmentBO.getTimeSlotBO().getDay());
            appointmentData.put(COLUMN_DATE_HOUR, appointmentBO.getTimeSlotBO().getStartTime());
            appointmentData.put(COLUMN_DISCOUNT, appointmentBO.getTimeSlotBO().getDiscount());
        } else {
            appointmentData.put(COLUMN_DATE_DAY, "");
            appointmentData.put(COLUMN_DATE_HOUR, "");
            appointmentData.put(COLUMN_DISCOUNT, 0);
        }
        // When a date is unset the column is omitted and the insert stores NULL. Under REPLACE the
        // old row is removed, so its earlier date is not kept.
        if (appointmentBO.getCreationDate() != null) {
            appointmentData.put(COLUMN_DATE_CREATED, appointmentBO.getCreationDate().getTime());
        }
        if (appointmentBO.getUpdateDate() != null) {
            appointmentData.put(COLUMN_DATE_UPDATED, appointmentBO.getUpdateDate().getTime());
        }
        appointmentData.put(COLUMN_IS_QUOTATION, appointmentBO.isQuotation() ? 1 : 0);
        // The appointment must carry a dealer. A null dealer throws here, and both insert methods
        // catch that and return false.
        appointmentData.put(COLUMN_DEALER_ID, appointmentBO.getDealerBO().getId());
        appointmentData.put(COLUMN_BASKET_ID, appointmentBO.getBasketId());
        appointmentData.put(COLUMN_VALET_SERVICE, appointmentBO.getValetService());
        appointmentData.put(COLUMN_PREMIUM_SERVICE, appointmentBO.getSelectedLoyaltyService());

        return appointmentData;
    }

    /**
     * Replaces every stored appointment of the same user, VIN and basket id, together with their
     * operations. It then writes the new row, its operations and its dealer. The result is whether
     * the insert returned a row id above zero. Exceptions are logged, not thrown.
     */
    public boolean insertOrUpdate(DealerAppointmentBO appointmentBO, String userEmail) {
        long insertIndex = -1;
        try {
            openDatabase();
            // The basket id is matched in text form; basket 42 is searched as "42".
            List<DealerAppointmentBO> appointmentBOs = getByUserAndVINAndBasketId(userEmail, appointmentBO.getVin(), String.valueOf(appointmentBO.getBasketId()));
            if (appointmentBOs != null && !appointmentBOs.isEmpty()) {
                for (DealerAppointmentBO appointment : appointmentBOs) {
                    // delete existing appointment
                    this.delete(userEmail, appointment.getVin(), appointment.getId());
                    operationDAO.deleteForAppointment(userEmail, appointment.getVin(), appointment.getId());
                }
            }
            final ContentValues contentValues = boToContentValues(appointmentBO, userEmail);
            // REPLACE also overwrites a row with the same email, id and VIN that the basket match
            // above did not remove.
            insertIndex = database.insertWithOnConflict(TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            // This runs after boToContentValues, so a freshly generated id is already set on the
            // object.
            operationDAO.insertForAppointment(userEmail, appointmentBO.getOperations(), appointmentBO.getVin(), appointmentBO.getId());
            dealerDAO.insertOrUpdate(appointmentBO.getDealerBO());
        } catch (Exception ex) {
            MyMLogger.INSTANCE.e(ex, "Could not insertOrUpdate");
        } finally {
            closeDatabase();
        }
        return insertIndex > 0;
    }

    /**
     * Adds a row without removing other appointments of the basket. A primary-key clash makes
     * insert return -1, so the method returns false.
     */
    public boolean insertQuotation(DealerAppointmentBO appointmentBO, String userEmail) {
        long insertIndex = -1;
        try {
            openDatabase();
            final ContentValues contentValues = boToContentValues(appointmentBO, userEmail);

            insertIndex = database.insert(TABLE_NAME, null, contentValues);
            operationDAO.insertForAppointment(userEmail, appointmentBO.getOperations(), appointmentBO.getVin(), appointmentBO.getId());
            dealerDAO.insertOrUpdate(appointmentBO.getDealerBO());
        } catch (Exception ex) {
            MyMLogger.INSTANCE.e(ex, "Could not insertOrUpdate");
        } finally {
            closeDatabase();
        }
        return insertIndex > 0;
    }


    /**
     * Get a list of dealer appointment for a specified VIN
     *
     * @param userEmail The user email
     * @param vin       The vin
     * @return List of dealer appointment
     */
    private List<DealerAppointmentBO> getByUserAndVIN(final String userEmail, final String vin) {
        // Newest creation date first. It has no catch block, so query errors reach the caller of
        // getFromDate.
        List<DealerAppointmentBO> resultList;
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.query(TABLE_NAME, ALL_COLUMNS, COLUMN_VIN + " = ? AND  " + COLUMN_USER_EMAIL + " = ? ", new String[]{vin, userEmail}, null, null, COLUMN_DATE_CREATED + " DESC");
            resultList = cursorToBOList(cursor);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return resultList;
    }


    /**
     * Get a list of dealer appointment for a specified VIN and basket
     *
     * @param userEmail The user email
     * @param vin       The vin
     * @param basketId  The basket id
     * @return List of dealer appointment
     */
    private List<DealerAppointmentBO> getByUserAndVINAndBasketId(final String userEmail, final String vin, final String basketId) {
        // Used only by insertOrUpdate to find the rows it is about to replace.
        List<DealerAppointmentBO> resultList;
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.query(TABLE_NAME, ALL_COLUMNS, COLUMN_VIN + " = ? AND  " + COLUMN_USER_EMAIL + " = ? AND  " + COLUMN_BASKET_ID + " = ? ", new String[]{vin, userEmail, basketId}, null, null, COLUMN_DATE_CREATED + " DESC");
            resultList = cursorToBOList(cursor);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return resultList;
    }

    /**
     * Returns the appointments, quotations excluded, from the given day on
     *
     * @param user The user email
     * @param vin  The vin
     * @param date The first day; when null, all appointments of the user and vin are returned
     * @return List of appointments
     */
    public List<DealerAppointmentBO> getFromDate(String user, String vin, Date date) {
        // Starts as an empty list, so a failed query returns empty rather than null.
        List<DealerAppointmentBO> resultList = new ArrayList<>();
        if (date == null) {
            return getByUserAndVIN(user, vin);
        }

        Cursor cursor = null;
        try {
            openDatabase();
            // Both the stored day and the argument are converted to Unix seconds, so the
            // comparison is by date rather than by string. The check != '1' also drops rows whose
            // quotation flag is NULL, because a comparison with NULL is not true. Rows are sorted
            // by day only, so same-day appointments come in no defined order.
            String SELECT_APPOINTMENTS_BY_DATE = "SELECT * FROM " + TABLE_NAME
                    + " "
                    + " WHERE "
                    + " CAST(strftime('%s',  " + COLUMN_DATE_DAY + ") "
                    + " AS "
                    + " integer) "
                    + ">= CAST(strftime('%s', ?) "
                    + " AS "
                    + " integer) AND "
                    + COLUMN_IS_QUOTATION + " != '1'  AND "
                    + COLUMN_VIN + " = ? AND  "
                    + COLUMN_USER_EMAIL + " = ?   "
                    + " ORDER BY strftime('%s',  " + COLUMN_DATE_DAY + ") ASC";
            // Arguments follow the placeholder order: formatted day, then VIN, then user.
            cursor = database.rawQuery(SELECT_APPOINTMENTS_BY_DATE, new String[]{dayFormat.format(date), vin, user});
            resultList = cursorToBOList(cursor);
        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e, "Could not get from date ");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return resultList;
    }

    /**
     * Returns the dealer appointment with the specified id
     *
     * @param userEmail The user email
     * @param vin       The vin
     * @param id        The id
     * @return The dealer appointment
     */
    public DealerAppointmentBO getById(String userEmail, String vin, String id) {
        // Returns null when nothing matches or on error. With the composite key, at most one row
        // can match the triple.
        DealerAppointmentBO dealerAppointmentBO = null;
        Cursor cursor = null;
        try {
            openDatabase();

            cursor = database.query(TABLE_NAME, ALL_COLUMNS, COLUMN_USER_EMAIL + " = ? AND " + COLUMN_VIN + " = ? AND " + COLUMN_ID + " = ? ", new String[]{userEmail, vin, id}, null, null, null);
            if (cursor.getCount() == 1) {
                cursor.moveToFirst();
                dealerAppointmentBO = cursorToBO(cursor);
            }
        } catch (Exception ex) {
            MyMLogger.INSTANCE.e(ex, ex.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return dealerAppointmentBO;
    }

    /**
     * Removes only the appointment row; insertOrUpdate deletes the matching operations separately
     * through OperationDAO.
     */
    public void delete(String userEmail, String vin, String id) {
        try {
            openDatabase();
            database.delete(TABLE_NAME, COLUMN_USER_EMAIL + " = ? AND " + COLUMN_VIN + " = ? AND " + COLUMN_ID + " = ? ", new String[]{userEmail, vin, id});
        } finally {
            closeDatabase();
        }
    }

    /**
     * Removes all of the user's appointments and calls operationDAO.delete with the same email. It
     * has no catch block, so errors reach the caller.
     */
    public void delete(String userEmail) {
        try {
            openDatabase();
            database.delete(TABLE_NAME, COLUMN_USER_EMAIL + " = ? ", new String[]{userEmail});
            operationDAO.delete(userEmail);
        } finally {
            closeDatabase();
        }
    }

    /**
     * Get a list of quotations for a specified VIN
     *
     * @param userEmail The user email
     * @param vin       The vin
     * @return List of dealer appointment
     */
    public List<DealerAppointmentBO> getQuotations(String userEmail, String vin) {
        // Newest first. Returns an empty list on error.
        List<DealerAppointmentBO> resultList = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.query(TABLE_NAME, ALL_COLUMNS, COLUMN_USER_EMAIL + " = ? AND " + COLUMN_VIN + " = ? "
                            + " AND "
                            + COLUMN_IS_QUOTATION + " = '1' ",
                    new String[]{userEmail, vin}, null, null, COLUMN_DATE_CREATED + " DESC");
            resultList = cursorToBOList(cursor);
        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e, "Could not retrieve list ");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return resultList;
    }


    public static void upgradeTableAddColumnValetService(SQLiteDatabase db) {
        db.execSQL(SQL_ALTER_TABLE_ADD_COLUMN_VALET_SERVICE);
    }

    public static void upgradeTableAddColumnPremiumService(SQLiteDatabase db) {
        db.execSQL(SQL_ALTER_TABLE_ADD_COLUMN_PREMIUM_SERVICE);
    }

    /**
     * Reads the column names of a SELECT * cursor, which are known even when the table has no
     * rows. Returns true when the column is absent, for example before running one of the ALTER
     * methods.
     */
    public static boolean checkIfColumnNotExist(SQLiteDatabase db, String columnToCheckIfExist) {
        Cursor res = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        int index = res.getColumnIndex(columnToCheckIfExist);
        res.close();
        return index < 0;
    }


}
