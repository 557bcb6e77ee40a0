package com.obreno.pims.tripndrive.data.daos

import com.obreno.pims.tripndrive.data.entities.TDConfiguration

/**
 * Access to the configuration table (prices per vehicle and user).
 */
interface ConfigurationDao {

    suspend fun getConfiguration(vin: String, user: String): TDConfiguration?

    /** Stores the rows; returns their row ids (-1 for a row not stored). */
    suspend fun create(vararg configurations: TDConfiguration): List<Long>

    /** Returns the number of rows changed. */
    suspend fun update(vararg configurations: TDConfiguration): Int

    /**
     * Moves the rows of [userLogin] to [customerId]; throws SQLiteConstraintException when the
     * customer already has a row for the same vin.
     */
    suspend fun migrateToCustomerId(customerId: String, userLogin: String): Int

    /** Removes the rows of [userLogin]. */
    suspend fun clean(userLogin: String): Int
}
