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

/**
 * Steps vehicle media state forward or backward for a requested type. Of the listed types, only
 * FREQUENCY is passed to the vehicle provider.
 */
class SetMediaCommand(private val vehicleProvider: IVehicleProvider) :
    Command() {

    /**
     * These are the accepted values of the "type" parameter. Matching against value ignores case,
     * so "Frequency" selects FREQUENCY.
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
     * Reads "type", asks the provider for the next frequency, and turns the provider's result into
     * a success map or an error report.
     */
    private suspend fun setNext(callback: () -> Unit) {
        PIMSLogger.v("")

        val type: TypeParam = try {
            // get param
            val params = parameters
            // A null map, an empty map and a map without "type" all report the same
            // missing-parameter error.
            if (params == null || params.isEmpty() || !params.containsKey("type")) {
                throw "type".toMissingParamError()
            }
            // A non-string value such as 5 is reported as an invalid parameter rather than a
            // missing one.
            val param: String = params["type"] as? String ?: throw "type".toInvalidParamError()
            // A whitespace-only value such as "  " counts as missing, not invalid.
            if (param.isBlank()) {
                throw "type".toMissingParamError()
            }
            // the requested type is matched case-insensitively
            TypeParam.values().firstOrNull { it.value.equals(param, ignoreCase = true) }
                ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("type"))
        } catch (exception: PIMSError) {
            // Every parameter error is reported through failure and the callback runs before
            // returning, so the provider is never called with a bad type.
            PIMSLogger.w(exception)
            failure(exception.asMap())
            callback.invoke()
            return
        }

        // Only FREQUENCY reaches the provider. Other listed types log a warning and stop here.
        val result = when (type) {
            TypeParam.FREQUENCY -> {
                vehicleProvider.setNextFrequency()
            }
            else -> {
                PIMSLogger.w("Type not supported")
                return
            }
        }

        when (result) {
            is OperationResult.Success -> {
                // List results are keyed by element type: audio sources go under "sources",
                // presets under "presets" and stations under "stations". Each element becomes its
                // own map, with enum fields stored by name.
                if (result.data is List<*>) {
                    // An empty list yields an empty success map, not an empty "sources", "presets"
                    // or "stations" entry.
                    if (result.data.isNullOrEmpty()) {
                        success(mapOf())
                    } else {
                        val map: MutableMap<String, Any> = mutableMapOf()
                        val sources = mutableListOf<Map<String, Any?>>()
                        // If the element type matches none of these branches, map stays empty and
                        // success is still reported with no entries.
                        when (result.data.vcListType()) {
                            VCAudioSource::class.java -> {
                                // filterIsInstance drops elements of any other type, so a mixed
                                // list contributes only entries of the detected type.
                                result.data.filterIsInstance<VCAudioSource>()
                                    .forEach { audioSource ->
                                        val item = mutableMapOf<String, Any?>()
                                        item["id"] = audioSource.id
                                        item["type"] = audioSource.type.name
                                        item["name"] = audioSource.name
                                        sources.add(item)
                                    }
                                map["sources"] = sources
                            }
                            VCPreset::class.java -> {
                                result.data.filterIsInstance<VCPreset>()
                                    .forEach { preset ->
                                        val item = mutableMapOf<String, Any?>()
                                        item["sid"] = preset.sid
                                        item["band"] = preset.band.name
                                        item["name"] = preset.name
                                        item["preset"] = preset.preset
                                        item["frequency"] = preset.frequency
                                        item["channel"] = preset.channel
                                        item["serviceCount"] = preset.serviceCount
                                        item["serviceIndex"] = preset.serviceIndex
                                        sources.add(item)
                                    }
                                map["presets"] = sources
                            }
                            VCStation::class.java -> {
                                result.data.filterIsInstance<VCStation>().forEach { station ->
                                    val item = mutableMapOf<String, Any?>()
                                    item["sid"] = station.sid
                                    // The station's channel is sent under "channelName", while
                                    // presets send theirs under "channel".
                                    item["channelName"] = station.channel
                                    item["frequency"] = station.frequency
                                    item["preset"] = station.preset
                                    item["name"] = station.name
                                    item["programName"] = station.programName
                                    item["serviceCount"] = station.serviceCount
                                    item["serviceIndex"] = station.serviceIndex
                                    item["used"] = station.used
                                    item["band"] = station.band.name
                                    sources.add(item)
                                }
                                map["stations"] = sources
                            }
                        }
                        PIMSLogger.d(map.toString())
                        success(map.toMap())
                    }
                } else {
                    when (result::class.java.javaClass) {
                        VCMediaSettings::class.java -> {
                            val map = (result.data as VCMediaSettings).toMap()
                            PIMSLogger.d(map.toString())
                            success(map)
                        }
                        VCFrequencyRanges::class.java -> {
                            val map = (result.data as VCFrequencyRanges).toMap()
                            PIMSLogger.d(map.toString())
                            success(map)
                        }
                        else -> {
                            PIMSLogger.d(result.data.toString())
                            // Other non-list data is wrapped as {"value": data}, and null data
                            // gives an empty map.
                            success(result.data?.let { mapOf("value" to it) } ?: mapOf())
                        }
                    }
                }
                // The callback runs once after whichever success branch was taken. The error path
                // instead passes the callback to logAndReportError.
                callback.invoke()
            }
            is OperationResult.Error -> {
                logAndReportError(result.error, this@SetMediaCommand, callback)
            }
        }
    }

    /**
     * Mirrors setNext but asks the provider for the previous frequency. The parameter checks and
     * result mapping are identical, so a change to one should be made in both.
     */
    private suspend fun setPrevious(callback: () -> Unit) {
        PIMSLogger.v("")

        val type: TypeParam = try {
            // get param
            val params = parameters
            // A null map, an empty map and a map without "type" all report the same
            // missing-parameter error.
            if (params == null || params.isEmpty() || !params.containsKey("type")) {
                throw "type".toMissingParamError()
            }
            // A non-string value is reported as invalid, while a blank string is reported as
            // missing.
            val param: String = params["type"] as? String ?: throw "type".toInvalidParamError()
            if (param.isBlank()) {
                throw "type".toMissingParamError()
            }
            // the requested type is matched case-insensitively
            TypeParam.values().firstOrNull { it.value.equals(param, ignoreCase = true) }
                ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("type"))
        } catch (exception: PIMSError) {
            // Parameter errors are reported and the callback runs before returning, so the
            // provider is not called.
            PIMSLogger.w(exception)
            failure(exception.asMap())
            callback.invoke()
            return
        }

        // Only FREQUENCY reaches the provider. Other listed types log a warning and stop here.
        val result = when (type) {
            TypeParam.FREQUENCY -> {
                vehicleProvider.setPreviousFrequency()
            }
            else -> {
                PIMSLogger.w("Type not supported")
                return
            }
        }

        when (result) {
            is OperationResult.Success -> {
                // List results are keyed "sources", "presets" or "stations" by element type, and
                // an empty list gives an empty success map.
                if (result.data is List<*>) {
                    if (result.data.isNullOrEmpty()) {
                        success(mapOf())
                    } else {
                        val map: MutableMap<String, Any> = mutableMapOf()
                        val sources = mutableListOf<Map<String, Any?>>()
                        when (result.data.vcListType()) {
                            VCAudioSource::class.java -> {
                                result.data.filterIsInstance<VCAudioSource>()
                                    .forEach { audioSource ->
                                        val item = mutableMapOf<String, Any?>()
                                        item["id"] = audioSource.id
                                        item["type"] = audioSource.type.name
                                        item["name"] = audioSource.name
                                        sources.add(item)
                                    }
                                map["sources"] = sources
                            }
                            VCPreset::class.java -> {
                                result.data.filterIsInstance<VCPreset>()
                                    .forEach { preset ->
                                        val item = mutableMapOf<String, Any?>()
                                        item["sid"] = preset.sid
                                        item["band"] = preset.band.name
                                        item["name"] = preset.name
                                        item["preset"] = preset.preset
                                        item["frequency"] = preset.frequency
                                        item["channel"] = preset.channel
                                        item["serviceCount"] = preset.serviceCount
                                        item["serviceIndex"] = preset.serviceIndex
                                        sources.add(item)
                                    }
                                map["presets"] = sources
                            }
                            VCStation::class.java -> {
                                result.data.filterIsInstance<VCStation>().forEach { station ->
                                    val item = mutableMapOf<String, Any?>()
                                    item["sid"] = station.sid
                                    // The station's channel is sent under "channelName", matching
                                    // setNext.
                                    item["channelName"] = station.channel
                                    item["frequency"] = station.frequency
                                    item["preset"] = station.preset
                                    item["name"] = station.name
                                    item["programName"] = station.programName
                                    item["serviceCount"] = station.serviceCount
                                    item["serviceIndex"] = station.serviceIndex
                                    item["used"] = station.used
                                    item["band"] = station.band.name
                                    sources.add(item)
                                }
                                map["stations"] = sources
                            }
                        }
                        PIMSLogger.d(map.toString())
                        success(map.toMap())
                    }
                } else {
                    when (result::class.java.javaClass) {
                        VCMediaSettings::class.java -> {
                            val map = (result.data as VCMediaSettings).toMap()
                            PIMSLogger.d(map.toString())
                            success(map)
                        }
                        VCFrequencyRanges::class.java -> {
                            val map = (result.data as VCFrequencyRanges).toMap()
                            PIMSLogger.d(map.toString())
                            success(map)
                        }
                        else -> {
                            PIMSLogger.d(result.data.toString())
                            // Other non-list data is wrapped as {"value": data}, and null data
                            // gives an empty map.
                            success(result.data?.let { mapOf("value" to it) } ?: mapOf())
                        }
                    }
                }
                // The callback runs once after the success branch. The error path passes the
                // callback to logAndReportError instead.
                callback.invoke()
            }
            is OperationResult.Error -> {
                logAndReportError(result.error, this@SetMediaCommand, callback)
            }
        }
    }
}
