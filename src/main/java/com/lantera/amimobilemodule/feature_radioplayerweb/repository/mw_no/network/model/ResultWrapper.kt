/*
 * Response envelope that pairs meta with a typed data list and an optional error that defaults to
 * null.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResultWrapper<T>(
    val meta: Meta,
    val data: List<T>,
    val error: Error? = null,
)
