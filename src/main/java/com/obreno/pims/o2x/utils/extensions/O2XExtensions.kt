/*
 * Flattens an O2XVehicleInformation into nested HashMaps of plain values and strings. The
 * top-level converter fills its data and alert entries by calling the asMap overloads for those
 * objects. Every overload accepts a null receiver and then returns an empty map rather than null.
 */
package com.obreno.pims.o2x.utils.extensions

import com.obreno.pims.o2x.models.vehicleInformations.O2XAlertObject
import com.obreno.pims.o2x.models.vehicleInformations.O2XDataObject
import com.obreno.pims.o2x.models.vehicleInformations.O2XDetailsObject
import com.obreno.pims.o2x.models.vehicleInformations.O2XVehicleInformation

/**
 * Convert a [O2XVehicleInformation] into a map
 *
 * @return a map
 */
internal fun O2XVehicleInformation?.asMap(): Map<String, *> = HashMap<String, Any?>().apply {
    this@asMap?.let {
        put("vin", this@asMap.vin)
        // A present date becomes a UTC ISO-8601 string truncated to milliseconds. A null date
        // stores null under the key.
        put("receivedAt", this@asMap.receivedAt?.format())
        put("status", this@asMap.status.name.snakeToCamelCase())
        put("data", this@asMap.data.asMap())
        // The output keys are singular while the source fields are plural.
        put("previousAlert", this@asMap.previousAlerts.asMap())
        put("currentAlert", this@asMap.currentAlerts.asMap())
    }
}

/**
 * Convert a [O2XAlertObject] into a map
 *
 * @return a map
 */
internal fun O2XAlertObject?.asMap(): Map<String, Any?> = HashMap<String, Any?>().apply {
    this@asMap?.let {
        put("turtleMode", this@asMap.turtleMode)
        put("brakeSystemProblem", this@asMap.brakeSystemProblem)
        put("batteryCharge", this@asMap.batteryChargeAlert)
        put("service", this@asMap.service)
        put("stop", this@asMap.stop)
        put("batteryTemperature", this@asMap.batteryTemperature)
        put("parkingBrake", this@asMap.parkingBrake)
        put("clusterIssue", this@asMap.clusterIssue)
    }
}

/**
 * Convert a [O2XDataObject] into a map
 *
 * @return a map
 */
internal fun O2XDataObject?.asMap(): Map<String, Any?> = HashMap<String, Any?>().apply {
    this@asMap?.let {
        // A null rnd stores null under "rnd", so the key is still present whenever the data object
        // exists.
        put("rnd", this@asMap.rnd?.name?.snakeToCamelCase())

        put("totalOdometer", this@asMap.totalOdometer.asMap())

        put("chargeDelay", this@asMap.chargeDelay.asMap())

        put("batterySoc", this@asMap.batterySoc.asMap())

        put("remainingAutonomy", this@asMap.remainingAutonomy.asMap())

        put("systemState", this@asMap.systemState?.name?.snakeToCamelCase())

        // snakeToCamelCase lowercases each underscore-separated part before capitalising it. For
        // example, CHARGE_ClosePwrRelays becomes chargeClosepwrrelays, not chargeClosePwrRelays.
        put("batteryState", this@asMap.batteryState?.name?.snakeToCamelCase())

        put("parkBrakeStatus", this@asMap.parkBrakeStatus.name.snakeToCamelCase())
    }
}

/**
 * Convert a [O2XDetailsObject] into a map
 *
 * @return a map
 */
internal fun O2XDetailsObject?.asMap(): Map<String, Any?> = HashMap<String, Any?>().apply {
    // A present details object yields exactly the two keys value and unit.
    this@asMap?.let {
        put("value", this@asMap.value)

        put("unit", this@asMap.unit)
    }
}
