/*
 * Stores contract rows keyed by user, VIN and type in one SQLite table and converts them to and
 * from UserContractMergeBO objects. The instance query, insert and delete methods each call the
 * inherited openDatabase, do one piece of work on the shared database field, and call
 * closeDatabase in a finally block, so that field is used only between those two calls.
 * boToContentValues builds every write and cursorToBO rebuilds every read. List fields are stored
 * as text: FDS entries are joined with strSeparator and products with commas, and both are split
 * again when read. Writes use conflict-replace on the user, VIN and type key, so a write replaces
 * the whole stored row for that key.
 */
package com.peldeto.mmx.userprofile.implementation.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.peldeto.bouser.mym.bo.UserContractMergeBO;
import com.peldeto.logger.MyMLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class UserContractDAO extends AbstractDAO {

    /**
     * The SQL column is named userId; this constant binds the user key in every query and delete
     * below.
     */
    public static final String COLUMN_USER_EMAIL = "userId";
    public static final String COLUMN_VIN = "vin";
    public static final String COLUMN_TYPE = "type";
    private static final String COLUMN_CONTRACT_ID = "contractId";
    private static final String COLUMN_START_DATE = "contractStartDate";
    private static final String COLUMN_END_DATE = "contractEndDate";
    private static final String COLUMN_LEVEL = "level";
    private static final String COLUMN_STATUS = "status";

    private static final String COLUMN_LABEL = "label";

    public static final String COLUMN_ASSOCIATION_ID = "associationID";

    private static final String COLUMN_PRODUCTS = "products";
    private static final String COLUMN_CODE_SECURE = "codeSecure";

    public static final String COLUMN_LIST_FDS = "listFDS";

    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_IS_EXTENSIBLE = "is_extensible";
    public static final String COLUMN_CATEGORY = "category";

    public static final String COLUMN_STATUS_REASON = "status_reason";

    public static final String COLUMN_HAS_FREE_TRIAL = "has_free_trial";

    public static final String TABLE_NAME = "UserConnectedServicesContract";

    /**
     * The primary key is user, VIN and type, so each triple holds at most one row. Dates are epoch
     * milliseconds that default to -1 when not supplied, and booleans are stored as INTEGER 0 or
     * 1.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
            COLUMN_USER_EMAIL + " TEXT NOT NULL, " +
            COLUMN_VIN + " TEXT NOT NULL, " +
            COLUMN_CONTRACT_ID + " TEXT, " +
            COLUMN_STATUS + " INTEGER, " +
            COLUMN_TYPE + " TEXT ," +
            COLUMN_START_DATE + " INTEGER DEFAULT -1" + ", " +
            COLUMN_END_DATE + " INTEGER DEFAULT -1" + ", " +
            COLUMN_LEVEL + " INTEGER, " +

            COLUMN_LABEL + " TEXT ," +
            COLUMN_PRODUCTS + " TEXT, " +
            COLUMN_CODE_SECURE + " TEXT, " +

            COLUMN_ASSOCIATION_ID + " TEXT, " +

            COLUMN_LIST_FDS + " TEXT, " +

            COLUMN_TITLE + " TEXT, " +
            COLUMN_IS_EXTENSIBLE + " INTEGER, " +
            COLUMN_CATEGORY + " TEXT, " +
            COLUMN_STATUS_REASON + " TEXT, " +
            COLUMN_HAS_FREE_TRIAL + " INTEGER, " +

            "PRIMARY KEY (" + COLUMN_USER_EMAIL + "," + COLUMN_VIN + "," + COLUMN_TYPE + ")" +
            ");";

    /**
     * Column order here does not matter, because cursorToBO finds each column by name. It does
     * need every column that cursorToBO reads.
     */
    private static final String[] ALL_COLUMNS = {
            COLUMN_USER_EMAIL,
            COLUMN_VIN,
            COLUMN_TYPE,
            COLUMN_CONTRACT_ID,
            COLUMN_START_DATE,
            COLUMN_END_DATE,
            COLUMN_STATUS,
            COLUMN_LEVEL,

            COLUMN_LABEL,
            COLUMN_PRODUCTS,
            COLUMN_CODE_SECURE,

            COLUMN_ASSOCIATION_ID,
            COLUMN_LIST_FDS,
            COLUMN_TITLE,
            COLUMN_IS_EXTENSIBLE,
            COLUMN_CATEGORY,
            COLUMN_STATUS_REASON,
            COLUMN_HAS_FREE_TRIAL

    };

    /**
     * Run this only on a table that lacks the column. SQLite rejects ADD COLUMN for a column that
     * already exists, and SQL_CREATE_TABLE already includes it.
     */
    private static final String SQL_ALTER_TABLE_ADD_COLUMN_HAS_FREE_TRIAL =
            "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_HAS_FREE_TRIAL + " INTEGER";

    /**
     * Constructor.
     */
    public UserContractDAO(Context context) {
        // Holding the application context keeps the DAO from keeping a shorter-lived context
        // alive.
        super(context.getApplicationContext());
    }

    /**
     * Create the contracts database table.
     */
    public static void createTable(SQLiteDatabase database) {
        // The statement has no IF NOT EXISTS, so it fails if the table is already there.
        database.execSQL(SQL_CREATE_TABLE);
    }

    public static void upgradeTableAddFreeTrialColumn(SQLiteDatabase database) {
        database.execSQL(SQL_ALTER_TABLE_ADD_COLUMN_HAS_FREE_TRIAL);
    }

    /**
     * Reads the row the cursor is positioned on. The caller must have moved the cursor onto a row
     * and must have queried with ALL_COLUMNS.
     */
    private UserContractMergeBO cursorToBO(Cursor cursor) {
        UserContractMergeBO bo = new UserContractMergeBO();
        bo.setUserEmail(cursor.getString(cursor
                .getColumnIndex(UserContractDAO.COLUMN_USER_EMAIL)));
        bo.setVin(cursor.getString(cursor
                .getColumnIndex(UserContractDAO.COLUMN_VIN)));
        bo.setType(cursor.getString(cursor
                .getColumnIndex(UserContractDAO.COLUMN_TYPE)));
        bo.setStatus(cursor.getInt(cursor
                .getColumnIndex(UserContractDAO.COLUMN_STATUS)));
        bo.setLevel(cursor.getInt(cursor
                .getColumnIndex(UserContractDAO.COLUMN_LEVEL)));
        bo.setContractID(cursor.getString(cursor
                .getColumnIndex(UserContractDAO.COLUMN_CONTRACT_ID)));
        bo.setAssociationID(cursor.getString(cursor
                .getColumnIndex(UserContractDAO.COLUMN_ASSOCIATION_ID)));

        bo.setTitle(cursor.getString(cursor
                .getColumnIndex(UserContractDAO.COLUMN_TITLE)));

        // Only a stored 1 gives true; any other value gives false.
        bo.set_extensible(cursor.getInt(cursor
                .getColumnIndex(UserContractDAO.COLUMN_IS_EXTENSIBLE)) == 1);

        bo.setCategory(cursor.getString(cursor.
                getColumnIndex(UserContractDAO.COLUMN_CATEGORY)));

        bo.setStatus_reason(cursor.getString(cursor.
                getColumnIndex(UserContractDAO.COLUMN_STATUS_REASON)));

        bo.setHasFreeTrial(cursor.getInt(cursor.
                getColumnIndex(UserContractDAO.COLUMN_HAS_FREE_TRIAL)) == 1);

        // A NULL or empty column gives an empty list, so the BO never gets a null FDS list from
        // this method.
        String listFDS = cursor.getString(cursor.getColumnIndex(UserContractDAO.COLUMN_LIST_FDS));
        if (listFDS != null && !listFDS.isEmpty()) {
            bo.setListFDS(convertStringToArray(listFDS));
        } else {
            bo.setListFDS(new ArrayList<>());
        }

        // A positive value becomes a Date; for example 1500 gives new Date(1500). The -1 default
        // and 0 leave the start date unset on the BO.
        Long contractStartDateMilliseconds = cursor.getLong(cursor
                .getColumnIndex(UserContractDAO.COLUMN_START_DATE));
        if (contractStartDateMilliseconds > 0) {
            bo.setContractStartDate(new Date(contractStartDateMilliseconds));
        }

        Long contractEndDateNanoSeconds = cursor.getLong(cursor
                .getColumnIndex(UserContractDAO.COLUMN_END_DATE));
        if (contractEndDateNanoSeconds > 0) {
            bo.setContractEndDate(new Date(contractEndDateNanoSeconds));
        }
        // Label and products are read only for type services, compared without case, which matches
        // the condition boToContentValues uses when writing.
        if ("services".equalsIgnoreCase(bo.getType())) {

            bo.setLabel(cursor.getString(cursor
                    .getColumnIndex(UserContractDAO.COLUMN_LABEL)));

            // The comma-joined text is split back into entries, so "a,b" becomes [a, b].
            bo.setProducts(Arrays.asList(TextUtils.split(cursor.getString(cursor
                    .getColumnIndex(UserContractDAO.COLUMN_PRODUCTS)), ",")));
        }
        bo.setCodeSecure(cursor.getString(cursor
                .getColumnIndex(UserContractDAO.COLUMN_CODE_SECURE)));
        return bo;
    }

    /**
     * Several fields are put only when non-null. Because writes replace the whole row, an omitted
     * column ends up NULL or at its schema default.
     */
    private ContentValues boToContentValues(UserContractMergeBO bo) {
        ContentValues values = new ContentValues();
        values.put(UserContractDAO.COLUMN_USER_EMAIL, bo.getUserEmail());
        values.put(UserContractDAO.COLUMN_VIN, bo.getVin());
        values.put(UserContractDAO.COLUMN_TYPE, bo.getType());
        values.put(UserContractDAO.COLUMN_CONTRACT_ID, bo.getContractID());

        values.put(UserContractDAO.COLUMN_TITLE, bo.getTitle());
        // A null is_extensible is stored as 0, so it reads back as false.
        values.put(UserContractDAO.COLUMN_IS_EXTENSIBLE, bo.is_extensible() != null && bo.is_extensible() ? 1 : 0);
        values.put(UserContractDAO.COLUMN_CATEGORY, bo.getCategory());

        // Leaving the date out lets the -1 default apply, which cursorToBO treats as no date.
        if (bo.getContractStartDate() != null) {
            values.put(UserContractDAO.COLUMN_START_DATE, bo.getContractStartDate().getTime());
        }
        if (bo.getContractEndDate() != null) {
            values.put(UserContractDAO.COLUMN_END_DATE, bo.getContractEndDate().getTime());
        }
        values.put(UserContractDAO.COLUMN_STATUS, bo.getStatus());
        values.put(UserContractDAO.COLUMN_LEVEL, bo.getLevel());

        values.put(UserContractDAO.COLUMN_STATUS_REASON, bo.getStatus_reason());
        // A null hasFreeTrial leaves the column NULL instead of writing 0.
        if (bo.getHasFreeTrial() != null) {
            values.put(UserContractDAO.COLUMN_HAS_FREE_TRIAL, bo.getHasFreeTrial() ? 1 : 0);
        }
        if ("services".equalsIgnoreCase(bo.getType())) {
            values.put(UserContractDAO.COLUMN_LABEL, bo.getLabel());
            values.put(UserContractDAO.COLUMN_PRODUCTS, TextUtils.join(",", bo.getProducts()));
        }
        if (bo.getCodeSecure() != null) {
            values.put(UserContractDAO.COLUMN_CODE_SECURE, bo.getCodeSecure());
        }

        if (bo.getAssociationID() != null) {
            values.put(UserContractDAO.COLUMN_ASSOCIATION_ID, bo.getAssociationID());
        }

        // The list is joined with strSeparator, so [x, y] is stored as "x__,__y".
        if (bo.getListFDS() != null) {
            values.put(UserContractDAO.COLUMN_LIST_FDS, convertArrayToString(bo.getListFDS()));
        }
        return values;
    }

    /**
     * Returns true only when insertWithOnConflict gives a positive row id. Any exception is
     * logged, the result stays -1, and false is returned.
     */
    public synchronized boolean insertOrUpdate(UserContractMergeBO bo) {
        long result = -1;
        try {
            openDatabase();
            result = database.insertWithOnConflict(UserContractDAO.TABLE_NAME, null,
                    boToContentValues(bo), SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e, "Could not insert or update contract ");
        } finally {
            closeDatabase();
        }
        return result > 0 ? true : false;
    }

    /**
     * Writes the whole list between one open and one close. An exception stops the loop and is
     * logged, and rows written before the failing element stay written. A null list does nothing.
     */
    public synchronized void insertOrUpdate(List<UserContractMergeBO> listBo) {
        if (listBo != null) {
            try {
                openDatabase();
                for (UserContractMergeBO c : listBo) {
                    database.insertWithOnConflict(UserContractDAO.TABLE_NAME, null,
                            boToContentValues(c), SQLiteDatabase.CONFLICT_REPLACE);
                }

            } catch (Exception e) {
                MyMLogger.INSTANCE.e(e, "Could not insert or update contract ");
            } finally {
                closeDatabase();
            }
        }
    }


    /**
     * Exceptions are not caught here; they propagate after the cursor and database are closed.
     * When no row matches, the method returns Collections.emptyList(), which cannot be modified.
     */
    public List<UserContractMergeBO> getAllUserContracts(String userEmail, String vin) {
        Cursor cursor = null;
        List<UserContractMergeBO> contractsList = Collections.emptyList();
        try {
            openDatabase();
            cursor = database.query(UserContractDAO.TABLE_NAME, ALL_COLUMNS,
                    UserContractDAO.COLUMN_USER_EMAIL + " = ?"
                            + " AND " + COLUMN_VIN + " = ?", new String[]{userEmail, vin}, null, null, null);
            if ((cursor != null) && (cursor.getCount() > 0)) {
                // The cursor must be moved to the first row here, because the helper reads from
                // the current position until it passes the last row.
                cursor.moveToFirst();
                contractsList = cursorToListOfUserContracts(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return contractsList;
    }

    /**
     * Expects the cursor on its first row and reads every row from there into a new list.
     */
    private List<UserContractMergeBO> cursorToListOfUserContracts(Cursor cursor) {
        List<UserContractMergeBO> list = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            list.add(cursorToBO(cursor));
            cursor.moveToNext();
        }
        return list;
    }

    /**
     * Returns the row for the user, VIN and type triple only when exactly one row matches; the
     * primary key makes a second match impossible. Otherwise it returns null.
     */
    public synchronized UserContractMergeBO getContractByType(String userEmail, String vin, String type) {
        Cursor cursor = null;
        UserContractMergeBO bo = null;
        try {
            openDatabase();
            cursor = database.query(UserContractDAO.TABLE_NAME, ALL_COLUMNS,
                    UserContractDAO.COLUMN_USER_EMAIL + " = ?"
                            + " AND " + UserContractDAO.COLUMN_VIN + " = ?"
                            + " AND " + UserContractDAO.COLUMN_TYPE + " = ?",
                    new String[]{userEmail, vin, type}, null, null, null);
            if ((cursor != null) && (cursor.getCount() == 1)) {
                cursor.moveToFirst();
                bo = cursorToBO(cursor);
            }
        } catch (IllegalArgumentException e) {
            // The IllegalArgumentException is logged and the method still returns bo, which is
            // null unless it was set before the exception.
            MyMLogger.INSTANCE.e(e, "Failed to getContractByType");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeDatabase();
        }
        return bo;
    }

    /**
     * Removes every type of contract for this user and VIN.
     */
    public synchronized void deleteByUserAndVIN(String user, String vin) {
        try {
            openDatabase();
            database.delete(UserContractDAO.TABLE_NAME, UserContractDAO.COLUMN_USER_EMAIL
                            + " = ? AND " + COLUMN_VIN + " = ? ",
                    new String[]{user, vin});
        } finally {
            closeDatabase();
        }
    }

    public synchronized void deleteByType(String user, String vin, String type) {
        try {
            openDatabase();
            database.delete(UserContractDAO.TABLE_NAME, UserContractDAO.COLUMN_USER_EMAIL
                            + " = ?" + " AND " + UserContractDAO.COLUMN_VIN + " = ?"
                            + " AND " + UserContractDAO.COLUMN_TYPE + " = ?",
                    new String[]{user, vin, type});
        } finally {
            closeDatabase();
        }
    }

    /**
     * Joins the entries with strSeparator; an empty list gives "". The list must not be null.
     */
    public static String convertArrayToString(List<String> list) {
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            str.append(list.get(i));
            if (i < list.size() - 1) {
                str.append(strSeparator);
            }
        }
        return str.toString();
    }

    /**
     * String.split treats the separator as a regex. "__,__" has no special characters, so it
     * matches literally. Trailing empty entries are dropped: "a__,__b__,__" gives [a, b].
     */
    public static List convertStringToArray(String str) {
        if (str != null && !str.isEmpty()) {
            String[] arr = str.split(strSeparator);
            return new ArrayList<>(Arrays.asList(arr));
        }
        return new ArrayList<>();
    }

    /**
     * This is the separator for every stored FDS list. Changing it would stop existing rows from
     * splitting correctly.
     */
    public static String strSeparator = "__,__";

    /**
     * Returns the first contract of the given type whose status is not a closed one,
     * or null if there is none.
     */
    public synchronized UserContractMergeBO getContractNotCancelled(String userEmail, String vin, String type) {
        // The cursor starts before the first row, so the first moveToNext lands on row one. Rows
        // with a closed status are skipped, and the first row that is not closed is returned.
        // Because the key allows only one row per triple, the result is that row if it is open, or
        // null otherwise.
        Cursor cursor = null;
        UserContractMergeBO bo = null;
        UserContractMergeBO boError = null;
        boolean isClosed = false;
        try {
            openDatabase();
            cursor = database.query(UserContractDAO.TABLE_NAME, ALL_COLUMNS,
                    UserContractDAO.COLUMN_USER_EMAIL + " = ?"
                            + " AND " + UserContractDAO.COLUMN_VIN + " = ?"
                            + " AND " + UserContractDAO.COLUMN_TYPE + " = ?",
                    new String[]{userEmail, vin, type}, null, null, null);
            while ((cursor != null) && cursor.moveToNext()) {
                bo = cursorToBO(cursor);
                isClosed = isClosed(bo.getStatus());
                if (isClosed) {
                    continue;
                } else {
                    boError = bo;
                    break;
                }
            }
        } catch (IllegalArgumentException e) {
            MyMLogger.INSTANCE.e(e, "Failed to getContractByType");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeDatabase();
        }
        return boError;
    }


    // Status codes of contracts that are no longer active.
    private Boolean isClosed(int status) {
        // A status in this set of nine codes counts as closed. Every other value counts as open,
        // including 0.
        return (status == 3
                || status == 4
                || status == 6
                || status == 7
                || status == 8
                || status == 12
                || status == 104
                || status == 111
                || status == 108);
    }

}
