package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

/**
 * Status part of a radio service response. Every field is nullable, so a missing or null key
 * parses without failing.
 */
data class Meta(
    val status: Int? = null,
    val count: Int? = null,
    val message: String? = null,
)
