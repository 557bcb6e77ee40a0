/*
 * Keeps, per user and activity, the ids of the user's dealers in the DealerPreferred table, while
 * DealerDAO stores the full dealer records. A write stores the dealer record first and then its
 * link row. A read collects the ids and closes this database before it resolves each id through
 * DealerDAO. Each instance method is synchronized on the DAO and closes the database in a finally
 * block, even when a query throws.
 */
package com.peldeto.mmx.userprofile.implementation.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldeto.bouser.mym.dao.DealerDAO;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.dealers.idealers.bo.DealerBO;
import com.peldeto.mmx.dealers.idealers.bo.EnumBusiness;

import java.util.ArrayList;
import java.util.List;

/**
 * The dealers a user chose, per activity (for example the preferred after-sales dealer under
 * APV). The dealers themselves are stored by the back-office library's DealerDAO (BOUserMymarque.db).
 */
public class DealerPreferredDAO extends AbstractDAO {

    public static final String TABLE_NAME = "DealerPreferred";
    private static final String COLUMN_USER_EMAIL = "user_email";
    private static final String COLUMN_DEALER_ID = "dealer_id";
    private static final String COLUMN_BUSINESS = "business";

    /**
     * The key spans all three columns, so one dealer can be linked to the same user under several
     * businesses. A repeated user, dealer and business triple replaces its row instead of failing.
     * The replacing row takes a new rowid, so a re-added dealer moves to the end of the list
     * order.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
            COLUMN_USER_EMAIL + " TEXT NOT NULL, " +
            COLUMN_DEALER_ID + " TEXT NOT NULL, " +
            COLUMN_BUSINESS + " TEXT NOT NULL, " +
            "PRIMARY KEY (" + COLUMN_USER_EMAIL + ", " + COLUMN_DEALER_ID + ", " + COLUMN_BUSINESS + "));";

    private final DealerDAO dealerDAO;

    public DealerPreferredDAO(Context context) {
        // The base class keeps the application context, while DealerDAO receives the context
        // exactly as passed in.
        super(context.getApplicationContext());
        dealerDAO = new DealerDAO(context);
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
    }

    /**
     * The user's dealers for the activity, in the order they were added.
     */
    public synchronized List<DealerBO> listUserPreferredDealers(String userEmail, EnumBusiness business) {
        List<String> dealerIds = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDatabase();
            // The business is matched by its enum name, the same string addUserPreferredDealer
            // writes. A null business throws here, but the finally block still closes the
            // database.
            cursor = database.query(TABLE_NAME, new String[]{COLUMN_DEALER_ID}, COLUMN_USER_EMAIL + " = ? AND " + COLUMN_BUSINESS + " = ?",
                    new String[]{userEmail, business.name()}, null, null, "rowid");
            while (cursor.moveToNext()) {
                dealerIds.add(cursor.getString(0));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        // The dealer lookups run only after this database is closed, so its connection is not held
        // while DealerDAO reads.
        List<DealerBO> dealers = new ArrayList<>();
        for (String dealerId : dealerIds) {
            DealerBO dealer = dealerDAO.getById(dealerId);
            // Ids that DealerDAO no longer resolves are skipped, so the list can be shorter than
            // the stored links. Each dealer that is found is tagged with the requested business.
            if (dealer != null) {
                dealer.setBusiness(business);
                dealers.add(dealer);
            }
        }
        return dealers;
    }

    /**
     * Stores the dealer and records it as the user's dealer for the dealer's business (APV when
     * the dealer has none).
     */
    public synchronized void addUserPreferredDealer(String userEmail, DealerBO dealer) {
        if (userEmail == null || dealer == null || dealer.getId() == null) {
            return;
        }
        EnumBusiness business = dealer.getBusiness() != null ? dealer.getBusiness() : EnumBusiness.APV;
        // The dealer record is written outside the try block, so an exception from DealerDAO
        // reaches the caller. A failure while writing the link row is only logged.
        dealerDAO.insertOrUpdate(dealer);
        try {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put(COLUMN_USER_EMAIL, userEmail);
            values.put(COLUMN_DEALER_ID, dealer.getId());
            values.put(COLUMN_BUSINESS, business.name());
            database.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e, "Could not add preferred dealer " + dealer.getId());
        } finally {
            closeDatabase();
        }
    }

    /**
     * Returns true when the dealer was one of the user's dealers (for any activity).
     */
    public synchronized boolean removeUserPreferredDealer(String userEmail, DealerBO dealer) {
        if (userEmail == null || dealer == null || dealer.getId() == null) {
            return false;
        }
        try {
            openDatabase();
            // delete returns the number of rows removed, so a user and dealer with no links gives
            // false. The dealer record kept by DealerDAO is left in place.
            return database.delete(TABLE_NAME, COLUMN_USER_EMAIL + " = ? AND " + COLUMN_DEALER_ID + " = ?",
                    new String[]{userEmail, dealer.getId()}) > 0;
        } finally {
            closeDatabase();
        }
    }

    public synchronized void deleteUserPreferredDealersByType(String userEmail, EnumBusiness business) {
        try {
            openDatabase();
            // Only links under this business go; the same dealers linked under other businesses
            // stay.
            database.delete(TABLE_NAME, COLUMN_USER_EMAIL + " = ? AND " + COLUMN_BUSINESS + " = ?", new String[]{userEmail, business.name()});
        } finally {
            closeDatabase();
        }
    }

    public synchronized void deleteAllUserPreferredDealers(String userEmail) {
        try {
            openDatabase();
            // Removes every link of the user whatever the business, but leaves the dealer records
            // in DealerDAO.
            database.delete(TABLE_NAME, COLUMN_USER_EMAIL + " = ?", new String[]{userEmail});
        } finally {
            closeDatabase();
        }
    }
}
