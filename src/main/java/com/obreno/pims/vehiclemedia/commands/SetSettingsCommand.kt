/*
 * Handles a request to change four vehicle media settings and reports the outcome through the
 * inherited success and failure calls. execute first checks that the component is a
 * PIMSVehicleMediaComponent and that its vehicle session is connected, then passes control to
 * setSettings. setSettings reads four Boolean flags from parameters, builds a VCMediaSettings from
 * them, sends it through vehicleProvider and turns the returned OperationResult into a result map.
 * Each early-exit path reports failure, invokes the callback and returns, so no request is sent
 * after a failed check.
 */
package com.obreno.pims.vehiclemedia.commands

import com.obreno.cd2.vehicleconnection.model.VCAudioSource
import com.obreno.cd2.vehicleconnection.model.VCFrequencyRanges
import com.obreno.cd2.vehicleconnection.model.VCMediaSettings
import com.obreno.cd2.vehicleconnection.model.VCPreset
import com.obreno.cd2.vehicleconnection.model.VCStation
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.PIMSError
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
import kotlin.collections.toMap

/**
 * Sets settings.
 */
class SetSettingsCommand(private val vehicleProvider: IVehicleProvider) : Command() {

    /**
     * The guards run in order, component type first and connection second, so setSettings is only
     * reached with a connected PIMSVehicleMediaComponent.
     */
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // A null reference, a cleared reference or a component of another type all make the `!is`
        // test true and end in facadeNotInit.
        val component = componentReference?.get()
        if (component !is PIMSVehicleMediaComponent) {
            // The error is logged as a warning and converted with asMap, so the failure payload is
            // a map.
            PIMSFoundationError.facadeNotInit.also {
                PIMSLogger.w(it)
                failure(it.asMap())
            }
            callback()
            return
        }

        // check that the vehicle is connected
        if (component.vehicleSessionManager.connectionStatus != ConnectionStatus.Connected) {
            // Any status other than Connected fails with serviceNotStarted before any parameter is
            // read.
            ErrorFactory.serviceNotStarted.also {
                PIMSLogger.w(it)
                failure(it.asMap())
            }
            callback()
            return
        }

