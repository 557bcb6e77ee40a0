/*
 * Stores club bookings in a SQLite table keyed by an auto-incremented id, with one booking per
 * user for either an event or a benefit. insertOrUpdate converts a ClubBookingBO into
 * ContentValues and replaces any earlier row for the same user and event, or for the same user and
 * benefit when no event id is set; cursorToBO maps a row back to an object. Each public operation
 * opens the database, works through the database field and closes it in a finally block.
 */
package com.peldeto.bouser.mym.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.peldeto.bouser.mym.bo.ClubBookingBO;
import com.peldeto.logger.MyMLogger;

import java.util.Date;

/**
 * Class to made database access for a Club booking
 *
 */
public class ClubBookingDAO extends AbstractDAO {

    private static final String COLUMN_ID = "id";
    private static final String COLUMN_USER_EMAIL = "userEmail";
    private static final String COLUMN_EVENT_ID = "eventId";
    private static final String COLUMN_BENEFIT_ID = "benefitId";
    private static final String COLUMN_CREATION_DATE = "creationDate";
    private static final String COLUMN_AMOUNT = "amount";
    private static final String COLUMN_DATE = "date";
    private static final String COLUMN_COMMENT = "comment";

    public static final String TABLE_NAME = "ClubBooking";

    private static final String[] ALL_COLUMNS={ COLUMN_USER_EMAIL,COLUMN_EVENT_ID, COLUMN_BENEFIT_ID,COLUMN_CREATION_DATE,COLUMN_AMOUNT,COLUMN_DATE,COLUMN_COMMENT };

    /**
     * id is never put into ContentValues, so SQLite assigns it; besides email, event and benefit
     * ids, creationDate is the only column that must be present on insert.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+"("+
            COLUMN_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "+
            COLUMN_USER_EMAIL+" TEXT NOT NULL, "+
            COLUMN_EVENT_ID+" TEXT NOT NULL, "+
            COLUMN_BENEFIT_ID+" TEXT NOT NULL, "+
            COLUMN_CREATION_DATE+" INTEGER NOT NULL,"+
            COLUMN_AMOUNT+" INTEGER, "+
            COLUMN_DATE+" INTEGER, "+
            COLUMN_COMMENT+" TEXT "+
            ");";

    public ClubBookingDAO(Context context) {
        super(context.getApplicationContext());
    }

    public static void createTable(SQLiteDatabase database){
        database.execSQL(SQL_CREATE_TABLE);
    }

    /**
     * Looks up columns by name, so the cursor must include these columns; the id column is not
     * read into the object.
     */
    private ClubBookingBO cursorToBO(Cursor cursor) {
        ClubBookingBO maintenanceBookingBO = new ClubBookingBO();
        maintenanceBookingBO.setUserEmail(cursor.getString(cursor.getColumnIndex(COLUMN_USER_EMAIL)));
        maintenanceBookingBO.setEventID(cursor.getInt(cursor.getColumnIndex(COLUMN_EVENT_ID)));
        maintenanceBookingBO.setBenefitID(cursor.getInt(cursor.getColumnIndex(COLUMN_BENEFIT_ID)));
        maintenanceBookingBO.setCreationDate(new Date(cursor.getLong(cursor.getColumnIndex(COLUMN_CREATION_DATE))));
        maintenanceBookingBO.setAmount(cursor.getInt(cursor.getColumnIndex(COLUMN_AMOUNT)));
        maintenanceBookingBO.setDate(new Date(cursor.getLong(cursor.getColumnIndex(COLUMN_DATE))));
        maintenanceBookingBO.setComment(cursor.getString(cursor.getColumnIndex(COLUMN_COMMENT)));
        return maintenanceBookingBO;
    }

    /**
     * Event id, benefit id and amount are always set. A null creation date is skipped, which
     * leaves the NOT NULL creationDate column empty and makes the insert fail. A null or empty
     * comment is also skipped and is stored as NULL.
     */
    private ContentValues boToContentValues(ClubBookingBO clubBookingBO){
        ContentValues values = new ContentValues();
        values.put(COLUMN_USER_EMAIL, clubBookingBO.getUserEmail());
        values.put(COLUMN_EVENT_ID, clubBookingBO.getEventID());
        values.put(COLUMN_BENEFIT_ID, clubBookingBO.getBenefitID());
        values.put(COLUMN_AMOUNT, clubBookingBO.getAmount());

        if (clubBookingBO.getCreationDate() != null){
            values.put(COLUMN_CREATION_DATE, clubBookingBO.getCreationDate().getTime());
        }
        if (clubBookingBO.getDate() != null){
            values.put(COLUMN_DATE, clubBookingBO.getDate().getTime());
        }
        if (!TextUtils.isEmpty(clubBookingBO.getComment())){
            values.put(COLUMN_COMMENT, clubBookingBO.getComment());
        }
        return values;
    }

    public boolean insertOrUpdate(ClubBookingBO clubBookingBO){
        long count = -1L;
        try {
            // delete old row
            openDatabase();
            // An eventId of 0 marks a benefit booking: with eventId 0 and benefitId 7, the user's
            // rows whose benefitId is 7 are deleted before the new row is inserted.
            if (clubBookingBO.getEventID() != 0) {
                database.delete(TABLE_NAME, COLUMN_USER_EMAIL + " =  ? AND " + COLUMN_EVENT_ID + " =  ?", new String[]{clubBookingBO.getUserEmail(), String.valueOf(clubBookingBO.getEventID())});
            } else {
                database.delete(TABLE_NAME, COLUMN_USER_EMAIL + " =  ? AND " + COLUMN_BENEFIT_ID + " =  ?", new String[]{clubBookingBO.getUserEmail(), String.valueOf(clubBookingBO.getBenefitID())});
            }
            // insert new row
            count = database.insertWithOnConflict(TABLE_NAME, null, boToContentValues(clubBookingBO), SQLiteDatabase.CONFLICT_REPLACE);
        }catch (Exception e) {
            MyMLogger.INSTANCE.e(e,"Could not insertOrUpdate or update  ");
        }finally {
            closeDatabase();
        }

        // Insertion yields the new row id, which is positive on success and -1 on failure.
        return count > 0;
    }

    /**
     * Unlike insertOrUpdate, this method lets exceptions reach the caller after the database has
     * been closed.
     */
    public void deleteByUser(String email) {
        try {
            openDatabase();
            database.delete(TABLE_NAME, COLUMN_USER_EMAIL + " =  ? ", new String[]{email});
        } finally {
            closeDatabase();
        }
    }
}
