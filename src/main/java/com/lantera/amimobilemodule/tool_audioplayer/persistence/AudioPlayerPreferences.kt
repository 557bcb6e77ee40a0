/*
 * Persists audio player settings in SharedPreferences and exposes each one as a Flow. Each setter
 * writes one key inside an edit block. Each getter builds a SharedPreferenceLiveData for the same
 * key, overrides how the stored value is decoded, and converts it with asFlow. Quality is stored
 * per source, the equalizer toggle as a Boolean, and the equalizer settings as Moshi JSON.
 */
package com.lantera.amimobilemodule.tool_audioplayer.persistence

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.asFlow
import com.squareup.moshi.Moshi
import com.lantera.amimobilemodule.basics_common.commons.common.SharedPreferenceLiveData
import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Quality
import com.lantera.amimobilemodule.tool_audioplayer.repository.model.EqualizerSettings
import kotlinx.coroutines.flow.Flow

class AudioPlayerPreferences(context: Context) {

    /**
     * Resolved on first use, so constructing this class does no preference lookup; the Context is
     * captured until then.
     */
    private val preferences: SharedPreferences by lazy {
        SharedPreferenceManager.get(context)
    }
    private val moshi: Moshi by lazy {
        Moshi.Builder().build()
    }

    fun setAudioPlayerQuality(source: String, quality: Quality) {
        preferences.edit {
            // The key is the base key plus the source, e.g. source "radio" gives
            // "audio_player_quality_radio", so each source keeps its own quality.
            putString("${AUDIO_PLAYER_QUALITY}_$source", quality.toString())
        }
    }

    /**
     * Reads the same per-source key; a missing key, or a stored name that matches no Quality
     * constant, yields Quality.LOW.
     */
    fun getAudioPlayerQualityFlow(source: String): Flow<Quality> {
        return object : SharedPreferenceLiveData<Quality>(
            preferences,
            "${AUDIO_PLAYER_QUALITY}_$source",
            Quality.LOW
        ) {
            override fun getValueFromPreferences(key: String, defaultValue: Quality): Quality {
                val qualityName = preferences.getString(key, null) ?: return defaultValue
                // Stored via toString(), so match on the same representation
                return Quality.values().firstOrNull { it.toString() == qualityName } ?: defaultValue
            }
        }.asFlow()
    }

    fun setAudioPlayerEqualizerEnabled(isEnabled: Boolean) {
        preferences.edit {
            putBoolean(AUDIO_PLAYER_EQUALIZER_ENABLED, isEnabled)
        }
    }

    fun getAudioPlayerEqualizerEnabledFlow(): Flow<Boolean> {
        return object : SharedPreferenceLiveData<Boolean>(
            preferences,
            AUDIO_PLAYER_EQUALIZER_ENABLED,
            false
        ) {
            override fun getValueFromPreferences(key: String, defaultValue: Boolean): Boolean {
                return preferences.getBoolean(key, defaultValue)
            }
        }.asFlow()
    }

    fun setAudioPlayerEqualizerSettings(equalizerSettings: EqualizerSettings) {
        preferences.edit {
            // If serialization throws, json is null, and putString with null removes the key, so
            // the getter then falls back to default settings.
            val json = runCatching { moshi.adapter(EqualizerSettings::class.java).toJson(equalizerSettings) }
                .getOrNull()
            putString(AUDIO_PLAYER_EQUALIZER, json)
        }
    }

    fun getAudioPlayerEqualizerSettingsFlow(): Flow<EqualizerSettings> {
        // Created once per call and used both as the LiveData default and as the result for a
        // missing key.
        val defaultSettings = EqualizerSettings()

        return object : SharedPreferenceLiveData<EqualizerSettings>(
            preferences,
            AUDIO_PLAYER_EQUALIZER,
            defaultSettings
        ) {
            override fun getValueFromPreferences(key: String, defaultValue: EqualizerSettings): EqualizerSettings {
                val equalizerSettingsString = preferences.getString(key, null) ?: return defaultSettings

                val equalizerSettingsFromJson =
                    runCatching { moshi.adapter(EqualizerSettings::class.java).fromJson(equalizerSettingsString) }
                        .getOrNull()

                // A missing key returned defaultSettings above; unparsable JSON or a JSON null
                // returns defaultValue, which here is that same instance.
                return equalizerSettingsFromJson ?: defaultValue
            }
        }.asFlow()
    }

    /**
     * Base preference keys; the quality key gets a source suffix where it is used.
     */
    companion object {
        const val AUDIO_PLAYER_QUALITY = "audio_player_quality"
        const val AUDIO_PLAYER_EQUALIZER_ENABLED = "audio_player_equalizer_enabled"
        const val AUDIO_PLAYER_EQUALIZER = "audio_player_equalizer"
    }
}
