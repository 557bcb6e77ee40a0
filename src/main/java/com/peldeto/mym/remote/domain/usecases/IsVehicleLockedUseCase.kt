package com.peldeto.mym.remote.domain.usecases

import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.features.remote.model.DoorState
import com.base.features.remote.model.RemoteVehicleInformation

/**
 * Whether the information reported is the selected car's and says its doors are locked (locked or
 * super locked).
 */
class IsVehicleLockedUseCase(
    private val getSelectedCarUseCase: GetSelectedCarUseCase
) {
    operator fun invoke(remoteVehicleInformation: RemoteVehicleInformation?): Boolean {
        val selectedVin = getSelectedCarUseCase()?.vin ?: return false
        if (remoteVehicleInformation?.vin != selectedVin) return false
        val states = remoteVehicleInformation.doorState?.state ?: return false
        return DoorState.LOCKED in states || DoorState.SUPER_LOCKED in states
    }
}
