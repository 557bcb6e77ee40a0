/*
 * Fetches station lists, recommended stations and on-air info from RadioPlayerNetworkProvider and
 * turns them into generic Station and OnAirInfo models, running each request on the injected
 * dispatcher (Dispatchers.Default unless another is given). Every public method first passes the
 * provider's ResultWrapper through getDataOrError, which throws on a non-200 error. Station lists
 * must be non-empty, or check throws IllegalStateException. Entries whose conversion throws or
 * yields null are dropped, and the rest are filtered by isValid.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no

import android.location.Location

import com.lantera.amimobilemodule.feature_radioplayerweb.repository.extensions.isValid
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.interfaces.IRadioPlayerEngine
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.OnAirInfo
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.extensions.getIsoAlpha3
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.extensions.toGenericOnAirList
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.extensions.toGenericStation
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.RadioPlayerNetworkProvider
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model.ResultWrapper

import java.util.Locale

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NoMwRadioPlayerEngine(
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : IRadioPlayerEngine {

    /**
     * Created once per engine and used by all three requests.
     */
    private val provider: RadioPlayerNetworkProvider = RadioPlayerNetworkProvider()

    override suspend fun getStations(
        country: String
    ): List<Station> = withContext(defaultDispatcher) {
        // Only the region is set and the language is empty, e.g. Locale("", "NO"), so the country
        // alone feeds the getIsoAlpha3 lookup.
        val locale = Locale("", country)
        val countryId = locale.getIsoAlpha3()

        val response = provider.getStations(countryId)
        val mandatoryList = getDataOrError(response)
        // Emptiness is checked before conversion, so a non-empty response whose entries all fail
        // conversion returns an empty list instead of throwing.
        check(mandatoryList.isNotEmpty()) {
            "Station list cannot be empty"
        }

        mandatoryList.mapNotNull {
            // runCatching turns a throwing conversion into null, so one bad entry is skipped
            // rather than failing the whole list; a null entry also gives null.
            runCatching { it?.toGenericStation() }.getOrNull()
        }.filter { it.isValid() }
    }

    override suspend fun getRecommendedStations(
        country: String,
        location: Location?,
        rpuid: String?,
        factorList: List<String>
    ): List<Station> = withContext(defaultDispatcher) {
        val locale = Locale("", country)
        val countryId = locale.getIsoAlpha3()

        // With a null location, both latitude and longitude are passed as null.
        val response = provider.getRecommendedStations(
            countryId,
            rpuid,
            factorList,
            location?.latitude,
            location?.longitude,
        )
        val mandatoryList = getDataOrError(response)
        check(mandatoryList.isNotEmpty()) {
            "Recommended station list cannot be empty"
        }
        mandatoryList.mapNotNull {
            runCatching { it?.toGenericStation() }.getOrNull()
        }.filter { it.isValid() }
    }

    override suspend fun getStationOnAirInfo(
        stationId: String
    ): OnAirInfo? = withContext(defaultDispatcher) {
        // Uses only the first response entry and its first converted on-air item; an empty list at
        // either step gives null.
        getDataOrError(
            provider.getStationOnAirInfo(stationId)
        ).firstOrNull()?.toGenericOnAirList()?.firstOrNull()
    }

    private fun <T> getDataOrError(wrapper: ResultWrapper<T>): List<T> {
        val error = wrapper.error
        // An error carrying status 200 is ignored and the data returned; with no statusMessage,
        // the exception text uses the error's string form.
        if (error != null && error.statusCode != 200) throw RuntimeException(
            error.statusMessage ?: "RadioPlayer service failed :: $error"
        )
        return wrapper.data
    }
}
