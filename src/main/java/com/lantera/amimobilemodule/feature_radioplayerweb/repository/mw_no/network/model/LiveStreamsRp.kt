/*
 * Pairs an optional stream source with an optional bit rate description.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveStreamsRp(
    val streamSource: StreamSourceRp?,
    val bitRate: BitRateRp?,
)
