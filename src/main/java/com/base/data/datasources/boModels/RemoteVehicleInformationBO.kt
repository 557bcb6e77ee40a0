/*
 * Holds vehicle status data at the business-object layer and converts it into the feature-level
 * RemoteVehicleInformation model.
 */
package com.base.data.datasources.boModels

import com.base.features.remote.model.RemoteEnergyInformation
import com.base.features.remote.model.RemotePrecondInformation
import com.base.features.remote.model.RemoteServiceType
import com.base.features.remote.model.RemoteVehicleDoorsState
import com.base.features.remote.model.RemoteVehicleInformation
import java.util.Date

/**
 * precondInformation is the only var, so it can be reassigned on an existing instance, and
 * toRemoteVehicleInformation uses whatever it holds when called.
 */
data class RemoteVehicleInformationBO (
        val vin: String?,
        val lastUpdate: Date?,
        val autonomy: Double,
        var precondInformation: RemotePrecondInformationBO?,
        val electricEnergyInformation: RemoteEnergyInformationBO?,
        val fuelEnergyInformation: RemoteEnergyInformationBO?,
        val doorStateInformation: RemoteVehicleDoorsStateBO?,
        val vehicleService: RemoteServiceBO?
) {
    /**
     * Each nested section is converted by its own mapper only when present, so a null section
     * stays null instead of failing.
     */
    fun toRemoteVehicleInformation(): RemoteVehicleInformation {
        // For vehicleService only the type is passed on, so a null service or a null type both
        // give a null vehicleService.
        return RemoteVehicleInformation(
                vin = vin,
                lastUpdate = lastUpdate,
                precondInformation = precondInformation?.toRemotePrecondInformation(),
                electricEnergyInformation = electricEnergyInformation?.toRemoteEnergyInformation(),
                fuelEnergyInformation = fuelEnergyInformation?.toRemoteEnergyInformation(),
                doorState = doorStateInformation?.toRemoteVehicleDoorsState(),
                vehicleService =  vehicleService?.type?.toRemoteServiceType()
        )
    }
}
