/*
 * When invoked, reports success first and then reads the balance signal's current value through
 * ceaManager.getSignal. The value is checked by
 * VehicleConnectionImplSubscribeBalanceSignalHandler, and getSignal failures go directly to
 * onError.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.careasyapps.devices.Device
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice
import com.obreno.cd2.vehicleconnection.model.VCError

internal class VehicleConnectionImplSubscribeBalanceStart(
        private val onSuccess: () -> Unit,
        private val vehicleConnection: VehicleConnectionImpl,
        private val signal: String,
        private val device: Device,
        private val onError: (VCError) -> Unit,
        private val onResult: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        // Success is signalled before the read, so onError can still follow for the same call if
        // the read or the value check fails.
        onSuccess()
        vehicleConnection.ceaManager.getSignal(
                signal,
                device as CeaSmartAppsDevice,
                VehicleConnectionImplSubscribeBalanceSignalHandler(onResult, onError, signal),
                onError
        )
    }
}
