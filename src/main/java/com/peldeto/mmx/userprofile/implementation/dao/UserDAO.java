/*
 * Stores the app user's profile in an SQLite table keyed by email, and uses an integer flag to
 * mark which row is the logged-in one. Saving a user clears the flag on every row, then writes the
 * new row with the flag set. Login moves the flag to an existing email, and logout clears it for
 * one email. Reading turns the single flagged row back into a UserMergeBO, converting the stored
 * title name into the enum and the stored JSON text into a string map. Every instance method is
 * synchronized, opens the database on entry and closes it in a finally block; createTable and the
 * column upgrade use a database supplied by the caller.
 */
package com.peldeto.mmx.userprofile.implementation.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.peldeto.bouser.mym.bo.UserMergeBO;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.user.iuser.bo.EnumUserTitle;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

public class UserDAO extends AbstractDAO {

    // Table Name
    public static final String TABLE_NAME = "User";

    // Table columns
    private static final String COLUMN_ADDRESS = "address";
    public static final String COLUMN_ADDRESS_2 = "address2";
    public static final String COLUMN_ACTIVE_SERVICES = "active_services";
    private static final String COLUMN_ACCOUNT_ID = "accountId";
    private static final String COLUMN_CITY = "city";
    public static final String COLUMN_EMAIL = "email";
    private static final String COLUMN_FIRST_NAME = "first_name";
    private static final String COLUMN_LAST_NAME = "last_name";
    public static final String COLUMN_IS_ONLY_YOU_MEMBER = "is_only_you_member";
    private static final String COLUMN_MOBILE = "mobileNumber";
    private static final String COLUMN_PHONE = "phoneNumber";
    private static final String COLUMN_TITLE = "title";
    private static final String COLUMN_ZIP_CODE = "zipCode";
    private static final String COLUMN_COUNTRY = "country";
    private static final String COLUMN_IS_LOGGED = "is_logged";
    private static final String COLUMN_IS_SYNC = "is_sync";
    public static final String COLUMN_MISC_DATA = "misc_data";

    // Sql query to create table
    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
            COLUMN_EMAIL +              " TEXT NOT NULL, " +
            COLUMN_TITLE +              " TEXT ," +
            COLUMN_FIRST_NAME +         " TEXT ," +
            COLUMN_LAST_NAME +          " TEXT , "+
            COLUMN_IS_LOGGED +          " INTEGER NOT NULL DEFAULT 0, "+
            COLUMN_IS_SYNC +            " INTEGER NOT NULL DEFAULT 0, "+
            COLUMN_ACCOUNT_ID +         " TEXT, "+
            COLUMN_ADDRESS +            " TEXT ," +
            COLUMN_ADDRESS_2 +          " TEXT ," +
            COLUMN_ZIP_CODE +           " TEXT , " +
            COLUMN_CITY +               " TEXT ," +
            COLUMN_COUNTRY +            " TEXT ," +
            COLUMN_PHONE +              " TEXT , " +
            COLUMN_MOBILE +             " TEXT , " +
            COLUMN_MISC_DATA +          " TEXT , " +
            COLUMN_ACTIVE_SERVICES +    " TEXT , " +
            COLUMN_IS_ONLY_YOU_MEMBER + " INTEGER NOT NULL DEFAULT 0,"+
            "PRIMARY KEY (" +COLUMN_EMAIL+ ")" +
            ");";

    //For Update BD
    private static final String SQL_ALTER_TABLE_ADD_COLUMN_IS_ONLY_YOU_MEMBER = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_IS_ONLY_YOU_MEMBER + " INTEGER NOT NULL DEFAULT 0 ";

