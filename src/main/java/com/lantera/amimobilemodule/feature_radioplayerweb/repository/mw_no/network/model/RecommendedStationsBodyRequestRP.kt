/*
 * Request body with a country, a factor list, optional coordinates and an optional rpuid.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

class RecommendedStationsBodyRequestRP(
   val country: String,
   val factors: List<String>,
   val latitude: Double?,
   val longitude: Double?,
   val rpuid: String?,
)
