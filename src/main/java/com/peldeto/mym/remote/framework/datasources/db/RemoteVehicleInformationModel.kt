/*
 * Mirrors RemoteVehicleInformation field for field, except that vin is non-null, and converts
 * between the two types. toRemoteVehicleInformation copies every field out as it is.
 * fromRemoteVehicleInformation copies every field in and requires the source's vin to be set.
 */
package com.peldeto.mym.remote.framework.datasources.db

import com.base.features.remote.model.RemoteEnergyInformation
import com.base.features.remote.model.RemotePrecondInformation
import com.base.features.remote.model.RemoteServiceType
import com.base.features.remote.model.RemoteVehicleDoorsState
import com.base.features.remote.model.RemoteVehicleInformation
import java.util.Date

/**
 * vin is the only required field, and any of the other six may be null. For example, a vehicle
 * with no electric data has electricEnergyInformation set to null.
 */
data class RemoteVehicleInformationModel(
    val vin: String,
    val lastUpdate: Date?,
    val precondInformation: RemotePrecondInformation?,
    val electricEnergyInformation: RemoteEnergyInformation?,
    val fuelEnergyInformation: RemoteEnergyInformation?,
    val doorState: RemoteVehicleDoorsState?,
    val vehicleService: RemoteServiceType?
) {
    /**
     * Each of the seven fields is passed to the matching named parameter, with nulls kept as
     * nulls.
     */
    fun toRemoteVehicleInformation(): RemoteVehicleInformation {
        return RemoteVehicleInformation(
            vin = vin,
            lastUpdate = lastUpdate,
            precondInformation = precondInformation,
            electricEnergyInformation = electricEnergyInformation,
            fuelEnergyInformation = fuelEnergyInformation,
            doorState = doorState,
            vehicleService = vehicleService
        )
    }

    companion object {
        /**
         * This throws NullPointerException when the source's vin is null, because of the !! on
         * vin. Callers must pass an object with vin set. For such an input, converting back with
         * toRemoteVehicleInformation gives the same seven field values.
         */
        fun fromRemoteVehicleInformation(remoteVehicleInformation: RemoteVehicleInformation): RemoteVehicleInformationModel {
            return RemoteVehicleInformationModel(
                vin = remoteVehicleInformation.vin!!,
                lastUpdate = remoteVehicleInformation.lastUpdate,
                precondInformation = remoteVehicleInformation.precondInformation,
                electricEnergyInformation = remoteVehicleInformation.electricEnergyInformation,
                fuelEnergyInformation = remoteVehicleInformation.fuelEnergyInformation,
                doorState = remoteVehicleInformation.doorState,
                vehicleService = remoteVehicleInformation.vehicleService
            )
        }
    }
}
