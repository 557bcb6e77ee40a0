package com.base.framework.datasources.impl.pims.models

/**
 * Result of a count request: count for a plain count, counts per category otherwise.
 */
data class TripsCountResponse(
    val count: Int?,
    val counts: Map<String, Int>?
)
