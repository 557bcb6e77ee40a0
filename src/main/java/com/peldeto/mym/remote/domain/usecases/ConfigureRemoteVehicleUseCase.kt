/*
 * Configures the remote vehicle for the currently selected VIN by passing GetSelectedVinUseCase's
 * value straight to configureRemoteVehicle with no checks.
 */
package com.peldeto.mym.remote.domain.usecases

import com.base.domain.usecases.GetSelectedVinUseCase
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository

class ConfigureRemoteVehicleUseCase(
    private val remoteCommandRepository: RemoteCommandRepository,
    private val getSelectedVinUseCase: GetSelectedVinUseCase
) {
    suspend operator fun invoke() {
        remoteCommandRepository.configureRemoteVehicle(getSelectedVinUseCase())
    }
}
