/*
 * Holds the numeric codes of the component's errors and turns them into PIMSError values through
 * PIMSErrorFactory, next to errors taken directly from PIMSFoundationError. The fixed errors are
 * built once, when the object is first used. The two top-level extensions hang the empty-VIN code
 * and text on the foundation ErrorCode and ErrorMessage companions.
 */
package com.obreno.pims.tripndrive.models

import com.obreno.mmx.foundation.monitoring.ErrorCode
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError

/**
 * Errors of the Trip and Drive component. Values are shared instances; functions build a new
 * error naming the parameter or trips involved.
 */
object TNDError {
    /**
     * The codes are private, so callers reach them only through the errors built here, or through
     * emptyVinVehicleCode.
     */
    private const val DUPLICATE_COMMAND = 2005
    private const val MISSING_PARAMS = 2101
    private const val INVALID_PARAMS = 2102
    private const val EMPTY_VIN_VEHICLE = 2123
    private const val IMPORT_TRIP_FAILED = 2360
    private const val EXPORT_TRIP_FAILED = 2361
    private const val REMOVE_TRIPS_FAILED = 2362
    private const val MERGE_TRIPS_FAILED = 2363
    private const val UNMERGE_TRIPS_FAILED = 2364
    private const val EDIT_TRIPS_FAILED = 2365
    private const val GET_PRICE_FAILED = 2369
    private const val SET_PRICE_FAILED = 2370

    val unknownError: PIMSError = PIMSFoundationError.unknownError

    val needBasicAuth: PIMSError = PIMSFoundationError.needBasicAuth

    val duplicateCommand = PIMSErrorFactory.create(DUPLICATE_COMMAND, "Duplicated command")

    /**
     * Uses the same code as invalidParams; only its message, which names the date parameters,
     * tells the two apart.
     */
    val invalidDateParams = PIMSErrorFactory.create(INVALID_PARAMS, ErrorMessage.invalidParams("from | to"))

    val importTripFailed = PIMSErrorFactory.create(IMPORT_TRIP_FAILED, "Failed to import trips")

    val exportTripFailed = PIMSErrorFactory.create(EXPORT_TRIP_FAILED, "Failed to export trips")

    val getPriceError = PIMSErrorFactory.create(GET_PRICE_FAILED, "Failed to get prices")

    val setPriceError = PIMSErrorFactory.create(SET_PRICE_FAILED, "Failed to set prices")

    fun missingParams(name: String) = PIMSErrorFactory.create(MISSING_PARAMS, ErrorMessage.missingParams(name))

    fun invalidParams(name: String) = PIMSErrorFactory.create(INVALID_PARAMS, ErrorMessage.invalidParams(name))

    /**
     * Comes from the foundation errors, not from one of the codes above.
     */
    fun invalidConfig(name: String) = PIMSFoundationError.componentNotConfigured(name)

    /**
     * joinToString uses ", " by default, so ids [3, 7] give "Failed to remove trips: 3, 7"; an
     * empty list leaves nothing after the colon.
     */
    fun removeTripsFailed(ids: List<Long>) =
        PIMSErrorFactory.create(REMOVE_TRIPS_FAILED, "Failed to remove trips: ${ids.joinToString()}")

    fun mergeTripsFailed(ids: List<Long>) =
        PIMSErrorFactory.create(MERGE_TRIPS_FAILED, "Failed to merge trips: ${ids.joinToString()}")

    fun unmergeTripsFailed(id: Long) = PIMSErrorFactory.create(UNMERGE_TRIPS_FAILED, "Failed to unmerge trip: $id")

    fun editTripError(ids: List<Long>) =
        PIMSErrorFactory.create(EDIT_TRIPS_FAILED, "Failed to edit trips: ${ids.joinToString()}")

    /**
     * Makes the private code visible within the module so the ErrorCode extension below can return
     * it.
     */
    internal const val emptyVinVehicleCode = EMPTY_VIN_VEHICLE
}

/** Code of the error sent when a vehicle is available without VIN. */
fun ErrorCode.Companion.getEmptyVinVehicle(): Int = TNDError.emptyVinVehicleCode

/** Text of the error sent when a vehicle is available without VIN. */
fun ErrorMessage.Companion.getEmptyVinVehicle(): String = "Vehicle available without VIN"
