/*
 * Reads the head-unit records stored per car in the UserCarUIN table and copies every column of
 * each row onto a UserCarUINBO. listCarUINs is the only query. It is synchronized on the DAO and
 * closes both the cursor and the database in a finally block. createTable is static and takes the
 * database as an argument, so it can run before any DAO exists.
 */
package com.peldeto.mmx.userprofile.implementation.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldeto.mmx.user.iuser.bo.UserCarUINBO;

import java.util.ArrayList;
import java.util.List;

/**
 * Head units (UIN and software references) known for each car, one row per car and UIN.
 */
public class UserCarUINDAO extends AbstractDAO {

    public static final String TABLE_NAME = "UserCarUIN";
    private static final String COLUMN_VIN = "vin";
    private static final String COLUMN_UIN = "uin";
    private static final String COLUMN_HW_REF_NUM = "hw_ref_num";
    private static final String COLUMN_SW_TYPE = "sw_type";
    private static final String COLUMN_TCU_MODEL = "tcu_model";
    private static final String COLUMN_TCU_REGION = "tcu_region";
    private static final String COLUMN_TCU_RELEASE = "tcu_release";
    private static final String COLUMN_SW_VERSION = "sw_version";
    private static final String COLUMN_PROTOCOL = "protocol";

    /**
     * The key is the vin plus the uin, so a car can have several head units but each uin appears
     * once per car. Only those two columns are required; the hardware, software, TCU and protocol
     * fields may be left empty.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
            COLUMN_VIN + " TEXT NOT NULL, " +
            COLUMN_UIN + " TEXT NOT NULL, " +
            COLUMN_HW_REF_NUM + " TEXT, " +
            COLUMN_SW_TYPE + " TEXT, " +
            COLUMN_TCU_MODEL + " TEXT, " +
            COLUMN_TCU_REGION + " TEXT, " +
            COLUMN_TCU_RELEASE + " TEXT, " +
            COLUMN_SW_VERSION + " TEXT, " +
            COLUMN_PROTOCOL + " TEXT, " +
            "PRIMARY KEY (" + COLUMN_VIN + ", " + COLUMN_UIN + "));";

    public UserCarUINDAO(Context context) {
        super(context.getApplicationContext());
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
    }

    public synchronized List<UserCarUINBO> listCarUINs(String vin) {
        List<UserCarUINBO> uins = new ArrayList<>();
        // A null vin returns an empty list without opening the database, the same result as a car
        // with no rows.
        if (vin == null) {
            return uins;
        }
        Cursor cursor = null;
        try {
            openDatabase();
            // The query has no order clause, so the list follows whatever order SQLite returns the
            // rows in.
            cursor = database.query(TABLE_NAME, null, COLUMN_VIN + " = ?", new String[]{vin}, null, null, null);
            while (cursor.moveToNext()) {
                // Each row builds a new object, and all nine columns are copied by name, so the
                // column order of the table does not matter.
                UserCarUINBO uin = new UserCarUINBO();
                uin.setVin(cursor.getString(cursor.getColumnIndex(COLUMN_VIN)));
                uin.setUin(cursor.getString(cursor.getColumnIndex(COLUMN_UIN)));
                uin.setHwRefNum(cursor.getString(cursor.getColumnIndex(COLUMN_HW_REF_NUM)));
                uin.setSwType(cursor.getString(cursor.getColumnIndex(COLUMN_SW_TYPE)));
                uin.setTcuModel(cursor.getString(cursor.getColumnIndex(COLUMN_TCU_MODEL)));
                uin.setTcuRegion(cursor.getString(cursor.getColumnIndex(COLUMN_TCU_REGION)));
                uin.setTcuRelease(cursor.getString(cursor.getColumnIndex(COLUMN_TCU_RELEASE)));
                uin.setSwVersion(cursor.getString(cursor.getColumnIndex(COLUMN_SW_VERSION)));
                uin.setProtocol(cursor.getString(cursor.getColumnIndex(COLUMN_PROTOCOL)));
                uins.add(uin);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return uins;
    }
}