        // The same callback is handed on, and setSettings is responsible for invoking it on every
        // path it completes.
        setSettings(callback)
    }

    /**
     * The flags are read in a fixed order: newsAnnouncements, sourceHandover,
     * alternativeFrequency, trafficAnnouncements. The first flag that fails ends the command, so
     * the flags after it are never checked.
     */
    private suspend fun setSettings(callback: () -> Unit) {
        // Null or empty parameters, or an absent key, give a missing-param error. Any present
        // value that is not a Boolean gives an invalid-param error, for example the String "true"
        // or a null value. Only a real Boolean passes.
        val newsAnnouncements: Boolean = try {
            val params = parameters
            if (params.isNullOrEmpty()) throw "newsAnnouncements".toMissingParamError()
            if (!params.containsKey("newsAnnouncements")) throw "newsAnnouncements".toMissingParamError()
            if (params["newsAnnouncements"] !is Boolean) throw "newsAnnouncements".toInvalidParamError()
            if (params["newsAnnouncements"] is String && (params["newsAnnouncements"] as String).isBlank()) {
                throw "newsAnnouncements".toMissingParamError()
            }
            if (params["newsAnnouncements"] !is Boolean) throw "newsAnnouncements".toMissingParamError()
            params["newsAnnouncements"] as Boolean
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            callback()
            return
        }

        // This uses the same validation rules as newsAnnouncements, applied to the sourceHandover
        // key.
        val sourceHandover: Boolean = try {
            val params = parameters
            if (params.isNullOrEmpty()) throw "sourceHandover".toMissingParamError()
            if (!params.containsKey("sourceHandover")) throw "sourceHandover".toMissingParamError()
            if (params["sourceHandover"] !is Boolean) throw "sourceHandover".toInvalidParamError()
            if (params["sourceHandover"] is String && (params["sourceHandover"] as String).isBlank()) {
                throw "sourceHandover".toMissingParamError()
            }
            if (params["sourceHandover"] !is Boolean) throw "sourceHandover".toMissingParamError()
            params["sourceHandover"] as Boolean
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            callback()
            return
        }

        // This uses the same validation rules, applied to the alternativeFrequency key.
        val alternativeFrequency: Boolean = try {
            val params = parameters
            if (params.isNullOrEmpty()) throw "alternativeFrequency".toMissingParamError()
            if (!params.containsKey("alternativeFrequency")) throw "alternativeFrequency".toMissingParamError()
            if (params["alternativeFrequency"] !is Boolean) throw "alternativeFrequency".toInvalidParamError()
            if (params["alternativeFrequency"] is String && (params["alternativeFrequency"] as String).isBlank()) {
                throw "alternativeFrequency".toMissingParamError()
            }
            if (params["alternativeFrequency"] !is Boolean) throw "alternativeFrequency".toMissingParamError()
            params["alternativeFrequency"] as Boolean
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            callback()
            return
        }

        // This uses the same validation rules, applied to the trafficAnnouncements key.
        val trafficAnnouncements: Boolean = try {
            val params = parameters
            if (params.isNullOrEmpty()) throw "trafficAnnouncements".toMissingParamError()
            if (!params.containsKey("trafficAnnouncements")) throw "trafficAnnouncements".toMissingParamError()
            if (params["trafficAnnouncements"] !is Boolean) throw "trafficAnnouncements".toInvalidParamError()
            if (params["trafficAnnouncements"] is String && (params["trafficAnnouncements"] as String).isBlank()) {
                throw "trafficAnnouncements".toMissingParamError()
            }
            if (params["trafficAnnouncements"] !is Boolean) throw "trafficAnnouncements".toMissingParamError()
            params["trafficAnnouncements"] as Boolean
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            callback()
            return
        }

        // define request
        PIMSLogger.d("Set settings")
        // The flags are passed by position in this order, which differs from the order they were
        // read. Because all four are Boolean, swapping two arguments would still compile but would
        // assign the flags to the wrong settings.
        val settings = VCMediaSettings(
            newsAnnouncements,
            sourceHandover,
            trafficAnnouncements,
            alternativeFrequency
        )

        // send request
        when (val result = vehicleProvider.setSettings(settings)) {
            is OperationResult.Error -> result.error.logAndReportError(this, callback)
            is OperationResult.Success -> {
                // The success data is dispatched on its runtime type. List data takes the list
                // branch, and other data is handled by the remaining branches.
                when {
                    // An empty list yields an empty success map whatever its element type, because
                    // vcListType is never consulted for it.
                    result.data is List<*> -> if ((result.data as List<*>).isEmpty()) {
                        // when list is empty
                        success(emptyMap())
                    } else {
                        // List type
                        val list = result.data as List<*>
                        // listOfMaps collects one map per element. The outer map stores that list
                        // under a key chosen by the element class.
                        val listOfMaps = mutableListOf<Map<String, Any?>>()
                        val map = mutableMapOf<String, Any?>()
                        // The when has no else branch. If vcListType returns a class other than
                        // the three below, the map stays empty and success receives an empty map.
                        when (list.vcListType()) {
                            // Sources
                            VCAudioSource::class.java -> {
                                // filterIsInstance keeps only VCAudioSource elements, so any other
                                // objects in the list are dropped from the "sources" output.
                                list.filterIsInstance(VCAudioSource::class.java).forEach {
                                    mapOf(
                                        "id" to it.id,
                                        "type" to it.type.name,
                                        "name" to it.name
                                    ).let { audioSource -> listOfMaps.add(audioSource) }
                                }
                                // Map
                                map["sources"] = listOfMaps
                            }
                            // Presets
                            VCPreset::class.java -> {
                                // For example, a list holding two presets produces
                                // {presets=[{sid=…, band=…, …}, {…}]}, with eight fields per
                                // entry.
                                list.filterIsInstance(VCPreset::class.java).forEach {
                                    mapOf(
                                        "sid" to it.sid,
                                        "band" to it.band.name,
                                        "name" to it.name,
                                        "preset" to it.preset,
                                        "frequency" to it.frequency,
                                        "channel" to it.channel,
                                        "serviceCount" to it.serviceCount,
                                        "serviceIndex" to it.serviceIndex
                                    ).let { presetMap -> listOfMaps.add(presetMap) }
                                }
                                // Map
                                map["presets"] = listOfMaps
                            }
                            // Stations
                            VCStation::class.java -> {
                                // Stations expose their channel under the key "channelName", while
                                // presets use "channel". Consumers must read each list by its own
                                // key.
                                list.filterIsInstance(VCStation::class.java).forEach {
                                    mapOf(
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
                                    ).let { stationMap -> listOfMaps.add(stationMap) }
                                }
                                // Map
                                map["stations"] = listOfMaps
                            }
                        }
                        // Returns map as callback parameter
                        PIMSLogger.d(map.toString())
                        // toMap hands success a read-only copy of the mutable map.
                        success(map.toMap())
                    }
                    // Unit type
                    Unit::class.java == VCMediaSettings::class.java -> (result.data as VCMediaSettings)
                        .toMap()
                        .also {
                            PIMSLogger.d(it.toString())
                            success(it)
                        }
                    Unit::class.java == VCFrequencyRanges::class.java -> (result.data as VCFrequencyRanges)
                        .toMap()
                        .also {
                            PIMSLogger.d(it.toString())
                            success(it)
                        }
                    else -> {
                        // Non-null data is wrapped under the single key "value", so true becomes
                        // {value=true}. Null data yields an empty map.
                        PIMSLogger.d(result.data.toString())
                        success(result.data?.let { mapOf("value" to it) } ?: emptyMap())
                    }
                }
                // The callback runs once, after whichever success branch above has reported its
                // result.
                callback()
            }
            else -> {}
        }
    }
}
