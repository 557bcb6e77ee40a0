/*
 * Looks up one stored trip for the current session's VIN, chosen either by id or by range
 * according to the "action" parameter. execute first requires a non-empty VIN, then validates
 * "action" and dispatches to processById or processByRange. Those helpers parse their own
 * parameter and query the dbProvider of the TripAndDriveComponent behind componentReference. Each
 * handled outcome reports success or failure once and then invokes callback. A trip that is not
 * found still counts as success, with an empty map for id and null for range.
 */
package com.obreno.pims.tripndrive.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.tripndrive.manager.TripAndDriveComponent
import com.obreno.pims.tripndrive.models.TNDError
import com.obreno.pims.tripndrive.utils.extensions.hasId
import com.obreno.pims.tripndrive.utils.extensions.hasRange
import com.obreno.pims.tripndrive.utils.extensions.toMap

class TripGetCommand(private val vehicleSessionManager: IVehicleSessionManager) : Command() {

  override suspend fun execute(callback: () -> Unit) {

    PIMSLogger.v(message = "")

    // The VIN is checked before any parameter parsing, so a missing session VIN fails with
    // paramNotSet even if "action" is also invalid.
    val vin = vehicleSessionManager.userVIN
    if (vin.isNullOrEmpty()) {
      val error = PIMSFoundationError.paramNotSet(name = "vin")
      PIMSLogger.w(message = error.toString())
      failure(error.asMap())
      callback()
      return
    }

    val action: String
    try {
      // "action" must be present, a String and not blank
      val params = parameters
      if (params == null || params.isEmpty() || !params.containsKey("action")) {
        throw "action".toMissingParamError()
      }
      val value = params["action"]
      if (value !is String) {
        throw "action".toInvalidParamError()
      }
      // A present key holding a non-String, such as the number 1, is reported as invalid, while a
      // blank String such as " " is reported as missing.
      if (value.isBlank()) {
        throw "action".toMissingParamError()
      }
      action = value
    } catch (error: PIMSError) {
      PIMSLogger.w(message = "'action' parameter not found or invalid")
      failure(error.asMap())
      callback()
      return
    }

    PIMSLogger.d(message = "action: $action, vin: $vin")

    // Matching is exact and case-sensitive, so "ID" or "Range" fall to the else branch and fail
    // with TNDError.invalidParams.
    when (action) {
      "id" -> processById(vin, callback)
      "range" -> processByRange(vin, callback)
      else -> {
        PIMSLogger.w(message = "'action' parameter is invalid, action: $action")
        failure(TNDError.invalidParams("action").asMap())
        callback()
      }
    }
  }

  /**
   * Get a single trip passing an "id" param
   * @return output param -> trip: TripWithAlerts?
   */
  private suspend fun processById(vin: String, callback: () -> Unit) {

    val id: Long

    try {
      // hasId reads a Long from "id", and any PIMSError it throws ends the command here with
      // failure.
      id = parameters.hasId("id")
    } catch (error: PIMSError) {
      PIMSLogger.w(message = "'id' parameter not found or invalid")
      failure(error.asMap())
      callback()
      return
    }

    PIMSLogger.d(message = "vin: $vin, id: $id")

    // If the reference is gone, is not a TripAndDriveComponent or has no dbProvider, the safe-call
    // chain yields null and this is reported the same as a missing trip.
    val tripWithAlerts = (componentReference?.get() as? TripAndDriveComponent)?.dbProvider?.getTripById(id, vin)
    PIMSLogger.d(message = "trip: " + tripWithAlerts)
    if (tripWithAlerts != null) {
      success(mapOf("trip" to tripWithAlerts.toMap()))
    } else  {
      // Not found is still success, with an empty map under "trip" rather than null.
      success(mapOf("trip" to emptyMap<String, Any>()))
    }
    callback()
  }


  /**
   * Get a single trip passing an 'range' param
   * @return output param -> trip: TripWithAlerts?
   */
  private suspend fun processByRange(vin: String, callback: () -> Unit) {

    // The value from hasRange on "range" is passed unchanged, together with the VIN, to
    // getTripByRange.
    val range = parameters.hasRange("range")
    PIMSLogger.d(message = "vin: $vin, range: $range")

    val tripWithAlerts = (componentReference?.get() as? TripAndDriveComponent)?.dbProvider?.getTripByRange(range, vin)

    PIMSLogger.d(message = "trip: " + tripWithAlerts)

    if (tripWithAlerts != null) {
      success(mapOf("trip" to tripWithAlerts.toMap()))
    } else  {
      // Here a missing trip puts null under "trip", whereas processById puts an empty map.
      success(mapOf("trip" to null))
    }
    callback()
  }
}
