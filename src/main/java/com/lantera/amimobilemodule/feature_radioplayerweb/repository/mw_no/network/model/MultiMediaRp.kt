package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

/**
 * An image of a station (logo, cover) with its size in pixels. Every field is nullable, so a
 * missing or null key parses without failing.
 */
data class MultiMediaRp(
    val height: Int? = null,
    val url: String? = null,
    val width: Int? = null,
    val type: String? = null,
)
