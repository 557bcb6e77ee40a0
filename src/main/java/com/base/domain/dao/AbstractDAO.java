/*
 * Base for data access objects: a subclass either receives an SQLite database or gets one from the
 * shared database manager through its context, then runs SQL statements on it.
 */
package com.base.domain.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.peldeto.bouser.mym.database.BOUserMyMarqueDatabaseManager;

public abstract class AbstractDAO {

    protected SQLiteDatabase database;
    protected Context context;

    public AbstractDAO(Context context, SQLiteDatabase database) {
        this.context = context;
        this.database = database;
    }


    /**
     * Leaves database null, so execSQL does nothing until openDatabase runs.
     */
    public AbstractDAO(Context context) {
        this.context = context;
    }


    protected void openDatabase() {
        if (this.context != null) {
            database = BOUserMyMarqueDatabaseManager.getInstance(context).openDatabase();
        }
    }


    /**
     * The database field keeps its reference after this call.
     */
    protected void closeDatabase() {
        if (this.context != null) {
            BOUserMyMarqueDatabaseManager.getInstance(context).closeDatabase();
        }
    }


    /**
     * Skipped without error when no database is set.
     */
    protected void execSQL(String sqlRequest) {
        if (database != null) {
            database.execSQL(sqlRequest);
        }
    }


    protected void execSQL(String sqlRequest, Object[] args) {
        if (database != null) {
            database.execSQL(sqlRequest, args);
        }
    }

}
