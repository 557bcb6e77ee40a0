package com.lantera.amimobilemodule.repository

/**
 * [Callback] to convert success/no success of loading the values from [GlobalNetworkProvider] to
 * retrieve the updated version of the remote. If success the labels version in [newTimestamp] will be used.
 * If failed, label version will be set to 0
 */
internal class LabelsVersionFromNetworkCallback(
    private val updatedTimestamp: MutableMap<String, Long>,
    private val newTimestamp: Map<String, Long>
) : Callback {
    /**
     * newTimestamp must contain labelsVersion even on failure, because the !! runs before takeIf.
     * Failure stores 0, which compares older than any positive remote version.
     */
    override fun invoke(success: Boolean) {
        // Update the local info on labels reloaded
        updatedTimestamp["labelsVersion"] =
            newTimestamp["labelsVersion"]!!.takeIf { success } ?: 0L
    }
}
