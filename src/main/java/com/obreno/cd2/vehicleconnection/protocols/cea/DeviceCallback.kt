package com.obreno.cd2.vehicleconnection.protocols.cea

import com.obreno.cd2.careasyapps.devices.CeaDevice
import com.obreno.cd2.careasyapps.devices.CeaDeviceAppearedSessionStatus
import com.obreno.cd2.careasyapps.devices.CeaDeviceDisappearedCause
import com.obreno.cd2.careasyapps.devices.CeaDeviceError
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice
import com.obreno.cd2.careasyapps.devices.SmartApps.ISmartAppsDeviceCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.utils.Constants
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * Events of the devices found by the CeaManager factory. A device that comes back runs the
 * connection chain again; a lost link keeps the device for its return, while a transport that
 * went off discards it. A session closed by the head unit is reopened up to
 * Constants.CLOSE_SESSION_MAX_RETRIES times per discovery, then the vehicle is reported
 * unavailable and the device dropped.
 */
internal class DeviceCallback(private val manager: CeaManager) : ISmartAppsDeviceCallback<CeaDevice> {

    override fun error(device: CeaDevice, error: CeaDeviceError) {
        PIMSLogger.v("deviceCallback.error: ")
        PIMSLogger.v("device: $device")
        PIMSLogger.v("error: ${error.errorCode} ${error.errorDescription}")
        manager.ceaCallback?.onError(VCError.CeaError(error.errorCode, error.errorDescription))
    }

    override fun onSmartAppsDeviceDisappeared(device: CeaSmartAppsDevice, cause: CeaDeviceDisappearedCause) {
        PIMSLogger.v("deviceCallback.onSmartAppsDeviceDisappeared: ")
        PIMSLogger.v("device: $device")
        PIMSLogger.v("cause: $cause")
        manager.ceaCallback?.onDeviceLost(device, cause == CeaDeviceDisappearedCause.TRANSPORT_LOST)
    }

    override fun onSmartAppsDeviceAppeared(device: CeaSmartAppsDevice, sessionStatus: CeaDeviceAppearedSessionStatus) {
        PIMSLogger.v("deviceCallback.onSmartAppsDeviceAppeared: ")
        PIMSLogger.v("device: $device")
        PIMSLogger.v("session status: $sessionStatus")
        manager.getCarData(device, true)
    }

    override fun onCeaSessionClosedByHU(device: CeaSmartAppsDevice) {
        PIMSLogger.v("deviceCallback.onCeaSessionClosedByHU: ")
        PIMSLogger.v("device: $device")
        if (manager.sessionCloseRetries < Constants.CLOSE_SESSION_MAX_RETRIES) {
            manager.sessionCloseRetries++
            // Without notifying a new connection, the chain asks for a token and opens the session again.
            manager.getCarData(device, false)
        } else {
            manager.ceaCallback?.onError(VCError.VehicleUnavailable)
            manager.ceaCallback?.onDeviceLost(device, true)
        }
    }
}
