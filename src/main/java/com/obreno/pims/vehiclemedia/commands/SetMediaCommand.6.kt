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
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.providers.IVehicleProvider
import com.obreno.pims.vehiclemedia.utils.extensions.logAndReportError
import com.obreno.pims.vehiclemedia.utils.extensions.toMap
import com.obreno.pims.vehiclemedia.utils.extensions.vcListType

/**
 * Runs vehicle media set-operations through the provider and turns each OperationResult into a map
 * reported via success or failure. Every path either invokes callback itself or passes it to
 * logAndReportError.
 */
class SetMediaCommand(private val vehicleProvider: IVehicleProvider) : Command() {

    /**
     * Reads an Int "frequency" from parameters and forwards it unchanged; unlike balance, no range
     * check is applied here.
     */
    private suspend fun setFrequency(callback: () -> Unit) {
        PIMSLogger.v("")
        val frequency = try {
            val params = parameters
            // Null or empty parameters, or no "frequency" key, end in a missing-parameter error. A
            // present value that is not an Int, including null or a numeric String, ends in an
            // invalid-parameter error.
            params
                ?.takeIf { it.isNotEmpty() }
                ?.takeIf { it.containsKey("frequency") }
                ?.also { if (it["frequency"] !is Int) throw "frequency".toInvalidParamError() }
                ?.takeIf { !(it["frequency"] is String && (it["frequency"] as String).isBlank()) }
                ?.get("frequency") as? Int
                ?: throw "frequency".toMissingParamError()
        } catch (pimsError: PIMSError) {
            // A validation error is reported as failure and callback is invoked here. The return
            // then skips the provider call entirely.
            PIMSLogger.w(pimsError)
            failure(pimsError.asMap())
            callback()
            return
        }

        // The result shape depends on what the provider returns. Empty lists and null yield an
        // empty map, lists of known record types yield a keyed list, and other values are wrapped
        // under "value".
        vehicleProvider.setFrequency(frequency).let { result ->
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
                                    // filterIsInstance drops elements that are not of the detected
                                    // type, so a mixed list publishes only the matching records.
                                    val audioSources = (nonEmptyList.filterIsInstance<VCAudioSource>()).map {
                                        mutableMapOf<String, Any?>().apply {
                                            put("id", it.id)
                                            // Enums are published by name, not ordinal, so
                                            // renaming an enum constant changes the map content.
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
                                            /**
                                             * Stations publish channel under "channelName" while
                                             * presets use "channel", so callers see different keys
                                             * for the same field.
                                             */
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
                                    // A list of any other element type leaves data empty, so
                                    // success reports an empty map rather than the items.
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
                        // Non-list data is wrapped under the key "value". Null data gives an empty
                        // map rather than a null entry.
                        success(if(result.data!=null) { mapOf("value" to (result.data)) } else { mapOf() })
                    }
                    // Reached for every Success shape, after success has been set.
                    callback()
                }
                is OperationResult.Error -> result.error.logAndReportError(this, callback)
            }
        }
    }

    /**
     * Same parameter handling as setFrequency, but the value is range-checked before the provider
     * is called.
     */
    private suspend fun setBalance(callback: () -> Unit) {
        val balanceInt = try {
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
                // For example, -7 and 7 pass, while 8 and -8 raise invalidParameter, which the
                // catch below turns into a failure.
                throw PIMSFoundationError.invalidParameter("balance")
            }
            balance
        } catch (pimsError: PIMSError) {
            // As in setFrequency, a validation error reports failure, invokes callback and returns
            // without calling the provider.
            PIMSLogger.w(pimsError)
            failure(pimsError.asMap())
            callback()
            return
        }

        // Result mapping mirrors setFrequency, so empty lists and null give an empty map and other
        // non-list values go under "value".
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
                                    // Unknown list element types again yield an empty map.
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
            }
        }
    }
}