    /**
     * Columns fetched by the queries below; cursorToUserData looks each one up by name, so the
     * order here does not have to match the table.
     */
    private static final String[] ALL_COLUMNS = new String[] {COLUMN_EMAIL,
            COLUMN_TITLE,
            COLUMN_FIRST_NAME,
            COLUMN_LAST_NAME,
            COLUMN_IS_LOGGED,
            COLUMN_IS_SYNC,
            COLUMN_ACCOUNT_ID,
            COLUMN_ADDRESS,
            COLUMN_ADDRESS_2,
            COLUMN_ZIP_CODE,
            COLUMN_CITY,
            COLUMN_COUNTRY,
            COLUMN_PHONE,
            COLUMN_MOBILE,
            COLUMN_MISC_DATA,
            COLUMN_ACTIVE_SERVICES,
            COLUMN_IS_ONLY_YOU_MEMBER
    };

    private static final String PK_COLUMN = COLUMN_EMAIL;

    /**
     * Passes the base class the application-wide context rather than the one given.
     */
    public UserDAO(Context context) {
        super(context.getApplicationContext());
    }

    /**
     * Create user related table.
     * @param db
     */
    public static void createTable(SQLiteDatabase db) {
        // Because email is the primary key, the table holds at most one row per email.
        db.execSQL(SQL_CREATE_TABLE);
    }

    /**
     * Insert or update user data in database
     * @param user to insert
     */
    public synchronized void insertOrUpdateUser(final UserMergeBO user) {

        if (user == null) {
            throw new IllegalArgumentException("Error in method insertUser (UserDAO) : userBO parameter cannot be null !");
        }

        final ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_EMAIL, user.getEmail());
        // The title is stored as the enum constant's name; cursorToUserData turns it back with
        // valueOf.
        if (user.getTitle() != null) {
            contentValues.put(COLUMN_TITLE, user.getTitle().name());
        }
        contentValues.put(COLUMN_FIRST_NAME, user.getFirstName());
        contentValues.put(COLUMN_LAST_NAME, user.getLastName());
        // Every save marks this user as logged in; other logged rows are cleared before the
        // insert below, so getLoggedInUserData still finds exactly one.
        contentValues.put(COLUMN_IS_LOGGED, 1);
        if (user.getAccountId() != null) {
            contentValues.put(COLUMN_ACCOUNT_ID, user.getAccountId());
        }
        contentValues.put(COLUMN_ADDRESS, user.getAddress1());
        contentValues.put(COLUMN_ADDRESS_2, user.getAddress2());
        contentValues.put(COLUMN_CITY, user.getCity());
        contentValues.put(COLUMN_ZIP_CODE, user.getZipCode());
        contentValues.put(COLUMN_COUNTRY, user.getCountry());
        contentValues.put(COLUMN_PHONE, user.getPhone());
        contentValues.put(COLUMN_MOBILE, user.getMobile());
        // The map is written as JSON object text, which cursorToUserData parses back as a Map of
        // String to String.
        if (user.getMiscData() != null) {
            contentValues.put(COLUMN_MISC_DATA, new JSONObject(user.getMiscData()).toString());
        }
        contentValues.put(COLUMN_ACTIVE_SERVICES, user.getActiveServices());

        if(user.isOnlyYouMember() != null) {
            contentValues.put(COLUMN_IS_ONLY_YOU_MEMBER, user.isOnlyYouMember());
        }
        // Every save sets the sync flag to 1.
        contentValues.put(COLUMN_IS_SYNC, 1);

        /* section catch since SQLite may throw an exception according to the insert strategy adopted */
        try
        {
            openDatabase();
            final ContentValues loggedOut = new ContentValues();
            loggedOut.put(COLUMN_IS_LOGGED, 0);
            // The text "1" matches the INTEGER column because SQLite applies the column's integer
            // affinity to the bound value. If the insert below then fails, no row keeps the flag,
            // and getLoggedInUserData returns null.
            database.update(TABLE_NAME, loggedOut, COLUMN_IS_LOGGED + " = ? ", new String[]{"1"});
            // REPLACE on the email key deletes the old row and inserts this one. Any column left
            // out above (a null title, account id, misc data or only-you flag) therefore ends up
            // NULL or at its column default, not at the earlier stored value.
            database.insertWithOnConflict(TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }
        catch (Exception e)
        {
            // Failures are only logged. The caller gets no signal that the row was not written.
            MyMLogger.INSTANCE.e(e, "Could not insert or update user ");
        }
        finally {
            closeDatabase();
        }
    }

