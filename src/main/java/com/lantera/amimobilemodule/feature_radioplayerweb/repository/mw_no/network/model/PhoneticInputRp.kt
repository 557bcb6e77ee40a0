package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

/**
 * A spoken form a station is recognized by (voice search). Every field is nullable, so a missing
 * or null key parses without failing.
 */
data class PhoneticInputRp(
    val id: String? = null,
    val type: String? = null,
    val value: String? = null,
    val exclude: List<String>? = null,
)
