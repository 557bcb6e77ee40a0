/*
 * Handles a vehicle media "set" request. execute first checks that the media component is attached
 * and the vehicle session is connected. It then reads the "action" parameter, or the "type"
 * parameter when the action is missing, and routes the request to an IVehicleProvider call.
 * Parameters are read one at a time from the inherited parameters map, and the first bad value is
 * reported through failure and then the callback. Provider results are turned into maps: lists of
 * sources, presets or stations go under "sources", "presets" or "stations", and other payloads go
 * under "value".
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
import com.obreno.mmx.foundation.extensions.wLog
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
import com.obreno.pims.vehiclemedia.utils.SubscriptionEvent
import com.obreno.pims.vehiclemedia.utils.extensions.dispatchOperationFlowResults
import com.obreno.pims.vehiclemedia.utils.extensions.findIdByMediaSource
import com.obreno.pims.vehiclemedia.utils.extensions.logAndReportError
import com.obreno.pims.vehiclemedia.utils.extensions.toMap
import com.obreno.pims.vehiclemedia.utils.extensions.toMediaSource
import com.obreno.pims.vehiclemedia.utils.extensions.vcListType
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps no state between calls except the component field. scope is used only to forward the scan
 * subscription flow, and vehicleProvider carries out every vehicle operation this command issues.
 */