    /**
     * Delete user in database associated to a specified email
     * @param userEmail userEmail of the user to delete
     * @return true in case of success and false if a problem occurred
     */
    public synchronized boolean deleteUser(final String userEmail) throws IllegalArgumentException {

        try
        {
            openDatabase();
            // True only when at least one row with that email was removed; an unknown email gives
            // false.
            return database.delete(TABLE_NAME, COLUMN_EMAIL +" = ? ", new String[]{userEmail}) > 0;
        }
        finally {
            closeDatabase();
        }
    }

    /**
     * Search and return the connected user data.
     * @return the connected user, or null if there is not exactly one
     */
    public synchronized UserMergeBO getLoggedInUserData() throws IllegalArgumentException {

        Cursor cursor = null;
        try {
            openDatabase();
            // Fetches every row that has the logged flag set.
            cursor = database.query(TABLE_NAME, ALL_COLUMNS, COLUMN_IS_LOGGED + " = ?", new String[] { "1" }, null, null, null);
            // Zero flagged rows and more than one flagged row both lead to null, so the caller
            // cannot tell the two apart.
            if (cursor != null && cursor.getCount() == 1) {
                cursor.moveToFirst();
                return cursorToUserData(cursor);
            }
            else return null;

        } catch(Exception e) {
            MyMLogger.INSTANCE.e(e, "Could not get logged in user data");
            //Send crash log to Crashlytics
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Could not get UserData", e));
            // After logging and reporting to Crashlytics, the same exception reaches the caller;
            // the finally block still closes the cursor and the database.
            throw e;
        } finally {
            if (cursor != null) {
                // The cursor is closed before the database it reads from.
                cursor.close();
            }
            closeDatabase();
        }
    }

    /**
     * Map a Cursor to a UserData object.
     *
     * @param cursor
     * @return an object of type UserData
     */
    private UserMergeBO cursorToUserData(final Cursor cursor) {
        final UserMergeBO result = new UserMergeBO();

        final String email    = cursor.getString(cursor.getColumnIndex(COLUMN_EMAIL));
        result.setEmail(email);

        final String title = cursor.getString(cursor.getColumnIndex(COLUMN_TITLE));
        // A NULL or empty title leaves the title unset.
        if (!TextUtils.isEmpty(title)) {
            try {
                // A stored name with no matching EnumUserTitle constant throws
                // IllegalArgumentException. It is logged, and the rest of the mapping continues
                // without a title.
                result.setTitle(EnumUserTitle.valueOf(title));
            }
            catch(IllegalArgumentException e) {
                MyMLogger.INSTANCE.e(e,"Could no extract civility");
            }
        }

        result.setFirstName(cursor.getString(cursor.getColumnIndex(COLUMN_FIRST_NAME)));
        result.setLastName(cursor.getString(cursor.getColumnIndex(COLUMN_LAST_NAME)));
        result.setAccountId(cursor.getString(cursor.getColumnIndex(COLUMN_ACCOUNT_ID)));
        result.setAddress1(cursor.getString(cursor.getColumnIndex(COLUMN_ADDRESS)));
        result.setAddress2(cursor.getString(cursor.getColumnIndex(COLUMN_ADDRESS_2)));
        result.setCity(cursor.getString(cursor.getColumnIndex(COLUMN_CITY)));
        result.setZipCode(cursor.getString(cursor.getColumnIndex(COLUMN_ZIP_CODE)));
        result.setCountry(cursor.getString(cursor.getColumnIndex(COLUMN_COUNTRY)));
        result.setPhone(cursor.getString(cursor.getColumnIndex(COLUMN_PHONE)));
        result.setMobile(cursor.getString(cursor.getColumnIndex(COLUMN_MOBILE)));

        final String misData    = cursor.getString(cursor.getColumnIndex(COLUMN_MISC_DATA));
        // A NULL or empty misc_data column leaves miscData unset.
        if (!TextUtils.isEmpty(misData)) {
            try {
                // The anonymous TypeToken subclass keeps the generic Map type at runtime, so Gson
                // builds a map of strings rather than a raw one.
                final Type type = new TypeToken<Map<String, String>>(){}.getType();
                Gson gson = new Gson();
                Map<String, String> map = gson.fromJson(misData, type);
                result.setMiscData(map);
            } catch (JsonParseException e) {
                // Malformed JSON is logged, and the user is returned without miscData.
                MyMLogger.INSTANCE.e(e, "Cannot parse miscData to Map<String,String>");
            }
        }

        result.setActiveServices(cursor.getString(cursor.getColumnIndex(COLUMN_ACTIVE_SERVICES)));
        // The column is NOT NULL with default 0, so rows saved without this flag, or upgraded from
        // before it existed, read as 0.
        result.setOnlyYouMember(cursor.getInt(cursor.getColumnIndex(COLUMN_IS_ONLY_YOU_MEMBER)));

        return result;
    }

