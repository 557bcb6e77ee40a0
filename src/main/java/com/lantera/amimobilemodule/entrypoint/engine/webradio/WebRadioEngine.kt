/*
 * Contract supplied to back web radio; each call returns an untyped map that
 * InternalRadioPlayerEngineWrapper converts into station or on-air models.
 */
package com.lantera.amimobilemodule.entrypoint.engine.webradio

interface WebRadioEngine {
    suspend fun getStations(country: String): Map<String, Any>

    suspend fun getRecommendedStations(
        country: String?,
        latitude: Double? = null,
        longitude: Double? = null,
        rpuid: String? = null,
        factorList: List<String>
    ): Map<String, Any>

    suspend fun getStationOnAirInfo(stationId: String): Map<String, Any>
}
