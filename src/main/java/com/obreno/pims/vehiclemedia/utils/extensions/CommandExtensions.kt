/*
 * Turns operation results from the vehicle connection layer into map payloads for the command
 * framework. One-shot results go out through the command's success call, and flow results are
 * streamed as notifications through the component's subscription manager. Lists of audio sources,
 * presets or stations become one list of per-item maps under "sources", "presets" or "stations".
 * Settings and frequency ranges use their own toMap, and other values are wrapped under "value".
 * The flow dispatcher keeps one MediaInfo per collection, so state events build up into one
 * snapshot, while button and radio-status events are sent as a single "event" string.
 */
package com.obreno.pims.vehiclemedia.utils.extensions

import com.obreno.cd2.vehicleconnection.model.VCAudioSource
import com.obreno.cd2.vehicleconnection.model.VCButtonType
import com.obreno.cd2.vehicleconnection.model.VCEqualizer
import com.obreno.cd2.vehicleconnection.model.VCFrequencyRanges
import com.obreno.cd2.vehicleconnection.model.VCMediaRadioStatus
import com.obreno.cd2.vehicleconnection.model.VCMediaSettings
import com.obreno.cd2.vehicleconnection.model.VCPreset
import com.obreno.cd2.vehicleconnection.model.VCRadioAnnouncement
import com.obreno.cd2.vehicleconnection.model.VCRadioInfo
import com.obreno.cd2.vehicleconnection.model.VCStation
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.vehiclemedia.model.EventType
import com.obreno.pims.vehiclemedia.model.MediaInfo
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.SubscriptionEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * This function is to dispatch the result of all Operations
 * @param operationResult Result of the operation
 * @param callback callback invoked once the result has been dispatched
 */
