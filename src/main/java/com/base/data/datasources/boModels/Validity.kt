package com.base.data.datasources.boModels

/**
 * Validity period of a contract, bounds in epoch seconds (absent when open).
 */
data class Validity(
    val start: Long? = null,
    val end: Long? = null
)
