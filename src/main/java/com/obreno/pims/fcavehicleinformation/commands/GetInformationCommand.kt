/*
 * Command that answers a vehicle-information Get request, using the type parameter to pick privacy
 * information, stolen-vehicle status or remote vehicle status. After checking the owning
 * component, it validates type into a Type and calls the matching interactor. The two status
 * sources also need the session's user VIN. A positive value goes through a Gson round trip into a
 * Map and is passed to success, while a negative error is passed to failure. Each path calls
 * callback exactly once.
 */
package com.obreno.pims.fcavehicleinformation.commands

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.internalGson
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Either
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.fcavehicleinformation.VehicleInformationComponent
import com.obreno.pims.fcavehicleinformation.interactors.GetPrivacyInformationInteractor
import com.obreno.pims.fcavehicleinformation.interactors.GetRemoteVehicleStatusInteractor
import com.obreno.pims.fcavehicleinformation.interactors.GetStolenVehicleStatusInteractor
import com.obreno.pims.fcavehicleinformation.utils.Type

class GetInformationCommand(
    private val vehicleSessionManager: IVehicleSessionManager,
    private val privacyInteractor: GetPrivacyInformationInteractor,
    private val stolenInteractor: GetStolenVehicleStatusInteractor,
    private val remoteVehicleStatusInteractor: GetRemoteVehicleStatusInteractor
) : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // Check Facade is initialized
        componentReference?.get() as? VehicleInformationComponent ?: run {
            // This guard returns early and skips the callback at the end, so it calls callback
            // itself.
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(error)
            failure(error.asMap())
            callback()
            return
        }

        // Every check throws a PIMSError that the catch below turns into one failure report. The
        // checks run in order: a null or empty map, a missing key and a blank string each give a
        // missing-param error. A non-String value gives an invalid-param error. For example, type
        // = 5 is reported as invalid and type = "  " as missing.
        val type: Type = try {
            parameters.let { params ->
                when {
                    params.isNullOrEmpty() -> throw "type".toMissingParamError()
                    !params.containsKey("type") -> throw "type".toMissingParamError()
                    params["type"] !is String -> throw "type".toInvalidParamError()
                    (params["type"] as String).isBlank() -> throw "type".toMissingParamError()
                    else -> {
                        val typeStr = params["type"] as String
                        // Each Type's value is compared ignoring case, so "Status" and "STATUS"
                        // both match a value of "status". A string that matches nothing throws
                        // error 2102 with an invalid-params message.
                        Type.values().find { it.value.equals(typeStr, true) }
                            ?: throw PIMSErrorFactory.create(
                                2102,
                                ErrorMessage.invalidParams("type")
                            )
                    }
                }
            }
        } catch (error: PIMSError) {
            failure(error.wLog().asMap())
            callback()
            return
        }

        // This when has no else, so adding a Type value needs a new branch here.
        val either = when (type) {
            Type.PRIVACY -> privacyInteractor.execute()
            Type.ASSISTANCE_STATUS -> {
                // With no user VIN in the session, the interactor is not called. Instead, a logged
                // paramNotSet("vin") error becomes the result.
                vehicleSessionManager.userVIN?.let {
                    stolenInteractor.execute(vin = it)
                } ?: run {
                    Either.Negative(PIMSFoundationError.paramNotSet("vin").wLog())
                }
            }
            Type.STATUS -> {
                vehicleSessionManager.userVIN?.let {
                    remoteVehicleStatusInteractor.execute(vin = it)
                } ?: run {
                    Either.Negative(PIMSFoundationError.paramNotSet("vin").wLog())
                }
            }
        }
        when (either) {
            is Either.Positive -> {
                val value = either.value
                // A null value or a JsonParseException falls back to "{}", so success then
                // receives an empty map.
                val json = if (value != null) {
                    try {
                        internalGson.toJson(value, Any::class.java)
                    } catch (e: JsonParseException) {
                        "{}"
                    }
                } else {
                    "{}"
                }
                // Reading the JSON back as Map<String, Any?> gives success a generic key-value
                // form instead of the interactor's own result type.
                val result: Map<String, Any?> =
                    internalGson.fromJson(json, object : TypeToken<Map<String, Any?>>() {}.type)
                success(result.dLog())
            }
            is Either.Negative -> {
                // The negative value is cast to PIMSError, converted to a map and logged before
                // being passed to failure.
                failure((either.value as PIMSError).asMap().wLog())
            }
        }

        // Reached after either branch; the early returns above call callback themselves.
        callback()
    }
}