internal inline fun <reified T> Command.dispatchOperationResults(operationResult: OperationResult<T>, noinline callback: () -> Unit) {
    // Errors are handed to logAndReportError together with the callback. Success builds a payload,
    // calls success and then the callback. Any other OperationResult subtype, such as Result,
    // reaches the empty else branch, so neither success nor the callback runs for it.
    when (operationResult) {
        is OperationResult.Error -> operationResult.error.logAndReportError(this, callback)

        is OperationResult.Success -> {
            // The list check looks at the runtime value rather than T, because a List's element
            // type is erased. The element class is worked out later through vcListType().
            if (operationResult.data is List<*>) {
                if (operationResult.data.isEmpty()) {
                    // An empty list is answered with an empty map, not with a map holding an empty
                    // "sources", "presets" or "stations" list.
                    this.success(emptyMap())
                } else {
                    val data = operationResult.data
                    val result: Map<String, Any>
                    val list = arrayListOf<Any>()
                    val map = mutableMapOf<String, Any>()

                    // The branch is picked by the class vcListType returns. If it matches none of
                    // the three, map stays empty and success receives an empty map. Each branch
                    // filters again with filterIsInstance, so elements of other types are dropped
                    // without notice.
                    when (data.vcListType()) {
                        VCAudioSource::class.java -> {
                            (data.filterIsInstance<VCAudioSource>()).forEach { source ->
                                val sourceMap = mapOf(
                                    "id" to source.id,
                                    "type" to source.type.name,
                                    "name" to source.name
                                )
                                list.add(sourceMap)
                            }
                            // The one shared list ends up under a single key, because only one
                            // branch runs per call.
                            map["sources"] = list
                        }

                        VCPreset::class.java -> {
                            (data.filterIsInstance<VCPreset>()).forEach { preset ->
                                val presetMap = mapOf(
                                    "sid" to preset.sid,
                                    "band" to preset.band.name,
                                    "name" to preset.name,
                                    "preset" to preset.preset,
                                    "frequency" to preset.frequency,
                                    "channel" to preset.channel,
                                    "serviceCount" to preset.serviceCount,
                                    "serviceIndex" to preset.serviceIndex
                                )
                                list.add(presetMap)
                            }
                            map["presets"] = list
                        }

                        VCStation::class.java -> {
                            (data.filterIsInstance<VCStation>()).forEach { station ->
                                val stationMap = mapOf(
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
                                list.add(stationMap)
                            }
                            map["stations"] = list
                        }
                    }
                    PIMSLogger.d(map.toString())
                    // toMap copies the mutable map into a new read-only map before it is passed to
                    // success.
                    result = map.toMap()
                    this.success(result)
                }
            } else {
                // T is reified, so its declared class is compared with the concrete classes. A
                // call made with T as a wider type, such as Any, falls to the else branch even
                // when the data is a VCMediaSettings.
                when (T::class.java) {
                    VCMediaSettings::class.java -> {
                        // The cast matches the class just compared against T.
                        val settings = operationResult.data as VCMediaSettings
                        val result = settings.toMap()
                        PIMSLogger.d(result.toString())
                        this.success(result)
                    }

                    VCFrequencyRanges::class.java -> {
                        val ranges = operationResult.data as VCFrequencyRanges
                        val result = ranges.toMap()
                        PIMSLogger.d(result.toString())
                        this.success(result)
                    }

                    else -> {
                        PIMSLogger.d(operationResult.data.toString())
                        // Null data gives an empty map, and any other value is wrapped; for
                        // example, data 5 gives {"value": 5}.
                        this.success(
                            if (operationResult.data != null) mapOf(
                                "value" to operationResult.data
                            ) else emptyMap()
                        )
                    }
                }
            }
            // The callback runs only after success has been called. On the Error path it is passed
            // to logAndReportError instead.
            callback()
        }
        else -> {}
    }
}

/**
 * This function is to dispatch the result of all Flow Operations
 * @param scope scope of current flow
 * @param flow Flow
 * @param parameters parameters sent with the notifications, the command parameters by default
 */
fun <T> Command.dispatchOperationFlowResults(
    scope: CoroutineScope,
    flow: Flow<OperationResult<T>>,
    parameters: Map<String, Any>? = this.parameters
) {
    // Collection runs in a coroutine launched on the given scope, so this function returns at
    // once. Notifications keep coming until the flow completes or the scope is cancelled.
    scope.launch {
        // One MediaInfo lives for the whole collection, and each state event updates one field of
        // it before it is mapped again. Fields set by earlier events therefore stay set; after
        // VOLUME 10 and then MUTE true, the second payload comes from an object holding both.
        val mediaInfo: MediaInfo = MediaInfo()
        flow.collect { result ->
            PIMSLogger.d(result.toString())
            // Both notify branches need componentReference to resolve to a GenericCoreComponent
            // and the command name to be non-null. Otherwise the cast or the !! throws inside the
            // coroutine. The notifications carry the parameters argument, which defaults to the
            // command's own parameters.
            when (result) {
                is OperationResult.Error -> {
                    (componentReference?.get() as GenericCoreComponent).subscriptionManager.notifyError(
                        this@dispatchOperationFlowResults.name!!, result.error, parameters
                    )
                }

                is OperationResult.Result<T> -> {
                    (componentReference?.get() as GenericCoreComponent).subscriptionManager.notifyResult(
                        this@dispatchOperationFlowResults.name!!, (result.data as EventType<*>).let {
                            // The payload for notifyResult is the value of this when, so every
                            // event kind must yield a map.
                            when (it.subscriptionEvent) {
                                SubscriptionEvent.RADIO_INFO -> {
                                    // The hard casts for RADIO_INFO, VOLUME, MUTE and
                                    // RADIO_ANNOUNCEMENT throw ClassCastException when the data
                                    // has another type. That ends collection for this flow.
                                    mediaInfo.radioInfo = (it.data as VCRadioInfo)
                                    mediaInfo.toMap()
                                }

                                SubscriptionEvent.VOLUME -> {
                                    mediaInfo.volume = (it.data as Int)
                                    mediaInfo.toMap()
                                }

                                SubscriptionEvent.MUTE -> {
                                    mediaInfo.mute = (it.data as Boolean)
                                    mediaInfo.toMap()
                                }

                                SubscriptionEvent.RADIO_ANNOUNCEMENT -> {
                                    // Only the announcement's type is stored, not the whole
                                    // VCRadioAnnouncement.
                                    mediaInfo.announcement =
                                        (it.data as VCRadioAnnouncement).type
                                    mediaInfo.toMap()
                                }

                                SubscriptionEvent.AUDIO_SOURCE -> {
                                    // From here on the safe casts set the field to null when the
                                    // data has another type. A mismatched event therefore clears
                                    // that field in the snapshot instead of throwing.
                                    mediaInfo.audioSource = (it.data as? VCAudioSource)
                                    mediaInfo.toMap()
                                }

                                SubscriptionEvent.PROGRAM_NAME -> {
                                    mediaInfo.programName = (it.data as? String?)
                                    mediaInfo.toMap()
                                }

                                SubscriptionEvent.SLIDESHOW -> {
                                    mediaInfo.slideshow = (it.data as? String?)
                                    mediaInfo.toMap()
                                }

                                SubscriptionEvent.BALANCE -> {
                                    mediaInfo.balance = (it.data as? Int?)
                                    mediaInfo.toMap()
                                }

                                SubscriptionEvent.EQUALIZER -> {
                                    mediaInfo.equalizer = (it.data as? VCEqualizer?)
                                    mediaInfo.toMap()
                                }

                                // Button events skip the MediaInfo snapshot and send a one-entry
                                // map with the key "event".
                                SubscriptionEvent.BUTTONS -> mapOf(
                                    "event" to when (it.data as VCButtonType) {
                                        VCButtonType.AUDIO_SOURCE -> "audioSource"
                                        // The HOME button is reported as "sps", while the other
                                        // buttons use camel-case names.
                                        VCButtonType.HOME -> "sps"
                                        VCButtonType.NEXT -> "next"
                                        VCButtonType.PREVIOUS -> "previous"
                                    }
                                )

                                SubscriptionEvent.RADIO_STATUS -> mapOf(
                                    "event" to when (it.data as VCMediaRadioStatus) {
                                        // Only OK is renamed, to "STATION_OK"; the other statuses
                                        // keep their enum names.
                                        VCMediaRadioStatus.OK -> "STATION_OK"
                                        VCMediaRadioStatus.STATION_LOST -> "STATION_LOST"
                                        VCMediaRadioStatus.ANTENNA_ISSUE -> "ANTENNA_ISSUE"
                                        VCMediaRadioStatus.TUNER_ISSUE -> "TUNER_ISSUE"
                                    }
                                )

                                // Station updates and scan results share one conversion into a
                                // "stations"-style map. The MediaInfo snapshot is left untouched.
                                SubscriptionEvent.VC_STATION,
                                SubscriptionEvent.START_SCAN -> {
                                    val stationList: List<*> = it.data as List<*>
                                    // Elements that are not VCStation are dropped before the
                                    // element type is checked.
                                    val data = stationList.filterIsInstance<VCStation>()
                                    val list = arrayListOf<Any>()
                                    val result = mutableMapOf<String, Any>()
                                    // When vcListType matches none of the branches, result stays
                                    // an empty map and that empty map is sent.
                                    when (data.vcListType()) {
                                        VCAudioSource::class.java -> {
                                            (data.filterIsInstance<VCAudioSource>()).forEach { source ->
                                                val sourceMap = mapOf(
                                                    "id" to source.id,
                                                    "type" to source.type.name,
                                                    "name" to source.name
                                                )
                                                list.add(sourceMap)
                                            }
                                            result["sources"] = list
                                        }

                                        VCPreset::class.java -> {
                                            (data.filterIsInstance<VCPreset>()).forEach { preset ->
                                                val presetMap = mapOf(
                                                    "sid" to preset.sid,
                                                    "band" to preset.band.name,
                                                    "name" to preset.name,
                                                    "preset" to preset.preset,
                                                    "frequency" to preset.frequency,
                                                    "channel" to preset.channel,
                                                    "serviceCount" to preset.serviceCount,
                                                    "serviceIndex" to preset.serviceIndex
                                                )
                                                list.add(presetMap)
                                            }
                                            result["presets"] = list
                                        }

                                        VCStation::class.java -> {
                                            (data.filterIsInstance<VCStation>()).forEach { station ->
                                                val stationMap = mapOf(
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
                                                list.add(stationMap)
                                            }
                                            result["stations"] = list
                                        }
                                    }
                                    // The map built here becomes the notification payload
                                    // directly.
                                    result
                                }
                            }
                        }, parameters
                    )
                }

                is OperationResult.Success -> PIMSLogger.i(result.data as String)
            }
        }
    }
}
