package com.obreno.mmx.foundation.data

import androidx.room.RoomDatabase
import androidx.room.migration.Migration

/**
 * Data management of a component: the key/value and file operations of [DataInterface], plus the
 * MASSIVE (Room) store.
 */
interface IDataManager : DataInterface {

    /**
     * Builds, once, the Room database of class [kClass] named [name], applying [migration] when
     * given. Null when the manager has no context.
     */
    fun <T : RoomDatabase> initializeMassiveStore(
        kClass: Class<T>,
        name: String,
        migration: List<Migration>? = null,
    ): T?

    /**
     * Clears every table of the massive store.
     */
    fun dumpMassiveStore()
}
