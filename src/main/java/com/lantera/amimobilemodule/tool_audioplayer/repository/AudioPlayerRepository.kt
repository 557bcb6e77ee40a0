/*
 * Gives the module one entry point for audio player settings and analytics events. Settings calls
 * pass straight through to AudioPlayerPreferences, so their Flows are backed by SharedPreferences.
 * Analytics info is held only in memory: callers push it through sendAudioAnalyticsInfo and
 * collectors of getAudioAnalyticsInfoFlow receive it.
 */
package com.lantera.amimobilemodule.tool_audioplayer.repository

import com.lantera.amimobilemodule.basics_common.commons.common.PublisherFlow
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Quality
import com.lantera.amimobilemodule.tool_audioplayer.persistence.AudioPlayerPreferences
import com.lantera.amimobilemodule.tool_audioplayer.repository.model.AudioAnalyticsInfo
import com.lantera.amimobilemodule.tool_audioplayer.repository.model.EqualizerSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.java.KoinJavaComponent

object AudioPlayerRepository {

    /**
     * Resolved lazily by Koin on first use, so Koin must be started with an AudioPlayerPreferences
     * definition before any settings call.
     */
    private val audioPlayerPreferences: AudioPlayerPreferences by KoinJavaComponent.inject(AudioPlayerPreferences::class.java)
    /**
     * Exposed read-only through getAudioAnalyticsInfoFlow; only sendAudioAnalyticsInfo emits into
     * it.
     */
    private val audioAnalyticsInfoFlow: MutableSharedFlow<AudioAnalyticsInfo> = PublisherFlow()

    fun setAudioPlayerQuality(source: String, quality: Quality) {
        audioPlayerPreferences.setAudioPlayerQuality(source, quality)
    }

    fun getAudioPlayerQualityFlow(source: String): Flow<Quality> {
        return audioPlayerPreferences.getAudioPlayerQualityFlow(source)
    }

    fun getAudioAnalyticsInfoFlow(): Flow<AudioAnalyticsInfo> = audioAnalyticsInfoFlow

    fun sendAudioAnalyticsInfo(analyticsInfo: AudioAnalyticsInfo) {
        // tryEmit does not suspend, so this can be called outside a coroutine; its Boolean result
        // is ignored, so a rejected emit is not retried.
        audioAnalyticsInfoFlow.tryEmit(analyticsInfo)
    }

    fun getAudioPlayerEqualizerEnabledFlow(): Flow<Boolean> = audioPlayerPreferences.getAudioPlayerEqualizerEnabledFlow()

    fun setAudioPlayerEqualizerEnabled(isEnabled: Boolean) {
        audioPlayerPreferences.setAudioPlayerEqualizerEnabled(isEnabled)
    }

    fun getAudioPlayerEqualizerSettingsFlow(): Flow<EqualizerSettings> {
        return audioPlayerPreferences.getAudioPlayerEqualizerSettingsFlow()
    }

    fun setAudioPlayerEqualizerSettings(equalizerSettings: EqualizerSettings) {
        audioPlayerPreferences.setAudioPlayerEqualizerSettings(equalizerSettings)
    }
}
