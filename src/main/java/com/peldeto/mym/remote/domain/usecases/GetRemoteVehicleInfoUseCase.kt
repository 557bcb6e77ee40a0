package com.peldeto.mym.remote.domain.usecases

import com.base.features.remote.model.RemoteVehicleInformation
import com.base.features.remote.usecases.IGetRemoteVehicleInfoUseCase
import com.base.utils.Result
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository

/**
 * A request the user makes from the remote screens asks the vehicle for fresh data (refresh);
 * otherwise the last state PIMS holds is read. The information itself is posted on the vehicle
 * information observable, and a success hands back what it holds then.
 */
class GetRemoteVehicleInfoUseCase(
    private val remoteCommandRepository: RemoteCommandRepository
) : IGetRemoteVehicleInfoUseCase {
    override suspend operator fun invoke(isStandAppAction: Boolean): Result<RemoteVehicleInformation?> {
        MyMLogger.d(LogComponentName.REMOTE, "Get remote vehicle information, refresh = $isStandAppAction")
        return remoteCommandRepository.getRemoteVehicleInformation(refresh = isStandAppAction)
            .transform { remoteCommandRepository.getVehicleInfoObservable().value }
    }
}
