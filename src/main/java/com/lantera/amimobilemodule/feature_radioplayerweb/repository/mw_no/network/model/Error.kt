/*
 * Status code and message; in this package, an unqualified Error means this class, not
 * kotlin.Error.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
    val statusCode: Int?,
    val statusMessage: String?,
)
