/*
 * Handles a request for trip data about the current vehicle by checking that the owning component
 * is attached and reading the "action" and "type" parameters. It then takes the user VIN from the
 * session and sends the request to the eco-coaching or the trip-report branch. Each branch reads
 * its own extra typed parameters and calls one interactor from the factory. A positive result is
 * serialized to a map and passed to success, and a negative one goes to failure. Every early
 * return and the normal end call callback once.
 */
package com.obreno.pims.fcatripndrive.commands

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
import com.obreno.mmx.foundation.tools.Either
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.fcatripndrive.FCATripsAndDriveComponent
import com.obreno.pims.fcatripndrive.data.enum_.CommandGetAction
import com.obreno.pims.fcatripndrive.data.enum_.CommandType
import com.obreno.pims.fcatripndrive.extensions.serializeToMap
import com.obreno.pims.fcatripndrive.interactors.InteractorFactory

class GetVehicleTripsCommand(
    private val vehicleSessionManager: IVehicleSessionManager,
    private val interactor: InteractorFactory
) : Command() {
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // The cast value is thrown away. This line only checks that the reference is still set and
        // holds an FCATripsAndDriveComponent, and otherwise reports facadeNotInit.
        componentReference?.get() as? FCATripsAndDriveComponent ?: run {
            failure(PIMSFoundationError.facadeNotInit.wLog().asMap())
            return callback()
        }

        // An action string that matches no CommandGetAction value makes toEnumValue return null.
        // That becomes error 2102 and is caught and reported in the same way as a missing or blank
        // parameter.
        val action = try {
            getParameter<String>("action").toEnumValue<CommandGetAction>()
                ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))
        } catch (e: PIMSError) {
            failure(e.wLog().asMap())
            return callback()
        }

        val type = try {
            getParameter<String>("type").toEnumValue<CommandType>()
                ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("type"))
        } catch (e: PIMSError) {
            failure(e.wLog().asMap())
            return callback()
        }

        // The VIN comes from the session and not from the parameters. A null VIN is reported as
        // paramNotSet("vin").
        val vin = vehicleSessionManager.userVIN ?: run {
            failure(PIMSFoundationError.paramNotSet("vin").wLog().asMap())
            return callback()
        }

        // The inner when covers both CommandGetAction values. The outer when turns the Either into
        // exactly one success or failure call before the final callback.
        when (val result = when (action) {
            CommandGetAction.ECOCOACHING -> getEcocoaching(type, vin)
            CommandGetAction.TRIPREPORTS -> getTripReports(type, vin)
        }) {
            is Either.Positive -> success(result.value.serializeToMap())
            is Either.Negative -> failure(result.value.asMap())
        }
        callback()
    }

    // Reads a required parameter; missing, empty or blank values and values of another type are rejected.
    private inline fun <reified T> getParameter(key: String): T {
        // The property is copied into a local so that the null and containsKey checks smart-cast
        // it for the lookups below.
        val parameters = parameters
        if (parameters == null || parameters.isEmpty() || !parameters.containsKey(key)) {
            throw key.toMissingParamError()
        }
        // This reified check is exact. For getParameter<Int>, a value stored as a Long such as 5L
        // fails `is Int` and gives an invalid-parameter error, not a conversion.
        if (parameters[key] !is T) {
            throw key.toInvalidParamError()
        }
        // Only String values get the blank check, so "  " counts as missing. A key that is absent
        // gives the missing error before any type check.
        if ((parameters[key] as? String)?.isBlank() == true) {
            throw key.toMissingParamError()
        }
        return parameters[key] as T
    }

    // Matches the string against the enum values case-insensitively.
    private inline fun <reified T> String.toEnumValue(): T? where T : Enum<T>, T : EnumValue =
        try {
            // The first enum constant whose value equals the string, ignoring case, wins. No match
            // gives null.
            enumValues<T>().firstOrNull { it.value.equals(this, ignoreCase = true) }
        } catch (e: IllegalArgumentException) {
            null
        }

    /**
     * Each branch reads only the parameters it needs and stops at the first one that fails,
     * returning it as a Negative.
     */
    private suspend fun getEcocoaching(type: CommandType, vin: String): Either<out Any, PIMSError> =
        when (type) {
            CommandType.PROFILES -> interactor.profilesInteractor.execute(vin)
            CommandType.LASTTRIP -> {
                val profile = try {
                    getParameter<String>("profile")
                } catch (e: PIMSError) {
                    return Either.Negative(e.wLog())
                }
                interactor.lastTripInteractor.execute(vin, profile)
            }
            // The parameters are read in the order since, till, offset, size, profile, so if both
            // till and size are missing, only till is reported. Here since and till must be Int.
            CommandType.TRIP -> {
                val since = try {
                    getParameter<Int>("since")
                } catch (e: PIMSError) {
                    return Either.Negative(e.wLog())
                }
                val till = try {
                    getParameter<Int>("till")
                } catch (e: PIMSError) {
                    return Either.Negative(e.wLog())
                }
                val offset = try {
                    getParameter<Int>("offset")
                } catch (e: PIMSError) {
                    return Either.Negative(e.wLog())
                }
                val size = try {
                    getParameter<Int>("size")
                } catch (e: PIMSError) {
                    return Either.Negative(e.wLog())
                }
                val profile = try {
                    getParameter<String>("profile")
                } catch (e: PIMSError) {
                    return Either.Negative(e.wLog())
                }

                interactor.tripsInteractor.execute(
                    vin,
                    mapOf(
                        "since" to since,
                        "till" to till,
                        "offset" to offset,
                        "size" to size,
                        "profile" to profile
                    )
                )
            }
            CommandType.BESTTRIP -> {
                val profile = try {
                    getParameter<String>("profile")
                } catch (e: PIMSError) {
                    return Either.Negative(e.wLog())
                }
                interactor.bestTripInteractor.execute(vin, profile)
            }
            // Type values handled only by the trip-report branch, such as TRIPBYID or SETTINGS,
            // end up here and are rejected as invalidParameter("type").
            CommandType.SUGGESTIONS -> interactor.suggestionsInteractor.execute(vin)
            else -> Either.Negative(PIMSFoundationError.invalidParameter("type").wLog())
        }

    /**
     * This is the same pattern as getEcocoaching, but with the trip-report interactors and their
     * own parameter names.
     */
    private suspend fun getTripReports(type: CommandType, vin: String): Either<out Any, PIMSError> =
        when (type) {
            CommandType.TRIP -> {
                // startTime and endTime must be Long values, unlike the Int since and till in the
                // eco-coaching TRIP branch. A value typed as Int fails the `is Long` check here.
                val startTime = try {
                    getParameter<Long>("startTime")
                } catch (e: PIMSError) {
                    return Either.Negative(e.wLog())
                }
                val endTime = try {
                    getParameter<Long>("endTime")
                } catch (e: PIMSError) {
                    return Either.Negative(e.wLog())
                }
                val offset = try {
                    getParameter<Int>("offset")
                } catch (e: PIMSError) {
                    return Either.Negative(e.wLog())
                }
                val size = try {
                    getParameter<Int>("size")
                } catch (e: PIMSError) {
                    return Either.Negative(e.wLog())
                }

                // The map keys repeat the parameter names that were read.
                interactor.tripReportTripInteractor.execute(
                    vin,
                    mapOf(
                        "startTime" to startTime,
                        "endTime" to endTime,
                        "offset" to offset,
                        "size" to size
                    )
                )
            }
            CommandType.TRIPBYID -> {
                val tripid = try {
                    getParameter<String>("tripid")
                } catch (e: PIMSError) {
                    return Either.Negative(e.wLog())
                }
                interactor.tripReportTripByIdInteractor.execute(vin, tripid)
            }
            // GETLASTTRIP and SETTINGS need only the VIN and read no further parameters.
            CommandType.GETLASTTRIP -> interactor.tripReportLastTripInteractor.execute(vin)
            CommandType.SETTINGS -> interactor.getTripReportSettingsInteractor.execute(vin)
            else -> Either.Negative(PIMSFoundationError.invalidParameter("type").wLog())
        }
}
