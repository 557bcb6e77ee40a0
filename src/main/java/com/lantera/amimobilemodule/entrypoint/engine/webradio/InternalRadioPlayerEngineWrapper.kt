/*
 * Adapts a WebRadioEngine, whose calls return untyped maps, to IRadioPlayerEngine: each map is
 * rendered to text with asJson and that text is parsed into typed models by the one Moshi instance
 * built here. Station lists arrive wrapped in the StationList shape and are unwrapped from its
 * stations field.
 */
package com.lantera.amimobilemodule.entrypoint.engine.webradio

import android.location.Location
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.lantera.amimobilemodule.basics_common.commons.extensions.asJson
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.interfaces.IRadioPlayerEngine
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.OnAirInfo
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station

class InternalRadioPlayerEngineWrapper(
    private val engine: WebRadioEngine
) : IRadioPlayerEngine {
    private val moshi: Moshi = Moshi.Builder()
        .addLast(KotlinJsonAdapterFactory())
        .build()

    override suspend fun getStations(country: String): List<Station> {
        // Blank text, a null parse or a missing stations field all end at the !!, which throws
        // instead of returning an empty list.
        return engine
            .getStations(country)
            .asJson().toString()
            .takeIf { it.isNotBlank() }
            ?.let { moshi.adapter(StationList::class.java).fromJson(it) }
            ?.stations!!
    }

    override suspend fun getRecommendedStations(
        country: String,
        location: Location?,
        rpuid: String?,
        factorList: List<String>
    ): List<Station> {
        // A null location sends null for both latitude and longitude.
        return engine
            .getRecommendedStations(
                country,
                location?.latitude,
                location?.longitude,
                rpuid,
                factorList
            )
            .asJson().toString()
            .takeIf { it.isNotBlank() }
            ?.let { moshi.adapter(StationList::class.java).fromJson(it) }
            ?.stations!!
    }

    override suspend fun getStationOnAirInfo(stationId: String): OnAirInfo? {
        // Unlike the station calls, blank text or a null parse returns null here rather than
        // throwing.
        return engine
            .getStationOnAirInfo(stationId)
            .asJson().toString()
            .takeIf { it.isNotBlank() }
            ?.let { moshi.adapter(OnAirInfo::class.java).fromJson(it) }
    }

    /**
     * Because stations defaults to null, a payload without that key still parses, then throws at
     * the !! in the list calls.
     */
    data class StationList(
        val stations: List<Station>? = null
    )
}
