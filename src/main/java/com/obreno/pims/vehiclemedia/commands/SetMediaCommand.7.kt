package com.obreno.pims.vehiclemedia.commands

import com.obreno.cd2.vehicleconnection.model.VCAudioSource
import com.obreno.cd2.vehicleconnection.model.VCFrequencyRanges
import com.obreno.cd2.vehicleconnection.model.VCMediaSettings
import com.obreno.cd2.vehicleconnection.model.VCPreset
import com.obreno.cd2.vehicleconnection.model.VCStation
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.EnumValue
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.providers.IVehicleProvider
import com.obreno.pims.vehiclemedia.utils.extensions.logAndReportError
import com.obreno.pims.vehiclemedia.utils.extensions.toMap
import com.obreno.pims.vehiclemedia.utils.extensions.vcListType

/**
 * Command that applies media settings through the vehicle provider. The equalizer request is
 * validated in full before the provider is called.
 */
class SetMediaCommand(private val vehicleProvider: IVehicleProvider) : Command() {

    //region Enums
    /**
     * Parameter value
     * Use to check the value validity of the parameter "type"
     */
    enum class TypeParam(override val value: String) : EnumValue {
        MEDIA_SOURCE("mediaSource"),
        PRESET_STATION("presetStation"),
        FREQUENCY("frequency"),
        SOUND("sound"),
        BALANCE("balance"),
        EQUALIZER("equalizer")
    }

    /**
     * Parameter value
     * Use to check the value validity of the parameter "mediaSource"
     */
    enum class MediaSourceParam(override val value: String) : EnumValue {
        DAB("DAB"),
        AM("AM"),
        FM("FM"),
        BT("BT")
    }

    /**
     * Parameter value
     * Use to check the value validity of the parameter "action"
     */
    enum class ActionParam(override val value: String) : EnumValue {
        UNSAVE("unsave"),
        SAVE_WITH_STATION_ID("saveWithStationID"),
        SAVE_WITH_FREQUENCY("saveWithFrequency"),
        NEXT("next"),
        PREVIOUS("previous"),
        FREQUENCY("frequency"),
        SOUND("sound"),
        START_SCAN("startScan"),
        STOP_SCAN("stopScan"),
        START("start"),
        NEXT_MEDIA("nextMedia"),
        PREVIOUS_MEDIA("previousMedia"),
        START_RADIO("startRadio")
    }
    //endregion

    //region Constants
    private object SetEqualizer {
        const val KEY_TREBLE: String = "treble"
        const val KEY_MID: String = "mid"
        const val KEY_BASS: String = "bass"
    }
    //endregion