    /**
     * Search a specified userEmail in database then if records has being found, set user_logged = true
     * @param userEmail user email to login in the database
     * @return true if user login, else false
     * @throws IllegalArgumentException is thrown if userEmail is null
     */
    public synchronized boolean login(final String userEmail) {

        if (userEmail == null) {
            throw new IllegalArgumentException("Error in method login (UserDAO) : userEmail parameter cannot be null !");
        }

        Cursor cursor = null;
        try {

            openDatabase();
            //If there is any other connected user we need to logout first
            final ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_IS_LOGGED, 0);

            // Clears the flag on every logged row first, so at most one row ends up flagged.
            database.update(TABLE_NAME, contentValues, COLUMN_IS_LOGGED + " = ? ", new String[]{"1"});

            // The same ContentValues is reused, with the flag switched from 0 to 1 for the target
            // email.
            contentValues.put(COLUMN_IS_LOGGED, 1);
            database.update(TABLE_NAME, contentValues, COLUMN_EMAIL + " = ? ", new String[]{userEmail});
            
            // Confirms that the target email now exists with the flag set.
            cursor = database.query(TABLE_NAME, ALL_COLUMNS, COLUMN_EMAIL + " = ? AND " + COLUMN_IS_LOGGED + " = ? ", new String[]{userEmail, "1"}, null, null, null);

            // Succeeds only if the confirming query finds the row and a repeated update touches
            // it. For example, with rows a (logged) and b, login("b") leaves a at 0 and b at 1 and
            // returns true. login("c") leaves both at 0 and returns false, so an unknown email
            // still logs everyone out.
            return cursor != null && cursor.getCount() > 0 && database.update(TABLE_NAME, contentValues, COLUMN_EMAIL + " = ? ", new String[]{userEmail}) > 0;

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

    }

    /**
     *  Set a specified user in database to user_logged = false
     * @param userEmail email of the user to logout
     * @return true if user logout, if error occur or no records has been found, return false
     * @throws IllegalArgumentException is thrown if userEmail is null
     */
    public synchronized boolean logout(final String userEmail) {
        if (userEmail == null) {
            throw new IllegalArgumentException("Error in method logout (UserDAO) : userEmail parameter cannot be null !");
        }


        try
        {
            openDatabase();
            final ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_IS_LOGGED, 0);
            // Clears the flag only for this email and leaves other rows as they are; it returns
            // false when no row has that email.
            return database.update(TABLE_NAME, contentValues, COLUMN_EMAIL + " = ? ", new String[] { userEmail }) > 0;

        }
        finally {
            closeDatabase();
        }

    }

    /**
     * Upgrade user related table by adding the is_only_you_member column.
     * @param db
     */
    public static void upgradeTableAddColumnIsOnlyYouMember(SQLiteDatabase db) {
        // Existing rows get the column's default of 0; createTable already includes this column
        // for new databases.
        db.execSQL(SQL_ALTER_TABLE_ADD_COLUMN_IS_ONLY_YOU_MEMBER);
    }

}
