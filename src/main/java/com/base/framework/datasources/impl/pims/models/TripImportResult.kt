package com.base.framework.datasources.impl.pims.models

/**
 * How many trips an import found (total) and how many were added (imported).
 */
data class TripImportResult(
    val total: Int = 0,
    val imported: Int = 0
)
