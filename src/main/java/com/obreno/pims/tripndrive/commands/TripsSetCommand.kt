/*
 * Runs the trip-changing actions named by the "action" parameter: export, import, merge, unmerge,
 * edit and remove. execute validates "action" and dispatches; merge, unmerge, edit and remove
 * first go through checkUserVin, so they only run when the vehicle session has a user VIN. Each
 * handler validates its own entries in the inherited parameters map, calls the matching dbProvider
 * method on the TripAndDriveComponent reached through componentReference, and maps the TNDResult
 * to success or failure. Every path, including each early validation exit, ends by invoking
 * callback exactly once.
 */
package com.obreno.pims.tripndrive.commands

import android.content.Context
import android.net.Uri
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.tripndrive.manager.TripAndDriveComponent
import com.obreno.pims.tripndrive.models.TNDError
import com.obreno.pims.tripndrive.providers.results.TNDResult
import com.obreno.pims.tripndrive.utils.extensions.hasId
import com.obreno.pims.tripndrive.utils.extensions.hasIds
import com.obreno.pims.tripndrive.utils.extensions.hasPrice
import com.obreno.pims.tripndrive.utils.extensions.hasUri
import com.obreno.pims.tripndrive.utils.extensions.toMap

/**
 * context is used only by import, to open the file Uri through its content resolver;
 * vehicleSessionManager is read only by checkUserVin.
 */
