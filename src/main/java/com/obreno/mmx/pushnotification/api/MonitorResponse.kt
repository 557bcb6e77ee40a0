package com.obreno.mmx.pushnotification.api

import com.obreno.mmx.pushnotification.model.Status

/**
 * Sets and distinct() treat responses with the same monitor as duplicates, even when monitorId or
 * status differ.
 */
data class MonitorResponse(
    val createdAt: String,
    val monitor: Monitor,
    val monitorId: String,
    val status: Status,
    val updatedAt: String
) {
    /**
     * Two responses are equal when they hold the same monitor; the other fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return other is MonitorResponse && monitor == other.monitor
    }

    override fun hashCode(): Int {
        // Hashes only monitor so that it stays consistent with equals.
        return monitor.hashCode()
    }

}
