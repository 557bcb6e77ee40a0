/*
 * Nullable model for one bearer object; every JSON key may be absent or null.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BearerRp(
    val id: String?,
    val cost: Int?,
    val mimeValue: String?,
)
