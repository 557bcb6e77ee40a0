/*
 * Converts network station and on-air models into the app's generic models, turning country codes
 * into two-letter codes through a JSON asset mapping. The mapping and its inverse load lazily on
 * first use, reading the asset through the Context held by Koin's root scope. Koin must therefore
 * be started with an Android Context before any country conversion runs.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.extensions

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.lantera.amimobilemodule.basics_common.commons.extensions.ifNull
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.OnAirInfo
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model.StationOnAirInfoRp
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model.StationRp
import okio.buffer
import okio.source
import org.koin.core.context.GlobalContext
import timber.log.Timber
import java.util.Locale

private val moshi: Moshi by lazy {
    Moshi.Builder()
        .addLast(KotlinJsonAdapterFactory())
        .build()
}

/**
 * Country code mapping loaded from the iso3188.json asset,
 * keyed by the ISO3 country code of a Locale.
 */
private val iso3188: Map<String, String> by lazy {
    val type = Types.newParameterizedType(
        Map::class.java,
        String::class.java,
        String::class.java
    )
    val adapter = moshi.adapter<Map<String, String>>(type)
    // Fetching the Context from Koin here makes the first lookup fail if Koin is not started; a
    // JSON null body also throws at the `!!`.
    val stream = GlobalContext.get().scopeRegistry.rootScope
        .get<Context>(Context::class, null, null)
        .assets.open("iso3188.json")
    stream.source().buffer().use { adapter.fromJson(it)!! }
}

/**
 * Inverts the mapping so that a value leads back to its ISO3 key; if two keys share a value, the
 * one iterated last wins.
 */
private val iso3188Reverted by lazy {
    val map = mutableMapOf<String, String>()
    iso3188.forEach { map[it.value] = it.key }
    map
}

/**
 * Pairs the default language with this locale's country so that its ISO3 country code keys the
 * mapping; a code with no entry gives null.
 */
fun Locale.getIsoAlpha3(): String? = iso3188[Locale(Locale.getDefault().language, country).getISO3Country()]

/**
 * returns the locale matching the iso3Country parameter, or null if none matches
 */
internal fun getLocaleByIsoAlpha3(iso3Country: String): Locale? {
    // Checks each two-letter ISO country until its ISO3 code equals the key found for the
    // argument; an unknown argument finds no key, so nothing matches.
    val locale = Locale.getISOCountries()
        .map { Locale("", it) }
        .firstOrNull { it.getISO3Country() == iso3188Reverted[iso3Country] }
    return locale.ifNull { Timber.d("WARNING: Locale not found for iso3Country :: $iso3Country") }
}


internal fun StationRp.toGenericStation(): Station {
    return Station(
        rpuid = this.rpuid,
        name = this.name,
        description = this.description,
        liveStreams = this.liveStreams?.map { liveStream ->
            Station.LiveStream(
                Station.BitRate(liveStream.bitRate?.target),
                Station.StreamSource(liveStream.streamSource?.url, liveStream.streamSource?.mimeValue),
            )
        },
        multimedia = this.multimedia?.map { m ->
            Station.Multimedia(m.height, m.url, m.width)
        },
        country = this.country?.let { getLocaleByIsoAlpha3(it)?.country },
        relevanceIndex = this.bearers?.size
    )
}

internal fun StationOnAirInfoRp.toGenericOnAirList(): List<OnAirInfo> {
    // A null data list gives an empty list rather than null.
    return this.data?.map {
        OnAirInfo(
            OnAirInfo.Show(it.show?.name),
            OnAirInfo.Song(it.song?.artist, it.song?.name)
        )
    } ?: listOf()
}
