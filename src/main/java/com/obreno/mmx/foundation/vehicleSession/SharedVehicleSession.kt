/*
 * Module-internal singleton holding the user VIN, cached strings and the current VehicleSession,
 * all shared and mutable.
 */
package com.obreno.mmx.foundation.vehicleSession

internal object SharedVehicleSession {
    internal var userVIN: String? = null
    internal var carData: String? = null
    internal var privacy: String? = null
    internal var callbackId: String? = null
    var vehicleSession: VehicleSession = VehicleSession()
}
