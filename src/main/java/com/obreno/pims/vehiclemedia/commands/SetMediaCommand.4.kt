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
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.providers.IVehicleProvider
import com.obreno.pims.vehiclemedia.utils.extensions.logAndReportError
import com.obreno.pims.vehiclemedia.utils.extensions.toMap
import com.obreno.pims.vehiclemedia.utils.extensions.vcListType

class SetMediaCommand internal constructor(
    private val vehicleProvider: IVehicleProvider
) : Command() {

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

    enum class TypeParam(override val value: String) : EnumValue {
        MEDIA_SOURCE("mediaSource"),
        PRESET_STATION("presetStation"),
        FREQUENCY("frequency"),
        SOUND("sound"),
        BALANCE("balance"),
        EQUALIZER("equalizer")
    }

    // Saves or removes a radio preset according to the given action.
    private suspend fun setMemoryStation(action: ActionParam, callback: () -> Unit) {
        PIMSLogger.v("")
        // The type is read first. Any parameter error below is logged, reported through failure
        // and followed by callback, then the method returns before any provider call.
        val vehicleSource: TypeParam = try {
            getParameters().type()
        } catch (error: PIMSError) {
            PIMSLogger.w(error)
            failure(error.asMap())
            callback()
            return
        }

        val result: OperationResult<Any?> = when (vehicleSource) {
            TypeParam.PRESET_STATION -> {
                val indexStation = try {
                    getParameters().indexPreset()
                } catch (error: PIMSError) {
                    PIMSLogger.w(error)
                    failure(error.asMap())
                    callback()
                    return
                }
                val name = try {
                    getParameters().band()
                } catch (error: PIMSError) {
                    PIMSLogger.w(error)
                    failure(error.asMap())
                    callback()
                    return
                }

                // indexPreset and band are required for every action. Frequency or stationId is
                // read only by the save action that uses it, so an UNSAVE request without them
                // still succeeds.
                when (action) {
                    ActionParam.UNSAVE -> vehicleProvider.removePreset(indexStation, name)
                    ActionParam.SAVE_WITH_FREQUENCY -> {
                        val frequency = try {
                            getParameters().frequency()
                        } catch (error: PIMSError) {
                            PIMSLogger.w(error)
                            failure(error.asMap())
                            callback()
                            return
                        }
                        vehicleProvider.savePresetWithFrequency(
                            indexStation,
                            frequency,
                            name
                        )
                    }
                    ActionParam.SAVE_WITH_STATION_ID -> {
                        val stationId = try {
                            getParameters().stationId()
                        } catch (error: PIMSError) {
                            PIMSLogger.w(error)
                            failure(error.asMap())
                            callback()
                            return
                        }
                        vehicleProvider.savePresetWithStationId(
                            indexStation,
                            stationId,
                            name
                        )
                    }
                    else -> {
                        // Every other ActionParam, such as NEXT or START_SCAN, ends here with only
                        // a log and the callback, reporting neither success nor failure.
                        PIMSLogger.w("Action not supported")
                        callback()
                        return
                    }


                }
            }
            else -> {
                PIMSLogger.w("Type not supported")
                return
            }
        }

        when (result) {
            is OperationResult.Success -> {
                when {
                    // An empty list is reported as an empty map. Otherwise vcListType picks the
                    // response key ("sources", "presets" or "stations"). For any other element
                    // class no key is added and an empty map is reported.
                    result.data is List<*> ->
                        if (result.data.isEmpty()) {
                            success(emptyMap())
                        } else {
                            val resultList: MutableList<Any> = mutableListOf()
                            val resultResponse: MutableMap<String, Any> = mutableMapOf()
                            when (result.data.vcListType()) {
                                VCAudioSource::class.java -> {
                                    // filterIsInstance drops any element that is not of the
                                    // detected class, so a mixed list is reported only partly.
                                    result.data.filterIsInstance<VCAudioSource>().forEach { source ->
                                        val sourceItem = mutableMapOf<String, Any?>()
                                        sourceItem["id"] = source.id
                                        // Enum fields are sent by their name, e.g. a band enum
                                        // constant becomes its name string.
                                        sourceItem["type"] = source.type.name
                                        sourceItem["name"] = source.name
                                        resultList.add(sourceItem)
                                    }
                                    resultResponse["sources"] = resultList
                                }
                                VCPreset::class.java -> {
                                    result.data.filterIsInstance<VCPreset>().forEach { preset ->
                                        val presetItem = mutableMapOf<String, Any?>()
                                        presetItem["sid"] = preset.sid
                                        presetItem["band"] = preset.band.name
                                        presetItem["name"] = preset.name
                                        presetItem["preset"] = preset.preset
                                        presetItem["frequency"] = preset.frequency
                                        presetItem["channel"] = preset.channel
                                        presetItem["serviceCount"] = preset.serviceCount
                                        presetItem["serviceIndex"] = preset.serviceIndex
                                        resultList.add(presetItem)
                                    }
                                    resultResponse["presets"] = resultList
                                }
                                VCStation::class.java -> {
                                    result.data.filterIsInstance<VCStation>().forEach { station ->
                                        val stationItem = mutableMapOf<String, Any?>()
                                        stationItem["sid"] = station.sid
                                        // The station's channel is exposed under "channelName",
                                        // while presets use the key "channel".
                                        stationItem["channelName"] = station.channel
                                        stationItem["frequency"] = station.frequency
                                        stationItem["preset"] = station.preset
                                        stationItem["name"] = station.name
                                        stationItem["programName"] = station.programName
                                        stationItem["serviceCount"] = station.serviceCount
                                        stationItem["serviceIndex"] = station.serviceIndex
                                        stationItem["used"] = station.used
                                        stationItem["band"] = station.band.name
                                        resultList.add(stationItem)
                                    }
                                    resultResponse["stations"] = resultList
                                }
                            }
                            PIMSLogger.d(resultResponse.toString())
                            success(resultResponse.toMap())
                        }

                    Unit::class.java == VCMediaSettings::class.java -> {
                        val resultResponse = (result.data as VCMediaSettings).toMap()
                        PIMSLogger.d(resultResponse.toString())
                        success(resultResponse)
                    }

                    Unit::class.java == VCFrequencyRanges::class.java -> {
                        val resultResponse = (result.data as VCFrequencyRanges).toMap()
                        PIMSLogger.d(resultResponse.toString())
                        success(resultResponse)
                    }

                    else -> {
                        PIMSLogger.d(result.data.toString())
                        success(
                            result.data?.let {
                                mapOf("value" to it)
                            } ?: emptyMap()
                        )
                    }

                }
                // The callback runs once after every success branch above.
                callback()
            }
            is OperationResult.Error -> {
                // The callback is handed to logAndReportError and is not called directly on this
                // path.
                result.error.logAndReportError(this, callback)
            }
        }
    }
}

