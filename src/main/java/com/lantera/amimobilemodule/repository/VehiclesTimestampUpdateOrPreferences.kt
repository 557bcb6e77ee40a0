package com.lantera.amimobilemodule.repository

internal class VehiclesTimestampUpdateOrPreferences(
    private val updatedTimestamp: MutableMap<String, Long>,
    private val newTimestamp: Map<String, Long>,
    private val oldTimestamp: Map<String, Long>,
) : (Boolean) -> Unit {
    override operator fun invoke(fromNetwork: Boolean) {
        // The new timestamp must be present whether or not the network was used
        val newVehiclesTimestamp = newTimestamp["vehicles"]!!
        // newTimestamp needs "vehicles" on both paths; oldTimestamp needs it only when the flag is
        // false.
        updatedTimestamp["vehicles"] = if (fromNetwork) {
            newVehiclesTimestamp
        } else {
            oldTimestamp["vehicles"]!!
        }
    }
}
