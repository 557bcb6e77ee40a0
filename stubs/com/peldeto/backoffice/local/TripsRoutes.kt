// Part of the back-office stand-in (LocalBackOffice): what a car reports about its trips. BTA cars (a telematics
// box under contract) report their trips, each trip's positions and their alerts to the back office, which answers
// them per car (POST /api/v1/user/vehicles/{vin}/contracts/bta/trips?from&to in ms, .../trips/{id},
// .../contracts/bta/alerts?state); nothing is reported until the run reports it, as the car would. A car that the
// app found speaking CEA to its phone is marked so (POST /api/v1/user/vehicles/{vin}/multiprotocol?code).
package com.peldeto.backoffice.local

import com.peldeto.carprotocol.bta.rest.mapping.AlertBTAInformation.AlertBTA
import com.peldeto.carprotocol.bta.rest.mapping.Position
import com.peldeto.carprotocol.bta.rest.mapping.TripInfo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class TripsRoutes(private val backOffice: LocalBackOffice) : Area {

    private class Reported {
        val trips = CopyOnWriteArrayList<Pair<TripInfo, List<Position>>>()
        /** Alerts with their state (1 while the car shows them). */
        val alerts = CopyOnWriteArrayList<Pair<AlertBTA, Int>>()
    }

    private val cars = ConcurrentHashMap<String, Reported>()

    override fun register(router: Router) {
        router.post("/api/v1/user/vehicles/{vin}/contracts/bta/trips") { call ->
            ownCar(call) { vin ->
                val from = call.query["from"]?.toLongOrNull() ?: Long.MIN_VALUE
                val to = call.query["to"]?.toLongOrNull() ?: Long.MAX_VALUE
                Answer.v1(mapOf("trips" to reported(vin).trips.map { it.first }.filter { it.startDate * 1000 in from..to }))
            }
        }
        router.post("/api/v1/user/vehicles/{vin}/contracts/bta/trips/{id}") { call ->
            ownCar(call) { vin ->
                val (trip, positions) = reported(vin).trips.firstOrNull { it.first.id == call.params["id"] }
                    ?: return@ownCar Answer.v1Error(404, "no trip ${call.params["id"]}")
                Answer.v1(mapOf("id" to trip.id, "vin" to vin, "timestamp" to trip.startDate, "positions" to positions))
            }
        }
        router.post("/api/v1/user/vehicles/{vin}/contracts/bta/alerts") { call ->
            ownCar(call) { vin ->
                val state = call.query["state"]?.toIntOrNull()
                Answer.v1(mapOf("alerts" to reported(vin).alerts.filter { state == null || it.second == state }.map { it.first }))
            }
        }
        router.post("/api/v1/user/vehicles/{vin}/multiprotocol") { call ->
            ownCar(call) { vin ->
                val account = call.account!!
                val car = account.vehicles.first { it.vin == vin }
                val marked = if ("cea" in car.eligibility.orEmpty()) car else car.copy(eligibility = car.eligibility.orEmpty() + "cea")
                account.vehicles[account.vehicles.indexOf(car)] = marked
                account.state("multiprotocol") { ConcurrentHashMap<String, String>() }[vin] = call.query["code"].orEmpty()
                Answer.v1(mapOf("vin" to vin, "lcdv" to marked.lcdv, "short_label" to marked.shortLabel,
                    "visual" to marked.visual, "eligibility" to marked.eligibility, "attributes" to marked.attributes))
            }
        }
    }

    /** A BTA car reports a trip it made, with the positions it recorded. */
    fun reportTrip(vin: String, trip: TripInfo, positions: List<Position>) {
        reported(vin).trips += trip to positions
    }

    /** A BTA car reports an alert, shown (state 1) or over (0). */
    fun reportAlert(vin: String, alert: AlertBTA, state: Int = 1) {
        reported(vin).alerts.removeIf { it.first.id == alert.id }
        reported(vin).alerts += alert to state
    }

    private fun reported(vin: String) = cars.getOrPut(vin) { Reported() }

    private fun ownCar(call: Call, answer: (String) -> Answer): Answer {
        val account = call.account ?: return Answer.v1Error(401, "invalid token")
        val vin = call.params.getValue("vin")
        if (account.vehicles.none { it.vin == vin }) return Answer.v1Error(404, "vehicle $vin is not in the account")
        return answer(vin)
    }
}
