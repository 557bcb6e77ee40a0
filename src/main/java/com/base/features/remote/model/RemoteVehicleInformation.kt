/*
 * Holds one vehicle's remote state; lastUpdate, preconditioning info and door state are mutable,
 * while the other nullable fields are fixed at construction.
 */
package com.base.features.remote.model

import java.util.Date

data class RemoteVehicleInformation(
    val vin: String?,
    var lastUpdate: Date?,
    var precondInformation: RemotePrecondInformation?,
    val electricEnergyInformation: RemoteEnergyInformation?,
    val fuelEnergyInformation: RemoteEnergyInformation?,
    var doorState: RemoteVehicleDoorsState?,
    val vehicleService: RemoteServiceType?
)
