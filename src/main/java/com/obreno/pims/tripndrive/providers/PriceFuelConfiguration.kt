/*
 * Fetches the configuration saved for a given vin and user.
 */
package com.obreno.pims.tripndrive.providers

import com.obreno.pims.tripndrive.data.daos.ConfigurationDao
import com.obreno.pims.tripndrive.data.entities.TDConfiguration

internal suspend fun priceFuelConfiguration(
    configurationDao: ConfigurationDao?,
    vin: String,
    user: String
): TDConfiguration? {
    // Yields null when no DAO is supplied.
    return configurationDao?.getConfiguration(vin, user)
}
