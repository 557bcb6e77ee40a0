package com.lantera.amimobilemodule.repository

/**
 * [Callback] to convert success/no success of loading the values from [GlobalNetworkProvider] to
 * retrieve the updated version of the remote. If failed labels version in [oldTimestamp] will
 * be used
 */
internal class LabelsVersionNetworkOrPrefsCallback(
    private val updatedTimestamp: MutableMap<String, Long>,
    private val newTimestamp: Map<String, Long>,
    private val oldTimestamp: Map<String, Long>
) : Callback {
    /**
     * Both maps must contain labelsVersion: newTimestamp is unwrapped first, and oldTimestamp is
     * unwrapped on failure. A failed download keeps the preferences version, e.g. 5.
     */
    override fun invoke(success: Boolean) {
        // Update the local info on labels reloaded
        updatedTimestamp["labelsVersion"] =
            newTimestamp["labelsVersion"]!!.takeIf { success } ?: oldTimestamp["labelsVersion"]!!
    }
}
