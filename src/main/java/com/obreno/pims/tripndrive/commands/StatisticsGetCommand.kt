/*
 * Handles a trip statistics request by validating, in order, the "keys" list, the session VIN, the
 * "period" (plus "from" and "to" dates when it is custom), an optional "query" and optional
 * "categories". It then asks the trip-and-drive component's database provider for aggregated
 * values. Each validation failure logs a warning, reports failure with the error map, invokes the
 * callback and returns, so later steps never run. The toDBFields extension turns the chosen keys
 * into select expressions that are passed to the provider.
 */
package com.obreno.pims.tripndrive.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.DataValidation
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.tripndrive.data.entities.Statistics
import com.obreno.pims.tripndrive.manager.TripAndDriveComponent
import com.obreno.pims.tripndrive.models.TNDError
import com.obreno.pims.tripndrive.providers.results.TNDResult
import com.obreno.pims.tripndrive.utils.FromToDate
import com.obreno.pims.tripndrive.utils.extensions.hasDate
import java.util.Date

/**
 * The StatisticsGetCommand class allows you to use Statistics service.
 *
 * @property vehicleSessionManager an [IVehicleSessionManager] The vehicle session manager used to give us the information about the current vehicle connection.
 * @constructor Creates an instance of [StatisticsGetCommand]
 */
internal class StatisticsGetCommand (private val vehicleSessionManager: IVehicleSessionManager) : Command() {

    /**
     * Calls the callback exactly once on every path: either at an early return, or after getTrips,
     * which reports a result but never calls the callback itself.
     */
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // Get the "keys" parameters
        val kk = try {
            val params = parameters
            val k = arrayListOf<Keys>()
            // A null or empty parameter map, or one without "keys", counts as missing; any
            // non-list value is rejected as invalid at the next check.
            if (params == null || params.isEmpty() || !params.containsKey("keys")) throw "keys".toMissingParamError()
            if (params["keys"] !is List<*>) throw "keys".toInvalidParamError()
            if (params["keys"] is String && (params["keys"] as String).isBlank()) throw "keys".toMissingParamError()
            if (params["keys"] !is List<*>) throw "keys".toMissingParamError()
            @Suppress("UNCHECKED_CAST")
            (params["keys"] as List<String>).forEach { carKey ->
                // Keys are matched on their value, ignoring case
                val key = try {
                    // Keys are matched on their value without regard to case. An unmatched entry
                    // gives null, which the add below turns into an invalid-parameter error, so a
                    // single unknown name rejects the whole list.
                    Keys.values().firstOrNull { it.value.equals(carKey, true) }
                } catch (e: IllegalArgumentException) {
                    null
                }
                k.add(key ?: throw PIMSFoundationError.invalidParameter("keys"))
            }
            // Keeps the request order and any duplicates; an empty list passes and yields no
            // fields.
            k
        } catch (error: PIMSError) {
            PIMSLogger.w(error.toString())

            failure(error.asMap())

            callback()
            return
        }

        // Get the vin or fail
        val vin = vehicleSessionManager.userVIN
        // A null or empty VIN is reported as not set, while a non-empty VIN that fails
        // DataValidation is reported through TNDError as an invalid parameter.
        if (vin.isNullOrEmpty()) {
            val error = PIMSFoundationError.paramNotSet("vin")
            PIMSLogger.w(error.toString())

            failure(error.asMap())

            callback()
            return
        } else if (!DataValidation.isValidVIN(vin)) {
            val error = TNDError.invalidParams("vin")
            PIMSLogger.w(error.toString())

            failure(error.asMap())

            callback()
            return
        }

        // Get the period or fail
        val period = try {
            val params = parameters
            // Unlike "keys", the period must be a string; a missing map or key raises a
            // missing-parameter error.
            if (params == null || params.isEmpty() || !params.containsKey("period")) throw "period".toMissingParamError()
            if (params["period"] !is String) throw "period".toInvalidParamError()
            if (params["period"] is String && (params["period"] as String).isBlank()) throw "period".toMissingParamError()
            if (params["period"] !is String) throw "period".toMissingParamError()
            val value = params["period"] as String

            // A string that matches no PeriodValue, such as "yearly" when no entry has that value,
            // falls through the elvis and throws error code 2102.
            val p: PeriodValue = try {
                PeriodValue.values().firstOrNull { it.value.equals(value, true) }
            } catch (e: IllegalArgumentException) {
                null
            } ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("period"))

