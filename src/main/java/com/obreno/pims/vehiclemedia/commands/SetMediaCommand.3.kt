package com.obreno.pims.vehiclemedia.commands

import com.obreno.cd2.vehicleconnection.model.VCAudioSource
import com.obreno.cd2.vehicleconnection.model.VCFrequencyRanges
import com.obreno.cd2.vehicleconnection.model.VCMediaSettings
import com.obreno.cd2.vehicleconnection.model.VCPreset
import com.obreno.cd2.vehicleconnection.model.VCStation
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.providers.IVehicleProvider
import com.obreno.pims.vehiclemedia.utils.ErrorFactory
import com.obreno.pims.vehiclemedia.utils.extensions.findIdByMediaSource
import com.obreno.pims.vehiclemedia.utils.extensions.logAndReportError
import com.obreno.pims.vehiclemedia.utils.extensions.vcListType
import com.obreno.pims.vehiclemedia.utils.extensions.toMap

/**
 * Command that switches the vehicle audio source by name and reports the setter's returned data as
 * a map through success or failure.
 */
class SetMediaCommand private constructor(
    private val vehicleProvider: IVehicleProvider
) : Command() {

    companion object {
        /**
         * Shared "name" key used in every source, preset and station entry so all three lists
         * expose the name the same way.
         */
        private const val PARAM_NAME = "name"
    }

    /**
     * Sets the audio source to the specified [mediaSource] by retrieving available sources from the vehicle.
     * @param mediaSource The name of the media source to set.
     * @param callback Invoked to notify step completion
     */
    private suspend fun setVCAudioSource(
        mediaSource: String,
        callback: () -> Unit
    ) {
        PIMSLogger.d("mediaSource: $mediaSource")
        val sourcesResult = vehicleProvider.getAudioSources()
        PIMSLogger.d(sourcesResult.toString())

        val sources = when (sourcesResult) {
            is OperationResult.Error -> return sourcesResult.error.logAndReportError(this, callback)
            is OperationResult.Result -> return
            is OperationResult.Success -> sourcesResult.data
            else -> return
        }

        // A null source list or an unmatched name both end here: failure with the
        // media-source-not-found error, then the callback, and setAudioSource is never called.
        val mediaId = sources?.findIdByMediaSource(mediaSource)
            ?: ErrorFactory.getMediaSourceNotFound().also {
               PIMSLogger.w(it)
            }.run {
                failure(this.asMap())
                return callback()
            }

        val result = vehicleProvider.setAudioSource(mediaId)
        when (result) {
            is OperationResult.Error -> result.error.logAndReportError(this, callback)
            is OperationResult.Success<*> -> {
                val data = result.data
                if (data is List<*>) {
                    // An empty list still counts as success; the callback below runs as usual.
                    if (data.isEmpty()) {
                        success(emptyMap<String, Any>())
                    } else {
                        // Only one branch of the type check runs, so the single list is filled
                        // once; if no branch matches, mapResult stays empty.
                        val arrayResult = arrayListOf<Map<String, Any?>>()
                        val mapResult = linkedMapOf<String, ArrayList<Map<String, Any?>>?>()
                        when (data.vcListType<Any>()) {
                            // forEach yields Unit, so apply runs once after the loop and stores
                            // the filled list, e.g. two sources give {"sources": [{id, type,
                            // name}, {id, type, name}]}.
                            VCAudioSource::class.java -> data.filterIsInstance<VCAudioSource>().forEach {
                                arrayResult.add(linkedMapOf(
                                    "id" to it.id,
                                    "type" to it.type.name,
                                    PARAM_NAME to it.name
                                ))
                            }.apply {
                                mapResult["sources"] = arrayResult
                            }
                            // filterIsInstance drops any element that is not a VCPreset, even in a
                            // list detected as presets.
                            VCPreset::class.java -> data.filterIsInstance<VCPreset>().forEach {
                                arrayResult.add(linkedMapOf(
                                    "sid" to it.sid,
                                    "band" to it.band.name,
                                    PARAM_NAME to it.name,
                                    "preset" to it.preset,
                                    "frequency" to it.frequency,
                                    "channel" to it.channel,
                                    "serviceCount" to it.serviceCount,
                                    "serviceIndex" to it.serviceIndex
                                ))
                            }.apply {
                                mapResult["presets"] = arrayResult
                            }
                            // The station's channel is published under "channelName", unlike
                            // presets, which use "channel".
                            VCStation::class.java -> data.filterIsInstance<VCStation>().forEach {
                                arrayResult.add(linkedMapOf(
                                    "sid" to it.sid,
                                    "channelName" to it.channel,
                                    "frequency" to it.frequency,
                                    "preset" to it.preset,
                                    PARAM_NAME to it.name,
                                    "programName" to it.programName,
                                    "serviceCount" to it.serviceCount,
                                    "serviceIndex" to it.serviceIndex,
                                    "used" to it.used,
                                    "band" to it.band.name
                                ))
                            }.apply {
                                mapResult["stations"] = arrayResult
                            }
                        }
                        PIMSLogger.d(mapResult.toString())
                        success(mapResult.toMap())
                    }
                } else {
                    when (Unit::class.java) {
                        VCMediaSettings::class.java -> {
                            val map = (data as VCMediaSettings).toMap()
                            PIMSLogger.d(map.toString())
                            success(map)
                        }
                        VCFrequencyRanges::class.java -> {
                            val map = (data as VCFrequencyRanges).toMap()
                            PIMSLogger.d(map.toString())
                            success(map)
                        }
                        else -> {
                            // Non-null data is wrapped, e.g. 5 gives {"value": 5}; null gives an
                            // empty map.
                            PIMSLogger.d(data.toString())
                            success(
                                if (data != null) mapOf("value" to data) else emptyMap<String, Any>()
                            )
                        }
                    }
                }

                // Reached on every Success path after exactly one success call.
                callback()
            }
            else -> {}
        }
    }

}
