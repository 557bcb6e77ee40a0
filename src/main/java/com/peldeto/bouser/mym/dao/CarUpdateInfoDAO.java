/*
 * Defines the schema of a table holding per-user, per-vehicle update information, and offers
 * static helpers to create and drop it on a given SQLiteDatabase. The class itself has no query or
 * write methods and is marked deprecated.
 */
package com.peldeto.bouser.mym.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

@Deprecated
public class CarUpdateInfoDAO extends AbstractDAO {
    private static final String COLUMN_USER_EMAIL = "userEmail";
    private static final String COLUMN_VIN = "vin";
    private static final String COLUMN_TYPE = "type";
    public static final String COLUMN_REGION = "region";
    private static final String COLUMN_UPDATE_VERSION = "update_version";
    private static final String COLUMN_STATUS = "status";
    private static final String COLUMN_UPDATE_URL = "update_url";
    private static final String COLUMN_DRM = "drm";
    private static final String COLUMN_URL_HELP = "url_help";
    private static final String COLUMN_URL_LICENSE = "url_license";
    private static final String COLUMN_DATE_END = "date_end";
    private static final String COLUMN_UPDATE_DATE = "update_date";

    public static final String TABLE_NAME = "CarUpdateInfo";
    public static final String TABLE_NAME_COPY = "CarUpdateInfoCopy";

    private static final String[] ALL_COLUMNS = {
            COLUMN_USER_EMAIL, COLUMN_VIN, COLUMN_TYPE, COLUMN_REGION, COLUMN_UPDATE_VERSION,
             COLUMN_STATUS, COLUMN_UPDATE_URL, COLUMN_DRM, COLUMN_URL_HELP, COLUMN_UPDATE_DATE,
            COLUMN_DATE_END, COLUMN_URL_LICENSE };

    /**
     * Rows are identified by the combination of user email, VIN, type and region; region is the
     * only key column not declared NOT NULL.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
            COLUMN_USER_EMAIL + " TEXT NOT NULL, " +
            COLUMN_VIN + " TEXT NOT NULL, " +
            COLUMN_TYPE + " TEXT NOT NULL, " +
            COLUMN_REGION + " TEXT ," +
            COLUMN_UPDATE_VERSION + " TEXT ," +
            COLUMN_STATUS + " TEXT ," +
            COLUMN_UPDATE_URL + " TEXT ," +
            COLUMN_DRM + " TEXT ," +
            COLUMN_URL_HELP + " TEXT ," +
            COLUMN_URL_LICENSE + " TEXT ," +
            COLUMN_DATE_END + " INTEGER ," +
            COLUMN_UPDATE_DATE + " INTEGER ," +
            "PRIMARY KEY (" + COLUMN_USER_EMAIL + "," + COLUMN_VIN + "," + COLUMN_TYPE + "," +
            COLUMN_REGION + ")" +
            ");";

    /**
     * Has no IF EXISTS clause, so execSQL throws SQLException when the table does not exist.
     */
    private static final String SQL_REMOVE_TABLE = " DROP TABLE "+TABLE_NAME+";" ;

    /**
     * Only the application context is handed to AbstractDAO, whatever context the caller passes.
     */
    public CarUpdateInfoDAO(Context context) {
        super(context.getApplicationContext());
    }

    /**
     * Runs a plain CREATE TABLE, so calling this when the table already exists makes execSQL
     * throw.
     */
    public static void createTable(SQLiteDatabase database){
        database.execSQL(SQL_CREATE_TABLE);
    }

    public static void remove(SQLiteDatabase database){
        database.execSQL(SQL_REMOVE_TABLE);
    }



}
