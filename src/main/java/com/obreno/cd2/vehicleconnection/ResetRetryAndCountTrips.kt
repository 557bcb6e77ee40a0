/*
 * Clears the retry counter on the given data control, saves it through the connection, then
 * requests the trip count for the VIN and device.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.careasyapps.devices.Device
import com.obreno.cd2.vehicleconnection.model.DataControl

internal class ResetRetryAndCountTrips(private val dataControl: DataControl,
                                       private val vehicleConnection: VehicleConnectionImpl,
                                       private val vin: String,
                                       private val device: Device) : () -> Unit {

    override fun invoke() {
        // The reset comes before the save, so the stored data control carries a retry value of
        // zero.
        dataControl.retryValue = 0
        vehicleConnection.saveDataControl(dataControl)
        vehicleConnection.getTripCount(vin, device)
    }
}
