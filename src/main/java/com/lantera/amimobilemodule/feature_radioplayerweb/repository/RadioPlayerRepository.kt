/*
 * Serves radio station lists and now-playing info from an engine, passing each fetch through a
 * time-limited internal cache keyed by country or station. It also keeps the user's favorite
 * stations in preferences and mirrors them in a state flow. Station fetches refresh matching
 * favorites, and suggested-station requests use the favorites and the device location to choose
 * ranking factors. The locale flows fetch once at start and again on each config change emission.
 * Quality and volume-tutorial settings are passed through to other stores.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository

import android.content.Context
import com.lantera.amimobilemodule.basics_common.commons.common.InternalCache
import com.lantera.amimobilemodule.basics_common.commons.extensions.h
import com.lantera.amimobilemodule.basics_common.commons.extensions.sec
import com.lantera.amimobilemodule.basics_common.commons.manager.ConfigChangeManager
import com.lantera.amimobilemodule.feature_radioplayerweb.persistence.RadioPreferences
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.interfaces.IRadioPlayerEngine
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.OnAirInfo
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station
import com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.modelview.StationItemModelView
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Quality
import com.lantera.amimobilemodule.tool_audioplayer.repository.AudioPlayerRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.location.LocationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import org.koin.java.KoinJavaComponent.inject

/**
 * skipCache becomes the default refreshCache for the recommended, suggested and on-air calls, but
 * not for getStations.
 */
