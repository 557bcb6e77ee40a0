package com.lantera.amimobilemodule.repository

/**
 * Action to be done if we want to use the labels downloaded from network
 *
 * It is composed of:
 * 1. Retrieve the labels from network (or the fallback)
 * 2. Emit them on [GlobalStartupRepository.labelBundleFlow]
 * 3. Set the labels version to the remote one, or to 0 in case of error in loading the new one
 *
 * @param repository reference to repository
 * @param newTimestamp labels timestamp loaded from remote
 */
internal class UseValueFromNetwork(
    private val repository: GlobalStartupRepository,
    private val newTimestamp: Map<String, Long>,
) {
    /**
     * Run the action described above
     *
     * @return the map used as version for labels when saved to the [GlobalPreferences]
     */
    // Labels must be retrieved from network
    suspend fun run() : MutableMap<String, Long> {
        // Written only by LabelsVersionFromNetworkCallback, so it stays empty unless the callback
        // is invoked. On success it holds the remote labelsVersion; on failure it holds 0. For
        // example, remote 42 failing to load gives 0.
        val updatedTimestamp = mutableMapOf<String, Long>()

        // Emit the labels on the labels flow
        repository.getLabelBundleFlow().emit(
            repository.getLabelsFromNetworkOrFallback(
                LabelsVersionFromNetworkCallback(updatedTimestamp, newTimestamp)
            )
        )

        // Return the timestamp loaded
        return updatedTimestamp
    }
}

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
