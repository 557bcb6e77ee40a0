/*
 * Sums one figure over a possibly null list of trips with alerts: distance, travel time, fuel
 * consumption or other-energy consumption. A null list, trip or value adds zero, so an empty or
 * null list gives 0.
 */
package com.obreno.pims.tripndrive.utils.extensions

import com.obreno.pims.tripndrive.data.entities.TripWithAlerts

fun List<TripWithAlerts>?.calculateTotalDistance(): Double {
    var distance = 0.0
    this?.forEach {
        distance += (it.trip?.distance?.toDouble() ?: 0.0)
    }
    return distance
}

fun List<TripWithAlerts>?.calculateTravelDuration(): Int {
    var travelTime = 0
    this?.forEach {
        // Each travel time is truncated by toInt before it is added, so the total is an Int.
        travelTime += (it.trip?.travelTime?.toInt() ?: 0)
    }
    return travelTime
}

fun List<TripWithAlerts>?.calculateTravelFuelConsumptionFuel(): Double {
    var consumptionFuel = 0.0
    this?.forEach {
        consumptionFuel += (it.trip?.fuelConsumption?.toDouble() ?: 0.0)
    }
    return consumptionFuel
}

fun List<TripWithAlerts>?.calculateTravelOtherConsumption(): Double {
    var otherConsumption = 0.0
    this?.forEach {
        otherConsumption += (it.trip?.otherEnergyConsumption?.toDouble() ?: 0.0)
    }
    return otherConsumption
}
