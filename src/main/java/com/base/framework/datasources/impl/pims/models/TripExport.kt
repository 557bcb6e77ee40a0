package com.base.framework.datasources.impl.pims.models

/**
 * Result of an export: the file PIMS wrote the trips to.
 */
data class TripExport(
    val file: String?
)
