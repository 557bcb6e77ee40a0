/*
 * Sets the data control's retry value to zero and saves it through the connection, making no
 * further request afterward.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.DataControl

internal class ResetRetryAndSave(private val dataControl: DataControl,
                                 private val vehicleConnection: VehicleConnectionImpl) : () -> Unit {

    override fun invoke() {
        dataControl.retryValue = 0
        vehicleConnection.saveDataControl(dataControl)
    }
}
