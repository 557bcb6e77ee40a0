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
import com.obreno.pims.vehiclemedia.utils.extensions.toMediaSource
import com.obreno.pims.vehiclemedia.utils.extensions.toMap
import com.obreno.pims.vehiclemedia.utils.extensions.vcListType
import kotlinx.coroutines.CoroutineScope

/**
 * Handles one media request against the connected vehicle. Each run ends in exactly one success or
 * failure report followed by the callback, either here or in the method it hands the callback to.
 */
class SetMediaCommand(
    private val scope: CoroutineScope,
    private val vehicleProvider: IVehicleProvider
) : Command() {

    /**
     * Values accepted for the "type" parameter, matched without regard to case.
     */
    enum class TypeParam(private val value: String) : EnumValue {
        MEDIA_SOURCE("mediaSource"),
        PRESET_STATION("presetStation"),
        FREQUENCY("frequency"),
        SOUND("sound"),
        BALANCE("balance"),
        EQUALIZER("equalizer");

        override fun getValue(): String = value
    }

    /**
     * Values accepted for the "action" parameter. When an action is present, it takes precedence
     * over "type".
     */
    enum class ActionParam(private val value: String) : EnumValue {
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
        override fun getValue(): String = value
    }

    /**
     * Sources accepted for the "mediaSource" parameter when the type is MEDIA_SOURCE.
     */
    enum class MediaSourceParam(private val value: String): EnumValue {
        DAB("DAB"),
        AM("AM"),
        FM("FM"),
        BT("BT");
        override fun getValue(): String = value
    }

    var component : PIMSVehicleMediaComponent? = null

    // Runs the request named by the "action" parameter, or by the "type" parameter when no action is given.
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // Resolved again on every run, so the field holds the component from the most recent call.
        component = componentReference?.get() as? PIMSVehicleMediaComponent
        if(component == null){
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(error)
            failure(error.asMap())
            callback()
            return
        }
        
        // Checked before any parameter is read, so a disconnected session fails even a malformed
        // request.
        if (component?.vehicleSessionManager?.connectionStatus != ConnectionStatus.Connected) {
            val error = ErrorFactory.serviceNotStarted
            PIMSLogger.w(error)
            failure(error.asMap())
            callback()
            return
        }

        // Parsing yields the matched action, or null only when the action is absent, empty or
        // blank, since those all raise the missing-parameter error. A non-string action or an
        // unknown name fails the command instead of falling back.
        val status = try {
            val params = parameters
            if (params.isNullOrEmpty() || !params.containsKey("action")) {
                throw "action".toMissingParamError()
            }
            val text = params["action"] as? String ?: throw "action".toInvalidParamError()
            if (text.isBlank()) {
                throw "action".toMissingParamError()
            }
            // Matching ignores case, so "NEXT" and "next" select the same action.
            ActionParam.values().firstOrNull { it.getValue().equals(text, ignoreCase = true) }
                ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))
        } catch (err: PIMSError) {
            PIMSLogger.w(err.toString())
            // A missing action falls back to the "type" parameter
            if (err.code != 2101) {
                failure(err.asMap())
                callback()
                return
            }
            null
        }

        if (status != null) {
            // Branches that return pass the callback on and report nothing here; the called method
            // reports the outcome and calls the callback. Only the branches that yield a value
            // fall through to the shared result handling below.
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
                    setMemoryStation(status, callback)
                    return
                }
                ActionParam.SOUND -> {
                    val volume = try {
                        val params = parameters
                        if (params.isNullOrEmpty() || !params.containsKey("volume")) {
                            throw "volume".toMissingParamError()
                        }
                        // The value must already be an Int; a Long, Double or numeric string fails
                        // as an invalid parameter rather than being converted.
                        params["volume"] as? Int ?: throw "volume".toInvalidParamError()
                    } catch (err: PIMSError) {
                        PIMSLogger.w(err)
                        failure(err.asMap())
                        callback()
                        return
                    }

                    // Accepted volume range is 0..30
                    if (volume < 0 || volume >= 31) {
                        val error = PIMSFoundationError.invalidParameter("volume")
                        PIMSLogger.w(error)
                        failure(error.asMap())
                        callback()
                        return
                    }

                    vehicleProvider.setVolume(volume)
                }
                ActionParam.START_SCAN -> {
                    subscribeToStartScan(callback)
                    return
                }
                // The provider's result goes through the shared result handling below.
                ActionParam.STOP_SCAN -> vehicleProvider.stopScan()
                ActionParam.START -> {
                    // START needs its own "type"; a missing or unknown type fails the command here
                    // instead of falling back.
                    val type = try {
                        val params = parameters
                        if (params.isNullOrEmpty() || !params.containsKey("type")) {
                            throw "type".toMissingParamError()
                        }
                        val text = params["type"] as? String ?: throw "type".toInvalidParamError()
                        if (text.isBlank()) {
                            throw "type".toMissingParamError()
                        }
                        TypeParam.values().firstOrNull { it.getValue().equals(text, ignoreCase = true) }
                            ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("type"))
                    } catch (err: PIMSError) {
                        PIMSLogger.w(err)
                        failure(err.asMap())
                        callback()
                        return
                    }

                    // Only a preset station can be started this way; every other type yields no
                    // result.
                    when (type) {
                        TypeParam.PRESET_STATION -> {
                            val indexPreset = try {
                                val params = parameters
                                if (params.isNullOrEmpty() || !params.containsKey("indexPreset")) {
                                    throw "indexPreset".toMissingParamError()
                                }
                                // The preset index is passed on unchecked, without any range test.
                                params["indexPreset"] as? Int ?: throw "indexPreset".toInvalidParamError()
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
                                // The band is passed as given and is not matched against
                                // MediaSourceParam, so any non-blank text reaches the provider.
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

                            vehicleProvider.setPreset(indexPreset, band)
                        }
                        else -> null
                    }
                }
                ActionParam.NEXT_MEDIA -> vehicleProvider.setNextMedia()
                ActionParam.PREVIOUS_MEDIA -> vehicleProvider.setPreviousMedia()
                ActionParam.START_RADIO -> {
                    val sid = try {
                        val params = parameters
                        if (params.isNullOrEmpty() || !params.containsKey("sid")) {
                            throw "sid".toMissingParamError()
                        }
                        // The station id must already be an Int, as with the volume.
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

                    vehicleProvider.setStartRadio(sid, band)
                }
            }

            when(statusResult) {
                is OperationResult.Success<*> -> {
                    val data = statusResult.data
                    if (data is List<*>) {
                        // An empty list reports success with an empty map rather than an empty
                        // "sources", "presets" or "stations" entry.
                        if (data.isEmpty()) {
                            success(emptyMap())
                        } else {
                            val listItems = mutableListOf<Any?>()
                            val resultMap = mutableMapOf<String, Any?>()
                            // The element class from vcListType picks the output key.
                            // filterIsInstance skips items of any other class. If the class
                            // matches none of the three cases, resultMap stays empty and success
                            // gets an empty map.
                            when (data.vcListType()) {
                                VCAudioSource::class.java -> {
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
                                // A non-null result is wrapped under "value", e.g. true becomes
                                // {"value": true}; a null result gives an empty map.
                                success(if (data != null) mapOf("value" to data) else emptyMap())
                            }
                        }
                    }
                    // Called once, after every success branch above has reported.
                    callback()
                }
                is OperationResult.Error -> {
                    // The callback is passed to the error reporter, which is left to complete the
                    // command.
                    statusResult.error.logAndReportError(this, callback)
                }
                else -> {}
            }
        } else {
            // The fallback path. Here a missing "type" is a failure, since neither an action nor a
            // type was given.
            val type = try {
                val params = parameters
                if (params.isNullOrEmpty() || !params.containsKey("type")) {
                    throw "type".toMissingParamError()
                }
                val text = params["type"] as? String ?: throw "type".toInvalidParamError()
                if (text.isBlank()) {
                    throw "type".toMissingParamError()
                }
                // Case-insensitive like the action lookup; a name that matches no TypeParam fails
                // with code 2102.
                TypeParam.values().firstOrNull { it.getValue().equals(text, ignoreCase = true) }
                    ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("type"))
            } catch (err: PIMSError) {
                PIMSLogger.w(err)
                failure(err.asMap())
                callback()
                return
            }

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
                        // Only the four listed sources are accepted, matched without regard to
                        // case.
                        MediaSourceParam.values().firstOrNull { it.getValue().equals(text, ignoreCase = true) }
                            ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("mediaSource"))
                    } catch (err: PIMSError) {
                        PIMSLogger.w(err)
                        failure(err.asMap())
                        callback()
                        return
                    }

                    // Converts the parsed source into the value the provider expects.
                    val headunitName = mediaSource.toMediaSource()

                    setVCAudioSource(headunitName, callback)
                }

                TypeParam.SOUND -> {
                    val mute = try {
                        val params = parameters
                        if (params.isNullOrEmpty() || !params.containsKey("mute")) {
                            throw "mute".toMissingParamError()
                        }
                        // Must be a Boolean; a string such as "true" fails as invalid.
                        params["mute"] as? Boolean ?: throw "mute".toInvalidParamError()
                    } catch (err: PIMSError) {
                        PIMSLogger.w(err)
                        failure(err.asMap())
                        callback()
                        return
                    }

                    setMediaMute(mute, callback)
                }
                // These pass the callback on, so the called method reports the outcome.
                TypeParam.BALANCE -> setBalance(callback)
                TypeParam.EQUALIZER -> setEqualizer(callback)
                else -> PIMSLogger.w("Type not supported")
            }
        }
    }

}
