package com.peldeto.mmx.userprofile.implementation.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.dealers.idealers.bo.DealerBO;
import com.peldeto.mmx.dealers.idealers.bo.EnumBusiness;
import com.peldeto.mmx.dealers.idealers.bo.PlaceBO;

/**
 * Dealers stored locally, keyed by their sitegeo id. A dealer row holds its contact, address,
 * ratings and after-sales code (rrdi); its activities, services and opening hours go to DealerBusiness, DealerServices and
 * DealerOpeningHours, written and read together with it.
 */
public class DealerDAO extends AbstractDAO {

    public static final String TABLE_NAME = "Dealer";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_TYPE = "type";
    private static final String COLUMN_CULTURE = "culture";
    private static final String COLUMN_BRAND = "brand";
    private static final String COLUMN_PHONE = "phone";
    private static final String COLUMN_EMAIL = "email";
    private static final String COLUMN_WEBSITE = "website";
    private static final String COLUMN_ONLINE_FORM_URL = "onlineFormUrl";
    private static final String COLUMN_JOCKEY = "jockey";
    private static final String COLUMN_O2C = "O2C";
    private static final String COLUMN_LATITUDE = "latitude";
    private static final String COLUMN_LONGITUDE = "longitude";
    private static final String COLUMN_ADDRESS = "address";
    private static final String COLUMN_ZIP_CODE = "zipCode";
    private static final String COLUMN_CITY = "city";
    private static final String COLUMN_COUNTRY = "country";
    private static final String COLUMN_BUSINESS = "business";
    private static final String COLUMN_BLOCK_NOTE_APV = "blockNoteApv";
    private static final String COLUMN_NOTE_APV = "noteApv";
    private static final String COLUMN_TOTAL_APV = "totalApv";
    private static final String COLUMN_URL_APV = "urlApv";
    private static final String COLUMN_BLOCK_NOTE_VN = "blockNoteVn";
    private static final String COLUMN_NOTE_VN = "noteVn";
    private static final String COLUMN_TOTAL_VN = "totalVn";
    private static final String COLUMN_URL_VN = "urlVn";
    private static final String COLUMN_RRDI = "rrdi";

    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
            COLUMN_ID + " TEXT NOT NULL, " +
            COLUMN_NAME + " TEXT, " +
            COLUMN_TYPE + " TEXT, " +
            COLUMN_CULTURE + " TEXT, " +
            COLUMN_BRAND + " TEXT, " +
            COLUMN_PHONE + " TEXT, " +
            COLUMN_EMAIL + " TEXT, " +
            COLUMN_WEBSITE + " TEXT, " +
            COLUMN_ONLINE_FORM_URL + " TEXT, " +
            COLUMN_JOCKEY + " TEXT, " +
            COLUMN_O2C + " TEXT, " +
            COLUMN_LATITUDE + " REAL, " +
            COLUMN_LONGITUDE + " REAL, " +
            COLUMN_ADDRESS + " TEXT, " +
            COLUMN_ZIP_CODE + " TEXT, " +
            COLUMN_CITY + " TEXT, " +
            COLUMN_COUNTRY + " TEXT, " +
            COLUMN_BUSINESS + " TEXT, " +
            COLUMN_BLOCK_NOTE_APV + " INTEGER, " +
            COLUMN_NOTE_APV + " REAL, " +
            COLUMN_TOTAL_APV + " INTEGER, " +
            COLUMN_URL_APV + " TEXT, " +
            COLUMN_BLOCK_NOTE_VN + " INTEGER, " +
            COLUMN_NOTE_VN + " REAL, " +
            COLUMN_TOTAL_VN + " INTEGER, " +
            COLUMN_URL_VN + " TEXT, " +
            COLUMN_RRDI + " TEXT, " +
            "PRIMARY KEY (" + COLUMN_ID + "));";

    public DealerDAO(Context context) {
        super(context.getApplicationContext());
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
    }

