/*
 * Declares a suspend-based contract for reading and controlling a vehicle's media system: audio
 * sources, tuner frequencies, scans, presets, equalizer, volume, mute, balance and settings. Each
 * one-shot call returns an OperationResult rather than a bare value, so callers unwrap it.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.cd2.vehicleconnection.model.VCAudioSource
import com.obreno.cd2.vehicleconnection.model.VCFrequencyRanges
import com.obreno.cd2.vehicleconnection.model.VCMediaSettings
import com.obreno.cd2.vehicleconnection.model.VCPreset
import com.obreno.cd2.vehicleconnection.model.VCStation
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.SubscriptionEvent
import kotlinx.coroutines.flow.Flow

interface IVehicleProvider {

    suspend fun getAudioSources(): OperationResult<List<VCAudioSource>>

    suspend fun getSettings(): OperationResult<VCMediaSettings>

    suspend fun getFrequencyRanges(): OperationResult<VCFrequencyRanges>

    suspend fun getSavedScan(): OperationResult<List<VCStation>>

    suspend fun getPresetStation(): OperationResult<List<VCPreset>>

    suspend fun setAudioSource(audioSourceId: Int): OperationResult<Unit>

    /**
     * Steps relative to the current frequency, so no target value is passed, unlike setFrequency.
     */
    suspend fun setPreviousFrequency(): OperationResult<Unit>

    suspend fun setNextFrequency(): OperationResult<Unit>

    suspend fun setFrequency(value: Int): OperationResult<Unit>

    /**
     * Stores a preset slot from a raw frequency; savePresetWithStationId fills the same kind of
     * slot from a station id instead.
     */
    suspend fun savePresetWithFrequency(
        indexPreset: Int,
        frequency: Int,
        band: String
    ): OperationResult<Unit>

    suspend fun savePresetWithStationId(
        indexPreset: Int,
        stationId: Int,
        band: String
    ): OperationResult<Unit>

    /**
     * A preset is addressed by slot index together with band.
     */
    suspend fun removePreset(indexPreset: Int, band: String): OperationResult<Unit>

    suspend fun setPreset(presetStation: Int, band: String): OperationResult<Unit>

    suspend fun setStartRadio(sid: Int, band: String): OperationResult<Unit>

    suspend fun stopScan(): OperationResult<Unit>

    /**
     * Returns a Flow for the listed events whose payload is typed Any, so collectors must check
     * each emitted value's runtime type.
     */
    suspend fun subscribeToEvent(eventList: List<SubscriptionEvent>): Flow<OperationResult<Any>>
    suspend fun setNextMedia(): OperationResult<Unit>
    suspend fun setPreviousMedia(): OperationResult<Unit>
    suspend fun setEqualizer(treble: Int, mid: Int, bass: Int): OperationResult<Unit>
    suspend fun setVolume(volume: Int): OperationResult<Unit>
    suspend fun setMute(value: Boolean): OperationResult<Unit>
    suspend fun setBalance(balance: Int): OperationResult<Unit>
    suspend fun setSettings(vcMediaSettings: VCMediaSettings): OperationResult<Unit>

}
