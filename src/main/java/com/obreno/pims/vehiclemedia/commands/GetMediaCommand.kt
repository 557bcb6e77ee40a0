/*
 * Serves a request for one kind of vehicle media data, chosen by the "type" parameter, and turns
 * the provider's typed result into plain maps for the caller. execute checks that the command is
 * attached to a PIMSVehicleMediaComponent whose vehicle session is connected. It then validates
 * the parameter and calls the matching IVehicleProvider getter. An error result goes to error
 * reporting. Lists of audio sources, presets or stations become a list of maps under one key, and
 * single objects are converted whole or wrapped under "value".
 */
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
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.ConnectionStatus
import com.obreno.pims.vehiclemedia.PIMSVehicleMediaComponent
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.providers.IVehicleProvider
import com.obreno.pims.vehiclemedia.utils.ErrorFactory
import com.obreno.pims.vehiclemedia.utils.extensions.logAndReportError
import com.obreno.pims.vehiclemedia.utils.extensions.toMap
import com.obreno.pims.vehiclemedia.utils.extensions.vcListType

/**
 * Reads media data (audio sources, preset stations, saved scan or frequency ranges) from the vehicle.
 */
class GetMediaCommand(private val vehicleProvider: IVehicleProvider) : Command() {

    /**
     * These are the accepted values of the "type" parameter. Lookup ignores case, so "MediaSource"
     * and "mediasource" both select MEDIA_SOURCE.
     */
    enum class TypeParam(override val value: String) : EnumValue {
        MEDIA_SOURCE("mediaSource"),
        PRESET_STATION("presetStation"),
        SAVED_SCAN("savedScan"),
        FREQUENCY_RANGES("frequencyRanges");
    }

    /**
     * Each early exit and each Success outcome reports through success or failure and then calls
     * callback. The provider error path hands callback to logAndReportError instead.
     */
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // A missing reference and a component of another type both end in facadeNotInit.
        val component = componentReference?.get() as? PIMSVehicleMediaComponent
        if (component == null) {
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(error)
            failure(error.asMap())
            callback()
            return
        }

        val vehicleSessionManager = component.vehicleSessionManager

        // Any status other than Connected stops the command before the provider is touched.
        if (vehicleSessionManager.connectionStatus != ConnectionStatus.Connected) {
            val error = ErrorFactory.serviceNotStarted
            PIMSLogger.w(error)
            failure(error.asMap())
            callback()
            return
        }

        // Every validation problem is thrown as a PIMSError so one catch reports it. Absent
        // parameters or an absent key give a missing-param error, a non-String value gives an
        // invalid-param error, and a blank string is treated as missing.
        val param: TypeParam = try {
            val params = parameters
            if (params == null || params.isEmpty() || !params.containsKey("type")) {
                throw "type".toMissingParamError()
            }
            val type = params["type"] as? String ?: throw "type".toInvalidParamError()
            if (type.isBlank()) {
                throw "type".toMissingParamError()
            }
            // A non-blank value that matches no entry, for example "radio", is rejected with the
            // 2102 invalid-params error.
            TypeParam.values().firstOrNull { it.value.equals(type, true) }
                ?: throw PIMSErrorFactory.create(
                    2102,
                    ErrorMessage.invalidParams("type")
                )
        } catch (error: PIMSError) {
            PIMSLogger.w(error)
            this@GetMediaCommand.failure(error.asMap())
            callback()
            return
        }

        // Expected type of non-list data returned by the provider for each request
        val dataType: Class<*> = when (param) {
            // Only FREQUENCY_RANGES expects a single object. For every other type, a non-list
            // result reaches the generic "value" branch below.
            TypeParam.FREQUENCY_RANGES -> VCFrequencyRanges::class.java
            else -> List::class.java
        }

        when (val result = when (param) {
            TypeParam.MEDIA_SOURCE -> vehicleProvider.getAudioSources()
            TypeParam.PRESET_STATION -> vehicleProvider.getPresetStation()
            TypeParam.SAVED_SCAN -> vehicleProvider.getSavedScan()
            TypeParam.FREQUENCY_RANGES -> vehicleProvider.getFrequencyRanges()
        }) {
            is OperationResult.Error -> {
                // The method returns here, so the callback() at the end of the Success branch is
                // not reached on this path.
                result.error.logAndReportError(this, callback)
                return
            }
            is OperationResult.Success -> {
                // The branch depends on the runtime shape of the data, not on the requested type.
                if (result.data is List<*>) {
                    val data = result.data
                    // An empty list yields an empty map, so callers get no "sources", "presets" or
                    // "stations" key at all rather than an empty list.
                    if (data.isEmpty()) {
                        success( emptyMap())
                    } else {
                        // The three branches share list and map. Only one branch runs, so the list
                        // lands under a single key. If vcListType returns any other class, nothing
                        // is filled and success receives an empty map.
                        val list = arrayListOf<Any?>()
                        val map = mutableMapOf<String, Any?>()
                        when (data.vcListType()) {
                            VCAudioSource::class.java -> {
                                // filterIsInstance drops elements of other types, so a mixed list
                                // can give fewer entries than data.size. Enum fields are sent by
                                // name.
                                data.filterIsInstance<VCAudioSource>().forEach {
                                    list.add(mapOf(
                                            "id" to it.id,
                                            "type" to it.type.name,
                                            "name" to it.name,
                                    ))
                                }
                                map["sources"] = list
                            }
                            VCPreset::class.java -> {
                                data.filterIsInstance<VCPreset>().forEach {
                                    list.add(mapOf(
                                        "sid" to it.sid,
                                        "band" to it.band.name,
                                        "name" to it.name,
                                        "preset" to it.preset,
                                        "frequency" to it.frequency,
                                        "channel" to it.channel,
                                        "serviceCount" to it.serviceCount,
                                        "serviceIndex" to it.serviceIndex
                                    ))
                                }
                                map["presets"] = list
                            }
                            // Stations expose the channel field under the key "channelName", while
                            // presets use "channel".
                            VCStation::class.java -> {
                                data.filterIsInstance<VCStation>().forEach {
                                    list.add(mapOf(
                                        "sid" to it.sid,
                                        "channelName" to it.channel,
                                        "frequency" to it.frequency,
                                        "preset" to it.preset,
                                        "name" to it.name,
                                        "programName" to it.programName,
                                        "serviceCount" to it.serviceCount,
                                        "serviceIndex" to it.serviceIndex,
                                        "used" to it.used,
                                        "band" to it.band.name,
                                    ))
                                }
                                map["stations"] = list
                            }
                        }

                        PIMSLogger.d(map.toString())
                        success(map.toMap())
                    }
                } else {
                    when (dataType) {
                        VCMediaSettings::class.java -> {
                            result.data as VCMediaSettings
                            val data = result.data.toMap()
                            PIMSLogger.d(data.toString())
                            this.success(data)
                        }

                        // The cast checks the runtime object, so any other non-list object here
                        // throws ClassCastException.
                        VCFrequencyRanges::class.java -> {
                            result.data as VCFrequencyRanges
                            val data = result.data.toMap()
                            PIMSLogger.d(data.toString())
                            this.success(data)
                        }

                        else -> {
                            PIMSLogger.d(result.data.toString())
                            // A null result gives an empty map. Any other value, for example the
                            // String "FM", becomes {"value": "FM"}.
                            this.success(if (result.data != null) mapOf("value" to result.data) else emptyMap())
                        }
                    }
                }

                // This call runs once for every Success outcome, after whichever success call
                // above was made.
                callback()
            }
            else -> {}
        }
    }
}
