/*
 * Holds one JSON object whose id, type, value and exclude list may each be null.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneticOutputRp(
  val id: String?,
  val type: String?,
  val value: String?,
  val exclude: List<String>?,
)
