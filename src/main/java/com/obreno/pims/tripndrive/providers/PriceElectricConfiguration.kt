/*
 * Looks up the stored configuration for a vehicle and user.
 */
package com.obreno.pims.tripndrive.providers

import com.obreno.pims.tripndrive.data.daos.ConfigurationDao
import com.obreno.pims.tripndrive.data.entities.TDConfiguration

internal suspend fun priceElectricConfiguration(
    configurationDao: ConfigurationDao?,
    vin: String,
    user: String
): TDConfiguration? {
    // A null DAO returns null without any lookup.
    return configurationDao?.getConfiguration(vin, user)
}
