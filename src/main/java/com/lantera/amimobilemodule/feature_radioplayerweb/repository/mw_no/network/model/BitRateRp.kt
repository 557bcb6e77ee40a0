/*
 * Holds an optional target bit rate; it is null when the key is missing or null.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BitRateRp(
    val target: Int?,
)
