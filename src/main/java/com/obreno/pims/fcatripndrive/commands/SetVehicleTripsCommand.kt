/*
 * Handles a Set request for vehicle trips by checking the request and sending it to one of two
 * interactors. It first confirms the owning component, then reads and matches the "action"
 * parameter, then takes the VIN from the vehicle session. TRIPREPORTS needs type "settings" and a
 * settingsParams map. EDIT needs a tripid and a settingsByIdParams map. Each early exit reports
 * failure and then calls callback before returning. Otherwise the interactor's Either is turned
 * into success or failure, followed by one callback.
 */
package com.obreno.pims.fcatripndrive.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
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
import com.obreno.pims.fcatripndrive.FCATripsAndDriveComponent
import com.obreno.pims.fcatripndrive.data.enum_.CommandSetAction
import com.obreno.pims.fcatripndrive.extensions.serializeToMap
import com.obreno.pims.fcatripndrive.interactors.InteractorFactory

/**
 * Command for updating vehicle trips
 * - Usage: when setting the vehicle trips dataSet
 */
internal class SetVehicleTripsCommand(private val vehicleSessionManager: IVehicleSessionManager, private val interactor: InteractorFactory) : Command() {

    /**
     * Update comand
     *
     * @param callback : called once execute has finished
     */
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // The component itself is never used. This only checks that the reference is set and has
        // the right type, and reports facadeNotInit if it does not.
        componentReference?.get() as? FCATripsAndDriveComponent
                ?: run {
                    failure(PIMSFoundationError.facadeNotInit.wLog().asMap())
                    callback()
                    return
                }

        // a missing, empty or blank parameter is reported as missing, a wrongly typed one as invalid
        val action = try {
            val params = parameters
            if (params == null || params.isEmpty() || !params.containsKey("action")) {
                throw "action".toMissingParamError()
            }
            // A present but non-string value, such as the number 5, counts as invalid. A blank
            // string counts as missing.
            val actionValue = params["action"] as? String ?: throw "action".toInvalidParamError()
            if (actionValue.isBlank()) {
                throw "action".toMissingParamError()
            }
            val commandSetAction = try {
                // The match ignores case, so "EDIT" and "edit" select the same entry. When nothing
                // matches, the result is null and not an exception.
                CommandSetAction.values().firstOrNull { it.value.equals(actionValue, ignoreCase = true) }
            } catch (e: IllegalArgumentException) {
                null
            }
            // An unknown action is reported with error 2102 and the invalid-params message, not
            // through toInvalidParamError.
            commandSetAction ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))
        } catch (pimsError: PIMSError) {
            failure(pimsError.wLog().asMap())
            callback()
            return
        }

        // The VIN is checked after the action. A request with a bad action and no VIN therefore
        // reports only the action error.
        val vin = vehicleSessionManager.userVIN ?: run {
            failure(PIMSFoundationError.paramNotSet("vin").wLog().asMap())
            callback()
            return
        }

        // Each branch reads its own parameters again. Any failed read returns from execute, so
        // result is only assigned once all inputs for that action are valid.
        val result = when (action) {
            CommandSetAction.TRIPREPORTS -> {
                val type = try {
                    val params = parameters
                    if (params == null || params.isEmpty() || !params.containsKey("type")) {
                        throw "type".toMissingParamError()
                    }
                    val typeValue = params["type"] as? String ?: throw "type".toInvalidParamError()
                    if (typeValue.isBlank()) {
                        throw "type".toMissingParamError()
                    }
                    typeValue
                } catch (pimsError: PIMSError) {
                    failure(pimsError.wLog().asMap())
                    callback()
                    return
                }
                // Unlike action, type is compared with case: "Settings" falls through to the
                // invalidParameter error. That error becomes result and is reported through the
                // normal failure path.
                if (type == "settings") {
                    val settingsParams = try {
                        val params = parameters
                        if (params == null || params.isEmpty() || !params.containsKey("settingsParams")) {
                            throw "settingsParams".toMissingParamError()
                        }
                        // Because of generic type erasure, the cast only checks that the value is
                        // a Map. Its key and value types are not checked at runtime.
                        params["settingsParams"] as? Map<String, Any> ?: throw "settingsParams".toInvalidParamError()
                    } catch (pimsError: PIMSError) {
                        failure(pimsError.wLog().asMap())
                        callback()
                        return
                    }
                    getTripReports(vin, settingsParams)
                } else {
                    Either.Negative(PIMSFoundationError.invalidParameter("type"))
                }
            }

            CommandSetAction.EDIT -> {
                val tripId = try {
                    val params = parameters
                    // The key must be exactly "tripid" in lowercase. Keys such as "tripId" are
                    // reported as missing.
                    if (params == null || params.isEmpty() || !params.containsKey("tripid")) {
                        throw "tripid".toMissingParamError()
                    }
                    val tripIdValue = params["tripid"] as? String ?: throw "tripid".toInvalidParamError()
                    if (tripIdValue.isBlank()) {
                        throw "tripid".toMissingParamError()
                    }
                    tripIdValue
                } catch (pimsError: PIMSError) {
                    failure(pimsError.wLog().asMap())
                    callback()
                    return
                }
                val settingsByIdParams = try {
                    val params = parameters
                    if (params == null || params.isEmpty() || !params.containsKey("settingsByIdParams")) {
                        throw "settingsByIdParams".toMissingParamError()
                    }
                    // As with settingsParams, only the Map type is checked here, not its contents.
                    params["settingsByIdParams"] as? Map<String, Any> ?: throw "settingsByIdParams".toInvalidParamError()
                } catch (pimsError: PIMSError) {
                    failure(pimsError.wLog().asMap())
                    callback()
                    return
                }
                getEditTrips(vin, tripId, settingsByIdParams)
            }
        }

        // A Positive value is serialized to a map for success. A Negative PIMSError is converted
        // with asMap for failure.
        when (result) {
            is Either.Positive -> {
                success(result.value.serializeToMap())
            }
            is Either.Negative -> failure(result.value.asMap())
        }
        // This runs after either outcome, so the caller always gets one callback on this path.
        callback()
    }

    /**
     * Despite its name, this sends the settings to the trip report settings interactor for the
     * given VIN.
     */
    private suspend fun getTripReports(vin: String, settingsdParams: Map<String, Any>): Either<Any, PIMSError> =
            interactor.setTripReportSettingsInteractor.execute(vin, settingsdParams)

    /**
     * The trip id, VIN and settings are passed unchanged to the edit-by-id interactor.
     */
    private suspend fun getEditTrips(vin:String, tripsId:String, settingsByIdParams: Map<String, Any>): Either<Any, PIMSError> =
            interactor.editSettingsTripByIdInteractor.execute(vin, tripsId, settingsByIdParams)
}
