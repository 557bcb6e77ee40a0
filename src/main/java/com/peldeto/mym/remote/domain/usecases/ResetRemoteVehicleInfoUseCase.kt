/*
 * Clears the remote vehicle info held by the command repository after a debug log line, suspending
 * until the repository call returns.
 */
package com.peldeto.mym.remote.domain.usecases

import com.base.features.remote.usecases.IResetRemoteVehicleInfoUseCase
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository

class ResetRemoteVehicleInfoUseCase(
    private val remoteCommandRepository: RemoteCommandRepository
) : IResetRemoteVehicleInfoUseCase {
    override suspend fun invoke() {
        MyMLogger.d("Reset remote vehicle")
        remoteCommandRepository.resetRemoteVehicleInfo()
    }
}
