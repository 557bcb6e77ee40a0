// Part of the back-office stand-in (LocalBackOffice): EV route planning (GET /shop/v1/ev_routing/{vin}). The route
// is computed from the request: the great-circle distance between "startLat,startLon:arrivalLat,arrivalLon" times a
// road factor, driven at an average speed, with the car's consumption; whenever the charge would fall below the
// charge asked for at arrival, a charging stop is planned where the car still holds it, charging to a target at the
// given plug types. Car figures and planning constants: evrouting.json beside this file.
package com.peldeto.backoffice.local

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Plans the trip with arithmetic alone rather than a road network. plan walks the straight line
 * leg by leg: a leg either reaches the arrival on the charge above the reserve, or stops at nine
 * tenths of that reach, recharges to the target and carries the clock and the energy into the next
 * leg. distanceKm gives the great-circle length, and along interpolates latitude and longitude
 * linearly between the two ends.
 */
class EVRoutingRoutes(private val backOffice: LocalBackOffice) : Area {

    private val figures = reference("evrouting.json").asJsonObject

    override fun register(router: Router) {
        router.get("/shop/v1/ev_routing/{vin}") { call ->
            val account = call.account ?: return@get Answer.unauthorized
            val vin = call.params.getValue("vin")
            if (account.vehicles.none { it.vin == vin }) return@get Answer.v2Error(404, "vehicle $vin is not in the account")
            val points = call.query["position"].orEmpty().split(':').map { point ->
                point.split(',').mapNotNull { it.trim().toDoubleOrNull() }
            }
            if (points.size != 2 || points.any { it.size != 2 }) return@get Answer.v2Error(400, "position must be lat,lon:lat,lon")
            val charge = call.query["currentCharge"]?.toIntOrNull() ?: return@get Answer.v2Error(400, "currentCharge is missing")
            val minCharge = call.query["minChargeAtDestination"]?.toIntOrNull() ?: 0
            plan(points[0], points[1], charge, minCharge, call.query["plug_type"].orEmpty())
        }
    }

    private fun plan(start: List<Double>, arrival: List<Double>, charge: Int, minCharge: Int, plugTypes: String): Answer {
        val capacity = figures["batteryCapacityInkWh"].asDouble
        val perKm = figures["consumptionInkWhPerKm"].asDouble
        val speed = figures["averageSpeedInKmh"].asDouble
        val power = figures["chargingPowerInkW"].asDouble
        val target = capacity * figures["chargeTargetPercent"].asDouble / 100
        val reserve = capacity * minCharge / 100
        var energy = capacity * charge / 100
        if (energy <= reserve) return Answer.v2Error(422, "the charge at departure is below the charge asked for at arrival")

        val total = distanceKm(start, arrival) * figures["roadFactor"].asDouble
        val legs = mutableListOf<Map<String, Any>>()
        var done = 0.0
        var time = System.currentTimeMillis()
        var chargingSeconds = 0L
        while (true) {
            val reach = (energy - reserve) / perKm
            val last = reach >= total - done
            // a stop is planned where the car still holds a tenth of its reach in hand
            val length = if (last) total - done else reach * 0.9
            val from = along(start, arrival, done / total)
            done += length
            val to = along(start, arrival, done / total)
            val travel = (length / speed * 3600).toLong()
            val departure = time
            time += travel * 1000
            energy -= length * perKm
            val summary = mutableMapOf<String, Any>(
                "lengthInMeters" to (length * 1000).toLong(), "travelTimeInSeconds" to travel,
                "departureTime" to iso(departure), "arrivalTime" to iso(time),
                "batteryConsumptionInkWh" to length * perKm, "remainingChargeAtArrivalInkWh" to energy)
            if (!last) {
                val seconds = ((target - energy) / power * 3600).toLong()
                // The charging park is made up from the stop's coordinates and its place in the
                // trip, rather than found among real stations as a routing service would do.
                summary["ChargingInformations"] = mapOf(
                    "targetChargeInkWh" to target, "chargingTimeInSeconds" to seconds,
                    "chargingParkUuid" to "park-%.4f-%.4f".format(Locale.ROOT, to[0], to[1]),
                    "chargingParkName" to "Charging park %d".format(legs.size + 1),
                    "chargingStopType" to "Auto_Generated",
                    "ChargingConnectionInfo" to mapOf("chargingPowerInkW" to power, "chargingCurrentType" to "Direct_Current",
                        "chargingPlugType" to plugTypes.split(',').first()),
                    "ChargingConnections" to plugTypes.split(',').filter { it.isNotEmpty() }
                        .map { mapOf("facilityType" to "Charge_380_to_480V_3_Phase_at_32A", "plugType" to it) })
                chargingSeconds += seconds
                time += seconds * 1000
                energy = target
            }
            legs += mapOf("summary" to summary, "points" to listOf(point(from), point(to)))
            if (last) break
            if (legs.size > 20) return Answer.v2Error(422, "no route within 20 charging stops")
        }
        val consumed = legs.sumOf { (it["summary"] as Map<*, *>)["batteryConsumptionInkWh"] as Double }
        return Answer.v2(mapOf(
            "summary" to mapOf(
                "lengthInMeters" to (total * 1000).toLong(),
                "travelTimeInSeconds" to (time - System.currentTimeMillis()) / 1000,
                "departureTime" to iso(System.currentTimeMillis()), "arrivalTime" to iso(time),
                "batteryConsumptionInkWh" to consumed, "remainingChargeAtArrivalInkWh" to energy,
                "totalChargingTimeInSeconds" to chargingSeconds),
            "legs" to legs,
            "maxCharging" to capacity))
    }

    private fun distanceKm(a: List<Double>, b: List<Double>): Double {
        val (lat1, lat2) = Math.toRadians(a[0]) to Math.toRadians(b[0])
        val h = sin((lat2 - lat1) / 2).pow(2) + cos(lat1) * cos(lat2) * sin(Math.toRadians(b[1] - a[1]) / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(h))
    }

    private fun along(a: List<Double>, b: List<Double>, fraction: Double) =
        listOf(a[0] + (b[0] - a[0]) * fraction, a[1] + (b[1] - a[1]) * fraction)

    private fun point(p: List<Double>) = mapOf("latitude" to p[0], "longitude" to p[1])

    private fun iso(time: Long) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ROOT)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(time))
}
