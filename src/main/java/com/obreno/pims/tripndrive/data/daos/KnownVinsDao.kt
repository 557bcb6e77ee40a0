package com.obreno.pims.tripndrive.data.daos

import com.obreno.pims.tripndrive.data.entities.TDKnownVins

/**
 * Access to the known_vins table (vehicles already configured for trips).
 */
interface KnownVinsDao {

    /** Stores the rows; returns their row ids (-1 for a row already there). */
    suspend fun create(vararg vins: TDKnownVins): List<Long>

    suspend fun countVin(user: String, vin: String): Int

    /**
     * Moves the rows of [userLogin] to [customerId]; throws SQLiteConstraintException when the
     * customer already knows the same vin.
     */
    suspend fun migrateToCustomerId(customerId: String, userLogin: String): Int

    /** Removes the rows of [userLogin]. */
    suspend fun clean(userLogin: String): Int
}