    private static ContentValues toContentValues(DealerBO dealer) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, dealer.getId());
        values.put(COLUMN_NAME, dealer.getName());
        values.put(COLUMN_TYPE, dealer.getType());
        values.put(COLUMN_CULTURE, dealer.getCulture());
        values.put(COLUMN_BRAND, dealer.getBrand());
        values.put(COLUMN_PHONE, dealer.getPhoneNumber());
        values.put(COLUMN_EMAIL, dealer.getEmail());
        values.put(COLUMN_WEBSITE, dealer.getWebsite());
        values.put(COLUMN_ONLINE_FORM_URL, dealer.getOnlineFormUrl());
        values.put(COLUMN_JOCKEY, String.valueOf(dealer.isJockey()));
        values.put(COLUMN_O2C, String.valueOf(dealer.getO2X()));
        values.put(COLUMN_LATITUDE, dealer.getLatitude());
        values.put(COLUMN_LONGITUDE, dealer.getLongitude());
        PlaceBO address = dealer.getAddress();
        if (address != null) {
            values.put(COLUMN_ADDRESS, address.getLine());
            values.put(COLUMN_ZIP_CODE, address.getZipCode());
            values.put(COLUMN_CITY, address.getCity());
            values.put(COLUMN_COUNTRY, address.getCountry());
        }
        values.put(COLUMN_BUSINESS, dealer.getBusiness() == null ? null : dealer.getBusiness().name());
        values.put(COLUMN_BLOCK_NOTE_APV, dealer.isBlockNoteAPVExist() ? 1 : 0);
        values.put(COLUMN_NOTE_APV, dealer.getNoteApv());
        values.put(COLUMN_TOTAL_APV, dealer.getTotalApv());
        values.put(COLUMN_URL_APV, dealer.getUrlApv());
        values.put(COLUMN_BLOCK_NOTE_VN, dealer.isBlockNoteVNExist() ? 1 : 0);
        values.put(COLUMN_NOTE_VN, dealer.getNoteVn());
        values.put(COLUMN_TOTAL_VN, dealer.getTotalVn());
        values.put(COLUMN_URL_VN, dealer.getUrlVn());
        values.put(COLUMN_RRDI, dealer.getRrdi());
        return values;
    }

    private static DealerBO cursorToDealer(Cursor cursor) {
        DealerBO dealer = new DealerBO();
        dealer.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
        dealer.setName(cursor.getString(cursor.getColumnIndex(COLUMN_NAME)));
        dealer.setType(cursor.getString(cursor.getColumnIndex(COLUMN_TYPE)));
        dealer.setCulture(cursor.getString(cursor.getColumnIndex(COLUMN_CULTURE)));
        dealer.setBrand(cursor.getString(cursor.getColumnIndex(COLUMN_BRAND)));
        dealer.setPhoneNumber(cursor.getString(cursor.getColumnIndex(COLUMN_PHONE)));
        dealer.setEmail(cursor.getString(cursor.getColumnIndex(COLUMN_EMAIL)));
        dealer.setWebsite(cursor.getString(cursor.getColumnIndex(COLUMN_WEBSITE)));
        dealer.setOnlineFormUrl(cursor.getString(cursor.getColumnIndex(COLUMN_ONLINE_FORM_URL)));
        dealer.setJockey(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(COLUMN_JOCKEY))));
        dealer.setO2X(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(COLUMN_O2C))));
        dealer.setLatitude(cursor.getFloat(cursor.getColumnIndex(COLUMN_LATITUDE)));
        dealer.setLongitude(cursor.getFloat(cursor.getColumnIndex(COLUMN_LONGITUDE)));
        PlaceBO address = new PlaceBO();
        address.setLine(cursor.getString(cursor.getColumnIndex(COLUMN_ADDRESS)));
        address.setZipCode(cursor.getString(cursor.getColumnIndex(COLUMN_ZIP_CODE)));
        address.setCity(cursor.getString(cursor.getColumnIndex(COLUMN_CITY)));
        address.setCountry(cursor.getString(cursor.getColumnIndex(COLUMN_COUNTRY)));
        address.setLatitude(dealer.getLatitude());
        address.setLongitude(dealer.getLongitude());
        dealer.setAddress(address);
        String business = cursor.getString(cursor.getColumnIndex(COLUMN_BUSINESS));
        if (business != null) {
            try {
                dealer.setBusiness(EnumBusiness.valueOf(business));
            } catch (IllegalArgumentException e) {
                MyMLogger.INSTANCE.e(e, "Unknown dealer business " + business);
            }
        }
        dealer.setBlockNoteAPVExist(cursor.getInt(cursor.getColumnIndex(COLUMN_BLOCK_NOTE_APV)) == 1);
        dealer.setNoteApv(cursor.getFloat(cursor.getColumnIndex(COLUMN_NOTE_APV)));
        dealer.setTotalApv(cursor.getInt(cursor.getColumnIndex(COLUMN_TOTAL_APV)));
        dealer.setUrlApv(cursor.getString(cursor.getColumnIndex(COLUMN_URL_APV)));
        dealer.setBlockNoteVNExist(cursor.getInt(cursor.getColumnIndex(COLUMN_BLOCK_NOTE_VN)) == 1);
        dealer.setNoteVn(cursor.getFloat(cursor.getColumnIndex(COLUMN_NOTE_VN)));
        dealer.setTotalVn(cursor.getInt(cursor.getColumnIndex(COLUMN_TOTAL_VN)));
        dealer.setUrlVn(cursor.getString(cursor.getColumnIndex(COLUMN_URL_VN)));
        dealer.setRrdi(cursor.getString(cursor.getColumnIndex(COLUMN_RRDI)));
        return dealer;
    }

    /**
     * Writes the dealer and replaces its activities, services and opening hours. A null dealer or
     * a dealer without id writes nothing and returns false.
     */
    public synchronized boolean insertOrUpdate(DealerBO dealer) {
        if (dealer == null || dealer.getId() == null) {
            return false;
        }
        long rowId = -1;
        try {
            openDatabase();
            database.beginTransaction();
            try {
                rowId = database.insertWithOnConflict(TABLE_NAME, null, toContentValues(dealer), SQLiteDatabase.CONFLICT_REPLACE);
                DealerBusinessDAO.replace(database, dealer.getId(), dealer.getBusinesses());
                DealerServicesDAO.replace(database, dealer.getId(), dealer.getServices());
                DealerOpeningHoursDAO.replace(database, dealer.getId(), dealer.getOpeningHours());
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e, "Could not insert or update dealer " + dealer.getId());
            rowId = -1;
        } finally {
            closeDatabase();
        }
        return rowId > -1;
    }

    /**
     * The dealer with its activities, services and opening hours; null when it is not stored.
     */
    public synchronized DealerBO getById(String dealerId) {
        if (dealerId == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.query(TABLE_NAME, null, COLUMN_ID + " = ?", new String[]{dealerId}, null, null, null);
            if (!cursor.moveToFirst()) {
                return null;
            }
            DealerBO dealer = cursorToDealer(cursor);
            dealer.setBusinesses(DealerBusinessDAO.read(database, dealerId));
            dealer.setServices(DealerServicesDAO.read(database, dealerId));
            dealer.setOpeningHours(DealerOpeningHoursDAO.read(database, dealerId));
            return dealer;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
    }
}
