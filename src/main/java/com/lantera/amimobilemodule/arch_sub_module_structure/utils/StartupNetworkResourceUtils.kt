package com.lantera.amimobilemodule.arch_sub_module_structure.utils

import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.IStartupNetworkResource

object StartupNetworkResourceUtils {
    /**
     * Fetches the latest controlled resources timestamps from the network.
     *
     * Logic:
     * - If the network call fails:
     *   → For each configured resource, call [IStartupNetworkResource.useValueFromPreferences].
     *
     * - If the network call succeeds and no timestamps are stored in preferences:
     *   → For each configured resource, call [IStartupNetworkResource.useValueFromNetwork]
     *     with the current remote timestamps, then persist the collected timestamps
     *     via [setTimestampToPref].
     *
     * - If the network call succeeds and timestamps are stored in preferences:
     *   → For each configured resource, call [IStartupNetworkResource.useValueFromNetworkOrPreferences],
     *     passing both the stored timestamps and the current remote timestamps.
     *   → After processing all resources, the function persists the updated timestamps
     *     via [setTimestampToPref].
     */
    suspend fun refreshNetworkResources(
        configurationsList: List<IStartupNetworkResource>,
        getRemoteTimestamp: suspend () -> Map<String, Long>,
        getTimestampFromPref: () -> Map<String, Long>?,
        setTimestampToPref: (Map<String, Long>) -> Unit,
    ) {
        // Any exception thrown by getRemoteTimestamp is caught here and handled as a failed call,
        // which sends every resource to the preferences-only path.
        val remoteTimestamps = runCatching { getRemoteTimestamp() }.getOrNull()
        // Preferences are written only when the remote call succeeds. On failure the stored
        // timestamps are left as they were.
        if (remoteTimestamps != null) {
            val lastRemoteTimestamps = getTimestampFromPref()
            if (lastRemoteTimestamps == null) {
                // Built only from what resources return, so remote keys that no resource reports
                // are never persisted.
                val newTimestamps = mutableMapOf<String, Long>()
                configurationsList.forEach { resource ->
                    newTimestamps.putAll(
                        resource.useValueFromNetwork(remoteTimestamps)
                    )
                }

                setTimestampToPref(newTimestamps)
            } else {
                // Apply network values OR local values OR default value
                // according to resource itself
                val fallbackTimestamps = lastRemoteTimestamps.toMutableMap()
                configurationsList.forEach { resource ->
                    val timestamps = resource.useValueFromNetworkOrPreferences(
                        fallbackTimestamps,
                        remoteTimestamps
                    )

                    // Each later resource receives this same map, so it sees values merged by
                    // earlier ones. The list order matters, and on a duplicate key the last
                    // resource wins.
                    fallbackTimestamps.putAll(timestamps)
                }

                setTimestampToPref(fallbackTimestamps)
            }
        } else {
            // Apply local values OR default value
            // according to resource itself
            configurationsList.forEach { resource ->
                resource.useValueFromPreferences()
            }
        }
    }
}
