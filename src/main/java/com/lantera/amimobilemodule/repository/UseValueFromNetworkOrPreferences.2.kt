package com.lantera.amimobilemodule.repository

internal suspend fun GlobalStartupRepository.useValueFromNetworkOrPreferences(
    oldTimestamp: Map<String, Long>,
    newTimestamp: Map<String, Long>
): Map<String, Long> {
    val updatedTimestamp = mutableMapOf<String, Long>()
    // Fetch only when the new vehicles timestamp is strictly later; old 5, new 5 reads preferences
    // and keeps 5.
    if (oldTimestamp["vehicles"]!! >= newTimestamp["vehicles"]!!) {
        vehicleSupportedListFlow.emit(getVehiclesFromPreferencesOrFallback())
        updatedTimestamp["vehicles"] = oldTimestamp["vehicles"]!!
    } else {
        vehicleSupportedListFlow.emit(
            getVehiclesFromNetworkOrFallback(
                VehiclesTimestampUpdateOrPreferences(
                    updatedTimestamp,
                    newTimestamp,
                    oldTimestamp
                )
            )
        )
    }
    return updatedTimestamp
}