class SetMediaCommand(
    private val scope: CoroutineScope,
    private val vehicleProvider: IVehicleProvider
) : Command() {

    /**
     * Values of the "type" parameter, compared to the incoming string ignoring case, so
     * "presetstation" selects PRESET_STATION. The accepted entries depend on the path: the bare
     * type branch takes MEDIA_SOURCE, SOUND, BALANCE and EQUALIZER; START and the preset actions
     * take PRESET_STATION; NEXT and PREVIOUS take FREQUENCY.
     */
    enum class TypeParam(override val value: String) : EnumValue {
        MEDIA_SOURCE("mediaSource"),
        PRESET_STATION("presetStation"),
        FREQUENCY("frequency"),
        SOUND("sound"),
        BALANCE("balance"),
        EQUALIZER("equalizer");
    }

    /**
     * Values of the "action" parameter, matched ignoring case in execute. The when over the parsed
     * action covers all thirteen entries. A string that matches none of them raises error code
     * 2102, which does not fall back to the type branch.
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
        START_RADIO("startRadio");
    }

    /**
     * Accepted "mediaSource" values for the MEDIA_SOURCE type. The matched entry is converted with
     * toMediaSource before the provider's source list is searched for it.
     */
    enum class MediaSourceParam(override val value: String): EnumValue {
        DAB("DAB"),
        AM("AM"),
        FM("FM"),
        BT("BT");
    }

    /**
     * Refreshed from componentReference at the start of every execute and read only there, for the
     * connection check. A null value stops the command with facadeNotInit.
     */
    var component : PIMSVehicleMediaComponent? = null

    // Runs the request named by the "action" parameter, or by the "type" parameter when no action is given.
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // The safe cast also gives null when the reference holds a component of another type,
        // which is treated the same as having no component.
        component = componentReference?.get() as? PIMSVehicleMediaComponent
        if(component == null){
            val error = PIMSFoundationError.facadeNotInit
            // Every early exit in this class follows the same order: log the error, send failure
            // with its map, call the callback, then return so no later step runs.
            PIMSLogger.w(error)
            failure(error.asMap())
            callback()
            return
        }
        
        // Checked after the component because the session status is read through it. Any status
        // other than Connected, including a null session manager, fails with serviceNotStarted
        // before any parameter is read.
        if (component?.vehicleSessionManager?.connectionStatus != ConnectionStatus.Connected) {
            val error = ErrorFactory.serviceNotStarted
            PIMSLogger.w(error)
            failure(error.asMap())
            callback()
            return
        }

        // status holds the parsed action, or null when the action was missing and the type-only
        // branch at the end should run instead.
        val status = try {
            val params = parameters
            // A null map, an empty map and an absent key are all reported through
            // toMissingParamError, the same as a blank string a few steps below.
            if (params.isNullOrEmpty() || !params.containsKey("action")) {
                throw "action".toMissingParamError()
            }
            // A present value that is not a String, such as the Int 3, is reported with
            // toInvalidParamError instead of the missing-parameter error.
            val text = params["action"] as? String ?: throw "action".toInvalidParamError()
            if (text.isBlank()) {
                throw "action".toMissingParamError()
            }
            // Matching ignores case, so "NEXT" and "next" both select NEXT. A string with no match
            // throws code 2102, which the catch below treats as a final failure.
            ActionParam.values().firstOrNull { it.value.equals(text, ignoreCase = true) }
                ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))
        } catch (err: PIMSError) {
            PIMSLogger.w(err.toString())
            // A missing action falls back to the "type" parameter
            if (err.code != 2101) {
                // Codes other than 2101, such as the 2102 thrown for an unknown action, end the
                // command here.
                failure(err.asMap())
                callback()
                return
            }
            // Only an error with code 2101 reaches this null. It sends control to the type-only
            // branch, where a missing type is then reported in turn.
            null
        }

        if (status != null) {
            // Branches that hand off to a helper return at once, because the helper reports the
            // outcome and calls the callback itself. The other branches leave a provider result in
            // statusResult for the shared reporting block after this when.
            val statusResult: OperationResult<*>? = when (status) {
                ActionParam.NEXT -> {
                    setNext(callback)
                    return
                }
                ActionParam.PREVIOUS -> {
                    setPrevious(callback)
                    return
                }
                ActionParam.FREQUENCY -> {
                    setFrequency(callback)
                    return
                }
                ActionParam.SAVE_WITH_STATION_ID, ActionParam.UNSAVE, ActionParam.SAVE_WITH_FREQUENCY -> {
                    // The three preset actions share one helper, which uses status to choose
                    // between removing a preset, saving by frequency and saving by station id.
                    setMemoryStation(status, callback)
                    return
                }
                ActionParam.SOUND -> {
                    // volume must already be an Int. A String such as "10", or a Double, is
                    // rejected as invalid rather than converted.
                    val volume = try {
                        val params = parameters
                        if (params.isNullOrEmpty() || !params.containsKey("volume")) {
                            throw "volume".toMissingParamError()
                        }
                        params["volume"] as? Int ?: throw "volume".toInvalidParamError()
                    } catch (err: PIMSError) {
                        PIMSLogger.w(err)
                        failure(err.asMap())
                        callback()
                        return
                    }

                    // Accepted volume range is 0..30
                    if (volume < 0 || volume >= 31) {
                        // For example, 31 is rejected by the upper test and -1 by the lower one,
                        // both before the provider is called. Values from 0 to 30 are passed on
                        // unchanged.
                        val error = PIMSFoundationError.invalidParameter("volume")
                        PIMSLogger.w(error)
                        failure(error.asMap())
                        callback()
                        return
                    }

                    // The provider's OperationResult becomes statusResult and is reported by the
                    // shared block after this when.
                    vehicleProvider.setVolume(volume)
                }
                ActionParam.START_SCAN -> {
                    // Scanning is reported through a subscription, so this path answers right away
                    // instead of going through statusResult.
                    subscribeToStartScan(callback)
                    return
                }
                // Needs no parameters; the provider result is reported by the shared block.
                ActionParam.STOP_SCAN -> vehicleProvider.stopScan()
                ActionParam.START -> {
                    // START needs its own "type" parameter, parsed by the same rules as the
                    // action. Here, though, every parse error is final, including a missing type.
                    val type = try {
                        val params = parameters
                        if (params.isNullOrEmpty() || !params.containsKey("type")) {
                            throw "type".toMissingParamError()
                        }
                        val text = params["type"] as? String ?: throw "type".toInvalidParamError()
                        if (text.isBlank()) {
                            throw "type".toMissingParamError()
                        }
                        TypeParam.values().firstOrNull { it.value.equals(text, ignoreCase = true) }
                            ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("type"))
                    } catch (err: PIMSError) {
                        PIMSLogger.w(err)
                        failure(err.asMap())
                        callback()
                        return
                    }

                    // Only PRESET_STATION can be started. Any other type that parses still fails
                    // as an invalid "type" parameter.
                    when (type) {
                        TypeParam.PRESET_STATION -> {
                            // indexPreset must be an Int, and no range is checked here.
                            val indexPreset = try {
                                val params = parameters
                                if (params.isNullOrEmpty() || !params.containsKey("indexPreset")) {
                                    throw "indexPreset".toMissingParamError()
                                }
                                params["indexPreset"] as? Int ?: throw "indexPreset".toInvalidParamError()
                            } catch (err: PIMSError) {
                                PIMSLogger.w(err)
                                failure(err.asMap())
                                callback()
                                return
                            }

                            // band can be any non-blank String. It goes to the provider unchanged
                            // and is not matched against MediaSourceParam.
                            val band = try {
                                val params = parameters
                                if (params.isNullOrEmpty() || !params.containsKey("band")) {
                                    throw "band".toMissingParamError()
                                }
                                val text = params["band"] as? String ?: throw "band".toInvalidParamError()
                                if (text.isBlank()) {
                                    throw "band".toMissingParamError()
                                }
                                text
                            } catch (err: PIMSError) {
                                PIMSLogger.w(err)
                                failure(err.asMap())
                                callback()
                                return
                            }

                            // Only an index and band that both parsed reach this call; its result
                            // is reported by the shared block.
                            vehicleProvider.setPreset(indexPreset, band)
                        }
                        else -> {
                            val error = PIMSFoundationError.invalidParameter("type")
                            PIMSLogger.w(error)
                            failure(error.asMap())
                            callback()
                            return
                        }
                    }
                }
                // Next and previous media take no parameters, and their results are reported by
                // the shared block.
                ActionParam.NEXT_MEDIA -> vehicleProvider.setNextMedia()
                ActionParam.PREVIOUS_MEDIA -> vehicleProvider.setPreviousMedia()
                ActionParam.START_RADIO -> {
                    // Starting a radio station needs an Int sid and a non-blank String band. They
                    // are read in that order, so a bad sid is reported even when band is also bad.
                    val sid = try {
                        val params = parameters
                        if (params.isNullOrEmpty() || !params.containsKey("sid")) {
                            throw "sid".toMissingParamError()
                        }
                        params["sid"] as? Int ?: throw "sid".toInvalidParamError()
                    } catch (err: PIMSError) {
                        PIMSLogger.w(err)
                        failure(err.asMap())
                        callback()
                        return
                    }

                    val band = try {
                        val params = parameters
                        if (params.isNullOrEmpty() || !params.containsKey("band")) {
                            throw "band".toMissingParamError()
                        }
                        val text = params["band"] as? String ?: throw "band".toInvalidParamError()
                        if (text.isBlank()) {
                            throw "band".toMissingParamError()
                        }
                        text
                    } catch (err: PIMSError) {
                        PIMSLogger.w(err)
                        failure(err.asMap())
                        callback()
                        return
                    }

                    // sid and band are passed in that order, with no range or band-name check
                    // here.
                    vehicleProvider.setStartRadio(sid, band)
                }
            }

            // Shared reporting for actions that did not return early. A Success is converted to a
            // map and followed by the callback. An Error is passed, with the callback, to
            // logAndReportError.
            when(statusResult) {
                is OperationResult.Success<*> -> {
                    val data = statusResult.data
                    // List payloads are reshaped into a map keyed by element type. The same
                    // conversion is repeated in every helper below, so a change to the keys must
                    // be made in each.
                    if (data is List<*>) {
                        // An empty list is reported as success with an empty map that carries no
                        // key.
                        if (data.isEmpty()) {
                            success(emptyMap())
                        } else {
                            val listItems = mutableListOf<Any?>()
                            val resultMap = mutableMapOf<String, Any?>()
                            // vcListType selects the element class. An element class other than
                            // the three handled here leaves resultMap empty, so success is sent
                            // with an empty map.
                            when (data.vcListType()) {
                                VCAudioSource::class.java -> {
                                    // filterIsInstance drops any element that is not of the
                                    // selected class, so a mixed list yields only the matching
                                    // entries.
                                    data.filterIsInstance<VCAudioSource>().forEach { item ->
                                        listItems.add(mapOf(
                                            "id" to item.id,
                                            "type" to item.type.name,
                                            "name" to item.name
                                        ))
                                    }
                                    resultMap["sources"] = listItems
                                }
                                VCPreset::class.java -> {
                                    data.filterIsInstance<VCPreset>().forEach { item ->
                                        listItems.add(mapOf(
                                            "sid" to item.sid,
                                            "band" to item.band.name,
                                            "name" to item.name,
                                            "preset" to item.preset,
                                            "frequency" to item.frequency,
                                            "channel" to item.channel,
                                            "serviceCount" to item.serviceCount,
                                            "serviceIndex" to item.serviceIndex
                                        ))
                                    }
                                    resultMap["presets"] = listItems
                                }
                                VCStation::class.java -> {
                                    // Stations expose channel under "channelName", while presets
                                    // keep the key "channel". "used" and "programName" appear only
                                    // for stations.
                                    data.filterIsInstance<VCStation>().forEach { item ->
                                        listItems.add(mapOf(
                                            "sid" to item.sid,
                                            "channelName" to item.channel,
                                            "frequency" to item.frequency,
                                            "preset" to item.preset,
                                            "name" to item.name,
                                            "programName" to item.programName,
                                            "serviceCount" to item.serviceCount,
                                            "serviceIndex" to item.serviceIndex,
                                            "used" to item.used,
                                            "band" to item.band.name
                                        ))
                                    }
                                    resultMap["stations"] = listItems
                                }
                            }
                            PIMSLogger.d(resultMap.toString())
                            success(resultMap.toMap())
                        }
                    } else {
                        // Result type expected from the provider calls above
                        val resultType: Class<*> = Unit::class.java
                        when (resultType) {
                            VCMediaSettings::class.java -> {
                                val resultMap = (data as VCMediaSettings).toMap()
                                PIMSLogger.d(resultMap.toString())
                                success(resultMap)
                            }
                            VCFrequencyRanges::class.java -> {
                                val resultMap = (data as VCFrequencyRanges).toMap()
                                PIMSLogger.d(resultMap.toString())
                                success(resultMap)
                            }
                            else -> {
                                PIMSLogger.d(data.toString())
                                // A null payload is reported as an empty map. Any other non-list
                                // payload is wrapped as a single entry, so for example a Boolean
                                // true is sent as value = true.
                                success(if (data != null) mapOf("value" to data) else emptyMap())
                            }
                        }
                    }
                    // The callback runs once, after whichever success reply was sent above.
                    callback()
                }
                is OperationResult.Error -> {
                    // logAndReportError receives this command and the callback, so completing the
                    // command is left to it rather than done here.
                    statusResult.error.logAndReportError(this, callback)
                }
                else -> {}
            }
        } else {
            // Type-only requests. This branch runs only when the action was missing with code
            // 2101, and here every parse error is final.
            val type = try {
                val params = parameters
                if (params.isNullOrEmpty() || !params.containsKey("type")) {
                    throw "type".toMissingParamError()
                }
                val text = params["type"] as? String ?: throw "type".toInvalidParamError()
                if (text.isBlank()) {
                    throw "type".toMissingParamError()
                }
                TypeParam.values().firstOrNull { it.value.equals(text, ignoreCase = true) }
                    ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("type"))
            } catch (err: PIMSError) {
                PIMSLogger.w(err)
                failure(err.asMap())
                callback()
                return
            }

            // MEDIA_SOURCE and SOUND read one more parameter here, while BALANCE and EQUALIZER
            // read their own parameters inside their helpers.
            when (type) {
                TypeParam.MEDIA_SOURCE -> {
                    val mediaSource = try {
                        val params = parameters
                        if (params.isNullOrEmpty() || !params.containsKey("mediaSource")) {
                            throw "mediaSource".toMissingParamError()
                        }
                        val text = params["mediaSource"] as? String ?: throw "mediaSource".toInvalidParamError()
                        if (text.isBlank()) {
                            throw "mediaSource".toMissingParamError()
                        }
                        MediaSourceParam.values().firstOrNull { it.value.equals(text, ignoreCase = true) }
                            ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("mediaSource"))
                    } catch (err: PIMSError) {
                        PIMSLogger.w(err)
                        failure(err.asMap())
                        callback()
                        return
                    }

                    // The enum entry is converted to the source name that setVCAudioSource then
                    // looks up in the provider's list.
                    val headunitName = mediaSource.toMediaSource()

                    setVCAudioSource(headunitName, callback)
                }

                TypeParam.SOUND -> {
                    // mute must be a real Boolean. The string "true" is rejected as invalid.
                    val mute = try {
                        val params = parameters
                        if (params.isNullOrEmpty() || !params.containsKey("mute")) {
                            throw "mute".toMissingParamError()
                        }
                        params["mute"] as? Boolean ?: throw "mute".toInvalidParamError()
                    } catch (err: PIMSError) {
                        PIMSLogger.w(err)
                        failure(err.asMap())
                        callback()
                        return
                    }

                    // setMediaMute both reports the provider result and calls the callback.
                    setMediaMute(mute, callback)
                }
                // BALANCE and EQUALIZER validate their own parameters, so nothing more is parsed
                // here.
                TypeParam.BALANCE -> setBalance(callback)
                TypeParam.EQUALIZER -> setEqualizer(callback)
                else -> {
                    // PRESET_STATION and FREQUENCY without an action are not handled on this path
                    // and fail as an invalid "type".
                    val error = PIMSFoundationError.invalidParameter("type")
                    PIMSLogger.w(error)
                    failure(error.asMap())
                    callback()
                }
            }
        }
    }


    /**
     * Subscribes to START_SCAN events, hands the flow to dispatchOperationFlowResults with the
     * extra entry action = "scan", and then reports success at once. The parameter named success
     * is the completion callback.
     */
    private suspend fun subscribeToStartScan(success: () -> Unit) {
        val flow = vehicleProvider.subscribeToEvent(
            listOf(SubscriptionEvent.START_SCAN)
        )
        val extra = mapOf(
            "action" to "scan"
        )
        // Results of the scan subscription are forwarded from the flow
        dispatchOperationFlowResults(scope, flow, extra)
        // Qualified with this@SetMediaCommand because the parameter named success hides the
        // inherited success method. This reply is sent before any scan result arrives from the
        // flow, and the callback follows immediately.
        this@SetMediaCommand.success()
        success()
    }

    /**
     * Sets mute through the provider and reports the result. Its parameter is also named success,
     * so every inherited success call is qualified with this@SetMediaCommand.
     */
    private suspend fun setMediaMute(mute: Boolean, success: () -> Unit) {
        when (val result = vehicleProvider.setMute(mute)) {
            is OperationResult.Error -> {
                result.error.logAndReportError(this@SetMediaCommand, success)
            }

            is OperationResult.Success -> {
                // result.data is smart-cast to List here, so its emptiness and element type decide
                // the reply keys, as in execute.
                if (result.data is List<*>) {
                    if (result.data.isEmpty()) {
                        this@SetMediaCommand.success(emptyMap())
                    } else {
                        // data collects one map per element, and response stores that list under
                        // the key chosen by vcListType.
                        val data = mutableListOf<MutableMap<String, Any?>>()
                        val response = mutableMapOf<String, Any?>()
                        when (result.data.vcListType()) {
                            VCAudioSource::class.java -> {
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
                    // Dispatches on the payload's exact runtime class, so a subclass of
                    // VCMediaSettings or VCFrequencyRanges would fall to the value branch. A null
                    // payload gives null here and also takes that branch.
                    when (result.data?.let { it::class.java }) {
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
                            // A null payload is reported as an empty map, and any other as a
                            // single "value" entry.
                            this@SetMediaCommand.success(
                                result.data?.let {
                                    mapOf("value" to it)
                                } ?: mapOf()
                            )
                        }
                    }
                }
                // Invoked only after a Success is reported. The Error branch passes this callback
                // to logAndReportError instead.
                success()
            }
            else -> {}
        }
    }


    companion object {
        /**
         * The key "name" used for the name field in setVCAudioSource's item maps.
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
        // Fetches the source list first, because setAudioSource takes the id of an entry in that
        // list rather than the name.
        val sourcesResult = vehicleProvider.getAudioSources()
        PIMSLogger.d(sourcesResult.toString())

        // Only a Success continues, and its data becomes the source list. An Error is reported
        // with the callback, and an OperationResult.Result or any other variant ends the method
        // here.
        val sources = when (sourcesResult) {
            is OperationResult.Error -> return sourcesResult.error.logAndReportError(this, callback)
            is OperationResult.Result -> return
            is OperationResult.Success -> sourcesResult.data
            else -> return
        }

        // When the source list is null or findIdByMediaSource gives null, mediaSourceNotFound is
        // logged and sent as a failure, and the method returns through callback.
        val mediaId = sources?.findIdByMediaSource(mediaSource)
            ?: ErrorFactory.mediaSourceNotFound.also {
               PIMSLogger.w(it)
            }.run {
                failure(this.asMap())
                return callback()
            }

        // The id found above selects the source.
        val result = vehicleProvider.setAudioSource(mediaId)
        when (result) {
            is OperationResult.Error -> result.error.logAndReportError(this, callback)
            is OperationResult.Success<*> -> {
                // Success data is converted the same way as in execute. An Error is handed to
                // logAndReportError with the callback.
                val data = result.data
                if (data is List<*>) {
                    if (data.isEmpty()) {
                        success(emptyMap<String, Any>())
                    } else {
                        val arrayResult = arrayListOf<Map<String, Any?>>()
                        val mapResult = linkedMapOf<String, ArrayList<Map<String, Any?>>?>()
                        when (data.vcListType()) {
                            // forEach returns Unit, and apply on that value runs once after the
                            // loop, so the key is set only after every item has been added.
                            VCAudioSource::class.java -> data.filterIsInstance<VCAudioSource>().forEach {
                                arrayResult.add(linkedMapOf(
                                    "id" to it.id,
                                    "type" to it.type.name,
                                    PARAM_NAME to it.name
                                ))
                            }.apply {
                                mapResult["sources"] = arrayResult
                            }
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
                            PIMSLogger.d(data.toString())
                            success(
                                if (data != null) mapOf("value" to data) else emptyMap<String, Any>()
                            )
                        }
                    }
                }

                // Called after any success reply. Errors reach the callback through
                // logAndReportError instead.
                callback()
            }
            else -> {}
        }
    }


    // Saves or removes a radio preset according to the given action.
    private suspend fun setMemoryStation(action: ActionParam, callback: () -> Unit) {
        PIMSLogger.v("")
        // Uses the type() extension, which applies the same parsing rules as execute. Only
        // PRESET_STATION is handled below.
        val vehicleSource: TypeParam = try {
            parameters.type()
        } catch (error: PIMSError) {
            PIMSLogger.w(error)
            failure(error.asMap())
            callback()
            return
        }

        val result: OperationResult<*> = when (vehicleSource) {
            TypeParam.PRESET_STATION -> {
                // The preset slot and band are read before the action is examined, so UNSAVE also
                // needs both. An invalid index is reported before a bad band.
                val indexStation = try {
                    parameters.indexPreset()
                } catch (error: PIMSError) {
                    PIMSLogger.w(error)
                    failure(error.asMap())
                    callback()
                    return
                }
                // Although it is stored as name, this value is the band string, and it is passed
                // as the last argument to each provider call.
                val name = try {
                    parameters.band()
                } catch (error: PIMSError) {
                    PIMSLogger.w(error)
                    failure(error.asMap())
                    callback()
                    return
                }

                // UNSAVE removes the preset at indexStation. Each save action first reads one more
                // parameter, frequency or stationId, and fails on it before any provider call.
                when (action) {
                    ActionParam.UNSAVE -> vehicleProvider.removePreset(indexStation, name)
                    ActionParam.SAVE_WITH_FREQUENCY -> {
                        val frequency = try {
                            parameters.frequency()
                        } catch (error: PIMSError) {
                            PIMSLogger.w(error)
                            failure(error.asMap())
                            callback()
                            return
                        }
                        // Arguments go in the order slot, frequency, band.
                        vehicleProvider.savePresetWithFrequency(
                            indexStation,
                            frequency,
                            name
                        )
                    }
                    ActionParam.SAVE_WITH_STATION_ID -> {
                        val stationId = try {
                            parameters.stationId()
                        } catch (error: PIMSError) {
                            PIMSLogger.w(error)
                            failure(error.asMap())
                            callback()
                            return
                        }
                        // Arguments go in the order slot, station id, band.
                        vehicleProvider.savePresetWithStationId(
                            indexStation,
                            stationId,
                            name
                        )
                    }
                    else -> {
                        // execute passes only UNSAVE, SAVE_WITH_FREQUENCY or SAVE_WITH_STATION_ID
                        // to this method, so this branch is reached only for some other action.
                        PIMSLogger.w("Action not supported")
                        callback()
                        return
                    }


                }
            }
            else -> {
                // Any type other than PRESET_STATION, such as FREQUENCY, fails as an invalid
                // "type" parameter.
                PIMSLogger.w("Type not supported")
                failure(PIMSFoundationError.invalidParameter("type").asMap())
                callback()
                return
            }
        }

        // Reports the provider result with the same mapping as execute: list payloads by element
        // type, and other payloads as a "value" entry or an empty map.
        when (result) {
            is OperationResult.Success -> {
                when {
                    // This when has no subject, so the first true condition wins. The List test
                    // comes first and smart-casts result.data for its block.
                    result.data is List<*> ->
                        if (result.data.isEmpty()) {
                            success(emptyMap())
                        } else {
                            val resultList: MutableList<Any> = mutableListOf()
                            val resultResponse: MutableMap<String, Any> = mutableMapOf()
                            when (result.data.vcListType()) {
                                VCAudioSource::class.java -> {
                                    result.data.filterIsInstance<VCAudioSource>().forEach { source ->
                                        val sourceItem = mutableMapOf<String, Any?>()
                                        sourceItem["id"] = source.id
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
                        // A non-null payload is wrapped under "value", and a null one becomes an
                        // empty map.
                        PIMSLogger.d(result.data.toString())
                        success(
                            result.data?.let {
                                mapOf("value" to it)
                            } ?: emptyMap()
                        )
                    }

                }
                // Called once after either kind of success reply, list or otherwise.
                callback()
            }
            is OperationResult.Error -> {
                result.error.logAndReportError(this, callback)
            }
            else -> {}
        }
    }

    /**
     * Steps to the next frequency. The type parameter must be FREQUENCY. Parsing mirrors execute's
     * action parsing, except that every error here is final.
     */
    private suspend fun setNext(callback: () -> Unit) {
        PIMSLogger.v("")

        val type: TypeParam = try {
            // get param
            val params = parameters
            // A null map, an empty map or a missing key all throw the missing-parameter error.
            if (params == null || params.isEmpty() || !params.containsKey("type")) {
                throw "type".toMissingParamError()
            }
            val param: String = params["type"] as? String ?: throw "type".toInvalidParamError()
            if (param.isBlank()) {
                throw "type".toMissingParamError()
            }
            // the requested type is matched case-insensitively
            TypeParam.values().firstOrNull { it.value.equals(param, ignoreCase = true) }
                ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("type"))
        } catch (exception: PIMSError) {
            PIMSLogger.w(exception)
            failure(exception.asMap())
            callback.invoke()
            return
        }

        // FREQUENCY is the only supported type. For example, type "sound" parses but fails here as
        // invalid.
        val result = when (type) {
            TypeParam.FREQUENCY -> {
                vehicleProvider.setNextFrequency()
            }
            else -> {
                PIMSLogger.w("Type not supported")
                failure(PIMSFoundationError.invalidParameter("type").asMap())
                callback.invoke()
                return
            }
        }

        when (result) {
            is OperationResult.Success -> {
                if (result.data is List<*>) {
                    // The smart-cast list is non-null at this point, so only its emptiness decides
                    // between an empty reply and the keyed map.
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
                            // Null data gives an empty map, and anything else a single "value"
                            // entry.
                            success(result.data?.let { mapOf("value" to it) } ?: mapOf())
                        }
                    }
                }
                callback.invoke()
            }
            is OperationResult.Error -> {
                result.error.logAndReportError(this@SetMediaCommand, callback)
            }
            else -> {}
        }
    }

    /**
     * Steps to the previous frequency. It matches setNext except for the provider call, so changes
     * to parsing or reporting must be made in both to keep the two actions consistent.
     */
    private suspend fun setPrevious(callback: () -> Unit) {
        PIMSLogger.v("")

        val type: TypeParam = try {
            // get param
            val params = parameters
            if (params == null || params.isEmpty() || !params.containsKey("type")) {
                throw "type".toMissingParamError()
            }
            val param: String = params["type"] as? String ?: throw "type".toInvalidParamError()
            if (param.isBlank()) {
                throw "type".toMissingParamError()
            }
            // the requested type is matched case-insensitively
            TypeParam.values().firstOrNull { it.value.equals(param, ignoreCase = true) }
                ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("type"))
        } catch (exception: PIMSError) {
            PIMSLogger.w(exception)
            failure(exception.asMap())
            callback.invoke()
            return
        }

        val result = when (type) {
            TypeParam.FREQUENCY -> {
                vehicleProvider.setPreviousFrequency()
            }
            else -> {
                PIMSLogger.w("Type not supported")
                failure(PIMSFoundationError.invalidParameter("type").asMap())
                callback.invoke()
                return
            }
        }

        when (result) {
            is OperationResult.Success -> {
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
                            success(result.data?.let { mapOf("value" to it) } ?: mapOf())
                        }
                    }
                }
                callback.invoke()
            }
            is OperationResult.Error -> {
                result.error.logAndReportError(this@SetMediaCommand, callback)
            }
            else -> {}
        }
    }


    /**
     * Tunes to the frequency given in the "frequency" parameter, which must be an Int.
     */
    private suspend fun setFrequency(callback: () -> Unit) {
        PIMSLogger.v("")
        val frequency = try {
            val params = parameters
            // Each takeIf turns a null, empty or key-less map into null, which reaches the final
            // elvis and becomes a missing-parameter error. A present non-Int value, such as the
            // String "98.5", throws the invalid-parameter error from the also step.
            params
                ?.takeIf { it.isNotEmpty() }
                ?.takeIf { it.containsKey("frequency") }
                ?.also { if (it["frequency"] !is Int) throw "frequency".toInvalidParamError() }
                ?.takeIf { !(it["frequency"] is String && (it["frequency"] as String).isBlank()) }
                ?.get("frequency") as? Int
                ?: throw "frequency".toMissingParamError()
        } catch (pimsError: PIMSError) {
            PIMSLogger.w(pimsError)
            failure(pimsError.asMap())
            callback()
            return
        }

        // The value is passed on unchanged; no range is enforced here.
        vehicleProvider.setFrequency(frequency).let { result ->
            when (result) {
                is OperationResult.Success<*> -> {
                    if (result.data is List<*>) {
                        if ((result.data as List<*>).isEmpty()) {
                            success(mapOf())
                        } else {
                            val nonEmptyList = result.data as List<*>
                            val data: MutableMap<String, Any?>
                            // data is declared without a value, so every branch, including else,
                            // must assign it before it is logged and sent.
                            val list = when (nonEmptyList.vcListType()) {
                                VCAudioSource::class.java -> {
                                    data = mutableMapOf()
                                    val audioSources = (nonEmptyList.filterIsInstance<VCAudioSource>()).map {
                                        mutableMapOf<String, Any?>().apply {
                                            put("id", it.id)
                                            put("type", it.type.name)
                                            put("name", it.name)
                                        }
                                    }
                                    data.put("sources", audioSources)
                                    audioSources
                                }
                                VCPreset::class.java -> {
                                    data = mutableMapOf()
                                    val records = nonEmptyList.filterIsInstance<VCPreset>()

                                    // map builds a fresh item map for each record. The resulting
                                    // list is both stored under "presets" and kept as the when's
                                    // value.
                                    val list = records.map { record ->
                                        mutableMapOf<String, Any?>().apply {
                                            put("sid", record.sid)
                                            put("band", record.band.name)
                                            put("name", record.name)
                                            put("preset", record.preset)
                                            put("frequency", record.frequency)
                                            put("channel", record.channel)
                                            put("serviceCount", record.serviceCount)
                                            put("serviceIndex", record.serviceIndex)
                                        }
                                    }
                                    data.put("presets", list)
                                    list
                                }
                                VCStation::class.java -> {
                                    data = mutableMapOf()
                                    val records = nonEmptyList.filterIsInstance<VCStation>()
                                    val list = records.map { record ->
                                        mutableMapOf<String, Any?>().apply {
                                            put("sid", record.sid)
                                            put("channelName", record.channel)
                                            put("frequency", record.frequency)
                                            put("preset", record.preset)
                                            put("name", record.name)
                                            put("programName", record.programName)
                                            put("serviceCount", record.serviceCount)
                                            put("serviceIndex", record.serviceIndex)
                                            put("used", record.used)
                                            put("band", record.band.name)
                                        }
                                    }
                                    data.put("stations", list)
                                    list
                                }
                                else -> {
                                    // An element class other than the three handled gives success
                                    // with an empty map.
                                    data = mutableMapOf()
                                    nonEmptyList
                                }
                            }
                            PIMSLogger.d(data.toString())
                            success(data.toMap())
                        }
                    }
                    else if(Unit::class.java == VCMediaSettings::class.java) {
                        val r = result.data as VCMediaSettings
                        val data = r.toMap()
                        PIMSLogger.d(data.toString())
                        success(data)
                    }
                    else if(Unit::class.java == VCFrequencyRanges::class.java) {
                        val r = result.data as VCFrequencyRanges
                        val data = r.toMap()
                        PIMSLogger.d(data.toString())
                        success(data)
                    }
                    else {
                        PIMSLogger.d(result.data.toString())
                        // A null payload gives an empty map, and anything else a single "value"
                        // entry; for example, an Int 1 is sent as value = 1.
                        success(if(result.data!=null) { mapOf("value" to (result.data)) } else { mapOf() })
                    }
                    callback()
                }
                is OperationResult.Error -> result.error.logAndReportError(this, callback)
                else -> {}
            }
        }
    }

    /**
     * Reads an Int "balance", checks its range and passes it to the provider, then reports the
     * result as the other helpers do.
     */
    private suspend fun setBalance(callback: () -> Unit) {
        val balanceInt = try {
            // Parsed by the same takeIf chain as setFrequency: a missing map, an empty map or an
            // absent key gives the missing-parameter error, and a non-Int value gives the
            // invalid-parameter error.
            val params = parameters
            val balance = params
                ?.takeIf { it.isNotEmpty() }
                ?.takeIf { it.containsKey("balance") }
                ?.also { if (it["balance"] !is Int) throw "balance".toInvalidParamError() }
                ?.takeIf { !(it["balance"] is String && (it["balance"] as String).isBlank()) }
                ?.get("balance") as? Int
                ?: throw "balance".toMissingParamError()

            // Balance must lie within -7..7
            if (!(-7 <= balance && balance < 8)) {
                // For example, 7 passes because the upper test is < 8, while 8 and -8 fail.
                // Throwing inside the try lets the same catch report range errors and parse
                // errors.
                throw PIMSFoundationError.invalidParameter("balance")
            }
            balance
        } catch (pimsError: PIMSError) {
            PIMSLogger.w(pimsError)
            failure(pimsError.asMap())
            callback()
            return
        }

        // The checked value goes to the provider, and its result is reported with the mapping
        // shared by all the helpers.
        vehicleProvider.setBalance(balanceInt).let { result ->
            when (result) {
                is OperationResult.Success<*> -> {
                    if (result.data is List<*>) {
                        if ((result.data as List<*>).isEmpty()) {
                            success(mapOf())
                        } else {
                            val nonEmptyList = result.data as List<*>
                            val data: MutableMap<String, Any?>
                            val list = when (nonEmptyList.vcListType()) {
                                VCAudioSource::class.java -> {
                                    data = mutableMapOf()
                                    val audioSources = (nonEmptyList.filterIsInstance<VCAudioSource>()).map {
                                        mutableMapOf<String, Any?>().apply {
                                            put("id", it.id)
                                            put("type", it.type.name)
                                            put("name", it.name)
                                        }
                                    }
                                    data.put("sources", audioSources)
                                    audioSources
                                }
                                VCPreset::class.java -> {
                                    data = mutableMapOf()
                                    val records = nonEmptyList.filterIsInstance<VCPreset>()
                                    val list = records.map { record ->
                                        mutableMapOf<String, Any?>().apply {
                                            put("sid", record.sid)
                                            put("band", record.band.name)
                                            put("name", record.name)
                                            put("preset", record.preset)
                                            put("frequency", record.frequency)
                                            put("channel", record.channel)
                                            put("serviceCount", record.serviceCount)
                                            put("serviceIndex", record.serviceIndex)
                                        }
                                    }
                                    data.put("presets", list)
                                    list
                                }
                                VCStation::class.java -> {
                                    data = mutableMapOf()
                                    val records = nonEmptyList.filterIsInstance<VCStation>()
                                    val list = records.map { record ->
                                        mutableMapOf<String, Any?>().apply {
                                            put("sid", record.sid)
                                            put("channelName", record.channel)
                                            put("frequency", record.frequency)
                                            put("preset", record.preset)
                                            put("name", record.name)
                                            put("programName", record.programName)
                                            put("serviceCount", record.serviceCount)
                                            put("serviceIndex", record.serviceIndex)
                                            put("used", record.used)
                                            put("band", record.band.name)
                                        }
                                    }
                                    data.put("stations", list)
                                    list
                                }
                                else -> {
                                    data = mutableMapOf()
                                    nonEmptyList
                                }
                            }
                            PIMSLogger.d(data.toString())
                            success(data.toMap())
                        }
                    }
                    else if (Unit::class.java == VCMediaSettings::class.java) {
                        val r = result.data as VCMediaSettings
                        val data = r.toMap()
                        PIMSLogger.d(data.toString())
                        success(data)
                    }
                    else if(Unit::class.java == VCFrequencyRanges::class.java) {
                        val r = result.data as VCFrequencyRanges
                        val data = r.toMap()
                        PIMSLogger.d(data.toString())
                        success(data)
                    }
                    else {
                        PIMSLogger.d(result.data.toString())
                        success(if(result.data!=null) { mapOf(
                            "value" to (result.data)
                        ) } else { mapOf() })
                    }
                    callback()
                }
                is OperationResult.Error -> result.error.logAndReportError(this, callback)
                else -> {}
            }
        }
    }


    //region Constants
    private object SetEqualizer {
        /**
         * Parameter keys read by setEqualizer, which validates them in the order treble, mid,
         * bass.
         */
        const val KEY_TREBLE: String = "treble"
        const val KEY_MID: String = "mid"
        const val KEY_BASS: String = "bass"
    }
    //endregion

    //region setEqualizer
    private suspend fun setEqualizer(callback: () -> Unit) {
        PIMSLogger.v("")

        // Becomes true only after each of the three values passes its range check. After the loop,
        // it decides whether the provider is called.
        var isParamsValid = false
        // These initial zeros are never sent: every path that reaches the provider has overwritten
        // all three values.
        var treble = 0
        var mid = 0
        var bass = 0

        // do-while(false) runs exactly once and acts as a block that break can leave. A range
        // failure breaks out of it, while a parse failure returns directly.
        do {
            try {
                val parameters = parameters
                // Parameters are read again for each key. A missing or mistyped treble ends the
                // method at once, without reading mid or bass.
                if (parameters.isNullOrEmpty() || !parameters.containsKey(SetEqualizer.KEY_TREBLE)) {
                    throw SetEqualizer.KEY_TREBLE.toMissingParamError()
                }
                if (parameters[SetEqualizer.KEY_TREBLE] !is Int) {
                    throw SetEqualizer.KEY_TREBLE.toInvalidParamError()
                }
                treble = parameters[SetEqualizer.KEY_TREBLE] as Int
            } catch (error: PIMSError) {
                failure(error.asMap().wLog())
                callback()
                return
            }

            // For example, treble -7 or 7 passes and 8 fails. On a failure, mid and bass are not
            // read at all.
            isParamsValid = treble in -7..7
            if (!isParamsValid) {
                failure(PIMSFoundationError.invalidParameter(SetEqualizer.KEY_TREBLE).asMap().wLog())
                callback()
                // The failure and callback have already been sent. break leaves isParamsValid
                // false, so the check after the loop returns.
                break
            }

            try {
                val parameters = parameters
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

            isParamsValid = mid in -7..7
            if (!isParamsValid) {
                failure(PIMSFoundationError.invalidParameter(SetEqualizer.KEY_MID).asMap().wLog())
                callback()
                break
            }

            try {
                val parameters = parameters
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

            isParamsValid = bass in -7..7
            if (!isParamsValid) {
                failure(PIMSFoundationError.invalidParameter(SetEqualizer.KEY_BASS).asMap().wLog())
                callback()
                break
            }
        } while (false)

        // Reached after a range failure; each parse failure has already returned inside the loop.
        if (!isParamsValid) {
            return
        }

        // All three values lie within -7..7 at this point.
        val operationResult = vehicleProvider.setEqualizer(treble, mid, bass)

        // An Error is reported together with the callback. A Success is converted as in the other
        // helpers and ends with the callback. Any other variant matches neither check.
        if (operationResult is OperationResult.Error) {
            operationResult.error.logAndReportError(this@SetMediaCommand, callback)

        } else if (operationResult is OperationResult.Success<*>) {
            when {
                // result.data is smart-cast to List inside this branch.
                operationResult.data is List<*> -> {
                    if (operationResult.data.isEmpty()) {
                        success(mapOf())
                    } else {
                        val listMaps = mutableListOf<Any>()
                        val map = mutableMapOf<String, Any>()
                        when (operationResult.data.vcListType()) {
                            VCAudioSource::class.java -> {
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
                                map["presets"] = listMaps
                            }
                            VCStation::class.java -> {
                                val stationList =
                                    operationResult.data.filterIsInstance<VCStation>()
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
            // Runs after every success reply in this branch. The Error branch leaves the callback
            // to logAndReportError.
            callback()
        }
    }
    //endregion
}

/**
 * Parses the "type" entry by the same rules as execute. A null or empty map, a missing key or a
 * blank string gives the missing-parameter error, and a non-String gives the invalid-parameter
 * error. A string matching no TypeParam value, ignoring case, gives code 2102.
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

    // Each entry's value is compared to the string ignoring case. A null result is turned into the
    // 2102 error below.
    return try {
        SetMediaCommand.TypeParam.values().firstOrNull {
            it.value.equals(get("type") as String, true)
        }
    } catch (e: IllegalArgumentException) {
        null
    }.let {
        if (it == null) {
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
 * Reads "indexPreset" as an Int. A null map, an empty map or a missing key gives the
 * missing-parameter error, and any non-Int value gives the invalid-parameter error, so a String
 * such as "2" is not converted. No range is checked.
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
 * Reads "band" as a non-blank String. A non-String gives the invalid-parameter error, and a blank
 * value such as "  " gives the missing-parameter error.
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
 * Reads "stationId" as an Int by the same rules as indexPreset. Only the SAVE_WITH_STATION_ID path
 * in setMemoryStation calls it.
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
 * Reads "frequency" as an Int by the same rules. setMemoryStation uses it for SAVE_WITH_FREQUENCY,
 * while setFrequency parses the same key with its own takeIf chain.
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
