/*
 * Handles a get request for media settings: it checks that the component is initialised and the
 * vehicle is connected, then asks the provider for settings and turns the result into a map for
 * success. The data may be a list of audio sources, presets or stations, a VCMediaSettings, a
 * VCFrequencyRanges or some other value, and each shape is converted its own way. An error result
 * goes to logAndReportError together with this command and callback.
 */
package com.obreno.pims.vehiclemedia.commands

import com.obreno.cd2.vehicleconnection.model.VCAudioSource
import com.obreno.cd2.vehicleconnection.model.VCFrequencyRanges
import com.obreno.cd2.vehicleconnection.model.VCMediaSettings
import com.obreno.cd2.vehicleconnection.model.VCPreset
import com.obreno.cd2.vehicleconnection.model.VCStation
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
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
 * to get the media settings or frequencies range
 */
class GetSettingsCommand(private val vehicleProvider: IVehicleProvider) : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // get only if init is done
        val kotlinComponent = componentReference?.get()
        // The let returns from execute when the cast gives null, so after this block component is
        // a non-null PIMSVehicleMediaComponent.
        val component =
            (kotlinComponent as? PIMSVehicleMediaComponent).let {
                if (it == null) {
                    PIMSFoundationError.facadeNotInit.let {
                        PIMSLogger.w(it)
                        failure(it.asMap())
                        callback()
                        return
                    }
                }
                it
            }

        // Any status other than Connected is rejected with ErrorFactory.serviceNotStarted before
        // the provider is called.
        if (component.vehicleSessionManager.connectionStatus != ConnectionStatus.Connected) {
            ErrorFactory.serviceNotStarted
                .also {
                    PIMSLogger.w(it)
                    failure(it.asMap())
                    callback()
                    return
                }
        }

        when (val operationResult = vehicleProvider.getSettings()) {
            is OperationResult.Error -> operationResult.error.logAndReportError(this, callback)
            is OperationResult.Success -> {
                when {
                    // The List check comes first, so a list is never handed to the later branches.
                    operationResult.data is List<*> -> {
                        when {
                            // An empty list reports an empty map, so the caller cannot tell which
                            // kind of list came back.
                            operationResult.data.isEmpty() -> success(emptyMap())

                            else -> {
                                // listJson collects one map per element and is stored under a
                                // single key of mapJson, which gives results such as {"presets": [
                                // {...}, {...} ]}.
                                val listJson = mutableListOf<Any>()
                                val mapJson = mutableMapOf<String, Any?>()

                                // The class that vcListType returns picks the branch, and
                                // filterIsInstance then keeps only elements of that class. For any
                                // other class no key is added and success receives an empty map.
                                when (operationResult.data.vcListType()) {
                                    // Each audio source becomes a map of id, name and the name of
                                    // its type.
                                    VCAudioSource::class.java ->
                                        operationResult.data
                                            .filterIsInstance<VCAudioSource>()
                                            .map {
                                                mutableMapOf<String, Any?>(
                                                    "id" to it.id,
                                                    "type" to it.type.name,
                                                    "name" to it.name
                                                )
                                            }.also {
                                                it.forEach { sourceJson ->
                                                    listJson.add(sourceJson)
                                                }
                                                mapJson["sources"] = listJson
                                            }
                                    // The band of a preset is sent by name, and its other fields
                                    // are sent as they are.
                                    VCPreset::class.java ->
                                        operationResult.data
                                            .filterIsInstance<VCPreset>()
                                            .map {
                                                mutableMapOf<String, Any?>(
                                                    "sid" to it.sid,
                                                    "band" to it.band.name,
                                                    "name" to it.name,
                                                    "preset" to it.preset,
                                                    "frequency" to it.frequency,
                                                    "channel" to it.channel,
                                                    "serviceCount" to it.serviceCount,
                                                    "serviceIndex" to it.serviceIndex
                                                )
                                            }.also {
                                                it.forEach { presetJson ->
                                                    listJson.add(presetJson)
                                                }
                                                mapJson["presets"] = listJson
                                            }
                                    // A station's channel goes out under the key channelName,
                                    // while presets use the key channel.
                                    VCStation::class.java ->
                                        operationResult.data
                                            .filterIsInstance<VCStation>()
                                            .map {
                                                mutableMapOf<String, Any?>(
                                                    "sid" to it.sid,
                                                    "channelName" to it.channel,
                                                    "frequency" to it.frequency,
                                                    "preset" to it.preset,
                                                    "name" to it.name,
                                                    "programName" to it.programName,
                                                    "serviceCount" to it.serviceCount,
                                                    "serviceIndex" to it.serviceIndex,
                                                    "used" to it.used,
                                                    "band" to it.band.name
                                                )
                                            }.also {
                                                it.forEach { stationJson ->
                                                    listJson.add(stationJson)
                                                }
                                                mapJson["stations"] = listJson
                                            }
                                    else -> {}
                                }

                                PIMSLogger.d(mapJson.toString())

                                success(mapJson.toMap())
                            }
                        }
                    }

                    // The toMap used here and for VCFrequencyRanges is the extension imported from
                    // utils.extensions, and its map is logged and passed to success unchanged.
                    operationResult.data is VCMediaSettings -> {
                        operationResult.data.let { it as VCMediaSettings }.toMap()
                            .also {
                                PIMSLogger.d(it.toString())
                                success(it)
                            }
                    }

                    operationResult.data is VCFrequencyRanges -> {
                        operationResult.data.let { it as VCFrequencyRanges }.toMap()
                            .also {
                                PIMSLogger.d(it.toString())
                                success(it)
                            }
                    }

                    else -> {
                        PIMSLogger.d(operationResult.data.toString())
                        // Any other value is wrapped under a single key, so data 42 becomes
                        // {"value": 42}, and null data gives an empty map.
                        success(operationResult.data?.let { mapOf("value" to it) } ?: emptyMap())
                    }
                }

                // callback runs once after whichever success branch ran; on an error, callback is
                // handed to logAndReportError instead.
                callback()
            }
            else -> {}
        }
    }
}
