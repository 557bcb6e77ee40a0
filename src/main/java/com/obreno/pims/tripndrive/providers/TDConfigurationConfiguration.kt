/*
 * Reads the stored configuration matching a vin and user.
 */
package com.obreno.pims.tripndrive.providers

import com.obreno.pims.tripndrive.data.daos.ConfigurationDao
import com.obreno.pims.tripndrive.data.entities.TDConfiguration

internal suspend fun tdConfigurationConfiguration(
    configurationDao: ConfigurationDao?,
    vin: String,
    user: String
): TDConfiguration? {
    // With a null DAO, nothing is queried and null comes back.
    return configurationDao?.getConfiguration(vin, user)
}