/**
 * Checks run in a fixed order. A null or empty map, or a missing key, is reported as missing. A
 * non-String value is reported as invalid. A blank string is reported as missing.
 */
private fun Map<String, Any>?.type(): SetMediaCommand.TypeParam {
    if (this == null) {
        throw "type".toMissingParamError()
    }
    if (isEmpty()) {
        throw "type".toMissingParamError()
    }
    if (!containsKey("type")) {
        throw "type".toMissingParamError()
    }
    if (get("type") !is String) {
        throw "type".toInvalidParamError()
    }
    if (get("type") is String && (get("type") as String).isBlank()) {
        throw "type".toMissingParamError()
    }

    if (get("type") !is String) {
        throw "type".toMissingParamError()
    }

    return try {
        // Matching ignores case, so "PresetStation" or "PRESETSTATION" both select PRESET_STATION.
        SetMediaCommand.TypeParam.values().firstOrNull {
            it.value.equals(get("type") as String, true)
        }
    } catch (e: IllegalArgumentException) {
        null
    }.let {
        if (it == null) {
            // A String that matches no TypeParam value is reported as invalid rather than missing.
            throw PIMSErrorFactory.create(
                2102,
                ErrorMessage.invalidParams("type")
            )
        } else {
            it
        }
    }
}

/**
 * The value must be boxed as Int. A Long, Double or numeric String such as "3" is reported as
 * invalid, not converted.
 */
private fun Map<String, Any>?.indexPreset(): Int {
    if (this == null) {
        throw "indexPreset".toMissingParamError()
    }
    if (isEmpty()) {
        throw "indexPreset".toMissingParamError()
    }
    if (!containsKey("indexPreset")) {
        throw "indexPreset".toMissingParamError()
    }
    if (get("indexPreset") !is Int) {
        throw "indexPreset".toInvalidParamError()
    }
    if (get("indexPreset") is String && (get("indexPreset") as String).isBlank()) {
        throw "indexPreset".toMissingParamError()
    }
    if (get("indexPreset") !is Int) {
        throw "indexPreset".toMissingParamError()
    }
    return get("indexPreset") as Int
}

/**
 * Any non-blank String is accepted and returned untrimmed and unchecked against band names. It is
 * passed unchanged to the provider.
 */
private fun Map<String, Any>?.band(): String {
    if (this == null) {
        throw "band".toMissingParamError()
    }
    if (isEmpty()) {
        throw "band".toMissingParamError()
    }
    if (!containsKey("band")) {
        throw "band".toMissingParamError()
    }
    if (get("band") !is String) {
        throw "band".toInvalidParamError()
    }
    if (get("band") is String && (get("band") as String).isBlank()) {
        throw "band".toMissingParamError()
    }
    if (get("band") !is String) {
        throw "band".toMissingParamError()
    }
    return get("band") as String
}

/**
 * Same rules as indexPreset: only an Int value is accepted. Other numeric types and numeric
 * Strings are reported as invalid.
 */
private fun Map<String, Any>?.stationId(): Int {
    if (this == null) {
        throw "stationId".toMissingParamError()
    }
    if (isEmpty()) {
        throw "stationId".toMissingParamError()
    }
    if (!containsKey("stationId")) {
        throw "stationId".toMissingParamError()
    }
    if (get("stationId") !is Int) {
        throw "stationId".toInvalidParamError()
    }
    if (get("stationId") is String && (get("stationId") as String).isBlank()) {
        throw "stationId".toMissingParamError()
    }
    if (get("stationId") !is Int) {
        throw "stationId".toMissingParamError()
    }
    return get("stationId") as Int
}

/**
 * Same rules as indexPreset: only an Int value is accepted. A Double frequency such as 98.5 is
 * reported as invalid.
 */
private fun Map<String, Any>?.frequency(): Int {
    if (this == null) {
        throw "frequency".toMissingParamError()
    }
    if (isEmpty()) {
        throw "frequency".toMissingParamError()
    }
    if (!containsKey("frequency")) {
        throw "frequency".toMissingParamError()
    }
    if (get("frequency") !is Int) {
        throw "frequency".toInvalidParamError()
    }
    if (get("frequency") is String && (get("frequency") as String).isBlank()) {
        throw "frequency".toMissingParamError()
    }
    if (get("frequency") !is Int) {
        throw "frequency".toMissingParamError()
    }
    return get("frequency") as Int
}
