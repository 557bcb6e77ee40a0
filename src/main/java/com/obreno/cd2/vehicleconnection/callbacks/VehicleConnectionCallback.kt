/*
 * Listener told when a vehicle becomes available, is lost or connects, and when an error occurs.
 */
package com.obreno.cd2.vehicleconnection.callbacks

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.Vehicle

interface VehicleConnectionCallback {
    fun onVehicleAvailable(vehicle: Vehicle)
    fun onVehicleLost(vehicle: Vehicle)
    // Optional to implement; does nothing by default
    fun onVehicleConnected(vehicle: Vehicle, carData: Map<String, String>) {}
    fun onError(error: VCError)
}
