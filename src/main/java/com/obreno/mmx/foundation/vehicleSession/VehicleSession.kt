/*
 * Holds one mutable session state, starting with no VIN, status ServiceNotStarted and an empty
 * configuration set.
 */
package com.obreno.mmx.foundation.vehicleSession

import com.obreno.mmx.foundation.tools.ConnectionStatus
import com.obreno.mmx.foundation.tools.VinConfiguration

data class VehicleSession(
    var vin: String? = null,
    var status: ConnectionStatus = ConnectionStatus.ServiceNotStarted,
    var vinConfigurations: Set<VinConfiguration> = setOf()
)
