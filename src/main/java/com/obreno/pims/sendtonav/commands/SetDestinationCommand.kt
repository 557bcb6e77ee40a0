/*
 * Validates a set-destination request and hands it to one of two interactors, chosen by its
 * action. The checks run in a fixed order: user login, VIN, action, preserve flag, location, then
 * extension text. The first check that fails logs a warning, reports the error map through
 * failure, calls the callback and returns. Only an Extension action may omit the location, and
 * only a Coordinate action may omit the extension text. This is what keeps the non-null assertions
 * in the final dispatch sound.
 */
package com.obreno.pims.sendtonav.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.sendtonav.SendToNavigationComponent
import com.obreno.pims.sendtonav.enums.DestinationAction
import com.obreno.pims.sendtonav.interactors.InteractorsFactory
import com.obreno.pims.sendtonav.model.NavigationLocation
import com.obreno.pims.sendtonav.utils.isValidLatLng
import com.obreno.pims.sendtonav.utils.toCoordinate

/**
 * The interactors factory is consulted only at dispatch time, after every parameter has passed its
 * checks.
 */
class SetDestinationCommand(val interactorsFactory: InteractorsFactory) : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        val component = componentReference?.get() as? SendToNavigationComponent
        // A missing component, or one of another type, also ends up here because the safe calls
        // collapse to null; after this check the component is known to be non-null.
        if (component?.userSessionManager?.getUserSession()?.userLogin == null) {
            val error = PIMSFoundationError.needBasicAuth
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }
        val vin = component.vehicleSessionManager.userVIN
        vin?.let { PIMSLogger.d(it) }
        // Both a null VIN and an empty string are rejected.
        if (vin.isNullOrEmpty()) {
            val error = PIMSFoundationError.paramNotSet("vin")
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }
        val action = try {
            val params = parameters
            // A null map, an empty map or an absent key count as missing. A present key holding a
            // non-string is invalid, and a blank string counts as missing again.
            if (params == null || params.isEmpty() || !params.containsKey("action")) {
                throw "action".toMissingParamError()
            }
            val value = params["action"] as? String ?: throw "action".toInvalidParamError()
            if (value.isBlank()) {
                throw "action".toMissingParamError()
            }
            // Match the action by its value, ignoring case
            (
                try {
                    // A value that differs from an entry's value only in letter case still selects
                    // that entry. If nothing matches, the error created has code 2102.
                    DestinationAction.values().firstOrNull { it.value.equals(value, ignoreCase = true) }
                } catch (e: IllegalArgumentException) {
                    null
                }
            ) ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))
        } catch (error: PIMSError) {
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }
        val preserve = try {
            val params = parameters
            if (params == null || params.isEmpty() || !params.containsKey("preserve")) {
                throw "preserve".toMissingParamError()
            }
            // Only a real Boolean passes, so a string such as "true" is rejected as invalid; there
            // is no default value.
            params["preserve"] as? Boolean ?: throw "preserve".toInvalidParamError()
        } catch (error: PIMSError) {
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }
        val location = try {
            getLocation(parameters)
        } catch (error: PIMSError) {
            // For Extension, a missing or malformed location becomes null instead of ending the
            // command. For Coordinate it ends the command, so location is non-null when that
            // branch dispatches.
            when (action) {
                DestinationAction.Extension -> {
                    // A location is not mandatory for an extension
                    null
                }
                else -> {
                    PIMSLogger.w(error.toString())
                    failure(error.asMap())
                    callback()
                    return
                }
            }
        }

        // Only check location if not null ... it can be null if it is an extension
        if (location != null && !location.isValidLatLng()) {
            val error = PIMSFoundationError.invalidParameter("location")
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        // A key present with a null value is treated as missing. Any error here is ignored only for
        // Coordinate.
        val extensionInformation = try {
            val params = parameters
            if (params == null || params.isEmpty() || !params.containsKey("extensionInformation")) {
                throw "extensionInformation".toMissingParamError()
            }
            val value = params["extensionInformation"]
            // The order of these checks matters. A non-string is reported as invalid first, then
            // null or blank is reported as missing; for example, 42 gives invalid and "  " gives
            // missing.
            if (value != null && value !is String) {
                throw "extensionInformation".toInvalidParamError()
            }
            if (value !is String || value.isBlank()) {
                throw "extensionInformation".toMissingParamError()
            }
            value as String?
        } catch (error: PIMSError) {
            // For Coordinate, any extension-text error is dropped and the value becomes null. For
            // Extension it ends the command, so the text is non-null at dispatch.
            when (action) {
                DestinationAction.Coordinate -> {
                    // extensionInformation not mandatory for coordinate
                    null
                }
                else -> {
                    PIMSLogger.w(error.toString())
                    failure(error.asMap())
                    callback()
                    return
                }
            }
        }
        // Neither branch calls the callback here; it is passed to the interactor together with
        // this command.
        when (action) {
            DestinationAction.Extension -> {
                val interactor = interactorsFactory.sendDestinationByText()
                interactor.execute(
                    vin = vin,
                    text = extensionInformation!!,
                    preserve = preserve,
                    command = this,
                    callback = callback
                )
            }
            DestinationAction.Coordinate -> {
                val interactor = interactorsFactory.sendDestinationByCoordinate()
                interactor.execute(
                    vin = vin,
                    destination = location!!,
                    preserve = preserve,
                    command = this,
                    callback = callback
                )
            }
        }
    }

    /**
     * Logs the error at error level and rethrows it. A location failure is therefore logged here
     * and, unless the action is Extension, logged again as a warning by execute.
     */
    @Throws(PIMSError::class)
    @Suppress("UNCHECKED_CAST")
    internal fun getLocation(params: Map<String, Any?>?): NavigationLocation = try {
        if (params == null || params.isEmpty() || !params.containsKey("location")) {
            throw "location".toMissingParamError()
        }
        // The location must be a map; turning it into a NavigationLocation is left to
        // toCoordinate.
        val value = params["location"] as? Map<String, Any?> ?: throw "location".toInvalidParamError()
        value.toCoordinate()
    } catch (error: PIMSError) {
        PIMSLogger.e(error, "Exception thrown")
        throw error
    }
}