class RadioPlayerRepository(
    private val engine: IRadioPlayerEngine,
    private val skipCache: Boolean = false
) {

    private val context : Context by inject(Context::class.java)
    private val preferences: RadioPreferences by inject(RadioPreferences::class.java)
    private val locationRepository : LocationRepository by inject(LocationRepository::class.java)
    private val audioPlayerRepository : AudioPlayerRepository by inject(AudioPlayerRepository::class.java)
    /**
     * Seeded from preferences when the repository is built; afterwards only setFavoriteStations
     * writes it.
     */
    private val mutableFavoriteStationsStateFlow =
        MutableStateFlow(preferences.getFavoriteRadioStations())
    fun getFavoriteStationsStateFlow(): StateFlow<List<Station>> {
        return mutableFavoriteStationsStateFlow
    }
    private val internalCache : InternalCache by inject(InternalCache::class.java)

    suspend fun getStations(country: String = DEFAULT_COUNTRY, refreshCache: Boolean = false): List<Station> {
        val key = PERSISTENCE_KEY_CACHE_STATIONS+"_"+country

        // The engine call runs inside the cache helper with a 6-hour window, and a null result
        // becomes an empty list.
        return internalCache.applyCacheListFallback(
            context,
            key,
            6.h,
            refreshCache
        ) {
            // Whenever this block runs, the fetched list also refreshes any stored favorites that
            // equal one of its stations.
            engine.getStations(country).also {
                updateFavorites(it)
            }
        }.orEmpty()
    }

    suspend fun getRecommendedStations(country: String = DEFAULT_COUNTRY,
                                       refreshCache: Boolean = skipCache): List<Station> {
        val key = PERSISTENCE_KEY_CACHE_STATIONS_RECOMMENDED+"_"+country
        // Recommended stations use only the TRENDING factor, with no location or rpuid.
        val trendingTypes = listOf("TRENDING")
        return internalCache.applyCacheListFallback(
            context,
            key,
            6.h,
            refreshCache
        ) {
            engine.getRecommendedStations(country, factorList = trendingTypes)
        }.orEmpty()
    }

    suspend fun getSuggestedStations(country: String = DEFAULT_COUNTRY, refreshCache: Boolean = skipCache): List<Station> {
        val coordinates = locationRepository.getReturnedLocationSync(1.h)
        // Takes the rpuid of the first favorite from the requested country. For example, with
        // favorites A (GB) and B (FR) and country "FR", B's rpuid is used.
        val rpuid = mutableFavoriteStationsStateFlow.value
            .find { it.country == country }
            ?.rpuid
        // Factors depend on what is available. For example, with coordinates but no favorite in
        // that country, the list is [TRENDING, GEO].
        val types = mutableListOf<String>().apply {
            add("TRENDING")
            if(coordinates != null) add("GEO")
            if(rpuid != null) add("AFFINITY")
        }
        // The key holds only the country, not the factors, location or rpuid that shaped the
        // request.
        val cacheKey = PERSISTENCE_KEY_CACHE_STATIONS_SUGGESTED + "_" + country

        return internalCache.applyCacheListFallback(
            context,
            cacheKey,
            6.h,
            refreshCache
        ) {
            engine.getRecommendedStations(
                country = country,
                location = coordinates,
                rpuid = rpuid,
                factorList = types
            )
        }.orEmpty()
    }

    // Cached for 80 seconds; any failure yields null
    suspend fun getStationOnAirInfo(stationId: String, refreshCache: Boolean = skipCache): OnAirInfo? =
        runCatching {
            // The single result is wrapped in a one-element list so the list cache can store it,
            // and first() unwraps it. An exception from first() on an empty list is also turned
            // into null by runCatching.
            val key = PERSISTENCE_KEY_CACHE_ON_AIR+"_"+stationId

            internalCache.applyCacheListFallback(
                context,
                key,
                80.sec,
                refreshCache
            ) {
                engine.getStationOnAirInfo(stationId).let { listOf(it) }
            }?.first()
        }.getOrNull()

    fun getStationsForLocaleFlow(): Flow<List<Station>> {
        // flowOf(1) triggers the first fetch, and each config emission triggers another. Because
        // flatMapMerge runs these fetches concurrently, overlapping results can arrive in any
        // order.
        return merge(flowOf(1), ConfigChangeManager.configFlow)
            .flatMapMerge {
                flow {
                    emit(getStations())
                }
            }
    }

    /**
     * Follows the same trigger pattern as getStationsForLocaleFlow, but for recommended stations.
     */
    suspend fun getRecommendedStationsForLocaleFlow(requireBearers: Boolean = false): Flow<List<Station>> {
        return merge(flowOf(1), ConfigChangeManager.configFlow)
            .flatMapMerge {
                flow {
                    emit(getRecommendedStations())
                }
            }
    }

    fun getSuggestedStationsForLocaleFlow(): Flow<List<Station>> {
        return merge(flowOf(1), ConfigChangeManager.configFlow)
            .flatMapMerge {
                flow {
                    emit(getSuggestedStations())
                }
            }
    }

    /**
     * Uses only the first list emitted, then maps each station's cover to imageUrl and its rpuid
     * to id. With no emission, the result is an empty list.
     */
    suspend fun getRecommendedStationsForLocale(requireBearers: Boolean): List<StationItemModelView> =
        getRecommendedStationsForLocaleFlow(requireBearers).firstOrNull()?.map {
            StationItemModelView(
                name = it.name,
                description = it.description,
                imageUrl = it.cover,
                id = it.rpuid,
                rawData = it
            )
        } ?: emptyList()

    fun setFavoriteStations(list: List<Station>) {
        preferences.setFavoriteRadioStations(list)
        // Reads the list back after writing it, so the flow holds exactly what preferences stored.
        mutableFavoriteStationsStateFlow.value = preferences.getFavoriteRadioStations()
    }

    fun hasFavoriteStations() =
        preferences.getFavoriteRadioStations().isNotEmpty()

    /**
     * Favorites are capped at 10, so a count of 9 still allows an add.
     */
    fun canAddStationToFavorite() =
        mutableFavoriteStationsStateFlow.value.toList().size < 10

    /**
     * At least one favorite must remain.
     */
    fun canRemoveStationFromFavorite() =
        mutableFavoriteStationsStateFlow.value.toList().size > 1

    fun getShouldShowVolumeTutorial() = preferences.getShouldShowVolumeTutorial()
    /**
     * The setter and the quality flow share the "RADIO_PLAYER" key, so they address the same
     * setting.
     */
    fun setRadioPlayerQuality(quality: Quality) {
        audioPlayerRepository.setAudioPlayerQuality("RADIO_PLAYER", quality)
    }
    fun getRadioPlayerQualityFlow() = audioPlayerRepository.getAudioPlayerQualityFlow("RADIO_PLAYER")

    fun setShouldShowVolumeTutorial(show: Boolean) {
        preferences.setShouldShowVolumeTutorial(show)
    }

    // Private #############################################################################################################################################################################################################

    private suspend fun updateFavorites(stations: List<Station>) {
        // first() on the state flow returns its current value at once.
        val newFavorites = getFavoriteStationsStateFlow().first()
            .toMutableList()
            .apply {
                // indexOf matches by equality and replaces only the first equal entry. Fetched
                // stations that are not already favorites are never added.
                stations.forEach { station ->
                    indexOf(station)
                        .takeIf { it != -1 }
                        ?.let { index -> this[index] = station }
                }
            }
        // Writes to preferences even when no entry changed.
        setFavoriteStations(newFavorites)
    }

    companion object {
        // e.g. RADIO_STATIONS_v2_GB
        const val PERSISTENCE_KEY_CACHE_STATIONS = "RADIO_STATIONS_v2"

        // e.g. RADIO_STATIONS_RECOMMENDED_v2_GB
        const val PERSISTENCE_KEY_CACHE_STATIONS_RECOMMENDED = "RADIO_STATIONS_RECOMMENDED_v2"

        // e.g. PERSISTENCE_KEY_CACHE_STATIONS_SUGGESTED_V2_GB
        const val PERSISTENCE_KEY_CACHE_STATIONS_SUGGESTED = "PERSISTENCE_KEY_CACHE_STATIONS_SUGGESTED_V2"

        // e.g. ON_AIR_v2_AF
        const val PERSISTENCE_KEY_CACHE_ON_AIR = "ON_AIR_v2"
        /**
         * The locale flows call their fetchers without arguments, so they always use this country.
         */
        private const val DEFAULT_COUNTRY = "GB"
    }
}
