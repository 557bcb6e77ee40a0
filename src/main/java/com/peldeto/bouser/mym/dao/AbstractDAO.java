package com.peldeto.bouser.mym.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldeto.bouser.mym.database.BOUserMyMarqueDatabaseManager;

/**
 * Base of the DAOs stored in BOUserMymarque.db: every read or write runs between openDatabase and
 * closeDatabase, which borrow the shared connection of {@link BOUserMyMarqueDatabaseManager}.
 * The app's com.base.domain.dao.AbstractDAO opens the same database; this library can't see the app.
 */
public abstract class AbstractDAO {

    protected SQLiteDatabase database;
    protected Context context;

    public AbstractDAO(Context context) {
        this.context = context;
    }

    /**
     * Without a context the database field keeps its current value, which may be null.
     */
    protected void openDatabase() {
        if (this.context != null) {
            database = BOUserMyMarqueDatabaseManager.getInstance(context).openDatabase();
        }
    }

    protected void closeDatabase() {
        if (this.context != null) {
            BOUserMyMarqueDatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * Looks the table up in sqlite_master, so it works inside onCreate and onUpgrade.
     */
    public static boolean isTableExists(SQLiteDatabase db, String tableName) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", tableName});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }
}
