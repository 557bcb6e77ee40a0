/*
 * Reports whether a vehicle was found or lost, each carrying the Vehicle, or else a PIMSError.
 */
package com.obreno.pims.sendtonav.model

import com.obreno.cd2.vehicleconnection.model.Vehicle
import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class DeviceResult {
    data class Found(val device: Vehicle) : DeviceResult()
    data class Lost(val device: Vehicle) : DeviceResult()
    data class Error(val error: PIMSError) : DeviceResult()
}
