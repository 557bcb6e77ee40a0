/*
 * Persists radio settings in the shared preferences returned by SharedPreferenceManager: favourite
 * stations as a Moshi JSON list and a flag for the volume tutorial. All reads and writes use the
 * same preferences and keys. The constructor's commit flag makes each write either a synchronous
 * commit or an asynchronous apply.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.persistence

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station
import java.lang.reflect.ParameterizedType

class RadioPreferences(
    context: Context, private val commit: Boolean = false
) {

    companion object {
        const val RADIO_STATIONS = "radio_stations_favorite"
        const val RADIO_TUTORIAL_VOLUME = "radio_tutorial_volume"
    }

    private val preferences: SharedPreferences by lazy { SharedPreferenceManager.get(context) }

    private val moshi: Moshi by lazy { createMoshi() }

    /**
     * Describes List<Station> to Moshi so one adapter can read and write the whole favourites list
     * as a single JSON array.
     */
    private val type: ParameterizedType = Types.newParameterizedType(List::class.java, Station::class.java)

    // Falls back to an empty list when the stored JSON cannot be parsed
    fun getFavoriteRadioStations(): List<Station> = preferences
        .getString(RADIO_STATIONS, "")
        .let { json -> runCatching { moshi.adapter<ArrayList<Station>>(type).fromJson(json) } }
        .getOrDefault(arrayListOf())!!

    /**
     * If serialization throws, null is written, which SharedPreferences treats as removing the
     * key, so the next read falls back to an empty list.
     */
    fun setFavoriteRadioStations(list: List<Station>) {
        preferences
            .edit().putString(RADIO_STATIONS, runCatching { moshi.adapter<List<Station>>(type).toJson(list) }.getOrNull()).run {
                if (commit) commit()
                else apply()
            }
    }

    fun setShouldShowVolumeTutorial(should: Boolean) {
        preferences
            .edit()
            .putBoolean(RADIO_TUTORIAL_VOLUME, should)
            .run {
                if (commit) commit()
                else apply()
            }
    }

    /**
     * Defaults to true, so the tutorial is shown until false has been stored.
     */
    fun getShouldShowVolumeTutorial(): Boolean = preferences.getBoolean(RADIO_TUTORIAL_VOLUME, true)
}
