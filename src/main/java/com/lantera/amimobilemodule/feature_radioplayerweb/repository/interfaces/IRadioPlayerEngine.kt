/*
 * Declares the suspending network calls for a radio backend: stations per country,
 * recommendations, and what a station is airing now. Each call may throw IOException.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.interfaces

import android.location.Location
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.OnAirInfo
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station
import java.io.IOException

interface IRadioPlayerEngine {
    @Throws(IOException::class)
    suspend fun getStations(country: String): List<Station>

    /**
     * Location and rpuid default to null, so a caller can ask with only a country and a factor
     * list.
     */
    @Throws(IOException::class)
    suspend fun getRecommendedStations(
        country: String,
        location: Location? = null,
        rpuid: String? = null,
        factorList: List<String>
    ): List<Station>

    @Throws(IOException::class)
    suspend fun getStationOnAirInfo(stationId: String): OnAirInfo?
}
