package com.obreno.pims.tripndrive.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.tripndrive.manager.TripAndDriveComponent
import com.obreno.pims.tripndrive.models.OrderTripsAction
import com.obreno.pims.tripndrive.models.TNDError
import com.obreno.pims.tripndrive.models.TripsAction
import com.obreno.pims.tripndrive.providers.results.TNDResult
import com.obreno.pims.tripndrive.utils.extensions.hasDate
import com.obreno.pims.tripndrive.utils.extensions.hasInt
import com.obreno.pims.tripndrive.utils.extensions.hasTripsAction
import com.obreno.pims.tripndrive.utils.extensions.toMap
import java.util.Date

/**
 * Reads and validates trip query parameters for the session VIN, then either counts trips or lists
 * them. Each validation failure reports one failure and calls back once.
 */
internal class TripsGetCommand(private val vehicleSessionManager: IVehicleSessionManager) : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // get VIN
        val vin = vehicleSessionManager.userVIN

        // The VIN check comes first, so no parameter is read for a session without a VIN.
        if (vin.isNullOrEmpty()) {
            with(PIMSFoundationError.paramNotSet("vin")) {
                PIMSLogger.w(toString())
                failure(asMap())
                callback()
                return
            }
        }

        // recover action
        val action = try {
            // 'action' has no default. Any error here aborts the command.
            parameters.hasTripsAction("action")
        } catch (e: PIMSError) {
            PIMSLogger.w("'action' parameter not found or invalid")
            failure(e.asMap())
            callback()
            return
        }

        // recover from
        val from = try {
            parameters.hasDate("from")
        } catch (e: PIMSError) {
            // Only codes 2101 and 2102 abort. Any other error leaves from null, so the range is
            // open on that side.
            if (e.code == 2101 || e.code == 2102) {
                failure(e.asMap())
                callback()
                return
            }
            // no exception on from, ignore it
            null
        }

        // recover to
        val to = try {
            parameters.hasDate("to")
        } catch (e: PIMSError) {
            // Same rule as for from: only 2101 or 2102 abort, and anything else leaves to null.
            if (e.code == 2101 || e.code == 2102) {
                failure(e.asMap())
                callback()
                return
            }

            // no exception on to, ignore it
            null
        }

        // recover category
        val category = try {
            stringParam("category")
        } catch (e: PIMSError) {
            // Only code 2102, a non-string value, aborts. A missing or blank category is treated
            // as no category filter.
            if (e.code == 2102) {
                failure(e.asMap())
                callback()
                return
            }

            // no exception on category, ignore it
            null
        }

        // recover query
        val query = try {
            stringParam("query")
        } catch (e: PIMSError) {
            if (e.code == 2102) {
                failure(e.asMap())
                callback()
                return
            }

            // no exception on query, ignore it
            null
        }

        // specific case where from is equals to
        if (from != null && to == from) {
            with(TNDError.invalidDateParams) {
                PIMSLogger.w("'from | to' parameters invalid")
                failure(asMap())
                callback()
                return
            }
        }

        if (from != null && to != null) {
            // date to should be later than date from
            if (to.before(from)) {
                with(TNDError.invalidParams("to")) {
                    PIMSLogger.w("'to' parameters invalid")
                    failure(asMap())
                    callback()
                    return
                }
            }
        }

        PIMSLogger.d("vin: $vin, from: $from, to: $to, category: $category, query: $query")

        // try to resolve address
        (componentReference?.get() as? TripAndDriveComponent)?.tryResolvingAddress()

        // process action
        if (action == TripsAction.Count) {
            // count trips (simple or group by category)
            count(vin, from, to, category, query)
        } else if (action == TripsAction.Trips) {
            // get trips (by category and found with query if exist)
            getTrips(vin, from, to, category?.let { listOf(it) }, query)
        }

        // Runs once for every path that reaches dispatch, whether count or getTrips succeeded or
        // failed.
        callback()
    }

    private suspend fun count(
        vin: String,
        from: Date?,
        to: Date?,
        category: String?,
        query: String?
    ) {
        PIMSLogger.d("vin: $vin, from: $from, to: $to, category: $category, query: $query")

        // An absent byCategory defaults to false, which gives a single total count.
        val byCategory = try {
            booleanParam("byCategory")
        } catch (e: PIMSError) {
            if (e.code == 2102) {
                failure(e.asMap())
                // No callback here, because execute calls it once after count returns.
                return
            }
            // no exception on byCategory, ignore it
            false
        }

        // The grouped count ignores category, since it returns one count per category.
        if (!byCategory) {
            // try to get database provider
            val result = (componentReference?.get() as? TripAndDriveComponent)
                ?.dbProvider
                ?.countTrips(vin, from, to, category, query)

            // trace result
            PIMSLogger.d("result: $result")

            // process response
            when (result) {
                null -> {}
                is TNDResult.Failure<*> -> failure(result.error.asMap())
                is TNDResult.Success<*> -> success(mapOf("count" to result.response))
            }

        } else {

            // try to get database provider
            val result = (componentReference?.get() as? TripAndDriveComponent)
                ?.dbProvider
                ?.countTripsGroupByCategory(vin, from, to, query)

            // trace result
            PIMSLogger.d("result: $result")

            // process response
            when (result) {
                null -> {}
                is TNDResult.Failure<*> -> failure(result.error.asMap())
                is TNDResult.Success<*> -> success(
                    mapOf(
                        "counts" to result.response
                    )
                )
            }
        }
    }

    private suspend fun getTrips(
        vin: String,
        from: Date?,
        to: Date?,
        categories: List<String>?,
        query: String?
    ) {
        PIMSLogger.d("vin: $vin, from: $from, to: $to, category: $categories, query: $query")

        // fetchLimit: i.e LIMIT in sql query, maximum number of trips
        // (by default, all in the local database)
        val fetchLimit = try {
            parameters.hasInt("limit")
        } catch (e: PIMSError) {
            // process fail
            if (e.code == 2102) {
                // invalid param 'limit'
                PIMSLogger.w("'fetchLimit' parameter invalid")
                failure(e.asMap())
                // Returns without calling back, because execute invokes the callback after
                // getTrips.
                return
            }
            // no exception on limit ignore it
            null
        }

        // fetchOffset: i.e OFFSET in sql query, from which index to fetch the data
        // (by default, 0, i.e beginning of database)
        val fetchOffset = try {
            parameters.hasInt("offset")
        } catch (e: PIMSError) {
            if (e.code == 2102) {
                // invalid param 'offset'
                PIMSLogger.w(e.toString())
                failure(e.asMap())
                return
            }

            // A limit without an offset is rejected here, so paginationQuery never receives a
            // limit with a null offset.
            fetchLimit?.let {
                PIMSLogger.w("'fetchOffset' parameter not found or invalid")
                failure(e.asMap())
                return
            }

            // no exception on offset while limit is not defined
            null
        }

        // The reverse rule: an offset without a limit is a missing 'limit' error.
        if (fetchOffset != null && fetchLimit == null) {
            failure(PIMSFoundationError.missingParameter("limit").asMap())
            return
        }

        if (fetchOffset != null && fetchLimit == null) {
            failure(PIMSFoundationError.missingParameter("limit").asMap())
            return
        }


        // get the column by which results should be sorted (SQL ORDER BY clause)
        val orderBy = try {
            // For example, "date, 2" passes, while "date DESC" fails because words may only be
            // separated by commas.
            stringParam("orderBy")?.also {
                // only column names or indexes may reach the SQL clause
                if (!it.matches(Regex("\\w+(\\s*,\\s*\\w+)*"))) throw "orderBy".toInvalidParamError()
            }
        } catch (e: PIMSError) {
            if (e.code == 2102) {
                PIMSLogger.w("'orderBy' parameter invalid")
                failure(e.asMap())
                return
            }
            // no exception on orderBy, ignore it
            null
        }

        // get the order by which results should be sorted ascending/descending
        val order = try {
            // An absent order leaves the sort direction to SQL's default, or omits ORDER BY
            // entirely when orderBy is also absent.
            parseOrder()
        } catch (e: PIMSError) {
            if (e.code == 2102) {
                PIMSLogger.w("'order' parameter invalid")
                failure(e.asMap())
                return
            }

            // no exception on order, ignore it
            null
        }

        PIMSLogger.d("vin: $vin, from: $from, to: $to, categories: $categories, query: $query")

        // try to get database provider
        val result = (componentReference?.get() as? TripAndDriveComponent)
            ?.dbProvider
            ?.getTrips(
                vin,
                from,
                to,
                categories,
                query,
                paginationQuery(fetchLimit, fetchOffset, orderBy, order)
            )

        // trace result
        PIMSLogger.d("result: $result")

        // process response
        when (result) {
            null -> {}
            is TNDResult.Failure<*> -> failure(result.error.asMap())
            is TNDResult.Success -> {
                // get data
                val tripsArray = (result.response ?: emptyList()).toMap()
                // send data
                success(mapOf("trips" to tripsArray))
            }
        }
    }

    // optional string parameter: missing or blank gives a missing error, a non-string value an invalid error
    @Throws(PIMSError::class)
    private fun stringParam(key: String): String? {
        val params = parameters ?: throw key.toMissingParamError()
        if (params.isEmpty()) throw key.toMissingParamError()
        if (!params.containsKey(key)) throw key.toMissingParamError()
        val value = params[key]
        if (value != null && value !is String) throw key.toInvalidParamError()
        if (value is String && value.isBlank()) throw key.toMissingParamError()
        return value as String?
    }

    // boolean parameter: missing gives a missing error, any non-boolean value an invalid error
    @Throws(PIMSError::class)
    private fun booleanParam(key: String): Boolean {
        val params = parameters ?: throw key.toMissingParamError()
        if (params.isEmpty()) throw key.toMissingParamError()
        if (!params.containsKey(key)) throw key.toMissingParamError()
        return params[key] as? Boolean ?: throw key.toInvalidParamError()
    }

    @Throws(PIMSError::class)
    private fun parseOrder(): OrderTripsAction? {
        val params = parameters ?: throw "order".toMissingParamError()
        if (params.isEmpty()) throw "order".toMissingParamError()
        if (!params.containsKey("order")) throw "order".toMissingParamError()
        // A non-string value is invalid (2102 via getTrips), while a blank string counts as
        // missing and is ignored by the caller.
        val value = (params["order"] as? String) ?: throw "order".toInvalidParamError()
        if (value.isBlank()) throw "order".toMissingParamError()

        val order = try {
            // The match is case-insensitive against each OrderTripsAction value. The first match
            // wins.
            OrderTripsAction.values().firstOrNull { it.value.equals(value, true) }
        } catch (e: IllegalArgumentException) {
            null
        }

        // An unrecognised order text is reported as 2102, which getTrips treats as fatal.
        return order ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("order"))
    }

    /**
     * Builds the SQL suffix for getTrips. For example, orderBy "date", order value v, limit 10 and
     * offset 20 give " ORDER BY date v LIMIT 10 OFFSET 20". With no options set it returns an
     * empty string.
     */
    private fun paginationQuery(
        fetchLimit: Int?,
        fetchOffset: Int?,
        orderBy: String?,
        order: OrderTripsAction?
    ): String {
        val sb = StringBuilder()
        orderBy?.let {
            if (it.isNotBlank()) {
                sb.append(" ORDER BY $it")
            }
        }

        order?.let {
            if (orderBy.isNullOrEmpty()) {
                // An order without orderBy sorts by the first result column.
                sb.append(" ORDER BY 1")
            }

            sb.append(" ${it.value}")
        }

        // The checks in getTrips ensure fetchOffset is non-null whenever fetchLimit is set, e.g.
        // limit 10, offset 20 gives " LIMIT 10 OFFSET 20".
        fetchLimit?.let { sb.append(" LIMIT $fetchLimit OFFSET $fetchOffset") }

        return sb.toString()
    }
}
