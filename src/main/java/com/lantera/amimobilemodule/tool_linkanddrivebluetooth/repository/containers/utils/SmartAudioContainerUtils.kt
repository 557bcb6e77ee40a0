/*
 * Hands out request IDs from a synchronized counter seeded from the clock, so results always fall
 * within 0..65534.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.utils

object SmartAudioContainerUtils {
    private var internalId = System.currentTimeMillis() % 65535

    @Synchronized
    fun generateUniqueRequestID(): Int {
        internalId += 1
        // The stored Long keeps growing and only the result wraps; for example, a stored 65534
        // becomes 65535 and returns 0.
        return (internalId % 65535).toInt()
    }
}
