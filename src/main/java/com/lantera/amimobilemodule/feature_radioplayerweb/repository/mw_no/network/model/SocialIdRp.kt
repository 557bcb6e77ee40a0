/*
 * Pairs a nullable type string with a nullable uid, both read from JSON.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialIdRp(
  val type: String?,
  val uid: String?,
)
