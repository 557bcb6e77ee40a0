/*
 * Internal listener for device events: available and connected devices are reported with type and
 * version, alongside lost devices, Altran devices and errors.
 */
package com.obreno.cd2.vehicleconnection.callbacks.internal

import com.obreno.cd2.careasyapps.devices.Altran.AltranDevice
import com.obreno.cd2.careasyapps.devices.CeaDevice
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice
import com.obreno.cd2.vehicleconnection.model.VCError

interface CeaCallback {
    fun onDeviceAvailable(device: CeaDevice, vin: String, type: String, version: String)
    /**
     * Calls that leave out mustDiscard pass true.
     */
    fun onDeviceLost(device: CeaSmartAppsDevice, mustDiscard: Boolean = true)
    fun onDeviceConnected(device: CeaDevice, type: String, version: String, carData: Map<String, String>)
    fun onAltranDevice(device: AltranDevice)
    fun onError(error: VCError)
}
