package com.peldeto.mmx.userprofile.implementation.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Key/value preferences per user. The primary key (user_email, key) allows at most one value per
 * key for each user.
 */
public class UserPreferencesDAO extends AbstractDAO {

    public UserPreferencesDAO(final Context context) {
        super(context);
    }

    public static final String TABLE_NAME = "UserPreferences";

    public static final String COLUMN_USER_EMAIL = "user_email";
    public static final String COLUMN_KEY = "key";
    public static final String COLUMN_VALUE = "value";

    // Sql query to create table
    public static final String SQL_CREATE_TABLE =
            "create table " + TABLE_NAME + "(" +
            COLUMN_USER_EMAIL             + " TEXT NOT NULL ," +
            COLUMN_KEY + " TEXT NOT NULL ," +
            COLUMN_VALUE       + " TEXT, " +
            "PRIMARY KEY (" + COLUMN_USER_EMAIL + ", "+ COLUMN_KEY + ")" +
            ");";

    //Sql Query to create index
    public static final String SQL_CREATE_INDEX_EMAIL = "CREATE INDEX idx_email ON " + TABLE_NAME + " (" + COLUMN_USER_EMAIL + ");";

    private static final String PK_COLUMN    = COLUMN_USER_EMAIL + ", " + COLUMN_KEY;

    public static final String USER_EMAIL_REQUIRED = "userMail parameter cannot be null !";


    /**
     * Create the preferences table and its email index.
     * @param db
     */
    public static void createTable(final SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
        // The index refers to the table, so it has to be created after it.
        db.execSQL(SQL_CREATE_INDEX_EMAIL);
    }


    /**
     * Insert or update a user preference in database
     * @param userEmail
     * @param key
     * @param value
     * @return true in case of success the preference was inserted or updated and false if a problem occurred
     */
    public synchronized boolean insertOrUpdateUserPreference(final String userEmail, final String key, final String value) {

        if (userEmail == null) {
            throw new IllegalArgumentException(USER_EMAIL_REQUIRED);
        }

        if (key == null) {
            throw new IllegalArgumentException("key parameter cannot be null !");
        }

        final ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_USER_EMAIL, userEmail);
        contentValues.put(COLUMN_KEY, key);
        contentValues.put(COLUMN_VALUE, value);

        try
        {
            openDatabase();


            // insertOrThrow throws SQLiteConstraintException when the (user_email, key) pair
            // already exists, which sends the call to the update below. Other SQL errors are not
            // caught here.
            return database.insertOrThrow(TABLE_NAME, null, contentValues) > -1;
        }
        /* section catch since SQLite may throw an exception according to the insert strategy adopted */
        catch (SQLiteConstraintException e)
        {
            // The catch runs before the finally block, so the database is still open for this
            // update.
            String MY_SELECTION = COLUMN_USER_EMAIL + " = ? AND " + COLUMN_KEY + " = ? ";
            String[] MY_SELECTION_ARGS = {userEmail, key} ;
            // number of rows updated should be exactly one.
            return database.update(TABLE_NAME, contentValues, MY_SELECTION, MY_SELECTION_ARGS) == 1 ;

        }
        finally {
            closeDatabase();

        }
    }


    /**
     * Map a database Cursor trying to obtain a user key trying to give email and  key.
     *
     * @param userEmail
     * @param key
     * @return Value of the key or null if it havent any value
     */
    public synchronized String getUserPreferenceByKey(final String userEmail, final String key) {
        if (userEmail == null) {
            throw new IllegalArgumentException(USER_EMAIL_REQUIRED);
        }

        if (key == null) {
            throw new IllegalArgumentException("key parameter cannot be null !");
        }

        try {

            openDatabase();
            // The inner try closes the cursor before the outer finally closes the database.
            Cursor cursor = null;

            try
            {
                String[] columnsToReturn = {COLUMN_VALUE};
                String MY_SELECTION = COLUMN_USER_EMAIL + " = ? AND " + COLUMN_KEY + " = ? ";
                String[] MY_SELECTION_ARGS = {userEmail, key} ;

                cursor = database.query(TABLE_NAME,
                                        columnsToReturn,
                                        MY_SELECTION,
                                        MY_SELECTION_ARGS,
                                        null,
                                        null,
                                        null,
                                        null);

                if (cursor != null) {
                    // A stored null value also returns null, so a missing key and a null value
                    // look the same to callers.
                    if (cursor.getCount() == 1) {
                        cursor.moveToFirst();
                        return cursor.getString(cursor.getColumnIndex(COLUMN_VALUE));
                    }
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return null;
        } finally {
            closeDatabase();
        }

    }


    /**
     * Delete a user preference by key.
     *
     * @param userMail user mail associated of the record to delete
     * @param key
     * @return Affected rows
     */
    public synchronized int deleteUserPreferenceByKey(final String userMail, final String key) {

        try
        {
            openDatabase();
            String MY_SELECTION = COLUMN_USER_EMAIL + " = ? AND " + COLUMN_KEY + " = ? ";
            String[] MY_SELECTION_ARGS = { userMail, key } ;
            // Returns 0 or 1, since the primary key allows at most one row per email and key.
            return database.delete(TABLE_NAME, MY_SELECTION, MY_SELECTION_ARGS);
        }
        finally {
            closeDatabase();
        }
    }


    /**
     * Removes all preferences of one user and returns how many rows were deleted; the User table
     * is not touched.
     */
    public synchronized int deleteUserPreferences(final String userMail){
        try
        {
            openDatabase();
            String MY_SELECTION = COLUMN_USER_EMAIL + " = ? ";
            String[] MY_SELECTION_ARGS = { userMail };
            return database.delete(TABLE_NAME, MY_SELECTION, MY_SELECTION_ARGS);
        }
        finally {
            closeDatabase();
        }
    }
}
