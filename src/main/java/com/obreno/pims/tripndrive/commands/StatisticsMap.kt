package com.obreno.pims.tripndrive.commands

import com.obreno.pims.tripndrive.data.entities.Statistics

/**
 * Result map of the statistics command: one entry per value that was asked for (column alias as
 * key, e.g. "travelTime", "fuelConsumption", "count"); values not asked for are left out.
 */
internal fun Statistics.asMap(): Map<String, Any> = listOfNotNull(
    travelTime?.let { "travelTime" to it },
    fuelConsumption?.let { "fuelConsumption" to it },
    otherEnergyConsumption?.let { "otherEnergyConsumption" to it },
    distance?.let { "distance" to it },
    count?.let { "count" to it }
).toMap()
