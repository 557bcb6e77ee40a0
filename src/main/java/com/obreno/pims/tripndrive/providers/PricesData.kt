/*
 * Returns the configuration stored for a vin and user pair.
 */
package com.obreno.pims.tripndrive.providers

import com.obreno.pims.tripndrive.data.daos.ConfigurationDao
import com.obreno.pims.tripndrive.data.entities.TDConfiguration

internal suspend fun pricesData(configurationDao: ConfigurationDao?, vin: String, user: String): TDConfiguration? {
    // A null DAO short-circuits to null.
    return configurationDao?.getConfiguration(vin, user)
}
