package com.peldeto.mmx.userprofile.implementation.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.peldeto.mmx.userprofile.implementation.database.UserProfileDatabaseManager;

/**
 * Base of the DAOs stored in UserProfile.db: every read or write runs between openDatabase and
 * closeDatabase, which borrow the shared connection of {@link UserProfileDatabaseManager}.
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
            database = UserProfileDatabaseManager.getInstance(context).openDatabase();
        }
    }

    protected void closeDatabase() {
        if (this.context != null) {
            UserProfileDatabaseManager.getInstance(context).closeDatabase();
        }
    }
}
