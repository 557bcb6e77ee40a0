package com.peldeto.carprotocol.bta.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.peldeto.carprotocol.bta.database.BTAProtocolDatabaseManager;

/**
 * Base of the DAOs stored in BTA2Protocol.db: every read or write runs between openDatabase and
 * closeDatabase, which borrow the shared connection of {@link BTAProtocolDatabaseManager}.
 * Its own database, so not the back-office library's AbstractDAO (BOUserMymarque.db).
 */
public abstract class AbstractDAO {

    protected SQLiteDatabase database;
    protected Context context;

    public AbstractDAO(Context context) {
        this.context = context;
    }

    protected void openDatabase() {
        if (this.context != null) {
            database = BTAProtocolDatabaseManager.getInstance(context).openDatabase();
        }
    }

    protected void closeDatabase() {
        if (this.context != null) {
            BTAProtocolDatabaseManager.getInstance(context).closeDatabase();
        }
    }
}
