/*
 * Declares the contract for vehicle session state and for storing and reading car data, privacy
 * and remote-callback results as VehicleResponse values.
 */
package com.obreno.mmx.foundation.vehicleSession

import com.obreno.mmx.foundation.tools.ConnectionStatus
import com.obreno.mmx.foundation.tools.VinConfiguration

interface IVehicleSessionManager {
    var connectedVIN: String?
    var userVIN: String?
    var connectionStatus: ConnectionStatus?
    var vinConfigurations: Set<VinConfiguration>?
    suspend fun setCarData(result: VehicleResponse)
    /**
     * The getters deliver their result through the callback instead of returning it.
     */
    fun getCarData(callback: (VehicleResponse) -> Unit)
    fun setPrivacy(result: VehicleResponse)
    fun getPrivacy(vin: String?, callback: (VehicleResponse) -> Unit)
    fun getRemoteCallback(callback: (VehicleResponse) -> Unit)
    fun setRemoteCallback(result: VehicleResponse)
}
