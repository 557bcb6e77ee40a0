package com.lantera.amimobilemodule.repository

/**
 * Action to be done if we want to use the labels downloaded from network hoping to be
 * newer than the ones saved. Otherwise the preferences are used.
 *
 * It is composed of:
 * 1. Check versions of labels on preferences versus the one from network
 * 2. If the preferences version is not older use the values on preferences
 * 3. Otherwise retrieve the labels from network (or the fallback)
 * 4. Emit the labels on [GlobalStartupRepository.labelBundleFlow]
 * 5. Keep the labels version in case of an error in getting the new one from network
 *
 * @param oldTimestamp labels timestamp loaded from preferences
 * @param newTimestamp labels timestamp loaded from remote
 * @param repository reference to repository
 */
internal class UseValueFromNetworkOrPreferences(
    private val oldTimestamp: Map<String, Long>,
    private val newTimestamp: Map<String, Long>,
    private val repository: GlobalStartupRepository
) {
    /**
     * Run the action described above
     *
     * @return the map used as version for labels when saved to the [GlobalPreferences]
     */
    suspend fun run(): MutableMap<String, Long> {
        // Only labelsVersion is ever stored, so other keys in either map are dropped from the
        // result.
        val updatedTimestamp = mutableMapOf<String, Long>()

        // Check versions of both labels
        if (oldTimestamp["labelsVersion"]!! >= newTimestamp["labelsVersion"]!!) {
            // Retrieve the labels from preferences only
            repository.getLabelBundleFlow().emit(repository.getLabelsFromPreferencesOrFallback())
            // Keep the old version
            updatedTimestamp["labelsVersion"] = oldTimestamp["labelsVersion"]!!
        }
        else {
            // Labels must be retrieved from network
            // Emit the labels on the labels flow
            repository.getLabelBundleFlow().emit(
                repository.getLabelsFromNetworkOrFallback(
                    LabelsVersionNetworkOrPrefsCallback(updatedTimestamp, newTimestamp, oldTimestamp)
                )
            )
        }

        // Return the timestamp loaded
        return updatedTimestamp
    }
}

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
