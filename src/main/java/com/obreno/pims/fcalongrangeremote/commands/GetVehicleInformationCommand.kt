/*
 * Checks a vehicle information request and sends it to one of three executors, reporting the
 * outcome through the Command base's success or failure. execute checks, in order, the facade, the
 * required "type" parameter, then the session's customer id and VIN. Any failed check logs a
 * warning, reports failure, invokes the callback and returns. Information requests also need an
 * "action" parameter that picks refresh or get. Data clearing requests go straight to the clearing
 * executor.
 */
package com.obreno.pims.fcalongrangeremote.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcalongrangeremote.PIMSFCALongRangeRemote
import com.obreno.pims.fcalongrangeremote.executors.DataClearingExecutor
import com.obreno.pims.fcalongrangeremote.executors.ExecutorResult
import com.obreno.pims.fcalongrangeremote.executors.VehicleGetInformationExecutor
import com.obreno.pims.fcalongrangeremote.executors.VehicleRefreshInformationExecutor
import com.obreno.pims.fcalongrangeremote.provider.IUserSession
import com.obreno.pims.fcalongrangeremote.utils.FCALRRError
import com.obreno.pims.fcalongrangeremote.utils.serializeToMap

/**
 * Holds one executor per operation and the session that supplies customer id and VIN.
 */
internal class GetVehicleInformationCommand (private val refreshInformationExecutor: VehicleRefreshInformationExecutor, private val getInformationExecutor: VehicleGetInformationExecutor, private val clearDataExecutor: DataClearingExecutor, private val userSession: IUserSession) : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // Fails when the component reference is null, its get() yields null, or the object is not
        // a PIMSFCALongRangeRemote.
        val facade = (componentReference?.get() as? PIMSFCALongRangeRemote) ?: run {
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        // A missing, non-string or blank "type" fails inside requireStringParameter. A value
        // matching no Type fails here, and both are caught as PIMSError.
        val type: Type = try {
            val typeValue = requireStringParameter("type")
            // Matching ignores case, so "refresh" and "REFRESH" select the same constant.
            Type.values().firstOrNull { it.value.equals(typeValue, ignoreCase = true) }
                ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("type"))
        } catch (e: PIMSError) {
            PIMSLogger.w(e.toString())
            failure(e.asMap())
            callback()
            return
        }
        // The type is checked before the session, so a bad type is reported even when the user is
        // not signed in.
        val customerId: String = userSession.customerId
        // isBlank treats an empty or whitespace-only id as absent.
        if (customerId.isBlank()) {
            val error = FCALRRError.needBasicAuth
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        // The VIN is checked after the customer id, so if both are missing only the auth error is
        // reported.
        val vin: String = userSession.vin
        if (vin.isBlank()) {
            val error = PIMSFoundationError.paramNotSet("vin")
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        when (type) {
            Type.INFORMATION -> {
                // Example: "action"="Refresh" maps to REFRESH, while "reload" matches nothing and
                // raises the invalid-params error.
                val action: Action = try {
                    val actionValue = requireStringParameter("action")
                    Action.values().firstOrNull { it.value.equals(actionValue, ignoreCase = true) }
                        ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))
                } catch (e: PIMSError) {
                    PIMSLogger.w(e.toString())
                    failure(e.asMap())
                    callback()
                    return
                }
                when (action) {
                    Action.REFRESH -> {
                       getVehicleRefreshInformation(vin,customerId)
                    }
                    Action.GET -> {
                        getVehicleGetInformation(vin,customerId)
                    }
                }
            }
            Type.DATA_CLEARING -> {
                getVehicleDataClearingStatus(vin,customerId)
            }
        }
        // Each path shown reaches exactly one callback call, placed after its success or failure
        // report.
        callback()
    }

    private suspend fun getVehicleDataClearingStatus( vin: String, customerId: String) {
        vin.dLog()
        customerId.dLog()
        // The Positive map goes to success unchanged, while the Negative error is turned into a
        // map first.
        when (val result: Either<Map<String, Any>, PIMSError> =clearDataExecutor.execute()) {
            is Either.Positive<Map<String, Any>> -> {
                success(result.value)
            }
            is Either.Negative<PIMSError> -> {
                failure(result.value.asMap())
            }
        }

    }

    private suspend fun getVehicleGetInformation(vin: String, customerId: String) {
        PIMSLogger.v("vin: $vin , customerId: $customerId")
        // The executor gets the session VIN and customer id checked by execute.
        val result = getInformationExecutor.execute(vin,customerId)
        PIMSLogger.d(result.toString())
        if (result is ExecutorResult.Success) {
            // The executor's payload is turned into a map, because success takes map data.
            success(result.result.serializeToMap())
        } else if (result is ExecutorResult.Failure) {
            failure(result.error.asMap())
        }
    }

    private suspend fun getVehicleRefreshInformation( vin: String, customerId: String) {
        PIMSLogger.v("vin: $vin , customerId: $customerId")
        // Results are handled as in getVehicleGetInformation, but through the refresh executor.
        val result = refreshInformationExecutor.execute(vin,customerId)
        PIMSLogger.d(result.toString())
        if (result is ExecutorResult.Success) {
            success(result.result.serializeToMap())
        } else if (result is ExecutorResult.Failure) {
            failure(result.error.asMap())
        }
    }

    // Reads a mandatory, non-blank string parameter; throws a missing or invalid parameter error otherwise
    private fun requireStringParameter(name: String): String {
        val params = parameters
        // A null map, an empty map and an absent key all count as missing.
        if (params == null || params.isEmpty() || !params.containsKey(name)) {
            throw name.toMissingParamError()
        }
        // A present value that is not a String, such as the number 5, counts as invalid, not
        // missing.
        val value = params[name] as? String ?: throw name.toInvalidParamError()
        // A whitespace-only value such as "  " counts as missing.
        if (value.isBlank()) {
            throw name.toMissingParamError()
        }
        return value
    }
}
