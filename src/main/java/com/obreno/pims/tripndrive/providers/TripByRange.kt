/*
 * Fetches the first or last trip for a login and vehicle.
 */
package com.obreno.pims.tripndrive.providers

import com.obreno.pims.tripndrive.data.entities.TripWithAlerts

internal suspend fun DatabaseProvider.tripByRange(
    tripRange: String,
    login: String,
    vin: String
): TripWithAlerts? {
    // Only the exact strings "first" and "last" match; any other value gives null.
    return when (tripRange) {
        "first" -> database?.tripsDao?.findFirstTrip(login, vin)
        "last" -> database?.tripsDao?.findLastTrip(login, vin)
        else -> null
    }
}
