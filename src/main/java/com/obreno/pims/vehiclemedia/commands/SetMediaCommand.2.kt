package com.obreno.pims.vehiclemedia.commands

import com.obreno.cd2.vehicleconnection.model.VCAudioSource
import com.obreno.cd2.vehicleconnection.model.VCFrequencyRanges
import com.obreno.cd2.vehicleconnection.model.VCMediaSettings
import com.obreno.cd2.vehicleconnection.model.VCPreset
import com.obreno.cd2.vehicleconnection.model.VCStation
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.providers.IVehicleProvider
import com.obreno.pims.vehiclemedia.utils.SubscriptionEvent
import com.obreno.pims.vehiclemedia.utils.extensions.dispatchOperationFlowResults
import com.obreno.pims.vehiclemedia.utils.extensions.vcListType
import com.obreno.pims.vehiclemedia.utils.extensions.logAndReportError
import com.obreno.pims.vehiclemedia.utils.extensions.toMap
import kotlinx.coroutines.CoroutineScope

class SetMediaCommand(private val scope: CoroutineScope, private val vehicleProvider: IVehicleProvider) : Command() {

    private suspend fun subscribeToStartScan(success: () -> Unit) {
        val flow = vehicleProvider.subscribeToEvent(
            listOf(SubscriptionEvent.START_SCAN)
        )
        val extra = mapOf(
            "action" to "scan"
        )
        // Results of the scan subscription are forwarded from the flow
        dispatchOperationFlowResults(scope, flow, extra)
        // The parameter shadows the command's own success, so the qualified call reports command
        // success and the next line runs the caller's callback. Both run once the flow is handed
        // to dispatchOperationFlowResults, without waiting for any scan event.
        this@SetMediaCommand.success()
        success()
    }

    private suspend fun setMediaMute(mute: Boolean, success: () -> Unit) {
        when (val result = vehicleProvider.setMute(mute)) {
            is OperationResult.Error -> {
                // The callback goes to logAndReportError here, because the call at the end of the
                // success branch is never reached on error.
                result.error.logAndReportError(this@SetMediaCommand, success)
            }

            is OperationResult.Success -> {
                if (result.data is List<*>) {
                    // An empty list reports an empty map without looking up the element type.
                    if (result.data.isEmpty()) {
                        this@SetMediaCommand.success(emptyMap())
                    } else {
                        val data = mutableListOf<MutableMap<String, Any?>>()
                        val response = mutableMapOf<String, Any?>()
                        // If the list type matches none of the three branches, response stays
                        // empty and an empty map is still reported as success.
                        when (result.data.vcListType()) {
                            VCAudioSource::class.java -> {
                                // filterIsInstance drops any element of another type, so a mixed
                                // list reports only the matching entries.
                                val list = result.data.filterIsInstance<VCAudioSource>()
                                list.forEach { coreData ->
                                    val map = mutableMapOf<String, Any?>()
                                    map["id"] = coreData.id
                                    map["type"] = coreData.type.name
                                    map["name"] = coreData.name
                                    data.add(map)
                                }
                                response["sources"] = data
                            }

                            VCPreset::class.java -> {
                                val list = result.data.filterIsInstance<VCPreset>()
                                list.forEach { coreData ->
                                    val map = mutableMapOf<String, Any?>()
                                    map["sid"] = coreData.sid
                                    map["band"] = coreData.band.name
                                    map["name"] = coreData.name
                                    map["preset"] = coreData.preset
                                    map["frequency"] = coreData.frequency
                                    map["channel"] = coreData.channel
                                    map["serviceCount"] = coreData.serviceCount
                                    map["serviceIndex"] = coreData.serviceIndex
                                    data.add(map)
                                }
                                response["presets"] = data
                            }

                            VCStation::class.java -> {
                                val list = result.data.filterIsInstance<VCStation>()
                                list.forEach { coreData ->
                                    val map = mutableMapOf<String, Any?>()
                                    map["sid"] = coreData.sid
                                    // Stations report the channel under "channelName", while
                                    // presets use "channel".
                                    map["channelName"] = coreData.channel
                                    map["frequency"] = coreData.frequency
                                    map["preset"] = coreData.preset
                                    map["name"] = coreData.name
                                    map["programName"] = coreData.programName
                                    map["serviceCount"] = coreData.serviceCount
                                    map["serviceIndex"] = coreData.serviceIndex
                                    map["used"] = coreData.used
                                    map["band"] = coreData.band.name
                                    data.add(map)
                                }
                                response["stations"] = data
                            }
                        }
                        PIMSLogger.d(response.toString())
                        this@SetMediaCommand.success(response.toMap())
                    }
                } else {
                    // The match is on the exact runtime class, so a subclass of either type falls
                    // through to the generic branch.
                    when (result.data::class.java) {
                        VCMediaSettings::class.java -> {
                            val map = (result.data as VCMediaSettings).toMap()
                            PIMSLogger.d(map.toString())
                            this@SetMediaCommand.success(map)
                        }

                        VCFrequencyRanges::class.java -> {
                            val map = (result.data as VCFrequencyRanges).toMap()
                            PIMSLogger.d(map.toString())
                            this@SetMediaCommand.success(map)
                        }

                        else -> {
                            PIMSLogger.d(result.data.toString())
                            // Null data yields an empty map. Any other value is wrapped under the
                            // single key "value".
                            this@SetMediaCommand.success(
                                result.data?.let {
                                    mapOf("value" to it)
                                } ?: mapOf()
                            )
                        }
                    }
                }
                // The caller's callback runs only after the command has reported success, whatever
                // shape the data had.
                success()
            }
        }
    }

}
