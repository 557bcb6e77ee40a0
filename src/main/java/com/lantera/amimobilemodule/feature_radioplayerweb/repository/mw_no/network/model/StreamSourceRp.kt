/*
 * Carries a stream URL and its MIME value, both nullable.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamSourceRp(
    val url: String?,
    val mimeValue: String?
)
