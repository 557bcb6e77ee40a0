package com.obreno.mmx.foundation.data.store

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class MassiveStoreManager {

    //region internal properties
    @Volatile
    private var roomDatabase: RoomDatabase? = null
    //endregion

    /**
     * Initialize internal object for SQLite strategy.
     * @param context the application context.
     * @param kClass the [RoomDatabase] object.
     * @param name database's name.
     * @param migration path(s) to be triggered on object while its initialization stage.
     * @return instantiated [RoomDatabase] object.
     */
    fun <T: RoomDatabase> initializeMassiveStore(kClass: Class<T>, context: Context, name: String,
                                                 migration: List<Migration>? = null): T {
        PIMSLogger.v("name: $name")
        // The safe cast is null both before the first build and when the held database is of
        // another class, so a call with a different kClass replaces it.
        if ((roomDatabase as? T) == null) {
            synchronized(this) {
                if ((roomDatabase as? T) == null) {
                    roomDatabase = if(migration != null) {
                        // The application context keeps the database from holding on to an activity.
                        Room.databaseBuilder(context.applicationContext, kClass, name)
                                .addMigrations(*migration.toTypedArray())
                                .build()
                    } else {
                        Room.databaseBuilder(context.applicationContext, kClass, name).build()
                    }
                }
            }
        }
        return roomDatabase as T
    }

    /**
     * Dump all SQLite entities.
     */
    fun dump() {
        PIMSLogger.v("-->")
        // Has no effect before initializeMassiveStore; Room rejects clearAllTables on the main
        // thread.
        roomDatabase?.clearAllTables()
    }
}
