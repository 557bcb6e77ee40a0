package com.base.data.datasources.boModels

/**
 * Envelope of every back-office v2 answer: the payload under "success", and codes with their
 * labels under "errors" and "warnings" (keyed by the numeric code, as text).
 */
data class BOResponse<T>(
    val success: T,
    val errors: Map<String, String>? = null,
    val warnings: Map<String, String>? = null
)
