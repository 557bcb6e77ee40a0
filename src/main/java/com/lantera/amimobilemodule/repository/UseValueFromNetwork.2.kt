package com.lantera.amimobilemodule.repository

internal suspend fun GlobalStartupRepository.useValueFromNetwork(newTimestamp: Map<String, Long>,
): Map<String, Long> {
    val updatedTimestamp = mutableMapOf<String, Long>()
    vehicleSupportedListFlow.emit(
        getVehiclesFromNetworkOrFallback(
            VehiclesFromNetworkTimestampUpdate(
                updatedTimestamp,
                newTimestamp
            )
        )
    )
    // Holds only entries the callback wrote; empty if it was never invoked.
    return updatedTimestamp
}
