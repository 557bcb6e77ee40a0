/*
 * Routes key/value create, read, update and delete calls by StoreMode. SECURE goes to a store
 * built on the encrypted preferences, and every other mode goes to a store built on the plain
 * preferences. Room database setup and dumping go to a separate massive store manager. All three
 * managers are built lazily on first use, so each preferences instance is needed only once its
 * mode is actually used.
 */
package com.obreno.mmx.foundation.data

import android.content.Context
import android.content.SharedPreferences
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.obreno.mmx.foundation.data.store.ApplicationStoreManager
import com.obreno.mmx.foundation.data.store.MassiveStoreManager
import com.obreno.mmx.foundation.data.store.SecureStoreManager
import com.obreno.mmx.foundation.tools.StoreMode

/**
 * Manager responsible to interact with provided data access objects depending of storage type requested.
 */
internal class DAOManager(
    private val sharedPreferences: SharedPreferences?,
    private val encryptedSharedPreferences: SharedPreferences?,
) {

    /**
     * Instance of [ApplicationStoreManager] for non-secured data store.
     */
    private val applicationStoreManager by lazy {
        // The !! throws a NullPointerException here, on the first non-SECURE call, if no plain
        // preferences were given.
        ApplicationStoreManager(sharedPreferences!!)
    }

    /**
     * Instance of [SecureStoreManager] for secured data store.
     */
    private val secureStoreManager by lazy {
        // Likewise, a null encrypted preferences instance throws only on the first SECURE call.
        SecureStoreManager(encryptedSharedPreferences!!)
    }

    /**
     * Instance of [MassiveStoreManager] for large volume data store.
     */
    private val massiveStoreManager by lazy {
        MassiveStoreManager()
    }

    fun <T : Any> create(key: String, data: T, mode: StoreMode, callback: ((Boolean) -> Unit)?) {
        // Only SECURE is matched; any other mode value falls through to the application store.
        when (mode) {
            StoreMode.SECURE -> secureStoreManager.create(key, data, callback)
            else -> applicationStoreManager.create(key, data, callback)
        }
    }

    fun read(key: String, mode: StoreMode): Any? = when (mode) {
        StoreMode.SECURE -> secureStoreManager.read(key)
        else -> applicationStoreManager.read(key)
    }

    fun <T : Any> update(key: String, data: T, mode: StoreMode, callback: (Boolean) -> Unit) {
        when (mode) {
            StoreMode.SECURE -> secureStoreManager.update(key, data, callback)
            else -> applicationStoreManager.update(key, data, callback)
        }
    }

    fun delete(key: String, mode: StoreMode, callback: ((Boolean) -> Unit)?) {
        when (mode) {
            StoreMode.SECURE -> secureStoreManager.delete(key, callback)
            else -> applicationStoreManager.delete(key, callback)
        }
    }

    /**
     * With a null context the massive store manager is never touched and null is returned.
     */
    fun <T : RoomDatabase> initializeMassiveStore(
        kClass: Class<T>,
        context: Context?,
        name: String,
        migration: List<Migration>? = null,
    ): T? =
        context?.let { massiveStoreManager.initializeMassiveStore(kClass, it, name, migration) }

    fun dumpMassiveStore() = massiveStoreManager.dump()

}