    //region setEqualizer
    private suspend fun setEqualizer(callback: () -> Unit) {
        PIMSLogger.v("")

        var isParamsValid = false
        var treble = 0
        var mid = 0
        var bass = 0

        // The do-while(false) lets a range failure break to one exit. A read failure returns at
        // once. Both paths report failure and call callback exactly once.
        do {
            try {
                val parameters = getParameters()
                // The parameters are read again for each key. A null or empty map is always
                // reported as a missing treble, because treble is checked first.
                if (parameters.isNullOrEmpty() || !parameters.containsKey(SetEqualizer.KEY_TREBLE)) {
                    throw SetEqualizer.KEY_TREBLE.toMissingParamError()
                }
                // Only an Int value is accepted. A Double such as 3.0 or a String such as "3" is
                // reported as an invalid parameter, not a missing one.
                if (parameters[SetEqualizer.KEY_TREBLE] !is Int) {
                    throw SetEqualizer.KEY_TREBLE.toInvalidParamError()
                }
                treble = parameters[SetEqualizer.KEY_TREBLE] as Int
            } catch (error: PIMSError) {
                failure(error.asMap().wLog())
                callback()
                return
            }

            // Treble must lie in -7..7 inclusive. For example, 7 passes and 8 fails. Each value is
            // range-checked before the next key is read, so only the first bad key is reported.
            isParamsValid = treble in -7..7
            if (!isParamsValid) {
                failure(PIMSFoundationError.invalidParameter(SetEqualizer.KEY_TREBLE).asMap().wLog())
                callback()
                break
            }

            try {
                val parameters = getParameters()
                if (parameters.isNullOrEmpty() || !parameters.containsKey(SetEqualizer.KEY_MID)) {
                    throw SetEqualizer.KEY_MID.toMissingParamError()
                }
                if (parameters[SetEqualizer.KEY_MID] !is Int) {
                    throw SetEqualizer.KEY_MID.toInvalidParamError()
                }
                mid = parameters[SetEqualizer.KEY_MID] as Int
            } catch (error: PIMSError) {
                failure(error.asMap().wLog())
                callback()
                return
            }

            // Mid has the same inclusive -7..7 range as treble.
            isParamsValid = mid in -7..7
            if (!isParamsValid) {
                failure(PIMSFoundationError.invalidParameter(SetEqualizer.KEY_MID).asMap().wLog())
                callback()
                break
            }

            try {
                val parameters = getParameters()
                if (parameters.isNullOrEmpty() || !parameters.containsKey(SetEqualizer.KEY_BASS)) {
                    throw SetEqualizer.KEY_BASS.toMissingParamError()
                }
                if (parameters[SetEqualizer.KEY_BASS] !is Int) {
                    throw SetEqualizer.KEY_BASS.toInvalidParamError()
                }
                bass = parameters[SetEqualizer.KEY_BASS] as Int
            } catch (error: PIMSError) {
                failure(error.asMap().wLog())
                callback()
                return
            }

            // Bass has the same inclusive -7..7 range. Only after this check passes can the loop
            // end with isParamsValid true.
            isParamsValid = bass in -7..7
            if (!isParamsValid) {
                failure(PIMSFoundationError.invalidParameter(SetEqualizer.KEY_BASS).asMap().wLog())
                callback()
                break
            }
        } while (false)

        // A break leaves the loop with isParamsValid false. Failure and callback have already run,
        // so the method only returns here.
        if (!isParamsValid) {
            return
        }

        // The provider is called only once, and only after all three values are read and in range.
        val operationResult = vehicleProvider.setEqualizer(treble, mid, bass)

        if (operationResult is OperationResult.Error) {
            // The callback is handed to logAndReportError on this path, so the callback() call
            // after the success branch does not run for errors.
            operationResult.error.logAndReportError(this@SetMediaCommand, callback)

        } else if (operationResult is OperationResult.Success<*>) {
            when {
                operationResult.data is List<*> -> {
                    // An empty list is still a success and yields an empty map.
                    if (operationResult.data.isEmpty()) {
                        success(mapOf())
                    } else {
                        val listMaps = mutableListOf<Any>()
                        val map = mutableMapOf<String, Any>()
                        // The result is keyed by the list's element type. A type other than the
                        // three below leaves the map empty, and an empty map is still sent as
                        // success.
                        when (operationResult.data.vcListType()) {
                            VCAudioSource::class.java -> {
                                // filterIsInstance drops any element that is not a VCAudioSource,
                                // so a mixed list keeps only the matching entries.
                                val audioSourceList = operationResult.data.filterIsInstance<VCAudioSource>()
                                audioSourceList.forEach { audioSource ->
                                    listMaps.add(
                                        mapOf(
                                            "id" to audioSource.id,
                                            "type" to audioSource.type.name,
                                            "name" to audioSource.name
                                        )
                                    )
                                }
                                // Audio sources are returned under "sources". Each entry carries
                                // its enum type as a name string.
                                map["sources"] = listMaps
                            }
                            VCPreset::class.java -> {
                                val presetList =
                                    operationResult.data.filterIsInstance<VCPreset>()
                                presetList.forEach { preset ->
                                    listMaps.add(
                                        mapOf(
                                            "sid" to preset.sid,
                                            "band" to preset.band.name,
                                            "name" to preset.name,
                                            "preset" to preset.preset,
                                            "frequency" to preset.frequency,
                                            "channel" to preset.channel,
                                            "serviceCount" to preset.serviceCount,
                                            "serviceIndex" to preset.serviceIndex
                                        )
                                    )
                                }
                                // Presets are returned under "presets". Each band is given as its
                                // enum name.
                                map["presets"] = listMaps
                            }
                            VCStation::class.java -> {
                                val stationList =
                                    operationResult.data.filterIsInstance<VCStation>()
                                // station.channel is exposed under the key "channelName", not
                                // "channel".
                                stationList.forEach { station ->
                                    listMaps.add(
                                        mapOf(
                                            "sid" to station.sid,
                                            "channelName" to station.channel,
                                            "frequency" to station.frequency,
                                            "preset" to station.preset,
                                            "name" to station.name,
                                            "programName" to station.programName,
                                            "serviceCount" to station.serviceCount,
                                            "serviceIndex" to station.serviceIndex,
                                            "used" to station.used,
                                            "band" to station.band.name
                                        )
                                    )
                                }
                                // Stations are returned under "stations".
                                map["stations"] = listMaps
                            }
                        }

                        PIMSLogger.d(map.toString())
                        success(map.toMap())
                    }
                }
                Unit::class.java == VCMediaSettings::class.java -> {
                    val mediaSettings = operationResult.data as VCMediaSettings
                    val map: Map<String, Any?> = mediaSettings.toMap()
                    PIMSLogger.d(map.toString())
                    success(map)
                }
                Unit::class.java == VCFrequencyRanges::class.java -> {
                    val frequencyRange = operationResult.data as VCFrequencyRanges
                    val map: Map<String, Any?> = frequencyRange.toMap()
                    PIMSLogger.d(map.toString())
                    success(map)
                }
                else -> {
                    PIMSLogger.d(operationResult.data.toString())
                    // A non-null value is returned under the "value" key
                    val result = if (operationResult.data != null) mapOf("value" to operationResult.data) else mapOf()
                    success(result)
                }
            }
            // The callback runs once after any success result, whatever the shape of the data.
            callback()
        }
    }
    //endregion
}