class TripsSetCommand(private val context: Context,
                      private val vehicleSessionManager: IVehicleSessionManager) : Command() {

    /**
     * Validates "action" in three steps: a missing map or key gives a missing-param error, a
     * non-String value gives an invalid-param error, and a blank String counts as missing. Any
     * failure is reported and callback runs before returning.
     */
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        val action: String
        try {
            // A local val lets the null and containsKey checks smart-cast, so the later lookup
            // works on a non-null map.
            val parameters = this.parameters
            if (parameters.isNullOrEmpty() || !parameters.containsKey("action")) {
                throw "action".toMissingParamError()
            }
            val value = parameters["action"]
            if (value !is String) {
                throw "action".toInvalidParamError()
            }
            // A value like "   " is reported as missing rather than invalid, so blank and absent
            // look the same to the caller.
            if (value.isBlank()) {
                throw "action".toMissingParamError()
            }
            action = value
            PIMSLogger.d("action: $action")
        } catch (e: PIMSError) {
            PIMSLogger.w("'action' parameter not found or invalid")
            failure(e.asMap())
            callback()
            return
        }

        // Matching is exact and case-sensitive, so "Merge" falls to the else branch and is
        // reported as invalid.
        when (action) {
            "export" -> processExport(callback)
            "import" -> processImport(callback)

            "unmerge",
            "merge",
            "edit",
            "remove" -> checkUserVin(action, callback)

            else -> {
                PIMSLogger.w("'action' parameter is invalid, action: $action")
                failure(TNDError.invalidParams("action").asMap())
                callback()
            }
        }
    }

    /**
     * Gets the VIN once and passes it to the handler, so the four handlers never read the session
     * themselves. A null VIN ends the command with a paramNotSet("vin") failure.
     */
    private suspend fun checkUserVin(action: String, callback: () -> Unit) {
        val vin = vehicleSessionManager.userVIN
        if (vin == null) {
            failure(PIMSFoundationError.paramNotSet("vin").wLog().asMap())
            callback()
            return
        }

        // No else branch is needed because execute only calls this with the four listed actions;
        // any other value would skip callback.
        when (action) {
            "merge" -> processMerge(vin, callback)
            "unmerge" -> processUnmerge(vin, callback)
            "remove" -> processRemove(vin, callback)
            "edit" -> processEdit(vin, callback)
        }
    }

    private suspend fun processRemove(vin: String, callback: () -> Unit) {
        PIMSLogger.d("vin: $vin")
        val ids: List<Long>
        try {
            // hasIds throws a PIMSError when "ids" is absent or invalid, which the catch turns
            // into the reported failure.
            ids = parameters.hasIds("ids")
            PIMSLogger.d("ids: $ids")
        } catch (e: PIMSError) {
            PIMSLogger.w("'id' parameter not found or invalid")
            failure(e.asMap())
            callback()
            return
        }

        // The chain yields null when componentReference is null, its target is gone, it is not a
        // TripAndDriveComponent, or dbProvider is null.
        val removeResult = componentReference?.get()?.let {
            val component = it as? TripAndDriveComponent
            component?.dbProvider?.removeTrips(ids, vin)
        }
        PIMSLogger.d("removeResult: $removeResult")
        when (removeResult) {
            // In that null case neither success nor failure is sent; only callback runs.
            null -> {}
            is TNDResult.Failure -> failure(TNDError.removeTripsFailed(ids).asMap())
            is TNDResult.Success -> success()
        }
        callback()
    }

    private suspend fun processMerge(vin: String, callback: () -> Unit) {
        PIMSLogger.d("vin: $vin")
        val ids: List<Long>
        try {
            ids = parameters.hasIds("ids")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            callback()
            return
        }

        // Merging needs at least two trips: ids [7] gives count 1 and an invalidParams("ids")
        // failure, while [7, 9] reaches mergeTrips.
        if (ids.count() < 2) {
            PIMSLogger.w("ids lower than 2, impossible to merge with ids: ${ids.joinToString()}")
            failure(TNDError.invalidParams("ids").asMap())
            callback()
            return
        }
        PIMSLogger.d("ids: $ids")

        val mergeResult = componentReference?.get()?.let {
            val component = it as? TripAndDriveComponent
            component?.dbProvider?.mergeTrips(ids , vin)
        }
        PIMSLogger.d("mergeResult: $mergeResult")
        // On success the merged trip is returned under "trip"; if response is null the map holds a
        // null value rather than omitting the key.
        when (mergeResult) {
            null -> {}
            is TNDResult.Failure -> failure(TNDError.mergeTripsFailed(ids).asMap())
            is TNDResult.Success -> success(mapOf("trip" to mergeResult.response?.toMap()))
        }

        callback()
    }

    private suspend fun processUnmerge(vin: String, callback: () -> Unit) {
        PIMSLogger.d("vin: $vin")
        val id: Long
        try {
            // Unmerge takes a single "id", not a list, and on success returns every resulting trip
            // under "trips".
            id = parameters.hasId("id")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            callback()
            return
        }
        PIMSLogger.d("id: $id")

        val unmergeResult = componentReference?.get()?.let {
            val component = it as? TripAndDriveComponent
            component?.dbProvider?.unmergeTrips(id, vin)
        }
        PIMSLogger.d("unmergeResult: $unmergeResult")
        when (unmergeResult) {
            null -> {}
            is TNDResult.Failure -> failure(TNDError.unmergeTripsFailed(id).asMap())
            is TNDResult.Success -> success(mapOf("trips" to unmergeResult.response.map { trip -> trip.toMap() }))
        }

        callback()
    }

    private suspend fun processImport(callback: () -> Unit) {
        PIMSLogger.d("")
        val file: Uri
        try {
            file = parameters.hasUri("file")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            callback()
            return
        }

        val contentFile = try {
            // Reads the whole stream into memory and decodes it as UTF-8; use closes the stream
            // even if reading throws. A null stream makes contentFile null.
            context.contentResolver.openInputStream(file)?.use { it.readBytes() }?.toString(Charsets.UTF_8)
        } catch (e: Exception) {
            PIMSLogger.e(e, "Exception thrown on readFile, file: $file")
            val error = TNDError.invalidParams("file")
            PIMSLogger.w("Failed to read, $error")
            failure(error.asMap())
            callback()
            return
        }

        // A null stream, an empty file or one holding only whitespace is rejected here with the
        // same invalidParams("file") error as a read exception.
        if (contentFile.isNullOrBlank()) {
            val error = TNDError.invalidParams("file")
            PIMSLogger.w("contentFile is null or empty, $error")
            failure(error.asMap())
            callback()
            return
        }

        val importResult = componentReference?.get()?.let {
            val component = it as? TripAndDriveComponent
            component?.dbProvider?.importTrips(contentFile)
        }

        PIMSLogger.d("importResult: $importResult")
        // On success the caller gets both "total" and "imported" counts from the provider's
        // response.
        when (importResult) {
            null -> {}
            is TNDResult.Failure -> failure(TNDError.importTripFailed.asMap())
            is TNDResult.Success -> success(mapOf("total" to importResult.response.total, "imported" to importResult.response.imported))
        }

        callback()
    }

    private suspend fun processExport(callback: () -> Unit) {
        PIMSLogger.v("")
        // Export needs no parameters and no VIN; the provider's success response is returned under
        // "file".
        val exportResult = componentReference?.get()?.let {
            val component = it as? TripAndDriveComponent
            component?.dbProvider?.exportTrips()
        }

        when (exportResult) {
            null -> {}
            is TNDResult.Failure -> failure(TNDError.exportTripFailed.asMap().wLog())
            is TNDResult.Success -> success(mapOf("file" to exportResult.response))
        }

        callback()
    }


    private suspend fun processEdit(vin: String, callback: () -> Unit) {
        PIMSLogger.d("vin: $vin")
        val ids: List<Long>
        try {
            ids = parameters.hasIds("ids")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            callback()
            return
        }

        val data: Map<String, Any>
        try {
            val parameters = this.parameters
            if (parameters.isNullOrEmpty() || !parameters.containsKey("data")) {
                throw "data".toMissingParamError()
            }
            val value = parameters["data"]
            // Only the map type is checked; the cast does not verify that keys are Strings, and
            // later lookups use String keys.
            if (value !is Map<*, *>) {
                throw "data".toInvalidParamError()
            }
            @Suppress("UNCHECKED_CAST")
            data = value as Map<String, Any>
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            callback()
            return
        }

        // Optional: absent or null gives no category, any non-String value is rejected
        val category = try {
            // Example: {"category": 3} throws invalid-param, {"category": null} and a missing key
            // both give null.
            if (data.containsKey("category")) {
                val value = data["category"]
                if (value != null && value !is String) {
                    throw "category".toInvalidParamError()
                }
                value as String?
            } else {
                null
            }
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            callback()
            return
        }

        // Prices are checked after ids, data and category, so the first invalid value in that
        // order is the one reported.
        val priceFuel = try {
            data.hasPrice("priceFuel")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            callback()
            return
        }

        val priceElectric = try {
            data.hasPrice("priceElectric")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            callback()
            return
        }

        PIMSLogger.d("vin: $vin, ids: $ids, category: $category, priceFuel: $priceFuel, priceElectric: $priceElectric")

        val editResult = componentReference?.get()?.let {
            val component = it as? TripAndDriveComponent
            // A null price stays null through ?.toFloat(), so editTrips receives null for any
            // price hasPrice did not return.
            component?.dbProvider?.editTrips(ids, vin, category, priceFuel?.toFloat(), priceElectric?.toFloat())
        }

        PIMSLogger.d("editResult: $editResult")
        // On success every edited trip is returned under "trips"; a failure reports the requested
        // ids through editTripError.
        when (editResult) {
            null -> {}
            is TNDResult.Failure -> failure(TNDError.editTripError(ids).asMap())
            is TNDResult.Success -> success(mapOf("trips" to editResult.response.map { trip -> trip.toMap() }))
        }

        callback()
    }
}
