package com.lantera.amimobilemodule.repository

internal class VehiclesFromNetworkTimestampUpdate(
    private val updatedTimestamp: MutableMap<String, Long>,
    private val newTimestamp: Map<String, Long>,
) : (Boolean) -> Unit {
    override operator fun invoke(fromNetwork: Boolean) {
        // The new timestamp must be present whether or not the network was used
        val newVehiclesTimestamp = newTimestamp["vehicles"]!!
        // Only the "vehicles" key is written; a false flag records 0.
        updatedTimestamp["vehicles"] = if (fromNetwork) {
            newVehiclesTimestamp
        } else {
            0L
        }
    }
}
