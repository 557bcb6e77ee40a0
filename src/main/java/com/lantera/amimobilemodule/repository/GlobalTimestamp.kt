package com.lantera.amimobilemodule.repository

/**
 * Reads the stored global timestamps (resource key to version); null when none are stored.
 */
internal interface GlobalTimestamp {
    operator fun invoke(): Map<String, Long>?
}

/**
 * Fetches the current global timestamps (resource key to version) from the network.
 */
internal interface InternalGlobalTimestamp {
    suspend operator fun invoke(): Map<String, Long>
}