            p
        } catch (error: PIMSError) {
            PIMSLogger.w(error.toString())

            failure(error.asMap())

            callback()
            return
        }

        val from: FromToDate
        // Only CUSTOM takes its range from the request. Every other period uses the range its enum
        // entry computes, which is logged.
        if (period == PeriodValue.CUSTOM) {
            // hasDate can fail in two ways: a thrown PIMSError is reported as is, and a null
            // return reaches the let branch below and is reported as a missing "from".
            val fromDate = try {
                parameters.hasDate("from")
            } catch (error: PIMSError) {
                PIMSLogger.w(error.toString())

                failure(error.asMap())

                callback()
                return
            } ?: let {
                val error = PIMSFoundationError.missingParameter("from")
                PIMSLogger.w(error.toString())

                failure(error.asMap())

                callback()
                return
            }

            val toDate = try {
                parameters.hasDate("to")
            } catch (error: PIMSError) {
                PIMSLogger.w(error.toString())

                failure(error.asMap())

                callback()
                return
            } ?: let {
                val error = PIMSFoundationError.missingParameter("to")
                PIMSLogger.w(error.toString())

                failure(error.asMap())

                callback()
                return
            }

            // Both dates are known to be non-null here, since each null case has already returned.
            from = FromToDate(fromDate, toDate)
        } else from = period.fromToDate.apply { PIMSLogger.d(toString()) }

        // Get the query or null
        val query: String? = try {
            val params = parameters
            if (params == null || params.isEmpty() || !params.containsKey("query")) throw "query".toMissingParamError()
            if (params["query"] !is String?) throw "query".toInvalidParamError()
            if (params["query"] is String && (params["query"] as String).isBlank()) throw "query".toMissingParamError()
            if (params["query"] !is String?) throw "query".toMissingParamError()
            params["query"] as String?
        } catch (error: PIMSError) {
            // Only error code 2102 fails the command. Any other error, such as a missing key or a
            // blank string, leaves query as null, so the statistics are not filtered by text.
            if (error.code == 2102) {
                failure(error.asMap())

                callback()
                return
            }

            // Any other error means there is no query.
            null
        }

        // Get the data
        getTrips(vin, from.fromDate, from.toDate, query, kk)

        callback()
    }

    /**
     * This method reports the trip statistics as the command result.
     *
     * @param vin String value representing a valid Vin
     * @param from Date value representing the from as minimum value to for the trip database filtering.
     * @param to Date value representing the to as maximum value to for the trip database filtering.
     * @param query String optional query string to get the trips filtered partially or fully by all the columns in the database.
     * @param keys the statistics to compute.
     */
    private suspend fun getTrips(vin: String?, from: Date?, to: Date?, query: String?, keys: List<Keys>) {
        // The keys are copied into an ArrayList before being logged.
        PIMSLogger.d("vin: $vin, from: $from, to: $to,query: $query, keys:${ArrayList<Keys>(keys)}")

        val categories: List<String>? = try {
            val params = parameters
            // A missing map or key throws here, which the catch turns into "no categories" as long
            // as its code is 2101.
            if (params == null || params.isEmpty() || !params.containsKey("categories")) throw "categories".toMissingParamError()
            if (params["categories"] !is List<*>?) throw "categories".toInvalidParamError()
            if (params["categories"] is String && (params["categories"] as String).isBlank()) throw "categories".toMissingParamError()
            if (params["categories"] !is List<*>?) throw "categories".toMissingParamError()
            @Suppress("UNCHECKED_CAST")
            params["categories"] as List<String>?
        } catch (error: PIMSError) {
            // Any error other than 2101, for example a non-list value, reports failure and
            // returns; execute still calls the callback.
            if (error.code != 2101) {
                PIMSLogger.w(error.toString())

                failure(error.asMap())

                return
            }
            null
        }

        // The chain yields null when the component reference is empty, is not a
        // TripAndDriveComponent, or has no dbProvider; that null falls into the empty else branch.
        // A null VIN is sent as an empty string.
        val result: TNDResult<Statistics?>? = ((componentReference?.get()) as? TripAndDriveComponent)
            ?.dbProvider?.getTripsStatistics(vin.orEmpty(), from, to, categories, query, keys.toDBFields())

        when(result) {
            is TNDResult.Failure -> failure(result.error.asMap().wLog())
            is TNDResult.Success -> success((result.response as Statistics).asMap().dLog())
            else -> {}
        }
    }

}

/**
 * Get the list of fields to be queried
 */
internal fun List<Keys>.toDBFields() =
    ArrayList<String>().apply {
        // Each key adds exactly one select expression, so the output order follows the keys list.
        this@toDBFields.forEach {
            add(
                when (it) {
                    // CONSUMPTION adds a second sum for otherEnergyConsumption inside the same
                    // entry.
                    Keys.CONSUMPTION -> "SUM(${it.toDBFieldName()}) as ${it.toDBFieldName()} , SUM(otherEnergyConsumption) as otherEnergyConsumption"
                    // COUNT counts rows instead of summing a column. For keys [COUNT,
                    // CONSUMPTION], joinToString's default ", " separator gives "COUNT(*) as
                    // count, SUM(f) as f , SUM(otherEnergyConsumption) as otherEnergyConsumption",
                    // where f is CONSUMPTION's toDBFieldName; an empty list gives an empty string.
                    Keys.COUNT -> "COUNT(*) as count"
                    else -> "SUM(${it.toDBFieldName()}) as ${it.toDBFieldName()}"
                }
            )
        }
    }.joinToString().dLog()
